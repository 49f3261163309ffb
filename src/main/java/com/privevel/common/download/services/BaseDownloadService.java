/*
 * Writes a download request as three inserts in one iBATIS transaction: the download record, the
 * task fact and its parameter rows, all tied together by one key. save fills a missing key with a
 * UUID before the transaction starts, so every insert uses the same key. Each insert helper fills
 * blank status and time fields with defaults. Any SQLException leaves the commit unreached, so
 * endTransaction discards the whole request, and the error is rethrown unchecked.
 */
package com.privevel.common.download.services;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.privevel.common.download.common.DownloadConstant;
import com.privevel.common.download.dto.T18_download;
import com.privevel.common.download.dto.T18_onlinetask_fact;
import com.privevel.common.util.DateUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 下载申请服务的基类(各子系统的下载服务继承本类)
 */
public class BaseDownloadService extends BaseService implements I_DownloadService {

	/**
	 * 保存下载申请:下载记录、任务信息、任务参数在一个事务中写入
	 * 
	 * @param sqlMap
	 * @param factMap 任务信息(键为 T18_onlinetask_fact 的属性名)
	 * @param paraList 任务参数(每行键为 para_code, subnum, para_val)
	 * @param t18_download 下载记录, dloadkey 为空时生成UUID; 任务的 taskkey 与 dloadkey 相同
	 */
	public void save(SqlMapClient sqlMap, HashMap<String, String> factMap,
			ArrayList<HashMap<String, String>> paraList,
			T18_download t18_download) {
		// The key is written back onto the record before any insert, so the caller also sees a
		// generated UUID.
		String taskkey = t18_download.getDloadkey();
		if (StringUtils.isEmpty(taskkey)) {
			taskkey = getUUID();
			t18_download.setDloadkey(taskkey);
		}
		try {
			sqlMap.startTransaction();
			saveT18_download(sqlMap, t18_download);
			saveT18_onlinetask_fact(sqlMap, factMap, taskkey);
			saveT18_onlinetask_parm(sqlMap, paraList, taskkey);
			// The commit comes after all three inserts; endTransaction then only closes, while
			// after a failure it discards whatever was written.
			sqlMap.commitTransaction();
		} catch (SQLException e) {
			logger.error("保存下载申请失败:" + taskkey, e);
			throw new RuntimeException(e);
		} finally {
			try {
				// A failure while closing is only logged, so it does not hide the original
				// exception.
				sqlMap.endTransaction();
			} catch (SQLException e) {
				logger.error("结束事务失败", e);
			}
		}
	}

	/**
	 * 插入 T18_download 记录(申请时间、审核状态、下载状态为空时取默认值)
	 */
	public void saveT18_download(SqlMapClient sqlMapClient,
			T18_download t18_download) throws SQLException {
		// Defaults apply only to null or empty fields, so values the caller supplied are kept.
		if (StringUtils.isEmpty(t18_download.getApptime()))
			t18_download.setApptime(DateUtils.getCurrTime());
		if (StringUtils.isEmpty(t18_download.getAuditstat()))
			t18_download.setAuditstat(DownloadConstant.AUDITSTAT_UN);
		if (StringUtils.isEmpty(t18_download.getFlag()))
			t18_download.setFlag(DownloadConstant.DOWNLOAD_STAT_UN);
		t18_downloadDAO.insertT18_download(sqlMapClient, t18_download);
	}

	/**
	 * 插入 T18_onlinetask_fact 记录(业务标识取自 map 的 businesskey)
	 */
	public void saveT18_onlinetask_fact(SqlMapClient sqlMapClient,
			HashMap<String, String> map, String taskkey) throws SQLException {
		// A missing businesskey entry is passed on as null.
		saveT18_onlinetask_fact(sqlMapClient, map, taskkey, map.get("businesskey"));
	}

	/**
	 * 插入 T18_onlinetask_fact 记录, 计算状态为空时为待执行
	 */
	public void saveT18_onlinetask_fact(SqlMapClient sqlMapClient,
			HashMap<String, String> map, String taskkey, String businesskey)
			throws SQLException {
		T18_onlinetask_fact fact = new T18_onlinetask_fact();
		try {
			// populate copies each map entry onto the bean property of the same name; any failure
			// becomes a SQLException, so save's rollback path still applies.
			BeanUtils.populate(fact, map);
		} catch (Exception e) {
			throw new SQLException("任务信息错误:" + e.getMessage());
		}
		// These are set after populate, so they override any same-named map entries.
		fact.setTaskkey(taskkey);
		fact.setBusinesskey(businesskey);
		if (StringUtils.isEmpty(fact.getCalstatus()))
			fact.setCalstatus(DownloadConstant.Calstatus_NO);
		if (StringUtils.isEmpty(fact.getCreatdate()))
			fact.setCreatdate(DateUtils.getCurrTime());
		t18_onlinetask_factDAO.insertT18_onlinetask_fact(sqlMapClient, fact);
	}

	/**
	 * 插入 T18_online_task_para 记录, 每个 map 一行
	 */
	public void saveT18_onlinetask_parm(SqlMapClient sqlMapClient,
			ArrayList<HashMap<String, String>> hm, String taskid)
			throws SQLException {
		// Each map becomes one insert and an empty list inserts nothing; a null list throws
		// NullPointerException, which save does not catch, though its finally block still ends the
		// transaction.
		Iterator<HashMap<String, String>> it = hm.iterator();
		while (it.hasNext()) {
			HashMap<String, String> para = it.next();
			// Parameter rows reuse the fact bean as a carrier, filling only the key and the three
			// parameter fields.
			T18_onlinetask_fact fact = new T18_onlinetask_fact();
			fact.setTaskkey(taskid);
			fact.setPara_code(para.get("para_code"));
			fact.setSubnum(para.get("subnum"));
			fact.setPara_val(para.get("para_val"));
			t18_onlinetask_factDAO.insertT18_onlinetask_factpara(sqlMapClient, fact);
		}
	}
}
