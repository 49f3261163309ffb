/*
 * Primary key check whose validate() does nothing, so it always passes.
 */
package com.privevel.common.data.importing.help.validate.type;

/**
 * 主键校验
 * 
 */
public class PkType extends A_Type {

	@Override
	protected void validate() throws Exception {
		
	}

}
