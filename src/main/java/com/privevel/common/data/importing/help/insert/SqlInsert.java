/*
 * Builds one literal INSERT per row and runs them as a JDBC Statement batch in a manual
 * transaction. It commits after every commitCount statements and rolls back the uncommitted rest
 * on failure. Each value list starts with generated values for columns flagged as default, then
 * the row's own values, matching the defaults-first column order built in A_insert.
 */
package com.privevel.common.data.importing.help.insert;

import com.privevel.common.data.importing.ConstantImporting;
import com.privevel.common.util.StringUtils;

import java.sql.Statement;
import java.util.List;
import java.util.Map;

public class SqlInsert extends A_insert {

	protected void handleOneRow(List oneRowList) throws Exception {
		StringBuffer oneRowSql = new StringBuffer();
		oneRowSql.append(insertColumn);

		// defaultCount doubles as the column-definition index for type lookup: defaults take
		// positions 0, 1 and so on, and data values continue from there, so with two defaults the
		// first data value is formatted with definition 2's type.
		int defaultCount = 0;
		// 设置默认字段值
		for (int i = 0; i < dto.getColumnListOfMap().size(); i++) {
			Map columnMap = (Map) dto.getColumnListOfMap().get(i);
			if (columnMap == null) {
				continue;
			}

			String isDefault = (String) columnMap.get(ConstantImporting.COLUMN_IS_DEFAULT);
			if (!ConstantImporting.COLUMN_IS_DEFAULT_YES.equalsIgnoreCase(isDefault)) {
				continue;
			}

			vdto.setColumnMap(columnMap);
			vdto.setValue_type((String) columnMap.get(ConstantImporting.COLUMN_DEFAULT_VALUE_TYPE));
			String value = getSpeValue();
			value = getMartValue(value, defaultCount);
			defaultCount++;

			oneRowSql.append(value + ",");// 由于此处jieguo中的值要用到判断，所以类型借用defaultCount，这里的defaultCount在进行导入数据字段设置时仍有效。
		}

		// 设置导入数据（非默认字段值）
		for (int i = 0; i < oneRowList.size(); i++) {
			// Data cells are cast to String, so rows must hold strings or nulls.
			String value = (String) oneRowList.get(i);
			value = getMartValue(value, defaultCount);
			defaultCount++;// 由于此处jieguo中的值要用到判断，所以类型借用defaultCount。

			oneRowSql.append(value + ",");
		}

		// Drops the comma left after the last value; with no values at all only ")" follows the
		// prefix.
		if (oneRowSql.toString().endsWith(",")) {
			oneRowSql.deleteCharAt(oneRowSql.length() - 1);
		}
		// 拼接romSql末尾的“）”
		oneRowSql.append(")");

		System.out.println("insertSql:" + oneRowSql.toString());
		sqlList.add(oneRowSql.toString());

	}

	/**
	 * 批量将数据导入数据库
	 * 
	 * @throws Exception
	 */
	protected void batch() throws Exception {
		Statement st = null;
		try {

			dto.getConn().setAutoCommit(false);
			st = dto.getConn().createStatement();

			int count = 0;
			for (int i = 0; i < sqlList.size(); i++) {
				String sql = (String) sqlList.get(i);
				if (!StringUtils.isEmpty(sql)) {
					st.addBatch(sql);
					count++;
					if (count >= dto.getCommitCount()) {
						st.executeBatch();
						dto.getConn().commit();
						count = 0;
					}
				}
			}

			if (count > 0) {
				st.executeBatch();
				dto.getConn().commit();
			}
		} catch (Exception e) {
			dto.getConn().rollback();
			throw e;
		} finally {
			try {
				if (st != null) {
					st.close();
				}
			} catch (Exception e) {
				dto.getEhdto().getExceptionList().add(
						new Exception("关闭Statement资源发生异常", e));
			}
		}
	}
}
