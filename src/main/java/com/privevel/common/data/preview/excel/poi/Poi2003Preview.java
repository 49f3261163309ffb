/*
 * Fills the inherited readFileList from the chosen sheet, then builds headList from its first row
 * and dataList from all rows, passing each cell to setColumnType. getPreviewDataList reads both
 * readFileList and headList, so readFile and getPreviewHeadList must run first.
 */
package com.privevel.common.data.preview.excel.poi;

import com.privevel.common.data.preview.PreviewConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * *2003 excel 版本的预览
 */
public class Poi2003Preview extends A_Poi2003Preview{
	
	/**
	 * 读取文件
	 */
	@Override
	public void readFile() throws Exception {
		// 获取workBook 对象
		getWorkBook();
		// 根据dto文件中配置的信息循环读取出指定的sheet对象中的所有对象
		readFileList=cycleSheetRow2List(getSheet());
	}


	/**
	 * 得到预览的列信息列表
	 */
	@Override
	public void getPreviewHeadList() throws Exception {
		// 将readList 中title信息转成列标题信息
		if(readFileList==null || readFileList.size()<1)
			return;
		List<String> readList = (List<String>) readFileList.get(0);
		if(readList==null || readList.size()<1)
			throw new Exception("文件内容为空，无法提取相关信息！");
		if(headList==null){
			headList = new ArrayList<String>();
		}
		String title;
		for (int i = 0; i < readList.size(); i++) {
			title = readList.get(i);
			// Without a title row, the cell text is replaced by generated names: a three-cell row
			// gives PRE_COLUMN_NAME plus 1, 2 and 3.
			if(!dto.isContainTitle())
				title = PreviewConstant.PRE_COLUMN_NAME+(i+1);
			headList.add(title);
		}
	}


	/**
	 * 得到预览数据列表
	 */
	@Override
	public void getPreviewDataList() {
		if(dataList==null)
			dataList = new ArrayList<List<String>>();
		
		// Generated headers become the first data row, and row 0 of the file is still added below
		// as data.
		if(!dto.isContainTitle())
			dataList.add(headList);
		for (int i = 0; i < readFileList.size(); i++) {
			List<String> readList = (List<String>) readFileList.get(i);
			// 设置Column的Type
			setColumnType(readList,i);
			dataList.add(readList);
		}
	}
	
	/** 为readList信息设置数据类型 */
	private void setColumnType(List<String> readList, int row) {
		for (int i = 0; i < readList.size(); i++) {
			String value = readList.get(i);
			// The row passed on is the position in readFileList, not the sheet row number.
			setColumnType(row,i,value);
		}
	}


}
