/*
 * Static JDBC helpers that run SQL on a connection the caller owns and closes. They cover queries
 * that turn each row into a map keyed by column name, counts, updates and batches, and text
 * rewriting for paging, row counting and template markers. For a page, executeQueryPage gets
 * dialect SQL from getPageSqlByConn, which picks a rewriter from the product name that
 * getDataBaseType reports. It runs that SQL through executeQuery or, when RSFLAG is "1", the
 * scrolling executeQueryByIndex, then trims extra rows to the window. String parameters pass
 * through interlize and string results through localize; several update paths roll back the whole
 * connection on failure before rethrowing.
 */
package com.privevel.common.database;

import com.privevel.common.db.common.DbException;
import com.privevel.common.db.common.DbUtils;
import com.privevel.common.db.common.I_SqlSingDef;
import com.privevel.common.database.dbfunc.DBfunc;
import com.privevel.common.database.dbfunc.DBfuncFactory;
import com.privevel.common.properties.SysConfig;
import com.privevel.common.util.DateUtils;
import com.privevel.common.util.StringUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 *
 * <p>
 *
 * Description:
 * 实现数据库的基础操作，包括查询，执行Insert，Update，Delete，各种数据库的分页方法，SQL语句的处理方法<br>
 * </p>
 */
public abstract class SQLExecuteBase implements I_SqlSingDef {

    /**
     * Charset name read once from the "database.charset" property when the class loads, and left
     * null if that lookup throws. Only the one-argument localize, executeQueryHash and
     * executeQuery_linkedhash read it. Other methods declare a local dbUseCode that hides this
     * field and take their charset from getDbUseCodeByConn instead.
     */
    private static String dbUseCode = null;

    static {
        dbUseCode = null;
        try {
            // A failure here is swallowed, so the class still loads and the charset stays null,
            // which makes localize(String) return text unchanged.
            dbUseCode = SysConfig.getProperty("database.charset");
        } catch (Exception e) {

        }
        // The logger must be set here rather than at its declaration. The later field declaration
        // has no initializer, so it does not reset this value, and every static method can log
        // from the first call.
        logger = Logger.getLogger("program");

    }


    /**
     * These product codes are what getDataBaseType returns and what getPageSqlByConn and
     * executeQueryTotalBySql compare against; an empty string means the product was not
     * recognised.
     */
    public static final String ORACLE = "ORACLE";

    public static final String DB2 = "DB2";

    public static final String INFORMIX = "INFORMIX";

    public static final String MYSQL = "MYSQL";

    public static final String SYBASE = "SYBASE";

    public static final String NCR = "NCR";

    public static final String SQLSERVER = "SQLSERVER";

    public static final String ACCESS = "ACCESS";

    private static Logger logger;

    /**
     * 公共方法<br>
     * a)<b>queryString</b>：根据SQL语句获取查询结果的第一列第一行，也就是默认查询出的字段只有一个<br>
     *
     * <p>
     * <b>JavaDoc:</b><br>
     * 根据SQL语句查询出第一列第一行，其他行不处理 <br>
     * </p>
     *
     * @param sql
     *            传入的SQL语句
     * @return 查询结果的String
     *
     */
    public static final String queryString(Connection conn, String sql)
            throws SQLException {
        // The result stays "" when the query returns no rows. If the first row's first column is
        // SQL NULL, getString gives null, so callers can receive null as well as "".
        String retValue = "";
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            pstmt = conn.prepareStatement(sql);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                retValue = rs.getString(1);
            }
        } catch (SQLException e) {
            // The exception is rethrown unchanged. The finally block still closes the result set
            // and then the statement, each in its own try so one failed close does not skip the
            // other; the connection stays open.
            throw e;
        } finally {
            try {
                if (rs != null)
                    rs.close();
            } catch (Exception e) {
            }

            try {
                if (pstmt != null)
                    pstmt.close();
            } catch (Exception e) {
            }

        }
        return retValue;
    }


    /**
     * Same as the five-argument form with no bind parameters.
     */
    public static ArrayList executeQueryPage(Connection conn, String sql,
                                             int pageSize, int intPage) throws SQLException {

        return executeQueryPage(conn, sql, null, pageSize, intPage);
    }


    public static ArrayList executeQueryPage(Connection conn, String sql,
                                             ArrayList list, int pageSize, int intPage) throws SQLException {
        // paraList is a shallow copy, so adding to it for the paged SQL never changes the caller's
        // list.
        ArrayList returnList = new ArrayList();
        ArrayList paraList = new ArrayList();
        if ((list != null) && (list.size() > 0)) {
            paraList = (ArrayList) list.clone();
        }
        // Pages are 1-based; zero or negative page numbers are treated as page 1.
        if (intPage < 1)
            intPage = 1;
        // The window is 1-based and inclusive; for example pageSize 10 and page 3 give iBegin 21
        // and iEnd 30. The trimming below converts these to 0-based list indexes.
        int iBegin = (intPage - 1) * pageSize + 1;
        int iEnd = intPage * pageSize;

        /*
         * 获取分页sql，返回一个HashMap：
         * SQL 分页处理后的SQL语句；
         * PARACOUNT 分页SQL参数个数，正常SQL为NULL；
         * RSFLAG 是否通过游标定位的标志，为1时通过游标定位
         */
        HashMap map = getPageSqlByConn(conn, sql, pageSize, intPage);
        // SQL is always present in the map; RSFLAG is present only when the rewritten SQL is not
        // limited and rows must be found by cursor position.
        String sql_string = (String) map.get("SQL");
        String paraCountStr = (String) map.get("PARACOUNT");
        String rsFlag = (String) map.get("RSFLAG");
        String strContype = getDataBaseType(conn);
        //支持分页
        if ((list != null) && (list.size() > 0)) {
            // When PARACOUNT is present, the full parameter list is appended that many more times,
            // for SQL that repeats the original statement. For example list [a,b] with PARACOUNT
            // "2" binds [a,b,a,b,a,b].
            if (paraCountStr != null) {
                int paraCount = Integer.parseInt(paraCountStr);
                for (int i = 1; i <= paraCount; i++) {
                    for (int j = 0; j < list.size(); j++) {
                        paraList.add(list.get(j));
                    }
                }
            }
        }
        // 根据分页判断是否通过游标定位
        if ((rsFlag != null) && ("1".equals(rsFlag))) {
            returnList = executeQueryByIndex(conn, sql_string, paraList,
                    iBegin, iEnd);
        } else {
            returnList = executeQuery(conn, sql_string, paraList);
        }

        // Trimming runs only when more rows than pageSize came back, for example when the product
        // was not recognised and the SQL ran unchanged. Row-limited dialect SQL normally returns
        // pageSize rows or fewer and is left alone.
        if ((returnList != null) && (returnList.size() > pageSize)) {
            // Walking from the end means each remove shifts only entries that were already
            // checked. For pageSize 10, page 2 and 35 rows, only indexes 10 to 19 remain.
            for (int i = returnList.size() - 1; i >= 0; i--) {
                if ((i > iEnd - 1) || (i < iBegin - 1)) {
                    returnList.remove(i);
                }
            }
            return returnList;
        }
        return returnList;
    }


    /**
     * The lowercased product name is tested for substrings in a fixed order and the first hit
     * wins. A name that matches nothing gives "", and getPageSqlByConn then leaves the SQL
     * unchanged.
     */
    public static String getDataBaseType(Connection conn)
            throws SQLException {
        DatabaseMetaData dbmd = conn.getMetaData();
        String strContype = dbmd.getDatabaseProductName();
        String dataBaseType = "";
        String dataBaseVersion = dbmd.getDatabaseProductVersion();
        // A null or empty product name becomes "" so that toLowerCase and the indexOf checks
        // cannot throw.
        if ((strContype == null) || (strContype.length() == 0))
            strContype = "";
        strContype = strContype.toLowerCase();
        // Sybase
        if (strContype.indexOf("adaptive server") > -1)
            dataBaseType = SYBASE;
        // DB2
        else if (strContype.indexOf("db2") > -1)
            dataBaseType = DB2;
        // Oracle
        else if (strContype.indexOf("oracle") > -1)
            dataBaseType = ORACLE;
            // MYSQL
        else if (strContype.indexOf("mysql") > -1)
            dataBaseType = MYSQL;
            //NCR
        else if (strContype.indexOf("teradata") > -1)
            dataBaseType = NCR;
        // INFORMIX
        else if (strContype.indexOf("informix") > -1)
            dataBaseType = INFORMIX;
		 //SQLSERVER
        else if (strContype.indexOf("microsoft sql server") > -1)
            dataBaseType = SQLSERVER;
            // ACCESS
        else if (strContype.indexOf("access") > -1)
            dataBaseType = ACCESS;
        // The result is one of the class constants or "", never null.
        return dataBaseType;
    }

    /**
     * Reads the driver's product version string and returns "" instead of null, so callers can
     * pass it on without a null check.
     */
    public static String getDataBaseVersion(Connection conn)
            throws SQLException {
        DatabaseMetaData dbmd = conn.getMetaData();
        String dbversion = dbmd.getDatabaseProductVersion();
        if (dbversion == null)
            dbversion = "";
        return dbversion;
    }

    /**
     * 根据连接的数据库类型生成分页SQL，供DAO内部使用 <p> 实现各种数据库的分页方法 *
     * @param conn 连接对象
     * @param sql 原SQL
     * @param pageSize int 每页记录数 *
     * @param intPage int 页号 *
     * @return 返回一个HashMap *
     * SQL 分页处理后的SQL语句 *
     * RSFLAG 为1时通过游标定位 </p>
     */
    public static HashMap getPageSqlByConn(Connection conn, String sql,
                                           int pageSize, int intPage) throws SQLException {
        // The map always receives SQL. RSFLAG "1" is added only for Informix, SQL Server and
        // Access when the page is above 1, which tells executeQueryPage to position by cursor.
        String returnSql = "";
        HashMap map = new HashMap();
        String strContype = getDataBaseType(conn);
        logger.debug("分页转换前SQL===" + sql);

        // The product is looked up again from the connection's metadata on every call; nothing is
        // cached.
        if (strContype.equalsIgnoreCase(SYBASE))
            returnSql = getSybaseIqPageSQL(sql, pageSize, intPage);
            // DB2
        else if (strContype.equalsIgnoreCase(DB2))
            returnSql = getDb2PageSQL(sql, pageSize, intPage);
            // ORACLE
        else if (strContype.equalsIgnoreCase(ORACLE))
            returnSql = getOraclePageSQL(sql, pageSize, intPage);
            // MYSQL
        else if (strContype.equalsIgnoreCase(MYSQL))
            returnSql = getMySqlPageSQL(sql, pageSize, intPage);
            // NCR
        else if (strContype.equalsIgnoreCase(NCR))
            returnSql = getNcrPageSQL(sql, pageSize, intPage);
            // INFORMIX
        else if (strContype.equalsIgnoreCase(INFORMIX)) {
            // RSFLAG is set from the caller's intPage, so a page of 0 or less, which the rewriter
            // treats as page 1, never sets it.
            returnSql = getInformixPageSQL(sql, pageSize, intPage);
            if (intPage > 1)
                map.put("RSFLAG", "1");
        } else if (strContype.equalsIgnoreCase(SQLSERVER)) {
            // The server version is fetched and passed to the rewriter, although that rewriter
            // builds its SQL from the page number and size alone.
            String version = SQLExecuteBase.getDataBaseVersion(conn);
            returnSql = getMsSqlserverPageSQL(sql, pageSize, intPage, version);
            if (intPage > 1)
                map.put("RSFLAG", "1");

        } else if (strContype.equalsIgnoreCase(ACCESS)) {
            returnSql = getAccessPageSQL(sql, pageSize, intPage);
            if (intPage > 1)
                map.put("RSFLAG", "1");
        } else {
            returnSql = sql;
        }

        // The SQL is logged before and after rewriting at debug level, so a maintainer can compare
        // the two in the log.
        map.put("SQL", returnSql);
        logger.debug("分页转换后SQL===" + returnSql);
        return map;
    }

    /**
     * DB2 分页的SQL
     *
     * * @param strSQL String 原SQL * @param intPageSize int 分页的页代码的最大记录数 *
     * @param intPage int 页代码 * @return String
     */
    public static String getDb2PageSQL(String strSQL, int pageSize,
                                       int intPage) {
        // Page numbers below 1 become 1. For pageSize 10 and page 2, the outer query keeps ROWNO
        // from 11 to 20.
        String strTargetSQL = "";
        if (intPage < 1)
            intPage = 1;
        int iBegin = (intPage - 1) * pageSize + 1;
        int iEnd = intPage * pageSize;
        // ROW_NUMBER() OVER() has an empty window, so numbering follows the order in which the
        // inner query delivers rows. Any ORDER BY inside strSQL must therefore survive the
        // wrapping to keep pages stable.
        strTargetSQL = "SELECT * FROM (SELECT T.*,( ROW_NUMBER() OVER() ) AS ROWNO FROM ("
                + strSQL + " ) T) R WHERE ROWNO>="
                + iBegin + " AND ROWNO<=" + iEnd;
        // FOR READ ONLY WITH UR is the DB2 clause for a read-only cursor with uncommitted-read
        // isolation, so the paging query can see rows other sessions have not committed.
        strTargetSQL += " FOR READ ONLY WITH UR";
        return strTargetSQL;

    }

    /**
     * Oracle 分页的SQL * @param strSQL String 原SQL * @param intPageSize int
     * 分页的页代码的最大记录数 * @param intPage int 页代码 * @return String
     */
    public static String getOraclePageSQL(String strSQL, int pageSize,
                                          int intPage) {
        // ROWNUM is taken in the middle query over the finished inner result, so an ORDER BY
        // inside strSQL is applied before numbering. For pageSize 20 and page 3 the filter keeps
        // ROWNO from 41 to 60.
        String strTargetSQL = "";
        if (intPage < 1)
            intPage = 1;
        int iBegin = (intPage - 1) * pageSize + 1;
        int iEnd = intPage * pageSize;
        strTargetSQL = "SELECT * FROM (SELECT T.*,ROWNUM AS ROWNO FROM ("
                + strSQL + " ) T) R WHERE ROWNO>=" + iBegin + " AND ROWNO<="
                + iEnd;
        return strTargetSQL;
    }

    /**
     * SQLSERVER 分页的SQL * @param strSQL String 原SQL * @param intPageSize int
     * 分页的页代码的最大记录数 * @param intPage int 页代码 * @return String
     */
    public static String getMsSqlserverPageSQL(String strSQL, int pageSize,
                                               int intPage, String version) {
        // Page 1 is limited with TOP, and any later page keeps the full SQL so executeQueryByIndex
        // can skip rows by cursor.
        String strTargetSQL = "";
        if (intPage < 1)
            intPage = 1;
        int iBegin = (intPage - 1) * pageSize + 1;
        int iEnd = intPage * pageSize;
        // The first "SELECT" is found case-insensitively, and the text after it plus one more
        // character is kept. For example "select a from t" with pageSize 10 becomes "SELECT TOP 10
        // a from t". The character after SELECT is assumed to be whitespace.
        if (intPage < 2)
            strTargetSQL = "SELECT TOP " + pageSize + "    " + strSQL
                    .substring(strSQL.toUpperCase().indexOf("SELECT") + 7);
        else {
            // Later pages run unlimited; executeQueryPage moves the cursor to the right rows
            // because getPageSqlByConn sets RSFLAG for this case.
            strTargetSQL = strSQL;
        }
        return strTargetSQL;
    }

    /**
     * ACCESS 分页的SQL * @param strSQL String 原SQL * @param intPageSize int
     * 分页的页代码的最大记录数 * @param intPage int 页代码 * @return String
     */
    public static String getAccessPageSQL(String strSQL, int pageSize,
                                          int intPage) {
        // Same rewriting as the SQL Server variant: TOP pageSize on page 1 and the full SQL on any
        // later page.
        String strTargetSQL = "";
        if (intPage < 1)
            intPage = 1;
        int iBegin = (intPage - 1) * pageSize + 1;
        int iEnd = intPage * pageSize;
        // Only the first SELECT keyword is rewritten, so a statement that starts with anything
        // else gets TOP put after that first SELECT, wherever it appears.
        if (intPage < 2)
            strTargetSQL = "SELECT TOP " + pageSize + "    " + strSQL
                    .substring(strSQL.toUpperCase().indexOf("SELECT") + 7);
        else {
            strTargetSQL = strSQL;
        }
        return strTargetSQL;
    }

    /**
     * Informix 分页的SQL，当前直接返回原SQL * @param strSQL String 原SQL * @param intPageSize int
     * 分页的页代码的最大记录数 * @param intPage int 页代码 * @return String
     */
    public static String getInformixPageSQL(String strSQL, int pageSize,
                                            int intPage) {

        String strTargetSQL = "";
        if (intPage < 1)
            intPage = 1;
        int iBegin = (intPage - 1) * pageSize + 1;
        int iEnd = intPage * pageSize;
        if (intPage < 2)
            strTargetSQL = "SELECT FIRST " + pageSize + "    " + strSQL
                    .substring(strSQL.toUpperCase().indexOf("SELECT") + 7);
        else {
            strTargetSQL = strSQL;
        }

        strTargetSQL = strSQL;
        return strTargetSQL;
    }

    /**
     * NCR 分页的SQL * @param strSQL String 原SQL * @param intPageSize int
     * 分页的页代码的最大记录数 * @param intPage int 页代码 * @return String
     */
    public static String getNcrPageSQL(String strSQL, int pageSize, int intPage) {

        // The NCR form needs the ordering inside ROW_NUMBER() OVER(...), so the last " ORDER " of
        // the input is moved there and cut from the inner query.
        String strTargetSQL = "";
        if (intPage < 1)
            intPage = 1;
        int iBegin = (intPage - 1) * pageSize + 1;
        int iEnd = intPage * pageSize;

        // 排序不写到子查询中，而是放到ROW_NUMBER() OVER()中
        int index = strSQL.toUpperCase().lastIndexOf(" ORDER ");
        // Without an ORDER clause the rows are numbered by the first column in ascending order.
        String orderBy = " ORDER BY 1 ASC";
        // The search looks for " ORDER " with a leading and trailing space in an uppercased copy,
        // so an ORDER keyword that directly follows a line break or tab is not found. Because the
        // last occurrence is used, an earlier ORDER BY inside a subquery stays in place.
        if (index > -1) {
            orderBy = strSQL.substring(index);
            strSQL = strSQL.substring(0, index);
        }
        // For example "select a from t order by a" with pageSize 10 and page 1 becomes a query
        // numbered by OVER( order by a ) over "select a from t", keeping ROWNO from 1 to 10.
        strTargetSQL = "SELECT * FROM (SELECT T.*,( ROW_NUMBER() OVER( "
                + orderBy + " ) ) AS ROWNO FROM (" + strSQL
                + " ) T) R WHERE ROWNO>=" + iBegin + " AND ROWNO<=" + iEnd;
        return strTargetSQL;
    }

    /**
     * MySql 分页的SQL * @param strSQL String 原SQL * @param intPageSize int
     * 分页的页代码的最大记录数 * @param intPage int 页代码 * @return String
     */
    public static String getMySqlPageSQL(String strSQL, int pageSize,
                                         int intPage) {
        // MySQL's LIMIT takes a 0-based offset and a row count. Page 3 of size 10 gives "LIMIT
        // 20,10", which returns rows 21 to 30.
        String strTargetSQL = "";
        if (intPage < 1)
            intPage = 1;
        int iBegin = (intPage - 1) * pageSize;
        int iEnd = intPage * pageSize - 1;
        // LIMIT 偏移量,记录数
        strTargetSQL = " " + strSQL + " LIMIT " + iBegin + "," + pageSize;
        return strTargetSQL;
    }

    /**
     * Sybase 分页的SQL * @param strSQL String 原SQL * @param intPageSize int
     * 分页的页代码的最大记录数 * @param intPage int 页代码 * @return String
     */
    public static String getSybaseIqPageSQL(String strSQL, int pageSize,
                                            int intPage) {
        // The 1-based inclusive window is computed here, and the SQL is built by
        // getTargetSQLBySybase, which uses a temporary table.
        String strTargetSQL = "";
        if (intPage < 1)
            intPage = 1;
        int iBegin = (intPage - 1) * pageSize + 1;
        int iEnd = intPage * pageSize;

        // For pageSize 10 and page 2 this passes 11 and 20.
        strTargetSQL = getTargetSQLBySybase(strSQL, iBegin, iEnd);

        return strTargetSQL;
    }

    /**
     * 该方法在getSybaseIqPageSQL中使用
     * <p>
     * <b>JavaDoc:</b><br>
     * 将SQL语句进行拆分，通过临时表转换成分页查询的SQL语句<br>
     * </p>
     *
     * @param strSQL
     *            原始SQL语句
     * @param iBegin
     *            起始的记录数
     * @param iEnd
     *            终止的记录数
     * @return 用于分页查询的SQL语句
     *
     */
    public static String getTargetSQLBySybase(String strSQL, int iBegin,
                                              int iEnd) {
        // Builds one script of five statements separated by " ; ": cap the row count, copy the
        // rows into a temporary table, select the window, drop the table and reset the cap. The
        // whole script has to go to the server in a single call.
        StringBuffer strTargetSQL = new StringBuffer();

        // A "#" prefix makes a session-local temporary table in Sybase. Adding the current
        // milliseconds and four random characters keeps two calls in the same session from
        // choosing the same name.
        String tmpTab = "#pagetmp_" + System.currentTimeMillis() + "_"
                + StringUtils.getRandomString(4);
        strSQL.toUpperCase();
        // 1、设置返回行数
        strTargetSQL.append("SET ROWCOUNT ").append(iEnd).append(" ; ");

        // 2、将查询结果写入临时表
        int[] index = getSelectAndFromIndexBySql(strSQL);
        // SET ROWCOUNT iEnd stops the copy after iEnd rows, so rows past the page are never
        // stored. INTO tmpTab is put just before the first top-level FROM found by
        // getSelectAndFromIndexBySql; for example "select a from t" becomes "select a  INTO
        // #pagetmp_…  from t".
        strTargetSQL.append(
                strSQL.substring(0, index[1]) + "  INTO " + tmpTab + "  "
                        + strSQL.substring(index[1])).append(" ; ");
        // 3、执行
        strTargetSQL.append("SELECT * FROM ").append(tmpTab)
                .append(" WHERE ROWID( ").append(tmpTab)
                .append(" ) BETWEEN ").append(iBegin).append(" AND ")
                .append(iEnd).append(" ; ");
        // 4、删除对应的临时表
        strTargetSQL.append("DROP TABLE ").append(tmpTab).append(" ; ");
        // 5、设置默认返回行数
        strTargetSQL.append("SET ROWCOUNT 0 ; ");

        // ROWID(tmpTab) BETWEEN iBegin AND iEnd selects the page by insertion position. The final
        // SET ROWCOUNT 0 removes the cap so later statements in the session are not limited.
        return strTargetSQL.toString();
    }

    /**
     * 基础方法<br>
     * a)<b>executeQuery</b>：根据SQL语句查询数据<br>
     *
     * @param conn
     *            数据库连接
     * @param sql
     *            SQL语句
     *
     * @return 查询的结果集
     *
     */
    public static ArrayList executeQuery(Connection conn, String sql)
            throws SQLException {
        // Same as the three-argument form with no bind parameters.
        return executeQuery(conn, sql, null);
    }

    /**
     * 根据连接获取对应的字符集，目前固定返回空串<br>
     *
     * @param conn
     * @return
     */
    public static String getDbUseCodeByConn(Connection conn) {
        // This returns "" for every connection, so interlize and localize given this value return
        // their text as is, apart from turning null or empty text into "".
        String dbUseCode = "";
        return dbUseCode;
    }


    public static ArrayList executeQuery(Connection conn, String sql,
                                         ArrayList list) throws SQLException {
        // A null sql returns null rather than an empty list. Any other query returns a list that
        // may be empty.
        ArrayList returnList = new ArrayList();
        // Each row becomes a TreeMap keyed by the uppercased column name, so keys are sorted
        // alphabetically. Two columns whose names differ only in case, or repeat, leave one entry:
        // the later column wins.
        if (sql == null)
            return null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        TreeMap hLine = null;
        int i = 1;
        String dbUseCode = "";
        dbUseCode = getDbUseCodeByConn(conn);

        try {
            stmt = conn.prepareStatement(sql);
            // Parameters bind by position from 1 in list order, so the list must match the
            // placeholders in sql.
            if ((list != null) && (list.size() > 0)) {
                for (int j = 0; j < list.size(); j++) {
                    logger.debug("para =================" + list.get(j));
                    // Only String values pass through interlize. Numbers, dates and other objects
                    // go to setObject as they are, and the driver maps them.
                    if (list.get(j) instanceof String) {
                        stmt.setObject(j + 1, interlize((String) list.get(j),
                                dbUseCode));
                    } else {
                        stmt.setObject(j + 1, list.get(j));
                    }
                }
            }
            // Every value stored below is a String, so all mappers of these rows, such as
            // initValue, receive strings.
            rs = stmt.executeQuery();
            while (rs.next()) {
                hLine = new TreeMap();
                // Column count, name and type are read from the result set metadata again for each
                // column of each row.
                for (int ii = 1; ii <= rs.getMetaData().getColumnCount(); ii++) {
                    String colName = rs.getMetaData().getColumnName(ii)
                            .toUpperCase();
                    int colType = rs.getMetaData().getColumnType(ii);
                    /** 如果是时间型字段的话，则转换成精确到秒的字符串值 */
                    if (colType == Types.TIME || colType == Types.DATE || colType == Types.TIMESTAMP) {
                        // DATE, TIME and TIMESTAMP columns are all read with getTimestamp and
                        // formatted by DateUtils.dateToString. SQL NULL becomes "".
                        Timestamp timestamp = rs.getTimestamp(ii);
                        long values = 0;
                        if (timestamp != null)
                            values = timestamp.getTime();
                        Date d = new Date();
                        d.setTime(values);
                        hLine.put(colName, timestamp == null ? "" : DateUtils.dateToString(d));
                    } else {
                        //如果不是时间字段字符数据进行转换
                        String values = rs.getString(ii);
                        // SQL NULL in a non-date column becomes "", so callers cannot tell NULL
                        // from an empty string.
                        if (values == null) {

                            values = "";
                        }
                        // localize runs with the connection charset, which getDbUseCodeByConn
                        // gives as "", so the text is stored as read.
                        values = localize(values, dbUseCode);
                        hLine.put(colName, values);
                    }
                }
                // Rows keep the order of the result set.
                returnList.add(hLine);
            }
            return returnList;
        } catch (SQLException e) {
            // The failing SQL goes to standard error and the exception to DbException's log before
            // it is rethrown unchanged to the caller.
            System.err.println("error sql====" + sql);
            DbException.saveExceptionLog(logger, "2", e);
            throw e;
        } finally {
            // Closes the result set and then the statement; the connection is left open for the
            // caller.
            try {

                if (rs != null)
                    rs.close();
                if (stmt != null)
                    stmt.close();
            } catch (SQLException e) {
            }
        }
    }

    /**
     * 返回原始数据类型，日期型字段以Date对象返回<br>
     *
     * @param conn
     * @param sql
     * @param list
     * @return
     * @throws SQLException
     */
    public static ArrayList executeQueryAll(Connection conn, String sql,
                                            ArrayList list) throws SQLException {
        // Unlike executeQuery, values keep typed Java forms and keys are lowercased column names.
        // A null sql returns null.
        ArrayList returnList = new ArrayList();
        if (sql == null)
            return null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        TreeMap hLine = null;
        int i = 1;
        String dbUseCode = "";
        dbUseCode = getDbUseCodeByConn(conn);

        try {
            stmt = conn.prepareStatement(sql);
            if ((list != null) && (list.size() > 0)) {
                for (int j = 0; j < list.size(); j++) {
                    logger.debug("para =================" + list.get(j));
                    if (list.get(j) instanceof String) {
                        stmt.setObject(j + 1, interlize((String) list.get(j),
                                dbUseCode));
                    } else {
                        stmt.setObject(j + 1, list.get(j));
                    }
                }
            }

            rs = stmt.executeQuery();
            while (rs.next()) {
                hLine = new TreeMap();
                for (int ii = 1; ii <= rs.getMetaData().getColumnCount(); ii++) {
                    String colName = rs.getMetaData().getColumnName(ii)
                            .toLowerCase();
                    int colType = rs.getMetaData().getColumnType(ii);
                    // Scale separates whole NUMERIC columns, read as int, from fractional ones,
                    // read as double.
                    int scale = rs.getMetaData().getScale(ii);
                    /** 如果是时间型字段的话，则以Date对象保存 */
                    if (colType == Types.TIME || colType == Types.DATE || colType == Types.TIMESTAMP) {
                        // Date-type columns are stored as java.util.Date. A NULL value becomes a
                        // Date at time 0, not null.
                        Timestamp timestamp = rs.getTimestamp(ii);
                        long values = 0;
                        if (timestamp != null)
                            values = timestamp.getTime();
                        Date d = new Date();
                        d.setTime(values);
                        hLine.put(colName, d);
                    } else if (colType == Types.INTEGER || (colType == Types.NUMERIC && scale == 0)) {

                        // INTEGER, and NUMERIC with scale 0, are boxed ints. JDBC getInt returns 0
                        // for SQL NULL, so NULL and zero look the same.
                        hLine.put(colName, rs.getInt(ii));
                    } else if (colType == Types.DECIMAL || colType == Types.DOUBLE
                            || (colType == Types.NUMERIC && scale > 0)) {

                        // DECIMAL, DOUBLE and NUMERIC with a positive scale become Double, with
                        // SQL NULL read as 0.0. NUMERIC with scale 0 has already gone to the int
                        // branch.
                        hLine.put(colName, rs.getDouble(ii));
                    } else if (colType == Types.VARCHAR || colType == Types.CHAR) {

                        // CHAR and VARCHAR values are stored without localize, and SQL NULL stays
                        // null here.
                        String values = rs.getString(ii);
                        hLine.put(colName, values);
                    } else {

                        // All other types, for example BIGINT, FLOAT or BLOB, are stored as
                        // whatever getObject returns, null included.
                        hLine.put(colName, rs.getObject(ii));
                    }
                    //ARRAY是一个数组，这里尚未进行处理。
                }
                returnList.add(hLine);
            }
            return returnList;
        } catch (SQLException e) {
            System.err.println("error sql====" + sql);
            DbException.saveExceptionLog(logger, "2", e);
            throw e;
        } finally {
            try {

                if (rs != null)
                    rs.close();
                if (stmt != null)
                    stmt.close();
            } catch (SQLException e) {
            }
        }
    }

    /**
     * 替换掉换行、回车为一个空格，方便处理
     *
     * @param sql
     * @return
     */
    public static String replaceSqlSpecialChar(String sql) {
        // Each line feed and carriage return becomes one space, so "\r\n" becomes two spaces.
        // isGroupCols calls this before matching its patterns.
        sql = StringUtils.strReplace(sql, "\n", " ");
        sql = StringUtils.strReplace(sql, "\r", " ");
        sql = StringUtils.strReplace(sql, "\r\n", " ");
        return sql;
    }


    /**
     * 返回sql的数据类型,<br>
     *
     * @param datatype
     * @return
     */
    public static String getDataType(int datatype) {
        // Codes: "2" for date and time types, "3" for the listed numeric types, and "1" for
        // everything else, such as VARCHAR, BIT or BLOB.
        String dataType = "1";

        // For example Types.TIMESTAMP gives "2", Types.SMALLINT gives "3" and Types.CLOB gives
        // "1".
        if ((Types.DATE == datatype || Types.TIMESTAMP == datatype || Types.TIME == datatype)) {
            // 时间型的sql
            dataType = "2";
        }
        // 数值性sql
        else if (Types.BIGINT == datatype || Types.INTEGER == datatype
                || Types.DECIMAL == datatype || Types.NUMERIC == datatype
                || Types.DOUBLE == datatype || Types.FLOAT == datatype
                || Types.REAL == datatype || Types.TINYINT == datatype
                || Types.SMALLINT == datatype) {
            dataType = "3";
        }

        return dataType; // 文本或则其他
    }


    /**
     * Returns rows begin to end, both 1-based and inclusive, from a query that is not limited in
     * SQL. A null sql returns null.
     */
    public static ArrayList executeQueryByIndex(Connection conn, String sql,
                                                ArrayList list, int begin, int end) throws SQLException {
        ArrayList returnList = new ArrayList();
        if (sql == null)
            return null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        TreeMap hLine = null;
        int i = 1;
        String dbUseCode = "";
        dbUseCode = getDbUseCodeByConn(conn);

        try {
            // A scroll-insensitive, read-only result set is needed so that absolute() can jump
            // forward; a forward-only cursor would not support it.
            stmt = conn.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE,
                    ResultSet.CONCUR_READ_ONLY);
            if ((list != null) && (list.size() > 0)) {
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j) instanceof String) {
                        stmt.setObject(j + 1, interlize((String) list.get(j),
                                dbUseCode));
                    } else {
                        stmt.setObject(j + 1, list.get(j));
                    }
                }
            }
            rs = stmt.executeQuery();
            // absolute(begin - 1) puts the cursor on the row before the window. For begin 1,
            // absolute(0) puts it before the first row, so the first next() lands on row begin.
            rs.absolute(begin - 1);
            // The loop ends once end - begin + 1 rows are collected or the result runs out; for
            // begin 11 and end 20 it keeps at most rows 11 to 20.
            while (rs.next() && returnList.size() < (end - begin + 1)) {
                hLine = new TreeMap();
                for (int ii = 1; ii <= rs.getMetaData().getColumnCount(); ii++) {
                    String colName = rs.getMetaData().getColumnName(ii)
                            .toUpperCase();
                    int colType = rs.getMetaData().getColumnType(ii);
                    /** 如果是时间型字段的话，则转换成精确到秒的字符串值 */
                    if (colType == Types.TIME || colType == Types.DATE || colType == Types.TIMESTAMP) {
                        // Row mapping matches executeQuery: uppercase keys, date columns formatted
                        // as strings, and NULL as "".
                        Timestamp timestamp = rs.getTimestamp(ii);
                        long values = 0;
                        if (timestamp != null)
                            values = timestamp.getTime();
                        Date d = new Date();
                        d.setTime(values);
                        hLine.put(colName, timestamp == null ? "" : DateUtils.dateToString(d));
                    } else {
                        //如果不是时间字段字符数据进行转换
                        String values = rs.getString(ii);
                        if (values == null)
                            values = "";
                        values = localize(values, dbUseCode);
                        hLine.put(colName, values);
                    }
                }
                returnList.add(hLine);
            }
        } catch (SQLException e) {
            DbException.saveExceptionLog(logger, "2", e);
            throw e;
        } finally {
            try {

                if (rs != null)
                    rs.close();
                if (stmt != null)
                    stmt.close();
            } catch (SQLException e) {
            }
        }
        return returnList;


    }


    // 根据bean把每行数据映射成对象放在ArrayList中
    public static ArrayList executeQuery(Connection conn, String sql,
                                         ArrayList conditionList, Object bean) throws SQLException {
        // bean is only a template for its class; initValue makes a new instance for each row. When
        // the query yields no rows, or sql is null, the result is an empty list.
        ArrayList list = executeQuery(conn, sql, conditionList);
        ArrayList list2 = new ArrayList();
        if ((list != null) && (list.size() > 0)) {
            for (int i = 0; i < list.size(); i++) {
                TreeMap h = (TreeMap) list.get(i);
                // Rows have uppercase keys and String values, which is what initValue expects when
                // it looks up fields and calls setters.
                Object beanx = initValue(bean, h);
                list2.add(beanx);
            }
            return list2;
        }
        return list2;
    }

    /**
     * Runs the bean mapping and returns the first object, or null when there is no row.
     */
    public static Object queryObject(Connection conn, String sql,
                                     ArrayList conditionList, Object bean) throws SQLException {
        ArrayList list = executeQuery(conn, sql, conditionList, bean);
        // A row that initValue cannot instantiate is stored as null, so the first element itself
        // can be null.
        if (list == null || list.size() < 1)
            return null;
        return list.get(0);
    }

    /**
     * a)<b>executeQueryTotal</b>：根据SQL语句查询出分页中数据的总记录数<br>
     *
     * <p>
     * <b>JavaDoc:</b><br>
     * 传入数据库连接和执行的SQL，获取数据记录数<br>
     * </p>
     *
     * @param conn
     * @param sql
     * @return
     */
    public static int executeQueryTotal(Connection conn, String sql)
            throws SQLException {
        // sql must already be a count query; its first column of the first row is returned.
        return executeQueryTotal(conn, sql, null);
    }

    /**
     * a)<b>executeQueryTotalByRs</b>：通过ResultSet定位到最后一行获取总记录数<br>
     * <p>
     * <b>JavaDoc:</b><br>
     * 传入数据库连接和执行的SQL，获取数据记录数
     * </p>
     *
     * @param conn
     * @param sql
     * @return
     */
    public static int executeQueryTotalByRs(Connection conn, String sql) throws SQLException {
        // Counts every row the statement returns by moving a scrollable cursor to the end.
        return executeQueryTotalByRs(conn, sql, null);
    }

    /**
     * executeQueryTotalBySql<br>
     * <p>
     * <b>JavaDoc:</b><br>
     * 根据sql查询出总数
     * </p>
     *
     * @param conn
     *            连接
     * @param sql
     * @return 总记录数
     */
    public static int executeQueryTotalBySql(Connection conn, String sql) throws SQLException {
        // Builds the count from an ordinary SELECT, with no bind parameters.
        return executeQueryTotalBySql(conn, sql, null);
    }

    /**
     * executeQueryTotalBySql<br>
     * <p>
     * <b>JavaDoc:</b><br>
     * 根据sql和参数值集合，查询出总数
     * </p>
     *
     * @param conn
     *            连接
     * @param sql
     *            原始sql语句
     * @param list
     * @return 总记录数
     */
    public static int executeQueryTotalBySql(Connection conn, String sql,
                                             ArrayList list) throws SQLException {
        // Two routes give the same number. Grouped or aggregate SQL on MySQL or Informix is
        // counted by scrolling the whole result; any other case is turned into a COUNT(*) query by
        // getTotalSqlBySql.
        String dbType = getDataBaseType(conn);
        //MYSQL、INFORMIX下的分组查询通过结果集计数，不拼统计sql。
        int total = 0;
        // For example "select a, count(*) from t group by a" on MySQL is run as it is and its rows
        // are counted. On Oracle the same SQL is wrapped as SELECT COUNT(*) FROM ( … ) A.
        if (SQLExecuteBase.isGroupCols(sql) && (dbType.equals(MYSQL) || dbType.equals(INFORMIX))) {
            total = executeQueryTotalByRs(conn, sql, list);
        } else {
            // The rewritten SQL keeps everything from FROM onward, so the same parameter list
            // still lines up.
            sql = getTotalSqlBySql(sql);
            logger.debug("total sql==" + sql);
            total = executeQueryTotal(conn, sql, list);
        }
        return total;
    }

    /**
     * a)<b>executeQueryTotal</b>：根据SQL语句查询出分页中数据的总记录数<br>
     *
     * <p>
     * <b>JavaDoc:</b><br>
     * 传入数据库连接和执行的SQL和参数数据列表，获取数据记录数<br>
     * </p>
     *
     * @param conn
     *            连接
     * @param sql
     *            执行的sql语句.
     * @param list
     *            参数值列表
     * @return 总记录数
     *
     */
    public static int executeQueryTotal(Connection conn, String sql,
                                        ArrayList list) throws SQLException {
        // A null sql gives 0, and so does a query with no rows.
        if (sql == null)
            return 0;
        String dbUseCode = "";
        dbUseCode = getDbUseCodeByConn(conn);
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        int count = 0;
        try {
            // Parameters bind the same way as in executeQuery.
            pstmt = conn.prepareStatement(sql);
            if ((list != null) && (list.size() > 0)) {
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j) instanceof String) {
                        pstmt.setObject(j + 1, interlize((String) list.get(j),
                                dbUseCode));
                    } else {
                        pstmt.setObject(j + 1, list.get(j));
                    }
                }
            }

            rs = pstmt.executeQuery();
            // Only column 1 of the first row is read, as an int.
            if (rs.next()) {
                count = rs.getInt(1);
            }
        } catch (SQLException e) {
            DbException.saveExceptionLog(logger, "2", e);
            throw e;
        } finally {
            try {
                if (rs != null)
                    rs.close();
                if (pstmt != null)
                    pstmt.close();
            } catch (SQLException e) {
            }
        }
        return count;

    }

    /**
     * a)<b>executeQueryTotalByRs</b>：根据SQL语句查询出分页中数据的总记录数,<br>
     * 通过ResultSet,
     *
     * <p>
     * <b>JavaDoc:</b><br>
     * 传入数据库连接和执行的SQL，获取数据记录数<br>
     * </p>
     *
     * @param conn
     * @param sql
     * @return
     */
    public static int executeQueryTotalByRs(Connection conn, String sql,
                                            ArrayList list) throws SQLException {
        // A null sql gives 0; for an empty result getRow has no current row and gives 0 too.
        if (sql == null)
            return 0;
        String dbUseCode = "";
        dbUseCode = getDbUseCodeByConn(conn);
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        int count = 0;
        try {
            // A scrollable result is required for last().
            pstmt = conn.prepareStatement(sql,
                    ResultSet.TYPE_SCROLL_INSENSITIVE,
                    ResultSet.CONCUR_READ_ONLY);
            if ((list != null) && (list.size() > 0)) {
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j) instanceof String) {
                        pstmt.setObject(j + 1, interlize((String) list.get(j),
                                dbUseCode));
                    } else {
                        pstmt.setObject(j + 1, list.get(j));
                    }
                }
            }

            rs = pstmt.executeQuery();
            // Jumping to the last row makes its row number equal to the total number of rows. The
            // driver may have to read the whole result to do this.
            rs.last();
            count = rs.getRow();
        } catch (SQLException e) {
            System.err.println("sql==" + sql);
            DbException.saveExceptionLog(logger, "2", e);
            throw e;
        } finally {
            try {
                if (rs != null)
                    rs.close();
                if (pstmt != null)
                    pstmt.close();
            } catch (SQLException e) {
            }
        }
        return count;

    }

    /**
     * exeSql<br>
     * <p>
     * <b>JavaDoc:</b><br>
     * 根据SQL语句执行增加、删除、修改操作<br>
     * </p>
     *
     * @param conn
     *            数据库连接
     * @param sql
     *            执行的sql
     * @return 执行成功状态
     *
     */
    public static int exeSql(Connection conn, String sql) throws SQLException {
        // Same as the full form with no parameters and no type list.
        return exeSql(conn, sql, null);
    }

    /**
     * exeSql<br>
     * <p>
     * <b>JavaDoc:</b><br>
     * 根据SQL语句执行增加、删除、修改操作<br>
     * </p>
     *
     * @param conn
     *            数据库连接
     * @param sql
     *            执行的sql
     * @param list
     *            sql参数值列表
     * @return 执行成功状态
     *
     */
    public static int exeSql(Connection conn, String sql, ArrayList list)
            throws SQLException {
        // Same as the full form without types, so a null parameter goes to setObject.
        return exeSql(conn, sql, list, null);
    }

    /**
     * exeSql<br>
     * 根据SQL语句执行增加、删除、修改操作<br>
     *
     * @param conn
     *            数据库连接
     * @param sql
     *            执行的sql
     * @param list
     *            sql参数值列表
     * @param typeList
     *            参数值列表的类型列表，类型可参照Types的定义
     * @return 执行成功状态
     */
    public static int exeSql(Connection conn, String sql, ArrayList list,
                             ArrayList typeList) throws SQLException {
        // Returns the driver's update count, and 0 when sql is null.
        logger.debug(sql);
        if (sql == null)
            return 0;
        PreparedStatement pstmt = null;
        String dbUseCode = "";
        dbUseCode = getDbUseCodeByConn(conn);
        try {
            pstmt = conn.prepareStatement(sql);
            if ((list != null) && (list.size() > 0)) {
                boolean flag = false;
                // typeList is used only when it has exactly as many entries as list. Each entry
                // must be an Integer holding a java.sql.Types code for the parameter at the same
                // index.
                if (typeList != null && typeList.size() == list.size()) {
                    flag = true;
                }
                for (int j = 0; j < list.size(); j++) {
                    // For example list ["a", null] with typeList [VARCHAR, DATE] binds "a" and
                    // then setNull(2, Types.DATE). Without a matching typeList, the null goes to
                    // setObject instead.
                    if (list.get(j) == null && flag) {
                        pstmt
                                .setNull(j + 1, ((Integer) typeList.get(j))
                                        .intValue());
                    } else {
                        logger.debug("para==" + (j + 1) + "=="
                                + list.get(j));
                        if (list.get(j) instanceof String) {
                            pstmt.setObject(j + 1, interlize(
                                    (String) list.get(j), dbUseCode));
                        } else {
                            pstmt.setObject(j + 1, list.get(j));
                        }

                    }
                }
            }

            // Committing is left to the caller, since this method never commits.
            return pstmt.executeUpdate();
        } catch (SQLException e) {
            try {
                // The rollback undoes all uncommitted work on the connection, not only this
                // statement, and any error from the rollback is ignored so the original exception
                // is the one rethrown.
                conn.rollback();
            } catch (SQLException e1) {
            }
            ;
            e.printStackTrace();
            DbException.saveExceptionLog(logger, "2", e);
            throw e;
        } finally {
            try {
                if (pstmt != null)
                    pstmt.close();
            } catch (SQLException e) {
            }
        }
    }

    /**
     * 执行statement数组中的Sql语句 <p> 执行sql语句，不带参数
     *
     * @param conn
     *            数据库连接
     * @param sqls
     *            String[] 需要执行的sql语句数组
     *
     * @return true 成功，非true执行失败
     *
     */
    public static boolean exeStatementBatch(Connection conn, String[] sqls)
            throws SQLException {
        // A null array gives false. A failed batch is rolled back and rethrown, so a normal return
        // is true, even for an empty array.
        boolean blnTemp = false;
        if (sqls == null)
            return blnTemp;
        Statement stmt = null;
        int i = 0;
        try {
            // One plain Statement carries all the SQL, and the batch runs in a single executeBatch
            // call.
            stmt = conn.createStatement();
            for (i = 0; i < sqls.length; i++) {
                stmt.addBatch(sqls[i]);
                logger.debug(sqls[i]);
            }
            // The per-statement update counts are not returned.
            stmt.executeBatch();
            blnTemp = true;
            return blnTemp;
        } catch (SQLException e) {
            // On failure the connection is rolled back and the exception is rethrown, as in
            // exeSql.
            try {
                conn.rollback();
            } catch (SQLException e1) {
            }
            ;
            e.printStackTrace();
            DbException.saveExceptionLog(logger, "2", e);
            throw e;
        } finally {
            try {
                if (stmt != null)
                    stmt.close();
            } catch (SQLException e) {
            }
        }
    }

    /**
     * 执行列表中的Sql语句 <p> 执行sql语句，不带参数
     *
     * @param conn
     *            数据库连接
     * @param sqls
     *            ArrayList 需要执行的sql语句列表
     *
     * @return true 成功，非true执行失败
     *
     */
    public static boolean exeStatementBatch(Connection conn, ArrayList sqls)
            throws SQLException {
        // Same behaviour as the array form. Each element must be a String; anything else fails
        // with a ClassCastException before the SQL catch, so no rollback happens.
        boolean blnTemp = false;
        if (sqls == null)
            return blnTemp;
        Statement stmt = null;
        int i = 0;
        try {
            stmt = conn.createStatement();
            Iterator iter = sqls.iterator();
            String sql = "";
            while (iter.hasNext()) {
                sql = (String) iter.next();
                logger.debug("sql:::" + sql);
                stmt.addBatch(sql);
            }
            // All statements run together in one batch call.
            stmt.executeBatch();
            blnTemp = true;
            return blnTemp;
        } catch (SQLException e) {
            try {
                conn.rollback();
            } catch (SQLException e1) {
            }
            ;
            DbException.saveExceptionLog(logger, "2", e);
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (stmt != null)
                    stmt.close();
            } catch (SQLException e) {
            }
        }
    }

    /**
     * 批量执行Sql语句(带参数的Sql语句)<br>
     * a)<b>exePreparedStatementBatch</b>：根据SQL语句以及参数列表，执行数据操作，
     * 支持批量INSERT/UPDATE/DELETE <br>
     *
     * @param conn
     *            数据库连接
     * @param sql
     *            需要执行sql语句
     * @param conditionList
     *            参数列表
     * @return true 成功，非true 失败
     *
     */
    public static boolean exePreparedStatementBatch(Connection conn,
                                                    String sql, ArrayList conditionList) throws SQLException {
        // Same as the full form with no type lists.
        return exePreparedStatementBatch(conn, sql, conditionList, null);
    }

    /**
     * 批量执行Sql语句(带参数的Sql语句)<br>
     * <p>
     * <b>JavaDoc:</b><br>
     * 执行PreparedStatement语句 , 参数为对象 <br>
     * </p>
     *
     * @param conn
     *            数据库连接
     * @param sql
     *            需要执行sql语句
     * @param conditionList
     *            参数列表
     * @param typeList
     *            参数类型
     * @return true 成功，非true 失败
     *
     */
    public static boolean exePreparedStatementBatch(Connection conn,
                                                    String sql, ArrayList conditionList, ArrayList typeList)
            throws SQLException {
        // conditionList holds one inner list of parameter values per execution, in placeholder
        // order. A null or empty sql gives false.
        boolean blnTemp = false;
        if ((sql == null) || (sql.length() == 0))
            return blnTemp;
        boolean flag = false;
        String dbUseCode = "";
        dbUseCode = getDbUseCodeByConn(conn);

        PreparedStatement pstmt = null;
        ArrayList tempList = new ArrayList();
        ArrayList tempTypeList = new ArrayList();
        String str = "";
        try {
            // One PreparedStatement is reused for all rows, so sql is parsed once.
            pstmt = conn.prepareStatement(sql);
            if ((conditionList != null) && (conditionList.size() > 0)) {
                boolean typeFlag = false;
                // typeList must hold one inner type list per row, so its outer size has to match
                // conditionList before any types are used.
                if (typeList != null && typeList.size() == conditionList.size()) {
                    typeFlag = true;
                }
                for (int i = 0; i < conditionList.size(); i++) {
                    // A null or empty row is skipped and adds nothing to the batch.
                    tempList = (ArrayList) conditionList.get(i);
                    if ((tempList != null) && (tempList.size() > 0)) {
                        tempTypeList = new ArrayList();
                        boolean typeFlag2 = false;
                        if (typeFlag) {
                            // A row's types apply only when its type list has the same length as
                            // its values.
                            tempTypeList = (ArrayList) typeList.get(i);
                        }
                        if (tempTypeList != null && tempTypeList.size() == tempList.size()) {
                            typeFlag2 = true;
                        }
                        for (int j = 0; j < tempList.size(); j++) {
                            // For a row [1, null] with types [INTEGER, VARCHAR], the second
                            // placeholder gets setNull with Types.VARCHAR. Without types, the null
                            // goes to setObject.
                            if (typeFlag2 && tempList.get(j) == null) {
                                pstmt.setNull(j + 1, ((Integer) tempTypeList.get(j)).intValue());
                            } else if (tempList.get(j) instanceof String) {
                                pstmt.setObject(j + 1, interlize((String) tempList
                                        .get(j), dbUseCode));
                            } else {
                                pstmt.setObject(j + 1, tempList.get(j));
                            }
                        }
                        flag = true;
                        // Each bound row is added and executed straight away, so rows are sent to
                        // the database one at a time, not as one large batch.
                        pstmt.addBatch();
                        pstmt.executeBatch();
                    }
                }
            }

            if (flag) {
                pstmt.executeBatch();
            }
            // true is returned after all rows ran; a failure rolls back the connection and
            // rethrows instead.
            blnTemp = true;
        } catch (SQLException e) {
            System.err.println("str--------" + str);
            try {
                conn.rollback();
            } catch (SQLException e1) {
            }
            ;
            e.printStackTrace();
            DbException.saveExceptionLog(logger, "2", e);
            throw e;
        } finally {
            try {
                if (pstmt != null)
                    pstmt.close();
            } catch (SQLException e) {
            }
        }
        return blnTemp;
    }


    /**
     * 初始化对象，把TreeMap的value映射到对象的对应的属性中去<br>
     */
    public static Object initValue(Object _target, TreeMap value) {
        // Makes a new object of the template's class and fills it from one row map by calling
        // setters. Any failure to instantiate ends in null.
        try {
            // newInstance requires an accessible no-argument constructor.
            Object instance = _target.getClass().newInstance();
            Method[] methods = instance.getClass().getMethods();
            // getDeclaredFields covers only fields declared in that class, so inherited fields are
            // not filled.
            Field[] fields = instance.getClass().getDeclaredFields();

            String[] proname = new String[fields.length];
            for (int j = 0; j < fields.length; j++) {
                proname[j] = fields[j].getName();

            }


            int size = value.size();

            Object[] data = new Object[size];
            // 取数据
            for (int i = 0; i < fields.length; i++) {
                try {

                    // Field names are uppercased to match executeQuery's keys, so rows from
                    // executeQueryAll, which has lowercase keys, fill nothing. For example field
                    // userName is looked up as USERNAME and set through setUserName.
                    Object temp_data = value.get(proname[i].toUpperCase());
                    // A missing or null value leaves the field at its default.
                    if (temp_data == null) {
                    } else {

                        // 拼成要调用的set函数的名字
                        String _methodname = "set"
                                + proname[i].substring(0, 1).toUpperCase()
                                + proname[i].substring(1);
                        //调用相关的方法
                        for (int k = 0; k < methods.length; k++) {
                            try {
                                // Every public method with the built setter name is invoked,
                                // overloads included. Each is called with the row value, which
                                // from executeQuery is a String.
                                if ((methods[k].getName() == _methodname)
                                        || (methods[k].getName().equals(
                                        _methodname))) {
                                    methods[k].invoke(instance,
                                            new Object[]{temp_data});
                                }

                            } catch (Exception ex) {
                                // A setter that cannot take the value, for example one with an int
                                // parameter given a String, throws here. The error is printed and
                                // the remaining fields are still filled.
                                ex.printStackTrace();
                            }
                        }
                    }
                } catch (Exception ex) {
                    // A failure for one field is logged, and mapping continues with the next
                    // field.
                    DbException.saveExceptionLog(logger, "2", ex);
                    ex.printStackTrace();
                }
            }
            return instance;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;

    }


    /**
     * Runs a list of SQL strings as one batch. Unlike exeStatementBatch, it does not roll back on
     * failure; it logs and rethrows.
     */
    public static boolean exePreparedStatementBatchBySQL(Connection conn,
                                                         ArrayList sqlList) throws SQLException {
        boolean flag = false;
        // A null or empty list returns false without touching the connection.
        if ((sqlList != null) && (sqlList.size() > 0)) {

            Statement stmt = null;
            try {
                stmt = conn.createStatement();
                for (int i = 0; i < sqlList.size(); i++) {
                    stmt.addBatch((String) sqlList.get(i));
                }
                // Each element is cast to String when added, so every element must be a String.
                stmt.executeBatch();
                flag = true;
                return flag;

            } catch (SQLException e) {

                e.printStackTrace();
                DbException.saveExceptionLog(logger, "2", e);
                throw e;
            } finally {

                try {
                    if (stmt != null)
                        stmt.close();
                } catch (SQLException e) {
                }
            }
        }
        // Reached only for a null or empty list.
        return false;
    }

    /**
     * interlize 把GBK字符串转换为指定的数据库字符集
     *
     * @param ori
     *            原字符串
     * @param dbUseCode
     *            数据库字符集
     * @return String
     */
    public static String interlize(String ori, String dbUseCode) {
        // Null or empty text becomes "". In executeQuery and the other callers only String values
        // reach here, so the parameter is never null.
        if ((ori == null) || (ori.length() == 0))
            return "";
        // Without a charset the text is returned as is; this is always the case for callers that
        // take the charset from getDbUseCodeByConn.
        if ((dbUseCode == null) || (dbUseCode.length() == 0))
            return ori;
        try {
            // The text is encoded as GBK bytes and those bytes are read back as dbUseCode. For a
            // single-byte charset such as ISO-8859-1, each GBK byte becomes one character.
            byte[] byte1 = ori.getBytes("GBK");
            return new String(byte1, dbUseCode);
        } catch (Exception e) {
            e.printStackTrace();
            DbException.saveExceptionLog(logger, "2", e);
            return ori;
        }

    }

    /**
     * localize 把指定的数据库字符集转换为GBK字符串
     *
     * @param ori
     *            原字符串
     * @param dbUseCode
     *            数据库字符集
     * @return String
     */
    public static String localize(String ori, String dbUseCode) {
        // Reverses interlize: null or empty becomes "", and an empty charset returns the text
        // unchanged.
        if ((ori == null) || (ori.length() == 0))
            return "";
        if ((dbUseCode == null) || (dbUseCode.length() == 0))
            return ori;
        try {
            // Encoding with dbUseCode and decoding as GBK turns a string made by interlize back
            // into the first text. An unknown charset name is logged, and the input is returned.
            byte[] byte1 = ori.getBytes(dbUseCode);
            return new String(byte1, "GBK");
        } catch (Exception e) {
            e.printStackTrace();
            DbException.saveExceptionLog(logger, "2", e);
            return ori;
        }

    }

    /**
     * isGroupCols 判断该SQL是否为分组或含聚合函数的SQL
     *
     * @param sql
     *            原SQL字符串
     * @return boolean
     */
    public static boolean isGroupCols(String sql) {
        // Newlines become spaces first, so a GROUP and BY split across lines still match \s+.
        sql = replaceSqlSpecialChar(sql);
        try {
            //判断是否有 count()、max()、min()、avg()、sum() 这些聚合函数调用
            String regEx = "\\s*((COUNT)|(MAX)|(AVG)|(MIN)|(SUM)){1}\\s*\\([^)]+\\)";
            // The aggregate pattern needs a name, optional spaces, "(" and at least one character
            // other than ")". Matching ignores case and has no word boundary, so "select count(*)
            // from t" matches and so does any function whose name ends in SUM, MAX, MIN, AVG or
            // COUNT.
            boolean flag = isRegex(sql, regEx);
            if (flag) {
                return true;
            }
            //判断是否存在 group by这样的东西。
            regEx = "\\s*GROUP\\s+BY\\s+";
            // Without an aggregate call, the statement counts as grouped only if GROUP BY appears
            // anywhere in it, even inside a subquery.
            flag = isRegex(sql, regEx);
            if (!flag) {
                return false;
            }
            return true;
        } catch (Exception ex) {
            // On any exception the SQL is treated as not grouped.
            DbException.saveExceptionLog(logger, "2", ex);
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Runs isRegex once on a fixed sample; the result is not printed.
     */
    public static void main(String[] args) {
        try {
            String sql = "  {中文}  {中文}   {中文}  ";
            String regEx = "\\s*\\{.*?\\}\\s*\\{.*?\\}\\s*\\{.*?\\}\\s*";
            isRegex(sql, regEx);
        } catch (Exception e) {
            DbException.saveExceptionLog(logger, "2", e);
            e.printStackTrace();
        }

    }

    /**
     * isRegex() 判断字符串中是否能找到满足正则表达式的内容（不区分大小写）
     *
     * @param str
     *            原字符串
     * @param regEx
     *            正则表达式
     * @return BOOLEAN.TRUE 为满足。
     *
     */
    public static boolean isRegex(String str, String regEx) {
        try {

            // CASE_INSENSITIVE is always applied, and find() succeeds on a match anywhere in the
            // string, not only on a whole-string match.
            Pattern p = Pattern.compile(regEx, Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(str);
            boolean rs = m.find();
            return rs;
        } catch (Exception ex) {
            // A bad pattern or a null input is logged and gives false instead of an exception.
            ex.printStackTrace();
            DbException.saveExceptionLog(logger, "2", ex);
            return false;
        }
    }

    /**
     * <p>
     * <b>JavaDoc:</b><br>
     * 根据原SQL生成统计总记录数的SQL：分组查询外套一层COUNT(*)，否则把select与from之间的字段替换为COUNT(*)<br>
     * </p>
     *
     * @param sql
     * @return
     * @throws SQLException
     */
    public static String getTotalSqlBySql(String sql) throws SQLException {
        //1、判断是否为分组字段的查询
        if (isGroupCols(sql)) {
            // Grouped or aggregate SQL keeps its result shape by being counted from outside. For
            // example "select a from t group by a" becomes SELECT COUNT(*) FROM ( select a from t
            // group by a ) A, so each group counts as one row.
            return "SELECT COUNT(*) FROM ( " + sql + " ) A ";
        }
        //2、获取select 和 from的下标
        int[] index = getSelectAndFromIndexBySql(sql);
        // Only the select list is replaced, and any text before "select" is kept. For "select a,b
        // from t where x=?" this gives "SELECT COUNT(*)  from t where x=?", so the parameter list
        // still lines up. The pattern is non-greedy and "." also matches line breaks, so it stops
        // at the first "from" after "select".
        return sql.substring(0, index[0]) + "SELECT COUNT(*) " + sql.substring(index[1]);
    }

    /**
     * <p>
     * <b>JavaDoc:</b><br>
     * 获取Select 和 from 首次出现的地方<br>
     * </p>
     *
     * @param sql
     * @return
     */
    public static int[] getSelectAndFromIndexBySql(String sql) {
        // DOTALL lets "." cross line breaks. The non-greedy .*? stops at the first "from" after
        // the first "select", ignoring case.
        String regEx = "select.*?from";
        Pattern p = Pattern.compile(regEx, Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
        Matcher matcher = p.matcher(sql);
        StringBuffer sb = new StringBuffer();
        int[] index = new int[2];
        try {
            if (matcher.find()) {
                // index[0] is where "select" starts. When there is no match, both indexes stay 0.
                index[0] = matcher.start();
                // end() - 5 is the position just before "from". For "select a from t" the match
                // ends at 13, so index[1] is 8, and the SQL splits into "select a" and " from t".
                index[1] = matcher.end() - 5;
                // A "from" inside brackets belongs to a subquery in the select list, so the next
                // "from" is taken until every bracket before it is closed.
                Matcher from = Pattern.compile("from", Pattern.CASE_INSENSITIVE).matcher(sql);
                // While the text from select to the chosen from opens more brackets than it
                // closes, that from belongs to a subquery. The search then moves to the next
                // "from" after the current one, which starts at index[1] + 5.
                while (bracketDepth(sql.substring(index[0], index[1])) > 0 && from.find(index[1] + 5)) {
                    // For "select (select max(x) from u) a from t", the first from sits inside
                    // brackets, so index[1] moves to just before the second from.
                    index[1] = from.start() - 1;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            DbException.saveExceptionLog(logger, "2", ex);
        }
        return index;
    }

    // 未闭合的左括号个数
    private static int bracketDepth(String s) {
        // Counts "(" minus ")" with no regard for quotes, so brackets inside string literals also
        // count. For "select (a" the result is 1.
        int depth = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == '(')
                depth++;
            else if (s.charAt(i) == ')')
                depth--;
        }
        // The result can be negative when more brackets close than open, and the caller then
        // treats the from as top level.
        return depth;
    }

    /**
     * getSqlAndParaBy:<br>
     * <p>
     * <b>JavaDoc:</b><br>
     * 对传入的原sql进行解析，处理sql语句中的特殊字符，转换成执行sql 和对应参数列表。
     * 特殊字符定义为 @ @之内的字符为特殊字符处理，特殊字符定义为：
     * 1、@DATE(日期型参数)@ <br>
     * 2、@GRANULARITYS(日期型参数)@ <br>
     * </p>
     *
     * @param sql
     *            带@的特殊字符的sql
     * @param caldate
     *            日期
     * @param granularitys
     *            最小单位
     * @return
     */
    public static HashMap getSqlAndParaBy(String sql, String caldate, String granularitys) {
        // Returns a map with SQL, the statement with each marker replaced by "?", and PARA, the
        // values in the same order. The two stay aligned because each marker adds one "?" and one
        // value.
        HashMap map = new HashMap();
        ArrayList paraList = new ArrayList();
        String returnSql = sql;
        try {
            ArrayList list = new ArrayList();
            // A marker is "@", one of date, granularitys or predate, optional word characters such
            // as "add", "begin" or "end", a bracket group ending at the first ")", and "@". Case
            // is ignored, and spaces are allowed between the parts.
            String regEx = "@\\s*((date)|(granularitys)|(predate)){1}\\s*\\w*\\s*\\([^)]+\\)\\s*@";
            Pattern p = Pattern.compile(regEx, Pattern.CASE_INSENSITIVE);
            Matcher matcher = p.matcher(sql);
            StringBuffer sb = new StringBuffer();

            //必须此时sql语句是没经过改造前的
            while (matcher.find()) {
                // "?" contains no "$" or "\", so appendReplacement writes it literally.
                matcher.appendReplacement(sb, "?");
                String s = matcher.group();
                list.add(s);
            }
            matcher.appendTail(sb);
            returnSql = sb.toString();
            /* 得到参数的值 */
            for (int i = 0; i < list.size(); i++) {
                String s = (String) list.get(i);
                // Each marker's full text, including the "@" signs, goes to doParaString with the
                // caller's default date and granularity.
                paraList.add(doParaString(s, caldate, granularitys));
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            DbException.saveExceptionLog(logger, "2", ex);
        }
        // If an exception stops the rewrite before appendTail, SQL keeps the input text and PARA
        // holds the values collected so far.
        map.put("SQL", returnSql);
        map.put("PARA", paraList);
        return map;
    }


    /**
     * getSqlAndParaBy:<br>
     * <p>
     * <b>JavaDoc:</b><br>
     * 对传入的原sql进行解析，处理sql语句中的特殊字符，转换成执行sql 和对应参数列表。
     * 特殊字符定义为 @ @之内的字符为特殊字符处理，特殊字符定义为：
     * 1、@DATE(日期型参数)@ <br>
     * 2、@GRANULARITYS(日期型参数)@ <br>
     * </p>
     *
     * @param sql
     *            带@的特殊字符的sql
     * @param caldate
     *            日期
     * @param granularitys
     *            最小单位
     * @param mapvalue
     *            要替换的内容，key为sql中被替换的字符串，value为替换后的字符串 <br>
     *
     * @return
     */
    public static HashMap getSqlAndParaBy(String sql, String caldate,
                                          String granularitys, HashMap mapvalue) {
        logger.debug("tag mapvalue===" + mapvalue);
        // Each key found in the SQL text is replaced by its value before the markers are parsed,
        // so a value may itself add markers. Keys go in HashMap order, so overlapping keys give no
        // fixed result; null keys or values are skipped.
        if (mapvalue != null) {
            Iterator itor = mapvalue.keySet().iterator();
            // 把MAP中的key作为要替换的内容
            while (itor.hasNext()) {
                String key = (String) itor.next();
                if (key != null) {
                    String value = (String) mapvalue.get(key);
                    if (value != null) {
                        sql = StringUtils.strReplace(sql, key, value);
                    }
                }

            }

        }
        //调用自己的函数
        return getSqlAndParaBy(sql, caldate, granularitys);
    }

    /**
     * doParaString:<br>
     * <p>
     * <b>JavaDoc:</b><br>
     * 通过拼凑完整的特殊字符串，得到日期型（或者是不变参数）参数的实际值
     * </p>
     *
     * @param paraString
     * @param caldate
     * @param granularitys
     * @return
     */
    public static Object doParaString(String paraString, String caldate,
                                      String granularitys) {

        // 获取日期功能提供者dbfunc的对象实例
        DBfunc func = DBfuncFactory.getDBInstance();
        // obj is always replaced: with granularitys for a granularity marker, and otherwise with
        // the converted date.
        Object obj = new Object();
        // 目前只能处理日期型参数和粒度参数
        String regEx_date = "@\\s*date\\s*\\(\\s*";
        // Markers are told apart by regex: "@date(" matches only the plain form, since "dateadd"
        // has no "(" directly after "date". Each branch below handles one named form.
        String regEx_dateadd = "@\\s*dateadd\\s*\\(\\s*";
        String regEx_datebegin = "@\\s*datebegin\\s*\\(\\s*";
        String regEx_dateend = "@\\s*dateend\\s*\\(\\s*";
        String regEx_predateend = "@\\s*predateend\\s*\\(\\s*";
        String regEx_granularitys = "@\\s*granularitys\\s*\\(\\s*";
        // The marker is split on single quotes; parts[1] is read as the base date and parts[3] as
        // the integer argument.
        String splitStr = "\'";
        boolean flag = false;
        // The caller's caldate is the base unless the marker gives its own.
        String returnString = caldate;
        String[] parts = StringUtils.split(paraString, splitStr);
        if (parts != null && parts.length > 2) {
            // A quoted first argument is used as the base only when it is ten characters long and
            // has "-" after its first character; any other text falls back to caldate.
            if (parts[1] != null && parts[1].length() == 10
                    && parts[1].indexOf("-") > 0) {
                returnString = parts[1];
            } else {
                returnString = caldate;
            }
        }

        /* 对日期型做修改处理 */
        if (!(isRegex(paraString, regEx_date))) {
            //判断是否为日期参数或者为特定的几个方法；
            //日期计算：DATEADD
            if ((isRegex(paraString, regEx_dateadd))) {
                // The offset x comes from parts[3] and stays 0 when that part is missing or not an
                // integer.
                int x = 0;
                if (parts != null && parts.length > 4 && parts[3] != null) {
                    try {
                        x = Integer.parseInt(parts[3], 10);
                    } catch (Exception e) {
                    }
                }
                // The base, the caller's granularity and the offset go to
                // DateUtils.getDateChangeALL.
                returnString = (new DateUtils()).getDateChangeALL(returnString,
                        granularitys, x);
            } else if ((isRegex(paraString, regEx_datebegin))) {
                int x = 0;
                if (parts != null && parts.length > 4 && parts[3] != null) {
                    try {
                        x = Integer.parseInt(parts[3], 10);
                    } catch (Exception e) {
                    }
                    // For datebegin, dateend and predateend, a fourth part replaces the caller's
                    // granularitys with its integer value as text. A part that cannot be parsed
                    // becomes "0".
                    granularitys = String.valueOf(x);
                }
                // The base and granularity go to DateUtils.getBeginDate; the dateend and
                // predateend branches below use getEndDate and getPreEndDate the same way.
                returnString = (new DateUtils()).getBeginDate(granularitys,
                        returnString);
            } else if ((isRegex(paraString, regEx_dateend))) {
                int x = 0;
                if (parts != null && parts.length > 4 && parts[3] != null) {
                    try {
                        x = Integer.parseInt(parts[3], 10);
                    } catch (Exception e) {
                    }
                    granularitys = String.valueOf(x);
                }
                returnString = (new DateUtils()).getEndDate(granularitys,
                        returnString);
            } else if ((isRegex(paraString, regEx_predateend))) {
                int x = 0;
                if (parts != null && parts.length > 4 && parts[3] != null) {
                    try {
                        x = Integer.parseInt(parts[3], 10);
                    } catch (Exception e) {
                    }
                    granularitys = String.valueOf(x);
                }
                returnString = (new DateUtils()).getPreEndDate(granularitys,
                        returnString);
            } else if ((isRegex(paraString, regEx_granularitys))) {
                // A granularity marker makes the parameter the granularity string itself, not a
                // date.
                flag = true;// 值为granularitys
            }
        }

        if (flag) {
            obj = granularitys;
        } else {

            // Every date marker, including the plain date and predate forms that no branch
            // changes, is converted by DBfunc.vch2dt with the pattern "yyyy-mm-dd".
            obj = func.vch2dt(returnString,"yyyy-mm-dd");
        }
        return obj;

    }


    /**
     * 对字符进行编码转换，使用配置文件中的数据库字符集 <p>
     *
     * @param ori
     *            String 原字符串
     * @return String
     */
    public static String localize(String ori) {
        // Unlike the two-argument form, this uses the charset loaded at class load. Null or empty
        // input gives "".
        if ((ori == null) || (ori.length() == 0))
            return "";
        // With no configured charset the text is returned as is.
        if ((dbUseCode == null) || (dbUseCode.length() == 0))
            return ori;
        try {
            // On an encoding error it logs and falls through to return the input.
            byte[] byte1 = ori.getBytes(dbUseCode);
            return new String(byte1, "GBK");
        } catch (Exception e) {
            e.printStackTrace();
            DbException.saveExceptionLog(logger, "2", e);
        }
        return ori;
    }

    /**
     * 获取分页最小记录数 <p> 记录数最小值
     *
     * @param totalRow
     *            int 全部记录数
     * @param intPageSize
     *            int 每页记录数
     * @param intPage
     *            int 页号
     * @return int
     */
    public static int getBeginRow(int totalRow, int intPageSize, int intPage) {
        // totalRow plays no part. Page 1 gives 1, and page 3 with size 20 gives 41.
        int beginRow = 1;
        if (intPage == 1)
            beginRow = 1;
        else
            beginRow = (intPage - 1) * intPageSize + 1;
        return beginRow;
    }

    /**
     * 获取分页最小记录数 <p> 记录数最小值
     *
     * @param totalRow
     *            int 全部记录数
     * @param intPageSize
     *            int 每页记录数
     * @param intPage
     *            int 页号
     * @param startRow
     *            int 开始记录
     *
     * @return int
     */
    public static int getBeginRow(int totalRow, int intPageSize, int intPage,
                                  int startRow) {
        // startRow sets the first row number; with startRow 0, page 3 of size 20 gives 40, and
        // with startRow 1 the result matches the three-argument form.
        int beginRow = 1;
        if (intPage == 1)
            beginRow = startRow;
        else
            beginRow = (intPage - 1) * intPageSize + startRow;
        return beginRow;

    }

    /**
     * 获取分页最大记录数 <p> 记录数最大值
     *
     * @param totalRow
     *            int 全部记录数
     * @param intPageSize
     *            int 每页记录数
     * @param intPage
     *            int 页号
     * @return int
     */
    public static int getEndRow(int totalRow, int intPageSize, int intPage) {
        // The last row is capped at totalRow. Page 3 of size 20 gives 60 when totalRow is 100 and
        // 45 when totalRow is 45.
        int endRow = 1;
        endRow = intPage * intPageSize;
        if (endRow > totalRow)
            endRow = totalRow;
        return endRow;
    }

    /**
     * 获取分页最大记录数 <p> 记录数最大值
     *
     * @param totalRow
     *            int 全部记录数
     * @param intPageSize
     *            int 每页记录数
     * @param intPage
     *            int 页号
     * @param startRow
     *            int 开始记录数
     * @return int
     */
    public static int getEndRow(int totalRow, int intPageSize, int intPage,
                                int startRow) {
        int endRow = 1;
        // This is the same as the three-argument form shifted by startRow - 1. For startRow 0,
        // page 2 of size 20 and totalRow 100 it gives 39.
        endRow = intPage * intPageSize + (startRow - 1);
        // The cap is the last row number counted from startRow; startRow 0 and totalRow 30 cap at
        // 29.
        if (endRow > (startRow + totalRow - 1))
            endRow = startRow + totalRow - 1;
        return endRow;
    }

    /**
     * 把形如 str(参数1,参数2) 的函数调用替换为数据库对应的日期差函数
     *
     * @param s
     *            源字符串
     * @param str
     *            要替换的函数名
     * @return 替换后的字符串
     */
    public static String strReplace(String s, String str) {
        // Replaces each str(a,b) call with DBfunc.diffDate(a, b), working left to right. Null or
        // empty input is returned as is.
        if (s == null || s.length() == 0) {
            return s;
        }
        StringBuffer bf = new StringBuffer(s);
        String sql = s;
        String para1 = "";
        String para2 = "";
        // sql holds the unprocessed remainder while bf holds the rewritten text, so an index found
        // in sql plus lengthflag is the same spot in bf.
        int lengthflag = 0; // 因str.replace方法替换了后，原字符串也被替换了 ，所以定义个lengthflag控制原字符串的起始位置。
        while (true) {

            // The search text is str followed by "(" with outer spaces trimmed, so a str given
            // with a trailing space still matches a call written without one.
            if (sql.indexOf((str + "(").trim(), 0) != -1) {
                int index = sql.indexOf((str + "(").trim(), 0); // 字符串开始位置

                // bf1 starts at the call, and the first ")" after it ends the arguments. Nested
                // brackets are not counted.
                String bf1 = sql.substring(index);
                int strlength = (str + "(").trim().length(); // 截取的字符串长度
                // When no ")" follows the call, the loop ends and the text from that call onward
                // is left unchanged.
                int index2 = bf1.indexOf(")");
                int length = index2; // 截取的结束位置
                if (index2 != -1) {
                    String bf2 = bf1.substring(0, bf1.indexOf(")"));
                    int index1 = bf2.indexOf(",");
                    // An "@" in the arguments means the second argument is a marker such as
                    // @DATE('')@. Its first ")" is inside the marker, so the call ends three
                    // characters later. For "F(a,@DATE('')@)", para1 is "a" and the part replaced
                    // is the whole call.
                    if (bf2.indexOf("@") != -1) {// 判断参数1是 @DATE()@ 的特殊情况。

                        para1 = bf2.substring(strlength, index1);
                        para2 = "@DATE('')@";
                        length = index2 + 3; // DATEADD(@DATE('')@,'YY',?)特殊情况的结束位置
                        sql = bf1.substring(index2 + 3); // 剩余的原字符串
                    } else {
                        // In the plain case the call ends at the first ")". For "F(a,b)" this
                        // gives para1 "a" and para2 "b", with spaces kept as written.
                        para1 = bf2.substring(strlength, index1);
                        para2 = bf2.substring(index1 + 1, index2);
                        length = index2 + 1; // 普通情况的结束位置
                        sql = bf1.substring(index2 + 1); // 剩余的原字符串
                    }
                    DBfunc func = DBfuncFactory.getDBInstance();
                    // diffDate returns the database-specific text, which replaces the call,
                    // starting at "str(" and ending at its closing bracket, inside bf.
                    String replaceStr = func.diffDate(para1, para2); // 调用具体的数据库参数
                    bf
                            .replace(index + lengthflag, index + lengthflag
                                            + length,
                                    replaceStr);
                    // lengthflag becomes the first position in bf where the remainder appears, so
                    // the next match in sql maps back into bf.
                    lengthflag = bf.indexOf(sql);

                } else {
                    break;
                }
            } else {
                break;
            }
        }
        return bf.toString();
    }

    /**
     * 基础方法<br>
     *
     * <p>
     * <b>JavaDoc:</b><br>
     * 执行sql语句，以第一列为key、第二列为value，以HASHMAP的形式存储起来
     * </p>
     *
     * @param conn
     * @param sql
     * @return
     * @throws SQLException
     */
    public static final HashMap executeQueryHash(Connection conn, String sql)
            throws SQLException {
        // Same as the three-argument form with no bind parameters.
        return executeQueryHash(conn, sql, null);
    }

    /**
     * executeQueryHash.<br>
     * <p>
     * <b>JavaDoc:</b><br>
     * 根据sql语句执行查询,将查询的结果放到HASHMAP中去
     * </p>
     *
     * @param conn
     * @param sql
     * @param list
     * @return
     * @throws SQLException
     */
    public static final HashMap executeQueryHash(Connection conn, String sql,
                                                 ArrayList list) throws SQLException {
        // Builds a map from column 1 to column 2 of each row, as strings. A null sql returns null,
        // and a repeated key keeps the value from its last row.
        HashMap hash = new HashMap();
        ArrayList returnList = new ArrayList();
        if (sql == null)
            return null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        TreeMap hLine = null;
        int i = 1;
        try {
            stmt = conn.prepareStatement(sql);
            if ((list != null) && (list.size() > 0)) {
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j) instanceof String) {
                        // String parameters use the charset loaded at class load, not the
                        // connection charset used by executeQuery.
                        stmt.setObject(j + 1, interlize((String) list.get(j),
                                dbUseCode));
                    } else {
                        stmt.setObject(j + 1, list.get(j));
                    }
                }
            }
            rs = stmt.executeQuery();
            while (rs.next()) {
                // localize(String) turns SQL NULL into "", so a NULL key becomes the entry "". The
                // query must return at least two columns.
                String key = localize(rs.getString(1));
                String value = localize(rs.getString(2));
                hash.put(key, value);
            }

            return hash;
        } catch (SQLException e) {
            DbException.saveExceptionLog(logger, "2", e);
            throw e;
        } finally {
            try {
                if (rs != null)
                    rs.close();
                if (stmt != null)
                    stmt.close();
            } catch (SQLException e) {
            }
        }
    }

    /**
     * 分批执行sql语句列表，每批执行pageSize条
     *
     * @param conn
     * @param sqlList
     * @param pageSize
     * @return 最后一批的执行结果
     * @throws SQLException
     */
    public static boolean exeStatementBatchByPage(Connection conn,
                                                  ArrayList sqlList, int pageSize) throws SQLException {
        // Splits the list into chunks of pageSize and sends each chunk as a separate batch through
        // exeStatementBatch. pageSize must be at least 1 for the loop to move forward.
        int currpage = 1;
        boolean isSucc = false;
        int toIndex;
        do {
            // For 25 statements and pageSize 10, the chunks are [0,10), [10,20) and [20,25), and
            // the loop ends once toIndex reaches the list size.
            int fromIndex = (currpage - 1) * pageSize;
            toIndex = currpage * pageSize;
            if (toIndex >= sqlList.size())
                toIndex = sqlList.size();
            logger.debug("pageSize:::" + fromIndex + "::" + pageSize + ":::"
                    + toIndex);
            // An empty list still runs once, with an empty chunk, and returns true.
            if (fromIndex > toIndex)
                return isSucc;
            // subList is a view of sqlList, so the list must not change while this runs.
            List sublist = sqlList.subList(fromIndex, toIndex);
            // Passing a List, not an ArrayList, selects the List overload, which converts the
            // chunk to an array. A failing chunk rolls back the connection and the exception stops
            // the loop.
            isSucc = exeStatementBatch(conn, sublist);
            currpage++;
        } while (toIndex < sqlList.size());
        return isSucc;
    }

    /**
     * An ArrayList argument is more specific and picks the ArrayList overload, so this one is
     * reached with other List types, such as the subList views from exeStatementBatchByPage.
     */
    public static boolean exeStatementBatch(Connection conn, List sqlList)
            throws SQLException {
        boolean isSucc = false;
        // toArray into String[] needs every element to be a String; anything else fails with
        // ArrayStoreException.
        return exeStatementBatch(conn, (String[]) sqlList.toArray(new String[0]));
    }

    /**
     * 获取表的全部字段名
     *
     * @param conn
     * @param tablename
     * @return 字段名列表，出错时为空列表
     */
    public static ArrayList getMetaColName(Connection conn, String tablename) {
        // Returns the column names as the driver reports them, in table order, or an empty list on
        // any SQL error.
        ArrayList colNameList = new ArrayList();
        Statement stmt = null;
        ResultSet rs = null;
        // "1<>1" matches no row, so only metadata comes back. tablename is put straight into the
        // SQL text.
        String sql = "select * from " + tablename + " where 1<>1";
        try {
            stmt = conn.createStatement();
            rs = stmt.executeQuery(sql);
            // Names keep the driver's case; nothing is uppercased or lowercased.
            int num = rs.getMetaData().getColumnCount();
            for (int i = 1; i <= num; i++) {
                colNameList.add(rs.getMetaData().getColumnName(i));
            }
        } catch (SQLException e) {
            e.printStackTrace();
            // An error partway through gives an empty list, not the names read so far.
            colNameList = new ArrayList();
            DbException.saveExceptionLog(logger, "2", e);
        } finally {
            try {
                if (rs != null)
                    rs.close();
                if (stmt != null)
                    stmt.close();
                DbUtils.close(rs);
                DbUtils.close(stmt);
            } catch (SQLException e) {
            }
        }
        return colNameList;
    }

    /**
     * 执行查询，以key指定的字段（多个字段用"-"分隔）的值拼成的字符串为key，行数据为value存入HashMap
     *
     * @param conn
     * @param sql
     * @param conditionList
     * @param key
     * @return
     * @throws SQLException
     */
    public static final HashMap executeQueryMap(Connection conn, String sql,
                                                ArrayList conditionList, String key) throws SQLException {
        // key names one or more columns joined by "-". Each row's values for those columns are
        // trimmed and joined with "-"; for example key "a-b" with A "1 " and B "x" gives "1-x".
        String[] keys = key.split("-");
        // Every named column must be in the select list. A missing one gives null, and trim() on
        // it throws NullPointerException.
        ArrayList list = executeQuery(conn, sql, conditionList);
        HashMap map = new HashMap();
        if ((list != null) && (list.size() > 0)) {
            for (int i = 0; i < list.size(); i++) {
                TreeMap h = (TreeMap) list.get(i);
                String key2 = "";
                for (int j = 0; j < keys.length; j++) {
                    // executeQuery返回的字段名为大写
                    key2 = key2
                            + ((String) h.get(keys[j].toUpperCase().trim())).trim()
                            + "-";
                }
                if (key2.length() != 0)
                    key2 = key2.substring(0, key2.length() - 1);
                // Only the first row for a given composite key is stored; later rows with the same
                // key are ignored.
                while (!map.containsKey(key2)) {
                    map.put(key2, h);
                }
            }
            return map;
        }
        return map;
    }


    /**
     * The only abstract member and the only one that is not static; each concrete subclass must
     * provide it, and none of the static helpers here calls it.
     */
    public abstract int getSequenceVal(Connection conn, String sequenceName)
            throws SQLException;


    /**
     * 返回LinkedHashMap类型的ArrayList
     *
     * @param conn：数据库连接对象
     * @param sql：执行的sql语句 list： 直接的执行参数值
     * @return
     * @throws SQLException
     */

    public static ArrayList executeQuery_linkedhash(Connection conn,
                                                    String sql, ArrayList list) throws SQLException {
        // Keeps the select-list column order in a LinkedHashMap with lowercase keys. A null sql
        // returns null, and errors are rethrown without logging.
        ArrayList returnList = new ArrayList();
        if (sql == null)
            return null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        LinkedHashMap hLine = null;
        int i = 1;
        try {
            stmt = conn.prepareStatement(sql);
            if ((list != null) && (list.size() > 0)) {
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j) instanceof String) {
                        stmt.setObject(j + 1, interlize((String) list.get(j),
                                dbUseCode));
                    } else {
                        stmt.setObject(j + 1, list.get(j));
                    }
                }
            }
            rs = stmt.executeQuery();
            while (rs.next()) {
                // A new map for each row keeps columns in metadata order, unlike the sorted
                // TreeMaps of executeQuery.
                hLine = new LinkedHashMap();
                for (int ii = 1; ii <= rs.getMetaData().getColumnCount(); ii++) {
                    String colName = rs.getMetaData().getColumnName(ii)
                            .toLowerCase();
                    int colType = rs.getMetaData().getColumnType(ii);
                    /** 如果是时间型字段的话，则转换成精确到秒的字符串值 */
                    if (colType == Types.TIME || colType == Types.DATE || colType == Types.TIMESTAMP) {
                        Timestamp timestamp = rs.getTimestamp(ii);
                        long values = 0;
                        if (timestamp != null)
                            values = timestamp.getTime();
                        Date d = new Date();
                        d.setTime(values);
                        // Date columns are formatted as in executeQuery, with NULL as "".
                        hLine.put(colName, timestamp == null ? "" : DateUtils.dateToString(d));
                    } else {
                        //如果不是时间字段字符数据进行转换
                        String values = rs.getString(ii);
                        // localize(String) uses the charset loaded at class load and turns SQL
                        // NULL into "".
                        values = localize(values);
                        hLine.put(colName, values);
                    }
                }
                returnList.add(hLine);
            }
            return returnList;
        } catch (SQLException e) {
            throw e;
        } finally {
            try {
                if (rs != null)
                    rs.close();
                if (stmt != null)
                    stmt.close();
            } catch (SQLException e) {
            }
        }
    }


}
