/*
 * Spring-managed history DAO. It extends SqlMapClientDaoSupport, so every call reaches the
 * injected SqlMapClient through getSqlMapClientTemplate. It lists one key's history, reads one row
 * by key or by probe object, inserts, modifies, deletes and fetches the highest version number.
 * Unlike T01_attachment_hisDAO, its list is unpaged and leaves operatingps untranslated.
 */
package com.privevel.common.attachment.dao;

import com.privevel.common.attachment.dto.T01_attachment_his;
import com.privevel.common.util.StringUtils;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.List;

import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

public class T01_attachment_his_pmpDAO extends SqlMapClientDaoSupport  implements Serializable {
    public T01_attachment_his_pmpDAO() {

    }

    public List getT01_attachment_hisList(String attachkey) throws SQLException {

        // Returns the query's list as it is, with no user-name lookup.
        List capacityaplist = getSqlMapClientTemplate().queryForList("getT01_attachment_hisListByattachkey", attachkey);
        
        return capacityaplist;
    }

    public T01_attachment_his getT01_attachment_hisDisp(String attachkey) throws SQLException {

        T01_attachment_his _t01_attachment_his = (T01_attachment_his) getSqlMapClientTemplate().queryForObject(
                "getT01_attachment_hisDisp", attachkey);
        // A missing row gives a new empty T01_attachment_his instead of null.
        if (_t01_attachment_his==null)
        {
            _t01_attachment_his = new T01_attachment_his();
        }
        return _t01_attachment_his;
    }

    public T01_attachment_his getT01_attachment_hisDispByObj(T01_attachment_his _t01_attachment_his_) throws SQLException {
        // The probe object's set fields serve as the query parameters.
        T01_attachment_his _t01_attachment_his = (T01_attachment_his) getSqlMapClientTemplate().queryForObject("getT01_attachment_hisDispByObj", _t01_attachment_his_);
        if (_t01_attachment_his==null)
        {
            _t01_attachment_his = new T01_attachment_his();
        }

        return _t01_attachment_his;
    }

    public int insertT01_attachment_his(T01_attachment_his _t01_attachment_his) throws SQLException {
        int update = getSqlMapClientTemplate().update(
                "insertT01_attachment_his", _t01_attachment_his);
        return update;
    }

    public int modifyT01_attachment_his(T01_attachment_his _t01_attachment_his) throws SQLException {

        int update = getSqlMapClientTemplate().update(
                "modifyT01_attachment_his", _t01_attachment_his);
        return update;
    }

    public int deleteT01_attachment_his(String attachkey) throws SQLException {

        // Deletion runs through update and returns the count of rows removed.
        int update=getSqlMapClientTemplate().update("deleteT01_attachment_his", attachkey);
        return update;
    }


    public int getT01_attachment_hisMaxVnum(String attachkey) throws SQLException {

        Integer n=(Integer)getSqlMapClientTemplate().queryForObject("getT01_attachment_hisMaxVnum", attachkey);

        // The Integer result goes through StringUtils.nullObject2int instead of being unboxed
        // directly.
        return StringUtils.nullObject2int(n);
    }
}
