/*
 * iBATIS access to attachment log rows through the SqlMapClient the caller passes in. It offers a
 * paged list, a single read by attachkey, and insert, modify and delete, and each returns the
 * mapped statement's result with no extra processing.
 */
package com.privevel.common.attachment.dao;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.privevel.common.attachment.dto.T01_attachment_log;
import com.privevel.common.base.BaseDAO;

import java.sql.SQLException;
import java.util.List;

public class T01_attachment_logDAO extends BaseDAO {

	public T01_attachment_logDAO() {

	}

	public List getT01_attachment_logList(SqlMapClient sqlMap, T01_attachment_log _t01_attachment_log, int iStartRec, int iPageSize) throws SQLException {

        // Rows come back unchanged, with none of the user-name translation the history DAO does;
        // the skip and maximum row counts go straight to iBATIS.
        List capacityaplist = sqlMap.queryForList("getT01_attachment_logList", _t01_attachment_log, iStartRec, iPageSize);
        
		return capacityaplist;
    }	

	public T01_attachment_log getT01_attachment_logDisp(SqlMapClient sqlMap, String attachkey) throws SQLException {

        T01_attachment_log _t01_attachment_log = (T01_attachment_log)sqlMap.queryForObject("getT01_attachment_logDisp", attachkey);
        // No match returns an empty T01_attachment_log, so callers never see null here.
        if (_t01_attachment_log==null)
        {
            _t01_attachment_log = new T01_attachment_log();
        }

        return _t01_attachment_log;
    
    }
    
    public int insertT01_attachment_log(SqlMapClient sqlMap, T01_attachment_log _t01_attachment_log) throws SQLException {
        
        int update = sqlMap.update("insertT01_attachment_log", _t01_attachment_log);
        return update;
    }
    
    public int modifyT01_attachment_log(SqlMapClient sqlMap, T01_attachment_log _t01_attachment_log) throws SQLException {
        
        int update = sqlMap.update("modifyT01_attachment_log", _t01_attachment_log);
        return update;
    }
	
    /**
     * Delete goes through update, so the result is the affected row count.
     */
    public int deleteT01_attachment_log(SqlMapClient sqlMap, String attachkey) throws SQLException {
                           
        int update=sqlMap.update("deleteT01_attachment_log", attachkey);
        return update;
    }

}
