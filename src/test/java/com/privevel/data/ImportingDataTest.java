/*
 * Imports rows into T_IMP_TEST of the program's H2 database through ImportingDataManager, which
 * picks the reader from the dto's type string. Each test starts from a freshly created table, and
 * every source passes simple validation before the sqlMap statement executeSql inserts it. The
 * tests cover Excel in both formats, a pipe-separated text file, an in-memory list with a default
 * column, a missing sheet row, a batch rejected with its errors reported, and unknown type
 * strings.
 */
package com.privevel.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Before;
import org.junit.Test;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.privevel.common.data.importing.A_ImportingData;
import com.privevel.common.data.importing.ImportingDataDto;
import com.privevel.common.data.importing.ImportingDataManager;
import com.privevel.test.WebTestSupport;

/**
 * Old import framework: rows from .xls, .xlsx, text and an in-memory list go through validation
 * and the program's sqlMap (statement executeSql) into a table of the program's H2.
 */
public class ImportingDataTest extends WebTestSupport {

    /**
     * Each row is code, name, amount and date; amounts go to Excel as numbers, and the eight-digit
     * one fits the ten-digit column.
     */
    private static final String[][] ROWS = {
        {"A1", "Tom", "12", "2020-01-02"}, {"A2", "Ann", "7", "2021-03-04"}, {"A3", "Bob", "12345678", "2022-05-06"}};

    @Before
    public void table() throws Exception {
        // Dropping and recreating before each test makes every count start at zero.
        jdbc().execute("drop table if exists T_IMP_TEST");
        jdbc().execute("create table T_IMP_TEST (CODE varchar2(4), NAME varchar2(10), AMOUNT number(10), "
            + "BDATE date, CREATOR varchar2(10))");
    }

    private static Map<String, String> column(String name, String type, String length) {
        Map<String, String> m = new HashMap<String, String>();
        m.put("COLUMN_NAME", name);
        m.put("COLUMN_TYPE", type);
        m.put("COLUMN_LENGTH", length);
        return m;
    }

    /** A dto for T_IMP_TEST; the data start at 1-based row startIndex. */
    private static ImportingDataDto dto(String type, int startIndex) throws Exception {
        // Describes one table; the four column maps follow source column order and are wrapped in
        // a one-element list, one list per table.
        ImportingDataDto dto = new ImportingDataDto();
        dto.setCommon_importing_data_type(type);
        dto.setCommon_sql_map((SqlMapClient) spring().getBean("sqlMapClient"));
        dto.setCommon_sql_map_id("executeSql");
        dto.setCommon_insert_type("ibatis");
        dto.setCommon_validate_type("simple");
        dto.setCommon_logger_type("logger");
        dto.setDb_type("oracle");
        dto.setCommon_data_start_index(startIndex);
        dto.setCommon_import_table_list(Arrays.asList("T_IMP_TEST"));
        List<Map<String, String>> columns = new ArrayList<Map<String, String>>();
        columns.add(column("CODE", "varchar2", "4"));
        columns.add(column("NAME", "varchar2", "10"));
        columns.add(column("AMOUNT", "decimal", "10"));
        columns.add(column("BDATE", "date", "10"));
        dto.setCommon_columnListOfMap(Arrays.asList(columns));
        return dto;
    }

    private static int count() throws Exception {
        return jdbc().queryForObject("select count(*) from T_IMP_TEST", Integer.class);
    }

    private static File excel(Workbook wb, String name) throws Exception {
        Sheet sheet = wb.createSheet("DATA");
        Row head = sheet.createRow(0);
        // Row 0 holds a header and data starts at row 1, so a 1-based start index of 2 skips the
        // header; column 2 gets numeric cells, the rest strings.
        for (int c = 0; c < 4; c++) head.createCell(c).setCellValue("H" + c);
        for (int r = 0; r < ROWS.length; r++) {
            Row row = sheet.createRow(r + 1);
            for (int c = 0; c < 4; c++) {
                if (c == 2) row.createCell(c).setCellValue(Double.parseDouble(ROWS[r][c]));
                else row.createCell(c).setCellValue(ROWS[r][c]);
            }
        }
        File f = new File("target/" + name);
        FileOutputStream out = new FileOutputStream(f);
        wb.write(out);
        out.close();
        return f;
    }

    private static void run(ImportingDataDto dto) throws Exception {
        ImportingDataManager.getImportObject(dto).importingData(dto);
    }

    @Test
    public void importsXlsXlsxTextAndList() throws Exception {
        // Each source adds the same three rows, so the count grows 3, 6, 9.
        ImportingDataDto xls = dto("excel_poi", 2);
        xls.setCommon_file_path_name(excel(new HSSFWorkbook(), "imp.xls").getPath());
        run(xls);
        assertEquals(3, count());

        ImportingDataDto xlsx = dto("excel_poi_2007", 2);
        xlsx.setCommon_file_path_name(excel(new XSSFWorkbook(), "imp.xlsx").getPath());
        run(xlsx);
        assertEquals(6, count());

        // The text file also opens with a header line, so start index 2 again lands on the first
        // data line.
        StringBuilder text = new StringBuilder("CODE|NAME|AMOUNT|BDATE\n");
        for (String[] r : ROWS) text.append(r[0]).append('|').append(r[1]).append('|').append(r[2]).append('|').append(r[3]).append('\n');
        File f = new File("target/imp.txt");
        FileUtils.writeStringToFile(f, text.toString(), "UTF-8");
        ImportingDataDto txt = dto("txt", 2);
        txt.setCommon_file_path(f.getParentFile().getPath() + File.separator);
        txt.setCommon_file_name(f.getName());
        txt.setTxt_split_chart("|");
        run(txt);
        assertEquals(9, count());
        // A2 comes in once per source, three times in all, with AMOUNT and BDATE converted to
        // number and date.
        assertEquals(3, jdbc().queryForObject(
            "select count(*) from T_IMP_TEST where CODE='A2' and AMOUNT=7 and BDATE=DATE '2021-03-04'", Integer.class).intValue());

        // the list source, with a default column in front (its value and type from its own column map)
        ImportingDataDto list = dto(null, 1);
        // With the type null and data_list set, the run picks the list source and records
        // "data_list" on the dto.
        list.setCommon_importing_data_type(null);
        Map<String, String> creator = column("CREATOR", "varchar2", "10");
        creator.put("COLUMN_IS_DEFAULT", "1");
        creator.put("COLUMN_DEFAULT_VALUE", "admin");
        List columns = (List) list.getCommon_columnListOfMap().get(0);
        // AMOUNT moves to the front, then CREATOR goes before it, giving CREATOR, AMOUNT, CODE,
        // NAME, BDATE; each list row holds only the last four, matching the order built below.
        columns.add(0, columns.remove(2));
        columns.add(0, creator);
        List<List<String>> data = new ArrayList<List<String>>();
        for (String[] r : ROWS) data.add(Arrays.asList(r[2], r[0], r[1], r[3]));
        list.setData_list(data);
        run(list);
        assertEquals("data_list", list.getCommon_importing_data_type());
        assertEquals(3, jdbc().queryForObject(
            "select count(*) from T_IMP_TEST where CREATOR='admin'", Integer.class).intValue());
    }

    @Test
    public void undefinedSheetRowBetweenDataRowsIsSkipped() throws Exception {
        Workbook[] books = {new HSSFWorkbook(), new XSSFWorkbook()};
        String[] types = {"excel_poi", "excel_poi_2007"};
        for (int b = 0; b < 2; b++) {
            File f = excel(books[b], "gap.xls" + (b == 0 ? "" : "x"));
            Sheet sheet = books[b].getSheet("DATA");
            // Sheet row 2 is the second data row, A2; each format imports the other two rows, four
            // in all.
            sheet.removeRow(sheet.getRow(2)); // rewritten with sheet row 2 undefined
            FileOutputStream out = new FileOutputStream(f);
            books[b].write(out);
            out.close();
            ImportingDataDto dto = dto(types[b], 2);
            dto.setCommon_file_path_name(f.getPath());
            run(dto);
        }
        assertEquals(4, count());
    }

    @Test
    public void invalidRowIsReportedAndNothingInserted() throws Exception {
        // Start index 1 because the list has no header row.
        ImportingDataDto dto = dto("data_list", 1);
        List<List<String>> data = new ArrayList<List<String>>();
        data.add(Arrays.asList("B1", "Eve", "3", "2020-01-01"));
        // The second row fails all three checks: a 19-character name over the length 10, "x" as a
        // number, and an invalid date; errors give the 1-based row and column.
        data.add(Arrays.asList("B2", "Far too long a name", "x", "2020-02-30x"));
        dto.setData_list(data);
        A_ImportingData importer = ImportingDataManager.getImportObject(dto);
        importer.importingData(dto);
        String errors = importer.getHandleErrorResult();
        assertTrue(errors, errors.contains("在第[2]行第[2]列") && errors.contains("长度[19]"));
        assertTrue(errors, errors.contains("第[2]行第[3]列") && errors.contains("数字类型"));
        assertTrue(errors, errors.contains("第[2]行第[4]列") && errors.contains("日期类型"));
        // One invalid row stops the whole batch, so the valid first row is not inserted either.
        assertEquals(0, count());
    }

    @Test
    public void unknownTypeIsRefused() throws Exception {
        try {
            // An unknown type is refused by getImportObject with a message naming it; with a null
            // type and no data list the manager gives the same message with null.
            ImportingDataManager.getImportObject(dto("csv", 1));
            fail();
        } catch (Exception e) {
            assertEquals("未知的数据导入方式[csv]！", e.getMessage());
        }
        ImportingDataDto none = dto(null, 1);
        try {
            ImportingDataManager.importingData(none);
            fail();
        } catch (Exception e) {
            assertEquals("未知的数据导入方式[null]！", e.getMessage());
        }
    }
}
