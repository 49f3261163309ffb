/*
 * Reads and writes column-property rows for metadata tables through named SqlMapClient statements.
 * The list and single-row reads add display text: code values are named through getValueFromCatch
 * with code tables T10001, T10028 and T10002, and a column's targetcd is named by a second query
 * on v00_category. Both insertT01_mt_col_pro forms turn a missing targetcd into an empty string
 * first, and the list form sends all rows in one batch. Deletes run by key list or by table key,
 * each through its own statement.
 */
package com.privevel.common.metadata.dao;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.privevel.common.base.BaseDAO;
import com.privevel.common.metadata.dto.T01_mt_col_pro;
import com.privevel.common.metadata.dto.T01_mt_property;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class T01_mt_col_proDAO extends BaseDAO {
	
	public T01_mt_col_proDAO(){}
		
	/**
	 * Returns a new list in query order; each row's flag, coltype and iscd codes are looked up in
	 * their code tables before the row is added.
	 */
	public ArrayList getT01_mt_col_proList(SqlMapClient sqlMap, T01_mt_col_pro t01_mt_col_pro) throws SQLException{
		ArrayList list = (ArrayList) sqlMap.queryForList("getT01_mt_col_proList", t01_mt_col_pro);
		ArrayList t01_mt_col_proList = new ArrayList();
		
		T01_mt_col_pro t01_mt_col_pro1 = null;
		Iterator iter = list.iterator();
		while(iter.hasNext()){
	    	t01_mt_col_pro1 = (T01_mt_col_pro)iter.next();
			t01_mt_col_pro1.setFlag_disp(this.cm.getValueFromCatch("T10001", t01_mt_col_pro1.getFlag()));
			t01_mt_col_pro1.setColtype_disp(this.cm.getValueFromCatch("T10028", t01_mt_col_pro1.getColtype()));
			t01_mt_col_pro1.setIscd_disp(this.cm.getValueFromCatch("T10002", t01_mt_col_pro1.getIscd()));
			t01_mt_col_proList.add(t01_mt_col_pro1);
		}
	   	return t01_mt_col_proList;
	}
	
	/**
	 * A missing row becomes an empty DTO, so the caller never gets null. targetcd_disp is set only
	 * when the trimmed targetcd is non-empty, and a name that is not found becomes "".
	 */
	public T01_mt_col_pro getT01_mt_col_proDisp(SqlMapClient sqlMap, String colkey) throws SQLException{
		T01_mt_col_pro t01_mt_col_pro = (T01_mt_col_pro)sqlMap.queryForObject("getT01_mt_col_proDisp", colkey);
		if(t01_mt_col_pro==null){
			t01_mt_col_pro = new T01_mt_col_pro();
		}
		String key=StringUtils.trimToEmpty(t01_mt_col_pro.getTargetcd());
		if(StringUtils.isNotEmpty(key)){
			// The query text is built here and run by the getStringValue statement, so the key's
			// single quotes are doubled to keep it inside the literal: O'X is written as 'O''X'.
			StringBuilder sql=new StringBuilder();
			//单引号转义，防止拼接的语句被篡改
			sql.append("select typename from v00_category where 1>0 and flag='1' and typekey='").append(StringUtils.replace(key, "'", "''")).append("' ");
			String tagertDisp =(String) sqlMap.queryForObject("getStringValue", sql.toString());
			t01_mt_col_pro.setTargetcd_disp(StringUtils.trimToEmpty(tagertDisp));
		}
		return t01_mt_col_pro;
	}
	
	public int insertT01_mt_col_pro(SqlMapClient sqlMap, T01_mt_col_pro t01_mt_col_pro) throws SQLException{
		// defaultString turns a null targetcd into "" so the stored value is never null; a
		// non-null value is kept as is.
		t01_mt_col_pro.setTargetcd(StringUtils.defaultString(t01_mt_col_pro.getTargetcd()));
		int i = sqlMap.update("insertT01_mt_col_pro", t01_mt_col_pro);
		return i;
	}
	
	/** 批量插入
	 * @param sqlMap
	 * @param t01_mt_col_proList
	 * @return
	 * @throws SQLException
	 */
	public int insertT01_mt_col_pro(SqlMapClient sqlMap, ArrayList<T01_mt_col_pro> t01_mt_col_proList) throws SQLException {
		// A null or empty list returns 0 before startBatch, so no batch is opened. Otherwise each
		// row's null or empty targetcd is set to "", every insert is queued, and the count from
		// executeBatch is returned.
		int i =0;
		if (t01_mt_col_proList == null || t01_mt_col_proList.size() == 0) {
			return i;
		}
		sqlMap.startBatch();
		Iterator iter = t01_mt_col_proList.iterator();
		T01_mt_col_pro t01_mt_col_pro ;
		while (iter.hasNext()) {
			t01_mt_col_pro = (T01_mt_col_pro) iter.next();
			//处理目标数据
			if(StringUtils.isEmpty(t01_mt_col_pro.getTargetcd())){
				t01_mt_col_pro.setTargetcd("");
			}
			sqlMap.update("insertT01_mt_col_pro", t01_mt_col_pro);
		}
		i =sqlMap.executeBatch();
		return i;
	}
	public int insertT01_mt_col_pro2(SqlMapClient sqlMap, T01_mt_col_pro t01_mt_col_pro) throws SQLException{
		
		int i = sqlMap.update("insertT01_mt_col_pro2", t01_mt_col_pro);
		return i;
	}
	
	public int modifyT01_mt_col_pro(SqlMapClient sqlMap, T01_mt_col_pro t01_mt_col_pro) throws SQLException{
		
		int i = sqlMap.update("modifyT01_mt_col_pro", t01_mt_col_pro);
		return i;
	}
	
	
	
	public int modifyT01_mt_col_pro2(SqlMapClient sqlMap, T01_mt_col_pro t01_mt_col_pro) throws SQLException{
			
			int i = sqlMap.update("modifyT01_mt_col_pro2", t01_mt_col_pro);
			return i;
	}
	
	
	/**
	 * Passes the whole list as one parameter to a single statement and returns its count.
	 */
	public int deleteT01_mt_col_pro(SqlMapClient sqlMap, ArrayList list) throws SQLException{
		
		int i = sqlMap.update("deleteT01_mt_col_pro", list);
		return i;
	}
	
	
	/**
	 * 按逻辑删除给定列
	 * @param sqlMap
	 * @param colkeyList
	 * @return 结果1大于0表示成功
	 * @throws SQLException
	 */
	public int deleteT01_mt_col_proLogic(SqlMapClient sqlMap, ArrayList colkeyList) throws SQLException{
		
		int i = sqlMap.update("deleteT01_mt_col_proLogic", colkeyList);
		return i;
	}
		
	/** 按表所属节点逻辑删除对应的字段记录
	 * @param sqlMap
	 * @param tablekey
	 * @return
	 * @throws SQLException
	 */
	public int deleteT01_mt_col_proLogicWithTableKey(SqlMapClient sqlMap, String tablekey) throws SQLException{
		
		int i = sqlMap.update("deleteT01_mt_col_proLogicWithTableKey", tablekey);
		return i;
	}
	/**
	 * 给定连接方式与表源属性获取对应的关联表信息
	 * 
	 * @param sqlMap
	 * @param t01_mt_property
	 * @return
	 * @throws SQLException
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<T01_mt_col_pro> getColumnListWithDBlinkAndTableType(SqlMapClient sqlMap, T01_mt_property t01_mt_property) throws SQLException{
		// Casts the raw list returned by queryForList; the element type is not checked here, hence
		// the unchecked suppression.
		return (ArrayList) sqlMap.queryForList("getColumnListWithDBlinkAndTableType", t01_mt_property);
	}
	
	/**
	 * @param sqlMap
	 * @param tablekey
	 * @return
	 * @throws SQLException
	 */
	@SuppressWarnings("unchecked")
	public Map getT01_mt_col_proMap(SqlMapClient sqlMap, String tablekey) throws SQLException{
		//按表key返回所有配置的字段信息
		return sqlMap.queryForMap("getT01_mt_col_proMap", tablekey, "colename", "colcname");
	}
	/**
	 * 按表key删除字段设定清单
	 * 
	 * @param sqlMap
	 * @param tablekey
	 * @return
	 * @throws SQLException
	 */
	public int deleteT01_mt_col_proWithTableKey(SqlMapClient sqlMap, String tablekey) throws SQLException{
		
		// Uses delete rather than update, unlike the logical deletion by table key above.
		int i = sqlMap.delete("deleteT01_mt_col_proWithTableKey", tablekey);
		return i;
	} 
	
	
}
