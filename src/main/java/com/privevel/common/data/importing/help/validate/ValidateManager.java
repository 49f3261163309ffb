package com.privevel.common.data.importing.help.validate;

public class ValidateManager {
	/**
	 * Only "simple", in any case, is recognised; any other type returns null.
	 */
	public static A_Validate getValidateObject(ValidateDto dto) {
		A_Validate obj = null;

		if ("simple".equalsIgnoreCase(dto.getValidate_type())) {
			obj = new SimpleValidate(dto);
		}

		return obj;
	}
}
