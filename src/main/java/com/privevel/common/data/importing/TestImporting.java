/*
 * Standalone runner for the same sample import as ImportingDataManager.testPoiImportData, but
 * without a SqlMapClient, commit count, logger type or data start index, so those DTO fields keep
 * their defaults. main prints a marker line before the run and another after it. If the import
 * throws, the second marker is skipped and the stack trace is printed instead.
 */
package com.privevel.common.data.importing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestImporting {

	private static void testPoiImportData() throws Exception{
		ImportingDataDto dto = new ImportingDataDto();
		dto.setCommon_file_path_name("D:\\test\\data\\导入数据.xls");
		dto.setExcel_sheet_name("T00_PMODULE_AUTH");
		dto.setCommon_importing_data_type("excel_poi");
		dto.setCommon_validate_type("simple");
		dto.setCommon_insert_type("sql");
		
		// Only element 0 of this outer list is read by the Excel readers; it holds six maps giving
		// each column's name and length.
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
		
		// The type is set explicitly, so setImportingType leaves it alone and PoiImportingData is
		// chosen.
		ImportingDataManager.importingData(dto);
	}
	
	public static void main(String[] args) {
		try {
			System.out.println("7777");
			testPoiImportData();
			System.out.println("llll");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
