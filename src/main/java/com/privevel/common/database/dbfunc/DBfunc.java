package com.privevel.common.database.dbfunc;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * <p>Description: 各数据库的日期函数，供SQLExecuteBase解析@...@参数时使用</p>
 */
public abstract class DBfunc {

	/**
	 * 两个日期相差天数的SQL表达式
	 *
	 * @param date1 日期1(SQL表达式)
	 * @param date2 日期2(SQL表达式)
	 * @return date1 - date2 的天数
	 */
	public abstract String diffDate(String date1, String date2);

	/**
	 * 把日期字符串转换为可作为预编译参数的日期值
	 *
	 * @param date 日期字符串
	 * @param fmt 数据库写法的格式，如 yyyy-mm-dd、yyyy-mm-dd hh24:mi:ss
	 * @return java.sql.Date，格式含时分秒时为java.sql.Timestamp，无法转换时返回原字符串
	 */
	public Object vch2dt(String date, String fmt) {
		String pattern = fmt.toLowerCase().replaceAll("mm", "MM")
				.replaceAll("mi", "mm").replaceAll("hh24", "HH");
		try {
			java.util.Date parsed = new SimpleDateFormat(pattern).parse(date);
			if (pattern.matches(".*[Hhms].*")) {
				return new java.sql.Timestamp(parsed.getTime());
			}
			return new java.sql.Date(parsed.getTime());
		} catch (ParseException e) {
			return date;
		}
	}
}
