/*
 * Parameters for one export. The export type picks the exporter in ExportManager, then come the
 * target file, the head, data and tail lists with type strings telling each manager how to read
 * them, and the Excel sheet name and index. A_Export changes the object in place: it fills
 * common_file_path_name when empty and replaces the three lists with the managers' output.
 */
package com.privevel.common.data.export;

import java.util.List;

public class ExportDto {
	
	// 通用的定义
	private String common_export_type = null;
	
	private String common_file_path = null; // 物理文件路径
	private String common_file_name = null; // 物理文件名称
	
	/**
	 * When already set, it takes priority and common_file_path and common_file_name are not used.
	 */
	private String common_file_path_name = null; // 完整的文件名称，包含物理文件路径和名称
	
	/**
	 * After export this holds HeadManager's converted list rather than the caller's input.
	 */
	private List common_head_list = null; // 头部定义
	/**
	 * Per ConstantExport, rows given as a list of lists when the data type is "dto".
	 */
	private List common_data_list = null; // 数据主体定义
	/**
	 * Replaced by TailManager's result during export.
	 */
	private List common_tail_list = null; // 尾部定义 
	
	// 头部 数据源类型 ，如汇总列与明细列的定义 来源于 dto 列属性+定义的Map内容
	private String common_head_type = null;
	// 数据主体来源
	private String common_data_type = null;
	// 尾部来源
	private String common_tail_type = null;
	
	// EXCEL导出标题
	// 只有导出EXCEL时，采用此值
	private String excel_sheet_name = null;
	
	// Excel sheet表格的索引
	private int excel_sheet_at = 0;
	
	
	public String getCommon_export_type() {
		return common_export_type;
	}

	public void setCommon_export_type(String commonExportType) {
		common_export_type = commonExportType;
	}

	public int getExcel_sheet_at() {
		return excel_sheet_at;
	}

	public void setExcel_sheet_at(int excelSheetAt) {
		excel_sheet_at = excelSheetAt;
	}

	public String getCommon_head_type() {
		return common_head_type;
	}

	public void setCommon_head_type(String commonHeadType) {
		common_head_type = commonHeadType;
	}

	public String getCommon_data_type() {
		return common_data_type;
	}

	public void setCommon_data_type(String commonDataType) {
		common_data_type = commonDataType;
	}

	public String getCommon_tail_type() {
		return common_tail_type;
	}

	public void setCommon_tail_type(String commonTailType) {
		common_tail_type = commonTailType;
	}

	public String getCommon_file_path() {
		return common_file_path;
	}

	public void setCommon_file_path(String commonFilePath) {
		common_file_path = commonFilePath;
	}

	public String getCommon_file_name() {
		return common_file_name;
	}

	public void setCommon_file_name(String commonFileName) {
		common_file_name = commonFileName;
	}

	public String getCommon_file_path_name() {
		return common_file_path_name;
	}

	public void setCommon_file_path_name(String commonFilePathName) {
		common_file_path_name = commonFilePathName;
	}

	public List getCommon_head_list() {
		return common_head_list;
	}

	public void setCommon_head_list(List commonHeadList) {
		common_head_list = commonHeadList;
	}

	public List getCommon_data_list() {
		return common_data_list;
	}

	public void setCommon_data_list(List commonDataList) {
		common_data_list = commonDataList;
	}

	public List getCommon_tail_list() {
		return common_tail_list;
	}

	public void setCommon_tail_list(List commonTailList) {
		common_tail_list = commonTailList;
	}

	public String getExcel_sheet_name() {
		return excel_sheet_name;
	}

	public void setExcel_sheet_name(String excelSheetName) {
		excel_sheet_name = excelSheetName;
	}
	
}
