/*
 * Carries the inputs that ValueManager and the value classes read. The value type picks the class,
 * and the column map holds that class's settings, such as the default value or the sequence name.
 * The database type picks the SQL dialect, and one of the two connection handles runs the queries.
 */
package com.privevel.common.data.importing.help.value;

import com.ibatis.sqlmap.client.SqlMapClient;

import java.sql.Connection;
import java.util.Map;

public class ValueDto {
	/**值类型，默认，自动连续*/
	private String value_type = null;
	/**数据库类型*/
	private String db_type = null;
	/**表字段信息*/
	private Map columnMap = null;
	/**数据库连接*/
	private Connection conn = null;
	/**数据库连接*/
	private SqlMapClient sqlMap = null;	
	
	public String getDb_type() {
		return db_type;
	}
	public void setDb_type(String dbType) {
		db_type = dbType;
	}
	public Connection getConn() {
		return conn;
	}
	public void setConn(Connection conn) {
		this.conn = conn;
	}
	public String getValue_type() {
		return value_type;
	}
	public void setValue_type(String valueType) {
		value_type = valueType;
	}
	public Map getColumnMap() {
		return columnMap;
	}
	public void setColumnMap(Map columnMap) {
		this.columnMap = columnMap;
	}
	public SqlMapClient getSqlMap() {
		return sqlMap;
	}
	public void setSqlMap(SqlMapClient sqlMap) {
		this.sqlMap = sqlMap;
	}	
}
