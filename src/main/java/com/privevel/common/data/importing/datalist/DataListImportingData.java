/*
 * Puts the DTO's data list into dataMap under an empty key, without the parent's null and empty
 * checks.
 */
package com.privevel.common.data.importing.datalist;

/**
 * data list导入实现
 */
public class DataListImportingData  extends A_DataListImportingData{

	@Override
	public void getDataList() throws Exception {
		dataMap.put("", dto.getData_list());
	}

}
