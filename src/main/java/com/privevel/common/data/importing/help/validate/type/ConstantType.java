/*
 * Column type names that DataType matches, ignoring case.
 */
package com.privevel.common.data.importing.help.validate.type;

public class ConstantType {
	
	/**
	 * 日期类型
	 */
	public static final String COLUMN_TYPE_DATE = "date";
	
	/**
	 * 数字类型
	 */
	public static final String COLUMN_TYPE_DECIMAL = "decimal";

}
