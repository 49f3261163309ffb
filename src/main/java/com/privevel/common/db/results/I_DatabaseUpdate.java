/*
 * Declares the write side of database access: running single or batched update SQL with list or
 * map parameters, building insert and update statements from request parameters, and dropping or
 * recreating tables and views. It also declares the SQL prefix used for creating tables.
 */
package com.privevel.common.db.results;

import com.privevel.common.db.common.DbException;
import com.privevel.common.db.common.SingleExecSql;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public interface I_DatabaseUpdate {
	public String getCreateTableBegin() throws DbException;
	public int updateExecSingleSql(String updateSql,ArrayList params)  throws DbException;
	public int updateExecSingleSqlByHashMap(String updateSql,HashMap paramMap)  throws DbException;
	/**
	 * The two overloads build an insert from request values, and an update keyed by keyid and
	 * keyValue.
	 */
	public SingleExecSql getUpdateSingleExecSql(String titlekey,HttpServletRequest request,String tablename);	 
	public SingleExecSql getUpdateSingleExecSql(String titlekey,String tablename,HttpServletRequest request,String keyid,String keyValue);
	public void dropSingleTable(String tablename) throws DbException ;
	public void dropManyTable(List listTables) throws DbException ;
	public int dropCreateSingleTable(String tablename,String createSql)  throws DbException;
	public int replaceCreateSingleView(String createSql)  throws DbException;
	public void dropManyView(List listTables) throws DbException ;
	public int batchUpdate(String execSql, ArrayList mapList) throws DbException;
}
