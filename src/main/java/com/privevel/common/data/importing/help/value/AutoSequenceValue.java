/*
 * Produces the next value of a database sequence whose name comes from the column map. It builds
 * the sequence query for Oracle or DB2 and runs it through the base class's getLong.
 */
package com.privevel.common.data.importing.help.value;

import com.privevel.common.data.importing.ConstantImporting;
import com.privevel.common.util.StringUtils;

public class AutoSequenceValue extends A_Value {
	@Override
	protected void getSpeValue() throws Exception {
		System.out.println("map11:"+ dto.getColumnMap());
		String sequenceName = (String) dto.getColumnMap().get(ConstantImporting.COLUMN_SEQUENCE_NAME);
		// A missing or empty sequence name stops the import before any query is built.
		if(StringUtils.isEmpty(sequenceName)){
			throw new Exception("列对应的序列名为空！");
		}
		value = this.getSequenceNextVal(sequenceName);
	}
	
	/**
	 * 根据序列名取得序列下一个键值
	 * @param seqname
	 *            序列名称
	 * @return 键值
	 */
	private String getSequenceNextVal(String seqname) throws Exception {
		String key = "";
		String sql = "";
		// The dialect is chosen from the dto's db_type, ignoring case; any other type throws.
		if(ConstantImporting.DB_TYPE_ORACLE.equalsIgnoreCase(dto.getDb_type())){
			sql = "select " + seqname + ".Nextval  from dual";
		}else if(ConstantImporting.DB_TYPE_DB2.equalsIgnoreCase(dto.getDb_type())){
			sql = " select NEXTVAL FOR " + seqname + " from sysibm.sysdummy1 ";
		}else{
			throw new Exception("不支持此数据库！");
		}
		
		Long seqNextV = getLong(sql);
		// The Long becomes its decimal text, for example 1042 becomes "1042".
		key = String.valueOf(seqNextV);
		if(key.equals(""))
			throw new Exception("获取主键失败！");
		return key;
	}


}
