/*
 * Loads all source-table rows as lists of strings and puts them in dataMap under an empty key.
 */
package com.privevel.common.data.importing.table;

public class TalbeSqlImportingData extends A_TableImportingData {
	public void getDataList() throws Exception {
		dataMap.put("", setListOfMap2ListOfList(getDataListFromTable()));
	}
}
