/*
 * Saves download tasks through subsystem BaseDownloadService beans against the test database, then
 * reads them back with the T18 DAOs and plain JDBC. save is the shared entry point: it fills the
 * fact map and a T18_download, lets the named service write them and returns the key the service
 * assigns, and FetchDataServiceTest reuses it. paras reads one task's parameter rows in a fixed
 * order, which is how the MET and AVP layouts are compared.
 */
package com.privevel.download;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.privevel.common.download.dao.T18_downloadDAO;
import com.privevel.common.download.dao.T18_online_task_paraDAO;
import com.privevel.common.download.dao.T18_onlinetask_factDAO;
import com.privevel.common.download.dto.T18_download;
import com.privevel.common.download.services.BaseDownloadService;
import com.privevel.test.WebTestSupport;

/** A subsystem's download service records a task with its parameters; the DAOs read and mark it. */
public class DownloadServiceTest extends WebTestSupport {

    /**
     * Takes the service bean name, the download name and at most one parameter map; a null map
     * saves the task with an empty parameter list.
     */
    static String save(String service, String name, HashMap<String, String> para) throws Exception {
        HashMap<String, String> fact = new HashMap<String, String>();
        fact.put("creatuser", "admin");
        fact.put("tasktype", "AWP100");
        fact.put("businesskey", "103");
        ArrayList<HashMap<String, String>> paras = new ArrayList<HashMap<String, String>>();
        if (para != null) paras.add(para);
        T18_download d = new T18_download();
        d.setDloadname(name);
        d.setDloadtype("1");
        d.setAppname("admin");
        ((BaseDownloadService) spring().getBean(service))
            .save((SqlMapClient) spring().getBean("sqlMapClient"), fact, paras, d);
        // The key is read from the same T18_download after save, so the service sets it on the
        // object passed in.
        return d.getDloadkey();
    }

    static List<Map<String, Object>> paras(String key) throws Exception {
        // Ordered by para_code so the row order is fixed; the assertions read the column keys
        // upper-cased.
        return jdbc().queryForList("select para_code, subnum, para_val from t18_online_task_para"
            + " where taskkey = ? order by para_code", key);
    }

    @Test
    public void saveTaskReadAndMarkIt() throws Exception {
        HashMap<String, String> para = new HashMap<String, String>();
        para.put("organkey", "001");
        para.put("statisticdate", "2020-01-31");
        String key = save("metDownloadService", "met report", para);
        // The generated key is 32 characters long.
        assertEquals(32, key.length());

        SqlMapClient sqlMap = (SqlMapClient) spring().getBean("sqlMapClient");
        T18_downloadDAO dao = (T18_downloadDAO) spring().getBean("t18_downloadDAO");
        T18_download d = dao.getT18_downloadDisp(sqlMap, key);
        assertEquals("met report", d.getDloadname());
        // A fresh task holds auditstat 1, flag 1 and calstatus 2.
        assertEquals("1", d.getAuditstat());
        assertEquals("1", d.getFlag());
        assertEquals("2", d.getCalstatus());
        assertEquals("103", ((T18_onlinetask_factDAO) spring().getBean("t18_onlinetask_factDAO"))
            .getT18_task_factDisp(sqlMap, key).getBusinesskey());
        // MET splits each parameter map into one row per entry
        List<Map<String, Object>> rows = paras(key);
        // organkey and statisticdate give two rows, and para_code order puts organkey before
        // statisticdate.
        assertEquals(2, rows.size());
        assertEquals("organkey", rows.get(0).get("PARA_CODE"));
        assertEquals("001", rows.get(0).get("PARA_VAL"));
        assertEquals("2020-01-31", rows.get(1).get("PARA_VAL"));

        // modify_flag reports one updated row and sets flag 3, seen below through the list query.
        assertEquals(1, dao.modify_flag(sqlMap, "3", key));
        T18_download q = new T18_download();
        q.setDloadkey_query(key);
        // Filtered by dloadkey_query with paging arguments 0 and 10; exactly one row matches the
        // key.
        List list = dao.getT18_downloadList(sqlMap, q, 0, 10);
        assertEquals(1, list.size());
        T18_download row = (T18_download) list.get(0);
        assertEquals("3", row.getFlag());
        // The display fields carry the labels the list query returns for type 1 and audit status
        // 1.
        assertEquals("后台执行", row.getDloadtype_disp());
        assertEquals("未审核", row.getAuditstat_disp());
    }

    @Test
    public void avpKeepsParameterRowsAsGiven() throws Exception {
        HashMap<String, String> para = new HashMap<String, String>();
        // Under AVP the map keys are the columns of a single parameter row, rather than one row
        // per entry as under MET.
        para.put("para_code", "fundcode");
        para.put("subnum", "1");
        para.put("para_val", "F01");
        String key = save("avpDownloadService", "avp import", para);
        List<Map<String, Object>> rows = paras(key);
        assertEquals(1, rows.size());
        assertEquals("fundcode", rows.get(0).get("PARA_CODE"));
        assertEquals("1", rows.get(0).get("SUBNUM"));
        assertEquals("F01", rows.get(0).get("PARA_VAL"));
    }

    @Test
    public void rerunCancelReadTheErrorLogThenDeleteAProgramsTasks() throws Exception {
        HashMap<String, String> para = new HashMap<String, String>();
        para.put("organkey", "001");
        String key = save("metDownloadService", "rerun", para);
        // Puts the task into an error state tied to program PRG1 and gives it one error log line,
        // so the rerun and cancel calls have something to reset and read.
        jdbc().update("update t18_onlinetask_fact set objkey = 'PRG1', calstatus = '4', iserror = '1' where taskkey = ?", key);
        jdbc().update("insert into t18_online_errorlog (logkey, taskkey, errortime, errordes) values ('L1', ?, '2024-01-01', 'bad')", key);
        SqlMapClient sqlMap = (SqlMapClient) spring().getBean("sqlMapClient");
        T18_onlinetask_factDAO dao = (T18_onlinetask_factDAO) spring().getBean("t18_onlinetask_factDAO");
        // Reads calstatus, iserror and iscall as one comma string with - for a null, e.g. 2,-,0.
        String fact = "select calstatus || ',' || nvl(iserror, '-') || ',' || nvl(iscall, '-') from t18_onlinetask_fact where taskkey = ?";

        assertEquals(1, dao.modifyT18_online_task_factByTaskkey(sqlMap, key));
        // The rerun call set calstatus back to 2 and cleared iserror.
        assertEquals("2,-,-", jdbc().queryForObject(fact, String.class, key));
        assertEquals(1, dao.modifyT18_online_task_fact_cancel(sqlMap, key));
        // Cancel leaves calstatus and iserror as they were and sets iscall to 0.
        assertEquals("2,-,0", jdbc().queryForObject(fact, String.class, key));
        List errors = dao.getT18_errorlogListByTaskkey(sqlMap, key);
        assertEquals("bad", ((Map) errors.get(0)).get("ERRORDES"));

        // The task's single organkey parameter row is deleted by program key while the fact row
        // linking the task to PRG1 still exists.
        assertEquals(1, ((T18_online_task_paraDAO) spring().getBean("t18_online_task_paraDAO"))
            .deleteT18_onlinetask_factparaByprogramkey(sqlMap, "PRG1"));
        assertEquals(0, paras(key).size());
        // Deleting the fact rows of PRG1 removes this task's row.
        assertEquals(1, dao.deleteT18_onlinetask_factByprogramkey(sqlMap, "PRG1"));
        assertEquals(0, jdbc().queryForObject("select count(*) from t18_onlinetask_fact where taskkey = ?", Integer.class, key).intValue());
    }
}
