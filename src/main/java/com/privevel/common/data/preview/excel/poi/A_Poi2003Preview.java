/*
 * Loads a legacy binary Excel workbook into the shared workbook field, selects one sheet and turns
 * its rows into string lists through Poi2003Manager, all driven by settings in dto. getWorkBook
 * must run before getSheet, because getSheet reads the workbook field directly.
 */
package com.privevel.common.data.preview.excel.poi;

import com.privevel.common.data.preview.A_Preview;
import com.privevel.common.data.tool.excel.poi.Poi2003Manager;
import com.privevel.common.util.StringUtils;

import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * 预览excel 基类，重写文件读取流程
 * 参照A_Preview类中各个成员变量的定义，重写时必须对各个成员变量赋值
 */
public abstract class A_Poi2003Preview extends A_Preview{
	// excel Workbook 数据文件
	protected HSSFWorkbook workbook = null;
	
	/**
	 * 获取workBook 对象：文件读取流或可以直接转成文件读取流
	 */
	protected void getWorkBook() throws Exception {
		// A stream takes priority over a file path when both are set; with neither, loading fails.
		if (this.dto.getInputStream()!=null) {
			// 通过流直接转换为workBook 对象
			workbook = Poi2003Manager.getHSSFWorkbook(this.dto.getInputStream());
		}else if (!StringUtils.isEmpty(this.dto.getFilePath())) {
			// 通过默认的路径加载workBook 对象
			workbook = Poi2003Manager.getHSSFWorkbook(this.dto.getFilePath());
		} else {
			throw new Exception("未获取excel数据文件！");
		}
		
	}
	
	/**
	 * 获取文件中sheet对象
	 * WorkBook对象
	 */
	protected HSSFSheet getSheet(){
		HSSFSheet sheet = null;
		
		// 先获取  指定的sheetName对象
		if (!StringUtils.isEmpty(this.dto.getSheetName())) {
			// A sheet name takes priority over the index; an unknown name yields null, which
			// cycleSheetRow2List turns into an exception naming the sheet.
			sheet = workbook.getSheet(dto.getSheetName());
		} else {
			// 未制定sheetName时，通过传入的sheetIndex顺序加载sheet 对象 
			if(this.dto.getSheetAt() < 0)
				dto.setSheetAt(0);
			// A negative index is written back to dto as 0, so later reads of getSheetAt see the
			// corrected value.
			sheet = workbook.getSheetAt(dto.getSheetAt());
		}
		
		return sheet;
	}
	
	/**
	 * 将Sheet中的行循环转成List，
	 */
	protected List<List<String>> cycleSheetRow2List(HSSFSheet sheet) throws Exception{
		if(sheet == null) throw new Exception("Sheet not found: " + dto.getSheetName());
		return Poi2003Manager.cycleSheetRow2List(sheet, dto.getTitle_index(),dto.getPreviewCount());
	}
}
