/*
 * Reads, writes and seeds one counter row per idType and idPrefix pair in T01_WF_SEQUENCE through
 * the inherited JdbcTemplate. SequenceService reads the counter with getSequenceId, seeds a
 * missing row with insertSequenceId and stores the next value with updateSequenceId.
 */
package com.privevel.common.workflow.client.dao;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.springframework.dao.DataAccessException;

public class WorkflowSequenceDao extends WorkflowBaseDao {

	public long getSequenceId(String idType, String idPrefix) throws DataAccessException {
		String sql = " SELECT ID FROM T01_WF_SEQUENCE WHERE IDTYPE = ? AND IDPREFIX = ?"; 
		List list = getJdbcTemplate().queryForList(sql, new Object[] {idType,idPrefix});
		// -1 stands for both "no row" and "null ID", and SequenceService takes it as the cue to
		// insert a row.
		if(list.size() == 0) return -1;
		if(((Map)list.get(0)).get("ID") == null) return -1;
		// The column comes back as a BigDecimal, and intValue narrows it to int before it is
		// widened to the long return type.
		return ((BigDecimal)((Map)list.get(0)).get("ID")).intValue();
	}
	
	public void updateSequenceId(String idType, String idPrefix, long id) throws DataAccessException { 
		String sql = " UPDATE T01_WF_SEQUENCE SET ID = ? WHERE IDTYPE = ? AND IDPREFIX = ? ";
		
		getJdbcTemplate().update(sql, new Object[] {new Long(id),idType,idPrefix});
	}
	    
	public long insertSequenceId(String idType, String idPrefix) throws DataAccessException { 
		String sql = " INSERT INTO T01_WF_SEQUENCE (IDTYPE,IDPREFIX,ID) VALUES (?,?,?) ";
		
		getJdbcTemplate().update(sql, new Object[] {idType,idPrefix,new Long(0)});

		// The row is always seeded with 0, so the returned 0 matches what was stored.
		return 0;
	}	   
	
	
}
