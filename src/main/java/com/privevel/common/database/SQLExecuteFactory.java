/*
 * Chooses the database-specific SQL executor from the database.dbtype setting, building a new
 * instance on every call.
 */
package com.privevel.common.database;

import com.privevel.common.properties.SysConfig;

/**
 * <p>Description: 根据配置文件中的数据库类型(database.dbtype)生成SQLExecuteBase的实现</p>
 */
public class SQLExecuteFactory {

	/**
	 * 取得当前数据库对应的SQLExecuteBase实例，db2以外的类型均按oracle处理
	 *
	 * @return SQLExecuteBase
	 */
	public static SQLExecuteBase getDBInstance() {
		// The match is trimmed and case-insensitive, so " DB2 " selects DB2. An empty value or any
		// other type selects Oracle.
		if ("db2".equalsIgnoreCase(getDbType())) {
			return new Db2SQLExecute();
		}
		return new OracleSQLExecute();
	}

	/**
	 * 配置文件中的数据库类型，读取失败时为空串
	 */
	static String getDbType() {
		try {
			String dbType = SysConfig.getProperty("database.dbtype");
			return dbType == null ? "" : dbType.trim();
		} catch (Exception e) {
			return "";
		}
	}
}
