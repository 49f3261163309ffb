/*
 * Parameter bundle for one import. The insert type picks the inserter, and the table name and
 * column maps shape the INSERT. Each data row is a list of values. A JDBC connection or a
 * SqlMapClient supplies database access, and problems go to the attached ErrorHandleDto.
 */
package com.privevel.common.data.importing.help.insert;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.privevel.common.data.importing.help.error.ErrorHandleDto;

import java.sql.Connection;
import java.util.List;

public class InsertDto {
	private String insert_type = null;
	private String db_type = null;
	private List dataList = null;
	/**
	 * Each entry is a Map describing one column: name, type, default flag and default value type,
	 * under ConstantImporting keys. Null entries are skipped.
	 */
	private List columnListOfMap = null;
	private String tableName = null;
	private Connection conn = null;
	private SqlMapClient sqlMap = null;
	private String sqlMapId = null;
	/**
	 * Statements per executeBatch and commit. The default of 1 sends and commits each row
	 * separately, and zero or negative values act the same, since count >= commitCount already
	 * holds after the first row.
	 */
	private int commitCount = 1;
	private ErrorHandleDto ehdto = null;

	public String getDb_type() {
		return db_type;
	}

	public void setDb_type(String dbType) {
		db_type = dbType;
	}

	public ErrorHandleDto getEhdto() {
		return ehdto;
	}

	public void setEhdto(ErrorHandleDto ehdto) {
		this.ehdto = ehdto;
	}

	public Connection getConn() {
		return conn;
	}

	public void setConn(Connection conn) {
		this.conn = conn;
	}

	public SqlMapClient getSqlMap() {
		return sqlMap;
	}

	public void setSqlMap(SqlMapClient sqlMap) {
		this.sqlMap = sqlMap;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public List getDataList() {
		return dataList;
	}

	public List getColumnListOfMap() {
		return columnListOfMap;
	}

	public void setColumnListOfMap(List columnListOfMap) {
		this.columnListOfMap = columnListOfMap;
	}

	public void setDataList(List dataList) {
		this.dataList = dataList;
	}

	public String getInsert_type() {
		return insert_type;
	}

	public void setInsert_type(String insertType) {
		insert_type = insertType;
	}

	public int getCommitCount() {
		return commitCount;
	}

	public void setCommitCount(int commitCount) {
		this.commitCount = commitCount;
	}

	public String getSqlMapId() {
		return sqlMapId;
	}

	public void setSqlMapId(String sqlMapId) {
		this.sqlMapId = sqlMapId;
	}
}
