/*
 * Chooses the Db2 or Oracle column type mapper from the dto's database type and hands the mapping
 * to it. A new mapper is built on every call, so no state carries over between columns.
 */
package com.privevel.common.data.importing.table.columntype;

import com.privevel.common.data.importing.table.common.TableConstant;
import com.privevel.common.data.importing.table.dto.Column_type;

/**
 * 字段类型管理类。
 * 
 * 主要根据不同的数据库类型，实例化不同的操作对象（实现类）形成字段类型。
 *
 */
public class  ColumnTypeManager {

	public ColumnTypeManager(){
		
	}
	
	public static String getColumnType(Column_type column_type)  throws Exception{
		ColumnTypeAbstract columnType = getColumnTypeObject(column_type);
		return columnType.getColumnType(column_type);
	}
	
	private static ColumnTypeAbstract getColumnTypeObject(Column_type column_type)  throws Exception{
		ColumnTypeAbstract columnType = null;
		// Matching ignores case, so "db2" also works; a null type or any other type, including
		// MYSQL and SYBASE, throws.
		if(TableConstant.DB_TYPE_DB2.equalsIgnoreCase(column_type.getDb_type())){
			columnType = new Db2ColumnType();
		}
		else if(TableConstant.DB_TYPE_ORACLE.equalsIgnoreCase(column_type.getDb_type())){
			columnType = new OracleColumnType();
		}
		else{
			throw new Exception("系统发现未知的数据库类型["+column_type.getDb_type()+"]！");
		}
		return columnType;
	}
}
