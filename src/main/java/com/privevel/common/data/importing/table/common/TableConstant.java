package com.privevel.common.data.importing.table.common;

/**
 * 数据库常量类包括数据库类型、修改字段操作类型和其他常用到的常量。
 *
 */
public class TableConstant {
	
	/**
	 * 数据库类型
	 */
	// DB2
	public static String DB_TYPE_DB2 = "DB2";
	
	// oracle
	public static String DB_TYPE_ORACLE = "ORACLE";
	
	// MYSQL
	public static String DB_TYPE_MYSQL = "MYSQL";
	
	// SYBASE
	public static String DB_TYPE_SYBASE = "SYBASE";
	
	/**
	 * 修改字段类型
	 */
	// ADD
	public static String COLUMN_OPERATE_TYPE_ADD = "ADD";
	
	// ALTER
	public static String COLUMN_OPERATE_TYPE_ALTER = "ALTER";
	
	// DROP
	public static String COLUMN_OPERATE_TYPE_DROP = "DROP";
}
