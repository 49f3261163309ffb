/*
 * Picks the Db2 or Oracle value formatter from the dto's database type and hands it either the
 * plain or the quoted formatting. A new formatter is created per call, so the fields it fills for
 * one value never reach the next.
 */
package com.privevel.common.data.importing.table.columnvalue;

import com.privevel.common.data.importing.table.common.TableConstant;
import com.privevel.common.data.importing.table.dto.Column_value;

/**
 * 字段值管理对象。
 * 
 * 主要根据不同的数据库类型，实例化不同的操作对象（实现类）操作不同类型字段的值。
 */
public class ColumnValueManager {

	public ColumnValueManager() {

	}

	public static String getMarkColumnValue(Column_value column_value) throws Exception {
		ColumnValueAbstract columnValue = getColumnValueObject(column_value);
		return columnValue.getMarkColumnValue(column_value);
	}

	public static String getColumnValue(Column_value column_value) throws Exception {
		ColumnValueAbstract columnValue = getColumnValueObject(column_value);
		return columnValue.getColumnValue(column_value);
	}

	private static ColumnValueAbstract getColumnValueObject(Column_value column_value) throws Exception {
		ColumnValueAbstract columnValue = null;
		// Matches DB2 or ORACLE only, ignoring case; a null or any other database type throws with
		// that type in the message.
		if (TableConstant.DB_TYPE_DB2.equalsIgnoreCase(column_value.getDb_type())) {
			columnValue = new Db2ColumnValue();
		}
		else if (TableConstant.DB_TYPE_ORACLE.equalsIgnoreCase(column_value.getDb_type())) {
			columnValue = new OracleColumnValue();
		}
		else {
			throw new Exception("系统发现未知的数据库类型[" + column_value.getDb_type() + "]！");
		}
		return columnValue;
	}
}
