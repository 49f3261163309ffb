/*
 * Builds DDL scripts to create or alter a table on DB2, Oracle or Sybase. Each public method picks
 * a dialect class by comparing the table info's db_type with constants, ignoring case, and then
 * hands script generation to that class. An unrecognised type throws an exception that names the
 * type. Each call makes a new dialect object that holds the given table info.
 */
package com.privevel.common.data.importing.table;

import com.privevel.common.data.importing.table.common.TableConstant;
import com.privevel.common.data.importing.table.create.CreateDb2Table;
import com.privevel.common.data.importing.table.create.CreateOracleTable;
import com.privevel.common.data.importing.table.create.CreateSybaseTable;
import com.privevel.common.data.importing.table.create.CreateTable;
import com.privevel.common.data.importing.table.dto.Table_info;
import com.privevel.common.data.importing.table.modify.ModifyDb2Table;
import com.privevel.common.data.importing.table.modify.ModifyOracleTable;
import com.privevel.common.data.importing.table.modify.ModifySybaseTable;
import com.privevel.common.data.importing.table.modify.ModifyTable;

/**
 * 表操作管理,对外提供创建和修改表脚本的静态方法
 * 
 */
public class TableManager {
	/**
	 * 获得创建表脚本
	 * @throws Exception
	 */
	public static String getCreateTableScript(Table_info table_info) throws Exception {
		String createTableScript = null;
		// A fresh dialect object is made for each call, so no state carries over from one table to
		// the next.
		CreateTable createTable = getCreateTableObject(table_info);
		createTableScript = createTable.getCreateTableScript();
		return createTableScript;
	}

	/**
	 * 获得修改表结构脚本
	 * @throws Exception
	 */
	public static String getModifyTableScript(Table_info table_info) throws Exception {
		String modifyTableScript = null;
		// The dialect is chosen the same way as for creation, so a db_type that differs from the
		// Oracle constant only in letter case still selects ModifyOracleTable.
		ModifyTable modifyTable = getModifyTableObject(table_info);
		modifyTableScript = modifyTable.getModifyTableScript();
		return modifyTableScript;
	}

	/**
	 * 根据数据库类型获得创建表对象
	 * @param table_info
	 * @return
	 * @throws Exception
	 */
	private static CreateTable getCreateTableObject(Table_info table_info) throws Exception {
		CreateTable createTable = null;
		// The call is made on the constant, so a null db_type matches no branch and reaches the
		// exception instead of raising a NullPointerException.
		if (TableConstant.DB_TYPE_DB2.equalsIgnoreCase(table_info.getDb_type())) {
			createTable = new CreateDb2Table(table_info);
		} else if (TableConstant.DB_TYPE_ORACLE.equalsIgnoreCase(table_info.getDb_type())) {
			createTable = new CreateOracleTable(table_info);
		} else if (TableConstant.DB_TYPE_SYBASE.equalsIgnoreCase(table_info.getDb_type())) {
			createTable = new CreateSybaseTable(table_info);
		} else {
			// The message quotes the value that was rejected, for example [null] when db_type is
			// unset.
			throw new Exception("系统发现未知的数据库类型[" + table_info.getDb_type() + "]！");
		}
		return createTable;
	}

	/**
	 * 根据数据库类型获得修改表对象
	 * @param table_info
	 * @return
	 * @throws Exception
	 */
	private static ModifyTable getModifyTableObject(Table_info table_info) throws Exception {
		ModifyTable modifyTable = null;
		if (TableConstant.DB_TYPE_DB2.equalsIgnoreCase(table_info.getDb_type())) {
			modifyTable = new ModifyDb2Table(table_info);
		} else if (TableConstant.DB_TYPE_ORACLE.equalsIgnoreCase(table_info.getDb_type())) {
			modifyTable = new ModifyOracleTable(table_info);
		} else if (TableConstant.DB_TYPE_SYBASE.equalsIgnoreCase(table_info.getDb_type())) {
			modifyTable = new ModifySybaseTable(table_info);
		} else {
			throw new Exception("系统发现未知的数据库类型[" + table_info.getDb_type() + "]！");
		}
		return modifyTable;
	}
}
