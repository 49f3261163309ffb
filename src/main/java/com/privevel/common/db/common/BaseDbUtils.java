/*
 * Runs JDBC queries and updates on a connection the caller supplies, and turns the results into
 * strings, lists, maps or beans. Each method prepares a statement, binds params through
 * DbUtils.fillStatement, applies the configured query timeout, and closes the result set and
 * statement in finally; the connection itself is left open for the caller. The _met variants also
 * pass through a shared admission counter: takeMetSlot admits a call only while
 * MetQueryStatement.queryCount is below queryMaxCount, the running statement is registered in
 * metQueryStmt under a key, and releaseMetSlot gives the slot back in finally. setSystemConfig
 * loads the timeout and slot limit; until it runs, the defaults of 300 seconds and 5 slots apply.
 */
package com.privevel.common.db.common;

import com.privevel.common.AuthBean;
import com.privevel.common.db.dto.MetQueryStatement;
import com.privevel.common.properties.XMLProperties;

import flex.messaging.FlexContext;
import flex.messaging.FlexSession;

import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.log4j.Logger;

/**
 * 基本数据库访问类
 */
public class BaseDbUtils implements I_SqlSingDef {
	
	private final static Logger logger = Logger.getLogger(BaseDbUtils.class);
	
	/**
	 * 最大查询时间 
	 */
	private int max_qry_time = 300;
	
	/**
	 * 系统配置变量
	 */
	private XMLProperties systemConfig = null;
	
	/**
	 * MET当前查询语句控制类
	 */
	public static HashMap<String, MetQueryStatement> metQueryStmt = new HashMap<String, MetQueryStatement>();
	
	
	/**
	 * MET查询的最大数
	 */
	private int queryMaxCount =5;
	
	/**
	 * Atomically checks and increments the shared counter under the metQueryStmt lock. With a
	 * limit of 5 and four calls running, the fifth caller gets true and raises the count to 5, and
	 * a sixth gets false.
	 */
	private boolean takeMetSlot(){
		synchronized(metQueryStmt){
			if(MetQueryStatement.queryCount < queryMaxCount){
				MetQueryStatement.queryCount++;
				return true;
			}
			return false;
		}
	}
	
	/**
	 * Undoes takeMetSlot. It must run exactly once for every true return, which is why callers
	 * guard it with countFlag in finally. It also drops the registry entry for key.
	 */
	private void releaseMetSlot(String key){
		synchronized(metQueryStmt){
			MetQueryStatement.queryCount--;
			metQueryStmt.remove(key);
		}
	}
	
	/**
	 * Writes to the registry under the same lock as the counter, so that readers synchronizing on
	 * metQueryStmt see a consistent map.
	 */
	private void putMetStmt(String key, MetQueryStatement queryStmt){
		synchronized(metQueryStmt){
			metQueryStmt.put(key, queryStmt);
		}
	}
	
	/**
	 * Used on the success path before finally runs releaseMetSlot. The second remove is harmless
	 * because the entry is already gone.
	 */
	private void removeMetStmt(String key){
		synchronized(metQueryStmt){
			metQueryStmt.remove(key);
		}
	}
	
	/**
	 * 执行返回第一行第一列
	 * @param conn
	 * @param sql
	 * @param params
	 * @return
	 * @throws DbException
	 */
	public String getSingleValue(Connection conn,String sql,ArrayList params) throws DbException{
		// Returns null both when the SQL is too short to run and when the query yields no rows, so
		// callers cannot tell these two cases apart.
		String result = null;
		PreparedStatement pStmt = null;
		ResultSet rs = null;
		
		if(sql==null || sql.length()<MIN_SQL_LENGTH){
			return result;
		}		
		try {									
			pStmt = conn.prepareStatement(sql);
			pStmt.setQueryTimeout(this.max_qry_time);
			// Only the first column of the first row is read, so setMaxRows(1) keeps the driver
			// from fetching more rows than that.
			pStmt.setMaxRows(1);			
			DbUtils.fillStatement(pStmt, params);			
			rs = pStmt.executeQuery();
			if(rs.next()){
				result = rs.getString(1);
			}
			logger.info("SQL执行成功:"+sql+" \nparm:"+params);
		} catch (SQLException e) {
			logger.error("SQL执行失败:"+sql+" \nparm:"+params);
			e.printStackTrace();
			// Only the message survives into the DbException; the original SQLException and its
			// cause are not attached.
			throw new DbException(e.getMessage());
		}finally{
			DbUtils.close(rs);
			DbUtils.close(pStmt);
		}
		return result;
	}
	
	/**
	 * 执行返回第一行第一列
	 * @param conn
	 * @param sql
	 * @param params
	 * @return
	 * @throws DbException
	 */
	public String getSingleValue_met(Connection conn,String sql,ArrayList params) throws DbException{
		String result = null;
		PreparedStatement pStmt = null;
		ResultSet rs = null;
        // The key is the login user name taken from the Flex session's authBean attribute. It is
        // resolved before the SQL length check, so even a call that returns early needs a Flex
        // session holding an AuthBean.
        FlexSession session = FlexContext.getFlexSession();
		
        AuthBean  authBean = (AuthBean)session.getAttribute("authBean");		
        String key =authBean.getAuthToken().getT00_user().getUsername();
		
		boolean countFlag = false;
		if(sql==null || sql.length()<MIN_SQL_LENGTH){
			return result;
		}		
		try {									
			// The statement is prepared before a slot is taken. If prepareStatement fails,
			// countFlag is still false and finally does not decrement the counter.
			pStmt = conn.prepareStatement(sql);
			pStmt.setQueryTimeout(this.max_qry_time);
			pStmt.setMaxRows(1);	
			
			  // On admission, countFlag records that this call owns a slot. The statement, the
			  // connection, an empty username and the start time are stored so the running query
			  // is visible in metQueryStmt while it executes.
			  if(takeMetSlot()){	
				  countFlag = true;
				  MetQueryStatement queryStmt = new MetQueryStatement();
				  SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");	
		      		
			      String datetime = time.format(new java.util.Date());
			      queryStmt.setPstmt(pStmt);
			      queryStmt.setConn(conn);
			      queryStmt.setUsername("");
			      queryStmt.setStartdate(datetime);
			      queryStmt.setKey(key);
			      putMetStmt(key, queryStmt);
			  }else {
			    	// This throw happens inside the try, so it is caught by the DbException
			    	// handler below, logged, and rethrown with the same message. countFlag is
			    	// still false, so no slot is released.
			    	throw new DbException("查询超过用户数量限制");
			   }						
			DbUtils.fillStatement(pStmt, params);			
			rs = pStmt.executeQuery();
			if(rs.next()){
				result = rs.getString(1);
			}
			logger.info("SQL执行成功:"+sql+" \nparm:"+params);
			removeMetStmt(key);
		} catch (DbException e) {
			
			logger.error("查询超过用户数量限制");
			e.printStackTrace();
			throw new DbException(e.getMessage());
		} catch (SQLException e) {
			
			logger.error("SQL执行失败:"+sql+" \nparm:"+params);
			e.printStackTrace();
			throw new DbException(e.getMessage());
		}finally{
			// Releasing here, rather than after execution, returns the slot even when execution or
			// binding throws.
			if(countFlag){
				System.out.println(MetQueryStatement.queryCount+"===============================================================================");
				releaseMetSlot(key);
			}
			DbUtils.close(rs);
			DbUtils.close(pStmt);
		}
		return result;
	}
	
	public String getTotalRec(Connection conn,SingleExecSql ses) throws DbException{
		// Builds a counting query from ses's SQL with StrSqlUtils.getCountSql, runs it with ses's
		// parameters, and returns the first column of the first row as a string.
		return this.getSingleValue(conn, StrSqlUtils.getCountSql(ses.getExecSql()), ses.getParmList());
	}
	
	public String getTotalRec_met(Connection conn,SingleExecSql ses) throws DbException{
		// Same as getTotalRec, but it goes through the slot-limited path, so it can fail with a
		// DbException when all slots are taken.
		return this.getSingleValue_met(conn, StrSqlUtils.getCountSql(ses.getExecSql()), ses.getParmList());
	}

	/**
	 * Collects column 1 of every row; no row cap is applied here. With isChgColToString, nulls
	 * become empty strings and values are trimmed; otherwise the driver's objects are kept as they
	 * are, including null.
	 */
	public ArrayList getListOfSingleCol(Connection conn,String sql,ArrayList params,boolean isChgColToString) throws DbException{
		ArrayList result = new ArrayList();
		PreparedStatement pStmt = null;
		ResultSet rs = null;
		
		if(sql==null || sql.length()<MIN_SQL_LENGTH){
			return result;
		}		
		try {
									
			pStmt = conn.prepareStatement(sql);
			pStmt.setQueryTimeout(this.max_qry_time);						
			DbUtils.fillStatement(pStmt, params);			
			rs = pStmt.executeQuery();
			
			if(isChgColToString){
				while(rs.next()){
					result.add(StringUtils.trimToEmpty(rs.getString(1)));
				}				
			}else{
				while(rs.next()){
					result.add(rs.getObject(1));
				}
			}			
			logger.info("SQL执行成功:"+sql+" \nparm:"+params);
		} catch (SQLException e) {
			logger.error("SQL执行失败:"+sql+"\nparms:"+params);
			e.printStackTrace();
			throw new DbException(e.getMessage());
		}finally{
			DbUtils.close(rs);
			DbUtils.close(pStmt);
		}
		return result;
	}
	
	public ArrayList getListOfList(Connection conn,SingleExecSql sec) throws DbException{
		// Always converts columns to trimmed strings, so nulls come back as empty strings.
		return this.getListOfList(conn, sec.getExecSql(), sec.getParmList(), true); 
	}
	
	/**
	 * 得到list of list
	 * @param conn
	 * @param sql
	 * @param params
	 * @param isChgColToString 是否转换字段为String
	 * @return
	 * @throws DbException
	 */
	public ArrayList getListOfList(Connection conn,String sql,ArrayList params,boolean isChgColToString) throws DbException{
		ArrayList result = new ArrayList();
		PreparedStatement pStmt = null;
		ResultSet rs = null;
		int countRec = 0;
		
		if(sql==null || sql.length()<MIN_SQL_LENGTH){
			return result;
		}		
		try {
									
			pStmt = conn.prepareStatement(sql);
			pStmt.setQueryTimeout(this.max_qry_time);						
			DbUtils.fillStatement(pStmt, params);			
			rs = pStmt.executeQuery();
			// The column count is read once from the metadata and used to size each row list.
			ResultSetMetaData metadata = rs.getMetaData();
			int colLen = metadata.getColumnCount();
			
			if(isChgColToString){
				while(rs.next()){
					ArrayList colList = new ArrayList(colLen);
					for(int i=1;i<=colLen;i++){
						colList.add(StringUtils.trimToEmpty(rs.getString(i)));
					}
					// The row list is built before this check, but it is added only when the check
					// passes. With a limit of 3, rows counted 0, 1 and 2 are kept, and the fourth
					// row is read and discarded as the loop ends. The list therefore never exceeds
					// DEFAULT_MAX_QRY_REC entries.
					if(countRec++ >= DEFAULT_MAX_QRY_REC)break;
					result.add(colList);				
				}
			}else{
				while(rs.next()){
					ArrayList colList = new ArrayList(colLen);
					for(int i=1;i<=colLen;i++){
						colList.add(rs.getObject(i));
					}
					if(countRec++ >= DEFAULT_MAX_QRY_REC)break;
					result.add(colList);				
				}
			}			
			logger.info("SQL执行成功:"+sql+" \nparm:"+params);
		} catch (SQLException e) {
			logger.error("SQL执行失败:"+sql+"\nparms:"+params);
			e.printStackTrace();
			throw new DbException(e.getMessage());
		}finally{
			DbUtils.close(rs);
			DbUtils.close(pStmt);
		}
		return result;
	}
	
	public ArrayList getListOfMap(Connection conn,SingleExecSql sec) throws DbException{
		return this.getListOfMap(conn, sec.getExecSql(), sec.getParmList(), true);
	}
	 
	public ArrayList getListOfMap_met(Connection conn,SingleExecSql sec) throws DbException{
		return this.getListOfMap_met(conn, sec.getExecSql(), sec.getParmList(), true);
	}
	
	public ArrayList getListOfMap(Connection conn,String sql,ArrayList params,boolean isChgColToString) throws DbException{
		// Delegates with DEFAULT_MAX_QRY_REC as both the driver row limit and the loop cap.
		return this.getListOfMap(conn, sql, params, isChgColToString, DEFAULT_MAX_QRY_REC);
	}
	
	public ArrayList getListOfMap_met(Connection conn,String sql,ArrayList params,boolean isChgColToString) throws DbException{
		return this.getListOfMap_met(conn, sql, params, isChgColToString,DEFAULT_MAX_QRY_REC);
	}
	
	
	/**
	 * with row no
	 * @param conn
	 * @param ses
	 * @param maxQryRec
	 * @return
	 * @throws DbException
	 */
	public ArrayList getListOfMap(Connection conn,SingleExecSql ses, int maxQryRec) throws DbException{
		// Produces one HashMap per row, keyed by lower-cased column name, with each value as
		// returned by getString: untrimmed, and possibly null. Each map also gets a 1-based
		// Integer under "rowno", which overwrites a selected column that is also named rowno.
		ArrayList result = new ArrayList();
		PreparedStatement pStmt = null;
		ResultSet rs = null;
		int countRec = 0;	
		String sql = ses.getExecSql();
		ArrayList params = ses.getParmList();
		int rowno=1;
		
		if(sql==null || sql.length()<MIN_SQL_LENGTH){
			return result;
		}		
		try {						
			
			pStmt = conn.prepareStatement(sql);
			// setMaxRows makes the driver return at most maxQryRec rows. A value of 0 means no
			// driver limit, and the loop check below is then the only cap.
			pStmt.setMaxRows(maxQryRec);
			DbUtils.fillStatement(pStmt, params);			
			pStmt.setQueryTimeout(this.max_qry_time);
			rs = pStmt.executeQuery();
			ResultSetMetaData metadata = rs.getMetaData();
			int colLen = metadata.getColumnCount();
			
			
				while(rs.next()){
					HashMap colMap = new HashMap();
					for(int i=1;i<=colLen;i++){
						colMap.put(metadata.getColumnName(i).toLowerCase(), rs.getString(i));
					}
					// The map is built first and counted afterwards. With maxQryRec 0, the first
					// row passes (0 > 0 is false) and the second breaks, so one row is returned.
					if(countRec++ > maxQryRec)break;
					colMap.put("rowno", rowno++);
					result.add(colMap);				
				}			
			
			logger.info("SQL执行成功:"+sql+" \nparm:"+params);
		}  catch (Exception e) {
			logger.error("SQL执行失败:"+sql+"\nparms:"+params);
			e.printStackTrace();
			throw new DbException(e.getMessage());
		}finally{
			DbUtils.close(rs);
			DbUtils.close(pStmt);
		}
		return result;
	}
	
	/**
	 * with row no
	 * @param conn
	 * @param ses
	 * @param maxQryRec
	 * @return
	 * @throws DbException
	 */
	public ArrayList getListOfMap_met(Connection conn,SingleExecSql ses, int maxQryRec) throws DbException{
 
		 ArrayList result = new ArrayList();
		 
	        // The slot key is the login user name from the Flex session, as in getSingleValue_met.
	        FlexSession session = FlexContext.getFlexSession();
			
	        AuthBean  authBean = (AuthBean)session.getAttribute("authBean");		
	        String key =authBean.getAuthToken().getT00_user().getUsername();
			
		 PreparedStatement pStmt = null;
		 ResultSet rs = null;
		 int countRec = 0;	
		 String sql = ses.getExecSql();
		 ArrayList params = ses.getParmList();
		 int rowno=1;
		 boolean countFlag = false;
		 if(sql==null || sql.length()<MIN_SQL_LENGTH){
			 return result;
		 }		
		 try {						
			
			 pStmt = conn.prepareStatement(sql);
			 pStmt.setMaxRows(maxQryRec);
			 // The counter is raised before the entry is registered. The same slot rule
			 // applies: the finally block decrements only when countFlag is set.
			 if(takeMetSlot()){
				 countFlag = true;
				 MetQueryStatement queryStmt = new MetQueryStatement();
				 SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");	
					
			
			    
			     String datetime = time.format(new java.util.Date());
			     queryStmt.setPstmt(pStmt);
			     queryStmt.setConn(conn);
			     queryStmt.setUsername("");
			     queryStmt.setStartdate(datetime);
			     queryStmt.setKey(key);
			     putMetStmt(key, queryStmt);
				 // Binding, the timeout and execution all happen after the statement has been
				 // registered, so the registry entry exists for the whole time the query runs.
				 DbUtils.fillStatement(pStmt, params);			
				 pStmt.setQueryTimeout(this.max_qry_time);
				 rs = pStmt.executeQuery();
				 ResultSetMetaData metadata = rs.getMetaData();
				 int colLen = metadata.getColumnCount();
			
			
				 while(rs.next()){
					 HashMap colMap = new HashMap();
					 for(int i=1;i<=colLen;i++){
						 colMap.put(metadata.getColumnName(i).toLowerCase(), rs.getString(i));
					 }
					 if(countRec++ > maxQryRec)break;
					 colMap.put("rowno", rowno++);
					 result.add(colMap);				
				 }			
			
				 logger.info("SQL执行成功:"+sql+" \nparm:"+params);
				 // On success the entry is removed here, and finally also decrements the counter.
				 removeMetStmt(key);
			 }else{
				 throw new DbException("查询超过用户数量限制");
			 }
		 }catch (DbException e) {
			logger.error("查询超过用户数量限制");
			e.printStackTrace();
			throw new DbException(e.getMessage());
		 }  catch (Exception e) {
			logger.error("SQL执行失败:"+sql+"\nparms:"+params);
			e.printStackTrace();
			throw new DbException(e.getMessage());
		 }finally{
			 if(countFlag){
				 releaseMetSlot(key);
			 }
			 DbUtils.close(rs);
			 DbUtils.close(pStmt);
		 }
		 return result;
	}
	
	/**
	 * The general map builder: rows become HashMaps keyed by lower-cased column names, in query
	 * order. maxQryRec is both the driver row limit and the loop cap.
	 */
	public ArrayList getListOfMap(Connection conn,String sql,ArrayList params,boolean isChgColToString, int maxQryRec) throws DbException{
		ArrayList result = new ArrayList();
		PreparedStatement pStmt = null;
		ResultSet rs = null;
		int countRec = 0;
		
		if(sql==null || sql.length()<MIN_SQL_LENGTH){
			return result;
		}		
		try {						
			
			pStmt = conn.prepareStatement(sql);
			pStmt.setMaxRows(maxQryRec);
			DbUtils.fillStatement(pStmt, params);			
			pStmt.setQueryTimeout(this.max_qry_time);
			rs = pStmt.executeQuery();
			ResultSetMetaData metadata = rs.getMetaData();
			int colLen = metadata.getColumnCount();
			
			if(isChgColToString){
				while(rs.next()){
					HashMap colMap = new HashMap();
					for(int i=1;i<=colLen;i++){
						// Detects driver values whose toString is the default object form of
						// oracle.sql.TIMESTAMP. For those, the column is re-read by name through
						// getTimestamp so that the map holds the JDBC Timestamp text rather than
						// an object identity string. getObject is called again for each test, so
						// each such column is fetched several times.
						if(rs.getObject(i)!=null&&rs.getObject(i).toString().indexOf("oracle.sql.TIMESTAMP@")>-1){
							colMap.put(metadata.getColumnName(i).toLowerCase(), rs.getTimestamp(metadata.getColumnName(i)).toString());
						}else{
							// All other values are converted by the project's nullObject2String
							// helper; no trimming is applied here.
							colMap.put(metadata.getColumnName(i).toLowerCase(), com.privevel.common.util.StringUtils.nullObject2String(rs.getObject(i)));
						}
					}
					if(countRec++ > maxQryRec)break;
					result.add(colMap);				
				}
			}else{
				while(rs.next()){
					HashMap colMap = new HashMap();
					for(int i=1;i<=colLen;i++){
						
						// The raw-object branch stores driver objects unchanged, nulls included.
						colMap.put(metadata.getColumnName(i).toLowerCase(), rs.getObject(i));
					}
					if(countRec++ > maxQryRec)break;
					result.add(colMap);				
				}
			}			
			logger.info("SQL执行成功:"+sql+" \nparm:"+params);
		}  catch (Exception e) {
			logger.error("SQL执行失败:"+sql+"\nparms:"+params);
			e.printStackTrace();
			throw new DbException(e.getMessage());
		}finally{
			DbUtils.close(rs);
			DbUtils.close(pStmt);
		}
		return result;
	}
	
	public ArrayList getListOfMap_met(Connection conn,String sql,ArrayList params,boolean isChgColToString, int maxQryRec) throws DbException{
		 
		// The session is fetched but plays no part in the key; this overload keys the slot by the
		// database user instead.
		FlexSession session = FlexContext.getFlexSession();
		
        String key ="";
		
		ArrayList result = new ArrayList();
		PreparedStatement pStmt = null;
		ResultSet rs = null;
		int countRec = 0;
		boolean countFlag = false;
		if(sql==null || sql.length()<MIN_SQL_LENGTH){
			return result;
		}		
		try {						
			// The key comes from the connection's metadata user name, upper-cased, and is computed
			// inside the try, so a failure here is reported as an SQL failure without taking a
			// slot. Calls that share one database account share one registry entry.
			key = conn.getMetaData().getUserName().toUpperCase();
			pStmt = conn.prepareStatement(sql);
			pStmt.setMaxRows(maxQryRec);
			// Apart from the key and the slot handling, the body matches getListOfMap with the
			// same arguments.
			if(takeMetSlot()){
				countFlag = true;
				MetQueryStatement queryStmt = new MetQueryStatement();
				SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");						
			
				
			    String datetime = time.format(new java.util.Date());
			    queryStmt.setPstmt(pStmt);
			    queryStmt.setConn(conn);
			    queryStmt.setUsername("");
			    queryStmt.setStartdate(datetime);
			    queryStmt.setKey(key);
			    putMetStmt(key, queryStmt);
			    DbUtils.fillStatement(pStmt, params);			
			    pStmt.setQueryTimeout(this.max_qry_time);
			    rs = pStmt.executeQuery();
			    ResultSetMetaData metadata = rs.getMetaData();
			    int colLen = metadata.getColumnCount();
			
			    if(isChgColToString){
			    	while(rs.next()){
						HashMap colMap = new HashMap();
						for(int i=1;i<=colLen;i++){
							if(rs.getObject(i)!=null&&rs.getObject(i).toString().indexOf("oracle.sql.TIMESTAMP@")>-1){
								colMap.put(metadata.getColumnName(i).toLowerCase(), rs.getTimestamp(metadata.getColumnName(i)).toString());
							}else{
								colMap.put(metadata.getColumnName(i).toLowerCase(), com.privevel.common.util.StringUtils.nullObject2String(rs.getObject(i)));
							}
						}
						if(countRec++ > maxQryRec)break;
						result.add(colMap);				
					}
				}else{
					while(rs.next()){
						HashMap colMap = new HashMap();
						for(int i=1;i<=colLen;i++){
							
							colMap.put(metadata.getColumnName(i).toLowerCase(), rs.getObject(i));
						}
						if(countRec++ > maxQryRec)break;
						result.add(colMap);				
					}
				}			
				logger.info("SQL执行成功:"+sql+" \nparm:"+params);
				// Removes the entry on success; releaseMetSlot in finally removes it again and
				// decrements the counter.
				removeMetStmt(key);
			}else{
			    	throw new DbException("查询超过用户数量限制");
			}	
		}   catch (DbException e) {
			logger.error("查询超过用户数量限制");
			e.printStackTrace();
			throw new DbException(e.getMessage());
		} catch (Exception e) {
			logger.error("SQL执行失败:"+sql+"\nparms:"+params);
			e.printStackTrace();
			throw new DbException(e.getMessage());
		}finally{
			if(countFlag){
				releaseMetSlot(key);
			}
			DbUtils.close(rs);
			DbUtils.close(pStmt);
		}
		return result;
	}
	
	public ArrayList getListOfFirstCol(Connection conn,String sql,ArrayList params,boolean isChgColToString, int maxQryRec) throws DbException{
		ArrayList result = new ArrayList();
		PreparedStatement pStmt = null;
		ResultSet rs = null;
		int countRec = 0;
		  // The slot key is the login user name from the Flex session, read before the SQL check.
		  FlexSession session = FlexContext.getFlexSession();
			
	        AuthBean  authBean = (AuthBean)session.getAttribute("authBean");		
	        String key =authBean.getAuthToken().getT00_user().getUsername();
		boolean countFlag = false;
		// Clamps the requested limit to DEFAULT_MAX_QRY_REC. If the constant were 500, a request
		// for 1000 would become 500, and a request for 50 would stay 50.
		int tmpMaxQryRec = maxQryRec > DEFAULT_MAX_QRY_REC ? DEFAULT_MAX_QRY_REC : maxQryRec; 
		if(sql==null || sql.length()<MIN_SQL_LENGTH){
			return result;
		}		
		try {
			// Here the slot is taken before prepareStatement, so a failure while preparing still
			// leaves countFlag true, and finally releases the slot.
			if(takeMetSlot()){
				countFlag = true;
				MetQueryStatement queryStmt = new MetQueryStatement();
				SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");	
				String datetime = time.format(new java.util.Date());
				pStmt = conn.prepareStatement(sql);
				queryStmt.setPstmt(pStmt);
				queryStmt.setConn(conn);
				queryStmt.setUsername("");
				queryStmt.setStartdate(datetime);
				queryStmt.setKey(key);
				putMetStmt(key, queryStmt);
				pStmt.setMaxRows(tmpMaxQryRec);
				DbUtils.fillStatement(pStmt, params);			
				pStmt.setQueryTimeout(this.max_qry_time);
				rs = pStmt.executeQuery();
				
				if(isChgColToString){
					while(rs.next()){
						
						result.add(StringUtils.trimToEmpty(rs.getString(1)));
						// The value is added before the check. With the driver limit at
						// tmpMaxQryRec, the result set normally ends before this break triggers.
						if(countRec++ > tmpMaxQryRec)break;
					}
				}else{
					while(rs.next()){
						
						result.add(rs.getObject(1));				
						if(countRec++ > tmpMaxQryRec)break;
					}
				}			
				// There is no removeMetStmt call on this path; the registry entry is dropped by
				// releaseMetSlot in finally.
				logger.info("SQL执行成功:"+sql+" \nparm:"+params);
			}else{
				throw new DbException("查询超过用户数量限制");
			}
		}catch (DbException e) {
			logger.error("查询超过用户数量限制");
			e.printStackTrace();
			throw new DbException(e.getMessage());
		} catch (Exception e) {
			logger.error("SQL执行失败:"+sql+"\nparms:"+params);
			e.printStackTrace();
			throw new DbException(e.getMessage());
		}finally{
			if(countFlag){
				releaseMetSlot(key);
			}
			DbUtils.close(rs);
			DbUtils.close(pStmt);
		}
		return result;
	}
	
	/**
	 * 得到maps of map
	 * @param conn
	 * @param sql
	 * @param key
	 * @param params
	 * @param isChgColToString 是否转换字段为String
	 * @return
	 * @throws DbException
	 */
	public HashMap getMapOfMap(Connection conn,String sql,String key,ArrayList params,boolean isChgColToString) throws DbException{
		// The LinkedHashMap keeps rows in query order. Each row map is stored under the string
		// value of the column named by key. A duplicate key value replaces the earlier row map but
		// keeps the earlier position, and a null key value is stored under null.
		HashMap result = new LinkedHashMap();
		PreparedStatement pStmt = null;
		ResultSet rs = null;
		int colLen = 0;
		int countRec = 0;
		
		if(sql==null || sql.length()<MIN_SQL_LENGTH){
			return result;
		}		
		try {
									
			pStmt = conn.prepareStatement(sql);
			pStmt.setQueryTimeout(this.max_qry_time);						
			DbUtils.fillStatement(pStmt, params);			
			rs = pStmt.executeQuery();
			ResultSetMetaData metadata = rs.getMetaData();
			colLen = metadata.getColumnCount();
			while(rs.next()){
				HashMap colMap = new HashMap();
				for(int i=1;i<=colLen;i++){
					if(isChgColToString){
						// The conversion choice is re-checked for every column; with it on, nulls
						// become empty strings and values are trimmed.
						colMap.put(metadata.getColumnName(i).toLowerCase(), StringUtils.trimToEmpty(rs.getString(i)));
					}else{
						colMap.put(metadata.getColumnName(i).toLowerCase(), rs.getObject(i));
					}
				}
				// The same pre-add cap as getListOfList: at most DEFAULT_MAX_QRY_REC entries are
				// kept, before duplicate keys reduce the count further.
				if(countRec++ >= DEFAULT_MAX_QRY_REC)break;
				// The key column is read by label after the row map is built. It does not have to
				// be a lower-case match of the map keys; it must name a column in the result set.
				result.put(rs.getString(key), colMap);				
			}
			logger.info("SQL执行成功:"+sql+" \nparm:"+params);
		} catch (SQLException e) {
			logger.error("SQL执行失败:"+sql+"\nparms:"+params);
			e.printStackTrace();
			throw new DbException(e.getMessage());
		}finally{
			DbUtils.close(rs);
			DbUtils.close(pStmt);
		}
		return result;
	}
	
	/**
	 * 得到map of bean
	 * @param conn
	 * @param sql
	 * @param key
	 * @param params
	 * @param beanClassName bean的类名
	 * @return
	 * @throws DbException
	 */
	public HashMap getMapOfBean(Connection conn,String sql,String key,ArrayList params,String beanClassName) throws DbException,InstantiationException, IllegalAccessException, ClassNotFoundException, InvocationTargetException{
		// Builds one bean per row and stores it under the value of the key column, in query order.
		// The reflection and BeanUtils exceptions are not caught here and reach the caller as they
		// are; only SQLException is wrapped.
		HashMap<String,Object> result = new LinkedHashMap<String,Object>();
		PreparedStatement pStmt = null;
		ResultSet rs = null;
		int colLen = 0;
		int countRec = 0;
		
		
		
		if(sql==null || sql.length()<MIN_SQL_LENGTH){
			return result;
		}		
		try {
									
			pStmt = conn.prepareStatement(sql);
			pStmt.setQueryTimeout(this.max_qry_time);						
			DbUtils.fillStatement(pStmt, params);			
			rs = pStmt.executeQuery();
			ResultSetMetaData metadata = rs.getMetaData();
			colLen = metadata.getColumnCount();
			while(rs.next()){
				
				// The class is looked up and instantiated for every row, so it needs a public
				// no-argument constructor.
				Object vo=Class.forName(beanClassName).newInstance();
				for(int i=1;i<=colLen;i++){
					// Each column is copied to the bean property whose name is the lower-cased
					// column name, and BeanUtils performs any type conversion.
					BeanUtils.setProperty(vo, metadata.getColumnName(i).toLowerCase(), rs.getObject(i));
				}
				if(countRec++ >= DEFAULT_MAX_QRY_REC)break;
				
				
				result.put(rs.getString(key), vo);				
			}
			logger.info("SQL执行成功:"+sql+" \nparm:"+params);
		} catch (SQLException e) {
			logger.error("SQL执行失败:"+sql+"\nparms:"+params);
			e.printStackTrace();
			throw new DbException(e.getMessage());
		}finally{
			DbUtils.close(rs);
			DbUtils.close(pStmt);
		}
		return result;
	}
	
	
	/**
	 * 得到一行记录的map
	 * @param conn
	 * @param sql
	 * @param params
	 * @param isChgColToString
	 * @return
	 * @throws DbException
	 */
	public HashMap getSingleMap(Connection conn,String sql,ArrayList params,boolean isChgColToString) throws DbException{
		// Returns null when the SQL is too short or when no row matches. Otherwise it returns a
		// map of the first row only; later rows are ignored.
		HashMap result = null;
		PreparedStatement pStmt = null;
		ResultSet rs = null;
				
		
		if(sql==null || sql.length()<MIN_SQL_LENGTH){
			return null;
		}		
		try {
									
			pStmt = conn.prepareStatement(sql);
			pStmt.setQueryTimeout(this.max_qry_time);						
			DbUtils.fillStatement(pStmt, params);			
			rs = pStmt.executeQuery();
			ResultSetMetaData metadata = rs.getMetaData();
			int colLen = metadata.getColumnCount();
			
			if(rs.next()){
				result = new HashMap();
				for(int i=1;i<=colLen;i++){
					if(isChgColToString){
						result.put(metadata.getColumnName(i).toLowerCase(), StringUtils.trimToEmpty(rs.getString(i)));
					}else{
						result.put(metadata.getColumnName(i).toLowerCase(), rs.getObject(i));
					}
				}				
			}							
			logger.info("SQL执行成功:"+sql+" \nparm:"+params);
		} catch (SQLException e) {
			logger.error("SQL执行失败:"+sql+"\nparms:"+params);
			e.printStackTrace();
			throw new DbException(e.getMessage());
		}finally{
			DbUtils.close(rs);
			DbUtils.close(pStmt);
		}
		return result;
	}
	
	/**
	 * Returns the update count from executeUpdate, or 0 without touching the database when the SQL
	 * is shorter than MIN_SQL_LENGTH. Setting result to -1 in the catch has no effect on the
	 * caller, because an exception is always thrown after it.
	 */
	public int execSingleUpdateSql(Connection conn,String sql,ArrayList args) throws DbException{
		int result = 0;
		PreparedStatement pStmt = null;
		
		if(sql==null || sql.length()<MIN_SQL_LENGTH){		
			return result;
		}		
		try {
			pStmt = conn.prepareStatement(sql);
			pStmt.setQueryTimeout(this.max_qry_time);
			DbUtils.fillStatement(pStmt, args);
			
			result = pStmt.executeUpdate();
			
			// Success is logged only at debug level, unlike the queries, which log at info.
			if(logger.isDebugEnabled()){
				logger.debug("SQL执行成功:"+sql+" 影响记录数："+result);
				logger.debug("执行参数:"+args);
			}
		} catch (Exception e) {
			logger.error("SQL执行失败:"+sql);
			logger.error("执行参数:"+args);
			result = -1;
			e.printStackTrace();
			throw new DbException(e.getMessage());
		}finally{
			DbUtils.close(pStmt);
		}
		return result;
	}
	
	public int execSingleUpdateSql_met(Connection conn,String sql,ArrayList args) throws DbException{
		int result = 0;
		PreparedStatement pStmt = null;
		  // The slot key is the login user name from the Flex session. An update holds a slot the
		  // same way a query does.
		  FlexSession session = FlexContext.getFlexSession();
			
	        AuthBean  authBean = (AuthBean)session.getAttribute("authBean");		
	        String key =authBean.getAuthToken().getT00_user().getUsername();
		boolean countFlag = false;
		if(sql==null || sql.length()<MIN_SQL_LENGTH){		
			return result;
		}		
		try {
			// prepareStatement runs before the slot is taken, so a failure here does not touch the
			// counter.
			pStmt = conn.prepareStatement(sql);
			pStmt.setQueryTimeout(this.max_qry_time);
			if(takeMetSlot()){	
				countFlag = true;
				MetQueryStatement queryStmt = new MetQueryStatement();
				SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");	
					
				
			    String datetime = time.format(new java.util.Date());
			    queryStmt.setPstmt(pStmt);
			    queryStmt.setConn(conn);
			    queryStmt.setUsername("");
			    queryStmt.setStartdate(datetime);
			    queryStmt.setKey(key);
			    putMetStmt(key, queryStmt);
				DbUtils.fillStatement(pStmt, args);
			
				result = pStmt.executeUpdate();
			
				if(logger.isDebugEnabled()){
					logger.debug("SQL执行成功:"+sql+" 影响记录数："+result);
					logger.debug("执行参数:"+args);
				}
				// Drops the entry on success; finally then releases the slot.
				removeMetStmt(key);
			}else{
				throw new DbException("查询超过用户数量限制");
			}
		}catch (DbException e) {
			logger.error("查询超过用户数量限制");
			e.printStackTrace();
			throw new DbException(e.getMessage());
		} catch (Exception e) {
			logger.error("SQL执行失败:"+sql);
			logger.error("执行参数:"+args);
			result = -1;
			e.printStackTrace();
			throw new DbException(e.getMessage());
		}finally{
			if(countFlag){
				releaseMetSlot(key);
			}
			DbUtils.close(pStmt);
		}
		return result;
	}
	

	public int execSingleUpdateSql(Connection conn,SingleExecSql ses) throws DbException{
		// Unpacks ses into its SQL text and parameter list.
		return this.execSingleUpdateSql(conn, ses.getExecSql(), ses.getParmList());
	}
	
	public int execSingleUpdateSql_met(Connection conn,SingleExecSql ses) throws DbException{
		return this.execSingleUpdateSql_met(conn, ses.getExecSql(), ses.getParmList());
	}
	
	/**
	 * 得到抽样方式的结果集
	 * @param conn
	 * @param ses
	 * @param eb
	 * @param isChgToString 是否转换字段
	 * @return
	 * @throws DbException
	 */
	public ArrayList getSampListOfMap(Connection conn,SingleExecSql ses,ExampleBean eb,boolean isChgToString) throws DbException{
		// Samples rows: a row is kept only when its zero-based position equals the next value
		// returned by eb.getNextVal(). If eb yields 0, 3 and 7, rows 0, 3 and 7 are kept and
		// numbered "1", "2" and "3" under rowno. If eb yields a position that has already passed,
		// nothing more is sampled.
		ArrayList result = new ArrayList();
		PreparedStatement pStmt = null;
		ResultSet rs = null;
		int curRec = 0;
		String sql = ses.getExecSql();
		ArrayList params = ses.getParmList();
		int nextRec = 0;
		int samp_no = 1;
		Object tmpObj = null;
				
		if(sql==null || sql.length()<MIN_SQL_LENGTH){
			return result;
		}	
		
		try {						
			pStmt = conn.prepareStatement(sql);
			pStmt.setQueryTimeout(this.max_qry_time);
			DbUtils.fillStatement(pStmt, params);			
			rs = pStmt.executeQuery();
			ResultSetMetaData metadata = rs.getMetaData();
			int colLen = metadata.getColumnCount();
			nextRec = eb.getNextVal();
			while(rs.next()){
				if(curRec==nextRec){
					// Sampling stops once DEFAULT_MAX_QRY_REC samples have been taken. The check
					// happens before the map for the next sample is built.
					if(samp_no > DEFAULT_MAX_QRY_REC)break;
					
					HashMap colMap = new HashMap();
					// rowno is stored as a String here, unlike the Integer used by getListOfMap
					// with a row limit.
					colMap.put("rowno",samp_no+++"");
					for (int i = 1; i <= colLen; i++) {
						if(isChgToString){
							tmpObj = rs.getString(i);
						}else{
							tmpObj = rs.getObject(i);
						}
						// Null column values become empty strings in both branches, so no map
						// value is ever null.
						tmpObj = tmpObj==null?"":tmpObj;
						colMap.put(metadata.getColumnName(i).toLowerCase(), tmpObj);
					}
					result.add(colMap);
					nextRec = eb.getNextVal();
				}
				// curRec counts every row read, sampled or not, so it always matches the position
				// that eb's values refer to.
				curRec++;
			}			
			logger.info("SQL执行成功:"+sql+" \nparm:"+params);
		} catch (SQLException e) {
			logger.error("SQL执行失败:"+sql+"\nparms:"+params);
			e.printStackTrace();
			throw new DbException(e.getMessage());
		}finally{
			DbUtils.close(rs);
			DbUtils.close(pStmt);
		}
		return result;
	}
	
	
	/**
	 * 大数据获取方法
	 * @param conn
	 * @param sql
	 * @param params
	 * @return
	 * @throws DbException
	 */
	public String getBolbValue(Connection conn,String sql,ArrayList params) throws DbException{
		// Reads column 1 of the first row as raw bytes. It returns null when there is no row, when
		// the column is null, or when the SQL is too short.
		String result = null;
		PreparedStatement pStmt = null;
		ResultSet rs = null;
		
		if(sql==null || sql.length()<MIN_SQL_LENGTH){
			return result;
		}		
		try {									
			pStmt = conn.prepareStatement(sql);
			pStmt.setQueryTimeout(this.max_qry_time);
			DbUtils.fillStatement(pStmt, params);			
			rs = pStmt.executeQuery();
			if(rs.next()){
				byte[] longraw=rs.getBytes(1); 
				// Decodes the bytes with the platform default charset, because no charset is
				// passed to the String constructor.
				result =longraw==null?null:new String(longraw,0,longraw.length);
			}		
			logger.info("SQL执行成功:"+sql+" \nparm:"+params);
		} catch (SQLException e) {
			logger.error("SQL执行失败:"+sql+" \nparm:"+params);
			e.printStackTrace();
			throw new DbException(e.getMessage());
		}finally{
			DbUtils.close(rs);
			DbUtils.close(pStmt);
		}
		return result;
	}

	public XMLProperties getSystemConfig() {
		return systemConfig;
	}
	
	/**
	 * 批量执行SingleSql
	 * @param conn
	 * @param ses
	 * @param mapList 每条记录的参数map
	 */
	public int execSingleUpdateSqlOfMulMap(Connection conn,SingleExecSql ses,ArrayList mapList) throws DbException{
		// Runs one prepared statement for each map in mapList and returns the sum of the batch
		// update counts. An empty or null list returns 0 without preparing anything. There is no
		// SQL length check here.
		int affect_rec = 0;
		int len = 0;
		PreparedStatement pStmt = null;
				
		if(mapList==null || (len = mapList.size())==0){
			return affect_rec;
		}		
		try {
			pStmt = conn.prepareStatement(ses.getExecSql());
			pStmt.setQueryTimeout(this.max_qry_time);
			for(int i=0;i<len;i++){
				// Binds the parameter list of ses using the values from the i-th map, then queues
				// the bound statement.
				DbUtils.fillStatement(pStmt, ses.getParmList(),(HashMap)mapList.get(i));
				pStmt.addBatch();
				// Flushes every MAX_BATCH_UPDATE_REC records. If the constant were 100, 250 maps
				// would be sent as batches of 100, 100 and then a final 50.
				if((i+1) %MAX_BATCH_UPDATE_REC==0){					
					int [] result = pStmt.executeBatch();
					for(int j=0;j<result.length;j++){
						affect_rec+=result[j];
					}
				}
			}			
			// Sends whatever is left after the last full batch. When the count is an exact
			// multiple, this runs an empty batch.
			int [] result = pStmt.executeBatch();
			for(int i=0;i<result.length;i++){
				affect_rec+=result[i];
			}			
			logger.info("SQL执行成功："+ses.getExecSql());
			logger.info("合计影响记录数："+affect_rec);
		} catch (SQLException e) {	
			logger.error("SQL执行失败："+ses.getExecSql());	
			logger.error("SQL失败信息:["+e.getMessage()+"]");
			affect_rec = -1;
			e.printStackTrace();
			throw new DbException(e.getMessage());
		}finally{
			DbUtils.close(pStmt);
		}
		return affect_rec;
	}

	/**
	 * Both settings fall back to 300 and 5 when the property is missing or not a number. If
	 * systemConfig is null, the resulting exception is logged and the previous values remain.
	 */
	public void setSystemConfig(XMLProperties systemConfig) {
		this.systemConfig = systemConfig;
		try{
			max_qry_time = NumberUtils.toInt(this.systemConfig.getProperty("avp.max_query_time"),300);	
			queryMaxCount =  NumberUtils.toInt(this.systemConfig.getProperty("met.max_query_count"),5);	
		}catch(Exception e){
			logger.error(e.getMessage());
		}
		
	}
	/**
	 * Same sampling as the four-argument overload, except that DATE columns are read with getDate
	 * and all other columns with getString. There is no trimming, and nulls become empty strings.
	 */
	public ArrayList getSampListOfMap(Connection conn,SingleExecSql ses,ExampleBean eb) throws DbException{
		ArrayList result = new ArrayList();
		PreparedStatement pStmt = null;
		ResultSet rs = null;
		int curRec = 0;
		String sql = ses.getExecSql();
		ArrayList params = ses.getParmList();
		int nextRec = 0;
		int samp_no = 1;
		Object tmpObj = null;
				
		if(sql==null || sql.length()<MIN_SQL_LENGTH){
			return result;
		}	
		
		try {						
			pStmt = conn.prepareStatement(sql);
			pStmt.setQueryTimeout(this.max_qry_time);
			DbUtils.fillStatement(pStmt, params);			
			rs = pStmt.executeQuery();
			ResultSetMetaData metadata = rs.getMetaData();
			int colLen = metadata.getColumnCount();
			nextRec = eb.getNextVal();
			while(rs.next()){
				if(curRec==nextRec){
					if(samp_no > DEFAULT_MAX_QRY_REC)break;
					
					HashMap colMap = new HashMap();
					colMap.put("rowno",samp_no+++"");
					for (int i = 1; i <= colLen; i++) {
						
						// Writes each column's type name to standard output for every sampled row,
						// separately from the logger.
						System.out.println(metadata.getColumnTypeName(i));
						if("DATE".equalsIgnoreCase(metadata.getColumnTypeName(i))){
							tmpObj =rs.getDate(i);
						}else{
							tmpObj = rs.getString(i);
						}
						
						tmpObj = tmpObj==null?"":tmpObj;
						colMap.put(metadata.getColumnName(i).toLowerCase(), tmpObj);
					}
					result.add(colMap);
					nextRec = eb.getNextVal();
				}
				curRec++;
			}			
			logger.info("SQL执行成功:"+sql+" \nparm:"+params);
		} catch (SQLException e) {
			logger.error("SQL执行失败:"+sql+"\nparms:"+params);
			e.printStackTrace();
			throw new DbException(e.getMessage());
		}finally{
			DbUtils.close(rs);
			DbUtils.close(pStmt);
		}
		return result;
	}
	
	/**
	 * 得到bean的list 
	 * @param conn
	 * @param ses
	 * @param beanClassName bean的类名
	 * @return
	 * @throws DbException
	 */
	 public ArrayList getListOfBean(Connection conn,SingleExecSql ses,String beanClassName) throws DbException{
		 // Always converts columns to trimmed strings before setting the bean properties.
		 return this.getListOfBean(conn, ses.getExecSql(), ses.getParmList(), true,beanClassName);
	}
	
	/**
	 * 得到bean的list
	 * @param isChgColToString 是否转换字段为String
	 * @param beanClassName bean的类名
	 * @return
	 * @throws DbException
	 */
	public ArrayList getListOfBean(Connection conn,String sql,ArrayList params,boolean isChgColToString,String beanClassName) throws DbException{
		// Maps every row onto a new instance of beanClassName. Column names are lower-cased and
		// used as property names. Reflection failures are caught with the SQL errors and rethrown
		// as DbException.
		ArrayList result = new ArrayList();
		PreparedStatement pStmt = null;
		ResultSet rs = null;
		int countRec = 0;
		
		if(sql==null || sql.length()<MIN_SQL_LENGTH){
			return result;
		}		
		try {						
			
			pStmt = conn.prepareStatement(sql);
			// The driver row limit is DEFAULT_MAX_QRY_REC, so the loop check below normally never
			// triggers.
			pStmt.setMaxRows(DEFAULT_MAX_QRY_REC);
			DbUtils.fillStatement(pStmt, params);			
			pStmt.setQueryTimeout(this.max_qry_time);
			rs = pStmt.executeQuery();
			ResultSetMetaData metadata = rs.getMetaData();
			int colLen = metadata.getColumnCount();
			
			if(isChgColToString){
				while(rs.next()){
					
					Object vo=Class.forName(beanClassName).newInstance();
					for(int i=1;i<=colLen;i++){
						// trimToEmpty turns null columns into empty strings before BeanUtils
						// converts them to the property type.
						BeanUtils.setProperty(vo, metadata.getColumnName(i).toLowerCase(), StringUtils.trimToEmpty(rs.getString(i)));
					}
					if(countRec++ > DEFAULT_MAX_QRY_REC)break;
					
					result.add(vo);				
				}
			}else{
				while(rs.next()){
				
					Object vo=Class.forName(beanClassName).newInstance();
					for(int i=1;i<=colLen;i++){
						BeanUtils.setProperty(vo, metadata.getColumnName(i).toLowerCase(), rs.getObject(i));
					}
					if(countRec++ > DEFAULT_MAX_QRY_REC)break;
					
					result.add(vo);				
				}
			}			
			logger.info("SQL执行成功:"+sql+" \nparm:"+params);
		} catch (Exception e) {
			logger.error("SQL执行失败:"+sql+"\nparms:"+params);
			e.printStackTrace();
			throw new DbException(e.getMessage());
		}finally{
			DbUtils.close(rs);
			DbUtils.close(pStmt);
		}
		return result;
	}
	
	/**
	 * 得到key=value的Map集合
	 * @param conn
	 * @param sql 指定字符串类型的name，username
	 * @param keyColName key name
	 * @param valueColName value name
	 * @param params
	 * @param isChgColToString
	 * @return
	 * @throws DbException
	 */
	public HashMap<String,Object> getMapOfVal(Connection conn,String sql,String keyColName,String valueColName,ArrayList params,boolean isChgColToString) throws DbException{
		// Builds a map from the key column to the value column, in query order. Keys are
		// lower-cased with the null-safe StringUtils.lowerCase, so a null key value is stored
		// under null. Duplicate keys keep the last value.
		HashMap<String,Object> result = new LinkedHashMap<String,Object>();
		PreparedStatement pStmt = null;
		ResultSet rs = null;
		int countRec = 0;
		
		if(sql==null || sql.length()<MIN_SQL_LENGTH){
			return result;
		}		
		try {
									
			pStmt = conn.prepareStatement(sql);
			pStmt.setQueryTimeout(this.max_qry_time);						
			DbUtils.fillStatement(pStmt, params);			
			rs = pStmt.executeQuery();
			while(rs.next()){
				
				if(isChgColToString){
					result.put(StringUtils.lowerCase(rs.getString(keyColName)), StringUtils.trimToEmpty(rs.getString(valueColName)));
				}else{
					result.put(StringUtils.lowerCase(rs.getString(keyColName)), rs.getObject(valueColName));
				}
				
				// The put comes before the check. With a limit of 2, rows counted 0 to 3 are all
				// stored before 3 > 2 ends the loop.
				if(countRec++ > DEFAULT_MAX_QRY_REC)break;
								
			}
			logger.info("SQL执行成功:"+sql+" \nparm:"+params);
		} catch (SQLException e) {
			logger.error("SQL执行失败:"+sql+"\nparms:"+params);
			e.printStackTrace();
			throw new DbException(e.getMessage());
		}finally{
			DbUtils.close(rs);
			DbUtils.close(pStmt);
		}
		return result;
	}
	
}
