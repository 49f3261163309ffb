/*
 * Oracle wraps date and timestamp values in to_date calls with a fixed format; for example, value
 * x of type date becomes to_date('x', 'YYYY-MM-DD'). Both hooks quote the dto's value in place, so
 * the caller's Column_value is changed.
 */
package com.privevel.common.data.importing.table.columnvalue;

import com.privevel.common.data.importing.table.common.ColumnConstant;

public class OracleColumnValue extends ColumnValueAbstract {

	private static String date_funtion = "to_date";

	private static String date_format = "'YYYY-MM-DD'";

	private static String timestamp_format = "'YYYY-MM-DD HH24:MI:SS'";

	private static String quoteValue(String value) {
		// An already quoted value such as 'x' is unwrapped first, so quoting it again still gives
		// 'x'.
		if (value.length() >= 2 && value.startsWith("'") && value.endsWith("'")) {
			value = value.substring(1, value.length() - 1);
		}
		return new StringBuilder().append("'").append(value.replace("'", "''")).append("'").toString();
	}

	@Override
	protected void getColumnDateValue() {
		// 给字段的值加上单引号
		if (dto.getColumn_value() == null){
			return;
		}
		
		// This runs for any non-null value, whatever its type, before the type check below.
		dto.setColumn_value(quoteValue(dto.getColumn_value()));
		if (ColumnConstant.COLUMN_TYPE_DATE_ORACLE.equalsIgnoreCase(dto.getColumn_type())) {
			columnValue = new StringBuilder().append(date_funtion).append("(").append(dto.getColumn_value())
					.append(", ").append(date_format).append(")").toString();
		}

	}

	@Override
	protected void getColumnTimestampValue() {
		// 给字段的值加上单引号
		if (dto.getColumn_value() == null){
			return;
		}
		dto.setColumn_value(quoteValue(dto.getColumn_value()));
		if (ColumnConstant.COLUMN_TYPE_TIMESTAMP_ORACLE.equalsIgnoreCase(dto.getColumn_type())) {
			columnValue = new StringBuilder().append(date_funtion).append("(").append(dto.getColumn_value())
					.append(", ").append(timestamp_format).append(")").toString();
		}
	}

}
