/*
 * Data access for download-request records, run through named iBATIS statements. The two paged
 * list reads cast each row to T18_download and fill its *_disp fields by looking raw codes up in
 * maps from cm.getMapFromCache. A row whose code has no non-empty match keeps its display field
 * unset but is still returned. The single-record read returns an empty bean instead of null. The
 * flag update comes in two forms, a batched one over a template and a single-key one, and both use
 * the same statement and parameter keys.
 */
package com.privevel.common.download.dao;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.ibatis.sqlmap.client.SqlMapExecutor;
import com.privevel.common.base.BaseDAO;
import com.privevel.common.download.dto.T18_download;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.orm.ibatis.SqlMapClientCallback;
import org.springframework.orm.ibatis.SqlMapClientTemplate;

/**
 * T18_downloadÊı¾İ·ÃÎÊ²ã ¶ÔÓ¦±í:T18_downloadBean:T18_download
 * 
 * 
 * 
 * 
 * 
 */
public class T18_downloadDAO extends BaseDAO {

	/**
	 * 
	 * ¶ÔÓ¦Íâ²¿½Ó¿ÚManager_T18_downloadÖĞµÄ·½·¨getT18_downloadList
	 * 
	 * @param sqlMap
	 * @param t18_download
	 * @param iStartRec
	 * @param iPageSize
	 * @return List
	 * @throws SQLException
	 */
	public List getT18_downloadList(SqlMapClient sqlMap,
			T18_download t18_download, int iStartRec, int iPageSize)
			throws SQLException {

		/** ·µ»ØµÄt18_downloadlist»ã×Ü */
		List list = sqlMap.queryForList("getT18_downloadList", t18_download,
				iStartRec, iPageSize);

		/** ·µ»ØµÄt18_downloadlist */
		List<T18_download> t18_downloadlist = new ArrayList();

		// Audit-state codes are trimmed before lookup, so a padded value like "2 " still matches
		// key "2".
		LinkedHashMap auditstatMap = cm.getMapFromCache("T18012");

		// The download type is looked up untrimmed and without a null check;
		// LinkedHashMap.get(null) just yields null here, leaving the display field unset.
		LinkedHashMap dloadtypeMap = cm.getMapFromCache("T18011");

		LinkedHashMap userMap = cm.getMapFromCache("t00_user");

		Iterator iter = list.iterator();
		T18_download t18_download_dispData = null;
		while (iter.hasNext()) {
			// Each element must be a T18_download, or this cast throws ClassCastException.
			t18_download_dispData = (T18_download) iter.next();
			// ÏÂÔØÀàĞÍ
			if (StringUtils.isNotEmpty((String) dloadtypeMap
					.get(t18_download_dispData.getDloadtype())))
				t18_download_dispData.setDloadtype_disp((String) dloadtypeMap
						.get(t18_download_dispData.getDloadtype()));

			// Ö»ÓÃÓÚÏÔÊ¾´æµÄÊı¾İ
			if (t18_download_dispData.getAuditstat()!=null && StringUtils.isNotEmpty((String) auditstatMap
					.get(t18_download_dispData.getAuditstat().trim())))
				t18_download_dispData.setAuditstat_disp((String) auditstatMap
						.get(t18_download_dispData.getAuditstat().trim()));

			// Ö»ÓÃÓÚÏÔÊ¾´æµÄÊı¾İ
			if (t18_download_dispData.getAppname()!=null && StringUtils.isNotEmpty((String) userMap
					.get(t18_download_dispData.getAppname().trim())))
				t18_download_dispData.setAppname_disp((String) userMap
						.get(t18_download_dispData.getAppname().trim()));

			// Rows are added whether or not any lookup matched, so the result keeps the query's
			// size and order.
			t18_downloadlist.add(t18_download_dispData);
		}
		return t18_downloadlist;
	}

	/**
	 * 
	 * ¶ÔÓ¦Íâ²¿½Ó¿ÚManager_T18_downloadÖĞµÄ·½·¨getT18_downloadDisp
	 * 
	 * @param sqlMap
	 * @param dloadkey
	 * @return T18_download
	 * @throws SQLException
	 */
	public T18_download getT18_downloadDisp(SqlMapClient sqlMap, String dloadkey)
			throws SQLException {
		T18_download t18_download = (T18_download) sqlMap.queryForObject(
				"getT18_downloadDisp", dloadkey);
		
		// A missing key gives a new empty bean, so callers never get null but must check its
		// fields to tell "not found" apart.
		if (t18_download == null)
			t18_download = new T18_download();

		return t18_download;
	}

	/**
	 * 
	 * ¶ÔÓ¦Íâ²¿½Ó¿ÚManager_T18_downloadÖĞµÄ·½·¨insertT18_download
	 * 
	 * @param sqlMap
	 * @param t18_download
	 * @return int
	 * @throws SQLException
	 */
	public int insertT18_download(SqlMapClient sqlMap,
			T18_download t18_download) throws SQLException {

		// Inserts go through update(), so the value returned is the affected-row count.
		int i = sqlMap.update("insertT18_download", t18_download);
		
		return i;
	}

	/**
	 * 
	 * ¶ÔÓ¦Íâ²¿½Ó¿ÚManager_T18_downloadÖĞµÄ·½·¨modifyT18_download
	 * 
	 * @param sqlMap
	 * @param t18_download
	 * @return int
	 * @throws SQLException
	 */
	public int modifyT18_download(SqlMapClient sqlMap,
			T18_download t18_download) throws SQLException {

		int i = sqlMap.update("modifyT18_download", t18_download);
		return i;
	}

	/**
	 * 
	 * ¶ÔÓ¦Íâ²¿½Ó¿ÚManager_T18_downloadÖĞµÄ·½·¨deleteT18_download
	 * 
	 * @param sqlMap
	 * @param dloadkey
	 * @return int
	 * @throws SQLException
	 */
	public int deleteT18_download(SqlMapClient sqlMap, String dloadkey)
			throws SQLException {

		// Returns 0 when no record has this dloadkey; no exception is raised for that.
		int i = sqlMap.update("deleteT18_download", dloadkey);
		return i;
	}

	/**
	 * 
	 * ¶ÔÓ¦Íâ²¿½Ó¿ÚManager_T18_downloadÖĞµÄ·½·¨modifyT18_download_pass
	 * 
	 * @param sqlMap
	 * @param t18_download
	 * @return int
	 * @throws SQLException
	 */
	public int modifyT18_download_pass(SqlMapClient sqlMap,
			T18_download t18_download) throws SQLException {

		int i = sqlMap.update("modifyT18_download_pass", t18_download);
		return i;
	}

	/**
	 * 
	 * 对应外部接口Manager_T18_getMyDownloadList中的方法getMyT18_downloadList
	 * 
	 * @param sqlMap
	 * @param t18_download
	 * @param startRec
	 * @param intPageSize
	 * @return List
	 * @throws SQLException
	 */
	public List getMyT18_downloadList(SqlMapClient sqlMap,
			T18_download t18_download, int startRec, int intPageSize)
			throws SQLException {

		List list = sqlMap.queryForList("getMyT18_downloadList", t18_download,
				startRec, intPageSize);

		// Same enrichment as getT18_downloadList, plus calculation status and auditor name.
		List<T18_download> t18_downloadlist = new ArrayList();

		LinkedHashMap auditstatMap = cm.getMapFromCache("T18012");

		LinkedHashMap dloadtypeMap = cm.getMapFromCache("T18011");

		// Calculation-status codes from this map fill calstatus_disp.
		LinkedHashMap calstatusMap = cm.getMapFromCache("T10036");
		
		LinkedHashMap userMap = cm.getMapFromCache("t00_user");

		Iterator iter = list.iterator();
		T18_download t18_download_dispData = null;
		while (iter.hasNext()) {
			t18_download_dispData = (T18_download) iter.next();
			// 下载类型
			if (StringUtils.isNotEmpty((String) dloadtypeMap
					.get(t18_download_dispData.getDloadtype())))
				t18_download_dispData.setDloadtype_disp((String) dloadtypeMap
						.get(t18_download_dispData.getDloadtype()));

			// 审核状态
			if (t18_download_dispData.getAuditstat()!=null && StringUtils.isNotEmpty((String) auditstatMap
					.get(t18_download_dispData.getAuditstat().trim())))
				t18_download_dispData.setAuditstat_disp((String) auditstatMap
						.get(t18_download_dispData.getAuditstat().trim()));

			// 计算状态
			if (t18_download_dispData.getCalstatus()!=null && StringUtils.isNotEmpty((String) calstatusMap
					.get(t18_download_dispData.getCalstatus().trim())))
				t18_download_dispData.setCalstatus_disp((String) calstatusMap
						.get(t18_download_dispData.getCalstatus().trim()));
			
			// 审核人员
			if (StringUtils.isNotEmpty(t18_download_dispData.getAuditname())&&
				StringUtils.isNotEmpty((String) userMap.get(t18_download_dispData.getAuditname().trim())))
				t18_download_dispData.setAuditname_disp((String) userMap.get(t18_download_dispData.getAuditname().trim()));
			
			t18_downloadlist.add(t18_download_dispData);
		}

		return t18_downloadlist;
	}

	public List<String> getDownloadlist(SqlMapClient sqlMap)throws SQLException{
		// The statement's rows are returned as they come; the String element type is not checked.
		List<String> list = sqlMap.queryForList("getDownloadlist");
		return list;
	}
	/**
	 * Failures are caught and only logged, so the caller gets no sign that some or all flags were
	 * not updated; an empty nameList sends an empty batch.
	 */
	public void batch_updateT18_download_flag(SqlMapClientTemplate template,
			final List nameList, final String flag) {
		try {
			template.execute(new SqlMapClientCallback() {
				public Object doInSqlMapClient(SqlMapExecutor executor)
						throws SQLException {
					// Every update queued after startBatch is sent together at executeBatch; rows
					// are not written one by one.
					executor.startBatch();

					int n = nameList.size();
					for (int i = 0; i < n; i++) {
						// A fresh map per key, because a batched statement may keep a reference to
						// its parameter until the batch runs.
						Map param = new HashMap();
						param.put("flag", flag);
						param.put("dloadkey", nameList.get(i));

						// The parameter keys "flag" and "dloadkey" must match those in
						// modify_flag, which runs the same statement.
						executor.update("updateT18_download_flag", param);
					}

					executor.executeBatch();
					// The template's return value is not used, so null is enough.
					return null;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
		}
	}
	
	/**
	 * Single-key version of the batch update; unlike it, this one lets exceptions reach the caller
	 * and returns the updated-row count.
	 */
	public int modify_flag(SqlMapClient sqlMap, String flag, String dloadkey)
			throws Exception {
		Map param = new HashMap();
		param.put("flag", flag);
		param.put("dloadkey", dloadkey);
		int i = sqlMap.update("updateT18_download_flag", param);

		return i;
	}
}
