/*
 * Lays out a sheet as one header row, then one row per data entry, then one tail row, and writes
 * each string left to right starting at column 0. Each method starts at the shared row counter and
 * advances it, so calling exportHead, exportData and exportTail in that order stacks the sections.
 * A null or empty list writes nothing and leaves the counter unchanged. Values are cast to String,
 * so any other element type throws ClassCastException.
 */
package com.privevel.common.data.export.excel.jxl;

import java.util.List;

/**
 * Title: SimpleJxlExportExcel.java
 * Description: 
 * e.g.
 * SimpleJxlExportExcel obj = new SimpleJxlExportExcel();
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
public class SimpleJxlExportExcel extends A_JxlExportExcel{
    
    /**
     * 方法描述: 获取头部信息数据处理并输出
     */
    public void exportHead() throws Exception {
        int column = 0;
        // With no header, the data rows start at the current row, which is 0 after beforeExport.
        if(dto.getCommon_head_list()==null||dto.getCommon_head_list().size()<1){
            return ;
        }
        for(int i=0;i<dto.getCommon_head_list().size();i++){
            String value = (String)dto.getCommon_head_list().get(i);
            addCell(this.sheet,this.row,column,value);
            column ++;
        }
        // The whole header goes on one row, so the counter moves once after the loop; starting at
        // 0, the data then begins at row 1.
        this.row +=1; //要比循环时候多+1
    }

    /**
     * 方法描述: 获取数据信息数据处理并输出
     */
    public void exportData() throws Exception {
        int column = 0;
        if(dto.getCommon_data_list()==null||dto.getCommon_data_list().size()<1){
            return ;
        }
        for(int i=0;i<dto.getCommon_data_list().size();i++){
            // Each data entry must itself be a List of strings that holds the cells of one row.
            List rowList = (List)dto.getCommon_data_list().get(i);
            // Reset for every entry, so each row starts again at the first column.
            column = 0;
            for(int j=0;j<rowList.size();j++){
                String value = (String)rowList.get(j);
                addCell(this.sheet,this.row,column,value);
                column ++;
            }
            // Moves the counter once per entry; three entries starting at row 1 leave it at 4,
            // where the tail is written.
            this.row +=1;  //要比循环时候多+1
        }
    }

    /**
     * 方法描述: 获取结尾信息数据处理并输出
     */
    public void exportTail() throws Exception {
        int column = 0;
        if(dto.getCommon_tail_list()==null||dto.getCommon_tail_list().size()<1){
            return ;
        }
        for(int i=0;i<dto.getCommon_tail_list().size();i++){
            String value = (String)dto.getCommon_tail_list().get(i);
            addCell(this.sheet,this.row,column,value);
            column ++;
        }
        // Moves past the tail row in case something is written after it.
        this.row +=1;
    }
}
