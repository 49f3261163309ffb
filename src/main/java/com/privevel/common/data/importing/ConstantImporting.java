/*
 * Defines the string codes used across the importing package: importer type names, the keys of
 * each column-definition map that ImportingDataDto describes, file extensions, and the names that
 * select validation, error handling, insert mode, default-value handling and database dialect.
 */
package com.privevel.common.data.importing;

public class ConstantImporting {
		 /**
		  * Excel导入类型POI
		  */
		public final static String IMPORTING_TYPE_EXCEL_POI = "excel_poi";
		/**
		  * Excel导入类型POI 2007
		  */
		public final static String IMPORTING_TYPE_EXCEL_POI_2007 = "excel_poi_2007";
		/**
		  * txt文本导入
		  */
		public final static String IMPORTING_TYPE_TXT = "txt";
		/**
		  *表description 根据SQL导入
		  */
		public final static String IMPORTING_TYPE_TABLE_SQL = "table_sql";
		/**
		 *  datalist 根据List中map导入
		 */
		public final static String IMPORTING_TYPE_DATA_LIST = "data_list";
		
		
		
		
	  //列定义
			//列名称
		public final static  String COLUMN_NAME = "COLUMN_NAME";
		/**
		 * COLUMN_COMMENT is the column-map key listed beside COLUMN_NAME in ImportingDataDto's
		 * column definition comment.
		 */
		public final static  String COLUMN_COMMENT = "COLUMN_COMMENT";
	  //列值
		public final static  String COLUMN_VALUE = "COLUMN_VALUE";
			//列类型
		public final static  String COLUMN_TYPE = "COLUMN_TYPE";
			//列长度
		public final static  String COLUMN_LENGTH = "COLUMN_LENGTH";
			//列精度位数
		public final static  String COLUMN_POINT = "COLUMN_POINT";
	     //是否有默认值
		public final static  String COLUMN_IS_DEFAULT = "COLUMN_IS_DEFAULT";
		//默认值类型 
		public final static  String COLUMN_DEFAULT_VALUE_TYPE = "COLUMN_DEFAULT_VALUE_TYPE";
			//默认值
		public final static  String COLUMN_DEFAULT_VALUE = "COLUMN_DEFAULT_VALUE";
		//字段序列名称
		public final static String COLUMN_SEQUENCE_NAME = "COLUMN_SEQUENCE_NAME";
		
		//是否是默认列标志
		public final static String COLUMN_IS_DEFAULT_YES = "1" ;
	    /**
	     * Values for the COLUMN_IS_DEFAULT entry, held as strings.
	     */
	    public final static String COLUMN_IS_DEFAULT_NO = "0" ;
		
		//文件类型
		public final static String FILE_TYPE_EXCEL_2003 = "xls" ;
		/**
		 * File extensions without the dot; FILE_TYPE_TXT and IMPORTING_TYPE_TXT share the value
		 * txt.
		 */
		public final static String FILE_TYPE_EXCEL_2007 = "xlsx" ;
		public final static String FILE_TYPE_TXT = "txt" ;
		
		//验证类型
		public final static String VALIDATE_TYPE_SIMPLE = "simple" ;
		
		
		//错误处理类型
		public final static String ERROR_HANDLE_TYPE_LOGGER = "logger";
		
		
		//插入类型
		public final static String INSERT_TYPE_SQL = "sql";
		/**
		 * Insert modes for ImportingDataDto.common_insert_type, which A_ImportingData hands to the
		 * insert helper.
		 */
		public final static String INSERT_TYPE_IBATIS = "ibatis";
		
		
		
		//默认列类型
		public final static String DEFAULT_COLUMN_TYPE = "string";
		
		//默认值类型
		public final static String VALUE_TYPE_DEFAULT = "default";
	 /**
	  * 自动生成序列
	  */
		public final static String VALUE_TYPE_AUTO_SEQUENCE = "auto_sequence";
		
		
		//db type  oracle db2
		public final static String DB_TYPE_ORACLE = "oracle";
		/**
		 * Dialect names for ImportingDataDto.db_type, passed on with every insert.
		 */
		public final static String DB_TYPE_DB2 = "db2";
}
