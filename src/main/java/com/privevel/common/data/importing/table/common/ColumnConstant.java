/*
 * Two sets of column type strings. One holds database type names, where the Db2 and Oracle date
 * and timestamp names are the same text. The other holds the codes "1" to "4" that the type
 * mappers translate into those names.
 */
package com.privevel.common.data.importing.table.common;

/**
 * Because both databases share "date" and "timestamp", a check against either constant matches
 * values of both.
 */
public class ColumnConstant {
	
	/**
	 * 字段类型
	 */
	public static final String COLUMN_TYPE_STRING = "string";
	// DB2字符型
	public static final String COLUMN_TYPE_STRING_DB2 = "varchar";
	// ORACLE字符型
	public static final String COLUMN_TYPE_STRING_ORACLE = "varchar2";
	// DB2数值型
	public static final String COLUMN_TYPE_NUMBER_DB2 = "decimal";
	// ORACLE数值型
	public static final String COLUMN_TYPE_NUMBER_ORACLE = "number";
	// DB2日期型
	public static final String COLUMN_TYPE_DATE_DB2 = "date";
	// ORACLE日期型
	public static final String COLUMN_TYPE_DATE_ORACLE = "date";
	// DB2时间戳
	public static final String COLUMN_TYPE_TIMESTAMP_DB2 = "timestamp";
	// ORACLE时间戳
	public static final String COLUMN_TYPE_TIMESTAMP_ORACLE = "timestamp";
	
	/**
	 * 字段类型
	 */
	// 字符型
	public static final String COLUMN_TYPE_VALUE_STRING = "1";
	// 数值型
	public static final String COLUMN_TYPE_VALUE_NUMBER = "2";
	// 日期型
	public static final String COLUMN_TYPE_VALUE_DATE = "3";
	// 时间戳
	public static final String COLUMN_TYPE_VALUE_TIMESTAMP = "4";
}
