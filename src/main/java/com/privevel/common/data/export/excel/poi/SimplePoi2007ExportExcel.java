/*
 * Writes the header list as one row, each data entry as one row, and the tail list as one row,
 * using POI rows and cells and a string value for every cell. Each method begins at the shared row
 * counter and advances it, so calling the three methods in order stacks the sections on
 * consecutive rows. A null or empty list creates no row and leaves the counter as it is. Elements
 * are cast to String, so any other type throws ClassCastException.
 */
package com.privevel.common.data.export.excel.poi;

import java.util.List;

import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;

/**
 * Title: SimplePoi2007ExportExcel.java
 * Description: 
 * e.g.
 * SimplePoi2007ExportExcel obj = new SimplePoi2007ExportExcel();
 * 
 * out:
 * ┌───┐
 * │Common_head_list       │
 * ├───┤
 * │xxxxxxxxxxxxxxxxxxxxxxxxxxx  ...       │
 * │xxxxxxxxxxxxxxxxxxxxxxxxxxx  ...       │
 * │   ...    │
 * └───┘
 */
public class SimplePoi2007ExportExcel extends A_Poi2007ExportExcel{
    
    /**
     * 方法描述: 获取头部信息数据处理并输出
     */
    public void exportHead() throws Exception {
        // This local XSSFRow hides the int field of the same name, which is why the counter is
        // reached as this.row.
        XSSFRow row = null;
        XSSFCell cell = null;
        String value = null;
        if(dto.getCommon_head_list()==null||dto.getCommon_head_list().size()<1){
            return ;
        }
        // A single row holds the whole header, and each item's list position becomes its column
        // index.
        row = getXSSFRow(this.row);
        for(int i=0;i<dto.getCommon_head_list().size();i++){
            value = (String)dto.getCommon_head_list().get(i);
            cell = getXSSFCell(row, i);
            cell.setCellValue(value);
        }
        this.row+=1;
    }

    /**
     * 方法描述: 获取数据信息数据处理并输出
     */
    public void exportData() throws Exception {
        XSSFRow row = null;
        XSSFCell cell = null;
        String value = null;
        List rowList = null;
        if(dto.getCommon_data_list()==null||dto.getCommon_data_list().size()<1){
            return ;
        }
        for(int i=0;i<dto.getCommon_data_list().size();i++){
            // Each data entry must be a List holding the cells of one row.
            rowList = (List)dto.getCommon_data_list().get(i);
            // A new row for every entry, created at the counter's current value.
            row = getXSSFRow(this.row);
            for(int j=0;j<rowList.size();j++){
                value = (String)rowList.get(j);
                cell = getXSSFCell(row, j);
                // Values are stored as text cells even when they hold digits.
                cell.setCellValue(value);
            }
            // The counter advances per entry; two entries starting at row 1 leave it at 3 for the
            // tail.
            this.row+=1;
        }
    }

    /**
     * 方法描述: 获取结尾信息数据处理并输出
     */
    public void exportTail() throws Exception {
        XSSFRow row = null;
        XSSFCell cell = null;
        String value = null;
        if(dto.getCommon_tail_list()==null||dto.getCommon_tail_list().size()<1){
            return ;
        }
        // The tail row goes directly below the last data row.
        row = getXSSFRow(this.row);
        for(int i=0;i<dto.getCommon_tail_list().size();i++){
            value = (String)dto.getCommon_tail_list().get(i);
            cell = getXSSFCell(row, i);
            cell.setCellValue(value);
        }
        // Moves the counter past the tail row.
        this.row+=1;
    }
}
