/*
 * Covers the table-definition screens: adding a single table from the local link, modifying,
 * logical deletion, batch sync, custom-data deletion, the business, shared, collected and my-share
 * lists, and the zipped Excel export. Tests either create real tables through JDBC for the screens
 * to read, or register definitions straight into T01_MT_PROPERTY with define, then post forms
 * through a logged-in Client and check both the HTML and the stored rows. Ticked boxes are sent as
 * a repeated query parameter built by many, appended to the path of a post whose own fields come
 * from form. Each test uses its own keys and table names.
 */
package com.privevel.metadata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.IOUtils;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Test;

import com.privevel.test.WebTestSupport;

/**
 * Table definitions (T01_mt_propertyAction, module /cmp) through the running webapp: add from the
 * seeded link, modify, delete, batch sync, custom-data management, the data, share and collect
 * lists, the Excel export, and the rules those jobs rest on.
 */
public class T01_mt_propertyActionTest extends WebTestSupport {

    private static final String BASE = "/cmp/metadata/t01_mt_property/";

    private static Map<String, String> form(String... pairs) {
        Map<String, String> f = new LinkedHashMap<String, String>();
        for (int i = 0; i < pairs.length; i += 2) {
            f.put(pairs[i], pairs[i + 1]);
        }
        return f;
    }

    /** A query string repeating one parameter: how a page posts several ticked boxes. */
    private static String many(String name, String... values) throws Exception {
        // Only the first value is preceded by "?" and each later one by "&", and each value is
        // URL-encoded; for righttablist with "同步一||TB_SYNC_ONE", the pipes and the Chinese
        // characters go out percent-encoded.
        StringBuilder sb = new StringBuilder();
        for (String v : values) {
            sb.append(sb.length() == 0 ? "?" : "&").append(name).append('=').append(URLEncoder.encode(v, "UTF-8"));
        }
        return sb.toString();
    }

    /** Registers a table definition directly, as the other metadata screens leave one. */
    private static void define(String key, String ename, String cname, String tabtype, String creator) throws Exception {
        // Every definition is placed in category 100001 with FLAG '1' on dblink_local; the caller
        // chooses the TABTYPE and the creator, which the list screens filter on.
        jdbc().update("insert into T01_MT_PROPERTY (TABLEKEY, DBLINKKEY, TABLEENAME, TABLECNAME, CATEGORYKEY, FLAG, "
            + "TABTYPE, CREATOR, CREATEDATE) values (?, 'dblink_local', ?, ?, '100001', '1', ?, ?, '2024-01-01 00:00:00')",
            key, ename, cname, tabtype, creator);
    }

    private static String flag(String key) throws Exception {
        // FLAG is trimmed before it is returned, so a padded value still compares equal to "1" or
        // "2".
        return jdbc().queryForObject("select FLAG from T01_MT_PROPERTY where TABLEKEY = ?", String.class, key).trim();
    }

    /**
     * queryForObject with Integer.class suits count queries that return one row with one value.
     */
    private static int count(String sql, Object... args) throws Exception {
        return jdbc().queryForObject(sql, Integer.class, args);
    }

    @Test
    public void addATableFromTheLinkCopiesItsColumns() throws Exception {
        jdbc().execute("create table TB_ADD_ONE (ID NUMBER(10) primary key, NAME VARCHAR2(32))");
        jdbc().execute("comment on column TB_ADD_ONE.NAME is '名称'");
        Client admin = login("admin", "admin");
        assertTrue(admin.get("/").contains("getT01_mt_propertyIndex.do"));
        assertTrue(admin.get(BASE + "getT01_mt_propertyIndex.do").contains("addT01_mt_propertyBatch1.do"));
        String page = admin.get(BASE + "addT01_mt_property.do?categorykey=100001&isnew=1");
        assertTrue(page.contains("业务表") && page.contains("<option value=\"dblink_local\" >本地数据库</option>"));
        // The table search is posted in lower case as tb_add and still finds TB_ADD_ONE, as the
        // single result.
        page = admin.post(BASE + "locationT01_mt_propertyList.do?newsearchflag=1&categorykey=100001",
            form("dblinkkey", "dblink_local", "tablename", "tb_add"));
        assertTrue(page.contains("value=\"TB_ADD_ONE\"") && page.contains("共1条"));

        // TABTYPE and CREATOR are not among the posted fields; the save sets them itself, to 2 and
        // to the logged-in user, as checked below.
        String list = admin.post(BASE + "addT01_mt_propertyDo.do", form("dblinkkey", "dblink_local",
            "tableename", "TB_ADD_ONE", "tablecname", "新增表", "tabschema", "SA", "categorykey", "100001",
            "iscodetable", "0", "flag", "1", "dispseq", "3", "objtype", "2", "des", "说明"));
        assertTrue(admin.url.contains("getT01_mt_propertyList.do") && list.contains("共"));
        Map<String, Object> row = jdbc().queryForMap("select * from T01_MT_PROPERTY where TABLEENAME = 'TB_ADD_ONE'");
        assertEquals("2", row.get("TABTYPE"));
        assertEquals("admin", row.get("CREATOR"));
        // Columns come back in DISPSEQ order, so ID, the primary key, is first, with ISPK 1, and
        // NAME second, its column comment stored as the Chinese name.
        List<Map<String, Object>> cols = jdbc().queryForList(
            "select COLENAME, COLCNAME, COLTYPE, ISPK from T01_MT_COL_PRO where TABLEKEY = ? order by DISPSEQ", row.get("TABLEKEY"));
        assertEquals(2, cols.size());
        assertEquals("ID", cols.get(0).get("COLENAME"));
        assertEquals("NUMBER", cols.get(0).get("COLTYPE"));
        assertEquals("1", String.valueOf(cols.get(0).get("ISPK")).trim());
        assertEquals("名称", cols.get(1).get("COLCNAME"));

        // by category node: the root lists the tables of every node below it, another node none
        String search = "getT01_mt_propertyList.do?newsearchflag=1&tableename=TB_ADD_ONE&isnew=1&categorykey=";
        // The same search is run under three category nodes: 100000 must include the table filed
        // under 100001, and 100002 must not.
        assertTrue(admin.get(BASE + search + "100000").contains("<td>新增表</td>"));
        assertTrue(admin.get(BASE + search + "100001").contains("<td>新增表</td>"));
        assertFalse(admin.get(BASE + search + "100002").contains("新增表"));
    }

    @Test
    public void modifyThenDeleteATable() throws Exception {
        define("910001", "TB_MOD", "改前", "2", "admin");
        Client admin = login("admin", "admin");
        // The modify page is opened with the key passed as selectedtable and answers with it in a
        // hidden tablekey field.
        String page = admin.post(BASE + "modifyT01_mt_property.do", form("selectedtable", "910001"));
        assertTrue(page.contains("name=\"tablekey\" value=\"910001\"") && page.contains("value=\"改前\""));
        admin.post(BASE + "modifyT01_mt_propertyDo.do", form("tablekey", "910001", "dblinkkey", "dblink_local",
            "tableename", "TB_MOD", "tablecname", "改后", "categorykey", "100002", "iscodetable", "1",
            "flag", "1", "dispseq", "5", "objtype", "2"));
        Map<String, Object> row = jdbc().queryForMap("select * from T01_MT_PROPERTY where TABLEKEY = '910001'");
        assertEquals("改后", row.get("TABLECNAME"));
        assertEquals("100002", row.get("CATEGORYKEY"));
        assertEquals("admin", row.get("MODIFIER"));

        // The logical delete keeps the row and sets its FLAG to 2, and the list it returns no
        // longer shows the table.
        String list = admin.post(BASE + "deleteT01_mt_propertyLogicDo.do", form("selectedtable", "910001"));
        assertEquals("2", flag("910001"));
        assertFalse(list.contains("改后"));
    }

    @Test
    public void batchSyncDefinesTheChosenTablesUnderTheirNames() throws Exception {
        jdbc().execute("create table TB_SYNC_ONE (A VARCHAR2(8), B NUMBER(5))");
        jdbc().execute("create table TB_SYNC_TWO (C VARCHAR2(8))");
        jdbc().execute("comment on table TB_SYNC_ONE is '同步一'");
        jdbc().execute("comment on table TB_SYNC_TWO is '同步二'");
        Client admin = login("admin", "admin");
        // A chosen table is passed as its Chinese name, then ||, then its table name; the pages
        // show it as the Chinese name followed by the table name in brackets.
        String one = "同步一||TB_SYNC_ONE";
        String two = "同步二||TB_SYNC_TWO";
        String page = admin.post(BASE + "addT01_mt_propertyBatch1.do" + many("righttablist", one),
            form("dblinkkey", "dblink_local", "tablename", "tb_sync"));
        // Only the part of the page from the right-hand panel onward is searched, so the chosen
        // table is found in that panel and the other remains a checkbox on the left.
        String right = page.substring(page.indexOf("class=\"right\""));
        assertTrue(page.contains("value=\"" + two + "\"/>同步二(TB_SYNC_TWO)"));
        assertTrue(right.contains("同步一(TB_SYNC_ONE)"));

        page = admin.post(BASE + "addT01_mt_propertyBatch2.do" + many("righttablist", one, two),
            form("dblinkkey", "dblink_local", "tableview_type", "TABLE"));
        assertTrue(page.contains("value=\"" + one + "\"/>TB_SYNC_ONE</td>"));
        assertTrue(page.contains("<td>同步二</td>"));

        // Both tables are defined under category 100002, with Chinese names taken from their table
        // comments and OBJTYPE 2 for the TABLE view type, and their columns are copied, two for
        // TB_SYNC_ONE.
        admin.post(BASE + "addT01_mt_propertyBatchDo.do" + many("righttablist", one, two),
            form("dblinkkey", "dblink_local", "tableview_type", "TABLE", "categorykey", "100002"));
        List<Map<String, Object>> rows = jdbc().queryForList("select TABLEKEY, TABLEENAME, TABLECNAME, OBJTYPE, CATEGORYKEY "
            + "from T01_MT_PROPERTY where TABLEENAME like 'TB_SYNC%' order by TABLEENAME");
        assertEquals(2, rows.size());
        assertEquals("同步一", rows.get(0).get("TABLECNAME"));
        assertEquals("TB_SYNC_TWO", rows.get(1).get("TABLEENAME"));
        assertEquals("2", rows.get(1).get("OBJTYPE"));
        assertEquals(2, count("select count(*) from T01_MT_COL_PRO where TABLEKEY = ?", rows.get(0).get("TABLEKEY")));

        // Tables already defined drop out of the batch search, so neither appears any more.
        page = admin.post(BASE + "addT01_mt_propertyBatch1.do", form("dblinkkey", "dblink_local", "tablename", "tb_sync"));
        assertFalse(page.contains("TB_SYNC_ONE") || page.contains("TB_SYNC_TWO"));
    }

    @Test
    public void batchSyncWithNothingChosenShowsTheCodesMessage() throws Exception {
        // No righttablist is sent at all, and the page answers with the message for an empty
        // choice.
        String page = login("admin", "admin").post(BASE + "addT01_mt_propertyBatch2.do", form("dblinkkey", "dblink_local"));
        assertTrue(page.contains("没有需要定义的表！"));
    }

    @Test
    public void manageCustomTablesAndDeleteThemWithTheirData() throws Exception {
        jdbc().execute("create table T68_9001 (K VARCHAR2(8))");
        jdbc().execute("create table T68_9002 (K VARCHAR2(8))");
        // Two custom tables with different TABTYPE values, 3 and 6, each with its own creator, so
        // the manage list has two kinds and two owners to show.
        define("920001", "T68_9001", "自定义一", "3", "user1");
        define("920002", "T68_9002", "自定义二", "6", "user2");
        jdbc().update("insert into T01_MT_COL_PRO (COLKEY, TABLEKEY, COLENAME) values ('920001', '920001', 'K')");
        jdbc().update("insert into T01_CUSTOM_ATTR (TABLEKEY, ISCONTITLE) values ('920001', '1')");
        Client admin = login("admin", "admin");
        String page = admin.get(BASE + "getT01_cdata_manageList.do?newsearchflag=1");
        assertTrue(page.contains("T68_9001") && page.contains("自定义数据") && page.contains("用户一"));

        // Deleting custom tables removes their definition rows, their column rows, their
        // T01_CUSTOM_ATTR rows and the physical tables, checked one by one below.
        page = admin.post(BASE + "deleteT01_mt_proCusdataLogicDo.do" + many("selectedtable", "920001", "920002"), form());
        assertFalse(page.contains("T68_9001") || page.contains("T68_9002"));
        assertEquals(0, count("select count(*) from T01_MT_PROPERTY where TABLEKEY in ('920001', '920002')"));
        assertEquals(0, count("select count(*) from T01_MT_COL_PRO where TABLEKEY = '920001'"));
        assertEquals(0, count("select count(*) from T01_CUSTOM_ATTR where TABLEKEY = '920001'"));
        assertEquals(0, count("select count(*) from INFORMATION_SCHEMA.TABLES where TABLE_NAME like 'T68_900%'"));
    }

    @Test
    public void businessArchiveAndTablesSharedWithMe() throws Exception {
        define("930001", "TB_BUSI_U1", "用户一业务表", "2", "user1");
        // The share row gives user2 access to user1's table, with ISOPERATION 1.
        jdbc().update("insert into T01_MT_SHARE (TABLEKEY, OWNERUSER, SHAREUSER, ISOPERATION) values ('930001', 'user1', 'user2', '1')");
        assertTrue(login("user1", "user1").get(BASE + "getBusidataMngList.do?newsearchflag=1").contains("用户一业务表"));
        Client user2 = login("user2", "user2");
        // The business list of user2 covers only tables user2 owns, so the shared table appears on
        // the shared list instead, together with its ISOPERATION value.
        assertFalse(user2.get(BASE + "getBusidataMngList.do?newsearchflag=1").contains("用户一业务表"));
        String shared = user2.get(BASE + "getSharedataMngList.do?newsearchflag=1");
        assertTrue(shared.contains("用户一业务表") && shared.contains("<td>1</td>"));
    }

    @Test
    public void myShareAndCancelIt() throws Exception {
        define("940001", "TB_SHARE_A", "共享甲", "3", "user1");
        jdbc().update("insert into T01_MT_SHARE (TABLEKEY, OWNERUSER, SHAREUSER, ISOPERATION) values ('940001', 'user1', 'admin', '0')");
        Client admin = login("admin", "admin");
        String page = admin.get(BASE + "my_sharedata_list.do?newsearchflag=1");
        assertTrue(page.contains("共享甲") && page.contains("name=\"shareuser\" value=\"admin\""));
        // The share is cancelled by table name and share user, after which the page is sent back
        // to the my-share list without the table.
        page = admin.post(BASE + "cancel_sharedata.do", form("tableename", "TB_SHARE_A", "shareuser", "admin"));
        assertTrue(admin.url.contains("my_sharedata_list.do") && !page.contains("共享甲"));
        assertEquals(0, count("select count(*) from T01_MT_SHARE where TABLEKEY = '940001'"));

        // A second cancel finds no share row left and shows the failure message.
        page = admin.post(BASE + "cancel_sharedata.do", form("tableename", "TB_SHARE_A", "shareuser", "admin"));
        assertTrue(page.contains("取消共享操作失败！"));
    }

    @Test
    public void exportTwoTablesAsAZipOfExcelFiles() throws Exception {
        jdbc().execute("create table TB_EXP_A (ID NUMBER(10), NAME VARCHAR2(16))");
        jdbc().execute("insert into TB_EXP_A values (1, '甲'), (2, '乙'), (3, '丙')");
        jdbc().execute("create table TB_EXP_B (CODE VARCHAR2(8), N INT)");
        jdbc().execute("insert into TB_EXP_B values ('x', 7)");
        define("950001", "TB_EXP_A", "导出甲", "3", "admin");
        define("950002", "TB_EXP_B", "导出乙", "3", "admin");
        // Each entry is table key, column name, Chinese name; COLEXPRESS is set to the column name
        // itself, and DISPSEQ follows the order in the array.
        String[][] cols = { {"950001", "ID", "编号"}, {"950001", "NAME", "名称"}, {"950002", "CODE", "代码"}, {"950002", "N", "数"} };
        for (int i = 0; i < cols.length; i++) {
            jdbc().update("insert into T01_MT_COL_PRO (COLKEY, TABLEKEY, COLENAME, COLCNAME, COLEXPRESS, DISPSEQ) "
                + "values (?, ?, ?, ?, ?, ?)", "95000" + i, cols[i][0], cols[i][1], cols[i][2], cols[i][1], i);
        }
        Client admin = login("admin", "admin");
        // beginNumer=1 and endNumer=2 limit each export to two records, which is why TB_EXP_A,
        // with three rows, has data rows only at indexes 3 and 4.
        byte[] zip = admin.getBytes(BASE + "exprotT01_mt_propertyData.do" + many("selectedtable", "950001", "950002")
            + "&beginNumer=1&endNumer=2&failpath=custom");
        ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip));
        List<Sheet> sheets = new ArrayList<Sheet>();
        for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
            assertTrue(e.getName().endsWith(".xls"));
            // Each zip entry is read in full from the stream and opened as a workbook, and only
            // its first sheet is kept.
            sheets.add(new HSSFWorkbook(new ByteArrayInputStream(IOUtils.toByteArray(in))).getSheetAt(0));
        }
        assertEquals(2, sheets.size());
        // The order of entries in the zip is not relied on; the sheet whose title cell names
        // TB_EXP_A is taken as a, the other as b.
        boolean aFirst = sheets.get(0).getRow(0).getCell(0).getStringCellValue().contains("TB_EXP_A");
        Sheet a = sheets.get(aFirst ? 0 : 1);
        Sheet b = sheets.get(aFirst ? 1 : 0);
        assertTrue(a.getRow(0).getCell(0).getStringCellValue().contains("导出甲"));
        // Row 0 holds the title, row 1 the column names and row 2 the Chinese names; data starts
        // at row 3, with the first column in cell 1, so here cell 2 is NAME.
        assertEquals("NAME", a.getRow(1).getCell(2).getStringCellValue());
        assertEquals("名称", a.getRow(2).getCell(2).getStringCellValue());
        assertEquals(4, a.getLastRowNum());
        assertEquals("甲", a.getRow(3).getCell(2).getStringCellValue());
        // Numeric values are checked as strings, ID 2 being read as "2".
        assertEquals("2", a.getRow(4).getCell(1).getStringCellValue());
        // an INT column is written as its text
        assertEquals(3, b.getLastRowNum());
        assertEquals("7", b.getRow(3).getCell(2).getStringCellValue());
    }

    @Test
    public void exportOfATableWithAMissingColumnShowsTheCodesMessage() throws Exception {
        // TB_EXP_NONE is never created, so reading its column X fails and the page shows the
        // field-error message.
        define("950003", "TB_EXP_NONE", "无此表", "2", "admin");
        jdbc().update("insert into T01_MT_COL_PRO (COLKEY, TABLEKEY, COLENAME, COLEXPRESS) values ('950009', '950003', 'X', 'X')");
        String page = login("admin", "admin").get(BASE + "exprotT01_mt_propertyData.do?selectedtable=950003&failpath=busi");
        assertTrue(page.contains("要导出的记录中表字段有误，不能导出。"));
    }

    @Test
    public void collectListAndCancel() throws Exception {
        define("960001", "TB_COL_A", "收藏甲", "2", "admin");
        define("960002", "TB_COL_B", "收藏乙", "2", "admin");
        Client user1 = login("user1", "user1");
        String page = user1.post(BASE + "collect_data.do" + many("selectedtable", "960001", "960002"), form());
        assertTrue(user1.url.contains("my_collect_data_list.do") && page.contains("收藏甲") && page.contains("收藏乙"));
        // collecting again keeps one row per table
        user1.post(BASE + "collect_data.do", form("selectedtable", "960001"));
        assertEquals(2, count("select count(*) from T01_MT_COLLECT where USERNAME = 'user1'"));
        // Collections belong to each user, so user2's list does not show what user1 collected.
        assertFalse(login("user2", "user2").get(BASE + "my_collect_data_list.do").contains("收藏甲"));

        page = user1.post(BASE + "cancel_collect_data.do", form("selectedtable", "960001"));
        assertFalse(page.contains("收藏甲"));
        assertTrue(page.contains("收藏乙"));
    }

    @Test
    public void deletingGrantedTablesIsRefusedButTheOthersGo() throws Exception {
        define("970001", "TB_GRANTED", "已授权表", "2", "admin");
        define("970002", "TB_FREE", "未授权表", "2", "admin");
        define("970003", "TB_ROLE", "角色授权表", "2", "admin");
        // One table is granted to a user and another to a role, so both kinds of grant block its
        // deletion.
        jdbc().update("insert into T01_MT_AUTH (AUTHTYPE, USEOBJ, TABLEKEY) values ('3', 'user1', '970001')");
        jdbc().update("insert into T01_MT_AUTH (AUTHTYPE, USEOBJ, TABLEKEY) values ('2', 'r01', '970003')");
        String page = login("admin", "admin").post(BASE + "deleteT01_mt_propertyLogicDo.do"
            + many("selectedtable", "970001", "970002", "970003"), form());
        // The whole request is not refused: the two granted tables are named in the message and
        // keep FLAG 1, while the free table is set to 2.
        assertTrue(page.contains("]已分配，不能删除!") && page.contains("已授权表") && page.contains("角色授权表"));
        assertEquals("1", flag("970001"));
        assertEquals("2", flag("970002"));
        assertEquals("1", flag("970003"));
    }

    @Test
    public void theRootCategoryStaysAfterTheCustomDataList() throws Exception {
        Client admin = login("admin", "admin");
        // The custom-data list is opened first in the same session, then the table list must still
        // link back to the root category 100000.
        admin.get("/cmp/metadata/t01_custom_data/getT01_custom_dataList.do?newsearchflag=1");
        assertTrue(admin.get(BASE + "getT01_mt_propertyList.do?newsearchflag=1&isnew=1&categorykey=100001")
            .contains("categorykey=100000\">全部表</a>"));
    }
}
