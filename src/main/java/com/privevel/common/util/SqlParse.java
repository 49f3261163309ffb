/*
 * Turns an SQL template holding @name:type@ macros into executable SQL. getExecSql runs four
 * passes in a fixed order: clearSql strips comments and line breaks and lowercases text outside
 * quotes, and replaceBetweenStr rewrites between into >= and <=. Next, replaceStaticParmOfMap
 * substitutes map values, and replaceNullStr turns blank-value placeholders into always-true or
 * always-false conditions. The later passes split on whitespace and compare against lowercase
 * keywords, so they depend on clearSql having run first.
 */
package com.privevel.common.util;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 
 * 用来解析包含宏定义的sql虚拟语句
 * 
 */
public class SqlParse {

	private static final Logger logger = Logger.getLogger(SqlParse.class);

	public static char STATIC_SING = '@';
	public static char DYNC_SING = '#';

	public static String STATIC_PARRERN = STATIC_SING + "[a-zA-Z0-9_:]+"
			+ STATIC_SING;
	public static String DYNC_PARRERN = DYNC_SING + "[a-zA-Z0-9_]+" + DYNC_SING;
	public static char SEPARATOR =':';

	/**
	 * Emitted in place of blank macro values; replaceNullStr only recognises it as a whole
	 * whitespace-separated token.
	 */
	private static final String STR_NULL = "^^^^^";

	public SqlParse() {
	}

	public String chDateFun(String dataValue) {
		return dataValue;
	}

	/**
	 * 输入一个宏定义sql,将期中的宏变量替换后，去掉sql中所有注释、回车、空行，转换计算变量替换
	 * 
	 * @param strSql
	 * @return
	 */
	public String getExecSql(String strSql, HashMap map) {
		if (logger.isDebugEnabled()) {
			logger.debug("inSql:" + strSql);
		}
		String tmpSql = clearSql(strSql);// 去掉sql中的回车，换行和注释

		// Running before substitution makes each between bound its own condition, so a blank bound
		// later drops only its own side.
		tmpSql = replaceBetweenStr(tmpSql); // 将between 转换成>= and <=的形式

		tmpSql = replaceStaticParmOfMap(tmpSql, map, true);// 空值以^^^^^代替，由replaceNullStr去掉其条件

		tmpSql = replaceNullStr(tmpSql);// 将^^^^^替换成null，并去掉相应的关联符号
		if (logger.isDebugEnabled()) {
			logger.debug("OutSql:" + tmpSql);
		}

		return tmpSql;
	}


    /**
     * 将@化的值转化成相应的值
     * 其中隐含在宏定义中的数据模式为 @变量名:转换方式@
     * 变量名 取值于map中
     * 转换方式 为 date/char/(其他)
     * 将宏替换后生成新的sql,其中空值在isRepNull为true时以^^^^^代替.
     *
     * @param inStr
     * @param searchMap
     * @param isRepNull
     * @return
     */
	protected String replaceStaticParmOfMap(String inStr, HashMap searchMap,
			boolean isRepNull) {
		StringBuffer sb = new StringBuffer();
		Pattern p = Pattern.compile(STATIC_PARRERN);
		Matcher m = p.matcher(inStr);

		String appendStr = "";
		String chgType = "";
		Object tmpObj = null;

		while (m.find()) {
			tmpObj = null;
			chgType = "";
			String findStr = m.group();

			String tmpStr = findStr.substring(1, findStr.length() - 1);
			// The macro name is lowercased before lookup, so map keys must be lowercase. With no
			// type part, chgType stays empty and the value goes through the untyped branch of
			// getValFromStr.
			String[] keyStr = StringUtils.split(tmpStr.toLowerCase(), SEPARATOR);

			if (keyStr.length > 1) {
				chgType = keyStr[1];
			}

			// 取map
			if (searchMap != null) {
				tmpObj = searchMap.get(keyStr[0]);
			}
			if (tmpObj == null) {
				tmpObj = "";
			}

			appendStr = getValFromStr(tmpObj.toString(), chgType, isRepNull);

			// quoteReplacement keeps any $ or \ in the value literal instead of letting the
			// matcher read them as group references.
			m.appendReplacement(sb, Matcher.quoteReplacement(appendStr));
		}
		m.appendTail(sb);

		return sb.toString();
	}

	/**
	 * 将sql中的"^^^^^"符号替换：若前面有where/and/or/having/(等条件关键字，
	 * 则去掉关键字与"^^^^^"之间的内容，并将"^^^^^"替换成1>0（or后为1<0）；否则替换成null
	 * 
	 * @param inStr
	 * @return
	 */
	protected String replaceNullStr(String inStr) {
		StringBuffer sb = new StringBuffer(inStr.length());

		// Example: select * from t where a = ^^^^^ and b = 2 becomes select * from t where 1>0 and
		// b = 2. Here where sets conFlag, the tokens a and = are blanked, and the placeholder
		// becomes 1>0; after or it becomes 1<0, so the dropped condition cannot make the or true.
		String[] tmpStr = StringUtils.split(inStr);
		int conFlag = 0;
		String repCond = "";
		// 当遇到"^^^" and后 置1>0
		for (int i = 0; i < tmpStr.length; i++) {
			if (tmpStr[i].equals("where") || tmpStr[i].equals("and")
					|| tmpStr[i].equals("or") || tmpStr[i].equals("having")
					|| tmpStr[i].equals("(")) {
				conFlag = i;
				if (tmpStr[i].equals("or")) {
					repCond = "1<0";
				} else {
					repCond = "1>0";
				}
			}

			if (tmpStr[i].equals(STR_NULL)) {
				// A keyword found at token 0 counts as none, and a placeholder with no preceding
				// keyword is written as null.
				if (conFlag > 0) {
					for (int j = conFlag + 1; j < i; j++) {
						tmpStr[j] = "";
					}
					tmpStr[i] = repCond;
				} else {
					tmpStr[i] = "null";
				}
			}
		}
		// 合并
		for (int i = 0; i < tmpStr.length; i++) {
			if (!tmpStr[i].equals("")) {
				sb.append(" ").append(tmpStr[i]);
			}
		}
		return sb.toString();
	}

	/**
	 * 将字符串中的between 替换成 >= and <=
	 * 
	 * @param inStr
	 * @return
	 */
	protected String replaceBetweenStr(String inStr) {
		StringBuffer sb = new StringBuffer(inStr.length());
		String[] tmpStr = StringUtils.split(inStr);
		int conFlag = 0;
		boolean isInBetween = false;
		int betweenFlag = 0;
		StringBuffer tmpSb = null;
		// 查找between并转换
		for (int i = 0; i < tmpStr.length; i++) {
			// conFlag marks where the current condition starts; unlike in replaceNullStr, having
			// and ( do not move it.
			if (tmpStr[i].equals("where") || tmpStr[i].equals("or")) {
				conFlag = i;
			} else if (tmpStr[i].equals("and")) {
				if (isInBetween) {
					tmpSb = new StringBuffer();
					// The tokens between the condition start and between form the left operand,
					// joined without spaces: where a between 1 and 5 becomes where a >= 1 and a<=
					// 5.
					for (int j = conFlag + 1; j < betweenFlag; j++) {
						tmpSb.append(tmpStr[j]);
					}
					tmpStr[i] = "and " + tmpSb.toString() + "<=";
					isInBetween = false;
				} else {
					conFlag = i;
				}
			} else if (tmpStr[i].equals("between")) {
				tmpStr[i] = ">=";
				betweenFlag = i;
				isInBetween = true;
			}
		}

		// 合并
		for (int i = 0; i < tmpStr.length; i++) {
			if (!tmpStr[i].equals("")) {
				sb.append(" ").append(tmpStr[i]);
			}
		}
		return sb.toString();
	}

	private String getValFromStr(String inStr, String chgType, boolean isRepNull) {
		StringBuffer sb = new StringBuffer(64);
		if (StringUtils.isBlank(inStr)) {
			return isRepNull ? STR_NULL : null; 
		}

		// Parentheses and single quotes are removed before the value is rewrapped, so any such
		// characters inside a value are lost.
		String tmpStr = inStr.replaceAll("[()']", "");// 去掉所有括号, 单引号
		if (chgType.equalsIgnoreCase("char")) {
			// indexOf > 0 treats the value as a list only when its first comma is not the first
			// character: a,b with type char becomes ('a','b'), while ,a becomes ',a' inside one
			// pair of quotes.
			if (StringUtils.indexOf(tmpStr, ",") > 0) {
				String[] tmpvals = StringUtils.split(tmpStr, ",");
				sb.append("(");
				for (int i = 0; i < tmpvals.length; i++) {
					if (i > 0) {
						sb.append(",");
					}
					sb.append("'").append(tmpvals[i]).append("'");
				}
				sb.append(")");
			} else {
				sb.append("'").append(tmpStr).append("'");
			}
		} else if (chgType.equalsIgnoreCase("date")) {
			if (StringUtils.indexOf(tmpStr, ",") > 0) {
				String[] tmpvals = StringUtils.split(tmpStr, ",");
				sb.append("(");
				for (int i = 0; i < tmpvals.length; i++) {
					if (i > 0) {
						sb.append(",");
					}
					sb.append(chDateFun(tmpvals[i]));
				}
				sb.append(")");
			} else {
				// A single date uses the unstripped input, and chDateFun returns its argument
				// unchanged, so the value is emitted as given.
				sb.append(chDateFun(inStr));//取原来的数据
			}
		} else {
			// Without a recognised type, 1,2 becomes (1,2) and 5 stays 5.
			if (StringUtils.indexOf(inStr, ",") > 0) {
				sb.append("(").append(tmpStr).append(")");
			} else {
				sb.append(tmpStr);
			}
		}

		return sb.toString();
	}

	/**
	 * 去掉sql中的注释、回车、换行和制表符，引号外的大写字母转换为小写
	 * 
	 * @param strSql
	 * @return
	 */
	public static String clearSql(String strSql) {
		if (StringUtils.isEmpty(strSql))
			return "";

		boolean inQuotesFlag = false;
		boolean commFlag = false;

		// The appended space lets the loop read nextChar at i+1 for every real character; the loop
		// stops short of it, and the tail step after the loop appends it.
		String tmpSql = strSql + " ";
		int len = tmpSql.length();

		char nextChar = ' ';
		char preChar = ' ';
		boolean isFirstBlank = true;

		StringBuffer buf = new StringBuffer(tmpSql.length());

		for (int i = 0; i < len - 1; i++) {
			char currChar = tmpSql.charAt(i);
			nextChar = tmpSql.charAt(i + 1);
			if (i > 1){
				preChar = tmpSql.charAt(i - 1);
			}
			// Leading spaces are dropped, and then a single space is written before the first kept
			// character.
			if (isFirstBlank) {// 去掉开始的空格
				if (currChar == ' ') {					
					continue;
				} else {
					isFirstBlank = false;
					buf.append(' ');
				}
			}
			// A -- outside quotes starts a comment that is skipped up to the next newline, which
			// becomes a space; a comment on the last line runs to the end.
			if (!inQuotesFlag && !commFlag && currChar == '-' && nextChar == '-') {
				commFlag = true;
				buf.append(' ');
				i++;
				continue;
			} else if (commFlag) {
				if (currChar != '\n')
					continue;
				commFlag = false;
				buf.append(' ');
			}
			// 去掉 回车，换行符合制表符
			if (currChar == '\t' || currChar == '\r' || currChar == '\f'
					|| currChar == '\n') {
				buf.append(' ');
			} else {
				// ''里面的内容不作替换
				if (currChar == '\'') {
					// Two adjacent quotes are copied as a pair without toggling inQuotesFlag, so
					// an escaped quote leaves the quote state unchanged.
					if (nextChar == '\'') {
						buf.append(currChar).append(nextChar);
						i++;
						continue;
					}
					// The toggle comes before the check below, so an opening quote is copied
					// through the in-quotes branch and a closing quote through the final else
					// branch.
					inQuotesFlag = !inQuotesFlag;
				}

				if (inQuotesFlag) { // 在''里面就不作处理
					buf.append(currChar);
				} else if ( currChar == DYNC_SING && !inQuotesFlag){
					if (isParmEnd(preChar)) {
						buf.append(' ').append(currChar);
					} else if (isParmEnd(nextChar)) {
						buf.append(currChar).append(' ');
					} else {
						buf.append(currChar);
					}
				} else {
					// Only ASCII A-Z is lowercased, and this is what lets the later passes match
					// lowercase keywords such as where, and and between.
					if (currChar >= 'A' && currChar <= 'Z') {
						buf.append((char) (currChar + 'a' - 'A'));
					} else
						buf.append(currChar);
				}
			}
		}
		nextChar = tmpSql.charAt(len - 1); // 末尾补的空格；成对的''或--可能已在循环中取走最后一个字符

		if (nextChar == ')'){
			buf.append(' ').append(nextChar);
		} else {
			buf.append(nextChar);
		}
		return buf.toString();
	}

	/**
	 * 判断一个字符是否是宏的结束字符
	 * 
	 * @param c
	 * @return
	 */
	private static boolean isParmEnd(char c) {
		// True for the arithmetic operators, comma, semicolon, equals sign and closing
		// parenthesis, which clearSql treats as separating a # marker from its neighbour.
		boolean isEndChar = false;
		switch (c) {
		case '+':
		case '-':
		case '*':
		case '/':
		case ',':
		case ';':
		case '=':
		case ')':
			isEndChar = true;
			break;
		default:
			break;
		}
		return isEndChar;
	}

}
