/*
 * Carries every setting for one import run as plain mutable fields with getters and setters, read
 * mainly by A_ImportingData. It mixes source settings (file path pieces or an input stream, Excel
 * sheet choice, text separator, SQL or ready-made list) with target settings (connection or iBATIS
 * SqlMapClient, table names, per-table column definitions, database type). It also holds behaviour
 * switches: validation, error logging and insert types, stop-on-error, and commit interval. No
 * getter copies its value and no setter checks it.
 */
package com.privevel.common.data.importing;

import com.ibatis.sqlmap.client.SqlMapClient;

import java.io.InputStream;
import java.sql.Connection;
import java.util.List;

/**
 * Lists are raw types: common_import_table_list holds table-name Strings and
 * common_columnListOfMap holds one List per table, each element a column Map keyed by
 * ConstantImporting's COLUMN_ constants, as A_ImportingData casts them.
 */
public class ImportingDataDto {
	
	    /**
	     * 数据库类型 ORACLE or DB2
	     */
		private String db_type = null ;
		
		/**
		 * ibatis SqlMapClient
		 */
		private SqlMapClient common_sql_map = null ;
		
		/**
		 * insert 的 sql_map_id
		 */
		private String common_sql_map_id = null ;
		
		/**
		 * 数据库连接
		 */
		private Connection common_connection = null ;
		
		/**
		 * 导入类型 excel or txt etc ，
		 */
		private String common_importing_data_type = null ;
		
		
		/**
		 * 导入文件的路径
		 */
		private String common_file_path = null ;
		
		/**
		 * 导入文件的名称 通common_file_path可以组成common_file_path_name
		 */
		private String common_file_name = null ;
		
		
		/**
		 * 导入文件的名称 生成方式格式：需要自己加入文件分隔符 如
		 * C:\test\f.xls
		 */
		private String common_file_path_name = null ;
		
		
		/**
		 * 文件流 common_file_path_name 和 flie 二者制其一即可
		 * 一般应用于web架构
		 */
		private InputStream common_inputstream = null ;
		
		/**
		 * 导入表的列表 list中是table的名称
		 */
		private List common_import_table_list = null ;
		
		
		/**
		 * 每个表的列的列表
		 * 列表共同组成list 列表介质是map map中是： 
		 *  "COLUMN_NAME"
	     *  "COLUMN_COMMENT"
	     *  "COLUMN_VALUE"
	     *  "COLUMN_TYPE"
	     *  "COLUMN_LENGTH"
	     *   "COLUMN_POINT"
	     *   "COLUMN_IS_DEFAULT"--是否是默认列，由于数据列的导入文档一般有多余列，所以先标注
	     *   "COLUMN_DEFAULT_VALUE_TYPE" ；如果是sequence 序列号的mapping
	     *   "COLUMN_DEFAULT_VALUE" ;或者默认值值 可以为null
	     *   "COLUMN_SEQUENCE_NAME"
		 */
		private List common_columnListOfMap = null ;
		
		/**
		 * 遇到错误是否中断执行
		 */
		private boolean common_isbreak = false ;
		
		
		/**
		 * 验证方式  由于在实际应用情况中，数据验证千变万化，可能ibatis，spring，jquery，ajax等。所以
		 * 在这些具体的框架中进行自由的自定义，而不是通过框架组件的验证
		 * 首先描述一下验证方式，每次验证可能是将常用的验证方式进行组件式，在这里给出名称进行
		 * 自由的结合，布局
		 * 或者是自己根据自己的情况定义验证
		 */
		private String common_validate_type = null ;
		
		
		/**
		 * 产生错误之后 ，处理
		 */
		private String common_logger_type = null ;
		
		
		/**
		 * 执行方式  有时候是sql ，有时候是ibatis 而且有的dao继承extend sqlmapdaosupport，有的则自己 sqlmapClinet
		 * 所以需要按照此字段区分
		 */
		private String common_insert_type = null ;
		
		/**
		 * 提交间隔
		 */
		private int common_commit_count  =1 ;
		
		
		/**
		 * 导入的sheet的名字
		 */
		private String excel_sheet_name = null ;
		
		
		/**
		 * 导入的sheet位置
		 */
		private int excel_sheet_at = -1 ;
		
		/**
		 * 数据開始行
		 */
		private int common_data_start_index = -1 ;
		
		/**
		 * excel 导入时候使用 sheet 的名称作为表名称
		 *  instead of Sheet(i).table_name
		 */
		private boolean excel_sheetname_as_tablename = false ;
	
		
		/**
		 * txt 列值分割符号
		 */
		private String txt_split_chart = null ;
		
		/**
		 * 指定的sql的sql
		 */
		private String table_sql = null ;
		
		
		/**
		 * 指定 dataList
		 */
		private List data_list = null ;
		
		/**
		 * table_sql sqlmap id
		 */
		private String table_sql_map_id = null ;
		
		
		/**
		 * A non-null stream here takes precedence over common_file_path_name in
		 * A_ImportingData.getInputStream.
		 */
		public InputStream getCommon_inputstream() {
			return common_inputstream;
		}

		public void setCommon_inputstream(InputStream commonInputstream) {
			common_inputstream = commonInputstream;
		}
		
	
		public String getDb_type() {
			return db_type;
		}

		public void setDb_type(String dbType) {
			db_type = dbType;
		}

		/**
		 * Defaults to 1 and is passed to the insert helper as the commit interval.
		 */
		public int getCommon_commit_count() {
			return common_commit_count;
		}

		public void setCommon_commit_count(int commonCommitCount) {
			common_commit_count = commonCommitCount;
		}

		public SqlMapClient getCommon_sql_map() {
			return common_sql_map;
		}

		public void setCommon_sql_map(SqlMapClient commonSqlMap) {
			common_sql_map = commonSqlMap;
		}

		/**
		 * Passed to the insert helper together with db_type and the SqlMapClient.
		 */
		public Connection getCommon_connection() {
			return common_connection;
		}

		public void setCommon_connection(Connection commonConnection) {
			common_connection = commonConnection;
		}
		
		/**
		 * Chooses the error handler in A_ImportingData.dealError;
		 * ConstantImporting.ERROR_HANDLE_TYPE_LOGGER names one such type.
		 */
		public String getCommon_logger_type() {
			return common_logger_type;
		}

		public void setCommon_logger_type(String commonLoggerType) {
			common_logger_type = commonLoggerType;
		}

		/**
		 * When true, validation stops at the first table with errors and insertion stops at the
		 * first table whose insert throws.
		 */
		public boolean isCommon_isbreak() {
			return common_isbreak;
		}

		public void setCommon_isbreak(boolean commonIsbreak) {
			common_isbreak = commonIsbreak;
		}

		
		/**
		 * Indexed in the same order as the dataMap keys; an index past the end falls back to the
		 * first entry.
		 */
		public List getCommon_columnListOfMap() {
			return common_columnListOfMap;
		}

		public void setCommon_columnListOfMap(List commonColumnListOfMap) {
			common_columnListOfMap = commonColumnListOfMap;
		}

		/**
		 * Joined with common_file_name by plain concatenation only when common_file_path_name is
		 * empty, so this path must end with a separator.
		 */
		public String getCommon_file_path() {
			return common_file_path;
		}

		public void setCommon_file_path(String commonFilePath) {
			common_file_path = commonFilePath;
		}

		public String getCommon_file_name() {
			return common_file_name;
		}

		public void setCommon_file_name(String commonFileName) {
			common_file_name = commonFileName;
		}

		public String getCommon_file_path_name() {
			return common_file_path_name;
		}

		public void setCommon_file_path_name(String commonFilePathName) {
			common_file_path_name = commonFilePathName;
		}


		public String getExcel_sheet_name() {
			return excel_sheet_name;
		}

		public void setExcel_sheet_name(String excelSheetName) {
			excel_sheet_name = excelSheetName;
		}

	

		public int getExcel_sheet_at() {
			return excel_sheet_at;
		}

		public void setExcel_sheet_at(int excelSheetAt) {
			excel_sheet_at = excelSheetAt;
		}

		/**
		 * Selects the validator object through ValidateManager.
		 */
		public String getCommon_validate_type() {
			return common_validate_type;
		}

		public void setCommon_validate_type(String commonValidateType) {
			common_validate_type = commonValidateType;
		}

		public String getCommon_insert_type() {
			return common_insert_type;
		}

		public void setCommon_insert_type(String commonInsertType) {
			common_insert_type = commonInsertType;
		}

		public String getCommon_importing_data_type() {
			return common_importing_data_type;
		}

		public void setCommon_importing_data_type(String commonImportingDataType) {
			common_importing_data_type = commonImportingDataType;
		}

		/**
		 * When left empty and excel_sheetname_as_tablename is set, A_ImportingData fills it from
		 * the dataMap keys.
		 */
		public List getCommon_import_table_list() {
			return common_import_table_list;
		}

		public void setCommon_import_table_list(List commonImportTableList) {
			common_import_table_list = commonImportTableList;
		}

		/**
		 * Only takes effect when common_import_table_list is null or empty.
		 */
		public boolean isExcel_sheetname_as_tablename() {
			return excel_sheetname_as_tablename;
		}

		public void setExcel_sheetname_as_tablename(boolean excelSheetnameAsTablename) {
			excel_sheetname_as_tablename = excelSheetnameAsTablename;
		}

		/**
		 * The caller sets a 1-based start row; importingData overwrites it with the 0-based value
		 * clamped at 0, so reusing this DTO for a second run lowers it again, 5 to 4 to 3.
		 */
		public int getCommon_data_start_index() {
			return common_data_start_index;
		}

		public void setCommon_data_start_index(int commonDataStartIndex) {
			common_data_start_index = commonDataStartIndex;
		}

		public String getCommon_sql_map_id() {
			return common_sql_map_id;
		}

		public void setCommon_sql_map_id(String commonSqlMapId) {
			common_sql_map_id = commonSqlMapId;
		}

		

		public String getTxt_split_chart() {
			return txt_split_chart;
		}

		public void setTxt_split_chart(String txtSplitChart) {
			txt_split_chart = txtSplitChart;
		}

		public String getTable_sql() {
			return table_sql;
		}

		public void setTable_sql(String tableSql) {
			table_sql = tableSql;
		}

		public List getData_list() {
			return data_list;
		}

		public void setData_list(List dataList) {
			data_list = dataList;
		}

		public String getTable_sql_map_id() {
			return table_sql_map_id;
		}

		public void setTable_sql_map_id(String tableSqlMapId) {
			table_sql_map_id = tableSqlMapId;
		}
	
}
