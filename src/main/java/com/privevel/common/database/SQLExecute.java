package com.privevel.common.database;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

import org.apache.log4j.Logger;

/**
 * <p>Description: 获得数据库类型、对数据库操作语句进行简单封装</p>
 */
public class SQLExecute {
	
	/**
	 * Built once at class load by the factory. Only getSequenceVal goes through this instance;
	 * every other method forwards statically to SQLExecuteBase.
	 */
	static SQLExecuteBase sqlExecute = SQLExecuteFactory.getDBInstance();
	private static String dbUseCode=null;
	public static final String ORACLE = "ORACLE";
	public static final String DB2 = "DB2";
	public static final String INFORMIX = "INFORMIX";
	public static final String MYSQL = "MYSQL";
	public static final String SYBASE = "SYBASE";
	public static final String NCR = "NCR";
	public static final String SQLSERVER = "SQLSERVER";
	public static final String ACCESS = "ACCESS";

	 public static final String queryString(Connection conn, String sql) 
	  throws SQLException {
		String retValue = SQLExecuteBase.queryString(conn, sql);
		return retValue;
	}
	 /**
		 * 方法名称：executeQueryPage
		 * 描述：根据连接和SQL语句分页查询
		 * @param conn Connection
		 * @param sql String
		 * @param pageSize int
		 * @param intPage int
		 * @throws SQLException                             
		 * @return ArrayList*/

	  public static ArrayList executeQueryPage(Connection conn,
			    String sql, int pageSize, int intPage)
			    throws SQLException {
		  return executeQueryPage(conn,
			        sql,
			        null, pageSize, intPage);
	  }
		
		 public static ArrayList executeQueryPage(Connection conn,
			        String sql, ArrayList list, int pageSize, int intPage)  throws SQLException {

			ArrayList returnList = SQLExecuteBase.executeQueryPage(conn,
						sql, 
						list, pageSize, intPage);
			return returnList;
		}
		 

		 /**
		 * 方法名称：getDataBaseType
		 * 描述：根据数据库链接获得数据库类型 返回数据库类型
		 * @param conn Connection
		 * @throws SQLException
		 * @return String*/
		public static String getDataBaseType(Connection conn) throws SQLException {
			String dataBaseType = SQLExecuteBase.getDataBaseType(conn);
			return dataBaseType;
		}
	
	/**
	 * 方法名称：getDataBaseVersion
	 * 描述：根据数据库链接获得数据库版本
	 * @param conn Connection
	 * @throws SQLException
	 * @return String*/
	
	public static String getDataBaseVersion(Connection conn) throws SQLException {
		String dbversion = SQLExecuteBase.getDataBaseVersion(conn);
		return dbversion;
	}

	 public static HashMap getPageSqlByConn(Connection conn,
			    String sql, int pageSize, int intPage) throws SQLException {
		 HashMap map = SQLExecuteBase.getPageSqlByConn(conn,
			        sql,
			        pageSize, intPage);
		return map;
	}

	 /**
			 * 方法名称：getDb2PageSQL
			 * 描述：根据数据库链接获得DB2分页SQL
			 * @param strSQL
			 * @param pageSize
			 * @param intPage
			 * @return String*/
			public static String getDb2PageSQL(String strSQL,int pageSize,int intPage){
				String strTargetSQL = SQLExecuteBase.getDb2PageSQL(strSQL, pageSize, intPage);

				return strTargetSQL;
			}
	
	/**
	 * 方法名称：getOraclePageSQL
	 * 描述：根据数据库链接获得Oracle分页SQL
	 * @param strSQL
	 * @param pageSize
	 * @param intPage
	 * @return String*/
	public static String getOraclePageSQL(String strSQL,int pageSize,int intPage){
		String strTargetSQL = SQLExecuteBase.getOraclePageSQL(strSQL, pageSize, intPage);
		return strTargetSQL;
	}
	
	/**
	 * 方法名称：getMsSqlserverPageSQL
	 * 描述：根据数据库链接获得MsSqlserver分页SQL
	 * @param strSQL
	 * @param pageSize
	 * @param intPage
	 * @return String*/
	public static String getMsSqlserverPageSQL(String strSQL,int pageSize,int intPage,String version){
		String strTargetSQL = SQLExecuteBase.getMsSqlserverPageSQL(strSQL, pageSize, intPage, version);
		return strTargetSQL;
	}
	
	/**
	 * 方法名称：getAccessPageSQL
	 * 描述：根据数据库链接获得Access分页SQL
	 * @param strSQL
	 * @param pageSize
	 * @param intPage
	 * @return String*/
	public static String getAccessPageSQL(String strSQL,int pageSize,int intPage){
		String strTargetSQL = SQLExecuteBase.getAccessPageSQL(strSQL, pageSize, intPage);
		return strTargetSQL;
		
	}
	
	/**
	 * 方法名称：getInformixPageSQL
	 * 描述：根据数据库链接获得Informix分页SQL
	 * @param strSQL
	 * @param pageSize
	 * @param intPage
	 * @return String*/
	public static String getInformixPageSQL(String strSQL,int pageSize,int intPage){
		String strTargetSQL = SQLExecuteBase.getInformixPageSQL(strSQL, pageSize, intPage);
		
		return strTargetSQL;
	}
	
	/**
	 * 方法名称：getNcrPageSQL
	 * 描述：根据数据库链接获得Ncr分页SQL
	 * @param strSQL
	 * @param pageSize
	 * @param intPage
	 * @return String*/
	public static String getNcrPageSQL(String strSQL,int pageSize,int intPage){
		String strTargetSQL = SQLExecuteBase.getNcrPageSQL(strSQL, pageSize, intPage);
		
		return strTargetSQL;
	}
	
	public static String getMySqlPageSQL(String strSQL,int pageSize,int intPage){
		
		String strTargetSQL = SQLExecuteBase.getMySqlPageSQL(strSQL, pageSize, intPage);
		return strTargetSQL;
		
	}
	
/**
 * Turns a page number into a 1-based inclusive row range. With pageSize 20 and intPage 3, rows 41
 * to 60 are requested. A page below 1 is treated as page 1. A pageSize of 0 gives begin 1 and end
 * 0. An intPage * pageSize above Integer.MAX_VALUE wraps negative.
 */
public static String getSybaseIqPageSQL(String strSQL,int pageSize,
			int intPage){
		
		if (intPage < 1) {
			intPage = 1;
		}
		int iBegin = (intPage - 1) * pageSize+1;
		int iEnd = intPage * pageSize;
		return  getTargetSQLBySybase( strSQL, iBegin,iEnd);
	}
	/**
	 * 方法名称：getTargetSQLBySybase
	 * 描述：根据数据库链接获得Sybase分页SQL
	 * @param strSQL
	 * @param iBegin
	 * @param iEnd
	 * @return String
	 */
	public static String getTargetSQLBySybase(String strSQL,int iBegin,int iEnd){
		String strTargetSQL = SQLExecuteBase.getTargetSQLBySybase(strSQL, iBegin, iEnd);
		return strTargetSQL;
	}
	



/**
	 * 方法名称：executeQuery
	 * 描述：根据连接和SQL语句进行查询返回ArrayList
	 * @param conn Connection
	 * @param sql String
	 * @throws SQLException
	 * @return ArrayList*/
	public static ArrayList executeQuery(Connection conn, String sql) throws
			SQLException {
		// Only this two-argument overload logs the SQL, at debug level on the "program" logger.
		// The overloads that take parameters do not log.
		logger.debug(sql);
		return executeQuery(conn, sql, null);
	}
public static String getDbUseCodeByConn(Connection conn){
	
	String dbUseCode ="";
	return dbUseCode;
}
	/**
	 * 方法名称：executeQuery
	 * 描述：根据连接、SQL及动态参数进行查询返回HashMap对象的ArrayList
	 * @param conn Connection
	 * @param sql String
	 * @param list ArrayList
	 * @throws SQLException
	 * @return ArrayList*/
	public static ArrayList executeQuery(Connection conn, String sql,
			ArrayList list) throws SQLException {
		
		ArrayList returnList = SQLExecuteBase.executeQuery(conn, sql, list);
		return returnList;
	}
	
	
	
	
	
	
	public static String replaceSqlSpecialChar(String sql){
	
		return SQLExecuteBase.replaceSqlSpecialChar(sql);
	}
	
	/**
	 * 方法名称：getDataType
	 * 描述：根据数据类型编号获得数据类型名称
	 * @param datatype int
	 * @return String*/
	public static String getDataType(int datatype) {
		return SQLExecuteBase.getDataType(datatype);
	}

	/**
	 * 方法名称：executeQueryByIndex
	 * 描述：
	 * @param conn Connection
	 * @param sql String
	 * @param list ArrayList
	 * @param begin int
	 * @param end int
	 * @throws SQLException
	 * @return ArrayList*/
	public static ArrayList executeQueryByIndex(Connection conn, String sql,
			ArrayList list,
			int begin, int end) throws SQLException {
		ArrayList returnList = SQLExecuteBase.executeQueryByIndex(conn, sql, list, begin, end);

		return returnList;
	}
	 
	public static ArrayList executeQuery(Connection conn, String sql,
			ArrayList conditionList, Object bean)
			throws SQLException {

		ArrayList list = SQLExecuteBase.executeQuery(conn, sql, conditionList, bean);
		return list;
	}

	
	
	
	/**
	 * Returns the first element of the result, or null when there are no rows. Further rows are
	 * ignored, so null means no match rather than an error.
	 */
	public static Object queryObject(Connection conn, String sql,
			ArrayList conditionList, Object bean)
			throws SQLException {

		ArrayList list = executeQuery(conn, sql, conditionList, bean);
		if (list != null && list.size() >= 1) {
			return list.get(0);
		}
		return null;
	}
	
	/**
	 * 方法名称：executeQueryTotal
	 * 描述：根据连接和SQL语句查询记录总数
	 * @param conn Connection
	 * @param sql String
	 * @throws SQLException
	 * @return int*/
	public static int executeQueryTotal(Connection conn, String sql) throws
			SQLException {
		// Each parameterless count method passes null as the parameter list to its three-argument
		// form.
		return executeQueryTotal(conn, sql, null);
	}
	/**
	 * 方法名称：executeQueryTotalByRs
	 * 描述：根据连接和SQL语句查询记录总数
	 * @param conn Connection
	 * @param sql String
	 * @throws SQLException
	 * @return int*/
	public static int executeQueryTotalByRs(Connection conn, String sql) throws
			SQLException {
		return executeQueryTotalByRs(conn, sql, null);
	}
	/**
	 * 方法名称：executeQueryTotalBySql
	 * 描述：根据连接和SQL语句查询记录总数
	 * @param conn Connection
	 * @param sql String
	 * @throws SQLException
	 * @return int*/
	public static int executeQueryTotalBySql(Connection conn, String sql) throws
			SQLException {
		return executeQueryTotalBySql(conn, sql, null);
	}
	

	/**
	 * 方法名称：executeQueryTotalBySql
	 * 描述：根据连接、SQL及动态参数查询记录总数
	 * @param conn Connection
	 * @param sql String
	 * @param list ArrayList
	 * @throws SQLException
	 * @return int*/
	public static int executeQueryTotalBySql(Connection conn,
			String sql, ArrayList list) throws SQLException {
		getDataBaseType(conn);
		
		int total = SQLExecuteBase.executeQueryTotalBySql(conn, sql, list);

		return total ;
	}



	/**
	 * 方法名称：executeQueryTotal
	 * 描述：根据连接、SQL及动态参数查询记录总数
	 * @param conn Connection
	 * @param sql String
	 * @param list ArrayList
	 * @throws SQLException
	 * @return int*/
	public static int executeQueryTotal(Connection conn,
			String sql, ArrayList list) throws SQLException {
		int count = SQLExecuteBase.executeQueryTotal(conn, sql, list);
		return count;
	}
	
	

	/**
	 * 方法名称：executeQueryTotalByRs
	 * 描述：根据连接、SQL及动态参数查询记录总数
	 * @param conn Connection
	 * @param sql String
	 * @param list ArrayList
	 * @throws SQLException
	 * @return int*/
	public static int executeQueryTotalByRs(Connection conn,
			String sql, ArrayList list) throws SQLException {
		return SQLExecuteBase.executeQueryTotalByRs(conn, sql, list);
	}	
	
	

	/**
	 * 方法名称：exeSql
	 * 描述：
	 * @param conn Connection
	 * @param sql String
	 * @throws SQLException
	 * @return int*/
	public static int exeSql(Connection conn, String sql) throws
			SQLException {
		// Call chain: exeSql(conn, sql) -> (conn, sql, null) -> (conn, sql, null, null). All
		// execution ends in SQLExecuteBase.exeSql.
		return exeSql(conn, sql, null);
		
	}
	
	/**
	 * 方法名称：exeSql
	 * 描述：
	 * @param conn Connection
	 * @param sql String
	 * @param list ArrayList
	 * @throws SQLException
	 * @return int*/
	public static int exeSql(Connection conn, String sql, ArrayList list) throws
			SQLException {
		return exeSql(conn, sql, list, null);
	}
	
	private static Logger logger = Logger.getLogger("program");
	
	/**
	 * 方法名称：exeSql
	 * 描述：
	 * @param conn Connection
	 * @param sql String
	 * @param list ArrayList
	 * @param typeList ArrayList
	 * @throws SQLException
	 * @return int*/
	public static int exeSql(Connection conn, String sql, ArrayList list,ArrayList typeList) throws
			SQLException {
		return SQLExecuteBase.exeSql(conn, sql, list,typeList);
		

	}


	public static boolean  exeStatementBatch(Connection conn,ArrayList sqls)throws SQLException{
		
		return  SQLExecuteBase.exeStatementBatch(conn, sqls);
	}
	
	
	public static boolean  exeStatementBatch(Connection conn,String[] sqls)throws SQLException{
		
		return  SQLExecuteBase.exeStatementBatch(conn, sqls);
		
	}
	

/**
	 * 方法名称：exePreparedStatementBatch
	 * 描述：
	 * @param conn Connection
	 * @param sql String
	 * @param conditionList ArrayList
	 * @throws SQLException
	 * @return boolean*/
	public static boolean  exePreparedStatementBatch(Connection conn,
			String sql,
			ArrayList conditionList) throws SQLException{
		
		// Same defaulting as exeSql: without a type list, null is passed for typeList.
		return exePreparedStatementBatch(conn, sql, conditionList, null);
		
		
	}
	 
	/**
	 * 方法名称：exePreparedStatementBatch
	 * 描述：
	 * @param conn Connection
	 * @param sql String
	 * @param conditionList ArrayList
	 * @param typeList ArrayList
	 * @throws SQLException
	 * @return boolean*/
	public static boolean  exePreparedStatementBatch(Connection conn,
			String sql,
			ArrayList conditionList,ArrayList typeList) throws SQLException{
		
		return SQLExecuteBase.exePreparedStatementBatch(conn, sql, conditionList, typeList);
		
		
	}

	
  public static Object initValue(Object target, TreeMap value) {
	  return SQLExecuteBase.initValue(target, value);
  }
  
  
  
  
	public static boolean exePreparedStatementBatchBySQL(Connection conn,
			ArrayList sqlList) throws SQLException{
		
		return SQLExecuteBase.exePreparedStatementBatchBySQL(conn, sqlList);
		
		
	}
	
	
	public static String interlize(String ori,String dbUseCode){
		return SQLExecuteBase.interlize(ori, dbUseCode);
		}
	
	public static String localize(String ori,String dbUseCode){

		return SQLExecuteBase.localize(ori, dbUseCode);
	}
	
	
	
	public static boolean isGroupCols(String groupCols){
		return SQLExecuteBase.isGroupCols(groupCols);
	}
	
   /**
    * Running this class runs SQLExecuteBase.main with the same arguments.
    */
   public static void main(String args[]){
	   SQLExecuteBase.main(args);
   }
   
	public static boolean isRegex(String input, String regEx) {
		return SQLExecuteBase.isRegex(input, regEx);
	}
   
	public static String getTotalSqlBySql(String sql) throws SQLException{
		return SQLExecuteBase.getTotalSqlBySql(sql);
	}
	
	public static int[] getSelectAndFromIndexBySql(String sql)
	{
		return SQLExecuteBase.getSelectAndFromIndexBySql(sql);
	}
	 
		/**
		 * 
		 * @param sql
		 * @param caldate 日期类型，或者数字（0,-1,+1...）
		 * @param granularitys String类型
		 * @return
		 */
		public static HashMap getSqlAndParaBy(String sql,
				String caldate,
				String granularitys) {
			
			return SQLExecuteBase.getSqlAndParaBy(sql, caldate, granularitys);
		}
		
		public static HashMap getSqlAndParaBy(String sql,
				String caldate,
				String granularitys,HashMap mapvalue) {
			return SQLExecuteBase.getSqlAndParaBy(sql, caldate, granularitys, mapvalue);
				   
		}

		public static Object doParaString(String paraString,String caldate,
				String granularitys){
			return SQLExecuteBase.doParaString(paraString, caldate, granularitys);
			
		}
	
		public static String localize(String ori){
			return SQLExecuteBase.localize(ori);
		}
		
		
		public static ArrayList executeQuery_linkedhash(Connection conn, String sql,
				ArrayList list) throws SQLException {
			
			return SQLExecuteBase.executeQuery_linkedhash(conn, sql, list);
		}
		
		
	
		public static int getBeginRow(int totalRow, int intPageSize,
				int intPage) {
			return SQLExecuteBase.getBeginRow(totalRow, intPageSize, intPage);
		}

		public static int getBeginRow(int totalRow, int intPageSize,
				int intPage, int startRow) {
			return SQLExecuteBase.getBeginRow(totalRow, intPageSize, intPage, startRow);
		}
		public static int getEndRow(int totalRow, int intPageSize, int intPage) {
			return SQLExecuteBase.getEndRow(totalRow, intPageSize, intPage);
		}

		public static int getEndRow(int totalRow, int intPageSize, int intPage,
				int startRow) {
			return SQLExecuteBase.getEndRow(totalRow, intPageSize, intPage, startRow);
		}
		
		
		public static String strReplace(String str1, String str2) {
			return SQLExecuteBase.strReplace(str1, str2);
		}
		
		/**
		 * 方法名称：executeQueryHash
		 * 描述：
		 * @param conn Connection
		 * @param sql String
		 * @throws java.sql.SQLException*/
		public static final HashMap executeQueryHash(Connection conn,
				String sql) throws SQLException {
			return executeQueryHash(conn, sql, null);
		}
		/**
		 * 方法名称：executeQueryHash
		 * 描述：
		 * @param conn Connection
		 * @param sql String
		 * @param list ArrayList
		 * @throws java.sql.SQLException*/
		public static final HashMap executeQueryHash(Connection conn, String sql,
				ArrayList list) throws SQLException {
			
			return SQLExecuteBase.executeQueryHash(conn, sql,
					list) ;

		}
		
		/***************************************************************************
		 * * 功能: 批量更新数据库 * * @param sqlList 需要更新的SQL 集合* *
		 * @throws SQLException 发生异常时抛出
		 * @return 更新是否成功
		 **************************************************************************/
	 public static boolean exeStatementBatchByPage(Connection conn,
				ArrayList sqlList, int pageSize) throws SQLException {
			return SQLExecuteBase.exeStatementBatchByPage(conn, sqlList, pageSize);
			
		}
	 
	 public static ArrayList getMetaColName(Connection conn,String tablename){
			return SQLExecuteBase.getMetaColName(conn, tablename);
		}
	 
	 
	   public static final HashMap executeQueryMap(Connection conn,
				 String sql,
				 ArrayList conditionList,String key)
			throws SQLException{
		   return SQLExecuteBase.executeQueryMap(conn, sql, conditionList, key);
	   }
	   
	   
	   /**
	    * Unlike the rest of the class, this call dispatches on the instance from
	    * SQLExecuteFactory. The sequence lookup therefore follows whatever implementation the
	    * factory returned at class load.
	    */
	   public static final int getSequenceVal(Connection conn, String sequence_name) throws SQLException{
			
			return sqlExecute.getSequenceVal(conn, sequence_name);
		}
}
