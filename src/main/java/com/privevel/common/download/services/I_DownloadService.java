package com.privevel.common.download.services;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.privevel.common.download.dto.T18_download;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Each method takes the SqlMapClient as an argument instead of holding one, so writes go through
 * whichever client the caller passes. The two saveT18_onlinetask_fact overloads differ only by
 * businesskey.
 */
public interface I_DownloadService {
	
	/**
	 * 插入 T18_download 记录
	 * 
	 * @param sqlMapClient
	 * @param t18_download 实体类
	 * @throws SQLException
	 */
	public void saveT18_download(SqlMapClient sqlMapClient,T18_download t18_download)throws SQLException;
	
	/**
	 * 插入 T18_onlinetask_fact 记录
	 * 
	 * @param sqlMapClient
	 * @param map 任务信息
	 * @param taskkey 任务唯一标示
	 * @throws SQLException
	 */
	public void saveT18_onlinetask_fact(SqlMapClient sqlMapClient, HashMap<String,String> map,String taskkey)throws SQLException;
	

	
	/**
	 * 插入 T18_onlinetask_fact 记录
	 * 
	 * @param sqlMapClient
	 * @param map 任务信息
	 * @param taskkey 任务唯一标示
	 * @param businesskey 业务标识
	 * @throws SQLException
	 */
	public void saveT18_onlinetask_fact(SqlMapClient sqlMapClient, HashMap<String,String> map,String taskkey,String businesskey)throws SQLException;
	
	
	
	/**
	 * 插入 T18_onlinetask_parm 记录
	 * 
	 * @param sqlMapClient
	 * @param hm 参数集合
	 * @param taskid 任务唯一表示
	 * @throws SQLException
	 */
	public void saveT18_onlinetask_parm(SqlMapClient sqlMapClient, ArrayList<HashMap<String,String>> hm,String taskid)throws SQLException;

}
