package com.privevel.common.data.importing.help.value;

import com.privevel.common.data.importing.ConstantImporting;

/**
 * 获取字段值
 *
 */
public class ValueManager {
	/**
	 * 获取本次字段值
	 * @param dto <br>
	 * value_type ：值的类型，默认、自动连续。
	 * columnMap<br>
	 * db_type: 数据库类型。
	 * conn: 当前数据库连接<br>
	 * sqlMap：sqlMap数据库连接
	 * @return
	 */
	public static String getValue(ValueDto dto) throws Exception{
		A_Value obj = getValueObject(dto);
		return obj.getValue(dto);
	}
	
	/**
	 * 根据类型，返回不同的对象
	 * @param dto
	 * @return
	 */
	private static A_Value getValueObject(ValueDto dto){
		A_Value obj = null;
		// A null or unknown value_type falls back to DefaultValue instead of failing. Every call
		// builds a new instance.
		if(ConstantImporting.VALUE_TYPE_DEFAULT.equalsIgnoreCase(dto.getValue_type())){
			obj = new DefaultValue();
		}else if(ConstantImporting.VALUE_TYPE_AUTO_SEQUENCE.equalsIgnoreCase(dto.getValue_type())){
			obj = new AutoSequenceValue();
		}else{
			obj = new DefaultValue();			
		}
		return obj;
	}
}
