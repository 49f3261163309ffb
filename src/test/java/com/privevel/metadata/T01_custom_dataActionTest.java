/*
 * Drives the custom data table actions through a signed-in admin client and checks the generated
 * metadata and physical tables with SQL. Test files are built from ROWS as CSV or XLSX, with a
 * prefix on the code column so that the rows of each table can be told apart. Creating a table
 * takes two requests in a set order: the preview returns a column descriptor and the server-side
 * path of the upload, and the save posts both back; the new table is then found by its display
 * name. The physical name of the table comes from T01_MT_PROPERTY, and the row, share and
 * checklist checks all query through it.
 */
package com.privevel.metadata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.dom4j.Document;
import org.dom4j.Element;
import org.junit.Test;

import com.privevel.common.properties.XMLProperties;
import com.privevel.test.WebTestSupport;

/**
 * Custom data tables from uploaded files (T01_custom_dataAction, module /cmp) through the running
 * webapp: create a table from a csv and an xlsx, import into it, page and delete its rows, delete
 * it, share it, import it into a check-list table, and the upload and validation rules.
 */
public class T01_custom_dataActionTest extends WebTestSupport {

    private static final String BASE = "/cmp/metadata/t01_custom_data/";
    /**
     * Each row is code, name, amount, date; the amounts include 7.5, so one decimal place must
     * survive the import.
     */
    private static final String[][] ROWS = {
        {"A1", "Tom", "12", "2020-01-02"}, {"A2", "Ann", "7.5", "2021-03-04"}, {"A3", "Bob", "100", "2022-05-06"}};

    /**
     * Takes alternating key and value arguments, as in the other test helpers; with no arguments
     * it gives an empty form.
     */
    private static Map<String, String> form(String... pairs) {
        Map<String, String> f = new LinkedHashMap<String, String>();
        for (int i = 0; i < pairs.length; i += 2) {
            f.put(pairs[i], pairs[i + 1]);
        }
        return f;
    }

    /**
     * Writes a header line plus one line per row, putting the prefix only on the code, so csv("P")
     * has the line "PA1,Tom,12,2020-01-02".
     */
    private static byte[] csv(String prefix) throws Exception {
        StringBuilder s = new StringBuilder("code,name,amount,bdate\n");
        for (String[] r : ROWS) {
            s.append(prefix).append(r[0]).append(',').append(r[1]).append(',').append(r[2]).append(',').append(r[3]).append('\n');
        }
        return s.toString().getBytes("UTF-8");
    }

    /**
     * The same layout as the CSV on a sheet named DATA; the amount is written as a numeric cell
     * and the date as text, so the type has to be inferred from the cell value.
     */
    private static byte[] xlsx(String prefix) throws Exception {
        XSSFWorkbook wb = new XSSFWorkbook();
        Sheet sheet = wb.createSheet("DATA");
        String[] head = {"code", "name", "amount", "bdate"};
        Row row = sheet.createRow(0);
        for (int c = 0; c < 4; c++) {
            row.createCell(c).setCellValue(head[c]);
        }
        for (int r = 0; r < ROWS.length; r++) {
            row = sheet.createRow(r + 1);
            row.createCell(0).setCellValue(prefix + ROWS[r][0]);
            row.createCell(1).setCellValue(ROWS[r][1]);
            row.createCell(2).setCellValue(Double.parseDouble(ROWS[r][2]));
            row.createCell(3).setCellValue(ROWS[r][3]);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        wb.write(out);
        return out.toByteArray();
    }

    /**
     * The defaults say the file has a title row at row 1, is split on commas, uses the first sheet
     * and previews 20 rows; keys passed by the caller replace these, because putAll overwrites
     * keys already present.
     */
    private static Map<String, String> fileForm(String... pairs) {
        Map<String, String> f = form("isContainTitle", "1", "title_index", "1", "splitChar", ",", "sheet_index", "1",
            "previewCount", "20");
        f.putAll(form(pairs));
        return f;
    }

    private static String preview(Client c, String name, byte[] content, String cname) throws Exception {
        return c.postMultipart(BASE + "addT01_custom_dataPreview.do", fileForm("tablecname", cname, "dataDes", "测试"),
            Collections.singletonMap("inputFile", new Object[] {name, content}));
    }

    /** Upload, preview and save with the first column as key; returns the new table's key. */
    private static String create(Client c, String name, byte[] content, String cname) throws Exception {
        // The descriptor is read from the text of the hidden columnListStr element on the preview
        // page.
        String page = preview(c, name, content, cname);
        Matcher m = Pattern.compile("name=\"columnListStr\"[^>]*>([^<]*)<").matcher(page);
        assertTrue(page, m.find());
        // Sets the fourth field of the first column from 0 to 1, so "code$128$0$0$1$$..." becomes
        // "code$128$0$1$1$$..."; in "$11" Java reads group 1 followed by a literal 1, since only
        // one group exists.
        String cols = m.group(1).replaceFirst("^([^$]*\\$[^$]*\\$[^$]*\\$)0", "$11");
        // The save reads the file the preview already stored on the server, so the path has to
        // come from that same preview page.
        Matcher path = Pattern.compile("name=\"filePath\" value=\"([^\"]*)\"").matcher(page);
        assertTrue(path.find());
        String list = c.post(BASE + "addT01_custom_dataDo.do", fileForm("columnListStr", cols, "filePath", path.group(1),
            "tablecname", cname, "dataDes", "测试"));
        assertTrue(list, list.contains(cname));
        // Display names are distinct across tests, so this lookup finds a single table key.
        return jdbc().queryForObject("select TABLEKEY from T01_MT_PROPERTY where TABLECNAME = ?", String.class, cname);
    }

    private static String table(String tablekey) throws Exception {
        return jdbc().queryForObject("select TABLEENAME from T01_MT_PROPERTY where TABLEKEY = ?", String.class, tablekey);
    }

    /**
     * The physical table name is joined into the SQL text, because a table name cannot be a bind
     * parameter.
     */
    private static int rows(String tablekey) throws Exception {
        return jdbc().queryForObject("select count(*) from " + table(tablekey), Integer.class);
    }

    /**
     * From the tests below, isimport "0" adds rows to the existing data and "1" clears the table
     * first.
     */
    private static String importFile(Client c, String tablekey, String name, byte[] content, String isimport) throws Exception {
        return c.postMultipart(BASE + "addT01_custom_dataImportDo.do", fileForm("tablekey", tablekey, "isimport", isimport),
            Collections.singletonMap("inputFile", new Object[] {name, content}));
    }

    @Test
    public void createTablesFromCsvAndXlsxAndListThem() throws Exception {
        Client admin = login("admin", "admin");
        assertTrue(admin.get(BASE + "addT01_custom_data.do").contains("name=\"previewCount\" value=\"20\""));
        // Each column is described as name, length, decimals, key flag and type, separated by "$",
        // and columns are separated by "$$".
        String page = preview(admin, "p.csv", csv("P"), "预览表");
        // inferred: text (1), number (2) with one decimal, date (3)
        assertTrue(page, page.contains("code$128$0$0$1$$name$128$0$0$1$$amount$6$1$0$2$$bdate$10$0$0$3"));
        assertTrue(page.contains("<td>Ann</td>"));

        String fromCsv = create(admin, "t.csv", csv("C"), "CSV表");
        String fromXlsx = create(admin, "t.xlsx", xlsx("X"), "XLSX表");
        assertEquals(3, rows(fromCsv));
        assertEquals(3, rows(fromXlsx));
        // Generated tables are named T68_ followed by six digits, and their columns are named
        // COLUMN_ plus the position, starting at 0.
        assertTrue(table(fromCsv).matches("T68_\\d{6}"));
        assertEquals("3", jdbc().queryForObject("select TABTYPE from T01_MT_PROPERTY where TABLEKEY = ?", String.class, fromXlsx));
        assertEquals(7.5, jdbc().queryForObject(
            "select COLUMN_2 from " + table(fromXlsx) + " where COLUMN_0 = 'XA2'", Double.class), 0);
        // One column metadata row is stored for each of the four file columns.
        assertEquals(4, jdbc().queryForObject("select count(*) from T01_MT_COL_PRO where TABLEKEY = ?", Integer.class, fromCsv).intValue());

        String list = admin.get(BASE + "getT01_custom_dataList.do?newsearchflag=1");
        assertTrue(list.contains("CSV表") && list.contains("XLSX表"));
    }

    @Test
    public void xlsxKeepsAllDecimalsAndABlankDateLeavesADateColumn() throws Exception {
        Client admin = login("admin", "admin");
        XSSFWorkbook wb = new XSSFWorkbook();
        Sheet sheet = wb.createSheet("DATA");
        // Row D2 has no date cell, yet the bdate column must still be typed as a date, and
        // 1234.56789 must keep all five decimals.
        Object[][] cells = {{"code", "amount", "bdate"}, {"D1", 1234.56789, "2020-01-02"}, {"D2", 7.0}};
        for (int r = 0; r < cells.length; r++) {
            Row row = sheet.createRow(r);
            for (int c = 0; c < cells[r].length; c++) {
                if (cells[r][c] instanceof Double) row.createCell(c).setCellValue((Double) cells[r][c]);
                else row.createCell(c).setCellValue((String) cells[r][c]);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        wb.write(out);
        String page = preview(admin, "d.xlsx", out.toByteArray(), "小数表");
        // The amount now reports 5 decimals and length 10, where the ROWS data gave 1 decimal and
        // length 6.
        assertTrue(page, page.contains("amount$10$5$0$2$$bdate$10$0$0$3"));
        String key = create(admin, "d.xlsx", out.toByteArray(), "小数表");
        assertEquals(1234.56789, jdbc().queryForObject(
            "select COLUMN_1 from " + table(key) + " where COLUMN_0 = 'D1'", Double.class), 0);
    }

    @Test
    public void importAgainWithAndWithoutClearing() throws Exception {
        Client admin = login("admin", "admin");
        String key = create(admin, "i.csv", csv("I"), "导入表");
        String page = admin.post(BASE + "addT01_custom_dataImport.do", form("selectedtable", key));
        assertTrue(page.contains("name=\"tablekey\" value=\"" + key + "\""));

        importFile(admin, key, "j.xlsx", xlsx("J"), "0");
        assertEquals(6, rows(key));
        String result = importFile(admin, key, "k.csv", csv("K"), "1");
        // An import with no bad rows shows no error-row markup.
        assertFalse(result.contains("class=\"row\""));
        assertEquals(3, rows(key));
        assertEquals(3, jdbc().queryForObject("select count(*) from " + table(key) + " where COLUMN_0 like 'K%'", Integer.class).intValue());
    }

    @Test
    public void browseColumnsPageDataAndDeleteARow() throws Exception {
        Client admin = login("admin", "admin");
        String key = create(admin, "b.csv", csv("B"), "浏览表");
        // Nine extra rows make 12 in total; at 10 rows per page that gives two pages, with 2 rows
        // on the second.
        for (int i = 0; i < 9; i++) {
            jdbc().update("insert into " + table(key) + " (COLUMN_0, COLUMN_1) values (?, 'Z')", "Z" + i);
        }
        String cols = admin.get(BASE + "getCustomdata_colsList.do?tablekey=" + key);
        assertTrue(cols.contains("<td>Column_2</td><td>amount</td><td>DECIMAL</td>"));

        String first = admin.get(BASE + "getCustomdata_colsdataList.do?newsearchflag=1&tablekey=" + key);
        assertTrue(first, first.contains("共12条 第1/2页"));
        assertTrue(first.contains("<td>BA1</td><td>Tom</td>"));
        // No tablekey is passed here, so paging depends on the search the first request stored in
        // the session.
        String second = admin.get(BASE + "getCustomdata_colsdataList.do?intPage=2");
        assertTrue(second.contains("共12条 第2/2页"));
        assertEquals(2, second.split("name=\"selectedtable\"").length - 1);

        // key_name sends the table key and the physical name joined by a comma, and selectedtable
        // holds the key value of the row to delete.
        admin.post(BASE + "deleteCustomdata_colsdata.do",
            form("key_name", key + "," + table(key), "pkname", "Column_0", "selectedtable", "BA2"));
        assertEquals(11, rows(key));
        assertEquals(0, jdbc().queryForObject("select count(*) from " + table(key) + " where COLUMN_0 = 'BA2'", Integer.class).intValue());
    }

    @Test
    public void deleteMyTablesWithTheirDataTables() throws Exception {
        Client admin = login("admin", "admin");
        String key = create(admin, "d.csv", csv("D"), "删除表");
        String name = table(key);
        // Deleting removes the property row, the column metadata and the physical table itself,
        // which is checked through INFORMATION_SCHEMA.
        String list = admin.post(BASE + "deleteT01_custom_dataDo.do", form("selectedtable", key));
        assertFalse(list.contains("删除表"));
        assertEquals(0, jdbc().queryForObject("select count(*) from T01_MT_PROPERTY where TABLEKEY = ?", Integer.class, key).intValue());
        assertEquals(0, jdbc().queryForObject("select count(*) from T01_MT_COL_PRO where TABLEKEY = ?", Integer.class, key).intValue());
        assertEquals(0, jdbc().queryForObject(
            "select count(*) from INFORMATION_SCHEMA.TABLES where TABLE_NAME = ?", Integer.class, name).intValue());
    }

    @Test
    public void deleteATableWhoseDataTableIsGone() throws Exception {
        Client admin = login("admin", "admin");
        String key = create(admin, "g.csv", csv("G"), "无表数据");
        // Once the physical table has been dropped by hand, the delete must still remove the
        // metadata rather than stop with an error.
        jdbc().execute("drop table " + table(key));
        assertFalse(admin.post(BASE + "deleteT01_custom_dataDo.do", form("selectedtable", key)).contains("无表数据"));
        assertEquals(0, jdbc().queryForObject("select count(*) from T01_MT_PROPERTY where TABLEKEY = ?", Integer.class, key).intValue());
    }

    private static String shares(String tablekey) throws Exception {
        // Builds one "user:flag" string per share, ordered by user, and List.toString turns them
        // into text such as "[user1:0, user2:1]".
        return String.valueOf(jdbc().queryForList("select SHAREUSER || ':' || ISOPERATION from T01_MT_SHARE "
            + "where TABLEKEY = ? and OWNERUSER = 'admin' order by SHAREUSER", String.class, tablekey));
    }

    @Test
    public void shareOneAndSeveralTablesAndChangeTheShares() throws Exception {
        Client admin = login("admin", "admin");
        String one = create(admin, "s1.csv", csv("S"), "共享表一");
        String two = create(admin, "s2.csv", csv("T"), "共享表二");
        String page = admin.post(BASE + "shareT01_custom_data.do", form("selectedtable", one));
        assertTrue(page.contains("name=\"owneruser\" value=\"admin\"") && page.contains("name=\"old_isoperation\" value=\"0\""));
        // shareuser holds the current users (none yet) and shareuser_new the wanted ones, so the
        // action can replace the old set with the new.
        admin.post(BASE + "shareT01_custom_dataDo.do", form("tablekey", one, "owneruser", "admin", "shareuser", "",
            "shareuser_new", "user1", "old_isoperation", "0", "isoperation", "0"));
        assertEquals("[user1:0]", shares(one));

        // replace user1 by user2 and allow operating
        page = admin.post(BASE + "shareT01_custom_data.do", form("selectedtable", one));
        assertTrue(page.contains("已共享: 用户一"));
        admin.post(BASE + "shareT01_custom_dataDo.do", form("tablekey", one, "owneruser", "admin", "shareuser", "user1",
            "shareuser_new", "user2", "old_isoperation", "0", "isoperation", "1"));
        assertEquals("[user2:1]", shares(one));

        // Passing selectedtable twice in the query string chooses both tables, and the page joins
        // their keys with a comma.
        page = admin.post(BASE + "batch_shareT01_custom_data.do?selectedtable=" + one + "&selectedtable=" + two, form());
        assertTrue(page, page.contains("name=\"tablekey\" value=\"" + one + "," + two + "\""));
        // the batch page's own form posts to the batch share
        Matcher action = Pattern.compile("<form method=\"post\" action=\"([^\"]*)\"").matcher(page);
        assertTrue(action.find());
        // owneruser repeats the owner once per table key, so "admin,admin" matches the two keys.
        admin.post(action.group(1), form("tablekey", one + "," + two, "owneruser", "admin,admin",
            "shareuser", "", "shareuser_new", "user1,user2", "isoperation", "0"));
        assertEquals("[user1:0, user2:0]", shares(one));
        assertEquals("[user1:0, user2:0]", shares(two));
        // the batch form for one table, with the same users and only the flag changed
        admin.post(action.group(1), form("tablekey", one, "owneruser", "admin", "shareuser", "user1,user2",
            "shareuser_new", "user1,user2", "old_isoperation", "0", "isoperation", "1"));
        assertEquals("[user1:1, user2:1]", shares(one));
    }

    @Test
    public void importACustomTableIntoTheCheckList() throws Exception {
        Client admin = login("admin", "admin");
        String key = create(admin, "c.csv", csv("Q"), "清单源表");
        String page = admin.post(BASE + "addT01_custom_dataImportCheckList.do", form("selectedtable", key));
        assertTrue(page.contains("name=\"tableename\" value=\"" + table(key) + "\""));
        // The preview lists the checklist columns that can take data and maps each one to a source
        // column labelled with its file header.
        page = admin.post(BASE + "addT01_custom_dataImportCheckListPreview.do", form("tablekey", key, "targetkey", "TG001"));
        // the default columns (key from its sequence, TARGETKEY) are not offered
        assertTrue(page.contains("<td>ITEMNAME</td>") && page.contains("<td>AMOUNT</td>"));
        assertFalse(page.contains("<td>CLISTKEY</td>") || page.contains("<td>TARGETKEY</td>"));
        assertTrue(page.contains("Column_1 (name)"));

        // Target columns come before the semicolon and source columns after it, paired by
        // position: ITEMNAME gets Column_1 (name) and ITEMCONTENT gets Column_0 (code).
        admin.post(BASE + "addT01_custom_dataImportCheckListDo.do", form("tablekey", key, "tableename", table(key),
            "targetkey", "TG001", "columnListStr", "ITEMNAME,ITEMCONTENT,AMOUNT,CHECKDATE;Column_1,Column_0,Column_2,Column_3"));
        assertEquals(3, jdbc().queryForObject(
            "select count(distinct CLISTKEY) from T06_CHECKLIST where TARGETKEY = 'TG001' and ITEMCONTENT like 'Q%'", Integer.class).intValue());
        assertEquals(7.5, jdbc().queryForObject(
            "select AMOUNT from T06_CHECKLIST where ITEMNAME = 'Ann' and ITEMCONTENT = 'QA2'", Double.class), 0);
        assertEquals("2021-03-04", jdbc().queryForObject(
            "select to_char(CHECKDATE, 'YYYY-MM-DD') from T06_CHECKLIST where ITEMCONTENT = 'QA2'", String.class));

        // A mapping with no source part is refused with the field-setting error message.
        String bad = admin.post(BASE + "addT01_custom_dataImportCheckListDo.do", form("tablekey", key, "targetkey", "TG001",
            "columnListStr", "ITEMNAME"));
        assertTrue(bad.contains("导入清单字段设置出现错误"));
    }

    @Test
    public void oversizedDamagedAndEmptyFilesAreRefused() throws Exception {
        Client admin = login("admin", "admin");
        // Reaches the private doc field of the sysConfig bean by reflection so the import size
        // limit can be lowered for this test alone.
        Field field = XMLProperties.class.getDeclaredField("doc");
        field.setAccessible(true);
        Element limit = ((Document) field.get(spring().getBean("sysConfig"))).getRootElement().element("data")
            .element("import_size_limit");
        limit.setText("1");
        try {
            assertTrue(preview(admin, "big.csv", new byte[3000], "大文件").contains("导入文件超过最大值限制！"));
        } finally {
            // Restores the limit in finally, because the configuration bean is shared and later
            // tests upload real files.
            limit.setText("10240");
        }
        // A damaged workbook leads to an error message and no descriptor, and an empty CSV gets
        // the cannot-parse message.
        String damaged = preview(admin, "bad.xlsx", "not a workbook".getBytes("UTF-8"), "坏文件");
        assertTrue(damaged.contains("class=\"message\"") && !damaged.contains("columnListStr"));
        assertTrue(preview(admin, "empty.csv", new byte[0], "空文件").contains("文件无法解析或者文件损坏！"));
    }

    @Test
    public void rowsTooLongOrNotNumericAreReportedAndNotLoaded() throws Exception {
        Client admin = login("admin", "admin");
        String key = create(admin, "v.csv", csv("V"), "校验表");
        StringBuilder longName = new StringBuilder();
        for (int i = 0; i < 50; i++) {
            longName.append('x');
        }
        String bad = "code,name,amount,bdate\nW1," + longName + ",1,2020-01-02\nW2,ok,abc,2020-01-02\nW3,fine,3,2020-01-02\n";
        // Errors are reported against data rows counted from 1 after the header: the too-long name
        // is row 1 and the non-numeric amount is row 2.
        String result = importFile(admin, key, "w.csv", bad.getBytes("UTF-8"), "0");
        assertTrue(result, result.contains("行:[1] 数据内容错误！错误原因：列：[name]") && result.contains("长度为：[150] 超过此列的最大长度：[128]"));
        assertTrue(result.contains("行:[2] 数据内容错误！错误原因：列：[amount] 的内容：[abc] 不是数值类型。"));
        // Only W3 is loaded, so the table grows from 3 rows to 4.
        assertEquals(4, rows(key));
        assertEquals(1, jdbc().queryForObject("select count(*) from " + table(key) + " where COLUMN_0 like 'W%'", Integer.class).intValue());
    }
}
