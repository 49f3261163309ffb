/*
 * Chooses and runs an importer for an ImportingDataDto. importingData resolves the import type,
 * gets the matching A_ImportingData subclass from getImportObject and hands it the DTO. When the
 * DTO names no type, setImportingType fills it in from the table SQL or the data list, so callers
 * may leave it blank for those two sources. File-based imports need the type set, and
 * getImportingTypeByFileType can derive it from a file extension. testPoiImportData and main run a
 * sample Excel import with a six-column layout.
 */
package com.privevel.common.data.importing;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.privevel.common.data.importing.datalist.DataListImportingData;
import com.privevel.common.data.importing.excel.poi.Poi2007ImportingData;
import com.privevel.common.data.importing.excel.poi.PoiImportingData;
import com.privevel.common.data.importing.table.TalbeSqlImportingData;
import com.privevel.common.data.importing.txt.TxtImportingData;
import com.privevel.common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImportingDataManager {
	
	public static void importingData(ImportingDataDto dto) throws Exception{
		A_ImportingData obj = getImportObject(dto);
		
		setImportingType(dto);
		obj.importingData(dto);
	}
	
	/**
	 * Resolves the type first, then matches it case-insensitively against the five known import
	 * types. Any other value throws an exception naming that value, including a type still unset
	 * after resolution, so a null is never returned.
	 */
	public static A_ImportingData getImportObject(ImportingDataDto dto) throws Exception{
		A_ImportingData obj = null;
		setImportingType(dto);
		if(ConstantImporting.IMPORTING_TYPE_EXCEL_POI
				.equalsIgnoreCase(
						dto.getCommon_importing_data_type())
				){
			obj = new PoiImportingData();
			
		}else if(ConstantImporting.IMPORTING_TYPE_EXCEL_POI_2007.equalsIgnoreCase(dto.getCommon_importing_data_type())){
			obj = new Poi2007ImportingData();
			
		}else if(ConstantImporting.IMPORTING_TYPE_TXT.equalsIgnoreCase(dto.getCommon_importing_data_type())){
			obj = new TxtImportingData();
			
		}else if(ConstantImporting.IMPORTING_TYPE_TABLE_SQL
				.equalsIgnoreCase(dto.getCommon_importing_data_type())
				){
			obj = new TalbeSqlImportingData();
			
		}else if(ConstantImporting.IMPORTING_TYPE_DATA_LIST
				.equalsIgnoreCase(dto.getCommon_importing_data_type())
				){
			obj = new DataListImportingData();
			
		}else{
			throw new Exception(
					new StringBuilder("未知的数据导入方式[")
			          .append(dto.getCommon_importing_data_type()).append("]！").toString());
		}
		
		return obj;
	}
	
	/**
	 * 获取通过文件类型推断的导入方式，如xls,xlsx,txt
	 * @param fileType
	 * @return
	 */
	public static String  getImportingTypeByFileType(String fileType){
		// Takes the text after the last dot, so a full path or name works: "report.v2.xls "
		// becomes "xls ", then "xls" after trimming, and is compared case-insensitively with the
		// three file-type constants. A name with no dot is compared whole, null is treated as an
		// empty name, and an unmatched extension leaves the result null.
		String importingType = null;
		if(fileType == null) fileType = "";
		if(fileType.lastIndexOf(".") > -1){
			fileType = fileType.substring(fileType.lastIndexOf(".")+1);
		}
		fileType = fileType.trim();
		if(ConstantImporting.FILE_TYPE_EXCEL_2003.equalsIgnoreCase(fileType)){
			importingType = ConstantImporting.IMPORTING_TYPE_EXCEL_POI;
			
		}else if(ConstantImporting.FILE_TYPE_EXCEL_2007.equalsIgnoreCase(fileType)){
			importingType = ConstantImporting.IMPORTING_TYPE_EXCEL_POI_2007;
			
		}else if(ConstantImporting.FILE_TYPE_TXT.equalsIgnoreCase(fileType)){
			importingType = ConstantImporting.IMPORTING_TYPE_TXT;
			
		}
		return importingType;
	}
	
	/**
	 * An explicit type is left untouched. Otherwise a non-empty table SQL wins over a data list,
	 * and with neither present the type stays unset, which makes getImportObject throw.
	 */
	private static void setImportingType(ImportingDataDto dto){
		if(!StringUtils.isEmpty(dto.getCommon_importing_data_type())){
			return;
		}
		
		if(!StringUtils.isEmpty(dto.getTable_sql())){
			dto.setCommon_importing_data_type(ConstantImporting.IMPORTING_TYPE_TABLE_SQL);
		}else if(dto.getData_list() != null){
			dto.setCommon_importing_data_type(ConstantImporting.IMPORTING_TYPE_DATA_LIST);
		}
	}
	
	/**
	 * Builds a DTO for one sheet of a legacy-format Excel file at a fixed local path, using the
	 * given SqlMapClient, and runs it through importingData.
	 */
	public static void testPoiImportData(SqlMapClient sqlMap) throws Exception{
		ImportingDataDto dto = new ImportingDataDto();
		dto.setCommon_file_path_name("D:\\test\\data\\导入数据.xls");
		dto.setExcel_sheet_name("T00_PMODULE_AUTH");
		dto.setCommon_sql_map(sqlMap);
		dto.setCommon_commit_count(8);
		dto.setCommon_importing_data_type("excel_poi");
		dto.setCommon_validate_type("simple");
		dto.setCommon_insert_type("sql");
		dto.setCommon_logger_type("logger");
		
	    // 数据从索引为2的行开始
		dto.setCommon_data_start_index(2);
		
		// The column layout is a list of lists: the Excel readers take only element 0, a list of
		// maps that each give COLUMN_NAME and COLUMN_LENGTH for one column, six columns here.
		List columnListOfMap = new ArrayList();
		List authColumnList = new ArrayList();
		
		Map authColumnMap1 = new HashMap();
		authColumnMap1.put("COLUMN_NAME", "MODULEKEY");
		authColumnMap1.put("COLUMN_LENGTH", "10");
		authColumnList.add(authColumnMap1);
		
		Map authColumnMap2 = new HashMap();
		authColumnMap2.put("COLUMN_NAME", "PAGEKEY");
		authColumnMap2.put("COLUMN_LENGTH", "12");
		authColumnList.add(authColumnMap2);
		
		Map authColumnMap3 = new HashMap();
		authColumnMap3.put("COLUMN_NAME", "CREATEDATE");
		authColumnMap3.put("COLUMN_LENGTH", "19");
		authColumnList.add(authColumnMap3);
		
		Map authColumnMap4 = new HashMap();
		authColumnMap4.put("COLUMN_NAME", "CREATOR");
		authColumnMap4.put("COLUMN_LENGTH", "32");
		authColumnList.add(authColumnMap4);
		
		Map authColumnMap5 = new HashMap();
		authColumnMap5.put("COLUMN_NAME", "MODIFYDATE");
		authColumnMap5.put("COLUMN_LENGTH", "19");
		authColumnList.add(authColumnMap5);
		
		Map authColumnMap6 = new HashMap();
		authColumnMap6.put("COLUMN_NAME", "MODIFIER");
		authColumnMap6.put("COLUMN_LENGTH", "32");
		authColumnList.add(authColumnMap6);
		
		columnListOfMap.add(authColumnList);
		dto.setCommon_columnListOfMap(columnListOfMap);
		
		dto.setExcel_sheetname_as_tablename(true);
		
		ImportingDataManager.importingData(dto);
		
	}
	
	public static void main(String[] args) {
		try {
			testPoiImportData(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
