/*
 * Plain holder that pairs a database type with a column type value string for that database.
 */
package com.privevel.common.data.importing.table.dto;

/**
 * <p>类名称：Column_type</p>
 * <p>类描述：表字段类型DTO(针对数据库)</p>
 */
public class Column_type {
	private String db_type = null;
	private String column_type_value = null;
	public String getDb_type() {
		return db_type;
	}
	public void setDb_type(String dbType) {
		db_type = dbType;
	}
	public String getColumn_type_value() {
		return column_type_value;
	}
	public void setColumn_type_value(String columnTypeValue) {
		column_type_value = columnTypeValue;
	}

}
