package com.privevel.common.data.export;

public class ConstantExport {

	// 当导出Excel时，用于通过此值找到相应的类来导出
	
	// 导出简单的excel文件 支持Excel 2003
	public static final String EXPORT_TYPE_EXCEL_JXL_SIMPLE = "excel_jxl_simple";
	
	// 导出简单的Excel文件 支持 Excel 2007
	public static final String EXPORT_TYPE_EXCEL_POI_SIMPLE_2007 = "excel_poi_simple_2007";
	
	// 数据来源于结构为List<List<Object>> 的DTO
	public static final String DATA_FROM_DTO = "dto";
	
	// 头部来源于系统结构为List<Object> 的DTO
	public static final String HEAD_FROM_DTO = "dto";
	
	// 头部来源于列定义的Map List<Map<String,String>>
	public static final String HEAD_FROM_COLUMN_MAP = "column_map";
	
	// 尾部来源于DTO List<Object>
	public static final String TAIL_FROM_DTO = "dto";
	
	// 列名称 display
	public static final String COLUMN_NAME = "COLUMN_NAME";
	// 列注释 detail
	public static final String COLUMN_COMMENT = "COLUMN_COMMENT";
	// 值 value
	public static final String COLUMN_VALUE = "COLUMN_VALUE";
	// 值类型
	public static final String COLUMN_TYPE = "COLUMN_TYPE";
	// 值长度
	public static final String COLUMN_LENGTH = "COLUMN_LENGTH";
	
	
}
