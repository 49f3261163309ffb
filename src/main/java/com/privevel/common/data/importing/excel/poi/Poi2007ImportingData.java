/*
 * Concrete .xlsx importer that reads data exactly as its base class does.
 */
package com.privevel.common.data.importing.excel.poi;

public class Poi2007ImportingData extends A_Poi2007ImprotingData {
	
	@Override
	public void getDataList() throws Exception {
		super.getDataList();
	}

}
