/*
 * Turns a Column_value's raw text into the text to place in generated SQL for its column type.
 * getColumnValue stores the dto and runs four hooks in order: string and number here, date and
 * timestamp in subclasses. Each hook sets columnValue when the type matches, and
 * getMarkColumnValue then quotes string types. The dto and the result live in fields, so one
 * instance serves one value at a time.
 */
package com.privevel.common.data.importing.table.columnvalue;

import com.privevel.common.data.importing.table.common.ColumnConstant;
import com.privevel.common.data.importing.table.dto.Column_value;

public abstract class ColumnValueAbstract {

	protected Column_value dto = null;
	
	protected String columnValue = null;

	/**
	 * 取加过标记的字段值
	 * 
	 * @param dto
	 * @return
	 * @throws Exception
	 */
	public String getMarkColumnValue(Column_value dto) throws Exception {
		this.getColumnValue(dto);

		// 如果是字符型类型，则加单引号
		if (ColumnConstant.COLUMN_TYPE_STRING.equalsIgnoreCase(dto.getColumn_type())
				|| ColumnConstant.COLUMN_TYPE_STRING_DB2.equalsIgnoreCase(dto.getColumn_type())
				|| ColumnConstant.COLUMN_TYPE_STRING_ORACLE.equalsIgnoreCase(dto.getColumn_type())) {
			// String types, including the generic "string", get SQL quotes: O'Neil becomes
			// 'O''Neil'.
			columnValue = addMark();
		}
		// 日期型类型不加单引号
		else if (ColumnConstant.COLUMN_TYPE_DATE_DB2.equalsIgnoreCase(dto.getColumn_type())
				|| ColumnConstant.COLUMN_TYPE_DATE_ORACLE.equalsIgnoreCase(dto.getColumn_type())) {
		}
		// 时间戳类型不加单引号
		else if (ColumnConstant.COLUMN_TYPE_TIMESTAMP_DB2.equalsIgnoreCase(dto.getColumn_type())
				|| ColumnConstant.COLUMN_TYPE_TIMESTAMP_ORACLE.equalsIgnoreCase(dto.getColumn_type())) {
		}

		// A null value, whatever its type, is written as an empty quoted string '' instead of
		// being left null.
		if (columnValue == null) {
			columnValue = "''";
		}

		return columnValue;
	}

	/**
	 * 取字段值
	 * 主要根据不同的数据库服务器，获得当前字段的实际值{@link #getMarkColumnValue}
	 * 
	 * @param dto
	 * @return
	 * @throws Exception
	 */
	public String getColumnValue(Column_value dto) throws Exception {
		try {
			initParameter(dto);

			// 获取字符型类型的值
			getColumnStringValue();

			// 获取数字型类型的值
			getColumnNumberValue();

			// 获取日期型类型的值
			getColumnDateValue();

			// 获取时间戳型类型的值
			getColumnTimestampValue();

		} catch (Exception e) {
			throw e;
		}
		
		// Used for types that no hook recognises. Because the hooks run first, a hook that
		// rewrites the dto's value changes what is returned here.
		if (columnValue == null) {
			columnValue = dto.getColumn_value();
		}
		return columnValue;
	}

	/**
	 * 获取字符型类型的值
	 */
	protected void getColumnStringValue() {
		// The string check also accepts the generic "string" type, which the number check below
		// does not.
		if (ColumnConstant.COLUMN_TYPE_STRING.equalsIgnoreCase(dto.getColumn_type())
				|| ColumnConstant.COLUMN_TYPE_STRING_DB2.equalsIgnoreCase(dto.getColumn_type())
				|| ColumnConstant.COLUMN_TYPE_STRING_ORACLE.equalsIgnoreCase(dto.getColumn_type())) {
			columnValue = dto.getColumn_value();
		}

	}

	/**
	 * 获取数字型类型的值
	 */
	protected void getColumnNumberValue() {
		if (ColumnConstant.COLUMN_TYPE_NUMBER_DB2.equalsIgnoreCase(dto.getColumn_type())
				|| ColumnConstant.COLUMN_TYPE_NUMBER_ORACLE.equalsIgnoreCase(dto.getColumn_type())) {
			columnValue = dto.getColumn_value();
		}

	}

	/**
	 * 获取日期型类型的值
	 */
	protected abstract void getColumnDateValue();

	/**
	 * 获取时间戳型类型的值
	 */
	protected abstract void getColumnTimestampValue();

	private void initParameter(Column_value dto) {
		this.dto = dto;
	}

	/**
	 * 为字符型添加单引号标记
	 * 
	 * @return
	 */
	private String addMark() {
		if (columnValue == null) {
			return "''";
		}
		// Each single quote inside is doubled before wrapping, so the result stays one SQL string
		// literal.
		return new StringBuilder().append("'").append(columnValue.replace("'", "''")).append("'").toString();
	}

}
