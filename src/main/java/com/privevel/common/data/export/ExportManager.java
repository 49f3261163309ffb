/*
 * Chooses an exporter from the DTO's export type and runs it. export is the entry point;
 * getExportObject maps the type string to a new SimpleJxlExportExcel or SimplePoi2007ExportExcel
 * and throws for anything else. sample1 and sample2 show how to fill the DTO for plain-list heads
 * and for column-map heads. main only runs testPoi, which builds a workbook in memory.
 */
package com.privevel.common.data.export;

import com.privevel.common.data.export.excel.jxl.SimpleJxlExportExcel;
import com.privevel.common.data.export.excel.poi.SimplePoi2007ExportExcel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ExportManager {
	/**
	 * 导出入口方法
	 */
	public static void export(ExportDto dto)throws Exception{
		
		// An unknown type throws here, before any file work starts.
		A_Export obj = getExportObject(dto);
		obj.export(dto);
	}
	
	/**
	 * 根据导出类型返回处理对象
	 */
	public static A_Export getExportObject(ExportDto dto)throws Exception{
		
		A_Export obj = null;
		// The constant is the receiver, so a null type just gives false and falls through to the
		// exception; case is ignored, so "EXCEL_JXL_SIMPLE" also matches.
		if(ConstantExport.EXPORT_TYPE_EXCEL_JXL_SIMPLE.equalsIgnoreCase(
				dto.getCommon_export_type())){
			
			// A new instance for each call keeps the dto and outputStream state of one export
			// apart from the next.
			obj = new SimpleJxlExportExcel();
			
		}else if(ConstantExport.EXPORT_TYPE_EXCEL_POI_SIMPLE_2007.equalsIgnoreCase(
				dto.getCommon_export_type())){
			
			obj = new SimplePoi2007ExportExcel();
			
		}else{
			
			// The message asks the caller to specify an export type.
			throw new Exception("导出类型未知，请指定导出类型！");
		}
		return obj;
	}
	
	
	/**
	 * Uses "dto" sources for head, data and tail: five header strings, two rows of five values
	 * each, and a five-item tail, so every section has the same width.
	 */
	public static void sample1()throws Exception{
		ExportDto dto = new ExportDto();
		dto.setCommon_export_type(ConstantExport.EXPORT_TYPE_EXCEL_JXL_SIMPLE);
		// Giving the full name directly means initParameter does not build it from path and name.
		dto.setCommon_file_path_name("D:\\test\\data\\export.xls");
		dto.setExcel_sheet_name("export520");
		dto.setExcel_sheet_at(0);
		
		dto.setCommon_head_type(ConstantExport.HEAD_FROM_DTO);
		dto.setCommon_data_type(ConstantExport.DATA_FROM_DTO);
		dto.setCommon_tail_type(ConstantExport.TAIL_FROM_DTO);
		
		// 准备头部数据集
		List headList = new ArrayList();
		headList.add("昨天");
		headList.add("今天");
		headList.add("明天");
		headList.add("后天");
		headList.add("未来");
		dto.setCommon_head_list(headList);
		
		// 准备数据
		List dataList = new ArrayList();
		
		List rowList = new ArrayList();
		rowList.add("1");
		rowList.add("2");
		rowList.add("3");
		rowList.add("4");
		rowList.add("5");
		dataList.add(rowList);
		
		List rowList2 = new ArrayList();
		rowList2.add("11");
		rowList2.add("22");
		rowList2.add("33");
		rowList2.add("44");
		rowList2.add("55");
		dataList.add(rowList2);

		dto.setCommon_data_list(dataList);
		
		// 准备尾部数据
		List tailList = new ArrayList();
		tailList.add("haha");
		tailList.add("gg");
		tailList.add("rrr");
		tailList.add("hh");
		tailList.add("www");
		dto.setCommon_tail_list(tailList);
		
		
		// 导出
		A_Export export = getExportObject(dto);
		export.export(dto);
		
		
		
		System.out.println("getExportFilePathAndName:"+export.getExportFilePathAndName());
		
	}
		
	/**
	 * The head comes from column maps that carry only COLUMN_COMMENT; data and tail are null, so
	 * DataManager and TailManager receive null lists.
	 */
	public static void sample2()throws Exception{
		ExportDto dto = new ExportDto();
		dto.setCommon_export_type(ConstantExport.EXPORT_TYPE_EXCEL_JXL_SIMPLE);
		dto.setCommon_file_path_name("D:\\test\\data\\export.xls");
		dto.setExcel_sheet_name("export520");
		dto.setExcel_sheet_at(0);
		
		dto.setCommon_head_type(ConstantExport.HEAD_FROM_COLUMN_MAP);
		dto.setCommon_data_type(ConstantExport.DATA_FROM_DTO);
		dto.setCommon_tail_type(ConstantExport.TAIL_FROM_DTO);
		
		// 准备头部数据集
		List headList = new ArrayList();
		
		Map map = new HashMap();
		map.put(ConstantExport.COLUMN_COMMENT, "昨天2昨天");
		headList.add(map);
		
		Map map2 = new HashMap();
		map2.put(ConstantExport.COLUMN_COMMENT, "今天2今天");
		headList.add(map2);
		
		Map map3 = new HashMap();
		map3.put(ConstantExport.COLUMN_COMMENT, "明天2明天");
		headList.add(map3);
		
		Map map4 = new HashMap();
		map4.put(ConstantExport.COLUMN_COMMENT, "后天2后天");
		headList.add(map4);
		
		Map map5 = new HashMap();
		map5.put(ConstantExport.COLUMN_COMMENT, "未来2未来");
		headList.add(map5);
		
		dto.setCommon_head_list(headList);
		
		dto.setCommon_data_list(null);
		dto.setCommon_tail_list(null);
		
		// 导出
		A_Export export = getExportObject(dto);
		export.export(dto);
		
		
		
		System.out.println("getExportFilePathAndName:"+export.getExportFilePathAndName());
		
	}
	
	
	
	/**
	 * Creates an XSSFWorkbook with one sheet and writes nothing, so it only shows that the POI
	 * classes load.
	 */
	public static void testPoi(){
		System.out.println("ddd");

		XSSFWorkbook workbook = new XSSFWorkbook();
		String sheetName = "ddd";
		workbook.createSheet(sheetName);
		
		System.out.println("kkk");
	}
	
	
	
	/**
	 * Neither sample runs from here; only testPoi is called, and any exception is printed.
	 */
	public static void main(String[] args) {
		
		try {
			System.out.println("start......");
			
			testPoi();
			
			System.out.println("end......");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
