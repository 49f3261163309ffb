/*
 * Builds DDL fragments for a single column. Each public method picks Db2Column, OracleColumn or
 * SybaseColumn by comparing the column info's db_type with constants, ignoring case. It then asks
 * that object for the create definition or for the add, alter or drop clause. An unknown or null
 * db_type throws an exception that quotes the value.
 */
package com.privevel.common.data.importing.table.column;

import com.privevel.common.data.importing.table.common.TableConstant;
import com.privevel.common.data.importing.table.dto.Column_info;

/**
 * 表字段操作管理,对外提供创建和修改字段脚本的静态方法
 * 
 */
public class ColumnManager {
	/**
	 * 获得创建字段脚本
	 * @throws Exception
	 */
	public static String getCreateColumnScript(Column_info column_info) throws Exception {
		String createColumnScript = null;
		Column column = getColumnObject(column_info);
		createColumnScript = column.getCreateColumnScript();
		return createColumnScript;
	}

	/**
	 * 获得修改字段脚本
	 * @throws Exception
	 */
	public static String getModifyColumnScript(Column_info column_info) throws Exception {
		String modifyColumnScript = null;
		// Modification goes through the same selection, and the operate type in column_info then
		// decides the clause; a drop type yields DROP COLUMN followed by the column code.
		Column column = getColumnObject(column_info);
		modifyColumnScript = column.getModifyColumnScript();
		return modifyColumnScript;
	}
	

	/**
	 * 根据数据库类型获得字段对象
	 * @param column_info
	 * @return
	 * @throws Exception
	 */
	private static Column getColumnObject(Column_info column_info) throws Exception {
		Column column = null;
		if (TableConstant.DB_TYPE_DB2.equalsIgnoreCase(column_info.getDb_type())) {
			column = new Db2Column(column_info);
		} else if (TableConstant.DB_TYPE_ORACLE.equalsIgnoreCase(column_info.getDb_type())) {
			column = new OracleColumn(column_info);
		} else if (TableConstant.DB_TYPE_SYBASE.equalsIgnoreCase(column_info.getDb_type())) {
			column = new SybaseColumn(column_info);
		} else {
			throw new Exception("系统发现未知的数据库类型[" + column_info.getDb_type() + "]！");
		}
		return column;
	}

}
