/*
 * Runs the SQL behind the workflow service on its own tables through Spring's JdbcTemplate. It
 * resolves definitions, entries and forms from one another, lists current and history step ids,
 * stores and reads per-action condition flags, and moves a finished step back into the current
 * steps. Queries that return many rows are turned into lists of id strings, and single-value
 * lookups keep the value from the last row read.
 */
package com.privevel.common.workflow.server.dao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

/**
 * Gets its JdbcTemplate from JdbcDaoSupport, so a DataSource or template must be set before any
 * method runs.
 */
public class WorkflowDao extends JdbcDaoSupport implements Serializable {
    public WorkflowDao() {

    }

    /**
     * 取流程模板名称
     */
    public String getWorkflowName(String formName) {
        String sql = " SELECT WF_NAME FROM T01_OS_WORKFLOWDEFS WHERE FORMNAME = ? AND STATUS = '1' ";
        // Only definitions with STATUS '1' are considered; if several match, the loop leaves the
        // name from the last row, and no match returns "".
        List list = getJdbcTemplate().queryForList(sql, new Object[]{formName});
        String wfName = "";
        if (list == null || list.isEmpty()) return wfName;

        for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
            Map map = (Map) iterator.next();
            wfName = (String) map.get("WF_NAME");
        }

        return wfName;
    }

    /**
     * 取指定表单的流程列表
     */
    public List getWorkflowList(String formName) {
        // Joins entries to definitions by name and returns each entry ID as a string; no match
        // gives an empty list.
        String sql = " SELECT T1.ID FROM T01_OS_WFENTRY T1,T01_OS_WORKFLOWDEFS T2 WHERE T1.NAME = T2.WF_NAME AND T2.FORMNAME = ? ";
        List wfList = new ArrayList();
        List list = getJdbcTemplate().queryForList(sql, new Object[]{formName});
        String wfName = "";
        if (list == null || list.isEmpty()) return wfList;

        for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
            Map map = (Map) iterator.next();
            wfList.add(map.get("ID").toString());
        }

        return wfList;
    }

    /**
     * 取指定表单、指定状态的流程列表
     */
    public List getWorkflowList(String formName, int state) {
        String sql = " SELECT T1.ID FROM T01_OS_WFENTRY T1,T01_OS_WORKFLOWDEFS T2 WHERE T1.NAME = T2.WF_NAME AND T2.FORMNAME = ? AND T1.STATE = ? ";
        List wfList = new ArrayList();
        // Same as the one-argument form but also filters on the entry STATE, bound as an Integer.
        List list = getJdbcTemplate().queryForList(sql, new Object[]{formName, new Integer(state)});
        String wfName = "";
        if (list == null || list.isEmpty()) return wfList;

        for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
            Map map = (Map) iterator.next();
            wfList.add(map.get("ID").toString());
        }

        return wfList;
    }

    public String getFormName(long wfid) {
        String sql = "SELECT FORMNAME FROM T01_OS_WORKFLOWDEFS A,T01_OS_WFENTRY B WHERE A.WF_NAME=B.NAME AND B.ID=?";
        // Returns the FORMNAME from the last row read, or "" when the entry id matches no
        // definition.
        List list = this.getJdbcTemplate().queryForList(sql, new Object[]{new Long(wfid)});
        String formName = "";
        if (list == null || list.isEmpty()) return formName;
        for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
            Map map = (Map) iterator.next();
            formName = (String) map.get("FORMNAME");
        }
        return formName;
    }

    /**
     * 取表单名
     */
    public Map getFormNameByStepId(long step_id) {
        // The subquery merges current and history steps, so the step id may belong to either
        // table.
        String sql = "SELECT"
                + "    FORMNAME,"
                + "    ID,"
                + "    STATE"
                + " FROM"
                + "    T01_OS_WORKFLOWDEFS A,"
                + "    T01_OS_WFENTRY B," + "    (SELECT ID AS SID,ENTRY_ID FROM T01_OS_CURRENTSTEP UNION ALL SELECT ID AS SID,ENTRY_ID FROM T01_OS_HISTORYSTEP) C"
                + " WHERE"
                + "    A.WF_NAME=B.NAME"
                + "   AND B.ID = C.ENTRY_ID" + "    AND C.SID = ?";
        // queryForMap needs exactly one row; a step id found in neither table, or matching several
        // rows, makes Spring throw instead of returning.
        return this.getJdbcTemplate().queryForMap(sql, new Object[]{new Long(step_id)});
    }

    /**
     * 取当前步骤ID 传入参数 如果 username 有值则只取当前步骤为此用户的ID;否则取所有当前步骤的ID列表
     */
    public List getCurrentStepID(String formname, String username) {
        List return_list = new ArrayList();
        List list_tmp = null;
        // Only null or "" counts as empty here, so a username of spaces still takes the
        // owner-filtered branch and matches no owner named with spaces.
        if (!StringUtils.isEmpty(username)) {
            String sql = "SELECT A.ID FROM T01_OS_CURRENTSTEP  A,T01_OS_WORKFLOWDEFS B,T01_OS_WFENTRY C WHERE B.FORMNAME=? AND C.NAME=B.WF_NAME AND A.ENTRY_ID=C.ID AND C.STATE=1 AND A.OWNER=?";
            // Both branches count only entries whose STATE is 1.
            list_tmp = getJdbcTemplate().queryForList(sql, new String[]{formname, username});
        } else {
            String sql = "SELECT A.ID FROM T01_OS_CURRENTSTEP  A,T01_OS_WORKFLOWDEFS B,T01_OS_WFENTRY C WHERE B.FORMNAME=? AND C.NAME=B.WF_NAME AND C.STATE=1 AND A.ENTRY_ID=C.ID ";
            list_tmp = getJdbcTemplate().queryForList(sql, new String[]{formname});
        }
        Iterator it = list_tmp.iterator();
        Map tmpMap = null;
        while (it.hasNext()) {
            tmpMap = (Map) it.next();
            return_list.add(tmpMap.get("ID").toString());
        }
        return return_list;
    }

    /**
     * 取历史步骤ID；isMax 为 true 时每个流程只取最大的历史步骤ID
     */
    public List getHistoryStepID(String formname, String username, boolean isMax) {
        List return_list = new ArrayList();
        List list_tmp = null;
        Object[] objs = {formname};
        // The first half takes every history step of entries in state 1; the second takes history
        // steps of entries in state 4 except the newest one per entry. DISTINCT removes duplicate
        // rows.
        String sql = "SELECT DISTINCT ID,ENTRY_ID,OWNER,FORMNAME FROM (" +
                "SELECT A.ID,A.ENTRY_ID,A.OWNER,B.FORMNAME FROM T01_OS_HISTORYSTEP  A,T01_OS_WORKFLOWDEFS B,T01_OS_WFENTRY C WHERE B.FORMNAME=? AND C.NAME=B.WF_NAME AND A.ENTRY_ID=C.ID AND C.STATE=1 " +
                " UNION ALL " +
                " SELECT A.ID,A.ENTRY_ID,A.OWNER,B.FORMNAME FROM T01_OS_HISTORYSTEP  A,T01_OS_WORKFLOWDEFS B,T01_OS_WFENTRY C WHERE B.FORMNAME=? AND C.NAME=B.WF_NAME AND A.ENTRY_ID=C.ID AND C.STATE=4 " +
                " AND A.ID<(SELECT MAX(ID) FROM T01_OS_HISTORYSTEP D WHERE D.ENTRY_ID=A.ENTRY_ID)) T WHERE 1=1 ";
        // Unlike getCurrentStepID, a blank username such as "  " counts as absent here, so no
        // owner filter is added.
        if (StringUtils.isNotBlank(username)) {
            sql += " AND OWNER=?";
            // The parameters follow the placeholders: formname for each half of the union, then
            // the owner.
            objs = new Object[]{formname, formname, username};
        } else {
            objs = new Object[]{formname, formname};
        }
        if (isMax) {
            // Wraps the whole query so each entry gives one row; e.g. history IDs 11 and 14 for
            // entry 5 yield only 14.
            sql = "SELECT MAX(ID) AS ID,ENTRY_ID FROM (" + sql + ") X GROUP BY ENTRY_ID";
        }
        list_tmp = getJdbcTemplate().queryForList(sql, objs);
        Iterator it = list_tmp.iterator();
        Map tmpMap = null;
        while (it.hasNext()) {
            tmpMap = (Map) it.next();
            return_list.add(tmpMap.get("ID").toString());
        }
        return return_list;
    }

    public boolean getConditionState(String id, String stepId, String actionId, String uuid, String className) {
        boolean bool = true;
        String sql = " SELECT FLAG FROM T01_OS_CONDITION T WHERE T.ID = ? AND T.STEP_ID = ? AND T.ACTION_ID = ?  AND T.UUID = ? AND T.CLASSNAME = ? ";
        // className is trimmed before the lookup, and all three ids must parse as long or
        // NumberFormatException is thrown.
        List list = getJdbcTemplate().queryForList(sql, new Object[]{new Long(id), new Long(stepId), new Long(actionId), uuid, className.trim()});
        // No stored row means the condition passes; otherwise only FLAG "1" passes, and with
        // several rows the last one read decides.
        if (list == null || list.isEmpty()) return bool;

        for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
            Map map = (Map) iterator.next();
            bool = "1".equals(map.get("FLAG").toString());
        }

        return bool;

    }

    /**
     * Replaces any row saved before for the same id, step, action, uuid and class name.
     */
    public void saveConditionState(String id, String stepId, String actionId, String uuid, String className, String flag) {
        // Deleting first leaves at most one row per key from this method, so later reads see the
        // newest flag.
        String deleteSql = " DELETE FROM T01_OS_CONDITION WHERE ID = ? AND STEP_ID = ? AND ACTION_ID = ? AND UUID = ? AND CLASSNAME = ? ";
        getJdbcTemplate().update(deleteSql, new Object[]{new Long(id), new Long(stepId), new Long(actionId), uuid, className});
        String sql = " INSERT INTO T01_OS_CONDITION ( ID, STEP_ID, ACTION_ID, UUID, CLASSNAME, FLAG ) VALUES (?,?,?,?,?,? ) ";
        getJdbcTemplate().update(sql, new Object[]{new Long(id), new Long(stepId), new Long(actionId), uuid, className, flag});
    }

    /**
     * The subquery keeps only the highest history ID for that entry and step, so the owner is the
     * one who handled that step last; no match returns null rather than "".
     */
    public String getHistoryOwner(long wfid, long step_id) {
        String sql = " SELECT OWNER FROM T01_OS_HISTORYSTEP T0 WHERE T0.ENTRY_ID = ? AND T0.STEP_ID = ? " +
                "AND T0.ID = (SELECT MAX(T1.ID) FROM T01_OS_HISTORYSTEP T1 WHERE T1.ENTRY_ID = T0.ENTRY_ID AND T1.STEP_ID = T0.STEP_ID) ";
        List list = getJdbcTemplate().queryForList(sql, new Object[]{new Long(wfid), new Long(step_id)});
        String owner = null;
        HashMap result = new HashMap();
        Map tmpMap = null;
        if (list == null || list.isEmpty()) return owner;

        for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
            tmpMap = (Map) iterator.next();
            owner = (String) tmpMap.get("OWNER");
        }
        return owner;
    }

    /**
     * Copies the history step back into the current steps, using FINISH_DATE as the new DUE_DATE,
     * then removes the current step curId and the old history rows. The inserts run before the
     * deletes so the copy is read before the history row is removed.
     */
    public void undoAction(long curId, long hisId) {
        String sql1 = "INSERT INTO T01_OS_CURRENTSTEP (ID, ENTRY_ID, STEP_ID, START_DATE, DUE_DATE, STATUS, OWNER ) " +
                "SELECT ID, ENTRY_ID, STEP_ID, START_DATE, FINISH_DATE, STATUS, OWNER FROM T01_OS_HISTORYSTEP WHERE ID = " + hisId;
        String sql2 = "INSERT INTO T01_OS_CURRENTSTEP_PREV SELECT * FROM T01_OS_HISTORYSTEP_PREV where ID = " + hisId;
        String sql3 = "DELETE FROM T01_OS_CURRENTSTEP WHERE ID = " + curId;
        String sql4 = "DELETE FROM T01_OS_CURRENTSTEP_PREV WHERE ID = " + curId;
        String sql5 = "DELETE FROM T01_OS_HISTORYSTEP WHERE ID = " + hisId;
        String sql6 = "DELETE FROM T01_OS_HISTORYSTEP_PREV WHERE ID = " + hisId;
        getJdbcTemplate().batchUpdate(new String[]{sql1, sql2, sql3, sql4, sql5, sql6});
    }


    /**
     * 更改工作单据步骤的办理人
     */
    public int changeCurrentStepOwner(long id, String owner) {
        String updateSql = "UPDATE T01_OS_CURRENTSTEP SET OWNER=? WHERE ID=?";
        // Returns the number of rows updated, so 0 means no current step has that id.
        return getJdbcTemplate().update(updateSql, new Object[]{owner, new Long(id)});
    }

    /**
     * 按用户取待办列表
     */
    public List getTotoStepList(String owner) {
        // Lists every current step owned by the given user with its entry's form name, ordered by
        // step id.
        String sql = "SELECT"
                + " CS.ID," + " ENTRY_ID,"
                + " STEP_ID,"
                + " ACTION_ID,"
                + " START_DATE,"
                + " FINISH_DATE,"
                + " DUE_DATE,"
                + " CS.STATUS,"
                + " OWNER,"
                + " CALLER,"
                + "WFD.FORMNAME"
                + " FROM"
                + "  T01_OS_CURRENTSTEP CS,"
                + "T01_OS_WFENTRY WF,"
                + "T01_OS_WORKFLOWDEFS WFD"
                + " WHERE"
                + " CS.OWNER=?"
                + " AND CS.ENTRY_ID=WF.ID"
                + " AND WF.NAME=WFD.WF_NAME"
                + " ORDER BY"
                + "  CS.ID";

        return this.getJdbcTemplate().queryForList(sql, new Object[]{owner});
    }


}
