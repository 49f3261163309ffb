/*
 * Holds the shared string and int codes for ETL task types, indicator calculation flows, alert
 * modes, fetch and interface modes, calculation statuses and assembly parameter kinds. Because
 * they are interface fields, each is implicitly public, static and final.
 */
package com.privevel.common;

public interface Constants {
	//ETL系统任务类型<连接ETL系统的任务接口编号>
	public static final String TASK_TYPE_DAY2EXE_SETDSSTATUS = "101";//按天生成的依赖日期的数据状态为允许状态
	/**
	 * The three-digit task codes group by first digit: 2xx fetches or sends data, 3xx loads it,
	 * 4xx computes alert statistics and 5xx runs indicator flows.
	 */
	public static final String TASK_TYPE_GETBYFTP = "201";//利用FTP获取数据
	public static final String TASK_TYPE_GETBYJDBC = "202";//利用JDBC获取数据
	public static final String TASK_TYPE_SEND2FILE = "203";//数据下发到文件
	public static final String TASK_TYPE_SEND2TABLE = "204";//数据下发到表
	public static final String TASK_TYPE_GETBYDBLINK = "205";//利用DBLINK获取数据
	public static final String TASK_TYPE_FILE2ODS = "301";//文件数据导入ODS
	public static final String TASK_TYPE_ODS2DM = "302";//ODS数据导入DM
	public static final String TASK_TYPE_ALERT_CAL = "402";//告警统计
	
	//任务流定义类型
	public static final String TASK_TYPE_INDICATOR_BASE_CAL="501";//基础指标的计算
	public static final String TASK_TYPE_INDICATOR_CAL="502";//普通指标的计算
	public static final String TASK_TYPE_INDICATOR_SYSTEM_CAL="503";//系统指标的计算
	public static final String TASK_TYPE_INDICATOR_ALERT_CAL="504";//告警指标的计算
	
	//统计日期
	public static final String STATISTICDATE="statisticdate";
	//颗粒度
	public static final String GRANULARITY="granularity";
	
	//是否发生告警参数
	public static final String ALERTMODE_1="1";//从生成当周期为起始周期
	public static final String ALERTMODE_2="2";//从生成累计周期为起始周期
	public static final String ALERTMODE_3="3";//从生成区间段为起始周期
	public static final String ALERTMODE_4="4";//从生成累计结束判定为起始周期
	
	
	
	//指标计算时的注册变量
	public static final String TRUE="1";//补算
	/**
	 * Both flags are the strings "1" and "0", not booleans, so callers must compare them with
	 * equals.
	 */
	public static final String FALSE="0";//非补算
	
	//结构返回参数类型
	public static final int DATA_SETSTATUS_DATESPACE=3;//日期区间
	
	/**
	 * Four granularity codes are joined by semicolons. Split on ';' and compare whole items,
	 * because a plain substring test would also accept fragments such as ";4".
	 */
	public static final String CANCAL_GRANULARITYS="1;4;5;7";//可以计算的颗粒度
	
	/**
	 * This stays '/' on every host, unlike File.separator.
	 */
	public static final String FILE_SYS_PATH_SEPARATOR="/";
	
	public static final String STISTICDATE_CMD_PATH="bin";
	
	/**
	 * As a String.split pattern, '.' matches any character, so it must be escaped or wrapped with
	 * Pattern.quote before splitting.
	 */
	public static final String CLASS_PATH_SEPARATOR=".";//Java分隔符
	
	//文件位置标志:0:远程,1:本地
	public static final String FLAG_FILE_REMOTE="0";
	public static final String FLAG_FILE_LOCAL="1";
	
	
	//接口方式类型:1：JDBC 2：FTP
	public static final String GET_MODE_JDBC="1";
	public static final String GET_MODE_FTP="2";
	
	
	//ETL服务器数据状态获取方式<包含：命令行、JDBC、数据库同步状态>
	public static final String FETCH_METHOD_CMD="0";
	public static final String FETCH_METHOD_JDBC="1";
	public static final String FETCH_METHOD_DBLINK="2";
	
	
	public static final String CORPTATION="C";//统计综合得到的缓存key
	/**
	 * The status codes are not in processing order: waiting to calculate is "2", ready is "3",
	 * recalculation is "5" and waiting for data is "6".
	 */
	public static final String CAL_STATUS_CAN_CAL="3";//可以计算指标
	public static final String RCAL_STATUS_CAN_CAL="5";//可以重算指标
	public static final String CAL_STATUS_WILL_CAL="2";//等待计算指标
	public static final String WAIT_STATUS_CAN_CAL="6";//等待数据
	
	
	//指标装配返回参数类型
	public static final String RTNTYPE_1="1";//单个数值
	public static final String RTNTYPE_2="2";//多个数值对
	public static final String RTNTYPE_3="3";//区间集合
	
	//指标装配参数类型
	public static final String PARMTYPE_1="1";//单个数值输入参数
	public static final String PARMTYPE_2="2";//数组输入参数
	public static final String PARMTYPE_3="3";//要素输入参数
	public static final String PARMTYPE_4="4";//统计日期可能是数组(用逗号或分号隔开)
	
	
	public static final String DATEDIFF="diff";
	public static final String INDIVIDUAL="I";
	
}
