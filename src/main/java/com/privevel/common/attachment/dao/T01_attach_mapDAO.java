/*
 * iBATIS data access for attachment map rows. Each method runs one named mapped statement on the
 * SqlMapClient the caller passes in, so the caller owns the connection and the transaction. Reads
 * return a list, a single row or a count; writes return the affected row count from update, which
 * is also used for delete.
 */
package com.privevel.common.attachment.dao;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.privevel.common.attachment.dto.T01_attach_map;
import com.privevel.common.base.BaseDAO;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

public class T01_attach_mapDAO extends BaseDAO {

	public T01_attach_mapDAO() {
	}

	/**
	 * iStartRec and iPageSize go to iBATIS as the rows to skip and the maximum rows to return; for
	 * example, 20 and 10 return rows 21 to 30 of the query.
	 */
	public ArrayList getT01_attach_mapList(SqlMapClient sqlMap, T01_attach_map _t01_attach_map, int iStartRec, int iPageSize) throws SQLException {
        ArrayList t01_attach_map_list = (ArrayList)sqlMap.queryForList("getT01_attach_mapList", _t01_attach_map, iStartRec, iPageSize);
        return t01_attach_map_list;
    }

	/**
	 * A missing row yields a new empty T01_attach_map instead of null, so callers must check its
	 * fields rather than test for null.
	 */
	public T01_attach_map getT01_attach_mapDisp(SqlMapClient sqlMap, String attachkey) throws SQLException {
        T01_attach_map _t01_attach_map = (T01_attach_map)sqlMap.queryForObject("getT01_attach_mapDisp", attachkey);
        if (_t01_attach_map==null)
        {
            _t01_attach_map = new T01_attach_map();
        }
        return _t01_attach_map;
    }
    
	public int insertT01_attach_map(SqlMapClient sqlMap, T01_attach_map _t01_attach_map) throws SQLException {
        int update = sqlMap.update("insertT01_attach_map", _t01_attach_map);
        return update;
    }
    
	 /**
	  * 根据怎么来修改.
	  * @param sqlMapId 由调用端定义好后传进来.
	  * @param _t01_attach_map
	  * @return
	  * @throws SQLException
	  */
	 public int modifyT01_attach_map_byBusinesskey(SqlMapClient sqlMap, String sqlMapId, T01_attach_map _t01_attach_map) throws SQLException {
		 // Both modify methods run whatever statement id the caller supplies, so the key in the
		 // WHERE clause depends on that id and not on the method name.
		 int update = sqlMap.update(sqlMapId, _t01_attach_map);
	     return update;
	 }
    
    public int modifyT01_attach_map_byAttachkey(SqlMapClient sqlMap, String sqlMapId, T01_attach_map _t01_attach_map) throws SQLException {
        int update=sqlMap.update(sqlMapId, _t01_attach_map);
        return update;
    }
	
    public int deleteT01_attach_map(SqlMapClient sqlMap, String attachkey) throws SQLException {
        int update=sqlMap.update("deleteT01_attach_map", attachkey);
        return update;
    }
    /**
	 * 根据attachtype 查询该文件类型下的附件数量.
	 * @param sqlMap
	 * @param attachType
	 * @return
	 * @throws SQLException
	 */
	public int getT01_attach_mapCountByAttachType(SqlMapClient sqlMap, String attachType) throws SQLException {
		// The count comes back as an Integer and is unboxed on return, so a null result would
		// throw NullPointerException.
		Integer iCount = (Integer) sqlMap.queryForObject("getT01_attach_mapCountByAttachType", attachType);
		return iCount;
	}
	
	/**
	 * Same kind of count, but the parameters arrive in a HashMap whose keys must match the names
	 * the mapped statement uses.
	 */
	public int getT01_attach_mapCountByAttachType1(SqlMapClient sqlMap,HashMap map) throws SQLException {
		Integer iCount = (Integer) sqlMap.queryForObject("getT01_attach_mapCountByAttachType1", map);
		return iCount;
	}
}
