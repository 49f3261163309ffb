/*
 * Writes one Excel sheet through the jxl library, either to the file named by the dto's path or
 * into an in-memory ByteArrayOutputStream when that path is empty. beforeExport must run first: it
 * creates the workbook and then the sheet. Subclasses then add text cells through addCell and
 * track the next free row in row. afterExport writes and closes the workbook, then closes the
 * stream. The workbook and sheet are shared fields, so any cell writing depends on beforeExport
 * having run.
 */
package com.privevel.common.data.export.excel.jxl;

import com.privevel.common.data.export.excel.A_ExportExcel;
import com.privevel.common.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Title: A_JxlExportExcel.java
 * Description: 
 * jxl的excel文件导出
 */
public abstract class A_JxlExportExcel extends A_ExportExcel{
    /**
     * Stays null until getWritableWorkbook runs, and afterExport checks for null before writing or
     * closing it.
     */
    WritableWorkbook workbook = null;
    protected WritableSheet sheet = null;
    /**
     * Zero-based index of the next row to fill; subclasses advance it after each row they write.
     */
    protected int row = 0;
    
    /**
     * 方法描述: 获取WritableWorkbook
     *           在获取数据前获取即可
     */
    protected void getWritableWorkbook() throws Exception{
        // An empty path selects in-memory output, and otherwise jxl writes straight to the named
        // file.
        if(StringUtils.isEmpty(dto.getCommon_file_path_name())){
            // Assigned to the inherited stream field so that afterExport can close it.
            outputStream = new ByteArrayOutputStream();
            workbook = Workbook.createWorkbook(outputStream);
        }else{
            workbook = Workbook.createWorkbook(new File(dto.getCommon_file_path_name()));
        }
    }
    
    /**
     * 方法描述: 获取WritableSheet
     *           在获取数据前获取即可
     */
    protected void getWritableSheet() throws Exception{
        // Both the sheet's name and its position in the workbook come from the dto.
        sheet = workbook.createSheet(dto.getExcel_sheet_name(), dto.getExcel_sheet_at());
    }
    
    /**
     * 方法描述: 添加单元格
     */
    protected void addCell(WritableSheet sheet,int row,int column,String value) throws Exception{
        Label label = null;
        // jxl's Label takes the column before the row, which is the reverse of this method's
        // parameters; addCell(sheet, 2, 0, "x") puts "x" in the first column of the third row.
        label = new Label(column,row,value);
        sheet.addCell(label);
    }
    
    /**
     * 方法描述: 导出前处理
     *              获取WritableWorkbook
     *              获取WritableSheet
     */
    public void beforeExport() throws Exception{
        // The sheet is created from the workbook, so the workbook has to exist first.
        getWritableWorkbook();
        getWritableSheet();
    }
    
    /**
     * 方法描述: 导出后处理
     */
    public void afterExport() throws Exception{
        
        try{
            
            if(workbook!=null){
                // jxl puts nothing out until write is called, so cells added earlier are lost if
                // this step is skipped.
                workbook.write();
            }
            
        }catch(Exception e){
            // The write failure is rethrown to the caller, and the finally block still releases
            // the workbook and the stream.
            throw e;
        }finally{
            if(workbook!=null){
                try{
                    // Close failures are only printed, so they cannot replace an exception from
                    // write.
                    workbook.close();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            if(outputStream!=null){
                try{
                    // Closing a ByteArrayOutputStream has no effect, so the bytes written into it
                    // stay readable.
                    outputStream.close();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
    }
}
