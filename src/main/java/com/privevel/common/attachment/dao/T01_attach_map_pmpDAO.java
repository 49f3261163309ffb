/*
 * Spring-managed counterpart of the attachment map DAO. It extends SqlMapClientDaoSupport, so the
 * SqlMapClient is injected and each call goes through getSqlMapClientTemplate, which turns
 * SQLExceptions into Spring data access exceptions. It runs the same statement ids as
 * T01_attach_mapDAO, but its list is not paged.
 */
package com.privevel.common.attachment.dao;

import com.privevel.common.attachment.dto.T01_attach_map;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.List;

import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

public class T01_attach_map_pmpDAO extends SqlMapClientDaoSupport  implements Serializable {
    public T01_attach_map_pmpDAO() {
    }

    public List getT01_attach_mapList() throws SQLException {
        List t01_attach_map_list = getSqlMapClientTemplate().queryForList("getT01_attach_mapList");
        return t01_attach_map_list;
    }
    
    /**
     * An absent row gives a new empty T01_attach_map, never null.
     */
    public T01_attach_map getT01_attach_mapDisp(String attachkey) throws SQLException {
        T01_attach_map _t01_attach_map = (T01_attach_map) getSqlMapClientTemplate().queryForObject(
                "getT01_attach_mapDisp", attachkey);
        if (_t01_attach_map==null)
        {
        	_t01_attach_map = new T01_attach_map();
        }
        return _t01_attach_map;
    }
    
    public int insertT01_attach_map(T01_attach_map _t01_attach_map) throws SQLException {
        int update = getSqlMapClientTemplate().update(
                "insertT01_attach_map", _t01_attach_map);
        return update;
    }
    
	 /**
	  * 根据怎么来修改.
	  * @param sqlMapId 由调用端定义好后传进来.
	  * @param _t01_attach_map
	  * @return
	  * @throws SQLException
	  */
	 public int modifyT01_attach_map_byBusinesskey(String sqlMapId, T01_attach_map _t01_attach_map) throws SQLException {
	     // The statement id comes from the caller, so this method and
	     // modifyT01_attach_map_byAttachkey behave identically for the same id.
	     int update = getSqlMapClientTemplate().update(sqlMapId, _t01_attach_map);
	     return update;
	 }
	 
	 public int modifyT01_attach_map_byAttachkey(String sqlMapId, T01_attach_map _t01_attach_map) throws SQLException {
         int update = getSqlMapClientTemplate().update(sqlMapId, _t01_attach_map);
         return update;
     }
	
    /**
     * Deletion runs through update, so the result is the number of rows removed.
     */
    public int deleteT01_attach_map(String attachkey) throws SQLException {
        int update=getSqlMapClientTemplate().update("deleteT01_attach_map", attachkey);
        return update;
    }
}
