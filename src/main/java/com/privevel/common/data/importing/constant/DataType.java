/*
 * Maps a database vendor name, compared case-insensitively, to that vendor's variable-length
 * string type keyword.
 */
package com.privevel.common.data.importing.constant;

/**
 * 常用数据类型
 */
public class DataType {
	public static String DB_TYPE_DB2 = "DB2";
	public static String DB_TYPE_ORACLE = "ORACLE";
	public static String DB_TYPE_MYSQL = "MYSQL";
	
	/**
	 * 获取varchar类型
	 * @param dbType
	 * @return
	 */
	public static String getVarcharDataType(String dbType){
		// Oracle yields VARCHAR2; DB2, MySQL and any other name, null included, yield VARCHAR.
		String dataType = null;
		if(DB_TYPE_DB2.equalsIgnoreCase(dbType)){
			dataType = "VARCHAR";
		}else if(DB_TYPE_ORACLE.equalsIgnoreCase(dbType)){
			dataType = "VARCHAR2";
		}else if(DB_TYPE_MYSQL.equalsIgnoreCase(dbType)){
			dataType = "VARCHAR";
		}else{
			dataType = "VARCHAR";
		}
		return dataType;
	}
}
