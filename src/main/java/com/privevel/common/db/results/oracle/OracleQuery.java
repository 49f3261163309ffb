/*
 * Builds Oracle-specific SQL text for grouped summaries, rownum paging, temporary and session
 * tables, analytic window expressions and table clearing, and reads Oracle dictionary views to
 * describe tables, columns and query results. It overrides hooks of DefaultDbQuery. The two
 * grouping methods first strip comments and ORDER BY from the incoming query. They then either
 * wrap it as a subquery aliased avp_t or splice new select lists onto its own FROM clause, and
 * finally number the rows with rownum. Every method that runs SQL opens its own connection and
 * closes it in a finally block, so no connection state is shared between calls.
 */
package com.privevel.common.db.results.oracle;

import com.privevel.common.db.common.DbException;
import com.privevel.common.db.common.DbUtils;
import com.privevel.common.db.common.GroupCondBean;
import com.privevel.common.db.common.SingleExecSql;
import com.privevel.common.db.common.StrSqlUtils;
import com.privevel.common.db.results.DefaultDbQuery;
import com.privevel.common.metadata.dto.T01_mt_col_pro;
import com.privevel.common.metadata.dto.T01_mt_property;
import com.privevel.common.util.InterceptString;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.log4j.Logger;

/**
 * Oracle的SQL语法处理类
 */
public class OracleQuery extends DefaultDbQuery {
	
	/**
	 * Shared by getRsltMetaInfo and getTableCountNumber to record query success and failure.
	 */
	private static final Logger logger = Logger.getLogger(OracleQuery.class);

	/*
	 * 生成分组汇总查询的SQL
	 */
	@SuppressWarnings("rawtypes")
	@Override
	protected String addGroup(String inSql, GroupCondBean gcb, boolean isTotal) {
		// Decides the shape of the output. When true, the query becomes subquery avp_t and columns
		// are referenced by alias. When false, the original FROM tail is reused and columns are
		// referenced by their OUTCOLCD expression.
		boolean isCompSql = false;
		// Both maps are keyed by column alias, and each value is a HashMap holding "OUTCOLCD".
		// stat_fun names the aggregate functions, and "count" among them is handled once,
		// separately from the per-column aggregates.
		HashMap grpMap = gcb.getSelGrpMap();
		HashMap sumMap = gcb.getSelSumMap();
		String[] stat_fun = gcb.getStat_modes();
		boolean isFirst = true;
		// Null or empty input is returned unchanged, before any cleaning.
		if (StringUtils.isEmpty(inSql)) {
			return inSql;
		}
		// ORDER BY must go, because GROUP BY is appended after the reused FROM tail and an earlier
		// ORDER BY there would make the statement invalid.
		String strSql = StrSqlUtils.clrOrderBy(StrSqlUtils.clearSql(inSql));
		// Either more than one " select " or a compound query means the columns cannot be
		// reattached to the query's own FROM clause, so the subquery form is used.
		if (StringUtils.countMatches(strSql, " select ") > 1 || StrSqlUtils.isCompSql(strSql)) {
			isCompSql = true;
		}
		StringBuffer sb = new StringBuffer(512);
		StringBuffer selCols = new StringBuffer(256);
		StringBuffer grpCols = new StringBuffer(256);
		Iterator iter = grpMap.keySet().iterator();
		String colaliascd;
		// The total row selects the literal rowno label and a blank for each group alias, so it
		// carries the same column names as the grouped rows but has no GROUP BY.
		if (isTotal) {
			selCols.append("'总计' as rowno");
			while (iter.hasNext()) {
				selCols.append(",' ' as ").append(iter.next());
			}
		} else {
			while (iter.hasNext()) {
				colaliascd = (String) iter.next();// 字段的别名
				// isFirst places commas only between entries, keeping selCols and grpCols aligned.
				if (isFirst) {
					isFirst = false;
				} else {
					selCols.append(",");
					grpCols.append(",");
				}
				if (isCompSql) { // 查询列是否在子查询内
					selCols.append("avp_t.").append(colaliascd);
					grpCols.append("avp_t.").append(colaliascd);
				} else {
					// For example, alias "dept" with OUTCOLCD "a.dept_cd" selects "a.dept_cd as
					// dept" and groups by "a.dept_cd".
					selCols.append(((HashMap) grpMap.get(colaliascd)).get("OUTCOLCD"));// 字段名
					selCols.append(" as ").append(colaliascd);
					grpCols.append(((HashMap) grpMap.get(colaliascd)).get("OUTCOLCD"));
				}
			}
		}
		StringBuffer sumColsBf = new StringBuffer(256);
		iter = sumMap.keySet().iterator();
		isFirst = true;
		// Each sum column is paired with every non-count function and aliased alias_function. For
		// example, alias amt with stat_fun {sum, avg} yields "sum(...) as amt_sum, avg(...) as
		// amt_avg".
		while (iter.hasNext()) {
			colaliascd = (String) iter.next();// 字段的别名
			for (int i = 0; i < stat_fun.length; i++) {
				if (!stat_fun[i].equals("count")) {
					if (isFirst) {
						isFirst = false;
						// The first aggregate needs a leading comma only when something already
						// precedes it: group columns (grpCols not empty) or, for
						// the total row, the rowno literal.
						if (grpCols.length() > 0 || isTotal) {
							sumColsBf.append(",");
						}
					} else {
						sumColsBf.append(",");
					}
					if (isCompSql) { // 查询列是否在子查询内
						sumColsBf.append(stat_fun[i]).append("(avp_t.").append(colaliascd).append(")");
						sumColsBf.append(" as ").append(colaliascd + "_").append(stat_fun[i]);
					} else {
						sumColsBf.append(stat_fun[i]).append("(").append(((HashMap) sumMap.get(colaliascd)).get("OUTCOLCD")).append(")");
						sumColsBf.append(" as ").append(colaliascd + "_").append(stat_fun[i]);
					}
				}
			}
		}
		// count(1) is added once under SUM_COUNT. It gets no leading comma only when nothing else
		// has been selected yet; in total mode selCols is never empty, so a comma is always added.
		if (ArrayUtils.contains(stat_fun, "count")) {
			if (sumColsBf.length() < 1 && selCols.length() < 1) {
				sumColsBf.append("count(1) ").append(SUM_COUNT);
			} else {
				sumColsBf.append(",count(1) ").append(SUM_COUNT);
			}
		}

		// The cleaned query is wrapped whole, so its own joins, filters and set operators stay
		// intact.
		if (isCompSql) {
			sb.append("select ").append(selCols).append(sumColsBf).append(" from (");
			sb.append(strSql);
			sb.append(")  avp_t");
			// The total row and a query without group columns get no GROUP BY, producing a single
			// aggregate row over all data.
			if (!isTotal && grpCols.length() > 0) {
				sb.append(" group by ").append(grpCols);
			}
		} else {
			sb.append("select ").append(selCols).append(sumColsBf);
			// Reuses everything from the first lower-case " from " onward, so the cleaned SQL must
			// contain that exact token.
			sb.append(" ").append(strSql.substring(strSql.indexOf(" from ")));
			if (!isTotal && grpCols.length() > 0) {
				sb.append(" group by ").append(grpCols);
			}
		}
		// The total SQL is returned bare. Grouped rows are wrapped so rownum is exposed as rowno,
		// numbering each group row.
		if (isTotal) {
			return sb.toString();
		} else {
			return new StringBuilder("select t.*, rownum as rowno from (").append(sb.toString()).append(") t").toString();
		}
	}

	/**
	 * Oracle分页查询的SQL语句
	 */
	@Override
	protected String getPageSql(String sql, int beginRec, int endRec) {
		// beginRec is raised to at least 1, and the window is capped at 20000 rows from it; for
		// example 1..50000 becomes 1..20000.
		beginRec = beginRec < 1 ? 1 : beginRec;
		endRec = (endRec - beginRec) >= 20000 ? beginRec + 19999 : endRec;
		StringBuffer sb = new StringBuffer(sql.length() + 128);
		// The inner query stops at endRec via rownum, and the outer filter keeps rowno >=
		// beginRec. Oracle assigns rownum while fetching, so a direct "rownum >= 21" would return
		// nothing. With begin 21 and end 40, rows 21..40 are returned.
		sb.append("select * from (select t.*, rownum as rowno from (");
		sb.append(sql);
		// The newline ends any trailing "--" comment in sql, which would otherwise hide the
		// closing parenthesis.
		sb.append(" \n ) t where rownum<= ").append(endRec).append(" )");
		sb.append(" where rowno >= ").append(beginRec);
		return sb.toString();
	}
	
	
	/**
	 * 指定表名，获取DDL语句
	 * @param tableName 表名
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public String getCreatetableSql(String tableName,String schemapattern) throws DbException{
		Connection conn = null;
		StringBuilder shcontent = new StringBuilder();
		ArrayList colList = new ArrayList();
		try {
			conn = ds.getConnection();
			// An empty user name becomes null, which trimToEmpty treats as no owner filter, so all
			// owners are searched.
			String user = conn.getMetaData().getUserName().toUpperCase();
			user = "".equals(user) ? null : user;
			StringBuffer sql = new StringBuffer();
			sql.append("select \n");
			sql.append("t1.column_name as columnName,\n");
			sql.append("t2.comments as remarks,\n");
			sql.append("t1.data_type as typeName, \n");
			sql.append("t1.data_length as length ,\n");
			sql.append("t1.data_scale as scale \n");
			sql.append("from all_tab_columns t1,all_col_comments t2 \n");
			sql.append("where 1 > 0 \n");
			if (!StringUtils.trimToEmpty(user).equals("")) {
				sql.append("and upper(t1.owner) = '").append(user).append("' \n");
				sql.append("and upper(t2.owner) = '").append(user).append("' \n");
			}
			// Single quotes are doubled so the name stays one SQL literal, and lower() on both
			// sides makes the match case-insensitive.
			sql.append("and lower(t1.table_name) = '").append(StringUtils.replace(tableName.toLowerCase(), "'", "''")).append("' \n");
			sql.append("and t1.table_name = t2.table_name \n");
			sql.append("and t1.column_name = t2.column_name \n");
			sql.append("and t1.owner = t2.owner \n");
	
			// The dictionary rows come back as T01_mt_col_pro entries whose type, length and scale
			// drive the DDL below.
			colList = getTableColumnDetail(conn, sql.toString());
			// Only the generated DDL is renamed, since the dictionary lookup already used the
			// original name. For example, "S_ORDER" becomes "t_order".
			if(tableName.toLowerCase().startsWith("s")) {
				tableName = "t"+tableName.toLowerCase().substring(1,tableName.length());
			}
			shcontent.append("create table ").append(tableName).append("( \n");
			// lastIndex marks the column that closes the statement with ") \n );" instead of a
			// trailing comma. With no columns, only the opening line is returned.
			int lastIndex = colList.size()-1;
			if(colList != null && colList.size() > 0) {
				for (int n = 0; n<colList.size(); n++) {
					if (lastIndex == n) {
						// NUMBER with a scale becomes NUMBER(length,scale), DATE gets no size, and
						// every other type gets (length). For example, NUMBER with length 22 and
						// scale 2 gives "NUMBER(22,2)", and VARCHAR2 with length 50 gives
						// "VARCHAR2(50)".
						T01_mt_col_pro dto1 = (T01_mt_col_pro)colList.get(n);
						//处理字段类型
						if(StringUtils.trimToEmpty(dto1.getColtype()).equals("NUMBER") 
								&& !StringUtils.trimToEmpty(dto1.getScale()).equals("")) {
							shcontent.append(dto1.getColename()).append("  ").append(dto1.getColtype())
								.append("(").append(dto1.getLength()).append(",").append(dto1.getScale())
								.append(") \n );");
						}else if(StringUtils.trimToEmpty(dto1.getColtype()).equals("DATE")) {
							shcontent.append(dto1.getColename()).append("  ").append(dto1.getColtype())
								.append(" \n );");
						}else {
							shcontent.append(dto1.getColename()).append("  ").append(dto1.getColtype())
								.append("(").append(dto1.getLength()).append(") \n );");
						}
					} else {
						// Applies the same type rules as the last column but ends the line with ",
						// \n".
						T01_mt_col_pro t01_mt_col_pro = (T01_mt_col_pro)colList.get(n);
						if(StringUtils.trimToEmpty(t01_mt_col_pro.getColtype()).equals("NUMBER") 
								&& !StringUtils.trimToEmpty(t01_mt_col_pro.getScale()).equals("")) {
							shcontent.append(t01_mt_col_pro.getColename()).append("  ").append(t01_mt_col_pro.getColtype())
								.append("(").append(t01_mt_col_pro.getLength()).append(",").append(t01_mt_col_pro.getScale())
								.append("), \n");
						}else if(StringUtils.trimToEmpty(t01_mt_col_pro.getColtype()).equals("DATE")){
							shcontent.append(t01_mt_col_pro.getColename()).append("  ").append(t01_mt_col_pro.getColtype())
								.append(", \n");
						}else {
							shcontent.append(t01_mt_col_pro.getColename()).append("  ").append(t01_mt_col_pro.getColtype())
								.append("(").append(t01_mt_col_pro.getLength()).append("), \n");
						}
					}
				}
			}
		} catch (SQLException e) {e.printStackTrace(); throw new DbException(e.getMessage());
		} finally {
			// The connection is closed on both paths. A SQLException reaches callers as a
			// DbException carrying only the message.
			DbUtils.close(conn);
		}
		return shcontent.toString();
	}
	
	
	/*
	 * Oracle表分页统计查询
	 */
	@Override
	public String getMetPageSql(String sql, Integer beginNo, Integer endNo) throws DbException {
		// Null beginNo or endNo fails on unboxing. The window uses ">" against
		// DEFAULT_MET_MAX_REC, so it may span DEFAULT_MET_MAX_REC + 1 rows; if that constant were
		// 1000, 1..5000 would become 1..1001.
		int beginRec = beginNo.intValue();
		int endRec = endNo.intValue();
		beginRec = beginRec < 1 ? 1 : beginRec;
		endRec = (endRec - beginRec) > DEFAULT_MET_MAX_REC ? beginRec + DEFAULT_MET_MAX_REC : endRec;
		
		StringBuffer sb = new StringBuffer(sql.length() + 128);
		sb.append("select * from (select t.*, rownum as rowno from (");
		sb.append(sql);
		sb.append("  ) t where rownum<= ").append(endRec).append(" )");
		sb.append(" where rowno >= ").append(beginRec);
		return sb.toString();
	}
	
	
	/**
	 * 创建临时表的SQL语句
	 * @param tableName 临时表名
	 * @param columns 表字段字符串
	 */
	@Override
	public String getCreateTmpTabSql(String tableName, String columns,String tableSpace)throws DbException {
		String createSql = "";
		// The tablespace clause is added only for a non-blank tableSpace. NOLOGGING is always
		// appended, and the name and columns are inserted verbatim.
		if(StringUtils.isNotBlank(tableSpace)) {
			createSql = "CREATE TABLE "+tableName + "(" + columns + ")"+ " TABLESPACE "+ tableSpace+ " NOLOGGING ";
		}else {
			createSql = "CREATE TABLE "+tableName + "(" + columns + ") NOLOGGING ";
		}
		return createSql;
	}
	
	/** 
	 * 获取oracle层次递归SQL语句
	 * @param hierarchyColsStr 抽取的列
	 * @param orderColsStr order排序列
	 */
	@Override
	public String getHierarchyExtractCol(String hierarchyColsStr,String orderColsStr) throws DbException {
		// Numbers rows from 1 within each partition of hierarchyColsStr. orderColsStr is placed
		// right after the partition list, so it must carry its own ORDER BY keyword.
		return " ROW_NUMBER() OVER(PARTITION BY "+hierarchyColsStr +" "+ orderColsStr+") ";
	}
	
	/** 
	 * 获取ORACLE趋势分析递归SQL语句
	 * @param calCol 剩余抽取的列
	 * @param partitionColsStr 分组标识列
	 * @param orderColsStr order排序列
	 * @param direct 方向，"1"时使用LAG，否则使用LEAD
	 */
	@Override
	public String getTrendExtractCol(String calCol, String partitionColsStr, 
			String orderColsStr,String direct) throws Exception{
		// LAG or LEAD with offset 1 and default 0 subtracts the previous or next row's value in
		// the partition, and a missing neighbour counts as 0. For example, values 10, 15, 12 under
		// LAG give 10, 5, -3.
		if (StringUtils.equals("1", direct)) {// 递减
			return "(" + calCol + " - LAG( " + calCol + ",1,0) OVER (" + "PARTITION BY " 
					+ partitionColsStr + " " + orderColsStr + "))";
		} else { // 递增
			return "(" + calCol + " - LEAD ( " + calCol + ",1,0) OVER (" + "PARTITION BY " 
					+ partitionColsStr + " " + orderColsStr+ "))";
		}
	}
	
	/**
	 * 创建会话级临时表的SQL语句
	 * @param tableName 临时表名
	 * @param columns 表字段字符串
	 */
	@Override
	public String getCreateSessionTabSql(String tableName, String columns)throws Exception{
		// ON COMMIT PRESERVE ROWS keeps inserted rows across commits until the session ends. The
		// statement prefix comes from TMP_CREATE_BEGIN.
		String createSql = TMP_CREATE_BEGIN+tableName + "(" + columns + ")"+ " ON COMMIT PRESERVE ROWS ";
		return createSql;
	}
	
	/**
	 * 获取清空表数据的SQL语句
	 * @param tableName 待清空的表名
	 */
	@Override
	public String getClrTabSql(String tableName, String clrCondStr) {
		// A null or empty condition truncates every row; otherwise the superclass builds the
		// conditional statement.
		if (StringUtils.isEmpty(clrCondStr)) {
			return " TRUNCATE TABLE " + tableName;
		} else {
			return super.getClrTabSql(tableName, clrCondStr);
		}
	}
	
	/**
	 * 获取查询结果的MetaData信息
	 */
	@SuppressWarnings({ "rawtypes", "unchecked", "resource" })
	@Override
	public ArrayList getRsltMetaInfo(String sql) throws DbException {
		// SQL that is null or shorter than MIN_SQL_LENGTH is rejected with DbException instead of
		// being run.
		if (sql != null && sql.length() >= MIN_SQL_LENGTH) {
			ArrayList<HashMap<String, String>> result = new ArrayList();
			Connection conn = null;
			PreparedStatement pStmt = null;
			ResultSet rs = null;
			HashMap<String, String> colAliasMap = null;
			HashMap<String, String> infoMap = null;
			ResultSetMetaData metadata = null;
			String displaysize;
			String tablename;
			String colaliascd = null;
			String outcolcd = null;
			String coldatatype;
			String coltype; // 实际的字段类型
			String disptype = "3";
			int colLen;
			int precision = 0;
			int scale = 0;
			try {
				// The query is rewritten for metadata lookup, its named parameters are resolved
				// into an ordered list and bound, and colAliasMap links lower-case aliases to
				// output expressions.
				String execSql = StrSqlUtils.getOracleRsltInfoSql(sql);
				HashMap parmMap = getParmMap(execSql);
				SingleExecSql ses = sp.getExecSingleQuerySqlOfMap(execSql, parmMap);
				colAliasMap = getColCdMap(execSql);
				conn = ds.getConnection();
				pStmt = conn.prepareStatement(ses.getExecSql());
				DbUtils.fillStatement(pStmt, ses.getParmList());
				rs = pStmt.executeQuery();
				metadata = rs.getMetaData();
				colLen = metadata.getColumnCount();
				// JDBC columns are numbered from 1, and each one yields one map whose colseq keeps
				// that position.
				for (int i = 1; i <= colLen; i++) {
					infoMap = new HashMap<String, String>();
					infoMap.put("colseq", i + "");
					// 字段类型名统一转为小写
					String typeName = metadata.getColumnTypeName(i).toLowerCase();
					coldatatype = typeName;
					coltype = typeName;
					displaysize = metadata.getColumnDisplaySize(i) + "";
					
					// These are reset for every column so that values from the previous column
					// never carry over.
					precision = 0;
					scale = 0;
					disptype = "3";
					
					scale = metadata.getScale(i);
					precision = metadata.getPrecision(i);
					// Numeric types become "decimal" with disptype "2". String types have their
					// precision doubled and capped at 4000, switch to varchar2 above 512, and get
					// disptype "1"; other types keep their lower-case name with disptype "3". For
					// example, string precision 300 becomes 600, which selects varchar2.
					if (ArrayUtils.contains(NUMBER_TYPES, typeName)) {
						coldatatype = "decimal";
						disptype = "2";
					} else if (ArrayUtils.contains(STRING_TYPES, typeName)) {
						precision = precision * 2;
						precision = precision > 4000 ? 4000 : precision;
						if (precision > 512) {
							coldatatype = "varchar2";
						}
						disptype = "1";
					}
					// An alias missing from colAliasMap uses itself as the output expression.
					colaliascd = metadata.getColumnName(i).toLowerCase();
					if (colAliasMap.containsKey(colaliascd)) {
						outcolcd = colAliasMap.get(colaliascd);
					} else {
						outcolcd = colaliascd;
					}
					tablename = metadata.getTableName(i).toLowerCase();
					infoMap.put("colaliascd", colaliascd);
					infoMap.put("outcolcd", outcolcd);
					infoMap.put("outcolname", colaliascd);
					infoMap.put("tablename", tablename);
					infoMap.put("precision", precision + "");
					infoMap.put("scale", scale + "");
					infoMap.put("columnlabel", metadata.getColumnLabel(i));
					infoMap.put("displaysize", displaysize);
					infoMap.put("coldatatype", coldatatype);
					infoMap.put("coltype", coltype);
					infoMap.put("disptype", disptype);
					result.add(infoMap);
				}
				logger.info("SQL执行成功:" + sql +" \n");
				return result;
			} catch (SQLException e) {
				logger.error("SQL执行失败:" + sql + "\n", e);
				e.printStackTrace(); 
				throw new DbException(e.getMessage());
			} finally {
				// Resources are closed in reverse order of opening, on both the success and the
				// failure path.
				DbUtils.close(rs);
				DbUtils.close(pStmt);
				DbUtils.close(conn);
			}
		} else {
			throw new DbException("SQL查询失败！！！");
		}
	}
	
	/**
	 * 删除表
	 */
	@Override
	public void dropTable(String tableName) {
		Connection conn = null;
		try {
			conn = ds.getConnection();
			// TRUNCATE runs before DROP on the same connection. A failure in either is printed and
			// swallowed, so callers get no signal, and a failed truncate skips the drop.
			bdu.execSingleUpdateSql(conn, " TRUNCATE TABLE " + tableName, null);
			bdu.execSingleUpdateSql(conn, " DROP TABLE " + tableName, null);
		} catch (SQLException e) {
			e.printStackTrace(); return;
		} catch (DbException e) {
			e.printStackTrace(); return;
		} finally {
			DbUtils.close(conn);
		} 
	}
	
	/**
	 * Padded with spaces so the keyword can be concatenated directly between two query strings.
	 */
	public String getIntersectKeyword() {
		return " intersect ";
	}
	
	public String getMinusKeyword() {
		return " minus ";
	}
	
	public String getUnionKeyword() {
		return " union ";
	}
	
	/**
	 * 获取Oracle的数据库类型
	 */
    public String getDatabaseType() {
        return "ORACLE";
    }
	
	/**
	 * 获取表字段列表
	 */
	@Override
	public ArrayList<T01_mt_col_pro> getTableColumnList(String tableName, String schemapattern) throws DbException {
		ArrayList<T01_mt_col_pro> colList = new ArrayList<T01_mt_col_pro>();
		ResultSet rs = null;
		PreparedStatement ps = null;
		Connection conn = null;
		String schemaPattern = "";
		HashMap<String, HashMap<String, String>> primaryMap = null;
		try {
			conn = ds.getConnection();
			// The schema defaults to the connected user. Both sources are upper-cased to match
			// Oracle's dictionary owner names.
			if (StringUtils.isEmpty(schemapattern)) {
				schemaPattern = conn.getMetaData().getUserName().toUpperCase();
			}else {
				schemaPattern = schemapattern.toUpperCase();
			}
			// Only key membership in primaryMap is used, to set ispk to "1" or "0" for each
			// column.
			primaryMap = this.getPrimaryKeys(tableName, schemaPattern);
			String user = StringUtils.replace(schemaPattern, "'", "''");
			user = "".equals(user) ? null : user;
			StringBuffer sql = new StringBuffer();
			sql.append("select \n");
			sql.append("t1.column_name as columnName,\n");
			sql.append("t2.comments as remarks,\n");
			sql.append("t1.data_type as typeName, \n");
			// For example, VARCHAR2(50) reports 50 and NUMBER(10,2) reports 10.
			sql.append("case when t1.data_type='NUMBER' then t1.data_precision else t1.data_length end as precision ,\n");
			sql.append("t1.column_id as columnId ,\n");
			sql.append("t1.data_scale as scale \n");
			sql.append("from all_tab_columns t1,all_col_comments t2 \n");
			sql.append("where 1 > 0 \n");
			if (!StringUtils.trimToEmpty(user).equals("")) {
				sql.append("and upper(t1.owner) = '").append(user).append("' \n");
				sql.append("and upper(t2.owner) = '").append(user).append("' \n");
			}
			sql.append("and lower(t1.table_name) = '").append(StringUtils.replace(tableName.toLowerCase(), "'", "''")).append("' \n");
			sql.append("and t1.table_name = t2.table_name \n");
			sql.append("and t1.column_name = t2.column_name \n");
			sql.append("and t1.owner = t2.owner \n");
			ps = conn.prepareStatement(sql.toString());
			rs = ps.executeQuery();
			while (rs.next()) {
				T01_mt_col_pro dbcolumn = new T01_mt_col_pro();
				String remarks = StringUtils.trimToEmpty(rs.getString("remarks"));
				String colename = rs.getString("columnName");
				// Without a comment, the display name is the column name. With one, asterisks,
				// ASCII and full-width brackets, both comma widths and whitespace are stripped,
				// and anything of 32 or more characters is cut by splitString with 32.
				if (StringUtils.isEmpty(remarks)) {
					dbcolumn.setColcname(rs.getString("columnName"));
				} else {
					if(remarks.contains("*")) {
						remarks = remarks.replaceAll("\\*", "");
					}
					remarks = remarks.replaceAll("\\(|\\)|\\（|\\）|,|，|\\s|\\s*", ""); // 去除空格、括号等
					if (remarks.length() >= 32) {
						remarks = InterceptString.splitString(remarks, 32);
					}
					dbcolumn.setColcname(remarks);
				}
				dbcolumn.setColename(colename);
				dbcolumn.setColexpress(colename);
				dbcolumn.setColtype(rs.getString("typeName"));
				// Display order follows the dictionary column position.
				dbcolumn.setDispseq(new Integer(rs.getString("columnId")));
				dbcolumn.setFlag("1");
				// The description gets the cleaned comment, or "" when there is none.
				dbcolumn.setDes(remarks);
				dbcolumn.setDisptype(getDataType(rs.getString("typeName")));
				// A null scale converts to 0 through NumberUtils.toInt, so "0" is stored.
				dbcolumn.setColscale(NumberUtils.toInt(rs.getString("scale")) + "");
				dbcolumn.setColprecision(rs.getString("precision"));
				if (primaryMap.containsKey(colename)) {
					dbcolumn.setIspk("1");
				} else {
					dbcolumn.setIspk("0");
				}
				colList.add(dbcolumn);
			}
			return colList;
		} catch (SQLException e) {
			e.printStackTrace(); 
			throw new DbException(e.getMessage());
		} finally {
			DbUtils.close(rs);
			DbUtils.close(ps);
			DbUtils.close(conn);
		}
	}
	
	/**
	 * 获取所有的表或视图列表
	 */
	@Override
	public ArrayList<T01_mt_property> getDbTableList(String tableName,String type,String tabschema) throws DbException {
		ArrayList<T01_mt_property> retList = new ArrayList<T01_mt_property>();
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement ps = null;
		String username = "";
		try {
			// A non-empty filter becomes a contains pattern %NAME%, and lower() on both sides
			// makes it case-insensitive. Underscores in the name act as single-character LIKE
			// wildcards.
			if(tableName!= null && tableName.length()>0) {
				tableName = "%" + tableName.toUpperCase()+ "%";
			}else {
				tableName = null;
			}
			conn = ds.getConnection();
			// The schema defaults to the connected user, upper-cased, for the owner filter.
			if (StringUtils.isEmpty(tabschema)) {
				username = conn.getMetaData().getUserName().toUpperCase();
			}else {
				username = tabschema.toUpperCase();
			}
			StringBuffer sql = new StringBuffer();
			sql.append("select \n");
			sql.append("t2.table_name as table_name,\n");
			sql.append("t2.table_type as table_type,\n");
			sql.append("t2.owner as table_schem,\n");
			sql.append("t2.comments as remarks \n");
			sql.append("from all_tab_comments t2 \n");
			sql.append("where 1 > 0 \n");
			
			if (!StringUtils.trimToEmpty(username).equals("")) {
				sql.append("and upper(t2.owner) = '").append(StringUtils.replace(username, "'", "''")).append("' \n");
			}
			if(StringUtils.isNotEmpty(tableName)) {
				sql.append("and lower(t2.table_name) LIKE '").append(StringUtils.replace(tableName.toLowerCase(), "'", "''")).append("' \n");
			}
			//表、视图
			if(StringUtils.isNotEmpty(type)) {
				// The type is compared exactly with all_tab_comments.table_type, such as "TABLE"
				// or "VIEW".
				sql.append("and t2.table_type = '").append(StringUtils.replace(type, "'", "''")).append("' \n");
			}
			ps = conn.prepareStatement(sql.toString());
			
			rs = ps.executeQuery();
			while (rs.next()) {
				T01_mt_property tab = new T01_mt_property();
				tab.setTableename(rs.getString("table_name"));
				String name = rs.getString("remarks");
				// The display name falls back to the table name when the comment is null, empty or
				// longer than 32 characters. des still receives the raw comment.
				if (name==null||name.length()==0||name.length()>32) {
					name = tab.getTableename();
				}
				tab.setTablecname(name);
				tab.setTabschema(rs.getString("table_schem"));
				//判断是 表：2  还是 视图：1
				if(StringUtils.equals("VIEW", rs.getString("table_type"))) {
					tab.setObjtype("1");
				}else {
					tab.setObjtype("2");
				}
				tab.setDes(rs.getString("remarks"));
				retList.add(tab);
			}
			return retList;
		} catch (SQLException ex) {
			ex.printStackTrace();
			throw new DbException(ex.getMessage());
		} finally {
			DbUtils.close(rs);
			DbUtils.close(ps);
			DbUtils.close(conn);
		}
	}
	
	/*
	 * Oracle表分页统计查询
	 */
	@Override
	public String getMetPageSql(String sql, int maxTabData) throws Exception {
		// Keeps only an upper bound: the first maxTabData rows, with no rowno column.
		StringBuffer sb = new StringBuffer(sql.length() + 128);
		sb.append("select t.* from (");
		sb.append(sql);
		sb.append("  ) t where rownum<= ").append(maxTabData);
		return sb.toString();
	}
	
	/**
	 * 获取表记录数
	 */
	@Override
	public int getTableCountNumber(String tablename,String tabschema) throws SQLException,DbException {
		Connection conn = null;
		String number = "";
		String sql = "";
		// NUM_ROWS is the optimizer statistics figure, not a live count. Name and owner are
		// matched exactly, so they must be in dictionary case, and reading dba_tables needs
		// matching privileges.
		sql = "select t.NUM_ROWS from dba_tables t where t.TABLE_NAME = '"+StringUtils.replace(tablename, "'", "''")+"'"
				+ " AND t.OWNER = '"+StringUtils.replace(tabschema, "'", "''")+"'";
		try {
			conn = ds.getConnection();
			// Any failure is logged and leaves number empty. NumberUtils.toInt then returns -1, as
			// it does for any non-numeric value.
			number = bdu.getSingleValue(conn, sql, null);
		} catch (Exception e) {
			logger.error("获取元数据表记录数错误,请检查数据库用户是否有查询【dba_tables】权限！！");
			logger.error(e.getMessage());
		} finally {
			DbUtils.close(conn);
		}
		return NumberUtils.toInt(number, -1);
	}
	
	/** 
	 * 获取ORACLE趋势分析递归的分组SQL
	 */
	@Override
	public String getTrendGroupSql() throws Exception{
		return " rownum ";
	}
	
	/**
	 * 含数据解析列 然后在套一层 group by
	 */
	@SuppressWarnings("rawtypes")
	@Override
	protected String addRstGroup(String inSql, GroupCondBean gcb,boolean isTotal,ArrayList rstColList) {
		// Each map in rstColList drives one column. COLUSETYPE "1" is aggregated with the function
		// that stat_modeMap gives for STATTYPE. Any other value is selected plain, grouped, and
		// also ordered when ROWCOLFLAG is "1", using the direction order_modeMap gives for
		// SORTTYPE.
		boolean isCompSql = false;
		StringBuffer orderByCols = new StringBuffer(256);
		StringBuffer selCols = new StringBuffer(256);
		StringBuffer grpCols = new StringBuffer(256);
		StringBuffer sb = new StringBuffer(512);
		HashMap rstSubColMap = new HashMap();
		Object colusetype = null;
		Object rowColFlag = null;
		String orderByStr = null;
		// An empty query or a null column list returns the input unchanged.
		if (StringUtils.isEmpty(inSql) || rstColList == null) {
			return inSql;
		}
		String strSql = StrSqlUtils.clrOrderBy(StrSqlUtils.clearSql(inSql));
		if (StringUtils.countMatches(strSql, " select ") > 1 || StrSqlUtils.isCompSql(strSql)) {
			isCompSql = true;
		}
		Iterator it = rstColList.iterator();
		while(it.hasNext()) {
			// Reset for every column so that one STATTYPE "3" (distinct) column does not affect
			// the next.
			String  distinctStr = "";
			rstSubColMap = (HashMap)it.next();
			colusetype  = rstSubColMap.get("COLUSETYPE");
			if(isCompSql) {
				if("1".equals(colusetype)) {
					if("3".equals(rstSubColMap.get("STATTYPE"))) {
						distinctStr = "distinct";
					}
					selCols.append(",").append(gcb.getStat_modeMap().get(rstSubColMap.get("STATTYPE"))).append("(")
								.append(distinctStr).append(" avp_t.").append(rstSubColMap.get("COLALIASCD")).append(")")
								.append(" as \"").append(rstSubColMap.get("STATCOLKEY")).append("\"");
				}else {
					// STATCOLKEY is double-quoted so Oracle keeps the alias's exact case.
					selCols.append(",").append("avp_t.").append(rstSubColMap.get("COLALIASCD")).append(" as \"")
							.append(rstSubColMap.get("STATCOLKEY")).append("\"");
					grpCols.append(",").append("avp_t.").append(rstSubColMap.get("COLALIASCD"));
					
					// ROWCOLFLAG为1的列加入排序
					rowColFlag = rstSubColMap.get("ROWCOLFLAG");
					if("1".equals(rowColFlag)) {
						orderByCols.append(",avp_t.").append(rstSubColMap.get("COLALIASCD"))
								   .append(gcb.getOrder_modeMap().get(rstSubColMap.get("SORTTYPE")));
					}
				} 
			}else {
				if("1".equals(colusetype)) {
					if("3".equals(rstSubColMap.get("STATTYPE"))) {
						distinctStr = "distinct ";
					} 
					selCols.append(",").append(gcb.getStat_modeMap().get(rstSubColMap.get("STATTYPE"))).append("(")
								.append(distinctStr).append(rstSubColMap.get("OUTCOLCD")).append(")")
								.append(" as \"").append(rstSubColMap.get("STATCOLKEY")).append("\"");
				}else {
					selCols.append(",").append(rstSubColMap.get("OUTCOLCD")).append(" as \"").append(rstSubColMap.get("STATCOLKEY")).append("\"");
					grpCols.append(",").append(rstSubColMap.get("OUTCOLCD"));
					
					// ROWCOLFLAG为1的列加入排序
					rowColFlag = rstSubColMap.get("ROWCOLFLAG");
					if("1".equals(rowColFlag)) {
						orderByCols.append(",").append(rstSubColMap.get("OUTCOLCD"))
				   				   .append(gcb.getOrder_modeMap().get(rstSubColMap.get("SORTTYPE")));
					}
				} 
			}
		}
		
		// Each fragment was appended with a leading comma, and deleting index 0 removes it. On an
		// empty buffer delete(0,1) does nothing.
		selCols = selCols.delete(0, 1);
		grpCols = grpCols.delete(0, 1);
		orderByCols = orderByCols.delete(0, 1);
		if (isCompSql) {
			sb.append("select ").append(selCols).append(" from (");
			sb.append(strSql);
			sb.append(")  avp_t");
			// If every column is an aggregate, grpCols is empty, GROUP BY is omitted, and a single
			// row results.
			if (grpCols.length() > 0) {
				sb.append(" group by ").append(grpCols);
			}
		} else {
			sb.append("select ").append(selCols);
			sb.append(" ").append(strSql.substring(strSql.indexOf(" from ")));
			if (grpCols.length() > 0) {
				sb.append(" group by ").append(grpCols);
			}
		}
		
		// 存在排序列时追加 order by
		if (orderByCols.length() != 0) {
			// ORDER BY sits inside the wrapped subquery, so the outer rownum numbers rows in the
			// sorted order.
			orderByStr = " order by "+orderByCols.toString();
			return new StringBuilder("select t.*, rownum as rowno from (").append(sb.toString()).append(orderByStr)
					.append(") t ").toString();
		} else {
			return new StringBuilder("select t.*, rownum as rowno from (").append(sb.toString()).append(") t").toString();
		}
	}

}
