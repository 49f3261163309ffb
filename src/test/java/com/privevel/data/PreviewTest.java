/*
 * Checks the file preview path: PreviewManager picks an A_Preview for the file in a PreviewDto,
 * and preview(dto) fills the head, column and data lists that the tests compare. The first test
 * writes a comma-separated text file that has a title line. The second builds a two-row .xls with
 * POI and no title line, then checks that a .csv path is refused when the preview object is
 * chosen.
 */
package com.privevel.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.apache.commons.io.FileUtils;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Test;

import com.privevel.common.data.preview.A_Preview;
import com.privevel.common.data.preview.PreviewDto;
import com.privevel.common.data.preview.PreviewManager;

/** Old preview framework: inferred columns and the first rows of a text or .xls file. */
public class PreviewTest {

    /**
     * Selection and preview get the same dto, so fields set on it along the way (such as the
     * preview type checked below) can be read by the caller afterwards.
     */
    private static A_Preview preview(PreviewDto dto) throws Exception {
        A_Preview p = PreviewManager.getPreviewObject(dto);
        p.preview(dto);
        return p;
    }

    @Test
    public void textFileColumnsAndRows() throws Exception {
        File f = new File("target/preview.txt");
        // There are four data lines after the title line, so the preview count below cuts off the
        // last one.
        FileUtils.writeStringToFile(f, "CODE,NAME,AMOUNT,BDATE\n1,Tom,12.50,2020-01-02\n22,Ann,7,2021-03-04\n"
            + "3,Bob,100.125,2022-05-06\n4,Eve,1,2023-07-08\n", "UTF-8");
        PreviewDto dto = new PreviewDto();
        dto.setFilePath(f.getPath());
        dto.setSplitChart(",");
        dto.setContainTitle(true);
        dto.setPreviewCount(4);
        // With expand 2, CODE's widest value "22" has length 2 and is doubled to 4, and NAME's
        // three-letter values give 6.
        dto.setExpand(2);
        A_Preview p = preview(dto);
        assertEquals("txt", dto.getPreviewType());
        assertEquals(Arrays.asList("CODE", "NAME", "AMOUNT", "BDATE"), p.getHeadList());
        // name, type (1 text, 2 number, 3 date), length (doubled by expand, not for dates), scale
        assertEquals(Arrays.asList(Arrays.asList("CODE", "2", "4", ""), Arrays.asList("NAME", "1", "6", ""),
            Arrays.asList("AMOUNT", "2", "6", "3"), Arrays.asList("BDATE", "3", "10", "")), p.getColumnList());
        // the title line and the first three data lines
        assertEquals(4, p.getDataList().size());
        // Index 0 is the title line, so index 3 holds the third data line.
        assertEquals(Arrays.asList("3", "Bob", "100.125", "2022-05-06"), p.getDataList().get(3));
    }

    @Test
    public void xlsFileWithoutTitleAndUnknownSuffix() throws Exception {
        // There is no title row here: each row has a text cell and a numeric cell.
        HSSFWorkbook wb = new HSSFWorkbook();
        Sheet sheet = wb.createSheet("S");
        for (int r = 0; r < 2; r++) {
            Row row = sheet.createRow(r);
            row.createCell(0).setCellValue("x" + r);
            // The value is stored as a double but previews as "10", not "10.0", as the assertion
            // below shows.
            row.createCell(1).setCellValue(10 + r);
        }
        File f = new File("target/preview.xls");
        FileOutputStream out = new FileOutputStream(f);
        wb.write(out);
        out.close();
        PreviewDto dto = new PreviewDto();
        dto.setFilePath(f.getPath());
        // containTitle is left unset, so both sheet rows count as data and generated default
        // column names head the preview. A count of 10 exceeds the rows, so all of them come back.
        dto.setPreviewCount(10);
        A_Preview p = preview(dto);
        assertEquals(Arrays.asList("列名1", "列名2"), p.getHeadList());
        // The generated header row comes first in the data list, ahead of the sheet rows.
        assertEquals(Arrays.asList(Arrays.asList("列名1", "列名2"), Arrays.asList("x0", "10"), Arrays.asList("x1", "11")),
            p.getDataList());
        // The second column is inferred as a number (type 2) of length 2, from the two-digit
        // values, with no scale.
        assertEquals(Arrays.asList("列名2", "2", "2", ""), p.getColumnList().get(1));

        dto = new PreviewDto();
        // This file is never written: the .csv suffix alone makes getPreviewObject throw, and the
        // suffix is quoted in the message.
        dto.setFilePath("target/preview.csv");
        try {
            PreviewManager.getPreviewObject(dto);
            fail();
        } catch (Exception e) {
            assertEquals("[.csv]后缀类型的文件，当前系统无法支持数据预览处理！", e.getMessage());
        }
    }
}
