/*
 * iBATIS access to attachment records and programa attachment types, using the SqlMapClient passed
 * in by the caller. The list methods run the query, then fill display fields from cached maps.
 * User ids become names from the "t00_user" cache, and attachment types become labels from the
 * "t12_programa_attachetypeMap" cache, keyed by programa key plus type. Single-row reads return an
 * empty object when nothing matches.
 */
package com.privevel.common.attachment.dao;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.privevel.common.attachment.dto.T01_attachment;
import com.privevel.common.attachment.dto.T01_programa_attachtype;
import com.privevel.common.base.BaseDAO;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class T01_attachmentDAO extends BaseDAO {

	public T01_attachmentDAO() {

	}

    public ArrayList getT01_attachmentList(SqlMapClient sqlMap, T01_attachment _t01_attachment_n) throws SQLException {
        ArrayList _t01_attachment_list = (ArrayList)sqlMap.queryForList("getT01_attachmentList", _t01_attachment_n);
        // Rows are copied into a new list after their display names are set; an id that is absent
        // from the user map leaves its display name null.
        ArrayList t01_attachmentList = new ArrayList();

        Map userMap = cm.getMapFromCache("t00_user");

        for (Iterator iter = _t01_attachment_list.iterator(); iter.hasNext();) {
			T01_attachment t01_attachment = (T01_attachment) iter.next();
			t01_attachment.setCreator_disp((String)userMap.get(t01_attachment.getCreator()));
			t01_attachment.setModifier_disp((String)userMap.get(t01_attachment.getModifier()));

            t01_attachmentList.add(t01_attachment);
		}
        return t01_attachmentList;
    }

    public ArrayList getT01_attachmentList_n(SqlMapClient sqlMap, T01_attachment _t01_attachment_n) throws SQLException {
        ArrayList _t01_attachment_list = (ArrayList)sqlMap.queryForList("getT01_attachmentList", _t01_attachment_n);
        ArrayList t01_attachmentList = new ArrayList();

        Map userMap = cm.getMapFromCache("t00_user");
        Map  attchtypeMap = cm.getMapFromCache("t12_programa_attachetypeMap");

        for (Iterator iter = _t01_attachment_list.iterator(); iter.hasNext();) {
			T01_attachment t01_attachment = (T01_attachment) iter.next();
			// Unlike getT01_attachmentList, only the creator name is resolved here; modifier_disp
			// is left as the query filled it.
			t01_attachment.setCreator_disp((String)userMap.get(t01_attachment.getCreator()));
			// The lookup key is the query object's programakey joined to the row's attachtype; for
			// example, "P01" and "3" give "P013", and a null programakey becomes the text "null"
			// in the key. The label is set only when the map holds a non-empty value.
			if(StringUtils.isNotEmpty((String)attchtypeMap.get(_t01_attachment_n.getProgramakey()+t01_attachment.getAttachtype()))){
                t01_attachment.setAttachtype_disp((String)attchtypeMap.get(_t01_attachment_n.getProgramakey()+t01_attachment.getAttachtype()));
            }

            t01_attachmentList.add(t01_attachment);
		}
        return t01_attachmentList;
    }

	public T01_attachment getT01_attachmentDisp(SqlMapClient sqlMap, String attachkey) throws SQLException {
        // No match gives an empty T01_attachment rather than null.
        T01_attachment _t01_attachment = (T01_attachment)sqlMap.queryForObject("getT01_attachmentDisp", attachkey);
        if (_t01_attachment==null)
        {
            _t01_attachment = new T01_attachment();
        }
        return _t01_attachment;
    }
    
	public int getT01_attachmentDispRevision(SqlMapClient sqlMap, String tfilename) throws SQLException {
       
        // The revision comes back as an Integer, so a null result would throw NullPointerException
        // at intValue.
        Integer version = (Integer)sqlMap.queryForObject("getT01_attachmentDispRevision", tfilename);
        return version.intValue();
    }
	
	public int insertT01_attachment(SqlMapClient sqlMap, T01_attachment _t01_attachment) throws SQLException {
        
        int update = sqlMap.update("insertT01_attachment", _t01_attachment);
        return update;
    }
    
    public int modifyT01_attachment(SqlMapClient sqlMap, T01_attachment _t01_attachment) throws SQLException {
        
        int update = sqlMap.update("modifyT01_attachment", _t01_attachment);
        return update;
    }
	
    public int deleteT01_attachment(SqlMapClient sqlMap, String attachkey) throws SQLException {
        int update=sqlMap.update("deleteT01_attachment", attachkey);
        return update;
    }

    public ArrayList getT01_programa_attachtypeList(SqlMapClient sqlMap, T01_programa_attachtype _t01_programa_attachtype, int iStartRec, int iPageSize) throws SQLException {
        ArrayList t01_programa_attachtypeList = (ArrayList)sqlMap.queryForList("getT01_programa_attachtypeList", _t01_programa_attachtype, iStartRec, iPageSize);
        // Display names are written into the queried DTOs in place, and the same list is returned.
        LinkedHashMap userMap = cm.getMapFromCache("t00_user");
        for (Iterator iter = t01_programa_attachtypeList.iterator(); iter.hasNext();) {
			T01_programa_attachtype dto = (T01_programa_attachtype) iter.next();
			dto.setCreator_disp((String)userMap.get(dto.getCreator()));
		}
        return t01_programa_attachtypeList;
    }
}
