/*
 * Drives the table-grant screens over HTTP as logged-in users and checks the results both in the
 * returned HTML and directly in T01_MT_AUTH through JDBC. A class-level setup upserts six table
 * definitions, AU001 to AU006, that the tests grant, list, modify and revoke. Most tests seed
 * their own grants with the grant helper, post forms built by form, and count rows with grants.
 * Several list pages are first requested with newsearchflag and then paged with intPage alone, so
 * each later request depends on the same Client session that made the first one.
 */
package com.privevel.metadata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import com.privevel.common.jcs.CatchManager;
import com.privevel.test.WebTestSupport;

/**
 * Table grants to groups, roles and users (T01_mt_authAction, module /cmp) through the running
 * webapp: grant, see the grants (by use-object, one grant, user to table), modify, revoke, and the
 * rules those jobs rest on.
 */
public class T01_mt_authActionTest extends WebTestSupport {

    private static final String BASE = "/cmp/metadata/t01_mt_auth/";

    /**
     * Runs once before any test: the six rows go in through JDBC, so syncCache on the catchManager
     * bean is called afterwards, before any page is expected to show their names.
     */
    @BeforeClass
    public static void tables() throws Exception {
        String[] names = {"授权表一", "授权表二", "授权表三", "授权表四", "授权表五", "授权表六"};
        for (int i = 0; i < names.length; i++) {
            // The merge keyed on TABLEKEY updates rows already present, so running the class again
            // does not fail on duplicate keys; i = 0 gives key AU001, table name T_AU001 and the
            // first name of the array.
            jdbc().update("merge into T01_MT_PROPERTY (TABLEKEY, DBLINKKEY, TABLEENAME, TABLECNAME, FLAG, TABTYPE) "
                + "key (TABLEKEY) values (?, 'dblink_local', ?, ?, '1', '2')", "AU00" + (i + 1), "T_AU00" + (i + 1), names[i]);
        }
        ((CatchManager) spring().getBean("catchManager")).syncCache("t01_mt_property");
    }

    /**
     * Turns alternating name/value arguments into form fields in the order given; a repeated name
     * keeps only its last value, and an odd count of arguments throws when the missing value is
     * read.
     */
    private static Map<String, String> form(String... pairs) {
        Map<String, String> f = new LinkedHashMap<String, String>();
        for (int i = 0; i < pairs.length; i += 2) {
            f.put(pairs[i], pairs[i + 1]);
        }
        return f;
    }

    /**
     * TABLEKEY is compared with like, so passing "%" counts every grant that authtype and useobj
     * have, while a plain key counts just that table.
     */
    private static int grants(String authtype, String useobj, String tablekey) throws Exception {
        return jdbc().queryForObject("select count(*) from T01_MT_AUTH where AUTHTYPE = ? and USEOBJ = ? and TABLEKEY like ?",
            Integer.class, authtype, useobj, tablekey);
    }

    private static void grant(String authtype, String useobj, String tablekey) throws Exception {
        jdbc().update("insert into T01_MT_AUTH (AUTHTYPE, USEOBJ, TABLEKEY) values (?, ?, ?)", authtype, useobj, tablekey);
    }

    @Test
    public void grantTwoTablesToAUserAndSeeThemInBothLists() throws Exception {
        Client admin = login("admin", "admin");
        assertTrue(admin.get(BASE + "t01_mt_auth_assignAdd.do?authtype=3").contains("<option value=\"3\" selected>用户</option>"));
        // the category node 100001 among the keys is skipped
        String list = admin.post(BASE + "t01_mt_auth_assignshowAdd_do.do",
            form("authtype", "3", "useobj", "user2", "tablekey", "100001,AU001,AU002", "vailddt", "2024-01-01"));
        assertTrue(admin.url.endsWith("getT01_mt_auth_groupList.do"));
        // A grant group is keyed on the list page as authtype~,useobj~,tablekeys; here that is
        // 3~,user2~,AU001,AU002, with the skipped 100001 absent.
        assertTrue(list.contains("value=\"3~,user2~,AU001,AU002\""));
        assertTrue(list.contains("<td>用户二</td>") && list.contains("授权表一,授权表二"));
        // Three keys were posted but only two rows exist, the two AU tables, which confirms the
        // category node was not stored.
        assertEquals(2, grants("3", "user2", "%"));
        assertEquals(0, grants("3", "user2", "100001"));
        assertEquals("admin", jdbc().queryForObject(
            "select CREATOR from T01_MT_AUTH where USEOBJ = 'user2' and TABLEKEY = 'AU001'", String.class));

        String show = admin.post(BASE + "getT01_mt_auth_assignshowList.do",
            form("newsearchflag", "1", "savesearch", "1", "authtype", "3", "owneruser", "user2"));
        assertTrue(show.contains("<td>user2 用户二</td><td>AU001 授权表一</td>"));
        assertTrue(show.contains("<td>user2 用户二</td><td>AU002 授权表二</td>"));

        // The composite key holds "~" and "," and is URL-encoded before it goes in the query
        // string.
        String one = admin.get(BASE + "getT01_mt_authDisp.do?tablekeys=" + URLEncoder.encode("3~,user2~,AU002", "UTF-8"));
        assertTrue(one.contains("user2 用户二") && one.contains("<td>AU002</td>") && one.contains("<td>2024-01-01</td>"));

        String all = admin.get(BASE + "getT01_mt_authList.do?newsearchflag=1&authtype=3");
        assertTrue(all.contains("授权表一,授权表二"));
    }

    @Test
    public void modifyReplacesTheTablesThenTheUseObject() throws Exception {
        grant("3", "user1", "AU003");
        grant("3", "user1", "AU004");
        Client admin = login("admin", "admin");
        // The modify page receives the whole group key and lists the group's tables in
        // tablekey_dele, which the save below sends back.
        String page = admin.post(BASE + "t01_mt_auth_assignModify.do", form("tablekeys", "3~,user1~,AU003,AU004"));
        assertTrue(page.contains("name=\"tablekey_dele\" value=\"AU003,AU004\"/>授权表三, 授权表四"));

        // On save, the keys in tablekey_dele are removed and the keys in tablekey are inserted, so
        // AU003 and AU004 are replaced by AU005.
        admin.post(BASE + "t01_mt_auth_assignModify_do.do",
            form("authtype", "3", "useobj", "user1", "tablekey_dele", "AU003,AU004", "tablekey", "AU005"));
        assertEquals(0, grants("3", "user1", "AU003") + grants("3", "user1", "AU004"));
        assertEquals(1, grants("3", "user1", "AU005"));
        assertEquals("admin", jdbc().queryForObject(
            "select MODIFIER from T01_MT_AUTH where USEOBJ = 'user1' and TABLEKEY = 'AU005'", String.class));

        // the grant moves to another use-object
        admin.post(BASE + "t01_mt_auth_assignModify_do.do", form("authtype", "3", "useobj", "user1",
            "useobj_new", "admin", "tablekey_dele", "AU005", "tablekey", "AU005"));
        assertEquals(0, grants("3", "user1", "AU005"));
        assertEquals(1, grants("3", "admin", "AU005"));
    }

    @Test
    public void revokeAGroupGrantThatReachedItsUsers() throws Exception {
        grant("1", "g01", "AU006");
        Client admin = login("admin", "admin");
        Map<String, String> search = form("newsearchflag", "1", "savesearch", "1", "authtype", "1", "tablekey_query", "AU006");
        // The group grant on AU006 is listed once for each of the two users the page shows for
        // g01, hence two records for one T01_MT_AUTH row.
        String show = admin.post(BASE + "getT01_mt_auth_assignshowList.do", search);
        assertTrue(show.contains("共2条"));
        assertTrue(show.contains("<td>user1 用户一</td><td>AU006 授权表六</td>") && show.contains("<td>user2 用户二</td>"));

        String list = admin.post(BASE + "deleteT01_mt_auth_assign_do.do", form("tablekeys", "1~,g01~,AU006"));
        assertTrue(admin.url.endsWith("getT01_mt_auth_groupList.do"));
        assertFalse(list.contains("授权表六"));
        assertEquals(0, grants("1", "g01", "AU006"));
        // The same saved search map is reposted, so the zero count is for exactly the query that
        // showed two records before the revoke.
        assertTrue(admin.post(BASE + "getT01_mt_auth_assignshowList.do", search).contains("共0条"));
    }

    @Test
    public void aTableAlreadyGrantedIsRefusedAndNothingOfThatSaveIsKept() throws Exception {
        grant("2", "r01", "AU001");
        Client admin = login("admin", "admin");
        admin.get(BASE + "t01_mt_auth_assignAdd.do?authtype=2");
        // AU001 already belongs to r01, so the save of AU002 and AU001 is refused and the check
        // that follows finds no row for AU002 either.
        String page = admin.post(BASE + "t01_mt_auth_assignshowAdd_do.do",
            form("authtype", "2", "useobj", "r01", "tablekey", "AU002,AU001"));
        assertTrue(page.contains("新加入的表数据已存在"));
        assertEquals(0, grants("2", "r01", "AU002"));

        // a modify naming a table twice is refused as well, and the old grant stays
        page = admin.post(BASE + "t01_mt_auth_assignModify_do.do",
            form("authtype", "2", "useobj", "r01", "tablekey_dele", "AU001", "tablekey", "AU003,AU003"));
        assertTrue(page.contains("很可能新加入的表数据已存在"));
        // The refused modify must not have run its delete part: the AU001 grant named in
        // tablekey_dele is still there.
        assertEquals(1, grants("2", "r01", "AU001"));
        assertEquals(0, grants("2", "r01", "AU003"));

        String list = admin.get(BASE + "getT01_mt_auth_groupList.do?newsearchflag=1&authtype=2");
        assertTrue(list.contains("<td>管理员</td>") && list.contains("授权表一"));
    }

    @Test
    public void theFirstTableKeyIsGrantedAndNotTakenForACategory() throws Exception {
        // The sequence's start value is read rather than hard-coded, so the test grants exactly
        // the first key that sequence hands out.
        String first = String.valueOf(jdbc().queryForObject("select START_VALUE from INFORMATION_SCHEMA.SEQUENCES "
            + "where SEQUENCE_NAME = 'T01_MT_PROPERTY__TABLEKEY'", Long.class));
        login("admin", "admin").post(BASE + "t01_mt_auth_assignshowAdd_do.do",
            form("authtype", "3", "useobj", "user1", "tablekey", first));
        assertEquals(1, grants("3", "user1", first));
        jdbc().update("delete from T01_MT_AUTH where TABLEKEY = ?", first);
    }

    @Test
    public void bothGrantListsReachTheirSecondPage() throws Exception {
        // Eleven rows of each kind: i from 10 to 20 gives role grants pg10 to pg20 on AU001 and
        // user grants for pguser on PG010 to PG020, which is enough to need a second page in both
        // lists.
        for (int i = 10; i < 21; i++) {
            grant("2", "pg" + i, "AU001");
            grant("3", "pguser", "PG0" + i);
        }
        Client admin = login("admin", "admin");
        assertTrue(admin.get(BASE + "getT01_mt_auth_groupList.do?newsearchflag=1&authtype=2").contains("第1/"));
        // This request carries only intPage, so the second page shown is that of the search made
        // by the request before it in the same session.
        assertTrue(admin.get(BASE + "getT01_mt_auth_groupList.do?intPage=2").contains("第2/"));
        assertTrue(admin.post(BASE + "getT01_mt_auth_assignshowList.do", form("newsearchflag", "1", "savesearch", "1",
            "authtype", "3", "owneruser", "pguser")).contains("共11条 第1/2页"));
        assertTrue(admin.get(BASE + "getT01_mt_auth_assignshowList.do?intPage=2").contains("共11条 第2/2页"));
        jdbc().update("delete from T01_MT_AUTH where USEOBJ like 'pg%' or TABLEKEY like 'PG%'");
    }

    @Test
    public void theWelcomeUserToTableListShowsEveryGrantTypeAfterTheGrantPage() throws Exception {
        grant("3", "user2", "AU003");
        grant("1", "g01", "AU004");
        Client admin = login("admin", "admin");
        admin.get(BASE + "getT01_mt_auth_groupList.do?newsearchflag=1");
        String welcome = admin.get("/");
        // The link is cut from the welcome page up to the next quote, and its escaped &amp; is
        // turned back into & before it is requested.
        String link = welcome.substring(welcome.indexOf("/cmp/metadata/t01_mt_auth/getT01_mt_auth_assignshowList.do"));
        String show = admin.get(link.substring(0, link.indexOf('"')).replace("&amp;", "&"));
        // The expected count is taken from the view while the two seeded grants are still present,
        // matching the page fetched above.
        int all = jdbc().queryForObject("select count(*) from (select distinct OWNERUSER, TABLEKEY from V01_MT_AUTH)", Integer.class);
        // The seeded grants are deleted before the assertion, so they are removed even when the
        // count does not match.
        jdbc().update("delete from T01_MT_AUTH where USEOBJ = 'user2' and TABLEKEY = 'AU003' or USEOBJ = 'g01' and TABLEKEY = 'AU004'");
        assertTrue(show.contains("共" + all + "条"));
    }
}
