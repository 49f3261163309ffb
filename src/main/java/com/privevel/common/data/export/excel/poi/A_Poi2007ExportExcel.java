/*
 * Builds an .xlsx sheet in memory with Apache POI's XSSFWorkbook. beforeExport creates the
 * workbook and a named sheet, and subclasses create rows and cells through getXSSFRow and
 * getXSSFCell. afterExport serialises the whole workbook once, either to the dto's file path or,
 * when that path is empty, into a new ByteArrayOutputStream. Then it closes whatever it opened.
 * Unlike the jxl variant, the destination is chosen only in afterExport, so nothing reaches it
 * before that call.
 */
package com.privevel.common.data.export.excel.poi;

import com.privevel.common.data.export.excel.A_ExportExcel;
import com.privevel.common.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;

import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Title: A_Poi2007ExportExcel.java
 * Description: 
 * poi的excel的Execl2007导出工具的抽象类
 */
public abstract class A_Poi2007ExportExcel extends A_ExportExcel{
    
    /**
     * Zero-based index of the next row to create, advanced by subclasses after each row.
     */
    protected int row = 0;
    protected XSSFWorkbook workbook = null;
    protected XSSFSheet sheet = null;
    
    /**
     * 方法描述: 获取XSSFWorkbook
     *           在获取数据前获取即可
     */
    protected void getXSSFWorkbook() throws Exception{
        workbook = new XSSFWorkbook();
    }
    
    /**
     * 方法描述: 获取Sheet
     *           在获取数据前获取即可
     */
    protected void getXSSFSheet() throws Exception{
        // Only the sheet name comes from the dto; POI appends the sheet after any that already
        // exist.
        sheet = workbook.createSheet(dto.getExcel_sheet_name());
    }
    
    /**
     * 方法描述: 获取行
     */
    protected XSSFRow getXSSFRow(int rownum) throws Exception{
        // XSSF createRow replaces any row already at that index, so each index should be requested
        // once, with the whole row filled through the returned object.
        return sheet.createRow(rownum);
    }
    
    /**
     * 方法描述: 获取单元格
     */
    protected XSSFCell getXSSFCell(XSSFRow row,int columnnum){
        // Creating a cell at an existing column likewise replaces that cell.
        return row.createCell(columnnum);
    }
    
    /**
     * 方法描述: 导出前处理
     *              获取XSSFWorkbook
     *              获取Sheet
     */
    public void beforeExport() throws Exception{
        getXSSFWorkbook();
        getXSSFSheet();
    }
    
    /**
     * 方法描述: 导出后处理
     */
    public void afterExport() throws Exception{
        FileOutputStream output=null;
        try{
            
            // An empty path selects in-memory output, stored in the inherited stream field.
            if(StringUtils.isEmpty(dto.getCommon_file_path_name())){
                outputStream = new ByteArrayOutputStream();
                workbook.write(outputStream);
            }else{
                output=new FileOutputStream(dto.getCommon_file_path_name());
                workbook.write(output);
            }
        }catch(Exception e){
            // Rethrown after the finally block closes both streams, so the caller sees the write
            // failure.
            throw e;
        }finally{
            // Closing the byte stream has no effect on its contents, which stay readable.
            if(outputStream!=null){
                try{
                    outputStream.close();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            // The file stream is null when the in-memory branch was taken, or when opening the
            // file failed.
            if(output!=null){
                try{
                    output.close();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
    }
}
