/*
 * Builds Informix-specific SQL text for the shared query layer, and paging is the only piece that
 * produces SQL here. getPageSql clamps the requested row window and wraps the caller's query in a
 * derived table, using SKIP and FIRST to select that window and adding the rowid as a rowno
 * column. Both grouping hooks return null, and the remaining dialect hooks throw, apart from
 * getDatabaseType, which returns the fixed "INFORMIX" tag.
 */
package com.privevel.common.db.results.informix;

import com.privevel.common.db.common.DbException;
import com.privevel.common.db.common.GroupCondBean;
import com.privevel.common.db.common.StrSqlUtils;
import com.privevel.common.db.results.DefaultDbQuery;

import java.sql.SQLException;
import java.util.ArrayList;

public class InformixQuery extends DefaultDbQuery {

	/**
	 * Grouped SQL is not produced for Informix, so callers get null whether or not a total row is
	 * requested.
	 */
	@Override
	protected String addGroup(String inSql, GroupCondBean gcb, boolean isTotal) {
		return null;
	}
	
	@Override
	protected String addRstGroup(String inSql, GroupCondBean gcb, boolean isTotal, ArrayList rstColList) {
		return null;
	}

	@Override
	protected String getPageSql(String sql, int beginRec, int endRec) {
		// A start below 1 becomes 1, and a window wider than DEFAULT_MAX_QRY_REC is capped, so
		// begin 0 and end 50 become begin 1 and end 50.
		beginRec = beginRec<1 ? 1 : beginRec;
		endRec = (endRec-beginRec)>DEFAULT_MAX_QRY_REC ? beginRec+DEFAULT_MAX_QRY_REC : endRec;

		int pageNum = endRec - beginRec;//平常需要-1

	    String tmpSql = StrSqlUtils.clearSql(sql);
	    String selStr = tmpSql.substring(tmpSql.indexOf("select "));
		StringBuffer sb = new StringBuffer(sql.length()+128);
		// The 1-based start becomes a row count to skip: with begin 11 and end 30 this emits SKIP
		// 10 FIRST 19, so rows 11 through 29 are returned.
		sb.append("select  SKIP ").append(beginRec-1);
		sb.append(" FIRST ").append(pageNum);
		// The caller's original sql, not the cleaned copy, is embedded in TABLE(MULTISET(...)), so
		// SKIP and FIRST apply to its whole result, and each row gains rowid as rowno.
		sb.append(" t.*,t.rowid as rowno from  TABLE(MULTISET(");
		sb.append(sql);
		sb.append(" \n )) t");

		return sb.toString();
	}

	@Override
	public String getCreateTmpTabSql(String tableName, String columns, String tableSpace) throws Exception {
		throw new Exception("本方法未实现");
	}

	@Override
	public String getHierarchyExtractCol(String hierarchyColsStr, String orderColsStr) throws Exception {
		throw new Exception("本方法未实现");
	}

	@Override
	public String getMetPageSql(String sql, Integer beginRec, Integer endRec) throws Exception {
		throw new Exception("本方法未实现");
	}

	@Override
	public String getMetPageSql(String sql, int maxTabData) throws Exception {
		throw new Exception("本方法未实现");
	}

	@Override
	public String getTrendExtractCol(String calCol, String partitionColsStr, String orderColsStr, String direct) throws Exception {
		throw new Exception("本方法未实现");
	}

	@Override
	public String getCreateSessionTabSql(String tableName, String columns) throws Exception {
		throw new Exception("本方法未实现");
	}

	public String getIntersectKeyword() throws Exception {
		throw new DbException("本方法未实现");
	}

	public String getMinusKeyword() throws Exception {
		throw new DbException("本方法未实现");
	}

	public String getUnionKeyword() throws Exception {
		throw new DbException("本方法未实现");
	}

	public String getDatabaseType() {
		return "INFORMIX";
	}

	@Override
	public int getTableCountNumber(String tablename, String tabschema) throws SQLException, DbException {
		throw new DbException("本方法未实现");
	}

	
}
