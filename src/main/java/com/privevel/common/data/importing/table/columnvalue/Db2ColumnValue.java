/*
 * Db2 passes date and timestamp values through as the raw text, unquoted. getMarkColumnValue adds
 * no quotes for these types either, so the caller's text is used as it is.
 */
package com.privevel.common.data.importing.table.columnvalue;

import com.privevel.common.data.importing.table.common.ColumnConstant;

public class Db2ColumnValue extends ColumnValueAbstract {

	@Override
	protected void getColumnDateValue() {
		if(ColumnConstant.COLUMN_TYPE_DATE_DB2.equalsIgnoreCase(dto.getColumn_type())){
			columnValue = dto.getColumn_value();
		}

	}

	@Override
	protected void getColumnTimestampValue() {
		if(ColumnConstant.COLUMN_TYPE_TIMESTAMP_DB2.equalsIgnoreCase(dto.getColumn_type())){
			columnValue = dto.getColumn_value();
		}

	}

}
