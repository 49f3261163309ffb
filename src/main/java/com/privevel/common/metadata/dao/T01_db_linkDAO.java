/*
 * Serves database link records in two ways: ibatis statements read and write the link rows, and
 * JDBC or Spring-managed query beans read table and column metadata from the linked databases.
 * Read methods fill flag_disp and dbtype_disp from two code tables in the inherited cm cache.
 * Metadata methods either take an open Connection and use DatabaseMetaData or a probe query, or
 * look up a DefaultDbQuery bean whose Spring bean name is the dblinkkey. getDataType reduces JDBC
 * type codes to "1" text, "2" number or "3" date for the column beans.
 */
package com.privevel.common.metadata.dao;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.privevel.common.base.BaseDAO;
import com.privevel.common.db.results.DefaultDbQuery;
import com.privevel.common.db.results.I_DatabaseQuery;
import com.privevel.common.metadata.dto.T01_db_link;
import com.privevel.common.metadata.dto.T01_mt_col_pro;
import com.privevel.common.metadata.dto.T01_mt_property;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.context.ApplicationContext;

/**
 * <p>Title: T01_db_linkDAO
 * <p/>
 * 数据库链接DAO封装了ibatis的数据操作
 */
public class T01_db_linkDAO extends BaseDAO {

	/**
	 * 获取数据库链接实体列表（分页用）
	 * @param sqlMap SqlMapClient
	 * @param t01_db_link bean
	 * @param iStartRec int
	 * @param iPageSize int
	 * @return List
	 */
	public ArrayList getT01_db_linkList(SqlMapClient sqlMap, T01_db_link t01_db_link, int iStartRec, int iPageSize) throws SQLException {
		ArrayList list = (ArrayList) sqlMap.queryForList("getT01_db_linkList", t01_db_link, iStartRec, iPageSize);
		ArrayList t01_db_linkList = new ArrayList();

		// 取代码值
		LinkedHashMap stsMap = cm.getMapFromCache("T10001");
		// T10001 supplies labels for the flag value and T10015 labels for the dbtype value, as the
		// loop below uses them.
		LinkedHashMap link_typeMap = cm.getMapFromCache("T10015");

		Iterator iter = list.iterator();
		while (iter.hasNext()) {
			T01_db_link _t01_db_link = (T01_db_link) iter.next();
			// Codes are trimmed so values with surrounding spaces still match the cache keys; a
			// null flag or dbtype throws NullPointerException, and a code absent from the table
			// leaves the label null.
			_t01_db_link.setFlag_disp((String) stsMap.get(_t01_db_link.getFlag().trim()));
			_t01_db_link.setDbtype_disp((String) link_typeMap.get(_t01_db_link.getDbtype().trim()));
			t01_db_linkList.add(_t01_db_link);
		}

		return t01_db_linkList;
	}

	/**
	 * 根据数据库链接主键信息显示bean
	 * @param sqlMap SqlMapClient
	 * @param dblinkkey 数据库链接主键信息
	 * @return T01_db_link bean
	 */
	public T01_db_link getT01_db_linkDisp(SqlMapClient sqlMap, String dblinkkey) throws SQLException {
		T01_db_link t01_db_link = (T01_db_link) sqlMap.queryForObject("getT01_db_linkDisp", dblinkkey);
		// A missing row gives an empty bean, so callers never receive null here.
		if (t01_db_link == null) {
			t01_db_link = new T01_db_link();
		}

		// 取代码值
		LinkedHashMap stsMap = cm.getMapFromCache("T10001");
		LinkedHashMap link_typeMap = cm.getMapFromCache("T10015");
		// Unlike the list method these codes are not trimmed; for the empty bean both lookups use
		// null keys, and a map without a null key returns null labels.
		t01_db_link.setFlag_disp((String) stsMap.get(t01_db_link.getFlag()));
		t01_db_link.setDbtype_disp((String) link_typeMap.get(t01_db_link.getDbtype()));
		return t01_db_link;
	}

	/**
	 * 插入数据库链接信息
	 * @param sqlMap SqlMapClient
	 * @param t01_db_link bean
	 * @return 返回值
	 */
	public int insertT01_db_link(SqlMapClient sqlMap, T01_db_link t01_db_link) throws SQLException {
		// ibatis update returns the number of affected rows.
		int i = sqlMap.update("insertT01_db_link", t01_db_link);
		return i;
	}

	/**
	 * 修改数据库链接信息
	 * @param sqlMap SqlMapClient
	 * @param t01_db_link bean
	 * @return 返回值
	 */
	public int modifyT01_db_link(SqlMapClient sqlMap, T01_db_link t01_db_link) throws SQLException {
		int i = sqlMap.update("modifyT01_db_link", t01_db_link);
		return i;
	}

	/**
	 * 逻辑删除数据库链接信息
	 * @param sqlMap SqlMapClient
	 * @param t01_db_link bean
	 * @return 返回值
	 */
	public int deleteT01_db_linkLogic(SqlMapClient sqlMap, T01_db_link t01_db_link) throws SQLException {
		// The logical delete runs as an update through the statement named deleteBR_db_linkLogic,
		// and returns its row count.
		int i = sqlMap.update("deleteBR_db_linkLogic", t01_db_link);
		return i;
	}

	public int deleteT01_db_link(SqlMapClient sqlMap, String dblinkkey) throws SQLException {
		// Removes by key through an update call; the result is the affected row count.
		int i = sqlMap.update("deleteT01_db_link", dblinkkey);
		return i;
	}

	/**
	 * 取得指定数据库的所有表信息
	 * @param conn Connection
	 * @param type table view等
	 * @param tableName String
	 * @return ArrayList 表信息列表
	 */
	public ArrayList getTableList(Connection conn, String type, String tableName) throws SQLException {
		// The schema filter is the connection's user name upper-cased, so only objects of the
		// logged-in user's schema are listed.
		String username = conn.getMetaData().getUserName().toUpperCase();// 设置用户名称
		ArrayList retList = new ArrayList();
		String[] types = null;
		// 判断传送过来的参数 table view等数据
		if (type != null && type.length() != 0) {
			types = new String[1];
			types[0] = type;
		} else {
			types = new String[2];
			types[0] = "TABLE";// 获取表数据
			types[1] = "VIEW";// 获取视图数据
		}

		if (tableName != null && tableName.length() > 0) {
			// Wraps the name for a contains match, e.g. "emp" becomes "%EMP%" and matches
			// "T_EMPLOYEE"; null means no name filter.
			tableName = new StringBuilder("%").append(tableName.toUpperCase()).append("%").toString();
		} else {
			tableName = null;
		}

		try {
			ResultSet rs = conn.getMetaData().getTables(null, username, tableName, types);// 将表数据放入到表传输对象
			int j = 0;
			while (rs.next()) {
				j++;
				T01_mt_property tab = new T01_mt_property();
				tab.setTableename(rs.getString("TABLE_NAME"));// 设置表名称
				String name = rs.getString("REMARKS");// 设置中文描述
				// Tables without remarks show their physical name as the description.
				if (name == null || name.length() == 0) {// 未给出描述
					name = tab.getTableename();
				}
				tab.setTablecname(name);
				retList.add(tab);
			}
			rs.close();
		} catch (java.sql.SQLException ex) {
			ex.printStackTrace();
			throw ex;
		}
		return retList;// 返回表信息列表
	}

	/**
	 * 取得指定数据库表中的列信息
	 * @param conn Connection
	 * @param tableName String
	 * @return ArrayList 列信息列表
	 */
	public ArrayList getTableColums(Connection conn, String tableName) throws SQLException {
		ArrayList rolList = new ArrayList();
		ResultSet rs = null;
		try {
			String schemaPattern = conn.getMetaData().getUserName().toUpperCase();
			// An empty user name becomes null, which tells getColumns not to filter by schema.
			schemaPattern = "".equals(schemaPattern) ? null : schemaPattern;
			DatabaseMetaData metData = conn.getMetaData();
			// A null tableName throws NullPointerException here.
			rs = metData.getColumns(null, schemaPattern, tableName.toUpperCase(), null);
			while (rs.next()) {
				if (rs.getString("COLUMN_NAME") != null) {
					T01_mt_col_pro dbcolumn = new T01_mt_col_pro();
					// The lower-cased column name is used for express, ename and, without remarks,
					// cname.
					dbcolumn.setColexpress(rs.getString("COLUMN_NAME").toLowerCase());// 设置列名
					String name = rs.getString("REMARKS");
					if (name == null || name.length() == 0) {
						name = dbcolumn.getColexpress();
					}
					dbcolumn.setColcname(name);// 设置列中文名
					dbcolumn.setColename(dbcolumn.getColexpress());// 设置列别名
					// DATA_TYPE is read as a string and parsed, then classified, e.g. VARCHAR
					// gives "1", NUMERIC "2", TIMESTAMP "3".
					dbcolumn.setColtype(getDataType(Integer.parseInt(rs.getString("DATA_TYPE"))));// 设置截取类型
					rolList.add(dbcolumn);
				}
			}
		} catch (java.sql.SQLException e) {
			System.err.println(new StringBuilder("ERROR :不能获取指定数据库中表\"").append(tableName).append("\"中的列信息！").toString());
			e.printStackTrace();
			throw e;
		} finally {
			// Close failures are ignored so they neither hide the original exception nor lose the
			// result.
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
				}
			}
		}
		return rolList;
	}

	/**
	 * 取得指定数据库表中的列信息
	 * @param conn Connection
	 * @param tableName String
	 * @return HashMap 列名到列信息的映射
	 */
	public HashMap getTableColums2(Connection conn, String tableName) throws SQLException {
		// Same reading as getTableColums, but keyed by the lower-cased column name; a repeated
		// name keeps the last column read.
		HashMap rolHash = new HashMap(); //key是dbcolumn.getColename(),Vluve是T01_mt_col_pro对象

		ResultSet rs = null;
		try {
			String schemaPattern = conn.getMetaData().getUserName().toUpperCase();
			schemaPattern = "".equals(schemaPattern) ? null : schemaPattern;
			DatabaseMetaData metData = conn.getMetaData();
			rs = metData.getColumns(null, schemaPattern, tableName.toUpperCase(), null);

			while (rs.next()) {
				if (rs.getString("COLUMN_NAME") != null) {
					T01_mt_col_pro dbcolumn = new T01_mt_col_pro();
					dbcolumn.setColexpress(rs.getString("COLUMN_NAME").toLowerCase());// 设置列名
					String name = rs.getString("REMARKS");
					if (name == null || name.length() == 0) {
						name = dbcolumn.getColexpress();
					}
					dbcolumn.setColcname(name);// 设置列中文名
					dbcolumn.setColename(dbcolumn.getColexpress());// 设置列别名
					dbcolumn.setColtype(getDataType(Integer.parseInt(rs.getString("DATA_TYPE"))));// 设置截取类型

					rolHash.put(dbcolumn.getColename(), dbcolumn);
				}
			}
		} catch (java.sql.SQLException e) {
			System.err.println(new StringBuilder("ERROR :不能获取指定数据库中表\"").append(tableName).append("\"中的列信息！").toString());
			e.printStackTrace();
			throw e;
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
				}
			}
		}
		return rolHash;
	}

	/**
	 * 取得指定 SQL 的列信息
	 * @param conn Connection
	 * @param sql String
	 * @return ArrayList col
	 */
	public ArrayList getMetaBySql(Connection conn, String sql) throws SQLException {
		ArrayList returnList = new ArrayList();
		// A null query gives null rather than an empty list.
		if (sql == null)
			return null;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		// Line breaks become spaces so the space-delimited keyword searches below also match at
		// line starts and ends.
		sql = this.replaceSqlSpecialChar(sql);

		// The added 2<1 is always false, so the query returns no rows but still gives column
		// metadata. With a WHERE, index + 7 skips " WHERE ", e.g. "select a from t where x=1"
		// becomes "select a from t where   2<1 AND  x=1".
		int index = sql.toUpperCase().lastIndexOf(" WHERE "); //最后一个 where后面加 2<1，只取元数据不取数据
		if (index > -1) {
			sql = new StringBuilder(sql.substring(0, index + 7)).append("  2<1 AND  ").append(sql.substring(index + 7)).toString();
		} else {
			// Without WHERE the condition goes before the last GROUP, else before the last ORDER,
			// else at the end, e.g. "select a from t order by a" becomes "select a from t   WHERE
			// 2<1   order by a".
			if ((index = sql.toUpperCase().lastIndexOf(" GROUP ")) > -1) {
				sql = new StringBuilder(sql.substring(0, index)).append("   WHERE 2<1  ").append(sql.substring(index)).toString();
			} else if ((index = sql.toUpperCase().lastIndexOf(" ORDER ")) > -1) {
				sql = new StringBuilder(sql.substring(0, index)).append("   WHERE 2<1  ").append(sql.substring(index)).toString();
			} else {
				sql = new StringBuilder(sql).append(" WHERE 2<1").toString();
			}
		}

		try {
			stmt = conn.prepareStatement(sql);
			rs = stmt.executeQuery();
			ResultSetMetaData rsmd = rs.getMetaData();

			for (int i = 1; i <= rsmd.getColumnCount(); i++) {
				T01_mt_col_pro bean = new T01_mt_col_pro();
				// coltype holds the database's own type name, while disptype holds the 1/2/3
				// class.
				bean.setColtype(rsmd.getColumnTypeName(i));
				// The upper-cased column label serves as cname, ename and express alike.
				bean.setColcname(rsmd.getColumnName(i).toUpperCase());
				bean.setColename(bean.getColcname());
				bean.setColexpress(bean.getColcname());
				bean.setDisptype(getDataType(rsmd.getColumnType(i)));//显示类型,默认1普通文本
				bean.setColscale(String.valueOf(rsmd.getScale(i)));
				bean.setColprecision(String.valueOf(rsmd.getPrecision(i)));
				returnList.add(bean);
			}

			return returnList;
		} catch (SQLException e) {
			// Prints the rewritten query before rethrowing, so the logged text includes the 2<1
			// probe.
			System.out.println(new StringBuilder("error sql==").append(sql).toString());
			throw e;
		} finally {
			// Result set is closed before its statement; close errors are ignored.
			try {
				if (rs != null) {
					rs.close();
				}
				if (stmt != null) {
					stmt.close();
				}
			} catch (SQLException e) {
			}
		}

	}

	/**
	 * 去掉SQL语句中的回车。
	 * @param sql
	 * @return
	 */
	private String replaceSqlSpecialChar(String sql) {
		sql = org.apache.commons.lang.StringUtils.replace(sql, "\n", " ");
		// Each \n and each \r becomes its own space, so a CRLF pair turns into two spaces.
		sql = org.apache.commons.lang.StringUtils.replace(sql, "\r", " ");
		sql = org.apache.commons.lang.StringUtils.replace(sql, "\r\n", " ");
		return sql;
	}

	/**
	 * 根据列的读数据类型返回截取简单分类（要与java对象类型对应）
	 * 1 表示普通文本、2 表示数字行文本、3 表示日期型
	 * @return
	 */
	private String getDataType(int datatype) {
		// Any type not listed below, such as BLOB, keeps the default "1"; the three type groups do
		// not overlap, so the order of the checks does not matter.
		String s = "1";//普通文本
		if (Types.CHAR == datatype || Types.VARCHAR == datatype || Types.LONGVARCHAR == datatype) {
			s = "1";
		}

		if (Types.INTEGER == datatype || Types.FLOAT == datatype || Types.DOUBLE == datatype || Types.DECIMAL == datatype || Types.NUMERIC == datatype
				|| Types.REAL == datatype || Types.SMALLINT == datatype || Types.TINYINT == datatype || Types.BIGINT == datatype) {
			s = "2"; //数字类型
		}

		if (Types.DATE == datatype || Types.TIME == datatype || Types.TIMESTAMP == datatype) {
			s = "3"; //日期类型
		}

		return s;
	}

	/**
	 * 通过数据库链接标识key得到dbTableList
	 * @param context
	 * @param dblinkkey
	 * @param tableName
	 * @param tableType
	 * @param tabschema
	 * @return
	 * @throws Exception
	 */
	public ArrayList getDbTableList(ApplicationContext context, String dblinkkey, String tableName, String tableType, String tabschema) throws Exception {
		ArrayList dbTableList = null;
		try {
			// getBean fails when no bean has that name, and the cast fails when the bean is not a
			// DefaultDbQuery; both are logged and rethrown.
			I_DatabaseQuery ddq = this.getDbQueryObject(context, dblinkkey);
			dbTableList = ddq.getDbTableList(tableName, tableType, tabschema);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			throw e;
		}
		return dbTableList;
	}

	/**
	 * 通过数据库链接标识key得到ColsList
	 * @param context
	 * @param dblinkkey
	 * @param tableName
	 * @param schemapattern
	 * @return
	 * @throws Exception
	 */
	public ArrayList<T01_mt_col_pro> getTableColumnList(ApplicationContext context, String dblinkkey, String tableName, String schemapattern) throws Exception {
		ArrayList<T01_mt_col_pro> colsList = null;
		try {
			DefaultDbQuery ddq = this.getDbQueryObject(context, dblinkkey);
			colsList = ddq.getTableColumnList(tableName, schemapattern);
			// A null result becomes an empty list so callers can iterate without a check.
			if (colsList == null) {
				colsList = new ArrayList<T01_mt_col_pro>();
			}
		} catch (Exception e) {
			throw e;
		}
		return colsList;
	}

	/**
	 * 返回创建表的SQL语句
	 * @param context
	 * @param dblinkkey
	 * @param tableName
	 */
	public String getCreateTableSql(ApplicationContext context, String dblinkkey, String tableName) throws Exception {
		String sql = "";
		try {
			DefaultDbQuery ddq = this.getDbQueryObject(context, dblinkkey);
			// Exceptions propagate, so the initial empty string is returned only if nothing is
			// thrown.
			sql = ddq.getCreatetableSql(tableName, "");
		} catch (Exception e) {
			throw e;
		}
		return sql;
	}

	/**
	 * 通过数据库链接标识key得到Map，出错时返回已取得的部分
	 * @param context
	 * @param dblinkkey
	 * @param tableName
	 * @param schemapattern
	 * @return
	 * @throws Exception
	 */
	public Map getTableColumnMap(ApplicationContext context, String dblinkkey, String tableName, String schemapattern) throws Exception {
		//取出DB数据库标准列,
		Map columnMap = new HashMap(); //key是dbcolumn.getColename(),Vluve是T01_mt_col_pro对象
		try {
			// Any exception, including a missing bean, is swallowed, e.g. an unknown dblinkkey
			// yields an empty map.
			ArrayList colsList = this.getTableColumnList(context, dblinkkey, tableName, schemapattern);
			if (colsList != null && colsList.size() >= 1) {
				for (int i = 0; i < colsList.size(); i++) {
					T01_mt_col_pro col = (T01_mt_col_pro) colsList.get(i);
					// Beans with blank names are skipped; names are lower-cased in place on the
					// beans themselves, and a later duplicate overwrites an earlier one.
					if (col != null && !StringUtils.trimToEmpty(col.getColename()).equals("")) {
						col.setColename(col.getColename().toLowerCase());
						columnMap.put(col.getColename(), col);
					}
				}
			}
		} catch (Exception e) {
		}
		return columnMap;
	}

	/**
	 * 根据数据库链接标识得到数据库连接
	 * @param context
	 * @param dblinkkey
	 */
	public Connection getDbQueryConnecton(ApplicationContext context, String dblinkkey) throws Exception {
		// Each call opens a new connection from the bean's data source; the caller owns it and
		// must close it.
		return this.getDbQueryObject(context, dblinkkey).getDs().getConnection();
	}

	/**
	 * 根据数据库链接标识得到数据库查询对象
	 * @param context
	 * @param dblinkkey
	 */
	private DefaultDbQuery getDbQueryObject(ApplicationContext context, String dblinkkey) {
		return (DefaultDbQuery) context.getBean(dblinkkey);
	}

	/**
	 * 根据数据库链接标识取得数据库链接相关信息
	 * @param sqlMap SqlMapClient
	 * @param dblinkkey String
	 * @return T01_db_link
	 */
	public T01_db_link getT01_db_link_tspace(SqlMapClient sqlMap, String dblinkkey) throws SQLException {
		// Unlike getT01_db_linkDisp, a missing row returns null and no display labels are filled.
		T01_db_link t01_db_link = (T01_db_link) sqlMap.queryForObject("getT01_db_link_byDblinkkey", dblinkkey);
		return t01_db_link;
	}

}
