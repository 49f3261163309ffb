package com.privevel.common.download.common;

/**
 * 说明:下载申请常量定义类
 */
public class DownloadConstant {

	/**
	 * 常量
	 */

	/** 任务类型：估值导入 */
	public final static String TASKTYPE_AVP = "AWP100";

	/** 任务类型：规则执行 */
	public final static String TASKTYPE_FDP = "AWP100";
	/** 任务类型：指标计算 */
	public final static String TASKTYPE_MET = "AWP100";

	/** 任务类型：估值报表 */
	public final static String TASKTYPE_RPP = "AWP100";

	/** 任务状态(	待执行):2 */
	public final static String Calstatus_NO = "2";

	/** 审核状态：未审核 */
	public final static String AUDITSTAT_UN = "1";

	/** 审核状态：通过 */
	public final static String AUDITSTAT_PASS = "2";

	/** 审核状态: 不通过 */
	public final static String AUDITSTAT_NO_PASS = "3";

	/** 业务大类:101， 估值导入任务执行 业务标识 */
	public final static String BUSINESSKEY_AVP = "101";

	/** 业务大类:102，规则执行 */
	public final static String BUSINESSKEY_FDP = "102";

	/** 业务大类:103，指标计算 */
	public final static String BUSINESSKEY_MET = "103";

	/** 业务大类:104，估值报表生成任务 专题生成 */
	public final static String BUSINESSKEY_RPP = "104";

	/** 下载状态: 未处理 */
	public final static String DOWNLOAD_STAT_UN = "1";

	/** 下载状态:处理中 */
	public final static String DOWNLOAD_STAT_ING = "2";

	/** 下载状态:完成 */
	public final static String DOWNLOAD_STAT_C = "3";

	/** 下载状态:失败 */
	public final static String DOWNLOAD_STAT_F = "4";

	/** 下载类型:	后台执行 */
	public final static String BACK_EXEC = "1";

	/** 下载类型:	下载审核 */
	public final static String DOWNLOAD_AUDIT = "2";

}
