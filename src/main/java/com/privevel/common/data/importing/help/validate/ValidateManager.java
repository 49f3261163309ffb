/*
 * Returns SimpleValidate when validate_type matches VALIDATE_TYPE_SIMPLE, ignoring case, and null
 * otherwise, so callers must check for null.
 */
package com.privevel.common.data.importing.help.validate;

import com.privevel.common.data.importing.ConstantImporting;

public class ValidateManager {
	public static A_Validate getValidateObject(ValidateDto dto) {
		A_Validate obj = null;

		if (ConstantImporting.VALIDATE_TYPE_SIMPLE.equalsIgnoreCase(dto.getValidate_type())) {
			obj = new SimpleValidate(dto);
		}

		return obj;
	}
}
