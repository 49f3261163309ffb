/*
 * Returns the column's configured default from the column map, and an empty string when the map or
 * the entry is missing.
 */
package com.privevel.common.data.importing.help.value;

import com.privevel.common.data.importing.ConstantImporting;

public class DefaultValue extends A_Value{

	@Override
	protected void getSpeValue() throws Exception {
		if(dto.getColumnMap() == null){
			value = "";
			return;
		}
		value = (String)dto.getColumnMap().get(ConstantImporting.COLUMN_DEFAULT_VALUE);
		if(value == null){
			value = "";
		}
	}

}
