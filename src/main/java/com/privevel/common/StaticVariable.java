package com.privevel.common;

/**
 * <p>Description: 静态变量接口类</p>
 */
public interface StaticVariable {

	/**
	 * 系统可使用的数据库标识
	 * ORACLE	   oracle
	 * INFORMIX	   informix
	 * DB2	   	   db2
	 */
	public static final String ORACLE = "oracle";
	public static final String INFORMIX = "informix";
	public static final String DB2 = "db2";


	/**
	 * 系统的几种字符集编码
	 * GB2312		<---->	GB2312
	 * GBK			<---->	GBK
	 * ISO			<---->	ISO-8859-1
	 */
	public static final String GB2312 = "GB2312";
	public static final String GBK = "GBK";
	public static final String ISO = "ISO-8859-1"; 

	/**
	 * 系统预定义变量集
	 * SUPERUSERNAME				超级用户名(admin)
	 * SUPERUSERROLEID				超级用户角色(1)
	 * SUPERUSERGROUPID				超级用户所在用户组
	 * ORGANKEY_ZONGHANG			总行机构KEY
	 * SEQ_POOL_SIZE				取序列时，内存中保留的个数
	 * SEQ_STR_LENGTH				主键不足长度时高位补零的长度
	 * FILE_TYPE					上传文件时，允许上传的文件类型
	 * CHECK_LIST_D_L_TARGET		审计CHECK LIST 信息标识
	 * CHECK_LIST_D_L_SEQ			审计CHECK LIST 信息表需要填入的序列
	 * CHECK_LIST_D_L_FLAG			审计CHECK LIST 状态字段
	 * CHECK_LIST_D_L_USERNAME		审计CHECK LIST 操作人字段
	 * CHECK_LIST_SEQUENCE_NAME		审计CHECK LIST 序列名称
	 * DICT_SYS_TYPE				数据字典定义字段-系统字典
	 * DICT_BUS_TYPE				数据字典定义字段-业务字典
	 * BASE_LENGTH	                                列表页面中，能够显示到前台的字符长度基值
	 * DATA_TYPE_DATE                               字典表中日期类型
	 * PAGE_TYPE_CONDITION                          查询条件页面类型
	 * CURR_GROUPLEVEL_ZONGHANG                     目前用户数组级别为总行级别
	 * CURR_GROUPLEVEL_BRANCH                       目前用户数组级别为分行级别
	 */
	public static final String SUPERUSERNAME = "admin";
	public static final int SUPERUSERROLEID = 1;
	public static final int SUPERUSERGROUPID = 1;
	public static final String ORGANKEY_ZONGHANG = "80002";
	public static final int SEQ_POOL_SIZE = 20;
	public static final int SEQ_STR_LENGTH = 6;
	public static final String AUDITGROUPKEY="3";
	public static final String AUDITROLEKEY="1165";
	public static final String T04_TRANS_KEY="1142";
	public static final String FILE_TYPE="bmp,rle,pib,gif,jpg,jpeg,jpe,png,tif,tiff";
	public static final String CHECK_LIST_D_L_TARGET = "D_L_TARGET";
	public static final String CHECK_LIST_D_L_SEQ = "D_L_SEQ";
	public static final String CHECK_LIST_D_L_FLAG = "D_L_FLAG";
	public static final String CHECK_LIST_D_L_USERNAME = "D_L_USERNAME";
	public static final String CHECK_LIST_SEQUENCE_NAME = "T12_L_XXX__D_L_SEQ";
	public static final String DICT_SYS_TYPE = "1";		// 字典类型
	public static final String DICT_BUS_TYPE = "2";
	public static final int BASE_LENGTH = 3800;
	public static final String DATA_TYPE_DATE="3";
	public static final int PAGE_TYPE_CONDITION = 1;                 // 查询条件页面类型
	public static final String CURR_GROUPLEVEL_ZONGHANG = "1";   // 总行用户组级别
	public static final String CURR_GROUPLEVEL_BRANCH = "2";     // 分行用户组级别
}
