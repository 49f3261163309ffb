package com.privevel.common.database;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * <p>Description: Oracle的SQLExecuteBase实现，序列取值用 序列名.nextval from dual</p>
 */
public class OracleSQLExecute extends SQLExecuteBase {

	/**
	 * 取得序列的下一个值
	 *
	 * @param conn 数据库连接
	 * @param sequenceName 序列名
	 * @return 序列值
	 */
	public int getSequenceVal(Connection conn, String sequenceName)
			throws SQLException {
		return Integer.parseInt(queryString(conn, "select " + sequenceName
				+ ".nextval from dual").trim());
	}
}
