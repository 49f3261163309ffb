/*
 * Generates DB2-specific SQL text for the shared query layer: grouped and totalled statistic
 * queries, row-numbered paging, table and session-table DDL, table clearing through the LOAD admin
 * command, and catalog lookups of columns and row counts. Most methods only build strings. The
 * catalog methods borrow a connection from the inherited ds and close it in finally. addGroup and
 * addRstGroup first clean the incoming query. They then either reuse its from-clause or wrap it as
 * subquery avp_t when it is compound, and finally wrap the result to add a rownumber() column
 * named rowno.
 */
package com.privevel.common.db.results.db2;

import com.privevel.common.db.common.DbException;
import com.privevel.common.db.common.DbUtils;
import com.privevel.common.db.common.GroupCondBean;
import com.privevel.common.db.common.StrSqlUtils;
import com.privevel.common.db.results.DefaultDbQuery;
import com.privevel.common.metadata.dto.T01_mt_col_pro;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.log4j.Logger;

public class Db2Query extends DefaultDbQuery {

	// 建立一个log4j日志
	private static final Logger logger = Logger.getLogger(Db2Query.class);
	
	public Db2Query() {
		
	}

	/**
	 * 按组分类查询, isTotal设置是否需要做合计，当为true时，不分组，只计算所有合计值
	 */
	protected String addGroup(String inSql, GroupCondBean gcb, boolean isTotal) {
		boolean isCompSql = false;
		HashMap grpMap = gcb.getSelGrpMap();
		HashMap sumMap = gcb.getSelSumMap();
		String[] stat_fun = gcb.getStat_modes();
		boolean isFirst = true;
		if (StringUtils.isEmpty(inSql)) {
			return inSql;
		}
		// Comments and any ORDER BY are stripped first, so the query can be placed inside a
		// derived table or given a trailing GROUP BY.
		String strSql = StrSqlUtils.clrOrderBy(StrSqlUtils.clearSql(inSql));
		// Nested selects or set operations count as compound: the whole query becomes subquery
		// avp_t and columns are addressed by alias rather than by their OUTCOLCD expressions.
		if (StringUtils.countMatches(strSql, " select ") > 1 || StrSqlUtils.isCompSql(strSql)) {
			isCompSql = true;
		}

		StringBuffer sb = new StringBuffer(512);
		StringBuffer selCols = new StringBuffer(256);
		StringBuffer grpCols = new StringBuffer(256);
		Iterator iter = grpMap.keySet().iterator();
		//如果是合计的语句，目的是屏蔽数据列的出现，同时要用空字符串实现和正常列的位置对齐。
		if (isTotal) {
			// The label literal takes the rowno position. Each group column becomes a blank
			// placeholder, so total rows line up with detail rows, and grpCols stays empty.
			selCols.append("'总计' as rowno");
			while(iter.hasNext()){
				selCols.append(",' ' as ").append(iter.next());
			}
		}
		else{
			while (iter.hasNext()) {
				String colaliascd = (String) iter.next();
				if (isFirst) {
					isFirst = false;
				}
				else {
					selCols.append(",");
					grpCols.append(",");
				}

				if (isCompSql) {
					selCols.append("avp_t.").append(colaliascd);
					grpCols.append("avp_t.").append(colaliascd);
				}
				else {
					// selCols and grpCols are filled in the same loop, so the selected group
					// columns and the GROUP BY list share the map's iteration order.
					selCols.append(((HashMap) grpMap.get(colaliascd)).get("OUTCOLCD")).append(" as ").append(colaliascd);
					grpCols.append(((HashMap) grpMap.get(colaliascd)).get("OUTCOLCD"));
				}
			}
		}
		StringBuffer sumColsBf = new StringBuffer(256);
		iter = sumMap.keySet().iterator();
		isFirst = true;
		while (iter.hasNext()) {
			String colaliascd = (String) iter.next();
			// Each sum column gets one aggregate per statistic mode, aliased column_mode. For
			// example, amt with modes sum and max gives sum(x) as amt_sum, max(x) as amt_max;
			// count is left to the single count(1) added below.
			for (int i = 0; i < stat_fun.length; i++) {
				if(!stat_fun[i].equals("count")){
					if (isFirst) {
						isFirst = false;
						// A separating comma is needed before the first aggregate only when
						// something was already selected: group columns, or the total label.
						if (grpCols.length() > 0 || isTotal) {
							sumColsBf.append(",");
						}
					}
					else {
						sumColsBf.append(",");
					}
					if (isCompSql) {
						sumColsBf.append(stat_fun[i]).append("(avp_t.").append(colaliascd).append(")");
						sumColsBf.append(" as ").append(colaliascd).append("_").append(stat_fun[i]);
					}
					else {
						sumColsBf.append(stat_fun[i]).append("(").append(((HashMap) sumMap.get(colaliascd)).get("OUTCOLCD")).append(")");
						sumColsBf.append(" as ").append(colaliascd).append("_").append(stat_fun[i]);
					}
				}
			}
		}
		if (ArrayUtils.contains(stat_fun, "count")) {
			if (sumColsBf.length() > 0 || selCols.length() > 0) {
				sumColsBf.append(",");
			}
			// count is emitted once as count(1), whatever the number of sum columns, under the
			// inherited SUM_COUNT alias.
			sumColsBf.append("count(1) ").append(SUM_COUNT);
		}

		if (isCompSql) {
			sb.append("select ").append(selCols).append(sumColsBf).append(" from (");
			sb.append(strSql);
			// The aggregates are computed over the wrapped compound query, so they refer to its
			// output aliases.
			sb.append(") as avp_t");
			if(!isTotal){
				if (grpCols.length() > 0) {
					sb.append(" group by ").append(grpCols);
				}
			}
		}
		else {
			sb.append("select ").append(selCols).append(sumColsBf);
			// Keeps everything from the first " from " onward and replaces only the select list,
			// so the cleaned text must contain " from ".
			sb.append(" ").append(strSql.substring(strSql.indexOf(" from ")));
			if(!isTotal){
				if(grpCols.length() > 0){
					sb.append(" group by ").append(grpCols);
				}
			}
		}
		if (isTotal) {
			// Total rows return unwrapped because rowno already holds the total label.
			return sb.toString();
		}
		// For grouped results, rownumber() over() adds a sequential rowno in the order the grouped
		// query yields rows.
		return new StringBuilder("select t.*, (rownumber() over()) as rowno from (").append(sb.toString()).append(")  t").toString();
	}


	protected String getPageSql(String sql, int beginRec, int endRec) {
		// The range is clamped so the start is at least 1 and the page holds at most 20000 rows.
		// For example, begin 101 and end 50000 give end 20100. Rows begin..end are
		// returned inclusive, numbered in the order the inner query yields them.
		beginRec = beginRec < 1 ? 1 : beginRec;
		//定制最大页长度
		endRec = endRec - beginRec >= 20000 ? beginRec + 19999 : endRec;
		StringBuffer sb = new StringBuffer(sql.length() + 128);
		// Numbering happens in the inner select; fetch first endRec caps it, and the outer filter
		// drops rows below beginRec. For example, 101..150 fetches 150 rows and keeps 101 to 150.
		sb.append("select * from (select t.*, (rownumber() over()) as rowno from (");
		sb.append(sql);
		sb.append(" \n ) t fetch  first ").append(endRec).append(" rows  only ) t");
		sb.append(" where rowno >= ").append(beginRec);

		return sb.toString();
	}

	public ArrayList getTableColumnList(String tableName) throws DbException {
		ArrayList rolList = new ArrayList();
		Connection conn = null;
		try {
			conn = ds.getConnection();
			// The login user, upper-cased, serves as the schema filter; an empty user name becomes
			// null, and the schema condition is then skipped.
			String user = (conn.getMetaData().getUserName()).toUpperCase();
			user = "".equals(user) ? null : user;
			StringBuffer sql = new StringBuffer();
			sql.append("select \n");
			sql.append("colname as columnName,\n");
			sql.append("remarks,\n");
			sql.append("typename as typeName ,\n");
			sql.append("length as length, \n");
			sql.append("scale as scale \n");
			sql.append("from syscat.columns \n");
			sql.append("where 1 > 0 \n");
			if (!StringUtils.trimToEmpty(user).equals("")){
				sql.append(new StringBuilder("and upper(tabschema) = '").append(user).append("' \n").toString());
			}
			// The table name is matched case-insensitively, with single quotes doubled so that a
			// quote in the name stays inside the literal.
			sql.append(new StringBuilder("and lower(tabname) = '").append(StringUtils.replace(tableName.toLowerCase(), "'", "''")).append("' \n").toString());
			rolList = getTableColumnList(conn, sql.toString());
		}
		catch (SQLException e) {
			e.printStackTrace();
			// The SQL error is rethrown as DbException with the same message; the finally block
			// still closes the connection.
			throw new DbException(e.getMessage());
		}
		finally{
			DbUtils.close(conn);
		}

		return rolList;
	}

	/*
	 * 自动创建数据库表功能
	 */
	public String getCreatetableSql(String tableName, String schemapattern) throws DbException {
		Connection conn = null;
		StringBuilder shcontent = new StringBuilder();
		ArrayList colList = new ArrayList();

		try {
			conn = ds.getConnection();
			// A non-blank schemapattern overrides the connection user. It is trimmed, upper-cased
			// and quote-escaped in the same way as the table name.
			String user = StringUtils.isNotBlank(schemapattern) ? StringUtils.replace(schemapattern.trim().toUpperCase(), "'", "''") : conn.getMetaData().getUserName().toUpperCase();
			user = "".equals(user) ? null : user;
			StringBuffer sql = new StringBuffer();
			sql.append("select \n");
			sql.append("colname as columnName,\n");
			sql.append("remarks,\n");
			sql.append("typename as typeName ,\n");
			sql.append("length as length, \n");
			sql.append("scale as scale \n");
			sql.append("from syscat.columns \n");
			sql.append("where 1 > 0 \n");
			if (!StringUtils.trimToEmpty(user).equals("")){
				sql.append(new StringBuilder("and upper(tabschema) = '").append(user).append("' \n").toString());
			}
			sql.append(new StringBuilder("and lower(tabname) = '").append(StringUtils.replace(tableName.toLowerCase(), "'", "''")).append("' \n").toString());
			colList = getTableColumnDetail(conn, sql.toString());
			//将表名中的s 换成t
			if(tableName.toLowerCase().startsWith("s")){
				tableName = new StringBuilder("t").append(tableName.toLowerCase().substring(1, tableName.length())).toString();
			}
			shcontent.append(new StringBuilder("create table ").append(tableName).append("( \n").toString());
			//最后一个字段的下标
			int lastIndex = colList.size()-1;
			if(colList!=null && colList.size() >0){
	            for (int i = 0; i < colList.size(); i++) {
	            	//因为最后一位后面没有 逗号,所以要进行特别处理
	            	if(lastIndex == i){
	            		T01_mt_col_pro dto1 = (T01_mt_col_pro)colList.get(i);
			            // DECIMAL carries length and scale, the listed fixed-size types carry no
			            // size, and every other type carries its length, e.g. VARCHAR(20).
			            if(StringUtils.trimToEmpty(dto1.getColtype()).equals("DECIMAL")){
			            	shcontent.append(new StringBuilder(String.valueOf(dto1.getColename())).append("  ").append(dto1.getColtype()).append("(").append(dto1.getLength()).append(",").append(dto1.getScale()).append(") \n );").toString());
			            }else if(ArrayUtils.contains(new String[]{"DATE", "INTEGER", "BIGINT", "SMALLINT", "DOUBLE"}, StringUtils.trimToEmpty(dto1.getColtype()))){
			            	shcontent.append(new StringBuilder(String.valueOf(dto1.getColename())).append("  ").append(dto1.getColtype()).append(" \n );").toString());
			            }else{
			            	shcontent.append(new StringBuilder(String.valueOf(dto1.getColename())).append("  ").append(dto1.getColtype()).append("(").append(dto1.getLength()).append(") \n );").toString());
			            }
	            	}else{
	            		T01_mt_col_pro t01_mt_col_pro = (T01_mt_col_pro)colList.get(i);
			            if(StringUtils.trimToEmpty(t01_mt_col_pro.getColtype()).equals("DECIMAL")){
			            	shcontent.append(new StringBuilder(String.valueOf(t01_mt_col_pro.getColename())).append("  ").append(t01_mt_col_pro.getColtype()).append("(").append(t01_mt_col_pro.getLength()).append(",").append(t01_mt_col_pro.getScale()).append("), \n").toString());
			            }else if(ArrayUtils.contains(new String[]{"DATE", "INTEGER", "BIGINT", "SMALLINT", "DOUBLE"}, StringUtils.trimToEmpty(t01_mt_col_pro.getColtype()))){
			            	shcontent.append(new StringBuilder(String.valueOf(t01_mt_col_pro.getColename())).append("  ").append(t01_mt_col_pro.getColtype()).append(", \n").toString());
			            }else{
			            	shcontent.append(new StringBuilder(String.valueOf(t01_mt_col_pro.getColename())).append("  ").append(t01_mt_col_pro.getColtype()).append("(").append(t01_mt_col_pro.getLength()).append("), \n").toString());
			            }
	            	}
	            }
			}
		}
		catch (SQLException e) {
			e.printStackTrace();
			throw new DbException(e.getMessage());
		}
		finally{
			//手动关闭资源
			DbUtils.close(conn);
		}
		return shcontent.toString();
	}

	public String getMetPageSql(String sql, Integer beginNo, Integer endNo) throws DbException {
		int beginRec = beginNo.intValue();
		int endRec = endNo.intValue();
		beginRec = beginRec < 1 ? 1 : beginRec;
		//定制最大页长度
		endRec = endRec - beginRec > DEFAULT_MET_MAX_REC ? beginRec + DEFAULT_MET_MAX_REC : endRec;
		StringBuffer sb = new StringBuffer(sql.length() + 128);
		sb.append("select * from (select t.*, (rownumber() over()) as rowno from (");
		sb.append(sql);
		sb.append(" \n ) t fetch  first ").append(endRec).append(" rows  only ) t");
		sb.append(" where rowno >= ").append(beginRec);
		return sb.toString();
	}

	public String getMetPageSql(String sql, int maxTabData) throws Exception {
		StringBuffer sb = new StringBuffer(sql.length() + 128);
		sb.append("select t.* from (");
		sb.append(sql);
		// Only limits the row count; no rowno column is added, and rows come in the inner query's
		// order.
		sb.append(" ) t fetch  first ").append(maxTabData).append(" rows  only ");
		
		return sb.toString();
	}

	/**
	 * 建表sql
	 */
	@Override
	public String getCreateTmpTabSql(String tableName, String columns,String tableSpace) {
		String createSql = "";
		// 带表空间
		if (StringUtils.isNotBlank(tableSpace)) {
			// NOT LOGGED INITIALLY is added with or without a tablespace; only the IN clause
			// depends on tableSpace being non-blank.
			createSql = new StringBuilder("CREATE TABLE ").append(tableName).append("(")
				.append(columns).append(")").append(" IN ").append(tableSpace)
				.append(" NOT  LOGGED  INITIALLY").toString();
		}
		//不带表空间
		else{
			createSql = new StringBuilder("CREATE TABLE ").append(tableName).append("(")
				.append(columns).append(")").append(" NOT  LOGGED  INITIALLY").toString();
		}
		return createSql;
	}

	/**
	 * 生成层次扩展列(重写)
	 * 
		 */
	public String getHierarchyExtractCol(String hierarchyColsStr, String orderColsStr) {
		// orderColsStr is appended verbatim after the partition list, so it must be an ORDER BY
		// clause or empty. For example, "a,b" and "order by c" give ROW_NUMBER() OVER(PARTITION BY
		// a,b order by c).
		return new StringBuilder(" ROW_NUMBER() OVER(PARTITION BY ").append(hierarchyColsStr).append(" ").append(orderColsStr).append(") ").toString();
	}

	/**
	 * 获取走势索引列SQL
	 * 
	 * @param calCol
	 * @param partitionColsStr
	 * @param orderColsStr
	 * @param direct
	 * @return
	 * @throws DbException
	 */
	public String getTrendExtractCol(String calCol, String partitionColsStr, String orderColsStr, String direct) throws DbException {
		// The windowed sum covers the current row plus one neighbour, so subtracting calCol leaves
		// the neighbour's value, and the result is current minus neighbour. With direct "1" and
		// values 10, 13, 17 this gives 10, 3, 4; any other direct, including null, uses the
		// following row, giving -3, -4, 17.
		if (StringUtils.equals("1", direct)){
			return new StringBuilder("(").append(calCol).append("-((SUM(").append(calCol).append(") OVER(PARTITION BY ").append(partitionColsStr).append(" ").append(orderColsStr).append(" NULLS FIRST ROWS  1 PRECEDING ) - ").append(calCol).append(")))").toString();
		}else{
			return new StringBuilder("(").append(calCol).append("-((SUM(").append(calCol).append(") OVER(PARTITION BY ").append(partitionColsStr).append(" ").append(orderColsStr).append(" NULLS FIRST ROWS  1 FOLLOWING  ) - ").append(calCol).append(")))").toString();
	}
	}	

	public String getCreateSessionTabSql(String tableName, String columns) throws Exception {
		// The SQL declares a DB2 session temporary table that keeps its rows across commits and
		// replaces any earlier declaration with the same name.
		String createSql = new StringBuilder("DECLARE GLOBAL TEMPORARY TABLE ").append(tableName)
				.append("(").append(columns).append(")").
				append("WITH REPLACE ON COMMIT PRESERVE ROWS").toString();
		return createSql;
	}

	public boolean isCanCreateSessionTab(){
		// Returns false, which reports that this DB2 builder cannot create session tables.
		return false;
	}
	
	public boolean canPublishSQLToQuery(String sql) {
		if(StringUtils.isEmpty(sql)){
			return false;
		}
		// Rejects the LOAD admin command that getClrTabSql produces, so a statement that empties a
		// table is not accepted here.
		if (StringUtils.containsIgnoreCase(sql, "CALL SYSPROC.ADMIN_CMD('LOAD")) {
			return false;
		}
		return true;
	}
	
	
	public String getSessionTabName(String tableName){
		// Declared global temporary tables live in DB2's SESSION schema, so they must be
		// referenced with this prefix.
		return new StringBuilder("session.").append(tableName).toString();
	}
	
	public String getClrTabSql(String tableName, String clrCondStr) {
		String sql = null;
		if (StringUtils.isEmpty(clrCondStr)) {
			// With no condition, the table is emptied by loading from an empty source with replace
			// and nonrecoverable; a condition falls back to the inherited clearing SQL.
			sql = new StringBuilder(" CALL SYSPROC.ADMIN_CMD('LOAD FROM /dev/null of del replace into ").append(tableName).append(" nonrecoverable ' ) ").toString();
		}else{
			sql = super.getClrTabSql(tableName, clrCondStr);
		}
		return sql;
	}
	
	public String getIntersectKeyword(){
		return " intersect ";
	}
	
	public String getMinusKeyword(){
		// DB2 spells the set difference operator EXCEPT, not MINUS.
		return " except ";
	}
	
	public String getUnionKeyword(){
		return " union ";
	}
	
	public String getDatabaseType(){
		return "DB2";
	}
	
	public int getTableCountNumber(String tablename, String tabschema) throws SQLException, DbException {
		Connection conn = null;
		String number = "";
		String sql = "";
		// Reads the catalog's CARD statistic instead of counting rows. Name and schema must match
		// the catalog's stored text exactly, since no case conversion is applied.
		sql = new StringBuilder("select card from sysibm.systables t WHERE t.NAME = '").append(StringUtils.replace(tablename, "'", "''")).append("'")
		.append(" AND t.CREATOR = '").append(StringUtils.replace(tabschema, "'", "''")).append("'").toString();
		try{
			conn = ds.getConnection();
			number = bdu.getSingleValue(conn, sql, null);
		} catch (Exception e) {
			logger.error("获取元数据表记录数错误,请检查数据库用户是否有查询【sysibm.systables】权限！！");
			logger.error(e.getMessage());
		} finally {
			DbUtils.close(conn);
		}
		// When the lookup fails, the error is only logged and number stays empty, so the method
		// returns -1.
		return NumberUtils.toInt(number,-1);
	}
	
	public String getTrendGroupSql() throws Exception {
		// Numbers all rows with no partition or ordering.
		return " ROW_NUMBER() over() ";
	}
	/**
	 * 按结果列配置分组统计查询
	 */
	protected String addRstGroup(String inSql, GroupCondBean gcb, boolean isTotal,ArrayList rstColList) {
		boolean isCompSql = false;
		
		StringBuffer orderByCols = new StringBuffer(256);
		StringBuffer selCols = new StringBuffer(256);
		StringBuffer grpCols = new StringBuffer(256);
		StringBuffer sb = new StringBuffer(512);
		HashMap rstSubColMap = new HashMap();
		String orderByStr = null;
		// A null result-column list leaves the query unchanged, just as an empty query does.
		if (StringUtils.isEmpty(inSql)||rstColList==null) {
			return inSql;
		}
		
		String strSql = StrSqlUtils.clrOrderBy(StrSqlUtils.clearSql(inSql));
		if (StringUtils.countMatches(strSql, " select ") > 1
				|| StrSqlUtils.isCompSql(strSql)) {
			isCompSql = true;
		}
		Iterator it = rstColList.iterator();
		while(it.hasNext()){
			String distinctStr = "";
			// Each map describes one result column. COLUSETYPE "1" makes it an aggregate, and
			// every other value makes it a group-by column.
			rstSubColMap = (HashMap)it.next();
			Object colusetype = rstSubColMap.get("COLUSETYPE");
			if (isCompSql) {
				if ("1".equals(colusetype)){
					// STATTYPE "3" adds DISTINCT inside the aggregate; the function name comes
					// from stat_modeMap using the same STATTYPE.
					if("3".equals(rstSubColMap.get("STATTYPE"))){
						distinctStr = "distinct";
					}
					// Aliases are double-quoted STATCOLKEY values, so their case and special
					// characters are preserved.
					selCols.append(",").append(gcb.getStat_modeMap().get(rstSubColMap.get("STATTYPE"))).append("(").append(distinctStr).append(" avp_t.").append(rstSubColMap.get("COLALIASCD")).append(")").append(" as ").append("\"").append(rstSubColMap.get("STATCOLKEY")).append("\"");;
				}
				else{
					selCols.append(",").append("avp_t.").append(rstSubColMap.get("COLALIASCD")).append(" as ").append("\"").append(rstSubColMap.get("STATCOLKEY")).append("\"");
					grpCols.append(",").append("avp_t.").append(rstSubColMap.get("COLALIASCD"));
					Object rowColFlag = rstSubColMap.get("ROWCOLFLAG");
					// Only group columns flagged ROWCOLFLAG "1" are sorted; SORTTYPE is mapped
					// through order_modeMap to the direction text.
					if("1".equals(rowColFlag)){
						orderByCols.append(",").append("avp_t.").append(rstSubColMap.get("COLALIASCD")).append(gcb.getOrder_modeMap().get(rstSubColMap.get("SORTTYPE")));
					}
				}
			}
			else{
				if ("1".equals(colusetype)){
					if("3".equals(rstSubColMap.get("STATTYPE"))){
						distinctStr = "distinct ";
					}
					selCols.append(",").append(gcb.getStat_modeMap().get(rstSubColMap.get("STATTYPE"))).append("(").append(distinctStr).append(rstSubColMap.get("OUTCOLCD")).append(")").append(" as ").append("\"").append(rstSubColMap.get("STATCOLKEY")).append("\"");
				}
				else{
					selCols.append(",").append(rstSubColMap.get("OUTCOLCD")).append(" as ").append("\"").append(rstSubColMap.get("STATCOLKEY")).append("\"");
					grpCols.append(",").append(rstSubColMap.get("OUTCOLCD"));
					Object rowColFlag = rstSubColMap.get("ROWCOLFLAG");
					if("1".equals(rowColFlag)){
						orderByCols.append(",").append(rstSubColMap.get("OUTCOLCD")).append(gcb.getOrder_modeMap().get(rstSubColMap.get("SORTTYPE")));
					}
				}
			}
			
		}
		// Every fragment was appended with a leading comma, so the first character is removed; on
		// an empty buffer this does nothing.
		selCols = selCols.delete(0,1);
		grpCols = grpCols.delete(0,1);
		orderByCols = orderByCols.delete(0, 1);
		if (isCompSql) {
			sb.append("select ").append(selCols).append(" from (");
			sb.append(strSql);
			sb.append(")  avp_t");
			if(grpCols.length() > 0){
				sb.append(" group by ").append(grpCols);
			}
		}
		else {
			sb.append("select ").append(selCols);
			sb.append(" ").append(strSql.substring(strSql.indexOf(" from ")));
			if(grpCols.length() > 0){
				sb.append(" group by ").append(grpCols);
			}
		}
		if(orderByCols.length()!=0){
			orderByStr = new StringBuilder(" order by ").append(orderByCols.toString()).toString();
			// The ORDER BY sits inside the derived table so that rownumber() numbers rows in the
			// sorted order.
			return new StringBuilder("select t.*, (rownumber() over()) as rowno from (").append(sb.toString()).append(orderByStr).append(") t ").toString();	
		}
		return new StringBuilder("select t.*, (rownumber() over()) as rowno from (").append(sb.toString()).append(") t").toString();	
		
	}
	public ArrayList getRsltMetaInfo(String sql) throws DbException{
		// Delegates to the two-argument overload with a fixed DB2 timestamp literal as its second
		// argument.
		return getRsltMetaInfo(sql,"timestamp('2011-11-11 00:00:00')");
	}
}
