/*
 * Plain holder for one field value as sent from the front end, tagged with its database type and
 * column type.
 */
package com.privevel.common.data.importing.table.dto;

/**
 * <p>类名称：Column_value</p>
 * <p>类描述：字段值前端封装的数据类型DTO</p>
 */
public class Column_value {
	private String db_type = null;
	private String column_type = null;
	private String column_value = null;
	public String getDb_type() {
		return db_type;
	}
	public void setDb_type(String dbType) {
		db_type = dbType;
	}
	public String getColumn_type() {
		return column_type;
	}
	public void setColumn_type(String columnType) {
		column_type = columnType;
	}
	public String getColumn_value() {
		return column_value;
	}
	public void setColumn_value(String columnValue) {
		column_value = columnValue;
	}
	
}
