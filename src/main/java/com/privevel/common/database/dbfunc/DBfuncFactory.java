/*
 * Picks the date-function helper for the configured database type, returning a new instance on
 * every call.
 */
package com.privevel.common.database.dbfunc;

import com.privevel.common.properties.SysConfig;

/**
 * <p>Description: 根据配置文件中的数据库类型(database.dbtype)取得日期函数的实现</p>
 */
public class DBfuncFactory {

	/**
	 * 取得当前数据库的日期函数，db2以外的类型均按oracle处理
	 *
	 * @return DBfunc
	 */
	public static DBfunc getDBInstance() {
		String dbType = "";
		try {
			dbType = SysConfig.getProperty("database.dbtype");
		} catch (Exception e) {
		}
		// A failed read leaves dbType empty, which selects Oracle, as null or any value other than
		// db2 does.
		if ("db2".equalsIgnoreCase(dbType == null ? "" : dbType.trim())) {
			return new Db2DBfunc();
		}
		return new OracleDBfunc();
	}
}
