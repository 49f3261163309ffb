package com.privevel.common.attachment.dao;

import com.privevel.common.attachment.dto.T01_attachment;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

/**
 * DAO for table: T01_attachment.
 */
public class T01_attachment_pmpDAO extends SqlMapClientDaoSupport implements
        Serializable {

    /**
     * 全件.
     * 
     * @return List
     * @throws SQLException
     *             SQLException
     */
    @SuppressWarnings("unchecked")
    public List getT01_attachmentList() throws SQLException {
        // Each row comes back mapped by the "getT01_attachmentList" statement and is copied into a
        // fresh list, so an empty table yields an empty list, never null.
        ArrayList list = (ArrayList) getSqlMapClientTemplate().queryForList(
                "getT01_attachmentList");
        ArrayList t01_attachmentList = new ArrayList();
        Iterator iter = list.iterator();
        while (iter.hasNext()) {
            T01_attachment _t01_attachment = (T01_attachment) iter.next();
            t01_attachmentList.add(_t01_attachment);
        }
        return t01_attachmentList;
    }

    /**
     * T01_attachment from attachkey.
     * 
     * @param attachkey
     *            : attachkey
     * @return T01_attachment.
     * @throws SQLException
     *             SQLException
     */
    public T01_attachment getT01_attachmentDisp(String attachkey)
            throws SQLException {
        // Never returns null: when no row matches attachkey, a new T01_attachment with its
        // defaults ("" strings, filesize 0) is returned, so callers test getAttachkey() for
        // emptiness instead of null.
        T01_attachment t01_attachment = (T01_attachment) getSqlMapClientTemplate()
                .queryForObject("getT01_attachmentDisp", attachkey);
        if (t01_attachment == null) {
            t01_attachment = new T01_attachment();
        }
        return t01_attachment;
    }

    /**
     * insert resultNO. : attachment.
     * 
     * @param t01_attachment
     *            : t01_attachment
     * @return int return value
     * @throws SQLException
     *             SQLException
     */
    public int insertT01_attachment(T01_attachment t01_attachment)
            throws SQLException {
        // Uses the "insertT01_attachment_pmp" statement, not "insertT01_attachment"; returns the
        // row count reported by the update call.
        int Num = getSqlMapClientTemplate().update("insertT01_attachment_pmp",
                t01_attachment);
        return Num;
    }

    /**
     * modify resultNO. : attachment
     * 
     * @param t01_attachment
     *            : t01_attachment
     * @return int return value
     * @throws SQLException
     *             SQLException
     */
    public int modifyT01_attachment(T01_attachment t01_attachment)
            throws SQLException {
        int Num = getSqlMapClientTemplate().update("modifyT01_attachment",
                t01_attachment);
        return Num;
    }

    /**
     * delete resultNO. : attachment.
     * 
     * @param attachkey
     *            : attachkey
     * @return int int return value
     * @throws SQLException
     *             SQLException
     */
    public int deleteT01_attachment(String attachkey) throws SQLException {
        // Returns the number of deleted rows; 0 when attachkey matches nothing.
        int Num = getSqlMapClientTemplate().update("deleteT01_attachment",
                attachkey);
        return Num;
    }
}
