/*
 * Concrete .xls importer that reads data exactly as its base class does.
 */
package com.privevel.common.data.importing.excel.poi;

public class PoiImportingData extends A_PoiImportingData{

	@Override
	public void getDataList() throws Exception {
		super.getDataList();
	}

}
