/*
 * Reads and writes delegation records with JdbcTemplate. Each record lets an agent user act for an
 * original user while the state is '1' and the current date falls within the begin and end dates.
 * saveAgencyWork links a workflow entry to the first matching delegation for its project.
 * putOrginuser puts the delegating user into a form map. isAgentUser checks for a delegation that
 * is not tied to a project, and getAgentUser reads the agent back through a saved link.
 */
package com.privevel.common.workflow.client.dao;

import com.privevel.common.base.BaseDAO;
import com.privevel.common.util.DateUtils;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.dao.DataAccessException;

public class WorkAgencyDao extends BaseDAO
{
  public void deleteAgencyWork(long id)
  {
    String sql = "DELETE FROM T01_WF_AGENCY_USER WHERE ID=?";
    getJdbcTemplate().update(sql, new Object[] { Long.valueOf(id) });
  }

  public void saveAgencyWork(String flowName, long wfId, long id, String agentuser) {
    StringBuffer sql = new StringBuffer().append(" SELECT T0.AGENCYKEY, T0.PROJECTKEY FROM T01_WF_AGENCY_WORK T0 ");
    // Dates are compared as strings, so this depends on DateUtils.getCurrDate using the same
    // format as the stored dates.
    sql.append(" WHERE T0.STATE = '1' AND T0.AGENTBEGINDT <='").append(DateUtils.getCurrDate()).append("' ");
    sql.append(" AND T0.AGENTENDDT >= '").append(DateUtils.getCurrDate()).append("' ");
    // The project is found from the workflow entry id, so the delegation must belong to that
    // entry's project.
    sql.append(" AND T0.PROJECTKEY = (SELECT PROJECTKEY FROM T06_PROJECT_FLOW WHERE ENTRY_ID =?) ");
    sql.append(" AND T0.AGENTUSER=?");
    Object[] objects = { Long.valueOf(wfId), agentuser };
    List list = getJdbcTemplate().queryForList(sql.toString(), objects);
    if ((list == null) || (list.size() == 0)) {
      return;
    }
    // When several delegations match, only the first row returned is linked.
    Map map = (Map)list.get(0);
    sql = new StringBuffer()
      .append(" INSERT INTO T01_WF_AGENCY_USER (ID, ENTRYID,  AGENCYKEY, PROJECTKEY) VALUES ( ?, ?, ?, ? ) ");
    objects = new Object[] { Long.valueOf(id), Long.valueOf(wfId), map.get("AGENCYKEY"), map.get("PROJECTKEY") };
    getJdbcTemplate().update(sql.toString(), objects);
  }

  public void putOrginuser(String flowName, Map formMap, String agentuser) {
    StringBuffer sql = new StringBuffer().append(" SELECT T0.ORGINUSER FROM T01_WF_AGENCY_WORK T0 ");
    sql.append(" WHERE T0.STATE = '1' AND T0.AGENTBEGINDT <= '").append(DateUtils.getCurrDate()).append("' ");
    sql.append(" AND T0.AGENTENDDT >= '").append(DateUtils.getCurrDate()).append("' ");
    sql.append(" AND T0.PROJECTKEY = ? AND T0.AGENTUSER=?");
    // A missing PROJECTKEY is bound as "", which finds no delegation unless one stores an empty
    // project key.
    Object[] objects = { formMap.get("PROJECTKEY") == null ? "" : formMap.get("PROJECTKEY"), agentuser };
    List list = getJdbcTemplate().queryForList(sql.toString(), objects);
    if ((list == null) || (list.size() == 0)) {
      return;
    }
    Map map = (Map)list.get(0);
    // This replaces the W_OPT_USERNAME that formPutMap set from the login user with the original
    // user. If no delegation matches, the map is left unchanged.
    formMap.put("W_OPT_USERNAME", map.get("ORGINUSER"));
  }

  public boolean isAgentUser(String username, String owner, String flowname, long wfid)
    throws DataAccessException
  {
    boolean isAgent = false;
    String currDate = DateUtils.getCurrDate();
    StringBuffer sql = null;
    List list = null;

    sql = new StringBuffer("SELECT DISTINCT T0.ORGINUSER FROM T01_WF_AGENCY_WORK T0 WHERE T0.STATE = '1' ")
      .append(" AND ? BETWEEN T0.AGENTBEGINDT AND T0.AGENTENDDT AND T0.AGENTUSER=? AND T0.ORGINUSER=?")
      .append(" AND (T0.PROJECTKEY IS NULL OR T0.PROJECTKEY='')");
    list = getJdbcTemplate().queryForList(sql.toString(), new Object[] { currDate, username, owner });
    if (list.size() > 0) {
      isAgent = true;
    }

    return isAgent;
  }

  public String getAgentUser(long id) {
    String agentuser = "";
    String sql = "SELECT AGENTUSER FROM T01_WF_AGENCY_WORK A,T01_WF_AGENCY_USER B WHERE A.AGENCYKEY=B.AGENCYKEY AND B.ID=?";
    List list = getJdbcTemplate().queryForList(sql, new Object[] { Long.valueOf(id) });
    if (list.size() > 0) {
      // A null or padded AGENTUSER comes back trimmed, and "" means that no link was found.
      agentuser = StringUtils.trimToEmpty((String)((Map)list.get(0)).get("AGENTUSER"));
    }
    return agentuser;
  }
}
