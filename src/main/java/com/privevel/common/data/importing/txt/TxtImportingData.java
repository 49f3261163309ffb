/*
 * Turns a delimited text file into rows of fields. It requires a separator, reads lines from the
 * start index, skips empty lines, splits the rest and stores all rows in dataMap as one list.
 */
package com.privevel.common.data.importing.txt;

import com.privevel.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>类名称：TxtImportingData</p>
 * <p>类描述：文本记录数据导入</p>
 */
public class TxtImportingData extends A_TxtImportingData {

	@Override
	public void getDataList() throws Exception {
		
		// Fails before any reading when no separator is set, so nothing is put in dataMap.
		if(StringUtils.isEmpty(dto.getTxt_split_chart()))
		{
			throw new Exception("文本字段分隔符为空！");
		}
		
		List list = this.getReadTxtListByLine();
		
		// With no lines, dataMap is left unchanged.
		if(list == null || list.size() < 1){
			return;
		}
		List dataList = new ArrayList();
		
		for(int i=0; i<list.size(); i++){
			String line = (String)list.get(i);
			// Empty lines are dropped, so row positions in dataList can differ from line numbers
			// in the file.
			if(!StringUtils.isEmpty(line)){
				dataList.add(splitLine(line));
			}		
		}
		
		// All rows go under the one empty key, so readers must look them up with that same key.
		dataMap.put("", dataList);
	}

}
