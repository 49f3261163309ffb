/*
 * Builds Sybase ASE SQL text for grouped statistics and for paging. Both build a batch that
 * selects rows, with an identity(10) rowno column, into a randomly named #tmp_ table, reads that
 * table back and then drops it. addGroup cleans the input and sends it either to a grand-total
 * builder or to a per-group builder. Each builder either wraps a query that has a nested or
 * compound select as the derived table avp_t, or splices new select columns onto a simple query's
 * FROM clause. addRstGroup returns null, and the other dialect hooks throw.
 */
package com.privevel.common.db.results.sybase;

import com.privevel.common.db.common.DbException;
import com.privevel.common.db.common.GroupCondBean;
import com.privevel.common.db.common.StrSqlUtils;
import com.privevel.common.db.results.DefaultDbQuery;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.RandomStringUtils;
import org.apache.commons.lang.StringUtils;

public class SybaseAseQuery extends DefaultDbQuery {

	@Override
	protected String addGroup(String inSql, GroupCondBean gcb, boolean isTotal) {
		// A null or empty query is returned as it is, before any cleanup or parsing.
		if (StringUtils.isEmpty(inSql)) return inSql;
		
		// Both builders below search this cleaned text, not inSql, for " select " and " from ".
		String strSql = StrSqlUtils.clrOrderBy(StrSqlUtils.clearSql(inSql));

		if (isTotal) {//总计合计
			return addGroupTotal(strSql, gcb);
		} else {//普通分组统计
			return addGroup(strSql, gcb);
		}
	}

	/**
	 * Builds one total row: a literal '总计' in rowno, a blank for each group alias, and each
	 * statistic except count applied to every sum column as alias_fun, plus count(1) tagged with
	 * SUM_COUNT when count is requested.
	 */
	private String addGroupTotal(String strSql, GroupCondBean gcb) {

		boolean isCompSql = false;

		HashMap grpMap = gcb.getSelGrpMap();
		HashMap sumMap = gcb.getSelSumMap();

		String[] stat_fun = gcb.getStat_modes();

		StringBuffer sb = new StringBuffer(512);

		// More than one " select " means a subquery. In that case, and when isCompSql says so,
		// columns are referenced by their avp_t alias names instead of their OUTCOLCD expressions.
		if (StringUtils.countMatches(strSql, " select ")>1 || 
			StrSqlUtils.isCompSql(strSql)) {
			isCompSql = true;
		}

		StringBuffer selCols = new StringBuffer(256);
		StringBuffer grpCols = new StringBuffer(256);

		//总计
		selCols.append("'总计' as rowno");
		//合计分组列
		Iterator iter = grpMap.keySet().iterator();
		while (iter.hasNext()) {
			selCols.append(",' ' as ").append(iter.next());
		}

		//合计统计列
		StringBuffer sumColsBf = new StringBuffer(256);
		iter = sumMap.keySet().iterator();
		while (iter.hasNext()) {
			String colaliascd = (String) iter.next();
			for (int i=0; i<stat_fun.length; i++) {
				if (!stat_fun[i].equals("count")) {
					// Every statistic column takes a leading comma, because selCols always starts
					// with the rowno column.
					sumColsBf.append(",");
					if (isCompSql) {
						sumColsBf.append(stat_fun[i]).append("(avp_t.").append(colaliascd).append(")");
						sumColsBf.append(" as ").append(colaliascd).append("_").append(stat_fun[i]);
					} else {
						sumColsBf.append(stat_fun[i]).append("(")
								  .append(((HashMap)sumMap.get(colaliascd)).get("OUTCOLCD") )
								  .append(")");
						sumColsBf.append(" as ").append(colaliascd).append("_").append(stat_fun[i]);
					}
				}
			}
		}
		if (ArrayUtils.contains(stat_fun, "count")) {
			sumColsBf.append(",count(1) ").append(SUM_COUNT);
		}
		
		if (isCompSql) {
			sb.append("select ").append(selCols).append(sumColsBf).append(" from (");
			sb.append(strSql);
			sb.append(")  avp_t");
			if (grpCols.length()>1) {
				sb.append(" group by ").append(grpCols);
			}
			
		} else {
			//select 
			sb.append("select ").append(selCols).append(sumColsBf);
			//from
			sb.append(" ").append(strSql.substring(strSql.indexOf(" from ")));
			//group by
			if (grpCols.length()>1) {
				sb.append(" group by ").append(grpCols);
			}
		}
		
		return sb.toString();
	}
	
	/**
	 * Per-group statistics. For example, group key dept with OUTCOLCD d.dept, sum key amt with
	 * OUTCOLCD d.amt and stat_modes {sum} give "select d.dept as dept,sum(d.amt) as amt_sum,
	 * rowno=identity(10) into #tmp_… from … group by d.dept", followed by the select and drop of
	 * that table.
	 */
	private String addGroup(String strSql, GroupCondBean gcb) {

		boolean isCompSql = false;

		HashMap grpMap = gcb.getSelGrpMap();
		HashMap sumMap = gcb.getSelSumMap();

		String[] stat_fun = gcb.getStat_modes();
		
		boolean isFirst = true;
		// Each call gets an 8-character random alphanumeric suffix, so each generated batch names
		// its own #-prefixed temp table.
		String tmp_tab = new StringBuilder("#tmp_").append(RandomStringUtils.randomAlphanumeric(8)).toString();
		
		if (StringUtils.countMatches(strSql, " select ")>1 || 
			StrSqlUtils.isCompSql(strSql)) {
			isCompSql = true;
		}

		StringBuffer sb = new StringBuffer(512);

		StringBuffer selCols = new StringBuffer(256);
		StringBuffer grpCols = new StringBuffer(256);
		//分组列
		Iterator iter = grpMap.keySet().iterator();
		while (iter.hasNext()) {
			String colaliascd = (String) iter.next();
			if (isFirst) {
				isFirst = false;
			} else {
				selCols.append(",");
				grpCols.append(",");
			}
			if (isCompSql) {
				selCols.append("avp_t.").append(colaliascd);
				grpCols.append("avp_t.").append(colaliascd);
			} else {
				// In the select list each OUTCOLCD expression is aliased to its key, while group
				// by repeats the bare expression.
				selCols.append( ((HashMap)grpMap.get(colaliascd)).get("OUTCOLCD") );
				selCols.append(" as ").append(colaliascd);
				
				grpCols.append( ((HashMap)grpMap.get(colaliascd)).get("OUTCOLCD") );
			}
		}

		//统计列
		StringBuffer sumColsBf = new StringBuffer(256);
		iter = sumMap.keySet().iterator();
		
		isFirst = true;
		while (iter.hasNext()) {
			String colaliascd = (String) iter.next();
			for (int i=0; i<stat_fun.length; i++) {
				if (!stat_fun[i].equals("count")) {
					if (isFirst) {
						isFirst = false;
						// The first statistic column gets a comma only when group columns came
						// first, so a list with no group columns starts cleanly.
						if (grpCols.length()>0) sumColsBf.append(",");
					} else {
						sumColsBf.append(",");
					}
					
					if (isCompSql) {
						sumColsBf.append(stat_fun[i]).append("(avp_t.").append(colaliascd).append(")");
						sumColsBf.append(" as ").append(colaliascd).append("_").append(stat_fun[i]);
					} else {
						sumColsBf.append(stat_fun[i]).append("(")
								  .append(((HashMap)sumMap.get(colaliascd)).get("OUTCOLCD"))
								  .append(")");
						sumColsBf.append(" as ").append(colaliascd).append("_").append(stat_fun[i]);
					}
				}
			}
		}
		if (ArrayUtils.contains(stat_fun, "count")) {
			// count(1) is preceded by a comma only when some column is already in the list.
			if (sumColsBf.length()>0 || selCols.length()>0) sumColsBf.append(",");
			sumColsBf.append("count(1) ").append(SUM_COUNT);
		}
			
		if (isCompSql) {
			// identity(10) numbers the grouped rows as they go into the temp table, so the
			// trailing "select *" returns them with rowno before the table is dropped in the same
			// batch.
			sb.append("select ").append(selCols).append(sumColsBf).append(", rowno=identity(10) into ")
	         .append(tmp_tab).append(" from (");
			sb.append(strSql);
			sb.append(")  avp_t");
			if (grpCols.length()>0) {
				sb.append(" group by ").append(grpCols);
			}
			
		} else {
			//select 
			sb.append("select ").append(selCols).append(sumColsBf);
			//from
			sb.append(", rowno=identity(10) into ").append(tmp_tab)
			  .append(strSql.substring(strSql.indexOf(" from ")));
			//group by
			if (grpCols.length()>0) {
				sb.append(" group by ").append(grpCols);
			}
		}
		
		sb.append("   select * from ").append(tmp_tab);
		sb.append("   drop table ").append(tmp_tab).append("   ");
		
		return sb.toString();
	}
	
	@Override
	protected String addRstGroup(String inSql, GroupCondBean gcb, boolean isTotal, ArrayList rstColList) {
		// Result-set grouping is not produced for Sybase, so callers receive null.
		return null;
	}
	

	@Override
	protected String getPageSql(String sql, int beginRec, int endRec) {
		
		// Same limits as other dialects: start at 1, at most 20000 rows from beginRec.
		beginRec = beginRec<1 ? 1 : beginRec;
		// For example, begin 1 and end 50000 become end 20000, which keeps the window at 20000
		// rows.
		endRec = (endRec-beginRec)>=20000 ? beginRec+19999 : endRec;

		String tmp_tab = new StringBuilder("#tmp_").append(RandomStringUtils.randomAlphanumeric(8)).toString();
		
		StringBuffer sb = new StringBuffer(sql.length()+256);
		
		// set rowcount endRec stops the select-into after endRec rows, so the temp table holds
		// rows 1 to endRec and the rowno filter keeps only beginRec onwards. With begin 21 and end
		// 40, 20 rows come back.
		sb.append("set rowcount ").append(endRec).append("  ");
		// The query is split at its first " from ", so the identity column is appended to whatever
		// text comes before it; sql must contain " from " or substring throws.
		sb.append(sql.substring(0, sql.indexOf(" from "))).append(", rowno=identity(10) into ").append(tmp_tab).append(" ");
		
		sb.append(sql.substring(sql.indexOf(" from "))).append("  ");
		sb.append("select * from ").append(tmp_tab);
		sb.append(" where rowno >=").append(beginRec).append("  ");
		sb.append("drop table ").append(tmp_tab).append("   ");

		sb.append("set rowcount 0 ");  //结束后将行数限制复位为0
		
		return sb.toString();
	}

	@Override
	public String getMetPageSql(String sql, Integer beginRec, Integer endRec) throws DbException {
		throw new DbException("本方法未实现");
	}

	@Override
	public String getMetPageSql(String sql, int maxTabData) throws Exception {
		throw new Exception("本方法未实现");
	}

	@Override
	public String getCreateTmpTabSql(String tableName, String columns, String tableSpace) throws DbException {
		throw new DbException("本方法未实现");
	}

	@Override
	public String getHierarchyExtractCol(String hierarchyColsStr, String orderColsStr) throws DbException {
		throw new DbException("本方法未实现");
	}

	@Override
	public String getTrendExtractCol(String calCol, String partitionColsStr, String orderColsStr, String direct) throws Exception {
		throw new DbException("本方法未实现");
	}

	@Override
	public String getCreateSessionTabSql(String tableName, String columns) throws Exception {
		throw new DbException("本方法未实现");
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
		return "SYBASE";
	}

	@Override
	public int getTableCountNumber(String tablename, String tabschema) throws SQLException, DbException {
		throw new DbException("本方法未实现");
	}
	
	@Override
	public ArrayList getRsltMetaInfo(String sql) throws DbException {
		return getRsltMetaInfo(sql, "convert(datetime, '2011-11-11')");  // 虚拟时间值，用以探测类型
	}
	
	
}
