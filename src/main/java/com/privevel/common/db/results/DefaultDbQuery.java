/*
 * Runs parameterised SQL for a reporting layer and reads database catalogue information, leaving
 * dialect-specific SQL such as paging, grouping, temporary and session tables to subclasses
 * through abstract methods. Most query methods share one shape: open a connection from ds, turn
 * the SQL text plus a parameter map into a SingleExecSql through sp, hand it to bdu to run, and
 * close the connection in finally. Most list-walking methods process the statements in order on
 * one auto-commit connection: entries whose ismainquery is "1" produce rows and the others run as
 * updates, so setup statements must come before the main query that reads their effects. The
 * model-execution methods also write timing and outcome rows to t05_md_exec_log through a second
 * data source taken from sqlMap. ds, bdu and sp start as null and must be set through their
 * setters before any query method is called.
 */
package com.privevel.common.db.results;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.privevel.common.db.common.BaseDbUtils;
import com.privevel.common.db.common.DbException;
import com.privevel.common.db.common.DbUtils;
import com.privevel.common.db.common.ExampleBean;
import com.privevel.common.db.common.GroupCondBean;
import com.privevel.common.db.common.I_SqlSingDef;
import com.privevel.common.db.common.SingleExecSql;
import com.privevel.common.db.common.SqlParse;
import com.privevel.common.db.common.StrSqlUtils;
import com.privevel.common.db.dto.Index;
import com.privevel.common.db.dto.PrimaryKey;
import com.privevel.common.metadata.dto.T01_mt_col_pro;
import com.privevel.common.metadata.dto.T01_mt_property;
import com.privevel.common.util.DateUtils;
import com.privevel.common.util.InterceptString;
import com.privevel.impfile.avp.dto.T02_tp_exec_qry;
import com.privevel.impfile.met.dto.NodeRsltVo;
import com.privevel.impfile.met.dto.T05_md_exec_log;
import com.privevel.impfile.met.dto.T05_nd_qry;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Concrete dialect classes extend this and supply the abstract SQL builders. The boolean and
 * string hooks return fixed defaults here that subclasses can override.
 */
public abstract class DefaultDbQuery implements I_DatabaseQuery, I_SqlSingDef {
	/**
	 * Only the getRsltMetaInfo overloads write to this logger, recording the probed SQL on success
	 * and failure.
	 */
	private static final Logger logger = Logger
			.getLogger(DefaultDbQuery.class);
	/**
	 * Source of every connection except the one used for the execution log. It stays null until
	 * setDs is called; getConnection returns null in that case, while the other methods call
	 * ds.getConnection() directly.
	 */
	protected DataSource ds = null;
	/**
	 * Executes statements and maps result sets. Every row fetch, count, sample and update in this
	 * class goes through it.
	 */
	protected BaseDbUtils bdu = null;
	/**
	 * Resolves named parameters. Given SQL text and a map it returns a SingleExecSql, whose
	 * getExecSql() text and getParmList() values are what get prepared and bound.
	 */
	protected SqlParse sp = null;

	/**
	 * Injected by Spring and read only by insertT05_md_exec_log, which takes its data source so
	 * that log rows are written on a connection separate from the query connection.
	 */
	@Autowired
	protected SqlMapClient sqlMap;

	/**
	 * Dialect hook that answers false here. No method in this class reads it.
	 */
	public boolean isNeedOrderBy() {
		return false;
	}

	// 根据表达式提取列数据
	public abstract String getHierarchyExtractCol(String colName,
			String hierCond) throws Exception;

	// 根据表达式提取列数据
	public abstract String getTrendExtractCol(String colName, String trendCol,
			String dateCol, String trendType) throws Exception;

	// 创建临时表
	public abstract String getCreateTmpTabSql(String tmpTabName, String colStr,
			String sql) throws Exception;

	// 创建会话表
	public abstract String getCreateSessionTabSql(String tabName, String sql)
			throws Exception;

	// 根据schema 和表名 查询是否存在表
	public abstract int getTableCountNumber(String tableSchema,
			String tabName) throws SQLException, DbException;

	/**
	 * Dialect hook that answers true here. This class never consults it itself.
	 */
	public boolean isCanCreateSessionTab() {
		return true;
	}

	/**
	 * Accepts every SQL text by default. Subclasses can override it to refuse statements.
	 */
	public boolean canPublishSQLToQuery(String sql) {
		return true;
	}

	/**
	 * Returns the name unchanged. A subclass can override it to map a table name to its
	 * session-table form.
	 */
	public String getSessionTabName(String tableName) {
		return tableName;
	}

	/**
	 * The name is appended to the DROP statement as-is, so it must already be a valid identifier,
	 * schema-qualified if needed. SQLException and DbException are printed and swallowed, so a
	 * failed drop, for example of a table that does not exist, gives the caller no signal.
	 */
	public void dropTable(String tableName) {
		Connection conn = null;
		try {
			conn = ds.getConnection();
			bdu.execSingleUpdateSql(conn,
					new StringBuilder(" DROP TABLE ").append(tableName)
							.toString(), null);
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (DbException e) {
			e.printStackTrace();
		} finally {
			DbUtils.close(conn);
		}
	}

	/**
	 * Runs one DDL statement through the _met executor with no parameters. Unlike dropTable,
	 * failures propagate to the caller, and the connection is closed in either case.
	 */
	public void metExecDdlSql(String ddlSqlStr) throws SQLException,
			DbException {
		Connection conn = null;
		try {
			conn = ds.getConnection();
			bdu.execSingleUpdateSql_met(conn, ddlSqlStr, null);
		} finally {
			DbUtils.close(conn);
		}
	}

	/**
	 * 执行模型查询SQL list
	 * 
	 * @param qryList
	 *            SQL List
	 * @param parmMap
	 *            参数表
	 * @param logMode
	 *            是否写日志
	 * 
	 * @return 结果结合
	 * @throws DbException
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<HashMap<String, String>> metQryList(
			ArrayList<T05_nd_qry> qryList, HashMap<String, String> parmMap,
			String logMode, String pageNum, String pageRecNum)
			throws DbException {
		// Only entries flagged ismainquery "1" are executed; other entries are skipped, not run.
		// Each main query is execsql plus a space plus ordersql, wrapped by getPageSql(String,
		// String, String), so pageNum "2" with pageRecNum "10" asks for rows 11 to 20. If several
		// entries are main queries, the rows of the last one are returned; with none, the result
		// is null.
		Connection conn = null;
		SingleExecSql ses = null;
		ArrayList<HashMap<String, String>> rsltList = null;
		String mainSql = null;
		String pageMainSql = null;
		// One log object serves every iteration and the failure path, so fields set for one
		// statement are still on it when the next row is inserted.
		T05_md_exec_log t05_md_exec_log = new T05_md_exec_log();
		String beginTime = DateUtils.getCurrTime();
		try {
			// The log is marked successful up front; only the SQLException handler changes it to
			// "0".
			t05_md_exec_log.setIssucc("1");
			conn = ds.getConnection();
			conn.setAutoCommit(true);
			Iterator iter = qryList.iterator();
			while (iter.hasNext()) {
				beginTime = DateUtils.getCurrTime();
				T05_nd_qry exec_qry = (T05_nd_qry) iter.next();
				if (exec_qry.getIsmainquery().equals("1")) {
					// ordersql is appended through StringBuilder, which writes a null String as
					// the text null, so ordersql must be non-null. An empty ordersql only leaves a
					// trailing space.
					mainSql = new StringBuilder(String.valueOf(exec_qry.getExecsql()))
							.append(" ").append(exec_qry.getOrdersql())
							.toString();
					pageMainSql = getPageSql(mainSql, pageNum, pageRecNum);
					ses = sp.getExecSingleQuerySqlOfMap(pageMainSql, parmMap);
					rsltList = bdu.getListOfMap_met(conn, ses);
					// A log row is written only when logMode equals "1". For queries recnum is
					// always 0, not the number of rows fetched.
					if (StringUtils.equals("1", logMode)) {
						t05_md_exec_log.setBegindtt(beginTime);
						t05_md_exec_log.setEnddtt(DateUtils.getCurrTime());
						t05_md_exec_log.setTplakey(exec_qry.getTplakey());
						t05_md_exec_log.setNdkey(exec_qry.getNdkey());
						t05_md_exec_log.setExecsqlkey(exec_qry.getExecsqlkey());
						t05_md_exec_log.setRecnum(new Integer(0));
						insertT05_md_exec_log(t05_md_exec_log);
					}
				}
			}
			return rsltList;
		} catch (SQLException e) {
			e.printStackTrace();
			// A failure row is written before rethrowing. begindtt is the start of the failing
			// statement because beginTime is reset on each iteration, and the driver message is
			// cut to its first 450 characters. Exceptions other than SQLException pass through
			// without a failure row.
			t05_md_exec_log.setBegindtt(beginTime);
			t05_md_exec_log.setEnddtt(DateUtils.getCurrTime());
			t05_md_exec_log.setIssucc("0");
			t05_md_exec_log.setErrdes(new StringBuilder("数据库错误：ErrorCode=[")
					.append(e.getErrorCode()).append("],SQLState=[")
					.append(e.getSQLState()).append("],msg=")
					.append(StringUtils.substring(e.getMessage(), 0, 450))
					.toString());

			insertT05_md_exec_log(t05_md_exec_log);
			// Only the message reaches the DbException; the error code and SQLState are kept only
			// in the log row.
			throw new DbException(e.getMessage());
		} finally {
			DbUtils.close(conn);
		}
	}

	/**
	 * 执行模型SQL list
	 * 
	 * @param qryList
	 *            SQL List
	 * @param parmMap
	 *            参数表
	 * @param logMode
	 *            是否写日志
	 * 
	 * @return
	 * @throws DbException
	 */
	@SuppressWarnings("unchecked")
	public NodeRsltVo metQryList(ArrayList<T05_nd_qry> qryList,
			HashMap<String, String> parmMap, String logMode, String pageRecNum)
			throws DbException {
		// Runs every entry in order. Main queries fetch rows with pageRecNum passed as a limit to
		// getListOfMap_met and store them in the returned NodeRsltVo. Other entries run as
		// updates, and their affected-row count is logged. No getPageSql wrapping happens here. A
		// later main query replaces the list stored by an earlier one.
		Connection conn = null;
		SingleExecSql ses = null;
		ArrayList rsltList = null;
		String mainSql = null;
		NodeRsltVo nodeRsltVo = new NodeRsltVo();
		T05_md_exec_log t05_md_exec_log = new T05_md_exec_log();
		String beginTime = DateUtils.getCurrTime();
		try {
			t05_md_exec_log.setIssucc("1");
			conn = ds.getConnection();
			conn.setAutoCommit(true);
			Iterator iter = qryList.iterator();
			while (iter.hasNext()) {
				T05_nd_qry exec_qry = (T05_nd_qry) iter.next();
				beginTime = DateUtils.getCurrTime();
				if (exec_qry.getIsmainquery().equals("1")) {
					mainSql = new StringBuilder(String.valueOf(exec_qry.getExecsql()))
							.append(" ").append(exec_qry.getOrdersql())
							.toString();
					ses = sp.getExecSingleQuerySqlOfMap(mainSql, parmMap);
					rsltList = bdu.getListOfMap_met(conn, ses,
							NumberUtils.toInt(pageRecNum));
					if (StringUtils.equals("1", logMode)) {
						t05_md_exec_log.setBegindtt(beginTime);
						t05_md_exec_log.setEnddtt(DateUtils.getCurrTime());
						t05_md_exec_log.setTplakey(exec_qry.getTplakey());
						t05_md_exec_log.setNdkey(exec_qry.getNdkey());
						t05_md_exec_log.setExecsqlkey(exec_qry.getExecsqlkey());
						insertT05_md_exec_log(t05_md_exec_log);
					}
					nodeRsltVo.setRsltList(rsltList);
				} else {
					// Update statements are built the same way as the main query, execsql plus a
					// space plus ordersql, so the same non-null rule for ordersql applies.
					ses = sp.getExecSingleQuerySqlOfMap(
							new StringBuilder(String.valueOf(exec_qry.getExecsql()))
									.append(" ").append(exec_qry.getOrdersql())
									.toString(), parmMap);
					int irecnum = bdu.execSingleUpdateSql_met(conn, ses);
					if (StringUtils.equals("1", logMode)) {
						t05_md_exec_log.setBegindtt(beginTime);
						t05_md_exec_log.setEnddtt(DateUtils.getCurrTime());
						t05_md_exec_log.setTplakey(exec_qry.getTplakey());
						t05_md_exec_log.setNdkey(exec_qry.getNdkey());
						t05_md_exec_log.setExecsqlkey(exec_qry.getExecsqlkey());
						// The update count from execSingleUpdateSql_met becomes recnum, so a
						// statement that changed 120 rows logs 120.
						t05_md_exec_log.setRecnum(new Integer(irecnum));
						insertT05_md_exec_log(t05_md_exec_log);
					}
				}
			}
			return nodeRsltVo;
		} catch (SQLException e) {
			t05_md_exec_log.setBegindtt(beginTime);
			t05_md_exec_log.setEnddtt(DateUtils.getCurrTime());
			t05_md_exec_log.setIssucc("0");
			t05_md_exec_log.setErrdes(new StringBuilder("数据库错误：ErrorCode=[")
					.append(e.getErrorCode()).append("],SQLState=[")
					.append(e.getSQLState()).append("],msg=")
					.append(StringUtils.substring(e.getMessage(), 0, 450))
					.toString());
			insertT05_md_exec_log(t05_md_exec_log);
			throw new DbException(e.getMessage());
		} finally {
			DbUtils.close(conn);
		}
	}

	/**
	 * 执行模型查询SQL list
	 * 
	 * @param qryList
	 *            SQL List
	 * @param parmMap
	 *            参数表
	 * @param logMode
	 *            是否写日志
	 * 
	 * @return 结果结合
	 * @throws DbException
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<HashMap<String, String>> metQryList(
			ArrayList<T05_nd_qry> qryList, HashMap<String, String> parmMap,
			String logMode, int beginRecNum, int endRecNum) throws DbException {
		// Takes explicit row bounds instead of page numbers, and unlike the other list overloads
		// it runs execsql without ordersql. Each logged statement gets its own log object.
		// Failures are not logged; they are only wrapped in DbException.
		Connection conn = null;
		SingleExecSql ses = null;
		ArrayList<HashMap<String, String>> rsltList = null;
		String mainSql = null;
		String pageMainSql = null;
		try {
			conn = ds.getConnection();
			conn.setAutoCommit(true);
			Iterator iter = qryList.iterator();
			while (iter.hasNext()) {
				T05_nd_qry exec_qry = (T05_nd_qry) iter.next();
				if (exec_qry.getIsmainquery().equals("1")) {
					mainSql = exec_qry.getExecsql();
					pageMainSql = getPageSql(mainSql, beginRecNum, endRecNum);
					ses = sp.getExecSingleQuerySqlOfMap(pageMainSql, parmMap);
					// The start time is taken after paging and parameter resolution, so the logged
					// span covers only the database fetch.
					String qryBeginTime = DateUtils.getCurrTime();
					rsltList = bdu.getListOfMap_met(conn, ses);
					if (StringUtils.equals("1", logMode)) {
						T05_md_exec_log t05_md_exec_log = new T05_md_exec_log();
						t05_md_exec_log.setBegindtt(qryBeginTime);
						t05_md_exec_log.setEnddtt(DateUtils.getCurrTime());
						t05_md_exec_log.setTplakey(exec_qry.getTplakey());
						t05_md_exec_log.setNdkey(exec_qry.getNdkey());
						t05_md_exec_log.setExecsqlkey(exec_qry.getExecsqlkey());
						t05_md_exec_log.setRecnum(new Integer(0));
						insertT05_md_exec_log(t05_md_exec_log);
					}
				} else {
					String beginTime = DateUtils.getCurrTime();
					ses = sp.getExecSingleQuerySqlOfMap(exec_qry.getExecsql(),
							parmMap);
					int irecnum = bdu.execSingleUpdateSql_met(conn, ses);
					if (StringUtils.equals("1", logMode)) {
						T05_md_exec_log t05_md_exec_log = new T05_md_exec_log();
						t05_md_exec_log.setBegindtt(beginTime);
						t05_md_exec_log.setEnddtt(DateUtils.getCurrTime());
						t05_md_exec_log.setTplakey(exec_qry.getTplakey());
						t05_md_exec_log.setNdkey(exec_qry.getNdkey());
						t05_md_exec_log.setExecsqlkey(exec_qry.getExecsqlkey());
						t05_md_exec_log.setRecnum(new Integer(irecnum));
						insertT05_md_exec_log(t05_md_exec_log);
					}
				}
			}
			return rsltList;
		} catch (SQLException e) {
			e.printStackTrace();
			throw new DbException(e.getMessage());
		} finally {
			DbUtils.close(conn);
		}
	}

	/**
	 * 执行模型查询SQL list, 返回主查询的总记录数
	 * 
	 * @param qryList
	 *            SQL List
	 * @param parmMap
	 *            参数表
	 * @return 总记录数
	 * @throws DbException
	 */
	@SuppressWarnings("unchecked")
	public int metQryTotalNum(ArrayList<T05_nd_qry> qryList,
			HashMap<String, String> parmMap) throws DbException {
		// The count runs on the same text the paged listing uses, execsql plus ordersql, without
		// paging, via getTotalRec_met. The method returns at the first main-query entry, and
		// entries that are not main queries are never executed. With no main query the result is
		// 0.
		String totalNum = "0";
		Connection conn = null;
		SingleExecSql ses = null;
		String mainSql = null;
		try {
			conn = ds.getConnection();
			conn.setAutoCommit(true);
			Iterator iter = qryList.iterator();
			while (iter.hasNext()) {
				T05_nd_qry exec_qry = (T05_nd_qry) iter.next();
				if (exec_qry.getIsmainquery().equals("1")) {
					mainSql = new StringBuilder(String.valueOf(exec_qry.getExecsql()))
							.append(" ").append(exec_qry.getOrdersql())
							.toString();
					ses = sp.getExecSingleQuerySqlOfMap(mainSql, parmMap);
					totalNum = bdu.getTotalRec_met(conn, ses);
					// The count comes back as a string and is parsed by new Integer, so a
					// non-numeric value throws NumberFormatException.
					return new Integer(totalNum);
				}
			}
			return new Integer(totalNum);
		} catch (SQLException e) {
			e.printStackTrace();
			throw new DbException(e.getMessage());
		} finally {
			DbUtils.close(conn);
		}
	}

	/**
	 * 执行模型查询SQL
	 * 
	 * @param mainSql
	 *            查询SQL
	 * @param parmMap
	 *            参数表
	 * @param beginRecNum
	 *            起始行号
	 * @param endRecNum
	 *            结束行号
	 * @return 结果结合
	 * @throws DbException
	 */
	public ArrayList<HashMap<String, String>> metQryList(String mainSql,
			HashMap<String, String> parmMap, int beginRecNum, int endRecNum)
			throws DbException {
		// Single-statement query with explicit row bounds. It does not set auto-commit, so the
		// connection keeps whatever mode the data source hands out.
		Connection conn = null;
		SingleExecSql ses = null;
		ArrayList<HashMap<String, String>> rsltList = null;
		String pageMainSql = null;
		try {
			conn = ds.getConnection();
			pageMainSql = getPageSql(mainSql, beginRecNum, endRecNum);
			ses = sp.getExecSingleQuerySqlOfMap(pageMainSql, parmMap);
			rsltList = bdu.getListOfMap_met(conn, ses);
		} catch (SQLException e) {
			e.printStackTrace();
			throw new DbException(e.getMessage());
		} finally {
			DbUtils.close(conn);
		}
		return rsltList;
	}

	/**
	 * 根据原SQL返回模型分页SQL
	 * 
	 * @param sql
	 *            原SQL
	 * @param beginRecNum
	 *            起始行号
	 * @param endRecNum
	 *            结束行号
	 * @return 分页SQL
	 * @throws Exception
	 */
	public abstract String getMetPageSql(String sql, Integer beginRecNum,
			Integer endRecNum) throws Exception;

	/**
	 * 根据条件清空表 返回SQL
	 * 
	 * @param tableName
	 *            表名
	 * @param clrCondStr
	 *            条件
	 * @return SQL
	 */
	public String getClrTabSql(String tableName, String clrCondStr) {
		// getClrTabSql("t_log", cond) passes "delete from t_log" and the condition to
		// StrSqlUtils.insertWhereSql, which decides how the condition is joined. The statement is
		// only built here, never executed.
		return StrSqlUtils.insertWhereSql(new StringBuilder("delete from ")
				.append(tableName).toString(), clrCondStr);
	}

	/**
	 * 根据newSql 返回整理后的结果
	 * 
	 * @param sql
	 *            原SQL
	 * @param parmMap
	 *            参数表
	 * @param maxTabData
	 *            最大记录数
	 * @return 分页SQL
	 * @throws Exception
	 */
	public String getMetPageSql(String sql, HashMap<String, String> parmMap,
			int maxTabData) throws Exception {
		// Named parameters are resolved first, then only the resolved SQL text is passed to the
		// abstract (sql, endRecNum) overload. The parameter list in the SingleExecSql is not
		// carried over.
		String tmpSql = sp.getExecSingleQuerySqlOfMap(sql, parmMap)
				.getExecSql();
		return getMetPageSql(tmpSql, maxTabData);
	}

	/**
	 * 根据newSql 返回整理后的结果
	 * 
	 * @param sql
	 *            原SQL
	 * @param endRecNum
	 *            结束行号
	 * @return 分页SQL
	 * @throws Exception
	 */
	public abstract String getMetPageSql(String sql, int endRecNum)
			throws Exception;

	/**
	 * Describes the columns a query would return: the SQL goes through StrSqlUtils.getRsltInfoSql,
	 * is executed, and only its ResultSetMetaData is read; no row is fetched. Each column yields a
	 * map of strings under colseq (1-based), colaliascd, outcolcd, outcolname, precision, scale,
	 * columnlabel, displaysize, coldatatype, coltype and disptype.
	 */
	public ArrayList getRsltMetaInfo(String sql) throws DbException {
		ArrayList<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();
		Connection conn = null;
		PreparedStatement pStmt = null;
		ResultSet rs = null;
		SingleExecSql ses = null;
		HashMap<String, String> infoMap = null;
		HashMap<String, String> parmMap = null;
		HashMap<String, String> colAliasMap = null;
		String coltype = null;
		String coldatatype = null;
		String colaliascd = null;
		String outcolcd = null;

		String disptype = null;
		int precision = 0;
		int displaysize = 0;
		int scale = 0;
		int colLen = 0;
		// SQL that is null or shorter than MIN_SQL_LENGTH is rejected before any connection is
		// opened.
		if (sql == null || sql.length() < MIN_SQL_LENGTH) {

			throw new DbException("SQL查询失败！！！");
		}
		try {
			String execSql = StrSqlUtils.getRsltInfoSql(sql);
			// getParmMap returns null in this class, so parameters are resolved with a null map
			// unless a subclass overrides it.
			parmMap = getParmMap(execSql);
			ses = sp.getExecSingleQuerySqlOfMap(execSql, parmMap);

			// The alias map is built from the transformed SQL, so its keys keep the case in which
			// aliases are written there (see getColCdMap).
			colAliasMap = getColCdMap(execSql);

			conn = ds.getConnection();
			pStmt = conn.prepareStatement(ses.getExecSql());
			DbUtils.fillStatement(pStmt, ses.getParmList());
			rs = pStmt.executeQuery();
			ResultSetMetaData metadata = rs.getMetaData();
			colLen = metadata.getColumnCount();
			for (int i = 1; i <= colLen; i++) {
				infoMap = new HashMap<String, String>();
				infoMap.put("colseq", new StringBuilder().append(i).toString());

				// Type names are lowercased before being matched against NUMBER_TYPES and
				// STRING_TYPES, so entries in those arrays only match if they are lowercase.
				coldatatype = metadata.getColumnTypeName(i).toLowerCase();
				coltype = coldatatype;

				displaysize = metadata.getColumnDisplaySize(i);
				scale = 0;
				precision = 0;
				// The fallback disptype is "3". Numeric types become coldatatype "decimal" with
				// the driver's precision and scale and disptype "2". String types take the display
				// size as precision and disptype "1". coltype keeps the original lowercased name,
				// so a varchar column with display size 40 yields precision "40", scale "0",
				// disptype "1".
				disptype = "3";

				if (ArrayUtils.contains(NUMBER_TYPES, coldatatype)) {
					coldatatype = "decimal";
					scale = metadata.getScale(i);
					precision = metadata.getPrecision(i);
					disptype = "2";
				} else if (ArrayUtils.contains(STRING_TYPES, coldatatype)) {
					precision = displaysize;
					disptype = "1";
				}

				// The lowercased column name is looked up in the getColCdMap result. For "select
				// a.amt as total from t", column total gets outcolcd "a.amt"; a column without an
				// entry keeps its own name.
				colaliascd = metadata.getColumnName(i).toLowerCase();

				if (colAliasMap.containsKey(colaliascd)) {
					outcolcd = colAliasMap.get(colaliascd);
				} else {
					outcolcd = colaliascd;
				}
				infoMap.put("colaliascd", colaliascd);
				infoMap.put("outcolcd", outcolcd);
				infoMap.put("outcolname", colaliascd);
				infoMap.put("precision", new StringBuilder().append(precision)
						.toString());
				infoMap.put("scale", new StringBuilder().append(scale)
						.toString());
				infoMap.put("columnlabel", metadata.getColumnLabel(i));
				infoMap.put("displaysize", new StringBuilder()
						.append(displaysize).toString());
				infoMap.put("coldatatype", coldatatype);
				infoMap.put("coltype", coltype);
				infoMap.put("disptype", disptype);
				result.add(infoMap);

			}
			logger.info(new StringBuilder("SQL执行成功:").append(sql).append(" \n")
					.toString());
			return result;
		} catch (SQLException e) {
			logger.error(new StringBuilder("SQL执行失败:").append(sql).append("\n")
					.toString(), e);
			e.printStackTrace();
			throw new DbException(e.getMessage());
		} finally {
			DbUtils.close(rs);
			DbUtils.close(pStmt);
			DbUtils.close(conn);
		}

	}

	/**
	 * Same flow as the one-argument overload, except that dateStr is passed to
	 * StrSqlUtils.getRsltInfoSql with the SQL. The column loop is a copy, so a change to one
	 * overload has to be repeated in the other.
	 */
	public ArrayList getRsltMetaInfo(String sql, String dateStr)
			throws DbException {
		ArrayList<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();
		Connection conn = null;
		PreparedStatement pStmt = null;
		ResultSet rs = null;
		SingleExecSql ses = null;
		HashMap<String, String> infoMap = null;
		HashMap<String, String> parmMap = null;
		HashMap<String, String> colAliasMap = null;
		String coltype = null;
		String coldatatype = null;
		String colaliascd = null;
		String outcolcd = null;

		String disptype = null;
		int precision = 0;
		int displaysize = 0;
		int scale = 0;
		int colLen = 0;
		if (sql == null || sql.length() < MIN_SQL_LENGTH) {

			throw new DbException("SQL查询失败！！！");
		}
		try {
			String execSql = StrSqlUtils.getRsltInfoSql(sql, dateStr);
			parmMap = getParmMap(execSql);
			ses = sp.getExecSingleQuerySqlOfMap(execSql, parmMap);

			colAliasMap = getColCdMap(execSql);

			conn = ds.getConnection();
			pStmt = conn.prepareStatement(ses.getExecSql());
			DbUtils.fillStatement(pStmt, ses.getParmList());
			rs = pStmt.executeQuery();
			ResultSetMetaData metadata = rs.getMetaData();
			colLen = metadata.getColumnCount();
			for (int i = 1; i <= colLen; i++) {
				infoMap = new HashMap<String, String>();
				infoMap.put("colseq", new StringBuilder().append(i).toString());

				coldatatype = metadata.getColumnTypeName(i).toLowerCase();
				coltype = coldatatype;

				displaysize = metadata.getColumnDisplaySize(i);
				scale = 0;
				precision = 0;
				disptype = "3";

				if (ArrayUtils.contains(NUMBER_TYPES, coldatatype)) {
					coldatatype = "decimal";
					scale = metadata.getScale(i);
					precision = metadata.getPrecision(i);
					disptype = "2";
				} else if (ArrayUtils.contains(STRING_TYPES, coldatatype)) {
					precision = displaysize;
					disptype = "1";
				}

				colaliascd = metadata.getColumnName(i).toLowerCase();

				if (colAliasMap.containsKey(colaliascd)) {
					outcolcd = colAliasMap.get(colaliascd);
				} else {
					outcolcd = colaliascd;
				}
				infoMap.put("colaliascd", colaliascd);
				infoMap.put("outcolcd", outcolcd);
				infoMap.put("outcolname", colaliascd);
				infoMap.put("precision", new StringBuilder().append(precision)
						.toString());
				infoMap.put("scale", new StringBuilder().append(scale)
						.toString());
				infoMap.put("columnlabel", metadata.getColumnLabel(i));
				infoMap.put("displaysize", new StringBuilder()
						.append(displaysize).toString());
				infoMap.put("coldatatype", coldatatype);
				infoMap.put("coltype", coltype);
				infoMap.put("disptype", disptype);
				result.add(infoMap);

			}
			logger.info(new StringBuilder("SQL执行成功:").append(sql).append(" \n")
					.toString());
			return result;
		} catch (SQLException e) {
			logger.error(new StringBuilder("SQL执行失败:").append(sql).append("\n")
					.toString(), e);
			e.printStackTrace();
			throw new DbException(e.getMessage());
		} finally {
			DbUtils.close(rs);
			DbUtils.close(pStmt);
			DbUtils.close(conn);
		}

	}

	/**
	 * Ignores sqlList, searchMap and execNum and describes sql alone through the one-argument
	 * overload.
	 */
	public ArrayList getRsltMetaInfo(ArrayList sqlList, HashMap searchMap,
			String sql, Integer execNum) throws DbException {
		return getRsltMetaInfo(sql);
	}

	/**
	 * Maps each select-list output name to its source expression by plain string search: the text
	 * between the first lowercase "select " and the first " from " is split on every comma. For
	 * "select a.id as uid, name, b.code from t" the result is uid to a.id, name to name, and code
	 * to b.code. Matching is case-sensitive, so SELECT or FROM in capitals yields an empty map,
	 * and a comma inside a function call splits that expression into separate pieces.
	 */
	public HashMap getColCdMap(String sql) {
		HashMap colMap = new HashMap();
		int selIndex = sql.indexOf("select ");
		int fromIndex = sql.indexOf(" from ");
		String[] tmpMapStr = null;
		if ((selIndex >= 0) && (fromIndex > 0)) {
			String tmpSql = sql.substring(selIndex + 7, fromIndex);
			String[] tmpCols = StringUtils.split(tmpSql, ",");
			for (int i = 0; i < tmpCols.length; i++) {
				if (StringUtils.indexOf(tmpCols[i], " as ") > 0)
					tmpMapStr = tmpCols[i].split(" as ");
				else {
					// Without " as ", the piece is split on whitespace, so "a.id uid" still maps
					// uid to a.id. The last token is always the key.
					tmpMapStr = StringUtils.split(tmpCols[i]);
				}
				String key = tmpMapStr[(tmpMapStr.length - 1)].trim();
				if (tmpMapStr.length > 1) {
					colMap.put(key, tmpMapStr[0].trim());
				} else {
					// A lone qualified name such as b.code is keyed by the part after the first
					// dot; an unqualified name maps to itself.
					int k = StringUtils.indexOf(key, ".");
					if (k > 0)
						colMap.put(key.substring(k + 1), key);
					else {
						colMap.put(key, key);
					}
				}
			}
		}
		return colMap;
	}

	/**
	 * 执行SQL list (分页查询)
	 * 
	 * @param sqlList
	 *            SQL List
	 * @param searchMap
	 *            参数表
	 * @param pageNum
	 *            页号
	 * @param pagerecnum
	 *            每页记录数
	 * @return 结果结合
	 * @throws DbException
	 */
	public ArrayList queryList(ArrayList sqlList, HashMap searchMap,
			String pageNum, String pagerecnum, String isFastQry)
			throws DbException {
		// The returned list mixes element types. When pageNum trims to "1" and isFastQry is "0", a
		// total-count string is added first, followed by the page's row maps, so callers must know
		// which mode they requested before reading element 0. The count runs on the unpaged SQL.
		Connection conn = null;
		SingleExecSql ses = null;
		ArrayList rsltList = new ArrayList(11);
		String mainSql = null;
		String pageMainSql = null;
		try {
			conn = ds.getConnection();
			conn.setAutoCommit(true);
			Iterator iter = sqlList.iterator();
			while (iter.hasNext()) {
				T02_tp_exec_qry exec_qry = (T02_tp_exec_qry) iter.next();
				if (exec_qry.getIsmainquery().equals("1")) {
					mainSql = exec_qry.getExecsql();
					pageMainSql = getPageSql(mainSql, pageNum, pagerecnum);
					// For example, pageNum " 1 " with isFastQry "0" adds the count; pageNum "2",
					// or isFastQry "1", skips it and the list starts with rows.
					if ((StringUtils.trimToEmpty(pageNum).equals("1"))
							&& (StringUtils.equals(isFastQry, "0"))) {
						ses = sp.getExecSingleQuerySqlOfMap(mainSql, searchMap);
						String totalNum = bdu.getTotalRec(conn, ses);
						rsltList.add(totalNum);
					}
					ses = sp.getExecSingleQuerySqlOfMap(pageMainSql, searchMap);
					rsltList.addAll(bdu.getListOfMap(conn, ses));
				} else {
					ses = sp.getExecSingleQuerySqlOfMap(exec_qry.getExecsql(),
							searchMap);
					bdu.execSingleUpdateSql(conn, ses);
				}
			}
			return rsltList;
		} catch (SQLException e) {
			e.printStackTrace();
			throw new DbException(e.getMessage());
		} finally {
			DbUtils.close(conn);
		}
	}

	/**
	 * 执行SQL list
	 * 
	 * @param sqlList
	 *            SQL List
	 * @param searchMap
	 *            参数表
	 * @return 结果结合
	 * @throws DbException
	 */
	public ArrayList queryList(ArrayList sqlList, HashMap searchMap,
			int beginRecNum, int endRecNum) throws DbException {
		// Returns the rows of the last main query, or null if the list has none. The bounds go
		// straight to the abstract getPageSql.
		Connection conn = null;
		SingleExecSql ses = null;
		ArrayList rsltList = null;
		String mainSql = null;
		try {
			conn = ds.getConnection();
			conn.setAutoCommit(true);
			Iterator iter = sqlList.iterator();
			while (iter.hasNext()) {
				T02_tp_exec_qry exec_qry = (T02_tp_exec_qry) iter.next();
				if (exec_qry.getIsmainquery().equals("1")) {
					mainSql = getPageSql(exec_qry.getExecsql(), beginRecNum,
							endRecNum);
					ses = sp.getExecSingleQuerySqlOfMap(mainSql, searchMap);
					rsltList = bdu.getListOfMap(conn, ses);
				} else {
					ses = sp.getExecSingleQuerySqlOfMap(exec_qry.getExecsql(),
							searchMap);
					bdu.execSingleUpdateSql(conn, ses);
				}
			}
			return rsltList;
		} catch (SQLException e) {
			e.printStackTrace();
			throw new DbException(e.getMessage());
		} finally {
			DbUtils.close(conn);
		}
	}

	/**
	 * 执行SQL list
	 * 
	 * @param mainSql
	 *            SQL List
	 * @param searchMap
	 *            参数表
	 * @param pageNum
	 *            页号
	 * @param pagerecnum
	 *            每页记录数
	 * @param newsearchflag
	 *            是否重新查询总记录数
	 * @return 结果结合
	 * @throws DbException
	 */
	public ArrayList queryList(String mainSql, HashMap searchMap,
			String pageNum, String pagerecnum, int newsearchflag)
			throws DbException {
		// Element 0 is always a count string, "0" unless newsearchflag is 1, followed by the page
		// rows. Because the slot is always present, callers can skip a recount on later pages and
		// still read rows from index 1.
		Connection conn = null;
		SingleExecSql ses = null;
		ArrayList rsltList = new ArrayList(11);
		String pageMainSql = null;
		try {
			conn = ds.getConnection();
			pageMainSql = getPageSql(mainSql, pageNum, pagerecnum);
			ses = sp.getExecSingleQuerySqlOfMap(mainSql, searchMap);
			String totalNum = "0";
			if (newsearchflag == 1) {
				totalNum = bdu.getTotalRec(conn, ses);
			}
			rsltList.add(totalNum);
			// Parameters are resolved again for the paged text, because the SingleExecSql built
			// for the count holds the unpaged SQL.
			ses = sp.getExecSingleQuerySqlOfMap(pageMainSql, searchMap);
			rsltList.addAll(bdu.getListOfMap(conn, ses));
		} catch (SQLException e) {
			e.printStackTrace();
			throw new DbException(e.getMessage());
		} finally {
			DbUtils.close(conn);
		}
		return rsltList;
	}

	/**
	 * 执行SQL 返回bean list
	 * 
	 * @param mainSql
	 *            SQL List
	 * @param searchMap
	 *            参数表
	 * @param pageNum
	 *            页号
	 * @param pagerecnum
	 *            每页记录数
	 * @param beanClassName
	 *            映射Bean名字
	 * @param isChgColToString
	 *            是否将类型转化为String
	 * @return 结果结合
	 * @throws DbException
	 */
	public ArrayList queryListOfBean(String mainSql, HashMap searchMap,
			String pageNum, String pagerecnum, String beanClassName,
			boolean isChgColToString) throws DbException {
		// Each row of the requested page is mapped by bdu.getListOfBean to an instance of the
		// class named beanClassName. No count is added, so the list holds only beans.
		Connection conn = null;
		SingleExecSql ses = null;
		ArrayList rsltList = new ArrayList(11);
		String pageMainSql = null;
		try {
			conn = ds.getConnection();
			pageMainSql = getPageSql(mainSql, pageNum, pagerecnum);
			ses = sp.getExecSingleQuerySqlOfMap(pageMainSql, searchMap);
			rsltList.addAll(bdu.getListOfBean(conn, ses, beanClassName));
		} catch (SQLException e) {
			e.printStackTrace();
			throw new DbException(e.getMessage());
		} finally {
			DbUtils.close(conn);
		}
		return rsltList;
	}

	/**
	 * 执行SQL list
	 * 
	 * @param mainSql
	 *            SQL List
	 * @param searchMap
	 *            参数表
	 * @return 结果结合
	 * @throws DbException
	 */
	public ArrayList queryList(String mainSql, HashMap searchMap)
			throws DbException {
		// Unpaged: the presized list is replaced by the list bdu returns, so every fetched row is
		// included.
		Connection conn = null;
		SingleExecSql ses = null;
		ArrayList rsltList = new ArrayList(11);
		try {
			conn = ds.getConnection();
			ses = sp.getExecSingleQuerySqlOfMap(mainSql, searchMap);
			rsltList = bdu.getListOfMap(conn, ses);
		} catch (SQLException e) {
			e.printStackTrace();
			throw new DbException(e.getMessage());
		} finally {
			DbUtils.close(conn);
		}
		return rsltList;
	}

	/**
	 * 执行SQL list
	 * 
	 * @param mainSql
	 *            SQL List
	 * @param searchMap
	 *            参数表
	 * @param pagerecnum
	 *            每页记录数
	 * @return 结果结合
	 * @throws DbException
	 */
	public ArrayList querySingleColList(String mainSql, HashMap searchMap,
			String pagerecnum) throws DbException {
		// Returns only the first column of each row through getListOfFirstCol. pagerecnum is
		// passed as its last argument, with 20 used when pagerecnum is missing or not a number.
		Connection conn = null;
		SingleExecSql ses = null;
		ArrayList rsltList = new ArrayList(200);
		try {
			conn = ds.getConnection();
			ses = sp.getExecSingleQuerySqlOfMap(mainSql, searchMap);
			rsltList.addAll(bdu.getListOfFirstCol(conn, ses.getExecSql(),
					ses.getParmList(), true,
					NumberUtils.toInt(pagerecnum, 20)));
		} catch (SQLException e) {
			e.printStackTrace();
			throw new DbException(e.getMessage());
		} finally {
			DbUtils.close(conn);
		}
		return rsltList;
	}

	/**
	 * 执行SQL list
	 * 
	 * @param mainSql
	 *            SQL List
	 * @param searchMap
	 *            参数表
	 * @param totalRows
	 *            总行数
	 * @return 结果结合
	 * @throws DbException
	 */
	public ArrayList queryList(String mainSql, HashMap searchMap,
			String pageNum, String pagerecnum, String totalRows)
			throws DbException {
		// Always recomputes the total on the unpaged SQL and puts it at index 0, before the page
		// rows.
		Connection conn = null;
		SingleExecSql ses = null;
		ArrayList rsltList = new ArrayList(11);
		String pageMainSql = null;
		try {
			conn = ds.getConnection();
			pageMainSql = getPageSql(mainSql, pageNum, pagerecnum);
			ses = sp.getExecSingleQuerySqlOfMap(mainSql, searchMap);
			String totalNum = bdu.getTotalRec(conn, ses);
			rsltList.add(totalNum);
			ses = sp.getExecSingleQuerySqlOfMap(pageMainSql, searchMap);
			rsltList.addAll(bdu.getListOfMap(conn, ses));
		} catch (SQLException e) {
			e.printStackTrace();
			throw new DbException(e.getMessage());
		} finally {
			DbUtils.close(conn);
		}
		return rsltList;
	}

	/**
	 * sort_cond is merged into the main query by StrSqlUtils.addOrderBy, and that ordered text is
	 * what getPageSql wraps. Returns the rows of the last main query, or null if the list has
	 * none.
	 */
	public ArrayList querySortList(ArrayList sqlList, HashMap searchMap,
			String[] sort_cond, int beginRecNum, int endRecNum)
			throws DbException {
		Connection conn = null;
		SingleExecSql ses = null;
		ArrayList rsltList = null;
		String mainSql = null;
		try {
			conn = ds.getConnection();
			conn.setAutoCommit(true);
			Iterator iter = sqlList.iterator();
			while (iter.hasNext()) {
				T02_tp_exec_qry exec_qry = (T02_tp_exec_qry) iter.next();
				if (exec_qry.getIsmainquery().equals("1")) {
					mainSql = getPageSql(StrSqlUtils.addOrderBy(
							exec_qry.getExecsql(), sort_cond), beginRecNum,
							endRecNum);
					ses = sp.getExecSingleQuerySqlOfMap(mainSql, searchMap);
					rsltList = bdu.getListOfMap(conn, ses);
				} else {
					ses = sp.getExecSingleQuerySqlOfMap(exec_qry.getExecsql(),
							searchMap);
					bdu.execSingleUpdateSql(conn, ses);
				}
			}
			return rsltList;
		} catch (SQLException e) {
			e.printStackTrace();
			throw new DbException(e.getMessage());
		} finally {
			DbUtils.close(conn);
		}
	}

	/**
	 * Page-number version: rows from every main query are appended to one list, and no count is
	 * added.
	 */
	public ArrayList querySortList(ArrayList sqlList, HashMap searchMap,
			String[] sort_cond, String pageNum, String pagerecnum)
			throws DbException {
		Connection conn = null;
		SingleExecSql ses = null;
		ArrayList rsltList = new ArrayList(11);
		String mainSql = null;
		String pageMainSql = null;
		try {
			conn = ds.getConnection();
			conn.setAutoCommit(true);
			Iterator iter = sqlList.iterator();
			while (iter.hasNext()) {
				T02_tp_exec_qry exec_qry = (T02_tp_exec_qry) iter.next();
				if (exec_qry.getIsmainquery().equals("1")) {
					mainSql = StrSqlUtils.addOrderBy(exec_qry.getExecsql(),
							sort_cond);
					pageMainSql = getPageSql(mainSql, pageNum, pagerecnum);
					ses = sp.getExecSingleQuerySqlOfMap(pageMainSql, searchMap);
					rsltList.addAll(bdu.getListOfMap(conn, ses));
				} else {
					ses = sp.getExecSingleQuerySqlOfMap(exec_qry.getExecsql(),
							searchMap);
					bdu.execSingleUpdateSql(conn, ses);
				}
			}
			return rsltList;
		} catch (SQLException e) {
			e.printStackTrace();
			throw new DbException(e.getMessage());
		} finally {
			DbUtils.close(conn);
		}
	}

	/**
	 * When isCount is "1", the count of sqlStr goes to index 0; otherwise the list holds only
	 * rows. The count runs before addOrderBy, so sort_cond never enters the count query.
	 */
	public ArrayList querySortList(String sqlStr, HashMap searchMap,
			String[] sort_cond, String pageNum, String pagerecnum, String isCount)
			throws DbException {
		Connection conn = null;
		SingleExecSql ses = null;
		ArrayList rsltList = new ArrayList(11);
		String mainSql = null;
		String pageMainSql = null;
		try {
			conn = ds.getConnection();
			if (StringUtils.equals(isCount, "1")) {
				ses = sp.getExecSingleQuerySqlOfMap(sqlStr, searchMap);
				String totalNum = bdu.getTotalRec(conn, ses);
				rsltList.add(totalNum);
			}
			mainSql = StrSqlUtils.addOrderBy(sqlStr, sort_cond);
			pageMainSql = getPageSql(mainSql, pageNum, pagerecnum);
			ses = sp.getExecSingleQuerySqlOfMap(pageMainSql, searchMap);
			rsltList.addAll(bdu.getListOfMap(conn, ses));
		} catch (SQLException e) {
			e.printStackTrace();
			throw new DbException(e.getMessage());
		} finally {
			DbUtils.close(conn);
		}
		return rsltList;
	}

	/**
	 * 执行分组SQL list
	 * 
	 * @param sqlList
	 *            分组SQL list
	 * @param searchMap
	 *            参数表
	 * @param gcb
	 *            分组条件Bean
	 * @return 结果结合
	 * @throws DbException
	 */
	public ArrayList queryGroupList(ArrayList sqlList, HashMap searchMap,
			GroupCondBean gcb) throws DbException {
		// The grouped SQL is built from ses.getExecSql(), the already-resolved text, and runs with
		// the same parameter list, so addGroup has to keep the placeholders in their original
		// order. When gcb's is_count_all is "1", the totals query (addGroup with isCount true)
		// runs next, and its rows, capped by GROUP_MAX_QRY_REC, are appended after the group rows.
		// getIs_count_all must not return null, since equals is called on it.
		Connection conn = null;
		SingleExecSql ses = null;
		ArrayList rsltList = new ArrayList(16);
		String groupSql = null;
		String totalSql = null;
		try {
			conn = ds.getConnection();
			conn.setAutoCommit(true);
			Iterator iter = sqlList.iterator();
			while (iter.hasNext()) {
				T02_tp_exec_qry exec_qry = (T02_tp_exec_qry) iter.next();
				if (exec_qry.getIsmainquery().equals("1")) {
					ses = sp.getExecSingleQuerySqlOfMap(exec_qry.getExecsql(),
							searchMap);
					groupSql = addGroup(ses.getExecSql(), gcb, false);
					rsltList.addAll(bdu.getListOfMap(conn, groupSql,
							ses.getParmList(), true));
					if (gcb.getIs_count_all().equals("1")) {
						totalSql = addGroup(ses.getExecSql(), gcb, true);
						rsltList.addAll(bdu.getListOfMap(conn, totalSql,
								ses.getParmList(), true, GROUP_MAX_QRY_REC));
					}
				} else {
					ses = sp.getExecSingleQuerySqlOfMap(exec_qry.getExecsql(),
							searchMap);
					bdu.execSingleUpdateSql(conn, ses);
				}
			}
			return rsltList;
		} catch (SQLException e) {
			e.printStackTrace();
			throw new DbException(e.getMessage());
		} finally {
			DbUtils.close(conn);
		}
	}

	/**
	 * 执行抽样分组SQL list
	 * 
	 * @param sqlList
	 *            SQLlist
	 * @param inputVoMap
	 *            参数表
	 * @param sort_cond
	 *            排序条件
	 * @param eb
	 *            抽样Bean
	 * @return
	 * @throws DbException
	 */
	public ArrayList querySampList(ArrayList sqlList, HashMap inputVoMap,
			String[] sort_cond, ExampleBean eb) throws DbException {
		// Counts the main query first. A count of 0, or non-numeric count text, returns at once
		// with the list built so far, which is null if no main query has run, and later entries in
		// sqlList are not executed. Otherwise the ExampleBean receives the total through
		// setTotalRecNum, then setinitVal, and the sorted SQL is sampled with the flag true.
		Connection conn = null;
		SingleExecSql ses = null;
		ArrayList rsltList = null;
		try {
			conn = ds.getConnection();
			conn.setAutoCommit(true);
			Iterator iter = sqlList.iterator();
			while (iter.hasNext()) {
				T02_tp_exec_qry exec_qry = (T02_tp_exec_qry) iter.next();
				if (exec_qry.getIsmainquery().equals("1")) {
					ses = sp.getExecSingleQuerySqlOfMap(exec_qry.getExecsql(),
							inputVoMap);
					String totalNum = bdu.getTotalRec(conn, ses);
					int recNum = NumberUtils.toInt(totalNum, 0);
					if (recNum == 0) {
						return rsltList;
					}

					eb.setTotalRecNum(recNum);
					eb.setinitVal();
					String mainSql = StrSqlUtils.addOrderBy(
							exec_qry.getExecsql(), sort_cond);
					ses = sp.getExecSingleQuerySqlOfMap(mainSql, inputVoMap);
					rsltList = bdu.getSampListOfMap(conn, ses, eb, true);
				} else {
					ses = sp.getExecSingleQuerySqlOfMap(exec_qry.getExecsql(),
							inputVoMap);
					bdu.execSingleUpdateSql(conn, ses);
				}
			}
			return rsltList;
		} catch (SQLException e) {
			e.printStackTrace();
			throw new DbException(e.getMessage());
		} finally {
			DbUtils.close(conn);
		}
	}

	/**
	 * Returns the value bdu.getBolbValue reads for the last main query, or null when the list has
	 * none. The other entries run as updates at their place in the list.
	 */
	public String getBolbValue(ArrayList sqlList, HashMap searchMap)
			throws DbException {
		Connection conn = null;
		SingleExecSql ses = null;
		String rslt = null;
		try {
			conn = ds.getConnection();
			conn.setAutoCommit(true);
			Iterator iter = sqlList.iterator();
			while (iter.hasNext()) {
				T02_tp_exec_qry exec_qry = (T02_tp_exec_qry) iter.next();
				if (exec_qry.getIsmainquery().equals("1")) {
					ses = sp.getExecSingleQuerySqlOfMap(exec_qry.getExecsql(),
							searchMap);
					rslt = bdu.getBolbValue(conn, ses.getExecSql(),
							ses.getParmList());
				} else {
					ses = sp.getExecSingleQuerySqlOfMap(exec_qry.getExecsql(),
							searchMap);
					bdu.execSingleUpdateSql(conn, ses);
				}
			}
			return rslt;
		} catch (SQLException e) {
			e.printStackTrace();
			throw new DbException(e.getMessage());
		} finally {
			DbUtils.close(conn);
		}
	}

	/**
	 * Dialect hook that returns an empty string here.
	 */
	public String getDbStrChg() {
		return "";
	}

	@SuppressWarnings("unused")
	public ArrayList querySampList(String sqlStr, HashMap inputVoMap,
			String[] sort_cond, ExampleBean eb) throws DbException {
		// Single-statement sampling with the flag false. It returns null when the count is 0 or
		// not numeric.
		Connection conn = null;
		SingleExecSql ses = null;
		ArrayList rsltList = null;
		try {
			conn = ds.getConnection();
			ses = sp.getExecSingleQuerySqlOfMap(sqlStr, inputVoMap);
			String totalNum = bdu.getTotalRec(conn, ses);
			int recNum = NumberUtils.toInt(totalNum, 0);
			if (recNum == 0) {
				return rsltList;
			}

			eb.setTotalRecNum(recNum);
			eb.setinitVal();
			String mainSql = StrSqlUtils.addOrderBy(sqlStr, sort_cond);
			ses = sp.getExecSingleQuerySqlOfMap(mainSql, inputVoMap);
			rsltList = bdu.getSampListOfMap(conn, ses, eb, false);
		} catch (SQLException e) {
			e.printStackTrace();
			throw new DbException(e.getMessage());
		} finally {
			DbUtils.close(conn);
		}
		return rsltList;
	}

	/**
	 * Same count-then-sample flow as the overload above, but it calls the three-argument
	 * getSampListOfMap.
	 */
	public ArrayList querySampList(String sqlStr, HashMap inputVoMap,
			String[] sort_cond, ExampleBean eb, boolean isTransdate)
			throws DbException {
		Connection conn = null;
		SingleExecSql ses = null;
		ArrayList rsltList = null;
		try {
			conn = ds.getConnection();
			ses = sp.getExecSingleQuerySqlOfMap(sqlStr, inputVoMap);
			String totalNum = bdu.getTotalRec(conn, ses);
			int recNum = NumberUtils.toInt(totalNum, 0);
			if (recNum == 0) {
				return rsltList;
			}

			eb.setTotalRecNum(recNum);
			eb.setinitVal();
			String mainSql = StrSqlUtils.addOrderBy(sqlStr, sort_cond);
			ses = sp.getExecSingleQuerySqlOfMap(mainSql, inputVoMap);
			rsltList = bdu.getSampListOfMap(conn, ses, eb);
		} catch (SQLException e) {
			e.printStackTrace();
			throw new DbException(e.getMessage());
		} finally {
			DbUtils.close(conn);
		}
		return rsltList;
	}

	/**
	 * Receives the resolved main SQL, with isCount false for the grouped rows and true for the
	 * totals query in queryGroupList. The returned SQL is run with the original parameter list.
	 */
	protected abstract String addGroup(String sql, GroupCondBean gcb,
			boolean isCount);

	/**
	 * Callers pass 1-based inclusive row numbers, for example 41 and 60 for page 3 of 20 from the
	 * page-number overload. A begin of 0 can arrive when the page number is missing or 0.
	 */
	protected abstract String getPageSql(String sql, int beginRecNum,
			int endRecNum) throws DbException;

	protected String getPageSql(String sql, String pageNum, String pagerecnum)
			throws DbException {
		// A non-numeric or missing page number or page size becomes 0.
		int intPageNum = NumberUtils.toInt(pageNum, 0);
		int intPageRecNum = NumberUtils.toInt(pagerecnum, 0);
		// Worked example: pageNum "3" with pagerecnum "20" gives beginRec 20*2+1 = 41 and endRec
		// 60. With pageNum "0", beginRec is 20*(-1)+1 = -19, clamped to 0, and endRec 0 falls back
		// to the smaller of the page size and DEFAULT_MAX_QRY_REC.
		int beginRec = intPageRecNum * (intPageNum - 1) + 1;
		int endRec = intPageRecNum * intPageNum;
		beginRec = beginRec < 0 ? 0 : beginRec;
		endRec = (endRec <= 0) ? (intPageRecNum < DEFAULT_MAX_QRY_REC ? intPageRecNum : DEFAULT_MAX_QRY_REC)
				: endRec;

		// Only this overload passes the SQL through StrSqlUtils.clearSql; calls that go straight
		// to the int overload hand their SQL over unchanged.
		return getPageSql(StrSqlUtils.clearSql(sql), beginRec, endRec);
	}

	/**
	 * getRsltMetaInfo passes whatever this returns to sp, so a subclass override is where
	 * parameter values for metadata probing come from.
	 */
	protected HashMap getParmMap(String strSql) {
		return null;
	}

	/**
	 * Lists tables and views through DatabaseMetaData.getTables. An empty type means both TABLE
	 * and VIEW. A non-empty tableName becomes an upper-cased %NAME% pattern, so "ord" matches
	 * ORDERS and TB_ORD_X; an empty name passes null. The schema defaults to the connection's user
	 * name in upper case.
	 */
	public ArrayList<T01_mt_property> getDbTableList(String tableName,
			String type, String tabschema) throws DbException {
		ArrayList<T01_mt_property> retList = new ArrayList<T01_mt_property>();
		Connection conn = null;
		ResultSet rs = null;
		String username = "";
		try {
			String[] types = null;
			if ((type == null) || (type.length() == 0)) {
				types = new String[] { "TABLE", "VIEW" };
			} else {
				types = new String[] { type };
			}
			if ((tableName != null) && (tableName.length() > 0)) {
				tableName = new StringBuilder().append("%")
						.append(tableName.toUpperCase()).append("%").toString();
			} else {
				tableName = null;
			}
			conn = ds.getConnection();
			if (StringUtils.isEmpty(tabschema))
				username = conn.getMetaData().getUserName().toUpperCase();
			else {
				username = tabschema.toUpperCase();
			}

			rs = conn.getMetaData()
					.getTables(null, username, tableName, types);
			while (rs.next()) {
				T01_mt_property tab = new T01_mt_property();
				tab.setTableename(rs.getString("TABLE_NAME"));
				String name = rs.getString("REMARKS");
				// A remark that is empty or longer than 32 characters is replaced by the table
				// name for tablecname, while des still receives the raw REMARKS, null included.
				if ((name == null) || (name.length() == 0)
						|| (name.length() > 32)) {
					name = tab.getTableename();
				}
				tab.setTablecname(name);
				tab.setTabschema(rs.getString("TABLE_SCHEM"));
				// objtype is "1" for views and "2" for every other table type.
				if (StringUtils.equals("VIEW", rs.getString("TABLE_TYPE")))
					tab.setObjtype("1");
				else {
					tab.setObjtype("2");
				}
				tab.setDes(rs.getString("REMARKS"));

				retList.add(tab);
			}

			return retList;
		} catch (SQLException ex) {
			ex.printStackTrace();
			throw new DbException(ex.getMessage());
		} finally {
			DbUtils.close(rs);
			DbUtils.close(conn);
		}
	}

	@SuppressWarnings("unused")
	public ArrayList<T01_mt_col_pro> getTableColumnList(String tableName,
			String schemapattern) throws DbException {
		// Builds one T01_mt_col_pro per column from DatabaseMetaData.getColumns. Primary-key
		// columns get ispk "1" through an exact name lookup in the map from getPrimaryKeys, which
		// runs first on its own connection. The schema defaults to the upper-cased user name, and
		// the table name is upper-cased before the lookup.
		ArrayList<T01_mt_col_pro> colList = new ArrayList<T01_mt_col_pro>();
		ResultSet rs = null;
		Connection conn = null;
		String schemaPattern = "";
		HashMap<String, HashMap<String, String>> primaryMap = null;
		try {
			primaryMap = getPrimaryKeys(tableName, schemapattern);
			conn = ds.getConnection();
			if (StringUtils.isEmpty(schemapattern))
				schemaPattern = conn.getMetaData().getUserName().toUpperCase();
			else
				schemaPattern = schemapattern.toUpperCase();
			rs = conn.getMetaData().getColumns(null, schemaPattern,
					tableName.toUpperCase(), null);

			while (rs.next()) {
				T01_mt_col_pro dbcolumn = new T01_mt_col_pro();

				String remarks = StringUtils.trimToEmpty(rs.getString("REMARKS"));
				String colename = rs.getString("COLUMN_NAME");

				if (StringUtils.isEmpty(remarks)) {
					dbcolumn.setColcname(rs.getString("COLUMN_NAME"));
				} else {
					// Remark cleanup: asterisks are removed, then ASCII and full-width
					// parentheses, ASCII and full-width commas, and all whitespace. A result 32
					// characters or longer goes through InterceptString.splitString with 32. For
					// example, "Order No. (main)" becomes "OrderNo.main", and the cleaned text is
					// also stored as des.
					if (remarks.contains("*"))
						remarks = remarks.replaceAll("\\*", "");
					remarks = remarks
							.replaceAll(
									"\\(|\\)|\\（|\\）|,|，|\\s|\\s*",
									"");
					if (remarks.length() >= 32)
						remarks = InterceptString.splitString(remarks, 32);
					dbcolumn.setColcname(remarks);
				}
				dbcolumn.setColename(colename);
				dbcolumn.setColexpress(colename);
				dbcolumn.setColtype(rs.getString("TYPE_NAME"));
				// ORDINAL_POSITION is read as a string and parsed by new Integer, so a non-numeric
				// value throws NumberFormatException, which the SQLException handler does not
				// catch.
				dbcolumn.setDispseq(new Integer(rs.getString("ORDINAL_POSITION")));
				dbcolumn.setFlag("1");
				dbcolumn.setDes(remarks);
				dbcolumn.setDisptype(getDataType(rs.getString("TYPE_NAME")));

				// A null or non-numeric DECIMAL_DIGITS becomes "0" through NumberUtils.toInt.
				dbcolumn.setColscale(new StringBuilder().append(
						NumberUtils.toInt(rs.getString("DECIMAL_DIGITS")))
						.toString());
				dbcolumn.setColprecision(rs.getString("COLUMN_SIZE"));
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
			DbUtils.close(conn);
		}
	}

	@SuppressWarnings("unused")
	public HashMap<String, HashMap<String, String>> getPrimaryKeys(
			String tablename, String schemapattern) throws DbException {
		// Keys are column names exactly as the driver reports them, each mapped to six key
		// attributes under lowercase names. A column name that appears twice keeps only its last
		// row.
		HashMap<String, HashMap<String, String>> rsltMap = new HashMap<String, HashMap<String, String>>();
		ResultSet rs = null;
		Connection conn = null;
		String schemaPattern = "";
		try {
			conn = ds.getConnection();
			if (StringUtils.isEmpty(schemapattern)) {
				schemaPattern = conn.getMetaData().getUserName().toUpperCase();
			} else {
				schemaPattern = schemapattern.toUpperCase();
			}
			rs = conn.getMetaData().getPrimaryKeys(null, schemaPattern,
					tablename.toUpperCase());
			while (rs.next()) {
				HashMap<String, String> tmpMap = new HashMap<String, String>();
				tmpMap.put("table_cat", rs.getString("TABLE_CAT"));
				tmpMap.put("table_schem", rs.getString("TABLE_SCHEM"));
				tmpMap.put("table_name", rs.getString("TABLE_NAME"));
				tmpMap.put("column_name", rs.getString("COLUMN_NAME"));
				tmpMap.put("key_seq", rs.getString("KEY_SEQ"));
				tmpMap.put("pk_name", rs.getString("PK_NAME"));
				rsltMap.put(rs.getString("COLUMN_NAME"), tmpMap);
			}
			return rsltMap;
		} catch (SQLException e) {
			e.printStackTrace();
			throw new DbException(e.getMessage());
		} finally {
			DbUtils.close(rs);
			DbUtils.close(conn);
		}
	}
	
	public List<PrimaryKey> getPrimaryKeys(String catalog, String schema,
			String tableName) throws DbException {
		// Unlike the map overload, a blank schema is passed as null, which JDBC treats as not
		// narrowing by schema. catalog, schema and tableName are copied from the arguments into
		// each PrimaryKey, not read from the rows, and tableName is upper-cased only for the
		// lookup.
		List<PrimaryKey> result = new ArrayList<PrimaryKey>();
		Connection conn = null;
		ResultSet rs = null;
		try {
			conn = ds.getConnection();
			// A null or closed connection yields an empty list instead of an error; finally still
			// closes what was opened.
			if (conn == null || conn.isClosed()) {
				return result;
			}
			DatabaseMetaData metaData = conn.getMetaData();
			// 获得主键信息
			if (StringUtils.isBlank(schema)) {
				rs = metaData.getPrimaryKeys(catalog, null,
						tableName.toUpperCase());
			} else {
				rs = metaData.getPrimaryKeys(catalog, schema,
						tableName.toUpperCase());
			}
			while (rs.next()) {
				PrimaryKey primaryKey = new PrimaryKey();
				primaryKey.setCatalog(catalog);
				primaryKey.setSchema(schema);
				primaryKey.setTableName(tableName);
				primaryKey.setPrimaryKeyName(rs.getString("PK_NAME"));
				primaryKey.setColumnName(rs.getString("COLUMN_NAME"));
			    primaryKey.setSequence(rs.getShort("KEY_SEQ"));
				result.add(primaryKey);
			}
		} catch (SQLException e) {
			e.printStackTrace();
			throw new DbException(e.getMessage());
		} finally {
			DbUtils.close(rs);
			DbUtils.close(conn);
		}
		return result;
	}
	

	/**
	 * getIndexInfo is called with unique false, which returns indices regardless of uniqueness,
	 * and approximate true, which lets the driver report approximate values for CARDINALITY and
	 * PAGES. Schema handling and argument copying follow getPrimaryKeys(catalog, schema,
	 * tableName).
	 */
	public List<Index> getIndices(String catalog, String schema,
								  String tableName) throws DbException {
		List<Index> result = new ArrayList<Index>();
		Connection conn = null;
		ResultSet rs = null;
		try {
			conn = ds.getConnection();
			if (conn == null || conn.isClosed()) {
				return result;
			}
			DatabaseMetaData metaData = conn.getMetaData();
			// 获得索引信息
			if (StringUtils.isBlank(schema)) {
				rs = metaData.getIndexInfo(catalog, null,
						 tableName.toUpperCase(), false, true);
			} else {
				rs = metaData.getIndexInfo(catalog, schema,
						tableName.toUpperCase(), false, true);
			}
			while (rs.next()) {
				Index index = new Index();
				index.setCatalog(catalog);
				index.setSchema(schema);
				index.setTableName(tableName);
				index.setIndexName(rs.getString("INDEX_NAME"));
                index.setColumnName(rs.getString("COLUMN_NAME"));
                // Rows of type tableIndexStatistic are kept too. For them JDBC reports null index
                // and column names, and getShort and getInt turn SQL nulls into 0.
                index.setNonUnique(rs.getBoolean("NON_UNIQUE"));
                index.setIndexQualifier(rs.getString("INDEX_QUALIFIER"));
                index.setType(rs.getShort("TYPE"));
                index.setOrdinalPosition(rs.getShort("ORDINAL_POSITION"));
                index.setAscOrDesc(rs.getString("ASC_OR_DESC"));
                index.setCardinality(rs.getInt("CARDINALITY"));
                index.setPages(rs.getInt("PAGES"));
                index.setFilterConditon(rs.getString("FILTER_CONDITION"));

				result.add(index);
			}
		} catch (SQLException e) {
			e.printStackTrace();
			throw new DbException(e.getMessage());
		} finally {
			DbUtils.close(rs);
			DbUtils.close(conn);
		}
		return result;
	}

	/**
	 * The SQL must return columns labelled columnName, remarks, typeName, length and scale. The
	 * caller owns conn, which stays open; only the statement and result set are closed here.
	 */
	protected ArrayList getTableColumnList(Connection conn,
			String sql) throws DbException {
		ArrayList retList = new ArrayList();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement(sql);
			rs = ps.executeQuery();

			while (rs.next()) {
				T01_mt_col_pro dbcolumn = new T01_mt_col_pro();
				dbcolumn.setColexpress(rs.getString("columnName"));
				String name = rs.getString("remarks");
				// An empty or missing remark falls back to the column name, so colcname is never
				// null.
				if ((name == null) || (name.length() == 0)) {
					name = dbcolumn.getColexpress();
				}
				String typeName = rs.getString("typeName");
				String disptype = getDataType(typeName);

				String length = rs.getString("length");

				String scale = rs.getString("scale");

				dbcolumn.setColcname(name);
				dbcolumn.setColename(dbcolumn.getColexpress());
				dbcolumn.setColtype(typeName);
				dbcolumn.setLength(length);
				dbcolumn.setScale(scale);
				dbcolumn.setDisptype(disptype);
				retList.add(dbcolumn);
			}

			return retList;
		} catch (SQLException ex) {
			ex.printStackTrace();
			throw new DbException(ex.getMessage());
		} finally {
			DbUtils.close(rs);
			DbUtils.close(ps);
		}
	}

	/**
	 * Same contract and connection ownership as the protected getTableColumnList, but it reads no
	 * remarks and sets no display type.
	 */
	protected ArrayList getTableColumnDetail(Connection conn, String sql)
			throws DbException {
		ArrayList colList = new ArrayList();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement(sql);
			rs = ps.executeQuery();

			while (rs.next()) {
				T01_mt_col_pro dbcolumn = new T01_mt_col_pro();
				dbcolumn.setColexpress(rs.getString("columnName"));
				String typeName = rs.getString("typeName");

				String length = rs.getString("length");

				String scale = rs.getString("scale");
				dbcolumn.setColename(dbcolumn.getColexpress());
				dbcolumn.setColtype(typeName);
				dbcolumn.setLength(length);
				dbcolumn.setScale(scale);

				colList.add(dbcolumn);
			}
			return colList;
		} catch (SQLException ex) {
			ex.printStackTrace();
			throw new DbException(ex.getMessage());
		} finally {
			DbUtils.close(rs);
			DbUtils.close(ps);
		}
	}

	/**
	 * Returns null here; a dialect subclass can override it.
	 */
	public String getCreatetableSql(String tablename, String schemapattern)
			throws DbException {
		return null;
	}

	// 返回显示类型: 1 字符, 2 数值, 3 日期时间
	protected String getDataType(String typeName) {
		// A null typeName throws NullPointerException at toUpperCase. Any type starting with
		// TIMESTAMP, such as "TIMESTAMP(6)", gives "3", while a name outside the exact numeric
		// list, such as "NUMBER(10)" or "VARCHAR2", stays "1". getRsltMetaInfo uses "3" as its
		// fallback instead.
		String s = "1";
		if (!("TIME".equalsIgnoreCase(typeName))
				&& (!("TIMESTAMP".equalsIgnoreCase(typeName)))
				&& (!(typeName.toUpperCase().startsWith("TIMESTAMP")))
				&& (!("DATE".equalsIgnoreCase(typeName)))) {
			if (("BIGINT".equalsIgnoreCase(typeName))
					|| ("INTEGER".equalsIgnoreCase(typeName))
					|| ("FLOAT".equalsIgnoreCase(typeName))
					|| ("DOUBLE".equalsIgnoreCase(typeName))
					|| ("NUMERIC".equalsIgnoreCase(typeName))
					|| ("REAL".equalsIgnoreCase(typeName))
					|| ("SMALLINT".equalsIgnoreCase(typeName))
					|| ("TINYINT".equalsIgnoreCase(typeName))
					|| ("NUMBER".equalsIgnoreCase(typeName))
					|| ("DECIMAL".equalsIgnoreCase(typeName)))
				s = "2";
		} else
			s = "3";

		return s;
	}

	public BaseDbUtils getBdu() {
		return this.bdu;
	}

	public void setBdu(BaseDbUtils bdu) {
		this.bdu = bdu;
	}

	public DataSource getDs() {
		return this.ds;
	}

	public void setDs(DataSource ds) {
		this.ds = ds;
	}

	public SqlParse getSp() {
		return this.sp;
	}

	/**
	 * Returns the same sp field as getSp.
	 */
	public SqlParse getSqlParse() {
		return this.sp;
	}

	public void setSp(SqlParse sp) {
		this.sp = sp;
	}

	/**
	 * Returns null when ds is unset. The caller owns the returned connection and must close it.
	 */
	public Connection getConnection() throws DbException {
		try {
			if (this.ds == null)
				return null;
			return this.ds.getConnection();
		} catch (SQLException e) {
			e.printStackTrace();
			throw new DbException(e.getMessage());
		}
	}

	/**
	 * 插入执行日志
	 * 
	 * @param t05_md_exec_log
	 *            执行日志
	 * @return 插入记录数
	 */
	@SuppressWarnings("unused")
	private int insertT05_md_exec_log(T05_md_exec_log t05_md_exec_log) {
		// Writes one row on a connection from sqlMap's data source rather than ds, separate from
		// the query connection. SQLException and DbException are printed and swallowed, so a
		// logging error does not replace the caller's own result or exception. qrycond, accaddr,
		// issucc and errdes are trimmed to empty strings, and the returned count stays 0.
		int result = 0;
		Connection conn = null;
		String sql = "insert into t05_md_exec_log ( execsqlkey, tplakey, ndkey, qrycond, accaddr, begindtt, enddtt, recnum , issucc, errdes )  values (?,?,?,?,?,?,?,?,?,? ) ";
		ArrayList<Object> args = new ArrayList<Object>();
		args.add(t05_md_exec_log.getExecsqlkey());
		args.add(t05_md_exec_log.getTplakey());
		args.add(t05_md_exec_log.getNdkey());
		args.add(StringUtils.trimToEmpty(t05_md_exec_log.getQrycond()));
		args.add(StringUtils.trimToEmpty(t05_md_exec_log.getAccaddr()));
		args.add(t05_md_exec_log.getBegindtt());
		args.add(t05_md_exec_log.getEnddtt());
		args.add(t05_md_exec_log.getRecnum());
		args.add(StringUtils.trimToEmpty(t05_md_exec_log.getIssucc()));
		args.add(StringUtils.trimToEmpty(t05_md_exec_log.getErrdes()));
		try {
			conn = sqlMap.getDataSource().getConnection();
			bdu.execSingleUpdateSql(conn, sql, args);
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (DbException e) {
			e.printStackTrace();
		} finally {
			DbUtils.close(conn);
		}
		return result;
	}

	@Override
	public int getDatabaseTableCount(String tableSchema, String tableType,
			String tableName) throws DbException {
		// Counts the matching V_METADATA_TABLES rows by passing the filter SQL from
		// getTableMetaSql to getTotalRec. An empty schema defaults to the upper-cased user name.
		// Every exception, including NumberFormatException from parseInt and NullPointerException
		// when getConnection returns null, becomes a DbException carrying the original message.
		Connection conn = null;
		int result = 0;
		try {
			conn = getConnection();
			if (StringUtils.isEmpty(tableSchema)) {
				tableSchema = conn.getMetaData().getUserName().toUpperCase();
			}
			SingleExecSql ses = new SingleExecSql();
			ses.setExecSql(getTableMetaSql(tableSchema, tableType, tableName));
			result = Integer.parseInt(bdu.getTotalRec(conn, ses));
		} catch (Exception e) {
			e.printStackTrace();
			throw new DbException(e.getMessage());
		} finally {
			DbUtils.close(conn);
		}
		return result;
	}

	@Override
	public List<Map<String, String>> getDatabaseTables(String tableSchema,
			String tableType, String tableName, int start, int end)
			throws DbException {
		// Uses the same filter as getDatabaseTableCount, wrapped by the abstract getPageSql with
		// start and end and run without parameters. The two methods together give a paged
		// catalogue listing.
		Connection conn = null;
		List<Map<String, String>> result = null;
		try {
			conn = getConnection();
			if (StringUtils.isEmpty(tableSchema)) {
				tableSchema = conn.getMetaData().getUserName().toUpperCase();
			}
			String sql = getPageSql(
					getTableMetaSql(tableSchema, tableType, tableName), start,
					end);
			result = bdu.getListOfMap(conn, sql, null, false);
		} catch (Exception e) {
			e.printStackTrace();
			throw new DbException(e.getMessage());
		} finally {
			DbUtils.close(conn);
		}
		return result;
	}

	@Override
	public List<Map<String, String>> getTableColumns(String tableSchema,
			String tableName) throws DbException {
		Connection conn = null;
		List<Map<String, String>> result = null;
		// An empty table name throws DbException inside the try; the generic handler catches it
		// and rethrows a new DbException with the same message. Schema and name are compared with
		// = after escapeSql doubles single quotes, so case must match exactly. Because emptiness
		// was already checked, the table-name condition is always appended.
		StringBuffer sb = new StringBuffer(
				"SELECT * FROM V_METADATA_COLUMNS WHERE 1 > 0");
		try {
			if (StringUtils.isEmpty(tableName)) {
				throw new DbException("获取列元数据时, 表名不能为空!");
			}
			conn = getConnection();
			if (StringUtils.isEmpty(tableSchema)) {
				tableSchema = conn.getMetaData().getUserName().toUpperCase();
			}
			sb.append(" AND TABLE_SCHEMA='").append(StringEscapeUtils.escapeSql(tableSchema)).append("' ");
			if (StringUtils.isNotEmpty(tableName)) {
				sb.append(" AND TABLE_NAME = '").append(StringEscapeUtils.escapeSql(tableName)).append("' ");
			}
			sb.append(" ORDER BY TABLE_NAME, ORDINAL_POSITION");
			result = bdu.getListOfMap(conn, sb.toString(), null, false);
		} catch (Exception e) {
			e.printStackTrace();
			throw new DbException(e.getMessage());
		} finally {
			DbUtils.close(conn);
		}
		return result;
	}

	@Override
	public List<Map<String, String>> getTablePrimaryKeys(String tableSchema,
			String tableName) throws DbException {
		// Same schema and name filtering as getTableColumns, applied to V_METADATA_PRIMARYKEYS and
		// ordered by KEY_SEQ.
		Connection conn = null;
		List<Map<String, String>> result = null;
		StringBuffer sb = new StringBuffer(
				"SELECT * FROM V_METADATA_PRIMARYKEYS WHERE 1 > 0");
		try {
			if (StringUtils.isEmpty(tableName)) {
				throw new DbException("获取主键元数据时, 表名不能为空!");
			}
			conn = getConnection();
			if (StringUtils.isEmpty(tableSchema)) {
				tableSchema = conn.getMetaData().getUserName().toUpperCase();
			}
			sb.append(" AND TABLE_SCHEMA='").append(StringEscapeUtils.escapeSql(tableSchema)).append("' ");
			if (StringUtils.isNotEmpty(tableName)) {
				sb.append(" AND TABLE_NAME = '").append(StringEscapeUtils.escapeSql(tableName)).append("' ");
			}
			sb.append(" ORDER BY KEY_SEQ");
			result = bdu.getListOfMap(conn, sb.toString(), null, false);
		} catch (Exception e) {
			e.printStackTrace();
			throw new DbException(e.getMessage());
		} finally {
			DbUtils.close(conn);
		}
		return result;
	}

	@Override
	public List<Map<String, String>> getTableIndexes(String tableSchema,
			String tableName) throws DbException {
		// Same schema and name filtering as getTableColumns, applied to V_METADATA_INDEXES and
		// ordered by ORDINAL_POSITION.
		Connection conn = null;
		List<Map<String, String>> result = null;
		StringBuffer sb = new StringBuffer(
				"SELECT * FROM V_METADATA_INDEXES WHERE 1 > 0");
		try {
			if (StringUtils.isEmpty(tableName)) {
				throw new DbException("获取索引元数据时, 表名不能为空!");
			}
			conn = getConnection();
			if (StringUtils.isEmpty(tableSchema)) {
				tableSchema = conn.getMetaData().getUserName().toUpperCase();
			}
			sb.append(" AND TABLE_SCHEMA='").append(StringEscapeUtils.escapeSql(tableSchema)).append("' ");
			if (StringUtils.isNotEmpty(tableName)) {
				sb.append(" AND TABLE_NAME = '").append(StringEscapeUtils.escapeSql(tableName)).append("' ");
			}
			sb.append(" ORDER BY ORDINAL_POSITION");
			result = bdu.getListOfMap(conn, sb.toString(), null, false);
		} catch (Exception e) {
			e.printStackTrace();
			throw new DbException(e.getMessage());
		} finally {
			DbUtils.close(conn);
		}
		return result;
	}

	private String getTableMetaSql(String tableSchema, String tableType,
			String tableName) {
		// "WHERE 1 > 0" is always true, so every filter can begin with AND. Schema "APP", type
		// "TABLE" and name "ORD" give "... TABLE_SCHEMA='APP' AND TABLE_TYPE='TABLE' AND
		// TABLE_NAME LIKE '%ORD%' ORDER BY TABLE_TYPE, TABLE_NAME". An empty type or name drops
		// that condition, and a quote inside a value is doubled by escapeSql.
		StringBuffer sb = new StringBuffer(
				"SELECT * FROM V_METADATA_TABLES WHERE 1 > 0");
		sb.append(" AND TABLE_SCHEMA='").append(StringEscapeUtils.escapeSql(tableSchema)).append("' ");
		if (StringUtils.isNotEmpty(tableType)) {
			sb.append(" AND TABLE_TYPE='").append(StringEscapeUtils.escapeSql(tableType)).append("' ");
		}
		if (StringUtils.isNotEmpty(tableName)) {
			sb.append(" AND TABLE_NAME LIKE '%").append(StringEscapeUtils.escapeSql(tableName))
					.append("%' ");
		}
		sb.append(" ORDER BY TABLE_TYPE, TABLE_NAME");
		return sb.toString();
	}

	public ArrayList getQuerySqlList(ArrayList sqlList, HashMap searchMap) throws Exception{
		
		// Resolves every entry, main or not, into a SingleExecSql in list order without touching
		// the database, so callers can run or inspect the statements themselves. Any failure
		// becomes a plain Exception carrying only the message.
		SingleExecSql ses = null;
		ArrayList rsltList = new ArrayList(11);
		try {
			Iterator iter = sqlList.iterator();
			while (iter.hasNext()) {
				T02_tp_exec_qry exec_qry = (T02_tp_exec_qry) iter.next();
				if (exec_qry.getIsmainquery().equals("1")) {
					ses = sp.getExecSingleQuerySqlOfMap(exec_qry.getExecsql(),
							searchMap);
					rsltList.add(ses);
				} else {
					ses = sp.getExecSingleQuerySqlOfMap(exec_qry.getExecsql(),
							searchMap);
					rsltList.add(ses);
					
				}
			}
			return rsltList;
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e.getMessage());
		} 
	}

	/**
	 * Returns null here; a dialect subclass can override it.
	 */
	@Override
	public String getTrendGroupSql() throws Exception {
		return null;
	}
	
	public ArrayList queryRstGroupList(ArrayList sqlList, HashMap searchMap, GroupCondBean gcb, ArrayList rstColList) throws DbException{
		// Follows queryGroupList, but builds the grouped SQL through addRstGroup with rstColList,
		// never runs a totals query, and leaves auto-commit as the data source supplies it.
		Connection conn = null;
		SingleExecSql ses = null;
		ArrayList rsltList = new ArrayList(16);
		String groupSql = null;
		String totalSql = null;
		try {
			conn = ds.getConnection();
			Iterator iter = sqlList.iterator();
			while (iter.hasNext()) {
				T02_tp_exec_qry exec_qry = (T02_tp_exec_qry) iter.next();
				if (exec_qry.getIsmainquery().equals("1")) {
					ses = sp.getExecSingleQuerySqlOfMap(exec_qry.getExecsql(),
							searchMap);
					groupSql = addRstGroup(ses.getExecSql(), gcb, false, rstColList);
					rsltList.addAll(bdu.getListOfMap(conn, groupSql,
							ses.getParmList(), true));
				} else {
					ses = sp.getExecSingleQuerySqlOfMap(exec_qry.getExecsql(),
							searchMap);
					bdu.execSingleUpdateSql(conn, ses);
				}
			}
			return rsltList;
		} catch (SQLException e) {
			e.printStackTrace();
			throw new DbException(e.getMessage());
		} finally {
			DbUtils.close(conn);
		}
	}
	
	/**
	 * In this class it is called only with isCount false and the resolved main SQL. The returned
	 * text runs with the original parameter list, so placeholders must keep their order.
	 */
	protected abstract String addRstGroup(String sql, GroupCondBean gcb, boolean isCount, ArrayList rstColList);
}
