package com.privevel.impfile.bmp.platform.dao;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.privevel.common.LogUtils;
import com.privevel.common.base.BaseDAO;
import com.privevel.impfile.bmp.platform.dto.T00_operate_log;

import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * 程序逻辑操作日志
 */
public class T00_operate_logDAO extends BaseDAO {
	private static final long serialVersionUID = 3519199296883651050L;
	private static Logger logger = LogUtils.getLogger(T00_operate_logDAO.class.getName());

	/**
	 *程序逻辑操作日志列表
	 * @param sqlMap SqlMapClient
	 * @param t00_operate_log T00_operate_logDTO
	 * @return List
	 * @throws SQLException
	 */
	@SuppressWarnings("unchecked")
	public ArrayList getT00_operate_logList(SqlMapClient sqlMap, T00_operate_log t00_operate_log, int iStartRec, int iPageSize) throws SQLException {
		ArrayList list = new ArrayList();
		return list;
	}
	
	/**
	 *程序逻辑操作日志件数查询
	 * @param sqlMap SqlMapClient
	 * @param t00_operate_log T00_operate_logDTO
	 * @return int
	 * @throws SQLException
	 */
	public int getT00_operate_logListCount(SqlMapClient sqlMap, T00_operate_log t00_operate_log) throws SQLException {		
		// The count statement must return exactly one Integer, and that value is passed back.
		Integer iCount = (Integer)sqlMap.queryForObject("getT00_operate_logListCount",t00_operate_log);		
		return iCount.intValue();
	}
	
	/**
	 *程序逻辑操作日志详细查询
	 * @param sqlMap SqlMapClient
	 * @param log_key String
	 * @return T00_operate_logDTO
	 * @throws SQLException
	 */
	public T00_operate_log getT00_operate_logDisp(SqlMapClient sqlMap, String log_key) throws SQLException  {
		T00_operate_log t00_operate_log = (T00_operate_log)sqlMap.queryForObject("getT00_operate_logDisp",log_key);
		// When no row has this log_key, an empty T00_operate_log is returned instead of null, so
		// callers never get null from this method.
		if(t00_operate_log == null){
			t00_operate_log = new T00_operate_log();
		}
		return t00_operate_log;
	}
		
	/**
	 *程序逻辑操作日志插入
	 * @param sqlMap SqlMapClient
	 * @param t00_operate_log T00_operate_logDTO
	 * @return int
	 * @throws SQLException
	 */
	public int insertT00_operate_log(SqlMapClient sqlMap, T00_operate_log t00_operate_log) throws SQLException  {
		// Runs the named statement through update and returns the number of rows it affected.
		int i = sqlMap.update("insertT00_operate_log",t00_operate_log);
		return i;
	}
	
	/**
	 *程序逻辑操作日志修改
	 * @param sqlMap SqlMapClient
	 * @param t00_operate_log T00_operate_logDTO
	 * @return int
	 * @throws SQLException
	 */
	public int modifyT00_operate_log(SqlMapClient sqlMap, T00_operate_log t00_operate_log) throws SQLException  {
		int i = sqlMap.update("modifyT00_operate_log",t00_operate_log);
		return i;
	}
	
	/**
	 *程序逻辑操作日志删除
	 * @param sqlMap SqlMapClient
	 * @param log_key String
	 * @return int
	 * @throws SQLException
	 */
	public int deleteT00_operate_log(SqlMapClient sqlMap, String log_key) throws SQLException  {
		// Returns the number of rows deleted. A result of 0 means no row had this log_key.
		int i = sqlMap.update("deleteT00_operate_log",log_key);
		return i;
	}

}
