/*
 * Table name check whose validate() does nothing, so it always passes.
 */
package com.privevel.common.data.importing.help.validate.type;

public class TableNameType extends A_Type {

	@Override
	protected void validate() throws Exception {
		
	}

}
