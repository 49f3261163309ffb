/*
 * Runs a fixed preview pipeline over a source file and derives a guessed column layout from the
 * sampled values. preview caps the row count, then calls the subclass hooks to read the file,
 * build headList and fill dataList. During reading, subclasses report each cell through
 * setColumnType, which keeps one map per column in columnTypeList. getPreviewColumnList runs last
 * and merges the header names with those maps into name, type, length and point rows, so it
 * depends on the earlier steps having run.
 */
package com.privevel.common.data.preview;

import com.privevel.common.util.StringUtils;

import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>类名称：A_Preview</p>
 * <p>类描述：数据适配处理对象抽象类</p>
 */
public abstract class A_Preview {
	
	/**
	 * Raw rows read by the subclass, at most dto's previewCount of them.
	 */
	protected List readFileList = null;//读取指定行数的数据集合
	
	protected List<String> headList = null;//字段名称集合
	
	/**
	 * One row per column: name, type code, length and decimal places, all as strings.
	 */
	protected List<List<String>> columnList = null;//字段名称与字段类型集合
	
	protected List<List<String>> dataList = null;//待预览数据集合
	
	/**
	 * Indexed by column position; each map holds the type, length and point keys from
	 * PreviewConstant.
	 */
	private List<Map<String,String>> columnTypeList = null;//列的数据类型与数据最大长度
	
	protected PreviewDto dto = null;
	
	/**
	 * 数据预览入口方法
	 * @param dto 预览DTO对象
	 * @throws Exception
	 */
	public void preview(PreviewDto dto) throws Exception
	{
		try{
			
			// The order is required: the dto must be set before readFile, and getPreviewColumnList
			// needs headList and the columnTypeList filled during reading.
			this.initParameter(dto); //初始化参数
			this.readFile();  //预览读取文件
			this.getPreviewHeadList();  //获取预览字段名称结果集合
			this.getPreviewDataList(); //获取预览数据结果集合
			this.getPreviewColumnList(); //获取预览字段集合(包括值/类型/长度等)
		
		}catch(Exception e){
			throw e;
		}		
	}
	
	/**
	 * 初始化传入的预览参数信息
	 * @param dto 预览DTO对象
	 */
	private void initParameter(PreviewDto dto) throws Exception
	{
		//默认预览上限是100（如果传入的大于默认，则归位100）
		if(dto.getPreviewCount() > PreviewConstant.PREVIEW_LIMIT){
			// For example, a requested count of 250 becomes 100, while 40 stays 40.
			dto.setPreviewCount(PreviewConstant.PREVIEW_LIMIT);
		}
		
		this.dto = dto;
	}
	
	/**
	 * 读取预览文件，包含指定行数
	 */
	protected abstract void readFile() throws Exception;
	
	/**
	 * 获取预览下【表头】的数据集合
	 */
	protected abstract void getPreviewHeadList() throws Exception;
	
	/**
	 * 获取预览下【数据】的数据集合
	 */
	protected abstract void getPreviewDataList();
	
	/**
	 * 获取预览下【字段/类型/长度】的数据集合
	 */
	private void getPreviewColumnList()
	{
		// A null headList leaves columnList untouched; an empty one adds no rows.
		if(headList == null || headList.size() < 0){
			return;
		}
		
		if(columnList == null){
			// An existing list is appended to, not cleared.
			columnList = new ArrayList();
		}
		for(int i=0; i<headList.size(); i++){
			List<String> column = new ArrayList();
			String name = headList.get(i);
			// These defaults (string, 128, no point) are kept when no type map exists for this
			// column, because the exception is swallowed below.
			String type = PreviewConstant.COLUMN_DATATYPE_STRING;
			String length = "128";
			String point = "";
			try{
				Map<String,String> columnMap = columnTypeList.get(i);				
				type = columnMap.get(PreviewConstant.COLUMN_TYPE);
				length = columnMap.get(PreviewConstant.COLUMN_LENGTH);
				if(!PreviewConstant.COLUMN_DATATYPE_DATE.equalsIgnoreCase(type)){ //非日期字段才放大字段长度
					// For example, a length of "12" with expand 2 becomes "24"; date columns keep
					// their measured length.
					length = (Integer.parseInt(length)*dto.getExpand())+"";
				}
				point = columnMap.get(PreviewConstant.COLUMN_POINT);
				// Zero decimal places are shown as empty.
				if("0".equalsIgnoreCase(point)){
					point = "";
				}
			}catch(Exception e){}
			
			column.add(name);
			column.add(type);
			column.add(length);
			column.add(point);
			
			columnList.add(column);
		}
	}
	
	/**
	 * 收集汇总同一列字段的类型和长度信息
	 */
	protected void setColumnType(int rowIndex,int columnIndex,String value)
	{
		// With a title row, row 0 holds header names and is kept out of the statistics.
		if(dto.isContainTitle() && rowIndex == 0){
			return;
		}
		value = StringUtils.null2String(value);
		if(columnTypeList == null ){
			columnTypeList = new ArrayList();
		}
		// A new map is only ever appended, so columns must first arrive in order 0, 1, 2 and so
		// on; a skipped index would place this map at the wrong position.
		if(columnTypeList.size() < columnIndex+1){
			Map<String,String> columnMap = new HashMap();
			columnMap.put(PreviewConstant.COLUMN_TYPE, getType(value));			
			columnMap.put(PreviewConstant.COLUMN_LENGTH, getLength(value));
			columnMap.put(PreviewConstant.COLUMN_POINT, getPoint(value));
			columnTypeList.add(columnMap);
		}else{
			Map<String,String> columnMap = columnTypeList.get(columnIndex);			
			//[类型]属性设置
			String type = getType(value);
			// Only a string result overrides the stored type, so one text cell makes the whole
			// column a string; for example, values "12" and then "abc" end as type "1".
			if(PreviewConstant.COLUMN_DATATYPE_STRING.equalsIgnoreCase(type)){ //字符串优先
				columnMap.put(PreviewConstant.COLUMN_TYPE, type);
			}
			//[字段长度]属性设置(取最大值)
			String length = getLength(value);
			String lastLength = columnMap.get(PreviewConstant.COLUMN_LENGTH);
			try{
				// The length keeps the largest value seen; e.g. "12" and then "12345" leave 5.
				if(Double.parseDouble(length) > Double.parseDouble(lastLength)){
					columnMap.put(PreviewConstant.COLUMN_LENGTH, length);
				}
			}catch(Exception e){
				e.printStackTrace();
			}			
			//[字段小数点后位数]属性设置(取最大值)
			String point = getPoint(value);
			String lastPoint = columnMap.get(PreviewConstant.COLUMN_POINT);
			try{
				// Decimal places also keep the maximum, e.g. "1.5" and then "2.125" leave 3.
				if(Double.parseDouble(point) > Double.parseDouble(lastPoint)){
					columnMap.put(PreviewConstant.COLUMN_POINT, point);
				}	
			}catch(Exception e){
				e.printStackTrace();
			}								
			
		}
	}
	
	/**
	 * Tries numeric parsing first, then java.sql.Date.valueOf, and falls back to string; e.g.
	 * "123" gives "2" and "abc" gives "1".
	 */
	private String getType(String value)
	{
		String type = PreviewConstant.COLUMN_DATATYPE_STRING;
		try{
			Double.parseDouble(value);
			type = PreviewConstant.COLUMN_DATATYPE_NUM;
		}catch(Exception e){
			try{
				Date.valueOf(value);
				type = PreviewConstant.COLUMN_DATATYPE_DATE;
			}catch(Exception e1){}
		}
		return type;
	}
	
	private String getLength(String value)
	{
		// Non-numbers are measured in bytes in the platform charset, so multibyte text counts more
		// than its character count.
		int length = value.getBytes().length;
		try{
			Double.parseDouble(value);
			if(value.indexOf(".") > -1){
				// For numbers with a point, only the part before it counts; e.g. "123.45" gives 3.
				length = value.substring(0,value.indexOf(".")).length();
			}
		}catch(Exception e){}		
		return length+"";
	}
	
	/**
	 * Counts digits after the point for numeric values, e.g. "123.45" gives "2"; non-numbers and
	 * integers give "0".
	 */
	private String getPoint(String value)
	{
		int point = 0;
		try{
			Double.parseDouble(value);
			if(value.indexOf(".") > -1){
				point = value.substring(value.indexOf(".")+1).length();
			}
		}catch(Exception e){}		
		return point+"";
	}
	
	public List<List<String>> getColumnList() {
		return columnList;
	}

	public List<List<String>> getDataList() {
		return dataList;
	}

	public List<Map<String, String>> getColumnTypeList() {
		return columnTypeList;
	}

	public void setColumnTypeList(List<Map<String, String>> columnTypeList) {
		this.columnTypeList = columnTypeList;
	}

	public List<String> getHeadList() {
		return headList;
	}

	public void setHeadList(List<String> headList) {
		this.headList = headList;
	}

}
