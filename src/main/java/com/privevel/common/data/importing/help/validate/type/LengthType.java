/*
 * Checks that a cell is no longer than its column, counting bytes in the platform's default
 * charset. A null value is skipped. The value is trimmed and stored back into the TypeDto. When
 * the column has decimal places and the value contains a dot, the digits after the dot must not
 * exceed the place count. The byte count, ignoring any minus signs and the dot, must not exceed
 * the length.
 */
package com.privevel.common.data.importing.help.validate.type;

/**
 * 字段值字节长度是否超过字段长度校验
 *
 */
public class LengthType extends A_Type {
	@Override
	protected void validate() throws Exception {

		if(dto.getColumn_value() == null) return;
		
		if (dto.getColumn_length() < 1) {
			// A_Type swallows this exception, so a column with no length passes.
			throw new Exception("发现字段长度为空！");
		}
		
		String value = dto.getColumn_value().trim();
		
		dto.setColumn_value(value);
		
		if (dto.getColumn_point() < 1){
			if (value.getBytes().length > dto.getColumn_length()) {
				setValMessage();
			}
		}else if (value.indexOf(".") > -1) {
			String pointValue = value.substring(value.indexOf(".") + 1);

			try {
				Integer.parseInt(pointValue);
			} catch (Exception e) {
			}
			if (pointValue.length() > dto.getColumn_point()
					|| value.replace("-", "").getBytes().length - 1 > dto.getColumn_length()) {
				setValMessage();
			}
		} else{
			if (value.getBytes().length > dto.getColumn_length()) {
				setValMessage();
			}
		}
	}
	
	private void setValMessage(){
		valMessage.append(getLengthComment());
		isPass = false;
	}
	
	private String getLengthComment(){
		StringBuffer comment = new StringBuffer();
		comment.append(getColumnName());
		comment.append(getColumnValue());
		// The number reported is the byte length of the trimmed value, including any dot or minus
		// sign.
		comment.append("的长度["+dto.getColumn_value().getBytes().length+"]");
		comment.append("超过其最大长度["+dto.getColumn_length()+"]！");
		return comment.toString();
	}
}
