package com.privevel.common.download.dao;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.privevel.common.base.BaseDAO;
import com.privevel.common.download.dto.T18_onlinetask_fact;
import com.privevel.common.util.DateUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * T18_task_factÊı¾İ·ÃÎÊ²ã ¶ÔÓ¦±í:T18_task_factBean:T18_task_fact
 * 
 * 
 * 
 * 
 * 
 */
public class T18_onlinetask_factDAO extends BaseDAO{
	
	/**
	 * 对应外部接口Manager_T18_task_fact中的方法getT18_task_factList
	 * 
	 * @param sqlMap
	 * @param t18_onlinetask_fact
	 * @param iStartRec
	 * @param iPageSize
	 * @return List
	 * @throws SQLException
	 */
	public List getT18_onlinetask_factList(SqlMapClient sqlMap, 
			T18_onlinetask_fact t18_onlinetask_fact, int iStartRec, int iPageSize) throws SQLException{
	
		// iStartRec is the offset of the first row and iPageSize is the maximum number of rows, so
		// the list holds at most one page.
		List list = sqlMap.queryForList("getT18_onlinetask_factList", t18_onlinetask_fact, iStartRec, iPageSize);
		
		//·µ»ØµÄt18_task_factlist
		ArrayList taskList ;
		
		// ³õÊ¼»¯´úÂëµ½³ÂÁ¤Ó°×Ö
		LinkedHashMap t18_onlinetask_typeMap = cm.getMapFromCache("T10005");
		
		// ³õÊ¼»¯´úÂëµ½³ÂÁ¤Ó°×Ö
		LinkedHashMap calstatusMap = cm.getMapFromCache("T10036");
		
		// ³õÊ¼»¯´úÂëµ½³ÂÁ¤Ó°×Ö
		LinkedHashMap t18_datasourceMap = cm.getMapFromCache("t18_datasource");

		taskList = new ArrayList();
		DateUtils du = new DateUtils();
		// Only the calculation status is turned into a label. A code missing from the T10036 cache
		// sets calstatus_disp to null. A null or empty result returns an empty list, never null.
		if(list != null && list.size()>0){
			for(int i=0; i<list.size(); i++){
				T18_onlinetask_fact dao = (T18_onlinetask_fact)list.get(i);
				dao.setCalstatus_disp((String)calstatusMap.get(dao.getCalstatus()));
				taskList.add(dao);
			}
			
		}else{
			return taskList;
		}
		
		return taskList;
	}
	
	/**
	 * 
	 *FUNCTION: 对应外部接口Manager_T18_task_fact中的方法getT18_task_factDisp 
	 * 
	 * @param sqlMap
	 * @param taskkey
	 * @return
	 * @throws SQLException
	 */
	public T18_onlinetask_fact getT18_task_factDisp(SqlMapClient sqlMap, String taskkey) throws SQLException{

		T18_onlinetask_fact t18_onlinetask_fact = (T18_onlinetask_fact)sqlMap.queryForObject("getT18_onlinetask_factDisp", taskkey);
		// ³õÊ¼»¯´úÂëµ½³ÂÁ¤Ó°×Ö
		LinkedHashMap calstatusMap = cm.getMapFromCache("T10036");
		// A missing task yields an empty T18_onlinetask_fact with no status label, so callers
		// always get an object back.
		if(t18_onlinetask_fact == null){
			t18_onlinetask_fact = new T18_onlinetask_fact();
		

		}else{
			// A status code absent from the cache sets calstatus_disp to null.
			t18_onlinetask_fact.setCalstatus_disp((String) calstatusMap.get(t18_onlinetask_fact.getCalstatus()));
		}
		
		return t18_onlinetask_fact;
	}

	
	/**
	 * 
	 * 对应外部接口Manager_T18_task_fact中的方法insertT18_onlinetask_fact
	 * 
	 * @param sqlMap
	 * @param t18_onlinetask_fact
	 * @return int
	 * @throws SQLException
	 */
	public int insertT18_onlinetask_fact(SqlMapClient sqlMap, T18_onlinetask_fact t18_onlinetask_fact) throws SQLException{
		int i = sqlMap.update("insertT18_onlinetask_fact", t18_onlinetask_fact);
		return i;
	}

	/**
	 * 
	 * 对应外部接口Manager_T18_task_fact中的方法insertT18_onlinetask_factpara
	 * 
	 * @param sqlMap
	 * @param t18_onlinetask_fact
	 * @return int
	 * @throws SQLException
	 */
	public int insertT18_onlinetask_factpara(SqlMapClient sqlMap, T18_onlinetask_fact t18_onlinetask_fact) throws SQLException{
		// The parameter rows are written from the same T18_onlinetask_fact as the task row, but
		// through their own mapped statement, so each insert returns its own row count.
		int i = sqlMap.update("insertT18_onlinetask_factpara", t18_onlinetask_fact);
		return i;
	}
	
	/**
	 * 
	 * 对应外部接口Manager_T18_task_fact中的方法modifyT18_task_fact
	 * 
	 * @param sqlMap
	 * @param t18_onlinetask_fact
	 * @return int
	 * @throws SQLException
	 */
	public int modifyT18_task_fact(SqlMapClient sqlMap, T18_onlinetask_fact t18_onlinetask_fact) throws SQLException{
		int i = sqlMap.update("modifyT18_task_fact", t18_onlinetask_fact);
		return i;
	}
	
	/**
	 * 
	 * 对应外部接口Manager_T18_task_fact中的方法deleteT18_onlinetask_fact
	 * 
	 * @param sqlMap
	 * @param oldtaskkey
	 * @return int
	 * @throws SQLException
	 */
	public int deleteT18_onlinetask_fact(SqlMapClient sqlMap, String oldtaskkey) throws SQLException{
		int i = sqlMap.update("deleteT18_onlinetask_fact", oldtaskkey);
		return i;
	}
	
	/**
	 * 
	 * 对应外部接口Manager_T18_task_fact中的方法modifyT18_online_task_factByTaskkey
	 * 
	 * @param sqlMap
	 * @param taskkey
	 * @return int
	 * @throws SQLException
	 */
	public int modifyT18_online_task_factByTaskkey(SqlMapClient sqlMap, String taskkey) throws SQLException{
		int i = sqlMap.update("modifyT18_online_task_factByTaskkey", taskkey);
		return i;
	}
	
	/**
	 * 
	 * 对应外部接口Manager_T18_task_fact中的方法modifyT18_online_task_fact_cancel
	 * 
	 * @param sqlMap
	 * @param taskkey
	 * @return int
	 * @throws SQLException
	 */
	public int modifyT18_online_task_fact_cancel(SqlMapClient sqlMap, String taskkey) throws SQLException{
		int i = sqlMap.update("modifyT18_online_task_fact_cancel", taskkey);
		return i;
	}
	
	// 上传错误日志查询

	public ArrayList getT18_errorlogListByTaskkey(SqlMapClient sqlMap,
			String taskkey) throws SQLException {

		// Returns every error log row for the task, without paging.
		ArrayList list = (ArrayList) sqlMap.queryForList(
				"getT18_online_errorlogListByTaskkey", taskkey);

		return list;
	}
	
	/**
	 * 
	 * 对应外部接口Manager_T18_task_fact中的方法deleteT18_onlinetask_factByprogramkey
	 * 
	 * @param sqlMap
	 * @param programkey
	 * @return int
	 * @throws SQLException
	 */
	public int deleteT18_onlinetask_factByprogramkey(SqlMapClient sqlMap, String programkey) throws SQLException{
		int i = sqlMap.update("deleteT18_onlinetask_factByprogramkey", programkey);
		return i;
	}
	
	/**
	 * 
	 * 对应外部接口Manager_T18_task_fact中的方法deleteT18_onlinetask_factByArrays
	 * 
	 * @param sqlMap
	 * @param taskkeys
	 * @return int
	 * @throws SQLException
	 */
	public int deleteT18_onlinetask_factByArrays(SqlMapClient sqlMap, String[] taskkeys) throws SQLException{
		// The key array is wrapped as a list so that one statement deletes the tasks for all keys.
		// A null array fails here before any SQL runs.
		int i = sqlMap.delete("deleteT18_onlinetask_factByArrays", Arrays.asList(taskkeys));
		return i;
	}
}
