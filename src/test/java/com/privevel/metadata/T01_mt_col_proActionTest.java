/*
 * Tests column definitions by building a real table in the database per test, registering it in
 * T01_MT_PROPERTY, and then driving the column screens and the data preview over HTTP. Column rows
 * are checked through JDBC with the column and columns helpers, and page content through string
 * checks on the returned HTML. Each test uses its own tablekey and table name, so their tables and
 * column rows do not meet.
 */
package com.privevel.metadata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

import com.privevel.test.WebTestSupport;

/**
 * Column definitions and data browsing (T01_mt_col_proAction, module /cmp, the preview /bmp)
 * through the running webapp, over the link dblink_local: each test makes its own live table in
 * the program's database and registers it as a table definition.
 */
public class T01_mt_col_proActionTest extends WebTestSupport {

    private static final String CMP = "/cmp/metadata/t01_mt_col_pro/";

    /** Creates table name (ID, NAME, AMT) with rows 1..rows and registers it under tablekey. */
    private static void liveTable(String tablekey, String name, int rows) throws Exception {
        // The name is joined into the DDL as given, so callers pass fixed upper-case identifiers.
        jdbc().execute("create table " + name + " (ID INT PRIMARY KEY, NAME VARCHAR2(20), AMT NUMBER(10,2))");
        // Fills IDs 1 to rows from SYSTEM_RANGE; each row gets NAME 'name' followed by its ID and
        // AMT equal to ID times 1.5, so row 10 has AMT 15.0 and row 12 has 18.0.
        jdbc().update("insert into " + name + " select X, 'name' || X, X * 1.5 from SYSTEM_RANGE(1, " + rows + ")");
        // Registers the table under the given key with FLAG '1' and TABTYPE '2' on link
        // dblink_local, and with the same Chinese name every time.
        jdbc().update("insert into T01_MT_PROPERTY (TABLEKEY, DBLINKKEY, TABLEENAME, TABLECNAME, FLAG, TABTYPE) "
            + "values (?, 'dblink_local', ?, '测试表', '1', '2')", tablekey, name);
    }

    private static Map<String, String> form(String... pairs) {
        Map<String, String> f = new LinkedHashMap<String, String>();
        for (int i = 0; i < pairs.length; i += 2) {
            f.put(pairs[i], pairs[i + 1]);
        }
        return f;
    }

    /**
     * queryForMap expects exactly one row, so a missing or doubled column definition makes this
     * throw instead of returning.
     */
    private static Map<String, Object> column(String tablekey, String colename) throws Exception {
        return jdbc().queryForMap("select * from T01_MT_COL_PRO where TABLEKEY = ? and COLENAME = ?",
            tablekey, colename);
    }

    private static int columns(String tablekey) throws Exception {
        return jdbc().queryForObject("select count(*) from T01_MT_COL_PRO where TABLEKEY = ?",
            Integer.class, tablekey);
    }

    @Test
    public void maintainAColumnList() throws Exception {
        liveTable("col_t1", "COLPRO_MAINT", 1);
        Client admin = login("admin", "admin");
        String list = admin.get(CMP + "getT01_mt_col_proList.do?newsearchflag=1&tablekey=col_t1");
        assertTrue(list.contains("COLPRO_MAINT (测试表)"));
        String add = admin.get(CMP + "addT01_mt_col_pro.do?tablekey=col_t1");
        // The add page offers the live table's three columns as options.
        assertTrue(add.contains("value=\"ID\"") && add.contains("value=\"NAME\"") && add.contains("value=\"AMT\""));

        // two ticked live columns, then one from a pasted line; the list shows each with its type
        admin.get(CMP + "addT01_mt_col_proBatch.do?tablekey=col_t1&cols_id_selected=ID&cols_id_selected=NAME");
        // Each pasted line is name, Chinese name, remark; the name is matched to a live column
        // regardless of case, and the NAME line applies to the column already ticked, which is why
        // the total is three and not four.
        list = admin.post(CMP + "addT01_mt_col_proBatch2.do", form("tablekey", "col_t1",
            "cols_id_textarea", "amt,金额,Money Remark\nname,名称,x"));
        assertTrue(admin.url.endsWith("getT01_mt_col_proList.do"));
        assertEquals(3, columns("col_t1"));
        assertTrue(list.contains("<td>金额</td>") && list.contains("<td>名称</td>") && list.contains("<td>数值型</td>"));
        Map<String, Object> amt = column("col_t1", "AMT");
        assertEquals("NUMBER", amt.get("COLTYPE"));
        // The remark is stored in lower case, Money Remark becoming money remark.
        assertEquals("money remark", amt.get("DES"));
        // A column that is already defined is no longer offered on the add page.
        assertFalse(admin.get(CMP + "addT01_mt_col_pro.do?tablekey=col_t1").contains("value=\"AMT\""));

        // modify: the type is read again from the live database through the new expression
        String colkey = (String) amt.get("COLKEY");
        String page = admin.post(CMP + "modifyT01_mt_col_pro.do", form("tablekey", "col_t1", "colkeys", colkey));
        assertTrue(page.contains("value=\"AMT\" selected") && page.contains("value=\"金额\""));
        // Saving with a string expression changes the stored type from NUMBER to CHARACTER VARYING
        // and DISPTYPE to 1, as read back right after.
        admin.post(CMP + "modifyT01_mt_col_proDo.do", form("colkey", colkey, "tablekey", "col_t1",
            "colename", "AMT", "colcname", "金额文本", "colexpress", "NAME || 'x'", "flag", "1", "dispseq", "5",
            "iscd", "0", "isorgan", "0", "isdesensitization", "0", "desenlevel", "2"));
        amt = column("col_t1", "AMT");
        assertEquals("CHARACTER VARYING", amt.get("COLTYPE"));
        assertEquals("1", amt.get("DISPTYPE"));
        // The detail page escapes the single quotes of the expression as &#039;.
        assertTrue(admin.get(CMP + "getT01_mt_col_proDisp.do?colkey=" + colkey).contains("<td>NAME || &#039;x&#039;</td>"));

        // add one column on its page: no colkey inserts it
        page = admin.get(CMP + "addT01_mt_col_pro_page.do?tablekey=col_t1");
        assertTrue(page.contains("<option value=\"3\" >高</option>"));
        // ID now has a second definition through the expression ID+1, bringing the count from
        // three to four.
        admin.post(CMP + "modifyT01_mt_col_proDo.do", form("colkey", "", "tablekey", "col_t1",
            "colename", "ID", "colcname", "编号加一", "colexpress", "ID+1", "flag", "1", "dispseq", "1"));
        assertEquals(4, columns("col_t1"));

        // Deleting the AMT definition by its colkey brings the count back to three, and the list
        // no longer shows its last Chinese name.
        String delete = admin.post(CMP + "deleteT01_mt_col_proDo.do", form("colkeys", colkey));
        assertEquals(3, columns("col_t1"));
        assertFalse(delete.contains("金额文本"));
    }

    @Test
    public void pastedLineOfNoLiveColumnIsSkipped() throws Exception {
        liveTable("col_t2", "COLPRO_PASTE", 1);
        Client admin = login("admin", "admin");
        // NOPE is no column of the live table, so only the id line is stored, as ID.
        admin.post(CMP + "addT01_mt_col_proBatch2.do", form("tablekey", "col_t2",
            "cols_id_textarea", "NOPE,无此列,x\nid,编号,y"));
        assertEquals(1, columns("col_t2"));
        assertEquals("编号", column("col_t2", "ID").get("COLCNAME"));
    }

    @Test
    public void pastedLinesWithOnlyANameOrNoRemark() throws Exception {
        liveTable("col_t6", "COLPRO_SHORT", 1);
        // A line may hold only the column name, or a name and a Chinese name with no remark; both
        // lines are stored.
        login("admin", "admin").post(CMP + "addT01_mt_col_proBatch2.do", form("tablekey", "col_t6",
            "cols_id_textarea", "id\nname,名称"));
        assertEquals(2, columns("col_t6"));
        assertEquals("名称", column("col_t6", "NAME").get("COLCNAME"));
        assertFalse("1".equals(column("col_t6", "NAME").get("DES")));
    }

    @Test
    public void expressionTestAnswersOnItsMessagePage() throws Exception {
        liveTable("col_t3", "COLPRO_EXPR", 1);
        Client admin = login("admin", "admin");
        String ok = admin.post(CMP + "testT01_mt_col_pro_expressDo.do", form("tablekey", "col_t3", "colexpress", "AMT * 2"));
        assertTrue(ok.contains("测试通过！"));
        // A broken expression is answered on the same page with the database's error text, which
        // contains SQL statement.
        String bad = admin.post(CMP + "testT01_mt_col_pro_expressDo.do", form("tablekey", "col_t3", "colexpress", "NO_SUCH_COL +"));
        assertFalse(bad.contains("测试通过"));
        assertTrue(bad.contains("SQL statement"));
    }

    @Test
    public void previewShowsTheRowsThroughTheExpressions() throws Exception {
        liveTable("col_t4", "COLPRO_PREVIEW", 3);
        Client admin = login("admin", "admin");
        admin.get(CMP + "addT01_mt_col_proBatch.do?tablekey=col_t4&cols_id_selected=ID&cols_id_selected=NAME");
        jdbc().update("update T01_MT_COL_PRO set COLEXPRESS = 'upper(NAME)' where TABLEKEY = 'col_t4' and COLENAME = 'NAME'");
        // The preview is served by the bmp module, not cmp, and evaluates each column's expression
        // against the live rows, so upper(NAME) turns name1 into NAME1.
        String page = admin.get("/bmp/metadata/t01_mt_col_pro/testT01_mt_col_proDo.do?newsearchflag=1&tablekey=col_t4");
        assertTrue(page.contains("<tr><td>1</td><td>NAME1</td></tr>"));
        assertTrue(page.contains("<tr><td>3</td><td>NAME3</td></tr>"));
    }

    @Test
    public void browseABusinessTableAPageAtATime() throws Exception {
        liveTable("col_t5", "COLPRO_DATA", 12);
        Client admin = login("admin", "admin");
        admin.get(CMP + "addT01_mt_col_proBatch.do?tablekey=col_t5&cols_id_selected=ID&cols_id_selected=AMT");
        String cols = admin.get(CMP + "getCusdata_colsList.do?newsearchflag=1&tablekey=col_t5&page_type=busidata");
        assertTrue(cols.contains("<td>AMT</td>"));
        // The first href on the column list page is the link to the data list; its &amp; is
        // unescaped before it is followed.
        String data = cols.substring(cols.indexOf("href=\"") + 6);
        data = admin.get(data.substring(0, data.indexOf('"')).replace("&amp;", "&"));
        assertTrue(data.contains("共12条 第1/2页"));
        // Twelve rows give two pages; row 10 is on the first page and row 11 is not, so the first
        // page ends at row 10.
        assertTrue(data.contains("<td>10</td><td>15.0</td>") && !data.contains("<td>11</td>"));
        // The first anchor on the data page is taken as the link to the next page.
        String next = data.substring(data.indexOf("<a href=\"") + 9);
        next = admin.get(next.substring(0, next.indexOf('"')));
        assertTrue(next.contains("第2/2页") && next.contains("<td>12</td><td>18.0</td>"));
        assertFalse(next.contains("<td>10</td>"));

        // A tablekey with no definition gives a page whose error text names T01_MT_PROPERTY.
        String missing = admin.get(CMP + "getCusdata_colsdataList.do?newsearchflag=1&page_type=busidata"
            + "&dblinkkey=dblink_local&tablekey=" + URLEncoder.encode("no_such", "UTF-8"));
        assertTrue(missing.contains("T01_MT_PROPERTY"));
    }
}
