/*
 * Reads a legacy .xls workbook into dataMap the same way as the .xlsx reader. getDataList parses
 * the input stream through a POIFSFileSystem into the workbook field. cycleSheet then selects the
 * sheets, and cycleSheetRow2List collects each as a list of row lists keyed by sheet name. Cell
 * text comes from Poi2003Manager.
 */
package com.privevel.common.data.importing.excel.poi;

import com.privevel.common.data.importing.A_ImportingData;
import com.privevel.common.data.tool.excel.poi.Poi2003Manager;
import com.privevel.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

public abstract class A_PoiImportingData extends A_ImportingData {

	protected HSSFWorkbook workbook = null;
	
	@Override
	public void getDataList() throws Exception {
		try{
			//处理excel文件
			getHSSFWorkbook();
			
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
	protected void getHSSFWorkbook() throws Exception{
		// Reads only from getInputStream; the DTO's file path is not used directly here.
		POIFSFileSystem poifs =new POIFSFileSystem(getInputStream());
		workbook = new HSSFWorkbook(poifs); 
	}
	
	/**
	 * 遍历excel
	 * @throws Exception
	 */
	protected void cycleSheet() throws Exception{
		// A named sheet must exist; otherwise index -1 takes every sheet, and any other index
		// takes only that sheet.
		if(!StringUtils.isEmpty(dto.getExcel_sheet_name())){
			HSSFSheet sheet = workbook.getSheet(dto.getExcel_sheet_name());
			if(sheet == null){
				throw new Exception("Sheet not found: " + dto.getExcel_sheet_name());
			}
			List dataList = cycleSheetRow2List(sheet);
			dataMap.put(sheet.getSheetName(), dataList);
			
		}else{
			if(dto.getExcel_sheet_at() == -1){
				int nums = workbook.getNumberOfSheets();
				for(int i = 0;i < nums;i++){
					HSSFSheet sheet = workbook.getSheetAt(i);
					List dataList = cycleSheetRow2List(sheet);
					dataMap.put(sheet.getSheetName(), dataList);
				}
			}else{
				HSSFSheet sheet = workbook.getSheetAt(dto.getExcel_sheet_at());
				List dataList = cycleSheetRow2List(sheet);
				dataMap.put(sheet.getSheetName(), dataList);
			}
		}
	}
	
	protected List cycleSheetRow2List(HSSFSheet sheet) throws Exception{
		List dataList = new ArrayList();
		int start = dto.getCommon_data_start_index();
		
		// Requires a non-null, non-empty column list, since get(0) fails otherwise.
		List columns = (List)dto.getCommon_columnListOfMap().get(0);
		int colNum = columns.size();
		
		// Reads from start through getLastRowNum inclusive. Missing rows become empty lists here
		// because cycleSheetCell2List needs a non-null row, so entry k stays sheet row start + k.
		for(int i = start; i <= sheet.getLastRowNum(); i++){
			HSSFRow row = sheet.getRow(i);
			
			List rowList = row == null ? new ArrayList() : cycleSheetCell2List(row);
			
			dataList.add(rowList);
		}
		return dataList;
	}
	
	private boolean checkRowContent(HSSFRow row,int columnNum){
		if(row == null) return false;
		
		if(row.getLastCellNum() < columnNum) return false;

		// 判断列数据为空的个数
		int blankNum = 0;
		for(int i = 0; i < row.getLastCellNum();i++){
			HSSFCell cell = row.getCell(i);
			String value = getSheetCellStringValue(cell);
			if(org.apache.commons.lang.StringUtils.isBlank(value))
				blankNum = blankNum + 1;
		}
		if(blankNum >= row.getLastCellNum())
			return false;
		
		return true;
	}
	
	protected List cycleSheetCell2List(HSSFRow row) throws Exception{
		List rowList = new ArrayList();
		
		// Visits each position below getLastCellNum and passes missing cells on as null, so values
		// keep their column positions.
		for(int i = 0; i < row.getLastCellNum();i++){
			HSSFCell cell = row.getCell(i);
			String value = getSheetCellStringValue(cell);
			rowList.add(value);
		}
		
		return rowList;
	}
	
	protected String getSheetCellStringValue(HSSFCell cell){
		return Poi2003Manager.getSheetCellStringValue(cell);
	}
}
