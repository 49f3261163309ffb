/*
 * Checks a cell's format from its column type. For a date column the value must parse with
 * java.sql.Date.valueOf, in yyyy-[m]m-[d]d form. For a decimal column it must parse with
 * Double.parseDouble. Cells of other types always pass. A failure adds a message naming the
 * column, the value and the expected type.
 */
package com.privevel.common.data.importing.help.validate.type;

import java.sql.Date;

public class DataType extends A_Type {

	@Override
	protected void validate() throws Exception {
		checkDateType();
		checkNumberType();
	}

	private void checkDateType() {
		if (ConstantType.COLUMN_TYPE_DATE.equalsIgnoreCase(dto.getColumn_type())) {

			try {
				// A null value throws here too and counts as a failure.
				Date.valueOf(dto.getColumn_value());
			} catch (Exception e) {
				setValMessage("日期类型");
			}
		}
	}

	private void checkNumberType() {
		if (ConstantType.COLUMN_TYPE_DECIMAL.equalsIgnoreCase(dto.getColumn_type())) {

			try {
				// Double.parseDouble also accepts forms such as "1e3" and trims surrounding
				// whitespace.
				Double.parseDouble(dto.getColumn_value());
			} catch (Exception e) {
				setValMessage("数字类型");
			}
		}
	}

	private void setValMessage(String type) {
		valMessage.append(getTypeComment(type));
		isPass = false;
	}

	private String getTypeComment(String type) {
		StringBuffer comment = new StringBuffer();
		comment.append(getColumnName());
		comment.append(getColumnValue());
		comment.append("的不是" + type + "格式！");
		return comment.toString();
	}
}
