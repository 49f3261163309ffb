/*
 * Describes one table for script building: its code, database type and raw lists of columns and
 * primary keys. ModifyTableAbstract reads table_code and columnList and uses db_type as the
 * fallback for columns that lack one.
 */
package com.privevel.common.data.importing.table.dto;

import java.util.List;

/**
 * <p>类名称：Table_info</p>
 * <p>类描述：表信息封装DTO</p>
 */
public class Table_info {
	/**
	 * Copied into each Column_info whose own db_type is null or blank.
	 */
	private String db_type = null;
	private String table_code = null;
	/**
	 * Raw list whose elements ModifyTableAbstract casts to Column_info, so other element types
	 * fail with ClassCastException there.
	 */
	private List columnList = null; 
	private List pkList = null;
	
	public List getColumnList() {
		return columnList;
	}
	public void setColumnList(List columnList) {
		this.columnList = columnList;
	}
	public String getDb_type() {
		return db_type;
	}
	public void setDb_type(String db_type) {
		this.db_type = db_type;
	}
	public String getTable_code() {
		return table_code;
	}
	public void setTable_code(String table_code) {
		this.table_code = table_code;
	}
	public List getPkList() {
		return pkList;
	}
	public void setPkList(List pkList) {
		this.pkList = pkList;
	}
	
}
