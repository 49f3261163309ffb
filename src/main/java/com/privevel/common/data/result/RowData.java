/*
 * Holds one row as a map from column code to text, plus a row number that stays -1 unless given.
 * Lookups never return null: a missing code, a missing map or a null value all read as an empty
 * string.
 */
package com.privevel.common.data.result;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 通用的excelRow 匹配对象
 */
public class RowData implements Serializable {

	private static final long serialVersionUID = -6096962435102125619L;
	/** row编号 */
	private int rowNumber=-1;
	/** 对应《columnName,value》的map */
	private Map<String, String> data;
	
	public RowData(){
		data=new HashMap<String, String>();
	}
	
	public RowData(int rowNumber){
		this.rowNumber=rowNumber;
		data=new HashMap<String, String>();
	}

	public int getRowNumber() {
		return rowNumber;
	}

	public void setRowNumber(int rowNumber) {
		this.rowNumber = rowNumber;
	}

	public Map<String, String> getData() {
		return data;
	}

	public void setData(Map<String, String> data) {
		this.data = data;
	}
	
	/**
	 * 追加列内容到RowData对象中
	 */
	public void addColumnContent(String columnCode, String content){
		// Empty column codes are dropped silently; null content is stored as is and later read
		// back as "".
		if(StringUtils.isEmpty(columnCode))
			return;
		// Recreates the map if setData left it null.
		if(data==null)
			data=new HashMap<String, String>();
		data.put(columnCode, content);
	}
	
	/**
	 * 通过列code查找列中的内容，无数据时，返回默认的空数据
	 */
	public String getColumnContent(String columnCode){
		if(StringUtils.isEmpty(columnCode))
			return "";
		if(data==null || data.isEmpty())
			return "";
		// defaultString turns both an absent key and a stored null into "".
		return StringUtils.defaultString(data.get(columnCode));
	}
	
	/**
	 * 判断RowData是不是一个空索引对象
	 * 多个字段都是空，才认为rowdata是无过判数据的空行
	 */
	public boolean isEmptyData(){
		if(data==null || data.isEmpty())
			return true;
		String key;
		String content;
		// Whitespace-only values count as empty, so {a:" ", b:null} is an empty row while {a:"x"}
		// is not.
		for(Iterator<String> it = data.keySet().iterator(); it.hasNext();){
			key = it.next();
			content=data.get(key);
			if(StringUtils.isNotBlank(content))
				return false;
		}
		return true;
	}
}
