package com.privevel.common.data;

public class Constants {
	
	/**
	 * default split char,which is used when split multiple value string
	 */
	public static final String DEFAULT_SPLIT_CHAR = ",";
	
	// when not to string must use type
	public static final int TYPE_STRING = 1;
	/**
	 * The three TYPE_ values must stay distinct ints: 1 string, 2 number, 3 date.
	 */
	public static final int TYPE_NUMBER = 2;
	public static final int TYPE_DATE = 3;

	// define date pattern sets
	public static final String[] DATE_PATTERNS = new String[]{"yyyy-MM-dd","yyyy/MM/dd","MM/dd/yyyy","MM/dd/yyyy","yyyyMMdd"};
	
	/**
	 * not to string length multiple
	 * any type to string,the java char sequence will be the type of "UTF-8",
	 * The maximum length of the char sequence Table 6 byte,
	 * then the database must define a maximum length of 3 times times
	 */
	public static final int STRING_LENGTH_MULTIPLE = 3;
	
	/**
	 * define the max length of string
	 */
	public static final int STRING_LENGTH_MAX = 4000;
	
	/**
	 * define the column code prefix
	 * 当表格没有定义字段的CODE属性时，没有办法定位到具体的字段信息
	 * 这时使用默认的重新定义的索引作为column的Code,对数据源不作要求。
	 * 
	 * 前提：确保数据源的字段个数与表格一致，字段类型匹配
	 */
	public static final String COLUMN_CODE_PREFIX = "COLUMN_";
	
	/**
	 * create the max num in one cycle
	 */
	public static final int MAX_PROCESS_NUMBER = 1000;
	
	
	
	/**
	 * result to html 
	 * message type
	 */
	public static final int MESSAGE_TYPE_NORMAL = 1;
	/**
	 * Values rise with severity: 1 normal, 2 warn, 3 error.
	 */
	public static final int MESSAGE_TYPE_WARN = 2;
	public static final int MESSAGE_TYPE_ERROR = 3;
	
	/**
	 * do file or data from interface
	 */
	//flat file ext
	public static final String FILE_EXTENSION_FLAT = "txt,csv";
	//excel file ext
	public static final String FILE_EXTENSION_EXCEL = "xls,xlsx";
	
	/**
	 * Each extension list is joined with the same ",", so splitting "txt,csv" by
	 * DEFAULT_SPLIT_CHAR gives "txt" and "csv".
	 */
	public static final int FILE_TYPE_FLAT = 1;
	public static final int FILE_TYPE_EXCEL = 2;
	
	// define the processer of flat file and exce file
	public static final String PROCESSER_NAME_FLATFILE = "flatFileProcesser";
	public static final String PROCESSER_NAME_EXCELFILE = "excelFileProcesser";
	

	public final static String SEQ_NAME_TABLE_META = "T01_MT_PROPERTY__TABLEKEY";
	public final static String BEAN_NAME_SEQ_MGR = "seqMgr";
	
	public final static String DATABASE_TYPE_DB2 = "DB2";
	public final static String DATABASE_TYPE_ORACLE = "ORACLE";
	
	// non-breaking space
	public final static char[] SPACE160 = {(char) 160};
}
