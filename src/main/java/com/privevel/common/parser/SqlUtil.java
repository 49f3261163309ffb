/*
 * Normalizes SQL text one character at a time. parseSql turns comments and control characters into
 * spaces and collapses runs of spaces. criterionSql does the same blanking, puts spaces around
 * comparison operators and lowercases outside quoted literals. changeStrCase flips the case of
 * ASCII letters outside single-quoted literals. parseSql shares the static preChar with append,
 * which is used only from parseSql, and this shared state is why parseSql is synchronized.
 */
package com.privevel.common.parser;

public final class SqlUtil {

	/**
	 * Holds the last character passed to append; when it is a space, append drops a following
	 * space.
	 */
	private static char preChar = ' ';

	/**
	 * 将字符串中所有的 srcChar 替换为 reg
	 */
	public static String replaceChars(String srcStr, char srcChar, char reg) {
		// Null or empty input gives an empty string; otherwise each character is copied or
		// swapped, so replaceChars("a.b.c", '.', '_') gives "a_b_c".
		String desStr = "";
		if (srcStr == null || srcStr.length() == 0) {
			return desStr;
		}
		int len = srcStr.length();
		StringBuffer sb = new StringBuffer(len);
		for (int i = 0; i < len; i++) {
			if (srcStr.charAt(i) == srcChar) {
				sb.append(reg);
			} else {
				sb.append(srcStr.charAt(i));
			}
		}
		desStr = sb.toString();
		return desStr;
	}

	/**
	 * 按单字符进行sql的格式处理
	 */
	public static synchronized String parseSql(String sql) {
		if (sql == null || sql.length() == 0)
			return "";
		// Control characters other than line feeds become spaces before the scan starts; line
		// feeds are kept so that they can end a comment.
		sql = sql.replaceAll("[\\p{Cntrl}&&[^\n]]", " ");
		boolean commFlag = false;
		int len = sql.length();
		char c1 = ' ';
		// Seeding preChar with the first character drops a leading space, and a leading line feed,
		// which later becomes a space, is dropped the same way.
		preChar = sql.charAt(0) == '\n' ? ' ' : sql.charAt(0);
		// The padding space keeps charAt(i + 1) in range on the last pass and is what c1 normally
		// holds after the loop.
		sql = sql + ' ';
		StringBuffer sb = new StringBuffer(len);

		for (int i = 0; i < len; i++) {
			char c = sql.charAt(i);
			c1 = sql.charAt(i + 1);
			// Two dashes start a comment that lasts up to the next line feed; both dashes are
			// consumed, and a single space stands in for the comment.
			if (c == '-' && c1 == '-') {// 注释
				commFlag = true;
				append(sb, ' ');
				i++;
				continue;
			}
			if (commFlag) {
				if (c == '\n') {
					commFlag = false;
					append(sb, ' ');
				}
				continue;
			}
			if (c == '\t' || c == '\r' || c == '\f' || c == '\n') {
				append(sb, ' ');
				continue;
			}

			append(sb, c);
		}
		// This adds a single trailing space unless the output already ends in one; for "a
		// b\n--x\nc" the result is "a b c ".
		append(sb, c1);
		sql = sb.toString();
		return sql;
	}

	// 追加字符，连续的空格只保留一个
	private final static void append(StringBuffer sb, char c) {
		// Appends c unless both it and the previous character are spaces, then records c in
		// preChar either way.
		if (preChar != ' ' || c != ' ')
			sb.append(c);
		preChar = c;
	}

	public static String toLowerCase(String sql) {
		return changeStrCase(sql, 0);
	}

	public static String toUpperCase(String sql) {
		return changeStrCase(sql, 1);
	}

	/**
	 * A caseTag of 0 lowercases and any other value uppercases, shifting only ASCII letters by 32;
	 * each single quote toggles the quoted state, so lowercasing Select 'Ab' FROM t gives select
	 * 'Ab' from t.
	 */
	private final static String changeStrCase(String sql, int caseTag) {
		if (sql == null || sql.length() == 0)
			return "";
		int len = sql.length();
		char c = ' ';
		boolean inQuotesFlag = false;
		StringBuffer buf = new StringBuffer(len);
		for (int i = 0; i < len; i++) {
			c = sql.charAt(i);
			if (c == '\'') {
				buf.append(c);
				inQuotesFlag = !inQuotesFlag;
				continue;
			}
			if (inQuotesFlag) {
				buf.append(c);
			} else {
				if (caseTag == 0) {
					if (c >= 'A' && c <= 'Z')
						buf.append((char) (c + 32));
					else
						buf.append(c);
				} else {
					if (c >= 'a' && c <= 'z')
						buf.append((char) (c - 32));
					else
						buf.append(c);
				}
			}
		}
		return buf.toString();
	}

	public static String criterionSql(String strSql) {
		if (strSql == null || strSql.length() == 0)
			return "";
		boolean inQuotesFlag = false;
		boolean inDyncFlag = false;
		boolean commFlag = false;

		int len = strSql.length();
		char c1 = ' ';
		StringBuffer buf = new StringBuffer(len);

		int i = 0;
		// The loop stops one short of the end so that c1 is always a valid lookahead.
		for (; i < len - 1; i++) {
			char c = strSql.charAt(i);
			c1 = strSql.charAt(i + 1);
			if (c == '-' && c1 == '-') {// 注释
				commFlag = true;
				buf.append(' ');
				i++;
				continue;
			}
			if (commFlag) {
				if (c != '\n')
					continue;
				// A line feed ends the comment; after this space, the line feed also reaches the
				// whitespace check below and adds a second space.
				commFlag = false;
				buf.append(' ');
			}
			if (c == '\t' || c == '\r' || c == '\f' || c == '\n') {
				buf.append(' ');
				continue;
			}
			if (c == '\'') {
				// A doubled quote is copied as a pair without toggling, so the scan stays inside
				// or outside the literal as before.
				if (c1 == '\'') {
					buf.append(c).append(c1);
					i++;
					continue;
				} else
					inQuotesFlag = !inQuotesFlag;
			}
			if (inQuotesFlag) {
				buf.append(c);
			} else {
				if (inDyncFlag && isDyncParmEnd(c)) {
					inDyncFlag = false;
					buf.append(' ');
				}
				// Outside literals, operators get a space on each side, and <= and >= stay one
				// token; for a=B the loop emits "a = " and B is added after the loop, giving "a =
				// B".
				if ((c == '>' || c == '<') && c1 == '=') {
					buf.append(' ').append(c).append(c1).append(' ');
					i++;
					continue;
				} else if (c == '<' || c == '>' || c == '=') {
					buf.append(' ').append(c).append(' ');
				} else {
					if (!inDyncFlag && (c >= 'A' && c <= 'Z'))
						buf.append((char) (c + 32));
					else
						buf.append(c);
				}
			}
		}
		// The final character, unless the loop already consumed it, is appended as is, not
		// lowercased, with a space placed before a closing parenthesis.
		if (i == len - 1) {
			if (c1 == ')') {
				buf.append(' ').append(c1);
			} else {
				buf.append(c1);
			}
		}
		return buf.toString();
	}

	/**
	 * Returns true for every character listed before default, since those cases fall through to
	 * one shared assignment; any other character gives false.
	 */
	private static boolean isDyncParmEnd(char c) {
		boolean isEndChar = false;
		switch (c) {
		case '*':
		case '/':
		case '\t':
		case '\n':
		case ' ':
		case ',':
		case ')':
		case '-':
		case '+':
			isEndChar = true;

		default:
			break;
		}
		return isEndChar;
	}

	public static void main(String[] args) {
	}
}
