/*
 * iBATIS access to attachment history rows through a SqlMapClient the caller supplies. The paged
 * list replaces each row's operatingps with the user's name from the "t00_user" cache. Single-row
 * reads fall back to an empty object, and the highest version number is returned as a plain int.
 */
package com.privevel.common.attachment.dao;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.privevel.common.attachment.dto.T01_attachment_his;
import com.privevel.common.base.BaseDAO;
import com.privevel.common.util.StringUtils;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class T01_attachment_hisDAO extends BaseDAO {

	public T01_attachment_hisDAO() {

	}

	public List getT01_attachment_hisList(SqlMapClient sqlMap, T01_attachment_his _t01_attachment_his, int iStartRec, int iPageSize) throws SQLException {

		Map userMap=cm.getMapFromCache("t00_user");

        List capacityaplist = sqlMap.queryForList("getT01_attachment_hisList", _t01_attachment_his, iStartRec, iPageSize);
        // 处理人译码转化
        for(Iterator iter=capacityaplist.iterator();iter.hasNext();)
        {
            T01_attachment_his temp=(T01_attachment_his)iter.next();
            // operatingps is overwritten in place, so after this call it holds a display name, or
            // null when the id is not in the user map, and no longer the id.
            temp.setOperatingps((String)userMap.get(temp.getOperatingps()));
        }
		return capacityaplist;
    }	

	public T01_attachment_his getT01_attachment_hisDisp(SqlMapClient sqlMap, String attachkey) throws SQLException {

        T01_attachment_his _t01_attachment_his = (T01_attachment_his)sqlMap.queryForObject("getT01_attachment_hisDisp", attachkey);
        if (_t01_attachment_his==null)
        {
            _t01_attachment_his = new T01_attachment_his();
        }

        return _t01_attachment_his;
    
    }
	
	/**
	 * Looks up by the fields set on the probe object; the mapped statement decides which of them
	 * count.
	 */
	public T01_attachment_his getT01_attachment_hisDispByObj(SqlMapClient sqlMap,T01_attachment_his _t01_attachment_his_) throws SQLException {

        T01_attachment_his _t01_attachment_his = (T01_attachment_his)sqlMap.queryForObject("getT01_attachment_hisDispByObj", _t01_attachment_his_);
        if (_t01_attachment_his==null)

        {
            _t01_attachment_his = new T01_attachment_his();
        }

        return _t01_attachment_his;
    
    }
    
    public int insertT01_attachment_his(SqlMapClient sqlMap, T01_attachment_his _t01_attachment_his) throws SQLException {
        
        int update = sqlMap.update("insertT01_attachment_his", _t01_attachment_his);
        return update;
    }
    
    public int modifyT01_attachment_his(SqlMapClient sqlMap, T01_attachment_his _t01_attachment_his) throws SQLException {
        
        int update = sqlMap.update("modifyT01_attachment_his", _t01_attachment_his);
        return update;
    }
	
	public int deleteT01_attachment_his(SqlMapClient sqlMap, String attachkey) throws SQLException {
                           
        int update=sqlMap.update("deleteT01_attachment_his", attachkey);
        return update;
    }
    
    public int getT01_attachment_hisMaxVnum(SqlMapClient sqlMap, String attachkey) throws SQLException {

        Integer n=(Integer)sqlMap.queryForObject("getT01_attachment_hisMaxVnum", attachkey);
        // The Integer is converted with StringUtils.nullObject2int from com.privevel.common.util
        // instead of being unboxed directly, which would throw on a null result.
        return StringUtils.nullObject2int(n);
    
    } 

	/**
	 * Unpaged overload keyed by attachkey; unlike the paged list, it does not translate
	 * operatingps, so rows keep the raw id.
	 */
	public List getT01_attachment_hisList(SqlMapClient sqlMap, String attachkey) throws SQLException {

        List list=sqlMap.queryForList("getT01_attachment_hisListbyattachkey", attachkey);
        return list;
    
    }
}
