/*
 * Unique constraint check whose validate() does nothing, so it always passes.
 */
package com.privevel.common.data.importing.help.validate.type;

/**
 * 唯一约束
 * 
 */
public class UniqueType extends A_Type {

	@Override
	protected void validate() throws Exception {

	}
	
}
