/*
 * Base for list-based imports; its getDataList only validates the DTO's data list.
 */
package com.privevel.common.data.importing.datalist;

import com.privevel.common.data.importing.A_ImportingData;

/**
 * data list导入的抽象实现
 */
public abstract class A_DataListImportingData extends A_ImportingData{

	/**
	 * data_list数据判断
	 */
	@Override
	public void getDataList() throws Exception {
		// A null list and an empty list both fail, each with an empty message.
		if(dto.getData_list() == null)
			throw new Exception("");
		
		if(dto.getData_list().size() < 1)
			throw new Exception("");
	}

}
