/*
 * Reads and writes table-metadata records through named iBATIS statements, and builds SELECT text
 * from column definitions. The list readers run a mapped query and then fill the *_disp fields of
 * each returned T01_mt_property. Depending on the reader, this is done through cm lookups keyed by
 * dictionary codes, through dictConvert with convertConfigArray, or through both. makeSql and
 * makeSqlByName use isGroupCols to decide whether a GROUP BY clause is needed; it cleans line
 * breaks with replaceSqlSpecialChar and then tests patterns with isRegex. Every database method
 * takes its SqlMapClient from the caller and passes SQLException up.
 */
package com.privevel.common.metadata.dao;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.privevel.common.base.BaseDAO;
import com.privevel.common.metadata.dto.T01_mt_col_pro;
import com.privevel.common.metadata.dto.T01_mt_collect;
import com.privevel.common.metadata.dto.T01_mt_property;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

public class T01_mt_propertyDAO extends BaseDAO {
	
	/**
	 * Separator joining the three parts of each convertConfigArray entry.
	 */
	private static final String _S = "#";
	/**
	 * Each entry joins a source field, its paired _disp field and a third name such as t01_db_link
	 * or a T-code, using _S; the list readers hand this array to dictConvert.
	 */
	private final static String[] convertConfigArray=new String[]{"dblinkkey"+_S+"dblinkkey_disp"+_S+"t01_db_link","tabtype"+_S+"tabtype_disp"+_S+"T10081","creator"+_S+"creator_disp"+_S+"t00_user"};

	/**
	 * Unpaged read with no display fields filled; it shares the getT01_mt_propertyList statement
	 * with the paged reader below.
	 */
	public ArrayList getT01_mt_propertyListALL(SqlMapClient sqlMap, T01_mt_property t01_mt_property) throws SQLException{
		ArrayList list = (ArrayList) sqlMap.queryForList("getT01_mt_propertyList",t01_mt_property);
		return list;
	}
	
	/**
	 * iStartRec and iPageSize go to queryForList as skip and max row counts, so only one page of
	 * rows comes back.
	 */
	public ArrayList getT01_mt_propertyList(SqlMapClient sqlMap, T01_mt_property t01_mt_property, int iStartRec, int iPageSize) throws SQLException{
		ArrayList list = (ArrayList) sqlMap.queryForList("getT01_mt_propertyList",t01_mt_property,iStartRec,iPageSize);
		ArrayList t01_mt_propertyList =new ArrayList();
		T01_mt_property br_mt_property1;
		for(Iterator iter=list.iterator(); iter.hasNext(); ){
			br_mt_property1=(T01_mt_property)iter.next();
			// Three cm lookups fill the iscodetable, flag and categorykey display text, keyed by
			// dictionary codes T10002, T10001 and G00001; categorykey becomes a string by
			// concatenation with an empty string.
			br_mt_property1.setIscodetable_disp(cm.getValueFromCatch("T10002",br_mt_property1.getIscodetable()));
			br_mt_property1.setFlag_disp(cm.getValueFromCatch("T10001",br_mt_property1.getFlag()));
			br_mt_property1.setCategorykey_disp(cm.getValueFromCatch("G00001",br_mt_property1.getCategorykey()+""));
			t01_mt_propertyList.add(br_mt_property1);
		}
		// Runs after the cm lookups on the new list, for the dblinkkey, tabtype and creator
		// display fields named in convertConfigArray.
		dictConvert(t01_mt_propertyList,convertConfigArray);
		return t01_mt_propertyList;
	}

	public T01_mt_property getT01_mt_propertyDisp(SqlMapClient sqlMap, String tablekey) throws SQLException{
		T01_mt_property t01_mt_property = (T01_mt_property) sqlMap.queryForObject("getT01_mt_propertyDisp",tablekey);
		// When no row matches the key, an empty DTO is returned instead of null, so callers can
		// read fields without a null check; only a found row gets its category display text.
		if (t01_mt_property == null) {
			t01_mt_property = new T01_mt_property();
		}else{
			String categorykey_disp = cm.getValueFromCatch("G00001",t01_mt_property.getCategorykey()+"");
			t01_mt_property.setCategorykey_disp(categorykey_disp);
		}
		return t01_mt_property;
	}
	
	public int insertT01_mt_property(SqlMapClient sqlMap, T01_mt_property t01_mt_property) throws SQLException{
		// sqlMap.update returns the affected row count, which is passed back unchanged; the other
		// write methods here do the same.
		int i = sqlMap.update("insertT01_mt_property",t01_mt_property);
		return i;
	}

	public int modifyT01_mt_property(SqlMapClient sqlMap, T01_mt_property t01_mt_property) throws SQLException{
		int i = sqlMap.update("modifyT01_mt_property",t01_mt_property);
		return i;
	}
	
	public int deleteT01_mt_property(SqlMapClient sqlMap, String tablekey) throws SQLException{
		int i =sqlMap.update("deleteT01_mt_property",tablekey);
		return i;
	}

	/**
	 * The whole key list goes to one statement, so the mapped SQL decides how the keys are
	 * applied.
	 */
	public int deleteT01_mt_propertyLogic(SqlMapClient sqlMap, ArrayList tablekeyList) throws SQLException{
		int i =sqlMap.update("deleteT01_mt_propertyLogic",tablekeyList);
		return i;
	}
	
	/**
	 * Builds SELECT <expr> <alias>,... FROM <table>, adding a GROUP BY of every non-aggregate
	 * expression when any column is an aggregate. For columns dept/d and sum(sal)/s on table EMP,
	 * the result is SELECT DEPT D,SUM(SAL) S FROM EMP GROUP BY dept. A null or empty column list
	 * gives an empty string.
	 */
	public String makeSql(ArrayList metadata_colsList,T01_mt_property t01_mt_property )throws SQLException{
		String sql = "";
		T01_mt_col_pro colsDto;
		if(metadata_colsList != null && metadata_colsList.size() > 0){
			StringBuffer bf = new StringBuffer();
			StringBuffer bf_group = new StringBuffer();
			int index =0;
			for(int i = 0;i < metadata_colsList.size();i++){
				++index;
				if(bf.length()>0) bf.append(",");
				colsDto = (T01_mt_col_pro)metadata_colsList.get(i);
				// Expression and alias are upper-cased in the select list, while the GROUP BY
				// below reuses the expression as stored.
				bf.append(colsDto.getColexpress().toUpperCase()+" "+colsDto.getColename().toUpperCase());	
			}
			bf.append(" FROM "+t01_mt_property.getTableename());
			boolean isGroup = false;
			// This pass only detects whether any aggregate exists and stops at the first hit.
			for(int i = 0;i < metadata_colsList.size();i++){
				colsDto = (T01_mt_col_pro)metadata_colsList.get(i);
				if(isGroupCols(colsDto.getColexpress())){
					isGroup = true;
					break;
				}
			}
			if(isGroup){
				boolean flag = false;
				for(int i = 0;i < metadata_colsList.size();i++){
					colsDto = (T01_mt_col_pro)metadata_colsList.get(i);
					if(!isGroupCols(colsDto.getColexpress())){
						flag = true;
						if(bf_group.length()>0) bf_group.append(",");
						bf_group.append(colsDto.getColexpress());						
					}
				}
				// If every column is an aggregate, no GROUP BY is added and the result is a plain
				// aggregate query.
				if(flag){
					bf.append(" GROUP BY "+bf_group.toString());					
				}
			}
			bf.insert(0,"SELECT ");
			sql = bf.toString();
		}
		return sql;
	}
	
	
	/**
	 * True when the expression calls COUNT, MAX, AVG, MIN or SUM with at least one character
	 * inside the parentheses, or when it contains GROUP BY. Matching ignores case and may occur
	 * anywhere in the text, so count(*) is true and count() is false. Errors are printed and
	 * treated as false.
	 */
	private boolean isGroupCols(String colExpress){
		colExpress = replaceSqlSpecialChar(colExpress);
		try{
			String regEx = "\\s*((COUNT)|(MAX)|(AVG)|(MIN)|(SUM)){1}\\s*\\([^)]+\\)";
 		    boolean flag = isRegex(colExpress,regEx);
		    if(flag)
		    	return true;
		    regEx = "\\s*GROUP\\s+BY\\s+";
		    flag = isRegex(colExpress,regEx);
		    return flag == false?false:true;
		}catch(Exception ex){
			ex.printStackTrace();			
		}
		return false;
	}
	
	private String replaceSqlSpecialChar(String sql){
		sql = StringUtils.replace(sql,"\n"," ");
		sql = StringUtils.replace(sql,"\r"," ");
		sql = StringUtils.replace(sql,"\r\n"," ");
		return sql;
	}
	
	/**
	 * Compiles regEx case-insensitively and reports whether any part of the input matches; a bad
	 * pattern or null input is printed and yields false.
	 */
	private boolean isRegex(String input,String regEx){
		try{
			Pattern p = Pattern.compile(regEx,Pattern.CASE_INSENSITIVE);
			Matcher m = p.matcher(input);
			return m.find();
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return false;
	}
		


	/**
	 * Works like the paged list reader but uses the ByNode statement; the database-link name comes
	 * from the t01_db_link cache map keyed by dblinkkey, and dictConvert is not run.
	 */
	public ArrayList getT01_mt_propertyListByNode(SqlMapClient sqlMap, T01_mt_property t01_mt_property, int iStartRec, int iPageSize) throws SQLException{
		ArrayList list = (ArrayList) sqlMap.queryForList("getT01_mt_propertyListByNode",t01_mt_property,iStartRec,iPageSize);
		ArrayList t01_mt_propertyList =new ArrayList();
		T01_mt_property br_mt_property1;
		LinkedHashMap metadata_linkMap=cm.getMapFromCache("t01_db_link");
		for(Iterator iter=list.iterator(); iter.hasNext(); ){
			br_mt_property1=(T01_mt_property)iter.next();
			br_mt_property1.setIscodetable_disp(cm.getValueFromCatch("T10002",br_mt_property1.getIscodetable()));
			br_mt_property1.setFlag_disp(cm.getValueFromCatch("T10001",br_mt_property1.getFlag()));
			br_mt_property1.setCategorykey_disp(cm.getValueFromCatch("G00001",br_mt_property1.getCategorykey()+""));
			br_mt_property1.setDblinkkey_disp((String)metadata_linkMap.get(br_mt_property1.getDblinkkey()));
			t01_mt_propertyList.add(br_mt_property1);
		}
		return t01_mt_propertyList;
	}

	
	/**
	 * Same row processing as getT01_mt_propertyListByNode, over the ByNodeIsOrcl statement.
	 */
	public ArrayList getT01_mt_propertyListByNodeIsOrcl(SqlMapClient sqlMap, T01_mt_property t01_mt_property, int iStartRec, int iPageSize) throws SQLException{
		ArrayList list = (ArrayList) sqlMap.queryForList("getT01_mt_propertyListByNodeIsOrcl",t01_mt_property,iStartRec,iPageSize);
		ArrayList t01_mt_propertyList =new ArrayList();
		T01_mt_property br_mt_property1;
		LinkedHashMap metadata_linkMap=cm.getMapFromCache("t01_db_link");
		for(Iterator iter=list.iterator(); iter.hasNext(); ){
			br_mt_property1=(T01_mt_property)iter.next();
			br_mt_property1.setIscodetable_disp(cm.getValueFromCatch("T10002",br_mt_property1.getIscodetable()));
			br_mt_property1.setFlag_disp(cm.getValueFromCatch("T10001",br_mt_property1.getFlag()));
			br_mt_property1.setCategorykey_disp(cm.getValueFromCatch("G00001",br_mt_property1.getCategorykey()+""));
			br_mt_property1.setDblinkkey_disp((String)metadata_linkMap.get(br_mt_property1.getDblinkkey()));
			t01_mt_propertyList.add(br_mt_property1);
		}
		return t01_mt_propertyList;
	}
	
	/**
	 * Display fields here come only from dictConvert; no cm lookups run per row.
	 */
	public ArrayList getT01_mt_propertyCusList(SqlMapClient sqlMap, T01_mt_property t01_mt_property, int iStartRec, int iPageSize) throws SQLException {
		ArrayList list = (ArrayList) sqlMap.queryForList("getT01_mt_propertyCusList",t01_mt_property,iStartRec,iPageSize);
		dictConvert(list,convertConfigArray);
		return list;
	}
	
	/**
	 * Same shape as makeSql, but the select list holds only the upper-cased expressions, with no
	 * aliases, and the table name is passed in; aggregates are detected in the same loop that
	 * builds the list. Columns cnt and count(id) on T give SELECT CNT,COUNT(ID) FROM T GROUP BY
	 * cnt, and a null or empty list gives an empty string.
	 */
	public String makeSqlByName(ArrayList list,String tableName) throws SQLException{
		if(list == null || list.size() < 1)
			return "";
		StringBuffer bf = new StringBuffer();
		T01_mt_col_pro colsDto;
		boolean isGroup = false;
		for(Iterator itor = list.iterator();itor.hasNext();){
			colsDto = (T01_mt_col_pro)itor.next();
			if(bf.length()>0) bf.append(",");
			bf.append(colsDto.getColexpress().toUpperCase());				
			if(isGroupCols(colsDto.getColexpress())){
				isGroup = true;
			}
		}
		bf.append(" FROM ").append(tableName);
		if(isGroup){
			StringBuffer bf_group = new StringBuffer();
			boolean flag = false;
			for(Iterator itor = list.iterator();itor.hasNext();){
				colsDto = (T01_mt_col_pro)itor.next();
				if(!isGroupCols(colsDto.getColexpress())){
					flag = true;
					if(bf_group.length()>0) bf_group.append(",");
						bf_group.append(colsDto.getColexpress());						
					}
			}
			if(flag){
				bf.append(" GROUP BY ").append(bf_group);					
			}
		}
		bf.insert(0,"SELECT ");
		return bf.toString();
	}
	
	 public ArrayList<T01_mt_property> getModeTableList(SqlMapClient sqlMap,T01_mt_property t01_mt_property)throws SQLException{
		 return (ArrayList<T01_mt_property>)sqlMap.queryForList("getModeTableList",t01_mt_property);
	 }
	 /**
	  * Fills the same three cm display fields as getT01_mt_propertyList and then runs dictConvert,
	  * without paging.
	  */
	 public ArrayList<T01_mt_property> getModeCustomTableList(SqlMapClient sqlMap,T01_mt_property t01_mt_property)throws SQLException{
		 ArrayList<T01_mt_property> list = (ArrayList<T01_mt_property>)sqlMap.queryForList("getModeCustomTableList",t01_mt_property);
		 ArrayList<T01_mt_property> t01_mt_propertyList =new ArrayList<T01_mt_property>();
		 T01_mt_property br_mt_property1;
		 for(Iterator iter=list.iterator(); iter.hasNext(); ){
			    br_mt_property1=(T01_mt_property)iter.next();
				br_mt_property1.setIscodetable_disp(cm.getValueFromCatch("T10002",br_mt_property1.getIscodetable()));
				br_mt_property1.setFlag_disp(cm.getValueFromCatch("T10001",br_mt_property1.getFlag()));
				br_mt_property1.setCategorykey_disp(cm.getValueFromCatch("G00001",br_mt_property1.getCategorykey()+""));
				t01_mt_propertyList.add(br_mt_property1);
		  }
		 dictConvert(t01_mt_propertyList,convertConfigArray);
		 return t01_mt_propertyList;
	 }
	 public ArrayList selectTablekeyV01_mt_auth(SqlMapClient sqlMap,ArrayList tablekeyList)throws SQLException{
		 ArrayList list=(ArrayList)sqlMap.queryForList("selectTablekeyV01_mt_auth",tablekeyList);
		 return list;
	 }

		/**
		 * The two share-list readers differ only in statement id; both run dictConvert over the
		 * page.
		 */
		public ArrayList<T01_mt_property> getT01_mt_propertyShareList(SqlMapClient sqlMap,T01_mt_property t01_mt_property, int iStartRec, int intPageSize) throws SQLException {
			ArrayList list = (ArrayList) sqlMap.queryForList("getT01_mt_propertyShareList",t01_mt_property,iStartRec,intPageSize);
			dictConvert(list,convertConfigArray);
			return list;
		}
		
		public ArrayList<T01_mt_property> getT01_mt_propertyShareList1(SqlMapClient sqlMap,T01_mt_property t01_mt_property, int iStartRec, int intPageSize) throws SQLException {
			ArrayList list = (ArrayList) sqlMap.queryForList("getT01_mt_propertyShareList1",t01_mt_property,iStartRec,intPageSize);
			dictConvert(list,convertConfigArray);
			return list;
		}

		/**
		 * Each row gets flag and creator text from conversionObj, then creator text from t00_user
		 * and a database-link name from the T10101 cache map. A null or empty query result returns
		 * an empty list.
		 */
		public ArrayList getT01_mt_property_temp_List(SqlMapClient sqlMap,T01_mt_property t01_mt_property) throws SQLException {	
			ArrayList list = (ArrayList) sqlMap.queryForList("getT01_mt_property_temp_List", t01_mt_property);
			ArrayList t01_mt_propertyList =new ArrayList();
			T01_mt_property br_mt_property1;
			if(list!=null&&list.size()>0){
				LinkedHashMap metadata_linkMap=cm.getMapFromCache("T10101");
				for(Iterator iter=list.iterator(); iter.hasNext();){
					br_mt_property1=conversionObj((T01_mt_property)iter.next());
					br_mt_property1.setCreator_disp(cm.getValueFromCatch("t00_user",br_mt_property1.getCreator()));
					br_mt_property1.setDblinkkey_disp((String)metadata_linkMap.get(br_mt_property1.getDblinkkey()));
					t01_mt_propertyList.add(br_mt_property1);
				}
				return t01_mt_propertyList;
			}else{
				return t01_mt_propertyList;
			}

	}
		
		   /**
		    * Fills flag text from T10001 and creator text from t00_user on the given object and
		    * returns that same object.
		    */
		   public T01_mt_property conversionObj(T01_mt_property t01_mt_property){
				t01_mt_property.setFlag_disp(cm.getValueFromCatch("T10001", t01_mt_property.getFlag()));
				t01_mt_property.setCreator_disp(cm.getValueFromCatch("t00_user",t01_mt_property.getCreator()));
				return t01_mt_property;
			}

		public int getT01_mt_propertyTableenameCount(SqlMapClient sqlMap,String tableEname) throws SQLException {	
			// The result is unboxed from Integer, so the mapped statement must return a value; a
			// null would throw NullPointerException.
			int  iCount1 =  (Integer)sqlMap.queryForObject("getT01_mt_propertyTableenameCount",tableEname);
			return iCount1 ;
		}
		
		/**
		 * The statement id comes from the caller, so one method serves several mapped queries
		 * keyed by tablekey.
		 */
		public ArrayList getT01_mt_property_tmp_modeBy_tablekey(SqlMapClient sqlMap,String sqlMapId,String tablekey) throws SQLException {	
			ArrayList list = (ArrayList) sqlMap.queryForList(sqlMapId, tablekey);
			return list;
		}
		
		public int deleteT01_mt_propertyLogic_delete(SqlMapClient sqlMap, ArrayList tablekeyList) throws SQLException {
			int i =sqlMap.update("deleteT01_mt_propertyLogic_delete",tablekeyList);
			return i;
		}
		
		public ArrayList<T01_mt_property> getMyShareDataList(SqlMapClient sqlMap,T01_mt_property t01_mt_property, int iStartRec, int intPageSize) throws SQLException {
			ArrayList list = (ArrayList) sqlMap.queryForList("getMyShareDataList",t01_mt_property,iStartRec,intPageSize);
			dictConvert(list,convertConfigArray);
			return list;
		}
		
		public int deleteT01_mt_collect(SqlMapClient sqlMap, T01_mt_collect t01_mt_collect) throws SQLException{
			int i =sqlMap.update("deleteT01_mt_collect",t01_mt_collect);
			return i;
		}
		
		public int insertT01_mt_collect(SqlMapClient sqlMap, T01_mt_collect t01_mt_collect) throws SQLException{
			int i = sqlMap.update("insertT01_mt_collect",t01_mt_collect);
			return i;
		}
		
			/**
			 * Rows read by the mapped statement for the given property DTO then pass through
			 * dictConvert.
			 */
			public ArrayList getCollect_data_listByUsernmae(SqlMapClient sqlMap, T01_mt_property t01_mt_property) throws SQLException{
			ArrayList list = (ArrayList) sqlMap.queryForList("getCollect_data_listByUsernmae", t01_mt_property);
			dictConvert(list,convertConfigArray);
			return list;
		}
			
}
