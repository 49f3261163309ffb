/*
 * Fills report templates through one Template built from sysconfig.xml and reads each output back.
 * Before the class runs, text templates are written into data/template by pairing OWN names with
 * the texts array by index, plus a one-cell workbook; afterwards every OWN name is deleted. The
 * tests cover Velocity with one map or a list, literal tag replacement, CSV rows, jxls workbooks,
 * HTML templates with a repeated row template, and the shipped jxl templates read with the jxl
 * API.
 */
package com.privevel.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.privevel.common.properties.XMLProperties;
import com.privevel.impfile.aml.report.dto.Report_SearchObj;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.apache.commons.io.FileUtils;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.velocity.exception.ResourceNotFoundException;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.core.io.ClassPathResource;

/**
 * Report templates: Velocity, literal tags, CSV, jxls, HTML-as-xls and the shipped jxl BaseInfo /
 * TransList templates, each filled and read back. Caller-named templates are written here into
 * data/template and removed afterwards.
 */
public class TemplateTest {
    private static final File DIR = new File("data/template");
    /**
     * The first seven names pair by index with the seven texts; the two workbooks are written
     * separately, and all nine are deleted after the class.
     */
    private static final String[] OWN = {"t18_vm.txt", "head_t18_vm.txt", "tail_t18_vm.txt", "t18_tag.txt",
        "t18_csv.txt", "t18_base.htm", "t18_row.htm", "t18_jxls.xls", "t18_num.xls"};
    private static Template template;

    @BeforeClass
    public static void writeTemplates() throws Exception {
        template = new Template(new XMLProperties(new ClassPathResource("sysconfig.xml")));
        // "$name" is a Velocity reference, "#user#", "#title#" and "#list#" are literal tags, and
        // the last two texts are the HTML base and row templates with "<#...#>" tags.
        String[] texts = {"name=$name\n", "HEAD\n", "TAIL\n", "user=#user#", "title=#title#\n#list#",
            "<table><#name#><#list#></table>", "<tr><td><#v#></td></tr>"};
        for (int i = 0; i < texts.length; i++) {
            FileUtils.writeStringToFile(new File(DIR, OWN[i]), texts[i]);
        }
        HSSFWorkbook wb = new HSSFWorkbook();
        // The cell holds a jxls ${name} expression that the jxls tests replace.
        wb.createSheet("s").createRow(0).createCell(0).setCellValue("${name}");
        FileOutputStream out = new FileOutputStream(new File(DIR, "t18_jxls.xls"));
        wb.write(out);
        out.close();
    }

    @AfterClass
    public static void removeTemplates() {
        for (String name : OWN) {
            new File(DIR, name).delete();
        }
    }

    private static String read(String path) throws Exception {
        return FileUtils.readFileToString(new File(path));
    }

    /**
     * Takes alternating keys and values; an odd count throws ArrayIndexOutOfBoundsException and a
     * non-String key throws ClassCastException.
     */
    private static HashMap<String, Object> map(Object... kv) {
        HashMap<String, Object> m = new HashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    @Test
    public void velocityFillsOneMapOrAListBetweenHeadAndTail() throws Exception {
        // A map renders the template once; a list wraps the rows between the head_ and tail_
        // templates of the same name, giving HEAD, name=A, name=B, TAIL.
        assertEquals("name=A\n", read(template.makeFileByTemplate("t18_vm.txt", map("name", "A"), "t18_vm.txt")));
        ArrayList<Object> rows = new ArrayList<Object>(Arrays.asList(map("name", "A"), map("name", "B")));
        assertEquals("HEAD\nname=A\nname=B\nTAIL\n", read(template.makeFileByTemplate("t18_vm.txt", rows, "t18_list.txt")));
        // A missing template raises Velocity's ResourceNotFoundException, whose message names the
        // file.
        try {
            template.makeFileByTemplate("t18_missing.txt", map("name", "A"), "t18_none.txt");
            fail("a missing template must fail");
        } catch (ResourceNotFoundException e) {
            assertTrue(e.getMessage().contains("t18_missing.txt"));
        }
    }

    @Test
    public void textTemplatesTakeTagsAndCsvRows() throws Exception {
        // the returned path names the written file under data.dir_root
        assertEquals("user=admin", read("data/" + template.makeFileByTemplate("t18_tag.txt", "t18_tag.txt", map("#user#", "admin"))));
        ArrayList<Object> rows = new ArrayList<Object>();
        rows.add(new ArrayList<String>(Arrays.asList("a", "b,c")));
        rows.add(new ArrayList<String>(Arrays.asList("123456789")));
        // The value "b,c" is quoted because it holds a comma, each row ends with \r, the all-digit
        // "123456789" is wrapped in angle brackets, and the call empties the rows list.
        String csv = template.makeFileByTemplateForAVP("t18_csv.txt", "t18_csv.txt", map("#title#", "T"), rows);
        assertEquals("title=T\na,\"b,c\"\r<123456789>\r", read(csv));
        assertTrue(rows.isEmpty());
    }

    @Test
    public void jxlsFillsTheWorkbookAlsoIntoAZipFolder() throws Exception {
        String out = template.makeFileByTemplateForAVP("t18_jxls.xls", map("name", "X"), "t18_jxls.xls");
        assertEquals("X", firstCell(out));
        // The zip variant returns a date directory; the file sits under it in a folder named by
        // the last argument.
        String dateDir = template.makeFileByTemplateForOAPZIP("t18_jxls.xls", map("name", "Y"), "t18_zip.xls", "t18zip");
        assertEquals("Y", firstCell(dateDir + "t18zip" + File.separator + "t18_zip.xls"));
    }

    @Test
    public void jxlsTemplateWithANumberCellIsFilled() throws Exception {
        HSSFWorkbook wb = new HSSFWorkbook();
        org.apache.poi.ss.usermodel.Row row = wb.createSheet("s").createRow(0);
        row.createCell(0).setCellValue("${name}");
        // A numeric cell beside the expression must not stop the fill of the text cell.
        row.createCell(1).setCellValue(2024);
        FileOutputStream out = new FileOutputStream(new File(DIR, "t18_num.xls"));
        wb.write(out);
        out.close();
        assertEquals("X", firstCell(template.makeFileByTemplateForAVP("t18_num.xls", map("name", "X"), "t18_num.xls")));
    }

    private static String firstCell(String path) throws Exception {
        FileInputStream in = new FileInputStream(path);
        try {
            // Reads the string value of the first cell of sheet 0 and closes the stream even if
            // reading fails.
            return new HSSFWorkbook(in).getSheetAt(0).getRow(0).getCell(0).getStringCellValue();
        } finally {
            in.close();
        }
    }

    private static Report_SearchObj search(String target) {
        // The base and child templates are the HTML pair written above, with one head tag and two
        // row maps.
        Report_SearchObj obj = new Report_SearchObj();
        obj.setTargetFileName(target);
        obj.setTemplateFileName("t18_base.htm");
        obj.setTemplatebaseFileName("t18_base.htm");
        obj.setTemplatechileFileName("t18_row.htm");
        obj.setHash(map("<#name#>", "N"));
        obj.setList(new ArrayList<Object>(Arrays.asList(map("<#v#>", "1"), map("<#v#>", "2"))));
        return obj;
    }

    @Test
    public void htmlReportsRepeatTheRowTemplate() throws Exception {
        String rows = "<tr><td>1</td></tr><tr><td>2</td></tr>";
        // exportReport fills the head tag into the base and puts one filled row template per list
        // map in place of <#list#>.
        assertEquals("<table>N" + rows + "</table>", read(template.exportReport(search("t18_report.xls"))[0]));
        Report_SearchObj obj = search("t18_exp");
        obj.setTempPath("t18");
        // With a tempPath, export writes two files: the first fills only the head tags and keeps
        // <#list#>, the second only the rows and keeps <#name#>, named from the target plus
        // transactionList.xls inside the tempPath folder.
        String[] two = template.export(obj);
        assertEquals("<table>N<#list#></table>", read(two[0]));
        assertEquals("<table><#name#>" + rows + "</table>", read(two[1]));
        assertTrue(two[1].endsWith("t18" + File.separator + "t18_exptransactionList.xls"));
        obj.setTargetFileName("t18_risk");
        // export_risk_snx gives the same combined output as exportReport.
        assertEquals("<table>N" + rows + "</table>", read(template.export_risk_snx(obj)[0]));
    }

    @Test
    public void export3FillsTheShippedBaseInfoAndTransListTemplates() throws Exception {
        Report_SearchObj obj = new Report_SearchObj();
        obj.setTargetFileName("t18_");
        obj.setHash(map("<#organ_name#>", "总行", "<#name#>", "@N"));
        obj.setList(new ArrayList<Object>(Arrays.asList(map("<#seq#>", "1", "<#Ctac#>", "6222"), map("<#seq#>", "2"))));
        // export3 uses the shipped BaseInfo and TransList templates instead of the HTML ones; jxl
        // getCell takes column then row, so head tags land at fixed cells such as (1,2) and rows
        // start at row 3, one per map, with the template's footer text still at row 6.
        String[] files = template.export3(obj);
        jxl.Sheet base = jxl.Workbook.getWorkbook(new File(files[0])).getSheet(0);
        assertEquals("总行", base.getCell(1, 2).getContents());
        assertEquals("@N", base.getCell(1, 4).getContents());
        assertEquals("", base.getCell(4, 2).getContents());
        jxl.Sheet list = jxl.Workbook.getWorkbook(new File(files[1])).getSheet(0);
        assertEquals("1", list.getCell(0, 3).getContents());
        assertEquals("6222", list.getCell(2, 3).getContents());
        assertEquals("2", list.getCell(0, 4).getContents());
        assertEquals("填表人及联系电话", list.getCell(0, 6).getContents());
    }
}
