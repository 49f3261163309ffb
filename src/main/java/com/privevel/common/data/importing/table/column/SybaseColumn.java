/*
 * Sybase column class whose output matches the Oracle class: the same definition, and a MODIFY
 * clause for alterations.
 */
package com.privevel.common.data.importing.table.column;

import com.privevel.common.data.importing.table.dto.Column_info;

/**
 * sybase数据库表字段语句
 */
public class SybaseColumn  extends ColumnAbstract {
	public SybaseColumn(Column_info column_info){
		this.init(column_info);
	}
	/**
	 * 返回创建列语句
	 * @return
	 */
	public String getCreateColumnScript(){
		return column_info.getColumn_code() + " " + this.getDataType() + " " + this.getIsNull() + " " + this.getDefaultValue() + " ";
	}	
	/**
	 * Replaces the inherited "set data type" form, for example MODIFY NAME varchar(40).
	 */
	protected String getAlterColumn(){
		return "MODIFY " + column_info.getColumn_code() + " " + this.getDataType();
	}
}
