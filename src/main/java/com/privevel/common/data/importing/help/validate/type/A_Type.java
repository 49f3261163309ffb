/*
 * Base for checks on one cell. validateType() fills the TypeDto from its column map and then runs
 * the subclass's validate(). A failure is reported only through isPass() and getValMessage(). An
 * exception thrown by validate() is printed and swallowed, so the cell is still reported as
 * passing. Each instance keeps its own result, so SimpleValidate creates a new one for each check.
 */
package com.privevel.common.data.importing.help.validate.type;

import com.privevel.common.data.importing.ConstantImporting;
import com.privevel.common.util.StringUtils;

public abstract class A_Type {
	protected boolean isPass = true;
	
	protected StringBuffer valMessage = new StringBuffer();
	
	protected TypeDto dto = null;
	
	public void validateType(TypeDto dto){
		try{
			initParameter(dto);
			validate();
		}catch(Exception e){
			// For example, LengthType's exception for a column with no length ends here, and the
			// cell passes.
			e.printStackTrace();
		}
	}

	private void initParameter(TypeDto dto) {
		// Copying happens only while column_name is empty, so a TypeDto filled earlier keeps its
		// values.
		if(StringUtils.isEmpty(dto.getColumn_name()) && (dto.getColumnMap()!=null && dto.getColumnMap().size()>0)){
			dto.setColumn_name((String)dto.getColumnMap().get(ConstantImporting.COLUMN_NAME));
			dto.setColumn_value((String)dto.getColumnMap().get(ConstantImporting.COLUMN_VALUE));
			dto.setColumn_type((String)dto.getColumnMap().get(ConstantImporting.COLUMN_TYPE));
			
			int length = 0;
			try{
				// A missing or non-numeric length, such as "abc", leaves 0; the same holds for the
				// decimal places below.
				length = Integer.parseInt((String)dto.getColumnMap().get(ConstantImporting.COLUMN_LENGTH));
			}catch(Exception e){
				
			}
			dto.setColumn_length(length);
			
			int point =0;
			try{
				point = Integer.parseInt((String)dto.getColumnMap().get(ConstantImporting.COLUMN_POINT));
			}catch(Exception e){
				
			}
			dto.setColumn_point(point);
		}
		this.dto = dto;
	}
	
	protected abstract void validate() throws Exception;

	protected String getColumnName(){
		return "列["+dto.getColumn_name()+"]的";
	}
	
	protected String getColumnValue(){
		return "值["+ dto.getColumn_value() +"]";
	}
	
	public boolean isPass() {
		return isPass;
	}

	public String getValMessage() {
		return valMessage.toString();
	}
}
