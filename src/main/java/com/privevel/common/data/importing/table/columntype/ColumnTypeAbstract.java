/*
 * Template for turning a Column_type's generic type code into a database-specific column type
 * name. getColumnType stores the dto, then runs four subclass hooks in order, and each hook may
 * set columnType. If none of them did, it falls back to the raw code.
 */
package com.privevel.common.data.importing.table.columntype;

import com.privevel.common.data.importing.table.dto.Column_type;
import com.privevel.common.util.StringUtils;

public abstract class ColumnTypeAbstract {

	protected Column_type dto = null;

	protected String columnType = null;

	public String getColumnType(Column_type dto) throws Exception {
		try {
			initParameter(dto);
			// 获取字符型类型
			getColumnString();
			// 获取数字型类型
			getColumnNum();
			// 获取日期型类型
			getColumnDate();
			// 获取时间戳型类型
			getColumnTimestamp();

			// No hook matched, for example code "clob" on Oracle, so the code itself is returned
			// unchanged.
			if (StringUtils.isEmpty(columnType)) {
				columnType = dto.getColumn_type_value();
			}

		} catch (Exception e) {
			throw e;
		}
		return columnType;
	}

	private void initParameter(Column_type dto) {
		this.dto = dto;
	}

	/**
	 * 获取字符型类型
	 */
	protected abstract void getColumnString();

	/**
	 * 获取数字型类型
	 */
	protected abstract void getColumnNum();

	/**
	 * 获取日期型类型
	 */
	protected abstract void getColumnDate();

	/**
	 * 获取时间戳型
	 */
	protected abstract void getColumnTimestamp();

}
