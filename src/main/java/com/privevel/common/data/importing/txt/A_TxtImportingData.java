/*
 * Base for text-file imports: reads lines through TxtManager, from the DTO's input stream when one
 * is set or otherwise from the file path, starting at the DTO's data start index. splitLine then
 * breaks one line into fields using the DTO's separator. Subclasses such as TxtImportingData
 * combine the two to fill dataMap.
 */
package com.privevel.common.data.importing.txt;

import com.privevel.common.data.importing.A_ImportingData;
import com.privevel.common.data.tool.txt.TxtManager;
import com.privevel.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>类名称：A_TxtImportingData</p>
 * <p>类描述：文本记录数据导入抽象类</p>
 */
public abstract class A_TxtImportingData extends A_ImportingData {

	
	
	/**
	 * 返回按行读取文本内容的list对象
	 * @return
	 * @throws Exception
	 */
	protected List getReadTxtListByLine() throws Exception{
		
		// A set stream takes precedence over the file path; the path is used only when no stream
		// is present.
		if(dto.getCommon_inputstream() == null)
			return TxtManager.getReadTxtListByLineLimit(dto.getCommon_file_path_name(),dto.getCommon_data_start_index());
		return TxtManager.getReadTxtListByLineLimit(this.getInputStream(),dto.getCommon_data_start_index());
	}
	
	/**
	 * 分割字符串
	 * @param line
	 * @return
	 * @throws Exception
	 */
	protected List splitLine(String line) throws Exception{
		List lineList = new ArrayList();
		// The result of StringUtils.splitStr with the DTO's separator is what is returned.
		lineList = StringUtils.splitStr(line, dto.getTxt_split_chart());
		
		return lineList;
	}
	
}
