/*
 * Reads and writes category rows through iBATIS mapped statements, using a SqlMapClient passed in
 * by the caller. Most methods hand their argument straight to one named statement. List readers
 * fill each row's flag_disp from a cached map fetched under "T10001", and detail readers return an
 * empty T00_category instead of null. The tree methods turn a flat category list into a
 * depth-first ordered list with child markers and optionally indented names. Inserts, updates and
 * deletes all go through sqlMap.update and return its row count.
 */
package com.privevel.impfile.bmp.platform.dao;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.privevel.common.LogUtils;
import com.privevel.common.base.BaseDAO;
import com.privevel.impfile.bmp.platform.dto.T00_category;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.log4j.Logger;

public class T00_categoryDAO extends BaseDAO {
	private static Logger logger = LogUtils.getLogger(T00_categoryDAO.class.getName());
	/**
	 * 代码Map信息表Map信息一览查询
	 * @param sqlMap	  SqlMapClient
	 * @param t00_category		T00_categoryDTO
	 * @return List
	 * @throws SQLException
	 */
	@SuppressWarnings("unchecked")
	public ArrayList getT00_categoryList(SqlMapClient sqlMap, T00_category t00_category, int iStartRec, int iPageSize) throws SQLException {
		// iStartRec and iPageSize go to queryForList as the number of rows to skip and the maximum
		// rows to return, so paging happens in the mapped query call rather than here.
		ArrayList list = (ArrayList)sqlMap.queryForList("getT00_categoryList",t00_category,iStartRec,iPageSize);
		ArrayList t00_categoryList=new ArrayList();
		LinkedHashMap flagMap = cm.getMapFromCache("T10001");
		for (Iterator iter=list.iterator();iter.hasNext();){
			T00_category _t00_category = (T00_category) iter.next();
			// A flag code missing from the cached map leaves flag_disp null, but the row is still
			// kept, so the result has the same size and order as the query result.
			_t00_category.setFlag_disp((String)flagMap.get(_t00_category.getFlag()));
			t00_categoryList.add(_t00_category);
		}
		return t00_categoryList;
	}
	
	@SuppressWarnings("unchecked")
	public ArrayList getT00_upcategory(SqlMapClient sqlMap, String categorykey) throws SQLException {
		ArrayList list = (ArrayList)sqlMap.queryForList("getT00_upcategory",categorykey);
		return list;
	}
	
	/**
	 * 代码信息一览Map
	 * @param sqlMap SqlMapClient
	 * @param categorytype String
	 * @return List
	 * @throws SQLException
	 */
	@SuppressWarnings("unchecked")
	public ArrayList getT00_categoryMap(SqlMapClient sqlMap, String categorytype) throws SQLException {
		ArrayList list = (ArrayList)sqlMap.queryForList("getT00_categoryMap",categorytype);
		return list;
	}
	
	/**
	 *代码Map信息表Map信息件数查询
	 * @param sqlMap SqlMapClient
	 * @param t00_category T00_categoryDTO
	 * @return int
	 * @throws SQLException
	 */
	public int getT00_categoryListCount(SqlMapClient sqlMap, T00_category t00_category) throws SQLException {		
		// Unboxing throws NullPointerException if the statement yields no value.
		Integer iCount = (Integer)sqlMap.queryForObject("getT00_categoryListCount",t00_category);		
		return iCount.intValue();
	}
	
	/**
	 *代码Map信息表Map信息详细查询
	 * @param sqlMap SqlMapClient
	 * @param categorytype String
	 * @return T00_categoryDTO
	 * @throws SQLException
	 */
	public T00_category getT00_categoryDisp(SqlMapClient sqlMap, String categorytype) throws SQLException  {
		T00_category t00_category = (T00_category)sqlMap.queryForObject("getT00_categoryDisp",categorytype);
		// Returning a new empty object when no row matches spares callers a null check.
		// getT00_categoryDisp1 and getT00_categoryDisp2 follow the same rule.
		if(t00_category == null){
			t00_category = new T00_category();
		}
		return t00_category;
	}
	/**
	 *代码Map信息表Map信息详细查询
	 * @param sqlMap SqlMapClient
	 * @param t00_category T00_categoryDTO
	 * @return T00_categoryDTO
	 * @throws SQLException
	 */
	public T00_category getT00_categoryDisp1(SqlMapClient sqlMap, T00_category t00_category) throws SQLException  {
		T00_category t00_category1 = (T00_category)sqlMap.queryForObject("getT00_categoryDisp1",t00_category);
		if(t00_category1 == null){
			t00_category1 = new T00_category();
		}
		return t00_category1;
	}
	
	/**
	 *代码Map信息表Map信息详细查询
	 * @param sqlMap SqlMapClient
	 * @param upcategory String
	 * @return T00_categoryDTO
	 * @throws SQLException
	 */
	public T00_category getT00_categoryDisp2(SqlMapClient sqlMap, String upcategory) throws SQLException  {
		T00_category t00_category = (T00_category)sqlMap.queryForObject("getT00_categoryDisp2",upcategory);
		if(t00_category == null){
			t00_category = new T00_category();
		}
		return t00_category;
	}

	/**
	 *代码Map信息表Map信息插入
	 * @param sqlMap SqlMapClient
	 * @param t00_category T00_categoryDTO
	 * @return int
	 * @throws SQLException
	 */
	public int insertT00_category(SqlMapClient sqlMap, T00_category t00_category) throws SQLException  {
		int i = sqlMap.update("insertT00_category",t00_category);
		return i;
	}
	
	/**
	 *代码Map信息表Map信息修改
	 * @param sqlMap SqlMapClient
	 * @param t00_category T00_categoryDTO
	 * @return int
	 * @throws SQLException
	 */
	public int modifyT00_category(SqlMapClient sqlMap, T00_category t00_category) throws SQLException  {
		int i = sqlMap.update("modifyT00_category",t00_category);
		return i;		
	}
	/**
	 *代题详细表Map信息修改
	 * @param sqlMap SqlMapClient
	 * @param t00_category T00_categoryDTO
	 * @return int
	 * @throws SQLException
	 */
	public int modifyT00_categoryitem(SqlMapClient sqlMap, T00_category t00_category) throws SQLException  {
		int i = sqlMap.update("modifyT00_categoryitem",t00_category);
		return i;		
	}
	
	/**
	 *代码Map信息表Map信息删除
	 * @param sqlMap SqlMapClient
	 * @param categorytype String
	 * @return int
	 * @throws SQLException
	 */
	public int deleteT00_category(SqlMapClient sqlMap, String categorytype) throws SQLException  {
		int i = sqlMap.update("deleteT00_category",categorytype);
		return i;		
	}
	
	/**
	 *代题详细表Map信息删除
	 * @param sqlMap SqlMapClient
	 * @param t00_category T00_categoryDTO
	 * @return int
	 * @throws SQLException
	 */
	public int deleteT00_category_item(SqlMapClient sqlMap, T00_category t00_category) throws SQLException  {
		int i = sqlMap.update("deleteT00_category_item",t00_category);
		return i;		
	}
	
	/**
	 * T00_category树形列表
	 * 
	 * @param sqlMap
	 *            SqlMapClient
	 * @param t00_category
	 *            T00_categoryDTO
	 * @param flag
	 *            boolean
	 * @return List
	 * @throws SQLException
	 */
	@SuppressWarnings("unchecked")
	public ArrayList getT00_categoryTreeList(SqlMapClient sqlMap,
			T00_category t00_category,boolean flag) throws SQLException {
		// Passes 0 and Integer.MAX_VALUE as paging bounds so every row matching the filter is
		// fetched. The tree needs the full set, because a single page could leave out a parent.
		ArrayList list = (ArrayList) sqlMap.queryForList("getT00_categoryList",
				t00_category, 0,  Integer.MAX_VALUE);
		return getT00_categoryTreeList2(list,flag);

	}
	@SuppressWarnings("unchecked")
	public ArrayList getT00_categoryTreeList2(ArrayList list,boolean flag) throws SQLException {
		// A null input yields null rather than an empty list, so callers must check for it.
		if (list == null) {
			return null;
		}
		Iterator iter = list.iterator();
		ArrayList sortList = new ArrayList();
		while (iter.hasNext()) {
			T00_category t00_category = (T00_category) iter.next();
			// Roots are rows whose parent key is null, empty or "#". Rows whose parent chain never
			// reaches such a root are left out of the result.
			if (t00_category.getUpcategorykey() == null
					|| t00_category.getUpcategorykey().length() == 0
					|| t00_category.getUpcategorykey().equals("#")) {
				this.sortTreeList(t00_category,list,sortList,flag);
			}
		}
		// An entry's issub is true only if some later entry names it as parent. Looking only
		// forward works because the depth-first order puts every child after its parent. Example:
		// the order A, A1, A2, B (A1 and A2 children of A) marks A true and A1, A2 and B false.
		for(int i=0;i<sortList.size();i++){
			T00_category t00_category =(T00_category)sortList.get(i);
			boolean subFlag=false;
			for(int j=i+1;j<sortList.size();j++){
				T00_category sub_t00_category =(T00_category)sortList.get(j);
				if(t00_category.getCategorykey().equals(sub_t00_category.getUpcategorykey())){
					subFlag=true;
					break;
				}
			}
			t00_category.setIssub(subFlag);
			sortList.set(i, t00_category);
		}
		
		return sortList;
	}
	public void sortTreeList(T00_category t00_category,ArrayList list ,ArrayList sortList,boolean flag) throws SQLException {
		this.sortTreeList(t00_category,list,sortList,flag,0);
	}
	/**
	 * Adds the node first, then recurses on each child in the input list's order, giving a
	 * pre-order walk. Each call scans the whole list, so cost grows with the square of the row
	 * count. When flag is true the name is rewritten on the object itself, so the list passed in
	 * also holds the indented names afterwards.
	 */
	private void sortTreeList(T00_category t00_category,ArrayList list ,ArrayList sortList,boolean flag,int level) throws SQLException {
		Iterator iter =list.iterator();
		if(flag){
			t00_category.setCategoryname(getTreeChar(level)+t00_category.getCategoryname());
		}
		sortList.add(t00_category);
		while(iter.hasNext()){
			T00_category sub_t00_category =(T00_category)iter.next();
			// A null categorykey on the current node throws NullPointerException here, while a
			// null parent key on a candidate simply fails the match.
			if(t00_category.getCategorykey().equals(sub_t00_category.getUpcategorykey())){
				this.sortTreeList(sub_t00_category,list,sortList,flag,level+1);
			}
		}
	}
	/**
	 * Builds the indent prefix: level 0 gives an empty string, level 1 gives "├─", and level 3
	 * gives "├─" followed by two "─", i.e. "├───".
	 */
	public static String getTreeChar(int level){
		StringBuffer bf = new StringBuffer();
		for(int i=0;i<level;i++){
			if(i==0){
				bf.append("├─");
			}else{
				bf.append("─");
			}
		}
		return bf.toString();
	}
	public HashMap getT00_upCategorykeyMap(SqlMapClient sqlMap,String upcategorykey) throws SQLException  {
		ArrayList list= (ArrayList)sqlMap.queryForList("getT00_upcategroyDisp",upcategorykey);
		HashMap upCategoryMap = new HashMap();
		// Maps each row's categorykey to its categoryname. A repeated key keeps the last row's
		// name, and a null result list yields an empty map.
		if(list !=null){
			for(int i=0;i<list.size();i++){
				T00_category t00_categoryTemp =(T00_category)list.get(i);
				upCategoryMap.put(t00_categoryTemp.getCategorykey(), t00_categoryTemp.getCategoryname());
			}
		}else{
			return upCategoryMap;
		}
		return upCategoryMap;
	}
	public ArrayList getT00_category_itemList(SqlMapClient sqlMap, T00_category t00_category) throws SQLException {
		ArrayList list = (ArrayList)sqlMap.queryForList("getT00_category_itemList",t00_category);
		ArrayList t00_categoryList=new ArrayList();
		// Decodes flags the same way as getT00_categoryList, but this item query is not paged.
		LinkedHashMap flagMap = cm.getMapFromCache("T10001");
		for (Iterator iter=list.iterator();iter.hasNext();){
			T00_category _t00_category = (T00_category) iter.next();
			_t00_category.setFlag_disp((String)flagMap.get(_t00_category.getFlag()));
			t00_categoryList.add(_t00_category);
		}
		return t00_categoryList;
	}

	public int getT00_categoryCount(SqlMapClient sqlmap, String categorykey) throws SQLException {		
		// Unboxes the statement's Integer result, so a query that returns no value throws
		// NullPointerException.
		int i = ((Integer)sqlmap.queryForObject("getT01_mt_propertyCount",categorykey)).intValue();
		return i;
	}
	public List getListIsG00001(SqlMapClient sqlmap) throws SQLException {		
		List list = sqlmap.queryForList("getListIsG00001");
		return list;
	}
}
