/*
 * Produces one column value as text for an import. getValue stores the ValueDto in a field and
 * then calls the subclass hook getSpeValue, which fills the protected value field that getValue
 * returns. Subclasses can call getLong, which runs a single-column query through a JDBC Connection
 * when the dto has one, and through an iBATIS SqlMapClient otherwise.
 */
package com.privevel.common.data.importing.help.value;

import java.sql.ResultSet;
import java.sql.Statement;

public abstract class A_Value {
	/**
	 * Holds the dto of the latest getValue call, so both the hook and getLong read their inputs
	 * from here rather than from parameters.
	 */
	protected ValueDto dto = null;
	protected String value = null;
	/**
	 * 获得列值
	 * @return
	 */
	public String getValue(ValueDto dto) throws Exception{
		try{
			// The dto has to be stored before the hook runs, since getSpeValue and getLong read it
			// from the field.
			initParameter(dto);
			getSpeValue();
		}catch(Exception ex){
			throw ex;
		}
		return value;
	}
	/**
	 * 初始化参数信息
	 * @param dto
	 */
	private void initParameter(ValueDto dto){
		this.dto = dto;
	}
	/**
	 * 获得指定值
	 * @throws Exception
	 */
	protected abstract void getSpeValue() throws Exception;

	/**
	 * 根据传入的sql查询字段返回long型
	 * @param sql
	 * @return
	 */
	protected Long getLong(String sql) throws Exception{
		Long value = 0l;
		// When both handles are set the Connection wins; when neither is set the call throws
		// instead of returning 0.
		if(dto.getConn() != null){
			value = getLongByConnection(sql);
		}else if(dto.getSqlMap() != null){
			value = getLongBySqlMapClient(sql);	
		}else{
			throw new Exception("无法获取数据库连接对象，请查看配置是否正确！");
		}
		return value;
	}
	/**
	 * java.sql.Connection 获取字段值
	 * @return
	 */
	private Long getLongByConnection(String sql) throws Exception{
		Long value = 0l;
		Statement st = null;
		ResultSet rs = null;
		try{
			st = dto.getConn().createStatement();
			rs = st.executeQuery(sql);
			// Each row is read and the first column of the last row is kept; with no rows the
			// result stays 0, and JDBC getLong reads a SQL NULL as 0.
			while(rs.next()){
				value = rs.getLong(1);
			}
		}catch(Exception ex){
			throw ex;
		}finally{
			// Each close has its own guard, so a failure closing the result set still lets the
			// statement close.
			if(rs != null){
				try {
					rs.close();
				} catch (Exception e) {
					e.printStackTrace();
				}				
			}
			if(st != null){
				try {
					st.close();
				} catch (Exception e) {
					e.printStackTrace();
				}				
			}
		}
		return value;
	}
	/**
	 * com.ibatis.sqlmap.client.SqlMapClient 获取字段值
	 * @return
	 */
	private Long getLongBySqlMapClient(String sql) throws Exception{
		// The SQL text is passed as the parameter of the mapped statement getValueLong, and its
		// result is cast straight to Long.
		return (Long)dto.getSqlMap().queryForObject("getValueLong",sql);		
	}
}
