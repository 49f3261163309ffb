/*
 * Reads, writes and deletes authorization rows through named SqlMapClient statements, and fills in
 * their display fields. Display fields come from cached maps fetched by table name. The authtype
 * value picks the group, role or user map that names useobj, and the t01_mt_property map names the
 * table keys. getT01_mt_authList also runs one extra query per row to gather all granted table
 * keys into comma lists. The write methods pass the DTO to one statement and return its row count.
 */
package com.privevel.common.metadata.dao;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.privevel.common.base.BaseDAO;
import com.privevel.common.metadata.dto.T01_mt_auth;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.apache.commons.lang.StringUtils;

public class T01_mt_authDAO extends BaseDAO {
	
	public T01_mt_authDAO(){}
		
	/**
	 * Works in two passes over one page of rows: the first gathers each row's granted table keys,
	 * and the second names its useobj. The trimmed authtype from the query condition replaces
	 * every row's own authtype, so both the per-row query and the translation use the requested
	 * type. An empty condition gives "" and sets no useobj_disp.
	 */
	public ArrayList getT01_mt_authList(SqlMapClient sqlMap, T01_mt_auth t01_mt_auth, int iStartRec, int iPageSize) throws SQLException{
		//获取所有节点缓存
		LinkedHashMap tnameMap = this.cm.getMapFromCache("t01_mt_property");
		//查询条件中的权限类型
		String authType = StringUtils.trimToEmpty(t01_mt_auth.getAuthtype());
		
		//获取分页信息,所有数据
		ArrayList list = (ArrayList) sqlMap.queryForList("getT01_mt_authL", t01_mt_auth, iStartRec, iPageSize);
		//获取所有节点信息
		T01_mt_auth ttemp;
		for(Object obj: list){
			ttemp = (T01_mt_auth)obj;
			//设置权限类型，便于会话过程中查询对应类型的权限
			ttemp.setAuthtype(authType);
			//查询该用户、角色、用户组和该授权类型相应的所有授权节点编号清单
			ArrayList listTemp = (ArrayList)sqlMap.queryForList("getT01_mt_authList", ttemp);
			// Both strings are built with a trailing comma, which removeEnd strips afterwards.
			// tabkeys keeps every non-blank key, but tabkeys_disp keeps only keys with a non-empty
			// name, so the two lists can differ: keys A and B, with only A named Alpha, give
			// tablekey "A,B" and tablekey_disp "Alpha".
			String tabkeys = "";
			String tabkeys_disp = "";
			
			for(Object objt: listTemp){
				T01_mt_auth tt= (T01_mt_auth) objt;
				//判断是否有授权
				if(!StringUtils.isNotBlank(tt.getTablekey()))continue;
				String key = StringUtils.trimToEmpty(tt.getTablekey());
				tabkeys = tabkeys + key + ",";
				if(StringUtils.isNotEmpty((String) tnameMap.get(key))){
					tabkeys_disp = tabkeys_disp + (String) tnameMap.get(key) + ",";
				} 
				
			}
			//去掉后面多余的字符逗号
			tabkeys = StringUtils.removeEnd(tabkeys, ",");
			tabkeys_disp = StringUtils.removeEnd(tabkeys_disp, ",");
			//赋值
			ttemp.setTablekey(tabkeys);
			ttemp.setTablekey_disp(tabkeys_disp);		
		}
		//查询用户、角色、用户组信息，便于转换显示方式
		LinkedHashMap gmap = this.cm.getMapFromCache("t00_group");
		LinkedHashMap rmap = this.cm.getMapFromCache("t00_role");
		LinkedHashMap umap = this.cm.getMapFromCache("t00_user");
		
		//转换代码对用的值
		
		
		for(Object obj: list){
			ttemp = (T01_mt_auth)obj;
			String aType = StringUtils.trimToEmpty(ttemp.getAuthtype());
			// Codes 1, 2 and 3 select the group, role and user maps. Any other authtype leaves
			// useobj_disp untouched, and a useobj missing from the chosen map sets it to null.
			if(aType.equals("1")){
				ttemp.setUseobj_disp((String) gmap.get(StringUtils.trimToEmpty(ttemp.getUseobj())));
			}else if(aType.equals("2")){
				ttemp.setUseobj_disp((String) rmap.get(StringUtils.trimToEmpty(ttemp.getUseobj())));
			}else if(aType.equals("3")){
				ttemp.setUseobj_disp((String) umap.get(StringUtils.trimToEmpty(ttemp.getUseobj())));
			}
			
		}
		return list;
	}
	
	/**
	 * Never returns null: a missing row becomes an empty DTO, whose blank authtype skips the
	 * translation. Here tablekey_disp is only the trimmed raw tablekey, not the names that
	 * dictConvertAuth builds.
	 */
	public T01_mt_auth getT01_mt_authDisp(SqlMapClient sqlMap, T01_mt_auth t01_auth) throws SQLException{
		
		T01_mt_auth ttemp = (T01_mt_auth)sqlMap.queryForObject("getT01_mt_authDisp", t01_auth);
		if(ttemp==null){
			ttemp=new T01_mt_auth();
		}
		//查询用户、角色、用户组信息，便于转换显示方式
		LinkedHashMap gmap = this.cm.getMapFromCache("t00_group");
		LinkedHashMap rmap = this.cm.getMapFromCache("t00_role");
		LinkedHashMap umap = this.cm.getMapFromCache("t00_user");
		
		//转换代码对用的值
		
		String authType = StringUtils.trimToEmpty(ttemp.getAuthtype());
		if(authType.equals("1")){
			ttemp.setUseobj_disp((String) gmap.get(StringUtils.trimToEmpty(ttemp.getUseobj())));
		}else if(authType.equals("2")){
			ttemp.setUseobj_disp((String) rmap.get(StringUtils.trimToEmpty(ttemp.getUseobj())));
		}else if(authType.equals("3")){
			ttemp.setUseobj_disp((String) umap.get(StringUtils.trimToEmpty(ttemp.getUseobj())));
		}
		
		ttemp.setTablekey_disp(StringUtils.trimToEmpty(ttemp.getTablekey()));
		
		return ttemp;
	}

	
	/**
	 * Returns the row count reported by the insert statement; modify and delete below follow the
	 * same pattern.
	 */
	public int insertT01_mt_auth(SqlMapClient sqlMap, T01_mt_auth t01_mt_auth) throws SQLException{
		
		int i = sqlMap.update("insertT01_mt_auth", t01_mt_auth);
		return i;
	}
	
	public int modifyT01_mt_auth(SqlMapClient sqlMap, T01_mt_auth t01_mt_auth) throws SQLException{
		
		int i = sqlMap.update("modifyT01_mt_auth", t01_mt_auth);
		return i;
	}
	
	public int deleteT01_mt_auth(SqlMapClient sqlMap, T01_mt_auth t01_mt_auth) throws SQLException{
		
		int i = sqlMap.update("deleteT01_mt_auth", t01_mt_auth);
		return i;
	}
	
	/**
	 * Names the owner user and the table key of each row. Here the whole trimmed tablekey is used
	 * as a single map key, unlike dictConvertAuth, which splits it on commas.
	 */
	public ArrayList getT01_mt_authassignShowList(SqlMapClient sqlMap, T01_mt_auth t01_mt_auth, int iStartRec, int iPageSize) throws SQLException{
		
		ArrayList list = (ArrayList) sqlMap.queryForList("getT01_mt_authassignShowList", t01_mt_auth, iStartRec, iPageSize);
		T01_mt_auth ttemp = null;
		
		LinkedHashMap umap = this.cm.getMapFromCache("t00_user");
		LinkedHashMap tnameMap = this.cm.getMapFromCache("t01_mt_property");
		
		for(Object obj: list){
			ttemp = (T01_mt_auth)obj;
			ttemp.setOwneruser_disp((String) umap.get(StringUtils.trimToEmpty(ttemp.getOwneruser())));
			ttemp.setTablekey_disp((String) tnameMap.get(StringUtils.trimToEmpty(ttemp.getTablekey())));
		}
		return list;
	}
	
	/**
	 * 根据查询条件返回权限信息
	 * @param sqlMap
	 * @param t01_mt_auth
	 * @return
	 * @throws SQLException
	 */
	public ArrayList getT01_mt_authL(SqlMapClient sqlMap,T01_mt_auth t01_mt_auth,int iStartRec, int iPageSize) throws SQLException{
		
		// Runs the same paged statement as getT01_mt_authList, but rows keep their own authtype
		// and no per-row key query runs.
		ArrayList list = (ArrayList) sqlMap.queryForList("getT01_mt_authL",t01_mt_auth, iStartRec, iPageSize);
		T01_mt_auth ttemp = null;
		
		//查询用户、角色、用户组信息，便于转换显示方式
		LinkedHashMap gmap = this.cm.getMapFromCache("t00_group");
		LinkedHashMap rmap = this.cm.getMapFromCache("t00_role");
		LinkedHashMap umap = this.cm.getMapFromCache("t00_user");
		
		//转换代码对用的值
		
		for(Object obj: list){
			ttemp = (T01_mt_auth)obj;
			String authType = StringUtils.trimToEmpty(ttemp.getAuthtype());
			if(authType.equals("1")){
				ttemp.setUseobj_disp((String) gmap.get(StringUtils.trimToEmpty(ttemp.getUseobj())));
			}else if(authType.equals("2")){
				ttemp.setUseobj_disp((String) rmap.get(StringUtils.trimToEmpty(ttemp.getUseobj())));
			}else if(authType.equals("3")){
				ttemp.setUseobj_disp((String) umap.get(StringUtils.trimToEmpty(ttemp.getUseobj())));
			}
			
		}
		return list;
	}
	
	/**
	 * Fills display fields on the given DTO in place and returns the same object. The tablekey is
	 * split on commas, and each piece is trimmed and looked up. Found names are joined with ", ",
	 * so "A, B" with names Alpha and Beta gives "Alpha, Beta". A blank tablekey gives an empty
	 * tablekey_disp.
	 */
	public T01_mt_auth dictConvertAuth(T01_mt_auth t01_mt_auth) throws SQLException{
		//查询用户、角色、用户组信息，便于转换显示方式
		LinkedHashMap gmap = this.cm.getMapFromCache("t00_group");
		LinkedHashMap rmap = this.cm.getMapFromCache("t00_role");
		LinkedHashMap umap = this.cm.getMapFromCache("t00_user");
		
		LinkedHashMap tnameMap = this.cm.getMapFromCache("t01_mt_property");// 获取所有节点标记
		String tabkeys_disp="";
		//转换代码对用的值
		
		String authType = StringUtils.trimToEmpty(t01_mt_auth.getAuthtype());
		if(authType.equals("1")){
			t01_mt_auth.setUseobj_disp((String) gmap.get(StringUtils.trimToEmpty(t01_mt_auth.getUseobj())));
		}else if(authType.equals("2")){
			t01_mt_auth.setUseobj_disp((String) rmap.get(StringUtils.trimToEmpty(t01_mt_auth.getUseobj())));
		}else if(authType.equals("3")){
			t01_mt_auth.setUseobj_disp((String) umap.get(StringUtils.trimToEmpty(t01_mt_auth.getUseobj())));
		}
		
		//查询相应的节点授权信息;		
		if(StringUtils.isNotBlank(t01_mt_auth.getTablekey())){
			String[] keys = StringUtils.splitByWholeSeparator(t01_mt_auth.getTablekey(), ",");
			String value;
			for (String key : keys) {
				
				value=(String) tnameMap.get(StringUtils.trimToEmpty(key));
				if(StringUtils.isNotEmpty(value))
				tabkeys_disp = tabkeys_disp + StringUtils.trimToEmpty(value)+ ", ";
			}
			tabkeys_disp=StringUtils.removeEnd(tabkeys_disp, ", ");
			
		}
		
		t01_mt_auth.setTablekey_disp(StringUtils.trimToEmpty(tabkeys_disp));
		
		if(t01_mt_auth==null){
			t01_mt_auth=new T01_mt_auth();
		}
		return t01_mt_auth;
	}
	
}
