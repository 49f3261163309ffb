/*
 * Exports a fixed two-row data list with a head row and a tail row, with jxl to .xls and with POI
 * to .xlsx. Each format is written twice: to a file through ExportManager.export, and to bytes
 * through an A_Export from getExportObject whose getExportOutputStreamByte output is parsed back.
 * The check helpers expect head, data and tail in sheet "export", four rows in all.
 */
package com.privevel.data;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jxl.Sheet;
import jxl.Workbook;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;

import com.privevel.common.data.export.A_Export;
import com.privevel.common.data.export.ConstantExport;
import com.privevel.common.data.export.ExportDto;
import com.privevel.common.data.export.ExportManager;

/** Export framework: head, data and tail lists to .xls (jxl) and .xlsx (POI), to a file or bytes. */
public class ExportTest {

    /**
     * Two data rows of two columns; with one head and one tail row the sheet has four rows.
     */
    private static final List<List<String>> DATA = Arrays.asList(Arrays.asList("1", "2"), Arrays.asList("11", "22"));

    private static ExportDto dto(String type, String headType, List head) {
        ExportDto dto = new ExportDto();
        dto.setCommon_export_type(type);
        dto.setExcel_sheet_name("export");
        dto.setCommon_head_type(headType);
        dto.setCommon_head_list(head);
        dto.setCommon_data_type(ConstantExport.DATA_FROM_DTO);
        dto.setCommon_data_list(DATA);
        dto.setCommon_tail_type(ConstantExport.TAIL_FROM_DTO);
        dto.setCommon_tail_list(Arrays.asList("sum", "33"));
        return dto;
    }

    private static void checkJxl(Workbook wb) {
        Sheet s = wb.getSheet("export");
        // jxl's getRows counts rows, hence 4; getCell takes column then row, so (1,2) is the
        // second value of the second data row.
        assertEquals(4, s.getRows());
        assertEquals("昨天", s.getCell(0, 0).getContents());
        assertEquals("22", s.getCell(1, 2).getContents());
        assertEquals("33", s.getCell(1, 3).getContents());
    }

    private static void checkPoi(XSSFWorkbook wb, String head1) {
        XSSFSheet s = wb.getSheet("export");
        // POI's getLastRowNum is the zero-based index of the last row, so four rows give 3.
        assertEquals(3, s.getLastRowNum());
        assertEquals(head1, s.getRow(0).getCell(1).getStringCellValue());
        assertEquals("11", s.getRow(2).getCell(0).getStringCellValue());
        assertEquals("sum", s.getRow(3).getCell(0).getStringCellValue());
    }

    @Test
    public void xlsWithJxlToFileAndBytes() throws Exception {
        File f = new File("target/export.xls");
        f.delete();
        ExportDto dto = dto(ConstantExport.EXPORT_TYPE_EXCEL_JXL_SIMPLE, ConstantExport.HEAD_FROM_DTO, Arrays.asList("昨天", "今天"));
        // The path ends with a separator and the name is set apart; the .xlsx case sets one full
        // path name instead.
        dto.setCommon_file_path("target" + File.separator);
        dto.setCommon_file_name("export.xls");
        ExportManager.export(dto);
        checkJxl(Workbook.getWorkbook(f));

        // With a null head type the head list still fills the first row, as checkJxl expects.
        dto = dto(ConstantExport.EXPORT_TYPE_EXCEL_JXL_SIMPLE, null, Arrays.asList("昨天", "今天"));
        A_Export export = ExportManager.getExportObject(dto);
        export.export(dto);
        checkJxl(Workbook.getWorkbook(new ByteArrayInputStream(export.getExportOutputStreamByte())));
    }

    @Test
    public void xlsxWithPoiToFileAndBytesHeadFromColumnMaps() throws Exception {
        Map<String, String> c1 = new HashMap<String, String>();
        c1.put(ConstantExport.COLUMN_NAME, "CODE");
        Map<String, String> c2 = new HashMap<String, String>();
        c2.put(ConstantExport.COLUMN_NAME, "AMOUNT");
        c2.put(ConstantExport.COLUMN_COMMENT, "金额");
        // Under HEAD_FROM_COLUMN_MAP a column's comment becomes its head when present, else its
        // name: AMOUNT shows its comment and CODE its name.
        List<Map<String, String>> head = Arrays.asList(c1, c2);

        File f = new File("target/export.xlsx");
        f.delete();
        ExportDto dto = dto(ConstantExport.EXPORT_TYPE_EXCEL_POI_SIMPLE_2007, ConstantExport.HEAD_FROM_COLUMN_MAP, head);
        dto.setCommon_file_path_name(f.getPath());
        ExportManager.export(dto);
        checkPoi(new XSSFWorkbook(f), "金额");

        dto = dto(ConstantExport.EXPORT_TYPE_EXCEL_POI_SIMPLE_2007, ConstantExport.HEAD_FROM_COLUMN_MAP, head);
        A_Export export = ExportManager.getExportObject(dto);
        export.export(dto);
        XSSFWorkbook wb = new XSSFWorkbook(new ByteArrayInputStream(export.getExportOutputStreamByte()));
        checkPoi(wb, "金额");
        assertEquals("CODE", wb.getSheet("export").getRow(0).getCell(0).getStringCellValue());
    }
}
