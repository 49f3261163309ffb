/*
 * Generates Sybase-specific SQL text. It wraps a source SELECT to add subtotal or grand-total
 * aggregate columns, pages results through a randomly named # temp table using set rowcount and
 * rowid(), and supplies set-operation keywords and CREATE TABLE text. The protected
 * addGroup(String, GroupCondBean, boolean) overload cleans the SQL and dispatches to one of two
 * private builders. Each builder either wraps the SQL as the derived table avp_t when it looks
 * complex, or splices new columns in before its first " from ". Some dialect hooks throw
 * DbException or return fixed values instead of building SQL.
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

/**
 * <p>Title: Sybase方言</p>
 * <p>Description: Sybase方言</p>
 */
public class SybaseQuery extends DefaultDbQuery  {
	
	/*
	 * 合计 小记 SQL拼装
	 * @param inSql 需求拼装的SQL
	 * @param gcb 聚合条件参数对象
	 * @param isTotal 是否合计，否：小记
	 * @return
	 */
	protected String addGroup(String inSql, GroupCondBean gcb, boolean isTotal) {
		// Null or empty input is returned as is, before StrSqlUtils preprocessing runs.
		if (StringUtils.isEmpty(inSql)) return inSql;
		//预处理
		String strSql = StrSqlUtils.clrOrderBy(StrSqlUtils.clearSql(inSql));
		// true builds one grand-total row; false builds per-group subtotal rows through a temp
		// table.
		if (isTotal) {
			return addGroupTotal(strSql, gcb);
		} else {
			return addGroup(strSql, gcb);
		}
	}
	
	
	
	/**
	 * 取得SYBASE 增加合计小记的SQL语句
	 * @param strSql  -源sql
	 * @param gcb -GroupCondBean
	 * @return
	 */
	private String addGroupTotal(String strSql, GroupCondBean gcb) {
		boolean isCompSql = false;//是否复杂SQL
		HashMap grpMap = gcb.getSelGrpMap();//group 维度
		HashMap sumMap = gcb.getSelSumMap();//合计维度
		String[] stat_fun = gcb.getStat_modes();
		StringBuffer sb = new StringBuffer(512);
		// SQL counts as complex when the exact text " select " appears more than once or
		// StrSqlUtils.isCompSql says so. Complex SQL is wrapped and aggregated via avp_t.alias;
		// otherwise the OUTCOLCD expressions are aggregated directly.
		if (StringUtils.countMatches(strSql, " select ")>1 || StrSqlUtils.isCompSql(strSql)){
			isCompSql = true;
		}
		StringBuffer selCols=new StringBuffer(256); // 查询列
		StringBuffer grpCols=new StringBuffer(256); // 分组列
		// The total row puts its label in rowno and a blank string under every group alias, so its
		// column names match the subtotal result.
		selCols.append("'总计' as rowno");
		Iterator iter = grpMap.keySet().iterator();
		while (iter.hasNext()) { 
		    //组成合计行空格维度字段
			selCols.append(",' ' as ").append(iter.next());
		}
		StringBuffer sumColsBf=new StringBuffer(256);  //count 固定的
		iter = sumMap.keySet().iterator();//组成合计行合计的维度
		while (iter.hasNext()) { 
			String colaliascd = (String)(iter.next());
			// Every stat mode except count yields fn(col) as alias_fn. For example, alias amt with
			// modes sum and avg appends ",sum(x) as amt_sum,avg(x) as amt_avg", where x is
			// avp_t.amt or that column's OUTCOLCD.
			for (int i = 0; i < stat_fun.length; i++) {
				if (!stat_fun[i].equals("count")) {
					sumColsBf.append(",");
					if (isCompSql){ //复杂SQL
						sumColsBf.append(stat_fun[i]).append("(avp_t.").append(colaliascd).append(")");
						sumColsBf.append(" as ").append(colaliascd).append("_").append(stat_fun[i]);
					}else{//非复杂SQL
						//avg(colcd),max(colcd),min(coldcd) ,sum(coldcd)
						sumColsBf.append(stat_fun[i]).append("(")
						   .append(((HashMap)sumMap.get(colaliascd)).get("OUTCOLCD"))
						   .append(")");
						sumColsBf.append(" as ").append(colaliascd).append("_").append(stat_fun[i]);
					}
				}
			}
		}
		// count is added once as count(1) under SUM_COUNT, not once per sum column; its leading
		// comma is fine because selCols is never empty here.
		if (ArrayUtils.contains(stat_fun, "count")) {
			sumColsBf.append(",count(1) ").append(SUM_COUNT);
		}
		if (isCompSql){//复杂SQL
			sb.append("select ").append(selCols).append(sumColsBf).append(" from (");
			sb.append(strSql);
			sb.append(")  avp_t");
			if (grpCols.length()>1) sb.append(" group by ").append(grpCols);
		}else{
			sb.append("select ").append(selCols).append(sumColsBf);
			// The source is reused from its first " from " onward; if that text is absent, indexOf
			// gives -1 and substring throws StringIndexOutOfBoundsException.
			sb.append(" ").append(strSql.substring(strSql.indexOf(" from ")));
			if (grpCols.length()>1) sb.append(" group by ").append(grpCols);
		}
		return sb.toString();
		
	}
	
	/**
	 * 取得SYBASE 增加小记的SQL语句
	 * @param strSql  -源sql
	 * @param gcb -GroupCondBean 查询条件的聚合分组相关参数
	 * @return
	 */
	private String addGroup(String strSql, GroupCondBean gcb) {
		boolean isCompSql = false;//是否复杂SQL
		HashMap grpMap = gcb.getSelGrpMap();//group 维度
		HashMap sumMap = gcb.getSelSumMap();//合计维度
		String[] stat_fun = gcb.getStat_modes();
		boolean isFirst = true;
		// The name is "#tmp_" plus 8 random alphanumerics, so parallel calls in one session are
		// unlikely to collide on the temp table.
		String tmp_tab="#tmp_"+RandomStringUtils.randomAlphanumeric(8);
		if (StringUtils.countMatches(strSql, " select ")>1 || StrSqlUtils.isCompSql(strSql)){
			isCompSql = true;
		}

		StringBuffer sb = new StringBuffer(512);
		StringBuffer selCols=new StringBuffer(256); // 查询列
		StringBuffer grpCols=new StringBuffer(256); // 分组列
		Iterator iter = grpMap.keySet().iterator();//组成查询列
		// Only the first group column is written without a leading comma. Simple SQL selects
		// OUTCOLCD as alias but groups by the raw OUTCOLCD expression.
		while (iter.hasNext()) { 
			String colaliascd = (String)(iter.next());
			if (isFirst) {
				isFirst = false;
			}else{
				selCols.append(",");
				grpCols.append(",");
			}
			if (isCompSql){//复杂SQL
				selCols.append("avp_t.").append(colaliascd);
				grpCols.append("avp_t.").append(colaliascd);
			} else {
				selCols.append(((HashMap)grpMap.get(colaliascd)).get("OUTCOLCD"));
				selCols.append(" as ").append(colaliascd);
				grpCols.append(((HashMap)grpMap.get(colaliascd)).get("OUTCOLCD"));
			}
		}
		StringBuffer sumColsBf=new StringBuffer(256);  //count 固定的
		iter = sumMap.keySet().iterator();//组成合计行合计的维度
		isFirst = true;
		while (iter.hasNext()) { 
			String colaliascd = (String)(iter.next());
			for (int i = 0; i < stat_fun.length; i++) {
				if (!stat_fun[i].equals("count")) {
					// The first aggregate gets a comma only when group columns precede it, so with
					// no group dimensions the list starts cleanly after "select ".
					if (isFirst) {
						isFirst = false;
						if (grpCols.length()>0) sumColsBf.append(",");
					}else{
						sumColsBf.append(",");
					}
					
					if (isCompSql){//复杂SQL
						sumColsBf.append(stat_fun[i]).append("(avp_t.").append(colaliascd).append(")");
						sumColsBf.append(" as ").append(colaliascd).append("_").append(stat_fun[i]);
					}else{
						sumColsBf.append(stat_fun[i]).append("(")
						   .append(((HashMap)sumMap.get(colaliascd)).get("OUTCOLCD"))
						   .append(")");
						sumColsBf.append(" as ").append(colaliascd).append("_").append(stat_fun[i]);
					}
				}
			}
		}
		if (ArrayUtils.contains(stat_fun, "count")) {
			// A comma goes before count only if an aggregate or group column already precedes it.
			if (sumColsBf.length()>0 || selCols.length()>0) sumColsBf.append(",");
			sumColsBf.append("count(1) ").append(SUM_COUNT);
		}
		//增加分组SQL
		if (isCompSql){//复杂SQL
			// Sybase select-into with identity(10) numbers the grouped rows into the temp table as
			// rowno.
			sb.append("select ").append(selCols).append(sumColsBf).append(", rowno=identity(10) into ")
			.append(tmp_tab).append(" from (");
			sb.append(strSql);
			sb.append(")  avp_t");
			if (grpCols.length()>0) sb.append(" group by ").append(grpCols);
		}else{
			sb.append("select ").append(selCols).append(sumColsBf);
			sb.append(", rowno=identity(10) into ").append(tmp_tab).append(strSql.substring(strSql.indexOf(" from ")));
			if (grpCols.length()>0) sb.append(" group by ").append(grpCols);
		}
		// The batch reads the temp table and then drops it; the read must come first, or the
		// result would be lost.
		sb.append("   select * from ").append(tmp_tab);
		sb.append("   drop table ").append(tmp_tab).append("   ");
		return sb.toString();
		
	}
	

	/**
	 * 取得分页sql
	 * @param sql 传入的SQL
	 * @param beginRec 开始记录
	 * @param endRec 结束记录
	 * @return sb.toString()
	 */
	protected String getPageSql(String sql, int beginRec, int endRec){
		// Start positions below 1 are raised to 1, since rowid() numbering starts at 1.
		beginRec = (beginRec < 1) ? 1 : beginRec;
		// The window is capped at 20000 rows from beginRec: begin 1, end 50000 becomes end 20000.
		endRec = (((endRec - beginRec)>=20000)? (beginRec + 19999):endRec);//最多取20000行
		String tmp_tab="#tmp_"+RandomStringUtils.randomAlphanumeric(8);
		StringBuffer sb=new StringBuffer(sql.length()+256);
		// set rowcount caps the select-into at endRec rows. For example, begin 21 and end 40 copy
		// 40 rows, and the rowid filter then returns rows 21 to 40.
		sb.append("set rowcount ").append(endRec).append(";");
		// "into tmp" is inserted before the first " from ", so the SQL must contain that exact
		// text or substring throws.
		sb.append(sql.substring(0, sql.indexOf(" from "))).append(" into ")
		  .append(tmp_tab).append(" ");
		sb.append(sql.substring(sql.indexOf(" from "))).append(";");
		sb.append("select *,rowid(").append(tmp_tab).append(") as rowno from ").append(tmp_tab);
		sb.append(" where rowid(").append(tmp_tab).append(") >=")
		  .append(beginRec).append(";");
		sb.append("drop table ").append(tmp_tab).append(" ; ");
		// Resetting rowcount to 0 removes the cap for later statements on the same connection; it
		// must stay last.
		sb.append("set rowcount 0 ");
		return sb.toString();
	}

	/**
	 * 元数据推送取得分页sql，本方言未实现
	 * @throws DbException 
	 */
	public String getMetPageSql(String sql, Integer beginRec, Integer endRec) throws DbException {
		// This Integer overload is unsupported here and always throws.
		throw new DbException("本方法未实现");
	}

	/* 
	 * 把查询结果插入到中间表的分页SQL
	 * @param sql 传入的SQL
	 * @param tmpTblName 中间表名
	 * @param beginRec 开始记录
	 * @param endRec 结束记录
	 * @return 插入到中间表的分页SQL
	 */
	public String getPageInsertSqlByiq(String sql, String tmpTblName, Integer beginRec, Integer endRec) throws DbException {
		// Clamping and the 20000-row cap match getPageSql, but rows go into tmpTblName via select
		// *. That table's columns must line up with the query's, and no rowno column is added.
		beginRec = (beginRec < 1) ? 1 : beginRec;
		endRec = (((endRec - beginRec)>=20000)? (beginRec + 19999):endRec);//最多取20000行
		String tmp_tab="#tmp_"+RandomStringUtils.randomAlphanumeric(8);
		StringBuffer sb=new StringBuffer(sql.length()+256);
		sb.append(" set rowcount ").append(endRec).append(";");
		sb.append(sql.substring(0, sql.indexOf(" from "))).append(" into ")
		  .append(tmp_tab).append(" ");
		sb.append(sql.substring(sql.indexOf(" from "))).append(";");
		sb.append(" insert into ").append(tmpTblName).append(" select * from ").append(tmp_tab);
		sb.append(" where rowid(").append(tmp_tab).append(") >= ").append(beginRec).append(";");
		sb.append(" drop table ").append(tmp_tab).append(" ; ");
		sb.append(" set rowcount 0");
		return sb.toString();
	}

	/**
	 * 元数据推送取得分页sql
	 * @param sql 传入的SQL
	 * @throws Exception 
	 */
	public String getMetPageSql(String sql, int maxTabData) throws Exception{
		StringBuffer sb = new StringBuffer(sql.length()+128);
		// Wraps the SQL as derived table t and keeps its first maxTabData rows; no ordering is
		// added, so which rows come back is up to the source SQL.
		sb.append("select top ").append(maxTabData).append(" * from (");
		sb.append(sql);
		sb.append("  ) t");
		return sb.toString();
	}

	/* 
	 * 产生创建临时表的SQL
	 * @param tableName
	 * @param columns
	 * @param tableSpace
	 * @return
	 */
	public String getCreateTmpTabSql(String tableName, String columns, String tableSpace) throws DbException {
		// tableSpace is ignored; columns must already be a full column-definition list.
		String createSql = "CREATE TABLE " + tableName + "(" + columns + ")";
		return createSql;  
	}

	/*
	 * 维度展开 的rn序号追加
	 * @param hierarchyColsStr:展开的列，逗号分隔
	 * @param orderColsStr:排序子句
	 * @return
	 */
	public String getHierarchyExtractCol(String hierarchyColsStr, String orderColsStr) throws DbException {
		// orderColsStr must carry its own ORDER BY keyword, e.g. "a,b" and "order by c" give "
		// ROW_NUMBER() OVER(PARTITION BY a,b order by c) ".
		return new StringBuilder(" ROW_NUMBER() OVER(PARTITION BY ").append(hierarchyColsStr)
				.append(" ").append(orderColsStr).append(") ").toString();
	}

	/*
	 * 趋势计算列，本方言未实现
	 * 
	 * @param calCol:计算列
	 * @param partitionColsStr
	 * @param orderColsStr
	 * @param direct
	 * @return
	 * @throws Exception
	 */
	public String getTrendExtractCol(String calCol, String partitionColsStr, String orderColsStr, String direct) throws Exception {
	    // Always throws, so callers cannot get trend columns from this dialect.
	    throw new DbException("本方法未实现");
	}
	
	
	/* 
	 * 创建新的表的SQL，本方言未实现
	 * @param tableName
	 * @param columns
	 * @return
	 * @throws Exception
	 */
	@Override
	public String getCreateSessionTabSql(String tableName, String columns) throws Exception {
		// Always throws DbException.
		throw new DbException("本方法未实现");
	}
	/* 
	 * SYBASE 交集关键字
	 * @return " intersect "
	 * @throws Exception
	 */
	public String getIntersectKeyword() throws Exception {
		return " intersect ";
	}

	/* 
	 * SYBASE 差集关键字
	 * @return " except "
	 * @throws Exception
	 */
	public String getMinusKeyword() throws Exception {
		return " except ";
	}

	/* 
	 * SYBASE 并集关键字
	 * @return " union "
	 * @throws Exception
	 */
	public String getUnionKeyword() throws Exception {
		return " union ";
	}

	/* 
	 * 数据库类型 SYBASE
	 * @return "SYBASE"
	 */
	public String getDatabaseType() {		
		return "SYBASE";
	}

	/* 
	 * 取得表的记录条数，固定返回1
	 * @param tablename
	 * @param tabschema
	 * @return
	 * @throws SQLException
	 */
	@Override
	public int getTableCountNumber(String tablename, String tabschema)
			throws SQLException, DbException {
		// No query is run; every table reports a count of 1.
		int rtnNums = 1;
		
		return rtnNums;
	}

	/* 
	 * 增加ResultGroupBy group by 分组中间处理，本方言不支持
	 * @param inSql 输入的sql.
	 * @param gcb GroupCondBean
	 * @param isTotal 是否合计
	 * @param rstColList ResultColBean
	 * @return null
	 */
	@Override
	protected String addRstGroup(String inSql, GroupCondBean gcb,
			boolean isTotal, ArrayList rstColList) {
		// Always returns null, whatever is passed in.
		return null;
	}

	/* 
	 * 取得运行结果的数据元结构的数组
	 * @param sql
	 * @return cols
	 * @throws DbException
	 */
	@Override
	public ArrayList getRsltMetaInfo(String sql) throws DbException {
		// Delegates to the two-argument overload, passing a Sybase convert(datetime, ...)
		// expression as its second argument.
		return getRsltMetaInfo(sql, "convert(datetime, '2011-11-11')");
	}

}
