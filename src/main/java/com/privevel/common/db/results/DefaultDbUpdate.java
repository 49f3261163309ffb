/*
 * Runs write statements and DDL against a DataSource and builds parameterized insert and update
 * statements from HTTP request parameters. Every database method borrows a connection from ds,
 * runs the SQL through bdu, turns caught failures into DbException and closes the connection in a
 * finally block. The multi-drop and drop-then-create methods switch auto-commit off, commit once
 * at the end and call rollback on failure. ds, bdu and sp must be set through the setters before
 * any database method is called.
 */
package com.privevel.common.db.results;

import com.privevel.common.db.common.BaseDbUtils;
import com.privevel.common.db.common.DbException;
import com.privevel.common.db.common.DbUtils;
import com.privevel.common.db.common.I_SqlSingDef;
import com.privevel.common.db.common.SingleExecSql;
import com.privevel.common.db.common.SqlParse;
import com.privevel.common.db.common.StrSqlUtils;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.sql.DataSource;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class DefaultDbUpdate implements I_DatabaseUpdate, I_SqlSingDef{
	private static final Logger logger = Logger.getLogger(DefaultDbUpdate.class);
    /**
     * Source of the connection for every database method; it stays null until setDs is called.
     */
    protected DataSource ds=null;
    protected BaseDbUtils bdu=null;
    protected SqlParse sp=null;
    
	/**
	 * Binds params positionally to updateSql and returns the affected row count bdu reports; the
	 * connection is closed even when execution fails.
	 */
	public int updateExecSingleSql(String updateSql,ArrayList params)  throws DbException{
		int affectRows=0;
		Connection conn=null;
		try{
			conn=ds.getConnection();
			affectRows=bdu.execSingleUpdateSql(conn, updateSql, params);
		}catch(SQLException e){
			e.printStackTrace();
			throw new DbException(e.getMessage());
		}finally{
			DbUtils.close(conn);
		}
		return affectRows;
	}
	public int updateExecSingleSqlByHashMap(String updateSql,HashMap paramMap)  throws DbException{
		int affectRows=0;
		Connection conn=null;
		try{
			conn=ds.getConnection();
			// The statement is built from the map and run with a null parameter list, so map
			// values reach the database only through the generated text.
			SingleExecSql singleExecSql=sp.getExecSingleQuerySqlOfMap(updateSql,paramMap);
			affectRows=bdu.execSingleUpdateSql(conn,singleExecSql.getExecSql(),null);
		}catch(SQLException e){
			e.printStackTrace();
			throw new DbException(e.getMessage());
		}finally{
			DbUtils.close(conn);
		}
		return affectRows;
	}
	/**
	 * Builds an insert whose column list is titlekey with '$' removed, '||' turned into commas and
	 * lowercased. Only the first length-3 keys get values here, but the statement ends with three
	 * extra placeholders, so the caller must append three more parameters. Example:
	 * NAME||BIRTH$||A||B||C on table t gives insert into t (name,birth,a,b,c) values (?,?,?,?,?)
	 * with values for NAME and BIRTH$ only.
	 */
	public SingleExecSql getUpdateSingleExecSql(String titlekey,HttpServletRequest request,String tablename){
    	SingleExecSql ses=new SingleExecSql();
    	// A null or empty key list or table name returns the new SingleExecSql without setting its
    	// SQL or parameters.
    	if(titlekey==null||tablename==null||"".equals(tablename)||"".equals(titlekey)){
    		return ses;
    	}
    	StringBuffer sql=new StringBuffer("insert into ").append(tablename).append(" (");
    	// StringUtils.split treats each '|' as a separator and merges adjacent ones, so '||' gives
    	// one break between keys.
    	String[] title=StringUtils.split(titlekey, "||");
    	sql.append(StringUtils.replace(StringUtils.replace(titlekey,"$",""),"||",",").toLowerCase()).append(") values (");
    	ArrayList parms=new ArrayList();
    	for(int i=0;i<title.length-3;i++){
    		String key=title[i];
    		sql.append("?,");
    		// A '$' after the first character marks a field whose non-blank value is converted by
    		// StrSqlUtils.chgStrToDbDt; a blank value becomes an empty string, and the lookup uses
    		// the name with '$' kept.
    		if(key.indexOf("$")>0){
    			if(StringUtils.isNotBlank(request.getParameter(key))){
    		    	parms.add(StrSqlUtils.chgStrToDbDt(request.getParameter(key)));
    			}else{
    				parms.add("");
    			}
    		}else{
    			// getParameter returns null when the request lacks the key, and that null is bound
    			// as it is.
    			parms.add(request.getParameter(key));
    		}
    	}
    	ses.setExecSql(sql.toString()+"?,?,?)");
    	ses.setParmList(parms);
    	return ses;
    }	 
	/**
	 * Builds update t set col=?,... where keyid=? with the same '$' handling as the insert
	 * builder. Example: NAME||BIRTH$ with keyid id gives update t set name=?,birth=? where id=?,
	 * bound to NAME, converted BIRTH$, then keyValue.
	 */
	public SingleExecSql getUpdateSingleExecSql(String titlekey,String tablename,HttpServletRequest request,String keyid,String keyValue){
    	SingleExecSql ses=new SingleExecSql();
    	if(titlekey==null||tablename==null||"".equals(tablename)||"".equals(titlekey)){
    		return ses;
    	}
    	StringBuffer sql=new StringBuffer("update ").append(tablename).append(" set ");
    	String[] title=StringUtils.split(titlekey, "||");
    	ArrayList parms=new ArrayList();
    	for(int i=0;i<title.length;i++){
    		String key=title[i];
    		if(key.indexOf("$")>0){
    			if(StringUtils.isNotBlank(request.getParameter(key))){
    		    	parms.add(StrSqlUtils.chgStrToDbDt(request.getParameter(key)));
    			}else{
    				parms.add("");
    			}
    			sql.append(StringUtils.replace(key.toLowerCase(),"$","")).append("=?,");
    		}else{
    			parms.add(request.getParameter(key));
    			sql.append(key.toLowerCase()).append("=?,");
    		}
    	}
    	// key value is bound as the last parameter
    	parms.add(keyValue);
    	// The substring drops the comma left by the last col=?, before the where clause is
    	// appended.
    	ses.setExecSql(sql.toString().substring(0,sql.toString().length()-1)+" where "+keyid+"=?");
    	ses.setParmList(parms);
    	return ses;
    }	
	
	public void dropSingleTable(String tablename) throws DbException {
		Connection conn=null;
		try{
			conn=ds.getConnection();
			String sql = "drop table " + tablename;
			bdu.execSingleUpdateSql(conn, sql, null);
		}catch(Exception e){
			e.printStackTrace();
			throw new DbException(e.getMessage());
		}finally{
			DbUtils.close(conn);
		}
	}
	public void dropManyTable(List listTables) throws DbException {
		Connection conn=null;
		try{
			conn=ds.getConnection();
			// With auto-commit off, all drops are committed once after the loop; a null or empty
			// list still reaches commit with nothing done.
			conn.setAutoCommit(false);
			if(listTables!=null&&listTables.size()>0){
				for(int i=0;i<listTables.size();i++){
					String sql = "drop table " + listTables.get(i);
					bdu.execSingleUpdateSql(conn, sql, null);
				}
			}
			conn.commit();
		}catch(Exception e){
			try{if(conn!=null)conn.rollback();}catch(SQLException e1){e1.printStackTrace();}
			e.printStackTrace();
			throw new DbException(e.getMessage());
		}finally{
			DbUtils.close(conn);
		}
	}
	
	/**
	 * Runs the drop and createSql on one connection and returns the count bdu reports for the
	 * create; a failed create calls rollback and throws DbException.
	 */
	public int dropCreateSingleTable(String tablename,String createSql)  throws DbException{
		int affectRows=0;
		Connection conn=null;
		try {
			conn = ds.getConnection();
			conn.setAutoCommit(false);
			String sql = "drop table " + tablename;
			// A failed drop, such as on a table that does not exist, is only logged at debug
			// level, so the create still runs.
			try{
				bdu.execSingleUpdateSql(conn, sql, null);
			}catch(Exception e){
				logger.debug("删除表失败，该表不存在！ 这不是bug");
			}	
			affectRows=bdu.execSingleUpdateSql(conn, createSql, null);
			conn.commit();
		} catch (Exception e) {
			try{
				affectRows=-1;
				if(conn!=null)conn.rollback();
			}catch(SQLException e1){
				affectRows=-1;
				e1.printStackTrace();
				logger.debug("创建表失败！");
			}
			throw new DbException(e.getMessage());
		}finally{
			DbUtils.close(conn);
		}
		return affectRows;
	}		
	public int replaceCreateSingleView(String createSql)  throws DbException{
		int affectRows=0;
		Connection conn=null;
		try {
			conn = ds.getConnection();
			conn.setAutoCommit(false);
			affectRows=bdu.execSingleUpdateSql(conn, createSql, null);
			conn.commit();
		} catch (Exception e) {
			try{
				affectRows=-1;
				if(conn!=null)conn.rollback();
			}catch(SQLException e1){
				affectRows=-1;
				e1.printStackTrace();
				logger.debug("创建表失败！");
			}
			throw new DbException(e.getMessage());
		}finally{
			DbUtils.close(conn);
		}
		return affectRows;
	}		
	public void dropManyView(List listView) throws DbException {
		Connection conn=null;
		try{
			conn=ds.getConnection();
			conn.setAutoCommit(false);
			if(listView!=null&&listView.size()>0){
				for(int i=0;i<listView.size();i++){					
					String sql = "drop view " + listView.get(i);
					bdu.execSingleUpdateSql(conn, sql, null);
				}
			}
			conn.commit();
		}catch(Exception e){
			try{if(conn!=null)conn.rollback();}catch(SQLException e1){e1.printStackTrace();}
			e.printStackTrace();
			throw new DbException(e.getMessage());
		}finally{
			DbUtils.close(conn);
		}
	}
	/**
	 * Returns 0 without opening a connection when execSql is empty or mapList is null or empty.
	 * Otherwise only the first map is passed to sp.getbatchUpdateSql, and bdu then runs the
	 * resulting statement with the whole list.
	 */
	public int batchUpdate(String execSql, ArrayList mapList) throws DbException {
		int affect_rec = 0;
		Connection conn = null;
		SingleExecSql ses = null;
		if(StringUtils.isEmpty(execSql)|| mapList==null || mapList.size() == 0)
			return affect_rec;
		try {
			conn = ds.getConnection();
			ses = sp.getbatchUpdateSql(execSql,(HashMap)mapList.get(0));
			affect_rec = bdu.execSingleUpdateSqlOfMulMap(conn, ses, mapList);
		}catch(SQLException e){
			e.printStackTrace();
			// Only SQLException is caught here; its message is replaced by the vendor error code
			// and SQL state.
			throw new DbException("SQL执行失败,ErroeCode=["+e.getErrorCode()+"],SqlState=["+e.getSQLState()+"]");
		}finally{
			DbUtils.close(conn);
		}
		return affect_rec;
	}
	public BaseDbUtils getBdu() {
		return bdu;
	}

	public void setBdu(BaseDbUtils bdu) {
		this.bdu = bdu;
	}
    public DataSource getDs() {
    	return ds;
    }

    public void setDs(DataSource ds) {
    	this.ds = ds;
    }
    
	public SqlParse getSp() {
		return sp;
	}
	public void setSp(SqlParse sp) {
		this.sp = sp;
	}
	public String getCreateTableBegin() throws DbException {
		return TMP_CREATE_BEGIN;
	}
}
