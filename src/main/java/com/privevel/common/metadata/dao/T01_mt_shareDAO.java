/*
 * Writes and reads sharing records for metadata tables through named iBATIS statements, and folds
 * the share rows from one query into a single DTO whose user list and display names are
 * comma-joined.
 */
package com.privevel.common.metadata.dao;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.privevel.common.base.BaseDAO;
import com.privevel.common.metadata.dto.T01_mt_share;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.apache.commons.lang.StringUtils;

public class T01_mt_shareDAO extends BaseDAO {
	public int insertT01_mt_share(SqlMapClient sqlMap, T01_mt_share t01_mt_share) throws SQLException{
		int i = sqlMap.update("insertT01_mt_share",t01_mt_share);
		return i;
	}

	/**
	 * For users a and b, the result holds shareuser a,b and their t00_user names joined the same
	 * way. A user missing from the map shows as null in the text through string concatenation.
	 * isoperation keeps the last row's value, and no rows give empty strings.
	 */
	public T01_mt_share getT01_mt_share_users(SqlMapClient sqlMap,T01_mt_share t01_mtShare) throws SQLException{
		T01_mt_share t01_mt_share = new T01_mt_share();
		LinkedHashMap umap = cm.getMapFromCache("t00_user");
		ArrayList list = (ArrayList)sqlMap.queryForList("getT01_mt_share_users",t01_mtShare);
		String shareUser = "";
		String shareuser_disp = "";
		String isoperation = "";
		for(Object obj:list){
			T01_mt_share user = (T01_mt_share)obj;
			shareUser += StringUtils.trimToEmpty(user.getShareuser())+",";
			shareuser_disp += umap.get(StringUtils.trimToEmpty(user.getShareuser()))+",";
			isoperation = user.getIsoperation();
		}
		shareUser 		=	StringUtils.removeEnd(shareUser,",");
		shareuser_disp	=	StringUtils.removeEnd(shareuser_disp,",");
		t01_mt_share.setShareuser(shareUser);
		t01_mt_share.setShareuser_disp(shareuser_disp);
		t01_mt_share.setIsoperation(isoperation);
		return t01_mt_share;
	}
	
	public int deleteT01_mt_share(SqlMapClient sqlMap, T01_mt_share t01_mt_share) throws SQLException{
		int i = sqlMap.update("deleteT01_mt_share",t01_mt_share);
		return i;
	}
	
	public int modifyT01_mt_share(SqlMapClient sqlMap, T01_mt_share t01_mt_share) throws SQLException{
		int i = sqlMap.update("modifyT01_mt_share",t01_mt_share);
		return i;
	}

	public int deleteT01_mt_shareByTableename(SqlMapClient sqlMap, T01_mt_share t01_mt_share) throws SQLException{
		int i =sqlMap.update("deleteT01_mt_shareByTableename",t01_mt_share);
		return i;
	}

}
