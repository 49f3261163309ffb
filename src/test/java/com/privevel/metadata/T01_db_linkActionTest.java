/*
 * Drives the database link admin pages under /bmp through a signed-in admin client and checks the
 * T01_DB_LINK table and the cached "t01_db_link" map held by the catchManager bean. link() builds
 * a full add or modify form in which only the key, name, type and flag change between tests. Tests
 * create links through the add action and then compare the list pages, the database rows and the
 * cache, which the actions bring back in line after each change. Several tests depend on the link
 * dblink_local that is already present and point to the program's own database.
 */
package com.privevel.metadata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

import com.privevel.common.jcs.CatchManager;
import com.privevel.test.WebTestSupport;

/**
 * Database links (T01_db_linkAction, module /bmp) through the running webapp: list, show, add,
 * modify with a key change, logical and physical delete, the table-link comparison, and the
 * rules those jobs rest on.
 */
public class T01_db_linkActionTest extends WebTestSupport {

    private static final String BASE = "/bmp/metadata/t01_db_link/";

    /**
     * The URL is built from the key, so each link has its own value; flag "1" makes a link valid
     * and therefore cached, while "0" is listed as invalid and left out of the cache.
     */
    private static Map<String, String> link(String key, String name, String dbtype, String flag) {
        Map<String, String> f = new LinkedHashMap<String, String>();
        f.put("dblinkkey", key);
        f.put("dblinkname", name);
        f.put("dbtype", dbtype);
        f.put("dburl", "jdbc:h2:mem:" + key);
        f.put("dbuser", "sa");
        f.put("dbpass", "pw");
        f.put("itablespace", "USERS");
        f.put("indexname", "INDX");
        f.put("flag", flag);
        f.put("dispseq", "7");
        f.put("des", "test link");
        return f;
    }

    private static Map<String, String> form(String... pairs) {
        Map<String, String> f = new LinkedHashMap<String, String>();
        for (int i = 0; i < pairs.length; i += 2) {
            f.put(pairs[i], pairs[i + 1]);
        }
        return f;
    }

    /**
     * Returns the raw cached map from link key to link name.
     */
    private static Map cache(String key) throws Exception {
        return ((CatchManager) spring().getBean("catchManager")).getMapFromCache(key);
    }

    private static int rows(String key) throws Exception {
        return jdbc().queryForObject("select count(*) from T01_DB_LINK where DBLINKKEY = ?",
            Integer.class, key);
    }

    @Test
    public void addTwoLinksThenListThem() throws Exception {
        Client admin = login("admin", "admin");
        assertTrue(admin.get(BASE + "addT01_db_link.do").contains("<option value=\"2\" >DB2</option>"));
        admin.post(BASE + "addT01_db_linkDo.do", link("add_one", "新增链接一", "1", "1"));
        String list = admin.post(BASE + "addT01_db_linkDo.do", link("add_two", "新增链接二", "2", "0"));
        // After saving, the client finishes on the list action, so the list page is what the add
        // post returns.
        assertTrue(admin.url.endsWith("getT01_db_linkList.do"));
        assertTrue(list.contains("新增链接一") && list.contains("新增链接二"));

        // Searching by the URL-encoded name prefix finds just the two links added here.
        list = admin.get(BASE + "getT01_db_linkList.do?newsearchflag=1&dblinkname=" + java.net.URLEncoder.encode("新增链接", "UTF-8"));
        assertTrue(list.contains("共2条"));
        assertTrue(list.contains("<td>DB2</td>") && list.contains("<td>无效</td>"));
        // The creator is taken from the signed-in user, since the form has no such field.
        assertEquals("admin", jdbc().queryForObject(
            "select CREATOR from T01_DB_LINK where DBLINKKEY = 'add_two'", String.class));
        // the cache is resynced: the valid link shows in every link list, the invalid one not
        assertEquals("新增链接一", cache("t01_db_link").get("add_one"));
        assertFalse(cache("t01_db_link").containsKey("add_two"));
    }

    @Test
    public void listPagesAndKeepsTheSearch() throws Exception {
        // Inserts page_10 through page_21 directly, with DISPSEQ equal to the number, giving 12
        // matches: page_10 to page_19 fill the first page of 10 and page_20 and page_21 go to the
        // second.
        for (int i = 10; i < 22; i++) {
            jdbc().update("insert into T01_DB_LINK (DBLINKKEY, DBLINKNAME, DBTYPE, FLAG, DISPSEQ) values (?, ?, '1', '1', ?)",
                "page_" + i, "分页" + i, i);
        }
        Client admin = login("admin", "admin");
        String first = admin.get(BASE + "getT01_db_linkList.do?newsearchflag=1&dblinkkey=page_");
        assertTrue(first.contains("共12条 第1/2页"));
        assertTrue(first.contains("page_19") && !first.contains("page_20"));
        // Only intPage is sent, so the page-2 request uses the key search saved in the session.
        String second = admin.get(BASE + "getT01_db_linkList.do?intPage=2");
        assertTrue(second.contains("第2/2页") && second.contains("page_21") && !second.contains("page_19"));
    }

    @Test
    public void showOneLink() throws Exception {
        Client admin = login("admin", "admin");
        String page = admin.get(BASE + "getT01_db_linkDisp.do?dblinkkey=dblink_local");
        assertTrue(page.contains("本地数据库") && page.contains("jdbc:h2:mem:privevel"));
        assertTrue(page.contains("<td>Oracle</td>") && page.contains("<td>有效</td>"));
    }

    @Test
    public void modifyALinkAndItsKey() throws Exception {
        Client admin = login("admin", "admin");
        admin.post(BASE + "addT01_db_linkDo.do", link("mod_old", "改前", "1", "1"));
        // The edit form carries the current key in dblinkkey_old, which lets the modify change the
        // key itself.
        String page = admin.post(BASE + "modifyT01_db_link.do", form("selecteddblink", "mod_old"));
        assertTrue(page.contains("name=\"dblinkkey_old\" value=\"mod_old\""));
        assertTrue(page.contains("value=\"改前\""));

        // Changing the key replaces the row: mod_old is gone, mod_new holds the new values, the
        // creator is kept and the cache follows the rename.
        Map<String, String> f = link("mod_new", "改后", "3", "1");
        f.put("dblinkkey_old", "mod_old");
        admin.post(BASE + "modifyT01_db_linkDo.do", f);
        assertEquals(0, rows("mod_old"));
        Map<String, Object> row = jdbc().queryForMap("select * from T01_DB_LINK where DBLINKKEY = 'mod_new'");
        assertEquals("改后", row.get("DBLINKNAME"));
        assertEquals("3", row.get("DBTYPE"));
        assertEquals("admin", row.get("CREATOR"));
        assertEquals("改后", cache("t01_db_link").get("mod_new"));
        assertFalse(cache("t01_db_link").containsKey("mod_old"));
    }

    @Test
    public void logicalDeleteMarksTheLinks() throws Exception {
        Client admin = login("admin", "admin");
        admin.post(BASE + "addT01_db_linkDo.do", link("logic_del", "逻辑删除", "1", "1"));
        assertTrue(cache("t01_db_link").containsKey("logic_del"));
        // A logical delete keeps the row but sets FLAG to "2" and takes the link out of the cache.
        String list = admin.post(BASE + "deleteT01_db_linkLogicDo.do", form("selecteddblink", "logic_del"));
        assertTrue(list.contains("<td>删除</td>"));
        assertEquals("2", jdbc().queryForObject(
            "select FLAG from T01_DB_LINK where DBLINKKEY = 'logic_del'", String.class).trim());
        assertFalse(cache("t01_db_link").containsKey("logic_del"));
    }

    @Test
    public void deleteRemovesTheLink() throws Exception {
        Client admin = login("admin", "admin");
        admin.post(BASE + "addT01_db_linkDo.do", link("phys_del", "物理删除", "1", "1"));
        // The physical delete reads its key from dblinkkey, unlike the logical delete, which uses
        // selecteddblink.
        String list = admin.post(BASE + "deleteT01_db_linkDo.do", form("dblinkkey", "phys_del"));
        assertFalse(list.contains("phys_del"));
        assertEquals(0, rows("phys_del"));
    }

    @Test
    public void comparisonListsLiveAndRegisteredTables() throws Exception {
        // Registering T00_USER should move it from the list of live tables on the left to the list
        // of registered tables on the right.
        jdbc().update("insert into T01_MT_PROPERTY (TABLEKEY, DBLINKKEY, TABLEENAME, TABLECNAME, FLAG, TABTYPE) "
            + "values ('900001', 'dblink_local', 'T00_USER', '用户表', '1', '2')");
        Client admin = login("admin", "admin");
        String page = admin.get(BASE + "modifyT01_metadata_link_tab.do?dblinkkey=dblink_local");
        // The page is split at the two list markers, so each check only looks at its own side.
        String left = page.substring(page.indexOf("lefttablist"), page.indexOf("righttablist"));
        String right = page.substring(page.indexOf("righttablist"));
        assertTrue(left.contains("T00_DICT(T00_DICT)") && left.contains("T01_DB_LINK(T01_DB_LINK)"));
        assertFalse(left.contains("T00_USER("));
        assertTrue(right.contains("value=\"900001\">T00_USER(用户表)"));
    }

    @Test
    public void addRefusesATakenOrEmptyKey() throws Exception {
        Client admin = login("admin", "admin");
        // A key that is already taken is refused with a message, and the existing row keeps its
        // name.
        String page = admin.post(BASE + "addT01_db_linkDo.do", link("dblink_local", "重复", "1", "1"));
        assertTrue(page.contains("Spring注入ID 已经存在，请重新填写!"));
        assertEquals("本地数据库", jdbc().queryForObject(
            "select DBLINKNAME from T01_DB_LINK where DBLINKKEY = 'dblink_local'", String.class));

        Map<String, String> f = link("mod_taken", "改名冲突", "1", "1");
        admin.post(BASE + "addT01_db_linkDo.do", f);
        f.put("dblinkkey", "dblink_local");
        f.put("dblinkkey_old", "mod_taken");
        // Renaming another link to a taken key is refused with the same message.
        page = admin.post(BASE + "modifyT01_db_linkDo.do", f);
        assertTrue(page.contains("Spring注入ID 已经存在，请重新填写!"));

        // the action has no message of its own for an empty key: the insert fails and its error shows
        page = admin.post(BASE + "addT01_db_linkDo.do", link("", "空键", "1", "1"));
        assertTrue(page.contains("class=\"message\"") && page.contains("DBLINKKEY"));
        // The empty-key add leaves no row with that name.
        assertEquals(0, (int) jdbc().queryForObject(
            "select count(*) from T01_DB_LINK where DBLINKNAME = '空键'", Integer.class));
    }

    @Test
    public void deletingALinkThatTablesUseLeavesTheirDefinitions() throws Exception {
        Client admin = login("admin", "admin");
        admin.post(BASE + "addT01_db_linkDo.do", link("used_link", "被引用", "1", "1"));
        jdbc().update("insert into T01_MT_PROPERTY (TABLEKEY, DBLINKKEY, TABLEENAME, TABLECNAME, FLAG, TABTYPE) "
            + "values ('900002', 'used_link', 'T00_DICT', '字典', '1', '2')");
        // Deleting the link does not cascade: the table definition that refers to it keeps the old
        // link key.
        admin.post(BASE + "deleteT01_db_linkDo.do", form("dblinkkey", "used_link"));
        assertEquals(0, rows("used_link"));
        assertEquals("used_link", jdbc().queryForObject(
            "select DBLINKKEY from T01_MT_PROPERTY where TABLEKEY = '900002'", String.class));
    }

    @Test
    public void bmpRequestsNeedSignIn() throws Exception {
        // A client that is not signed in is sent to the login page; after signing in, the same
        // list shows the data.
        Client anonymous = new Client();
        String page = anonymous.get(BASE + "getT01_db_linkList.do");
        assertTrue(anonymous.url.contains("/login") && page.contains("name=\"password\""));
        String list = login("admin", "admin").get(BASE + "getT01_db_linkList.do?newsearchflag=1");
        assertTrue(list.contains("dblink_local") && !list.contains("name=\"password\""));
    }

    @Test
    public void seededLinkIsAQueryBeanOnTheProgramsDatabase() throws Exception {
        com.privevel.common.metadata.dao.T01_db_linkDAO dao =
            (com.privevel.common.metadata.dao.T01_db_linkDAO) spring().getBean("t01_db_linkDAO");
        // Lists the tables on the link whose names match "db_link"; only T01_DB_LINK matches.
        java.util.List tables = dao.getDbTableList(spring(), "dblink_local", "db_link", "TABLE", null);
        assertEquals(1, tables.size());
        assertEquals("T01_DB_LINK", ((com.privevel.common.metadata.dto.T01_mt_property) tables.get(0)).getTableename());
        java.util.List cols = dao.getTableColumnList(spring(), "dblink_local", "T01_DB_LINK", null);
        // The column name is uppercased so the check does not depend on the case the driver
        // reports; the first column is DBLINKKEY.
        assertEquals("DBLINKKEY", ((com.privevel.common.metadata.dto.T01_mt_col_pro) cols.get(0)).getColename().toUpperCase());
    }
}
