/*
 * Opens legacy binary Excel workbooks from a path or a stream and converts sheet rows into lists
 * of strings. Each row goes through cycleSheetCell2List, which asks getSheetCellStringValue for
 * every cell, so all date and number formatting happens in that one method. Rows absent from the
 * sheet are skipped, so list positions stop matching sheet row numbers after a gap.
 */
package com.privevel.common.data.tool.excel.poi;

import com.privevel.common.util.DateUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

/**
 * Poi excel2003 版本处理工具
 */
public class Poi2003Manager {
	
	/**
	 * 加载类型为biff8的workbook文件对象，制定路径
	 * @param filePath：excel文件的名称
	 * @return workbook：excel对应的workbook对象
	 * @throws Exception
	 */
	public static HSSFWorkbook getHSSFWorkbook(String filePath) throws Exception{
		// Opens the file and hands the stream to the stream overload; a missing file fails here.
		InputStream inputStream = new FileInputStream (new File (filePath));
		return getHSSFWorkbook(inputStream);
	}
	
	/**
	 * 加载类型为biff8的workbook文件对象，根据文件输入流
	 * @param inputStream：excel文件输入流
	 * @return workbook：excel对应的workbook对象
	 * @throws Exception
	 */
	public static HSSFWorkbook getHSSFWorkbook(InputStream inputStream) throws Exception{ 
		// excel 数据流 
		POIFSFileSystem poifs = new POIFSFileSystem(inputStream); 
		// 加载workbook 获取biff8 (2003) 版本的workbook对象
		return new HSSFWorkbook(poifs);
	}
	
	/**
	 * 获取workBook中的sheet
	 * @param workbook：初始化的workbook对象
	 * @param sheetName：制定的sheetName名称
	 * @return sheet：workbook对象中包含的sheet对象（单sheet）
	 */
	public static HSSFSheet getSheet(HSSFWorkbook workbook,String sheetName){
		// Returns null when no sheet has that name.
		return workbook.getSheet(sheetName);
		
	}
	
	/**
	 * 获取workBook中的sheet
	 * @param workbook：初始化的workbook对象
	 * @param sheetAt：制定的workbook中的sheet对象的序号
	 * @return sheet：workbook对象中包含的sheet对象（单sheet）
	 */
	public static HSSFSheet getSheet(HSSFWorkbook workbook,int sheetAt){
		return workbook.getSheetAt(sheetAt);
	}
	
	/**
	 * 获取workbook中制定的所有sheet
	 * @param workbook：包含sheet对象的workbook
	 * @return sheetList：所有sheet组成的列表
	 */
	public List<HSSFSheet> getSheetsList(HSSFWorkbook workbook){
		// sheet对象的list列表
		List<HSSFSheet> sheetsList = new ArrayList<HSSFSheet>();
		// 获取sheet总数
		int nums = workbook.getNumberOfSheets();
		// 将所有的sheet追加到列表中
		for (int i = 0; i < nums; i++) {
			HSSFSheet sheet = workbook.getSheetAt(i);
			sheetsList.add(sheet);
		}
		return sheetsList;
	}
	
	/**
	 * 将sheet中指定的行数据，循环取出放入列表
	 * @param sheet 制定的sheet对象
	 * @param start：开始行
	 * @return 返回指定sheet对象中所有行的List对象
	 * @throws Exception
	 */
	public static List<List<String>> cycleSheetRow2List(HSSFSheet sheet,int start) throws Exception{
		// 返回的列表对象
		List<List<String>> dataList = new ArrayList<List<String>>();
		// Negative start is clamped to 0; getLastRowNum is the zero-based index of the last row,
		// so the loop includes it.
		if(start<0)
			start = 0;
		// sheet的行对象(HSSFRow) 循环，并将sheet转换成List<List>
		for (int i = start; i <= sheet.getLastRowNum(); i++) {
			HSSFRow row = sheet.getRow(i);
			if(row!=null){
				// 循环Row中的Cell，转成List<String>
				List<String> rowList = cycleSheetCell2List(row);
				dataList.add(rowList);
			}
		}
		return dataList;
	}
	
	/**
	 * 将sheet中指定的行数据，循环取出放入列表
	 * @param sheet 制定的sheet对象
	 * @param start：开始行
	 * @param count：指定的预览行
	 * @return 返回指定sheet对象中所有行的List对象
	 * @throws Exception
	 */
	public static List<List<String>> cycleSheetRow2List(HSSFSheet sheet,int start,int count) throws Exception{
		// 返回的列表对象
		List<List<String>> dataList = new ArrayList<List<String>>();
		if(start<0)
			start = 0;
		// The end is inclusive, so start 2 with count 5 reads rows 2 through 7, up to six rows; it
		// is clipped to the last row, and a start past that reads nothing.
		int end = start+count;
		if(end>sheet.getLastRowNum())
			end = sheet.getLastRowNum();
		// sheet的行对象(HSSFRow) 循环，并将sheet转换成List<List>
		for (int i = start; i <= end; i++) {
			HSSFRow row = sheet.getRow(i);
			if(row!=null){
				// 循环Row中的Cell，转成List<String>
				List<String> rowList = cycleSheetCell2List(row);
				dataList.add(rowList);
			}
		}
		return dataList;
	}
	
	/**
	 * 将sheet中的cell按row循环，转换成list列表
	 * @return list<String>
	 * @throws Exception
	 */
	public static List<String> cycleSheetCell2List(HSSFRow row) throws Exception{
		// 返回的列表对象
		List<String> rowList = new ArrayList<String>();
		
		// 循环行中的单元格
		for (int i = 0; i < row.getLastCellNum(); i++) {
			// 获取指定row中的cell对象
			HSSFCell cell = row.getCell(i);
			// 设置单元格值
			String value = getSheetCellStringValue(cell);
			// Null and blank cells still add "" so each value keeps its column index;
			// getLastCellNum is one past the last cell, so cells at 0 and 3 give four entries.
			rowList.add(value);
		}
		return rowList;
	}
	
	/**
	 * 获取单元格的String类型值，
	 * @param cell 读取excel后取得的单元格对象类型
	 * @return 单元格的字符串值
	 */
	public static String getSheetCellStringValue(HSSFCell cell){
		// Types not matched below, including formulas with a non-numeric cached result, leave the
		// value as "".
		String cellValue = "";
		if (null == cell){
			cellValue = "";
		} else if (HSSFCell.CELL_TYPE_BLANK == cell.getCellType()) {
			// 空值
			cellValue = "";
		} else if (HSSFCell.CELL_TYPE_STRING == cell.getCellType()) {
			// 字符串
			cellValue = cell.getStringCellValue();
		} else if (HSSFCell.CELL_TYPE_NUMERIC == cell.getCellType()) {
			// Date detection uses the cell style, first POI's check and then a keyword search in
			// the format string, so a number styled as a date is rendered by
			// DateUtils.dateToStringShort.
			if (ExcelDataUtil.isCellDateFormatted(cell)){
				// 设置为日期类型,把读取的字符串转换成Date
				cellValue = DateUtils.dateToStringShort(cell.getDateCellValue());
			} else {
				// 数值按整数格式化，不保留小数
				DecimalFormat df = new DecimalFormat("#");
				// The "#" pattern drops the fraction with DecimalFormat's default half-even
				// rounding: 3.7 becomes "4" and 2.5 becomes "2".
				cellValue = df.format(cell.getNumericCellValue());
			}
		} else if (HSSFCell.CELL_TYPE_BOOLEAN == cell.getCellType()) {
			// boolean
			cellValue = String.valueOf(cell.getBooleanCellValue());
		} else if (HSSFCell.CELL_TYPE_FORMULA == cell.getCellType()
				&& HSSFCell.CELL_TYPE_NUMERIC == cell.getCachedFormulaResultType()) {
			// 公式（数值结果）
			if (ExcelDataUtil.isCellDateFormatted(cell)){
				cellValue = DateUtils.dateToStringShort(cell.getDateCellValue());
			} else {
				// Math.rint also rounds halves to even before the cast to int: 7.5 gives "8", and
				// values beyond the int range are capped at Integer.MAX_VALUE or MIN_VALUE.
				cellValue = String.valueOf((int)Math.rint(cell.getNumericCellValue()));
			}
		}
		return cellValue;
	}
}
