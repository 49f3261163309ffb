package com.privevel.common.download.dao;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.privevel.common.base.BaseDAO;

import java.sql.SQLException;
import java.util.Arrays;

/**
 * T18_online_task_paraÊı¾İ·ÃÎÊ²ã ¶ÔÓ¦±í:T18_online_task_paraBean:T18_online_task_para
 * 
 * 
 * 
 * 
 * 
 */
public class T18_online_task_paraDAO extends BaseDAO{
		
	/**
	 * 
	 * ¶ÔÓ¦Íâ²¿½Ó¿ÚManager_T18_task_factparaÖĞµÄ·½·¨deleteT18_onlinetask_factpara
	 * 
	 * @param sqlMap
	 * @param taskkey
	 * @return int
	 * @throws SQLException
	 */
	public int deleteT18_onlinetask_factpara(SqlMapClient sqlMap, String taskkey) throws SQLException{
		// Removes the parameter rows of one task through update() and returns the number of rows
		// deleted.
		int i = sqlMap.update("deleteT18_onlinetask_factpara", taskkey);
		return i;
	}
	
	/**
	 * 
	 * 对应外部接口Manager_T18_task_factpara中的方法deleteT18_onlinetask_factparaByprogramkey
	 * 
	 * @param sqlMap
	 * @param programkey
	 * @return int
	 * @throws SQLException
	 */
	public int deleteT18_onlinetask_factparaByprogramkey(SqlMapClient sqlMap, 
			String programkey) throws SQLException{
		int i = sqlMap.update("deleteT18_onlinetask_factparaByprogramkey", programkey);
		return i;
	}
	
	/**
	 * 
	 * 对应外部接口Manager_T18_task_factpara中的方法deleteT18_onlinetask_factparaByArrays
	 * 
	 * @param sqlMap
	 * @param taskkeys
	 * @return int
	 * @throws SQLException
	 */
	public int deleteT18_onlinetask_factparaByArrays(SqlMapClient sqlMap, 
			String[] taskkeys) throws SQLException{
		// The key array is wrapped as a list for the mapped statement, which deletes the rows of
		// every key in it. A null array fails here before any SQL runs.
		int i = sqlMap.delete("deleteT18_onlinetask_factparaByArrays", Arrays.asList(taskkeys));
		return i;
	}
}
