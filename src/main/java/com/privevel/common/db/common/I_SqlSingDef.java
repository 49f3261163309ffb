/*
 * Shared constants for the SQL and page helpers; classes that implement the interface, such as
 * StrSqlUtils, use them unqualified. They cover the markers and regular expressions for text
 * parameters in SQL, record-count and timeout limits, location table names with their condition
 * columns, HTML fragments, JavaScript function names and URLs, column type-name lists, condition
 * type codes, and SQL fragments for temporary tables and a total-count column. As in any
 * interface, every field is implicitly public, static and final.
 */
package com.privevel.common.db.common;

public interface I_SqlSingDef {
  public static final String AVP_TEMPLATE_PATH = "/avp/template/";
  public static final String SUM_COUNT = "sum_count";
  public static final char SEPARATOR = ':'; //串分隔符
  /**
   * MUL_VAL_SEPARATOR and MUL_VAL_SEPARATOR_STR hold the same comma, one as a char and one as a
   * String.
   */
  public static final char MUL_VAL_SEPARATOR = ','; //Sql中语句解析用分隔符 ，多个条件值间
  public static final String MUL_VAL_SEPARATOR_STR = ","; //Sql中语句解析用分隔符 ，多个条件值间
  public static final int MIN_SQL_LENGTH = 10; //执行语句的有效最小字符串长度
  public static final char STATIC_SING = '@'; //文本参数标志符
  public static final char DYNC_SING = '#'; //动态文本参数标志符
  /**
   * StrSqlUtils.getRsltInfoSql matches this against cleared SQL; the colon is allowed so a marker
   * can carry a type after SEPARATOR.
   */
  public static final String STATIC_PARRERN = "@[a-zA-Z0-9_:]+@"; //文本参数替换正则表达式(只允许数字和字母)
  /**
   * StrSqlUtils.replaceDyncStrOfMap uses this pattern; it allows no colon, so a dynamic marker is
   * only a name, e.g. #deptcd#.
   */
  public static final String DYNC_PARRERN = "#[a-zA-Z0-9_]+#"; //用户文本参数替换正则表达式(只允许数字和字母)
  public static final int DEFAULT_PAGE_REC = 10; // 每页显示记录数
  public static final int DEFAULT_MAX_QRY_REC = 20000; //缺省最多查询记录数
  public static final int DEFAULT_MET_MAX_REC = 10000000; //缺省最多查询记录数
  public static final int GROUP_MAX_QRY_REC = 2000; //分组查询时能查询的最多记录数
  public static final int DEFAULT_SIZE = 20; //缺省的宽度
  public static final String CSS_DIV_COND = "awp_cond"; //条件的缺省CSS
  public static final String CSS_DIV_RSLT = "avp_rslt"; //表头的缺省CSS
  public static final String LOCATE_NAME = "定 位"; //定位模块
  //定位表信息常量
  public static final String CD_LOCATE_NAME_T = "t00_dictLocation"; //定位模块[通用]
  public static final String CD_LOCATE_COND_T = "disctype"; //定位模块[通用]
  public static final String CD_LOCATE_NAME_G = "t00_categoryLocation"; //表头定位模块[定制]
  public static final String CD_LOCATE_COND_G = "categorytype"; //表头定义定位模块条件字段
  public static final String CD_LOCATE_NAME_J = "t00_jcs_SqlLocation"; //JCS定位模块[供JSQL用]
  public static final String CD_LOCATE_COND_J = "jname"; //JCS定义定位模块条件字段
  public static final String CD_LOCATE_JCS_KEY = "JSQL"; //JCS定位模块[供JSQL用]条件 用到的关键字
  /**
   * An always-true condition, padded with spaces so that text such as 'and x=1' can be appended
   * straight after it.
   */
  public static final String CD_LOCATE_JCS_WHERE = " where 1>0 "; //JCS定位模块[供JSQL用] where条件 用到的关键字
  public static final String CD_LOCATE_JCS_VALUE = "JDATASOURCE"; //JCS定位模块[供JSQL用] value用到的关键字
  public static final String MAX_CHK_ATTI = "max_len";
  public static final String MIN_CHK_ATTI = "min_len";
  public static final String NESS_INPUT = "<font color='#FF0000'>*</font>"; //必需录入项标识
  public static final String DATA_TYPE_TEXT = "1";
  public static final String DATA_TYPE_NUMBER = "2";
  public static final String DATA_TYPE_DATE = "3";
  public static final String DATE_IMG_URL = "/images/calendar.gif"; //日历图片路径
  public static final String INPUT_BEGIN = "_begin";
  public static final String INPUT_END = "_end";
  public static final String INPUT_CD_DISP = "_disp";
  public static final String JUMP_JS_FUNC = "avpJumpSubmit"; //跳转javascript方法
  public static final String HERF_JUMP_JS_FUNC = "avpHerfJumpSubmit"; //Herf跳转javascript方法
  public static final String QRY_JS_FUNC = "avpCondSubmit"; //查询javascript方法
  public static final String OPEN_JS_FUNC = "avpPopUp"; //打开新的查询窗口
  public static final String TPLA_CHK_MAIN = "/avp/template/tpla_chk_main.do";
  public static final String REPORT_URL = "/rpp/showReport.do";
  public static final int PAGE_TYPE_CONDITION = 1; //查询页面
  public static final int PAGE_TYPE_RESULT = 2; //结果页面
  public static final int PAGE_TYPE_MIX = 3; //条件结果页
  public static final String AVP_SESSION_MSG = "打开的窗口数太多，请关闭本窗口！！！";
  public static final String AUTH_ORG_MAINID = "t00_organLocation";
  /**
   * The lists hold lowercase type names; no number type also appears as a date or string type, and
   * VARCHAR_TYPES and CHAR_TYPES split STRING_TYPES between them.
   */
  public static final String[] NUMBER_TYPES = { "number", "int", "decimal", "integer", "numeric", "double" };
  public static final String[] DATE_TYPES = { "date", "timestamp" };
  public static final String[] STRING_TYPES = { "varchar", "varchar2", "char" };
  public static final String[] VARCHAR_TYPES = { "varchar", "varchar2" };
  public static final String[] CHAR_TYPES = { "char" };
  /**
   * StrSqlUtils.getCheckSql_temporary_table accepts a table token only if, after lowercasing, it
   * starts with this text and is longer than it, so tmp_a passes and tmp alone does not.
   */
  public static final String TMP = "tmp";
  public static final String COND_DATASRC = "1000000010"; //数据源 定义中用到
  public static final String COND_FILTER = "1000000020"; //条件过滤 定义中用到
  public static final String COND_ADD_COL = "1000000030"; //增加字段 定义中用到
  public static final String COND_ASSO = "1000000040"; //表关联 定义中用到
  public static final String COND_STAT = "1000000050"; //统计关键字 定义中用到
  public static final String COND_HIDE_COL = "1000000060"; //无需显示字段 定义中用到
  public static final String PARM_SPLIT = "^";//参数分隔符
  public static final String VAL_SPLIT = "~";//参数值分隔符
  public static final int MAX_BATCH_UPDATE_REC = 100;//批量更新的最大行数
  public static final int MAX_QRY_TIMEOUT = 1800; //单位 秒
  public static final String DB_ERROR_MSG = "执行查询时间超限，请联系管理员！！"; //提示数据库出错信息
  public static final String ERROR_NOSTEP = "<br> <font color='red'><b>该模型不存在步骤</b></font> <br>";
  public static final String ACC_DOWN_CIP_CD = "G10001"; //日志下载
  /**
   * The two control bits are distinct powers of two, 2 and 4, so both can be held in one int and
   * tested separately with a bitwise and.
   */
  public static final int SAMPLE_CTRL_BIT = 2;              //采样控制bit
  public static final int EXPORT_CTRL_BIT = 4;              //导出控制bit
  public static final String SUFF_CD_LOCATE = "loc"; //定位表的后辍
  //创建临时表语句
  public static final String TMP_CREATE_BEGIN = "CREATE GLOBAL TEMPORARY TABLE ";
  public static final String TMP_CREATE_BEGIN_TD = "CREATE MULTISET GLOBAL TEMPORARY TABLE ";
  /**
   * ON COMMIT PRESERVE ROWS makes a global temporary table keep its rows after a commit; both
   * begin strings end with a space so a table name can follow directly.
   */
  public static final String TMP_CREATE_END = "ON COMMIT PRESERVE ROWS";

  public static final String AWP_AVP_TOTAL = "awp_avp_total";
  /**
   * A window count over the whole result, so every row carries the total row count in a column
   * whose alias equals AWP_AVP_TOTAL; one query can return a page of rows and the total together.
   */
  public static final String   AWP_AVP_COUNT = "count(*) over  (rows between unbounded preceding and unbounded following) as awp_avp_total"; //总记录数的分析函数列

  public static final String T02_JUMP_TP_COND = "<font color='#FF0000'>已删除</font>"; //跳转终点已删除时的显示
  public static final String   ACTION_KEY_PREVIOUS_STRING = "action";
  public static final String   ACTION_UP_KEY = "up";
  public static final String   ACTION_DOWN_KEY = "down";
  public static final String   ACTION_SCRIPT = "script";
  public static final String   ACTION_SCRIPT_NAME_FOLLOWING = "Validate";
  public static final String   TRUE_VALUE = "1";
  public static final String T03_ENTITY_KIND_MAN_TABLENAME   = "t69_alert_";
  public static final String EVENTKEY   = "EVENTKEY";
  public static final String T03_ENTITY_KIND_MAN_GROUPKEY   = "T03_entity_kind_manAction";

  public static final String T10104_DATE   = "Date";  //Date类型标识
  
  public static final String DBTYPE_DB2       = "DB2"; //驱动DB2类型
  public static final String DBTYPE_ORACLE    = "ORACLE"; //驱动ORACLE类型
  
  public static final String AVP_HELP = "avp_help.do"; //页面帮助信息
}
