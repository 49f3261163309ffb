/*
 * Builds DB2 DDL for hash-partitioned temporary and session tables, on top of the parent query
 * builder. Both creation methods get the partitioning key from getPartKey, which reads the first
 * word of the column list, so the first declared column becomes the distribution key.
 */
package com.privevel.common.db.results.db2;

import org.apache.commons.lang.StringUtils;

/**
 * DB2按组分组，并行按某个列组为分区键查询
 * 
 */
public class Db2PartQuery extends Db2Query{
	public String getCreateSessionTabSql(String tableName, String columns)	throws Exception {
		// Unlike the parent version, this adds NOT LOGGED, a hash partitioning key and row
		// compression after the replace-on-commit clause.
		String createSql = new StringBuilder("DECLARE GLOBAL TEMPORARY TABLE ").append(tableName).append("(")
				.append(columns).append(")").append("WITH REPLACE ON COMMIT PRESERVE ROWS")
				.append(" NOT LOGGED ").append(" PARTITIONING KEY (").append(this.getPartKey(columns)).append(")")
				.append(" USING HASHING COMPRESS YES").toString();
		return createSql;
	}
	
	/**
	 * 建表sql
	 */
	public String getCreateTmpTabSql(String tableName, String columns,String tableSpace) {
		String createSql = "";
		// 指定临时使用表空间.
		if (StringUtils.isNotBlank(tableSpace)) {
			createSql = new StringBuilder("CREATE TABLE ").append(tableName).append("(")
					.append(columns).append(")").append(" IN ").append(tableSpace)
					.append(" NOT  LOGGED  INITIALLY").append(" PARTITIONING KEY (").append(this.getPartKey(columns)).append(")")
					.append(" USING HASHING").toString();
		} else {
			createSql = new StringBuilder("CREATE TABLE ").append(tableName).append("(")
					.append(columns).append(")")
					.append(" NOT  LOGGED  INITIALLY").append(" PARTITIONING KEY (").append(this.getPartKey(columns)).append(")")
					.append(" USING HASHING").toString();
		
		}
		return createSql;
	}
	public String getPartKey(String columns){
		// Splits on whitespace and takes the first token, e.g. "id INTEGER, name VARCHAR(20)"
		// gives "id", so columns must start with a column name.
		return StringUtils.split(columns)[0];
	}
}
