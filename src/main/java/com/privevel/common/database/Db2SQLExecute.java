package com.privevel.common.database;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * <p>Description: DB2的SQLExecuteBase实现，序列取值用 nextval for 序列名 from sysibm.sysdummy1</p>
 */
public class Db2SQLExecute extends SQLExecuteBase {

	/**
	 * 取得序列的下一个值
	 *
	 * @param conn 数据库连接
	 * @param sequenceName 序列名
	 * @return 序列值
	 */
	public int getSequenceVal(Connection conn, String sequenceName)
			throws SQLException {
		return Integer.parseInt(queryString(conn, "select nextval for "
				+ sequenceName + " from sysibm.sysdummy1").trim());
	}
}
