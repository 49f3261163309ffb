package com.privevel.common.data.importing.table.columnvalue;

import com.privevel.common.data.importing.table.common.ColumnConstant;

public class OracleColumnValue extends ColumnValueAbstract {

	private static String date_funtion = "to_date";

	private static String date_format = "'YYYY-MM-DD'";

	private static String timestamp_format = "'YYYY-MM-DD HH24:MI:SS'";

	@Override
	protected void getColumnDateValue() {
		// 如果字段的值没有单引号，加一个吧
		if (dto.getColumn_value() == null){
			return;
		}
		
		if (dto.getColumn_value().indexOf("'") == -1) {
			dto.setColumn_value(new StringBuilder().append("'").append(dto.getColumn_value()).append("'").toString());
		}
		if (ColumnConstant.COLUMN_TYPE_DATE_ORACLE.equalsIgnoreCase(dto.getColumn_type())) {
			columnValue = new StringBuilder().append(date_funtion).append("(").append(dto.getColumn_value())
					.append(", ").append(date_format).append(")").toString();
		}

	}

	@Override
	protected void getColumnTimestampValue() {
		// 如果字段的值没有单引号，加一个吧
		if (dto.getColumn_value() == null){
			return;
		}
		if (dto.getColumn_value().indexOf("'") == -1) {
			dto.setColumn_value(new StringBuilder().append("'").append(dto.getColumn_value()).append("'").toString());
		}
		if (ColumnConstant.COLUMN_TYPE_TIMESTAMP_ORACLE.equalsIgnoreCase(dto.getColumn_type())) {
			columnValue = new StringBuilder().append(date_funtion).append("(").append(dto.getColumn_value())
					.append(", ").append(timestamp_format).append(")").toString();
		}
	}

}
