/*
 * Builds DDL fragments for one column, for dialect subclasses that pass the column info to init in
 * their constructor. getModifyColumnScript chooses an add, alter or drop clause from the operate
 * type. getDataType, getIsNull and getDefaultValue supply the pieces that subclasses join into a
 * column definition.
 */
package com.privevel.common.data.importing.table.column;

import com.privevel.common.data.importing.table.common.TableConstant;
import com.privevel.common.data.importing.table.dto.Column_info;

/**
 * 脚本生成通用方法
 */
public abstract class ColumnAbstract implements Column {
	/**字段对象*/
	protected Column_info column_info = null;
	/**
	 * 初始化
	 * @param column_info
	 */
	protected void init(Column_info column_info){
		this.column_info = column_info;
	}
	/**
	 * 返回创建列语句
	 * @return
	 */
	public String getCreateColumnScript(){
		// Each dialect class shown overrides this; getAddColumn puts ADD in front of whatever it
		// returns.
		return "";
	}
	/**
	 * 获得列语句
	 * @return
	 */
	public String getModifyColumnScript(){
		if(TableConstant.COLUMN_OPERATE_TYPE_ADD.equalsIgnoreCase(column_info.getColumn_operate_type())){	
			return this.getAddColumn();
		}else if(TableConstant.COLUMN_OPERATE_TYPE_ALTER.equalsIgnoreCase(column_info.getColumn_operate_type())){		
			return this.getAlterColumn();
		}else if(TableConstant.COLUMN_OPERATE_TYPE_DROP.equalsIgnoreCase(column_info.getColumn_operate_type())){	
			return this.getDropColumn();		
		}
		// An unknown or null operate type falls back to the alter clause.
		return this.getAlterColumn();
	}
	/**
	 * 返回字段类型
	 * @return
	 */
	protected String getDataType(){
		String dataType = "";
		//日期类型
		if("timestamp".equalsIgnoreCase(column_info.getColumn_type())||"date".equalsIgnoreCase(column_info.getColumn_type())){	
			// Date and timestamp carry no length, so the type name is used as it is.
			dataType = column_info.getColumn_type();
		}else if("decimal".equalsIgnoreCase(column_info.getColumn_type())||"number".equalsIgnoreCase(column_info.getColumn_type())){//小数类型		
			// For example, decimal with length 10 and point 2 gives decimal(10,2), and with point
			// 0 it gives decimal(10).
			dataType = column_info.getColumn_type() + "(" + column_info.getColumn_length();
			if(column_info.getColumn_point() > 0){
				dataType += "," + column_info.getColumn_point();
			}
			dataType += ")";
		}else{
			// Any other type takes only the length, for example varchar with length 50 gives
			// varchar(50).
			dataType = column_info.getColumn_type() + "(" + column_info.getColumn_length() + ")";
		}
		return dataType;
	}
	/**
	 * 返回默认值
	 * @return
	 */
	protected String getDefaultValue(){
		String defaultValue = "";
		return defaultValue;
	}
	/**
	 * 返回非空语句
	 * @return
	 */
	protected String getIsNull(){
		String isNull = "";
		// Nullable columns add nothing to the definition.
		if(!column_info.isNull()){
			isNull = "not null";
		}
		return isNull;
	}

	/**
	 * 获得增加列的默认语句
	 * @return
	 */
	protected String getAddColumn(){
		return "ADD " + this.getCreateColumnScript();
	}
	/**
	 * 获得删除列的默认语句
	 * @return
	 */
	protected String getDropColumn(){
		return "DROP COLUMN " + column_info.getColumn_code();
	}
	/**
	 * 获得修改列的默认语句
	 * @return
	 */
	protected String getAlterColumn(){
		// Db2Column uses this form because it does not override it; OracleColumn and SybaseColumn
		// replace it with a MODIFY clause.
		return "ALTER " + column_info.getColumn_code() + " set data type " + this.getDataType();
	}
}
