/*
 * Runs library code against the Spring context, JDBC template and logged-in clients that
 * WebTestSupport supplies. Most tests write rows through a bean and read them back through a DAO
 * or plain SQL. Others check the SessionMgr singleton's counts as clients log in and sessions are
 * killed, or load tree indexes into the JCS cache region. The last builds the organ selector and
 * page number from a request and session made of dynamic proxies. One test clears a system
 * parameter and restores it in a finally block, resyncing the cached table each time so later
 * tests see the setting.
 */
package com.privevel.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.privevel.common.jcs.CatchManager;
import com.privevel.common.jcs.onlinecache.CodeTable;
import com.privevel.common.session.SessionMgr;
import com.privevel.impfile.bmp.platform.dao.T00_operate_logDAO;
import com.privevel.impfile.bmp.platform.dto.T00_module;
import com.privevel.impfile.bmp.platform.dto.T00_organ;
import com.privevel.impfile.bmp.platform.dto.T00_tree;
import com.privevel.impfile.bmp.platform.dto.T00_user;
import com.privevel.impfile.pmp.dao.T06_project_planDAO;
import com.privevel.impfile.pmp.dto.T06_project_plan;
import com.privevel.test.WebTestSupport;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.sql.DataSource;

import org.apache.jcs.JCS;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The library calls that run on the program's database and sessions: operation log and row
 * history, session tracking, the tree cache and the project-plan DAO.
 */
public class LibraryWebTest extends WebTestSupport {

    /**
     * Looks the catchManager bean up on every call; tests use it to resync cached tables and read
     * cached maps.
     */
    private static CatchManager cm() throws Exception {
        return (CatchManager) spring().getBean("catchManager");
    }

    @Test
    public void operateLogWritesARowThatTheLogDaoReads() throws Exception {
        T00_user user = new T00_user();
        user.setUsername("admin");
        Authorization auth = new Authorization();
        auth.setT00_user(user);
        auth.setIpAddress("127.0.0.1");
        ((OperateLog) spring().getBean("operateLog")).writelog(auth, "bmp_user", "user1", "用户", "2", "修改");
        // The row just written is taken as max(logkey), so this relies on its key sorting above
        // any older log row.
        String key = jdbc().queryForObject("select max(logkey) from t00_operate_log", String.class);
        T00_operate_logDAO dao = (T00_operate_logDAO) spring().getBean("t00_operate_logDAO");
        SqlMapClient sqlMap = (SqlMapClient) spring().getBean("sqlMapClient");
        assertEquals("用户管理 -- 用户修改", dao.getT00_operate_logDisp(sqlMap, key).getDes());
        assertEquals("127.0.0.1", dao.getT00_operate_logDisp(sqlMap, key).getIpaddress());
    }

    @Test
    public void historyCopiesTheRowAndNeedsTheLinkKey() throws Exception {
        JdbcTemplate jdbc = jdbc();
        // The module row must already exist, because record copies the live row by key into
        // t00_module_his with the operator: only the key is set on the passed object, yet
        // MODULENAME comes back filled.
        jdbc.update("insert into t00_module (modulekey, modulename) values ('t18', '历史')");
        T00_module module = new T00_module();
        module.setModulekey("t18");
        RecordHisChange his = (RecordHisChange) spring().getBean("recordHisChange");
        his.record("admin", "modify", "T00_MODULE", module);
        Map row = jdbc.queryForMap("select * from t00_module_his where modulekey = 't18'");
        assertEquals("admin", row.get("OPERATOR"));
        assertEquals("历史", row.get("MODULENAME"));

        // Clearing hpom-dm and resyncing the cached t00_system_param table makes record fail with
        // the message checked below; the finally block puts dblink_local back and resyncs again.
        jdbc.update("update t00_system_param set paramvalue = null where paramkey = 'hpom-dm'");
        cm().syncCache("t00_system_param");
        try {
            his.record("admin", "modify", "T00_MODULE", module);
            fail("no link key must fail");
        } catch (Exception e) {
            assertEquals("未对DM数据区的数据库连接方式进行设置！", e.getMessage());
        } finally {
            jdbc.update("update t00_system_param set paramvalue = 'dblink_local' where paramkey = 'hpom-dm'");
            cm().syncCache("t00_system_param");
        }
    }

    @Test
    public void sessionsAreCountedListedReadAndEnded() throws Exception {
        SessionMgr mgr = SessionMgr.getInstance();
        int before = mgr.getUserCount();
        // The id list is taken before the first login, so after removing the known ids the only
        // one left belongs to user1; user2 logs in after that.
        java.util.List<Object> known = Collections.list(mgr.getSessionIDs());
        Client one = login("user1", "user1");
        java.util.List<Object> ids = Collections.list(mgr.getSessionIDs());
        ids.removeAll(known);
        Client two = login("user2", "user2");
        assertEquals(before + 2, mgr.getUserCount());
        String id = (String) ids.get(0);
        assertEquals("用户一", mgr.getAuthBean(id).getAuthToken().getT00_user().getRealname());

        // Killing the session lowers the count by one and drops the id from the list; the killed
        // client is then served a page with a password field, while user2's session still shows
        // that user.
        mgr.killSession(id);
        assertEquals(before + 1, mgr.getUserCount());
        assertTrue(!Collections.list(mgr.getSessionIDs()).contains(id));
        assertTrue(one.get("/").contains("name=\"password\""));
        assertTrue(two.get("/").contains("用户二"));
    }

    @Test
    public void treeAndLocationIndexesLoadIntoTheCache() throws Exception {
        jdbc().update("insert into t00_tree (menuid, systemkey, roottitle, flag) values ('t18_tree', 'bmp', '测试树', '1')");
        // initCatchTree is given the new menuid; the tree index read back holds it next to
        // organ_tree, and the location index holds organ_select.
        new CodeTable((DataSource) spring().getBean("dataSource"), new HashMap())
            .initCatchTree(JCS.getInstance(CatchManager.REGION), "t18_tree");
        Map trees = cm().getMapFromCache("jcs_sys_tree_catch_index");
        assertEquals("测试树", ((T00_tree) trees.get("t18_tree")).getRoottitle());
        assertEquals("organkey", ((T00_tree) trees.get("organ_tree")).getKeyurl());
        assertTrue(cm().getMapFromCache("jcs_sys_location_catch_index").containsKey("organ_select"));
    }

    @Test
    public void projectPlanIsAddedAndListedWithItsCodes() throws Exception {
        // The DAO is built by hand and must be given the cache manager and data source before use.
        T06_project_planDAO dao = new T06_project_planDAO();
        dao.setCm(cm());
        dao.setDataSource((DataSource) spring().getBean("dataSource"));
        SqlMapClient sqlMap = (SqlMapClient) spring().getBean("sqlMapClient");
        T06_project_plan plan = new T06_project_plan();
        plan.setProjectkey("P18");
        plan.setProjectname("年度审计18");
        plan.setState("1");
        plan.setPm("user1");
        // Two organ keys joined by a comma; getT06_project_planListByEntitykey finds the plan from
        // them.
        plan.setEntitykey("100000,110000");
        plan.setBegindt("2024-01-01");
        plan.setEnddt("2024-01-11");
        assertEquals(1, dao.insertT06_project_plan(sqlMap, plan));

        T06_project_plan search = new T06_project_plan();
        search.setProjectname("审计18");
        // A part of the project name is enough to find the plan; 0 and 10 bound the page read.
        List list = dao.getT06_project_planList(sqlMap, search, 0, 10);
        assertEquals(1, list.size());
        T06_project_plan read = (T06_project_plan) list.get(0);
        // The listed plan carries display fields: state "1" as its label, pm as the user's real
        // name, and implperiod as the day count between begin and end dates ten days apart, so
        // "10".
        assertEquals("进行中", read.getState_disp());
        assertEquals("用户一", read.getPm_disp());
        assertEquals("10", read.getImplperiod());
        assertFalse(dao.getT06_project_planListByEntitykey(sqlMap, plan).isEmpty());
    }

    /** A request with the given parameters and one session, both kept in maps. */
    private static HttpServletRequest request(final Map<String, Object> params, final Map<String, Object> attrs) {
        // The session proxy serves getAttribute and setAttribute from attrs and treats every other
        // method as removal of the key given as first argument.
        final HttpSession session = (HttpSession) Proxy.newProxyInstance(HttpSession.class.getClassLoader(),
            new Class[] {HttpSession.class}, new InvocationHandler() {
                public Object invoke(Object p, Method m, Object[] a) {
                    return m.getName().equals("getAttribute") ? attrs.get(a[0])
                        : m.getName().equals("setAttribute") ? attrs.put((String) a[0], a[1]) : attrs.remove(a[0]);
                }
            });
        // The request proxy returns the one session for any getSession call, the params entry for
        // getParameter, and an empty string for every other method.
        return (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
            new Class[] {HttpServletRequest.class}, new InvocationHandler() {
                public Object invoke(Object p, Method m, Object[] a) {
                    return m.getName().equals("getSession") ? session
                        : m.getName().equals("getParameter") ? params.get(a[0]) : "";
                }
            });
    }

    private static T00_organ organ(String key, String name, String level) {
        T00_organ organ = new T00_organ();
        organ.setOrgankey(key);
        organ.setOrganname(name);
        organ.setOrganlevel(level);
        return organ;
    }

    @Test
    public void organSelectorAndPageKeptInTheSession() throws Exception {
        T00_user user = new T00_user();
        user.setOrgankey("100000");
        Authorization auth = new Authorization();
        auth.setT00_user(user);
        // Of the three organs, 110000 is passed below as already selected and 120000 as the
        // current value.
        auth.setOrganList(new ArrayList(Arrays.asList(organ("100000", "总行", "1"), organ("110000", "分行", "2"),
            organ("120000", "支行", "1"))));
        AuthBean bean = new AuthBean();
        bean.setAuthToken(auth);
        Map<String, Object> attrs = new HashMap<String, Object>();
        attrs.put("authBean", bean);
        Map<String, Object> params = new HashMap<String, Object>();
        HashMap selected = new HashMap();
        selected.put("110000", "");
        // The organ in the selected map moves to list2, 120000 gets the selected attribute in the
        // first list, and 100000 stays a plain option there.
        String html = StaticMethod.getOrganMultiSelHTML(request(params, attrs), "120000", selected, 8, cm());
        assertTrue(html.contains("<option value=\"100000\">总行</option>"));
        assertTrue(html.contains("<option value=\"120000\" selected >支行</option>"));
        assertTrue(html.contains("name=list2>\n          <option value=\"110000\">分行</option>"));

        // intPage reads the parameter and keeps it in the session: with the parameter removed, 3
        // comes back from the session, while passing "1" instead of "0" as the second argument
        // gives 0.
        params.put("intPage", "3");
        assertEquals(3, PageUtils.intPage(request(params, attrs), "0"));
        params.remove("intPage");
        assertEquals(3, PageUtils.intPage(request(params, attrs), "0"));
        assertEquals(0, PageUtils.intPage(request(params, attrs), "1"));
    }
}
