/*
 * DB2 column class: the definition joins code, type, not-null and default with spaces, and changes
 * keep the inherited "ALTER ... set data type" form.
 */
package com.privevel.common.data.importing.table.column;

import com.privevel.common.data.importing.table.dto.Column_info;

/**
 * db2数据库表字段语句
 */
public class Db2Column extends ColumnAbstract {
	public Db2Column(Column_info column_info){
		this.init(column_info);
	}
	
	/**
	 * 返回创建列语句
	 * @return
	 */
	public String getCreateColumnScript(){
		return column_info.getColumn_code() + " " + this.getDataType() + " " + this.getIsNull() + " " + this.getDefaultValue() + " ";
	}
}
