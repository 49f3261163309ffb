/*
 * Shared constants for previews: source type names, the row cap, the default separator, the type
 * codes that A_Preview assigns to columns and the keys of its per-column maps.
 */
package com.privevel.common.data.preview;

/**
 * <p>类名称：PreviewConstant</p>
 * <p>类描述：数据预览常量类</p>
 */
public class PreviewConstant {
	/**
	 * PreviewManager compares these values case-insensitively with the DTO's previewType.
	 */
	public static final String PREVIEW_TYPE_TXT = "txt"; 
	public static final String PREVIEW_TYPE_POI2003 = "poi2003";
	public static final String PREVIEW_TYPE_POI2007 = "poi2007";
	
	/**
	 * A_Preview.initParameter lowers any larger previewCount to this value.
	 */
	public static final int PREVIEW_LIMIT = 100;  //预览上限（最多预览多少行数）
	public static final String DEFAULT_SPLIT_CHAR = ","; //默认拆分字符
	
	/**
	 * Prefix for names given to columns that have no header name.
	 */
	public static final String PRE_COLUMN_NAME = "列名"; //前缀（无字段名称是用户自行命名）
	
	/**
	 * String type; in A_Preview it wins over the other codes once any cell in a column is not
	 * numeric or a date.
	 */
	public static final String COLUMN_DATATYPE_STRING = "1";
	public static final String COLUMN_DATATYPE_DATE = "3";
	public static final String COLUMN_DATATYPE_NUM = "2";
	
	/*******************列属性*******************/
	public static final String COLUMN_IS_PK = "isPK";  //是否主键
	public static final String COLUMN_ENAME = "ename"; //列名称(英文)
	public static final String COLUMN_CNAME = "cname"; //列名称(中文)
	/**
	 * Keys of the per-column maps in A_Preview.columnTypeList; lengths and points are stored as
	 * strings there.
	 */
	public static final String COLUMN_TYPE = "type"; //列类型
	public static final String COLUMN_LENGTH = "length"; //列长度
	public static final String COLUMN_POINT = "point"; //列长度(小数点后位数)
	
}
