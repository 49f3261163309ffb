/*
 * Db2 mapping of the type codes: "1" becomes varchar, "2" decimal, "3" date and "4" timestamp.
 * Each hook compares the dto's column_type_value case-insensitively and leaves columnType alone
 * when its own code does not match.
 */
package com.privevel.common.data.importing.table.columntype;

import com.privevel.common.data.importing.table.common.ColumnConstant;

public class Db2ColumnType extends ColumnTypeAbstract {

	@Override
	protected void getColumnDate() {
		if(ColumnConstant.COLUMN_TYPE_VALUE_DATE.equalsIgnoreCase(dto.getColumn_type_value())){
			columnType = ColumnConstant.COLUMN_TYPE_DATE_DB2;
		}

	}

	@Override
	protected void getColumnNum() {
		// For example, code "2" sets decimal here, and the other three hooks leave it as it is.
		if(ColumnConstant.COLUMN_TYPE_VALUE_NUMBER.equalsIgnoreCase(dto.getColumn_type_value())){
			columnType = ColumnConstant.COLUMN_TYPE_NUMBER_DB2;
		}

	}

	@Override
	protected void getColumnString() {
		if(ColumnConstant.COLUMN_TYPE_VALUE_STRING.equalsIgnoreCase(dto.getColumn_type_value())){
			columnType = ColumnConstant.COLUMN_TYPE_STRING_DB2;
		}

	}

	@Override
	protected void getColumnTimestamp() {
		if(ColumnConstant.COLUMN_TYPE_VALUE_TIMESTAMP.equalsIgnoreCase(dto.getColumn_type_value())){
			columnType = ColumnConstant.COLUMN_TYPE_TIMESTAMP_DB2;
		}

	}

}
