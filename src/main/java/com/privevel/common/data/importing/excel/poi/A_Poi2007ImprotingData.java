/*
 * Reads an .xlsx workbook into dataMap as rows of cell strings, one entry per sheet keyed by sheet
 * name. getDataList loads the shared workbook field first, then cycleSheet picks the sheets.
 * cycleSheetRow2List turns each sheet into a list of row lists through cycleSheetCell2List and
 * getSheetCellStringValue, so the workbook must be loaded before any sheet is read.
 */
package com.privevel.common.data.importing.excel.poi;

import com.privevel.common.data.importing.A_ImportingData;
import com.privevel.common.util.StringUtils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public abstract class A_Poi2007ImprotingData extends A_ImportingData {

	protected XSSFWorkbook workbook = null;
	
	@Override
	public void getDataList() throws Exception {
		try{
			//处理excel文件
			getXSSFWorkbook();
			
			// 遍历excel
			cycleSheet();
			
		}catch(Exception ex){
			
			throw ex;
		}

	}
	
	/**
	 * 获取Excel的Workbook
	 * @throws Exception
	 */
	protected void getXSSFWorkbook() throws Exception{
		// A stream on the DTO takes priority over the file path. The file stream opened here is
		// closed once the workbook is built, even if parsing fails.
		if(dto.getCommon_inputstream() != null){
			workbook = new XSSFWorkbook(getInputStream());
		}else{
			InputStream in = new FileInputStream(dto.getCommon_file_path_name());
			try{
				workbook = new XSSFWorkbook(in);
			}finally{
				in.close();
			}
		}
	}
	
	/**
	 * 遍历excel
	 * @throws Exception
	 */
	protected void cycleSheet() throws Exception{
		// Sheets are chosen in this order: a named sheet, which must exist; otherwise index -1
		// reads every sheet, and any other index reads only that sheet.
		if(!StringUtils.isEmpty(dto.getExcel_sheet_name())){
			XSSFSheet sheet = workbook.getSheet(dto.getExcel_sheet_name());
			if(sheet == null){
				throw new Exception("Sheet not found: " + dto.getExcel_sheet_name());
			}
			List dataList = cycleSheetRow2List(sheet);
			dataMap.put(sheet.getSheetName(), dataList);
			
		}else{
			if(dto.getExcel_sheet_at() == -1){
				int nums = workbook.getNumberOfSheets();
				for(int i = 0;i < nums;i++){
					XSSFSheet sheet = workbook.getSheetAt(i);
					List dataList = cycleSheetRow2List(sheet);
					dataMap.put(sheet.getSheetName(), dataList);
				}
			}else{
				XSSFSheet sheet = workbook.getSheetAt(dto.getExcel_sheet_at());
				List dataList = cycleSheetRow2List(sheet);
				dataMap.put(sheet.getSheetName(), dataList);
			}
		}
	}
	
	protected List cycleSheetRow2List(XSSFSheet sheet) throws Exception{
		List dataList = new ArrayList();
		int start = dto.getCommon_data_start_index();
		
		// The DTO's column list must be non-null and non-empty, otherwise this get(0) fails before
		// any row is read.
		List columns = (List)dto.getCommon_columnListOfMap().get(0);
		int colNum = columns.size();
		
		// Rows are zero-based and the upper bound is inclusive: with start 2 and last row 5, rows
		// 2 to 5 give four entries. A missing row still adds an empty list, so entry k is sheet
		// row start + k.
		for(int i = start; i <= sheet.getLastRowNum(); i++){
			XSSFRow row = sheet.getRow(i);
			
			List rowList = cycleSheetCell2List(row);
			
			dataList.add(rowList);
		}
		return dataList;
	}
	
	private boolean checkRowContent(XSSFRow row,int columnNum){
		if(row == null) return false;
		if(row.getLastCellNum() < columnNum) return false;

		// 判断列数据为空的个数
		int blankNum = 0;
		for(int i = 0; i < row.getLastCellNum();i++){
			XSSFCell cell = row.getCell(i);
			String value = getSheetCellStringValue(cell);
			if(org.apache.commons.lang.StringUtils.isBlank(value))
				blankNum = blankNum + 1;
		}
		if(blankNum >= row.getLastCellNum())
			return false;
		
		return true;
	}
	
	protected List cycleSheetCell2List(XSSFRow row) throws Exception{
		List rowList = new ArrayList();
		if(row == null) return rowList;
		
		// getLastCellNum is one past the last cell index, so every position is visited. Missing
		// cells give empty strings, which keeps values aligned with their column positions, though
		// row lengths can differ.
		for(int i = 0; i < row.getLastCellNum();i++){
			XSSFCell cell = row.getCell(i);
			String value = getSheetCellStringValue(cell);
			rowList.add(value);
		}
		
		return rowList;
	}

	/**
	 * Blank and null cells give "" and strings give their text. Numbers give a plain decimal with
	 * trailing zeros removed: 3.0 gives "3" and 1.0E10 gives "10000000000". Booleans give "true"
	 * or "false", and formulas give the formula text rather than the computed result. Any other
	 * type stays empty.
	 */
	protected String getSheetCellStringValue(XSSFCell cell){
		String cellValue = "";
		// 未定义的单元格按空值处理
		if(cell == null){
			return cellValue;
		}
		if(XSSFCell.CELL_TYPE_BLANK == cell.getCellType()){
			cellValue = "";
			
		}else if(XSSFCell.CELL_TYPE_STRING == cell.getCellType()){
			cellValue = cell.getStringCellValue();
			
		}else if(cell.getCellType() == XSSFCell.CELL_TYPE_NUMERIC){
			// 整数值去掉小数部分（不用科学计数法）
			cellValue = BigDecimal.valueOf(cell.getNumericCellValue()).stripTrailingZeros().toPlainString();
			
		}else if(XSSFCell.CELL_TYPE_BOOLEAN== cell.getCellType()){
			cellValue =String.valueOf(cell.getBooleanCellValue());
			
		}else if(XSSFCell.CELL_TYPE_FORMULA== cell.getCellType()){
			cellValue = cell.getCellFormula();
			
		}
		
		return cellValue;
	}
}
