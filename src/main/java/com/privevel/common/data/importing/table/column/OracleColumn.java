/*
 * Oracle column class: it builds the same definition as the other dialects, but its alterations
 * use MODIFY.
 */
package com.privevel.common.data.importing.table.column;

import com.privevel.common.data.importing.table.dto.Column_info;

/**
 * oracle数据库表字段语句
 */
public class OracleColumn extends ColumnAbstract {
	public OracleColumn(Column_info column_info){
		this.init(column_info);
	}

	/**
	 * 返回创建列语句
	 * @return
	 */
	public String getCreateColumnScript(){
		// For example, code NAME, type varchar, length 20 and not nullable gives "NAME varchar(20)
		// not null  ", where the trailing blanks come from the empty default.
		return column_info.getColumn_code() + " " + this.getDataType() + " " + this.getIsNull() + " " + this.getDefaultValue() + " ";
	}
	protected String getAlterColumn(){
		return "MODIFY " + column_info.getColumn_code() + " " + this.getDataType();
	}
}
