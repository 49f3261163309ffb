/*
 * Rewrites a SQL template whose conditions carry @type('…')@ markers into runnable SQL plus a list
 * of bind values. The constructor strips -- comments and control characters, builds per-instance
 * regexes around generated tokens, keeps the plain text in _Str and passes a copy with each marker
 * Base64-encoded to init. getDefFuncList pulls each marker's function name and quoted arguments,
 * puts ? in its place and stores the result in _QuerySql. getExercisableSql, which calls
 * getDefFuncList itself when _QuerySql is empty or no type list is given, fills each ? in turn and
 * drops conditions whose value is empty through modiEQU, modiLIKE, modiIN and modiBETWEEN. It can
 * also parse the result and add per-table IN limits to the tree through addRowLimit and
 * change_Node.
 */
package com.privevel.common.parser;

import antlr.ASTFactory;
import antlr.collections.AST;

import bsh.Interpreter;

import com.privevel.common.LogUtils;
import com.privevel.common.util.Base64;
import com.privevel.common.util.StringUtils;

import java.io.StringReader;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public class ParseSql extends ParseCore {

	/**
	 * Every warning from getExercisableSql goes to this "comp" logger as well as to System.err.
	 */
	private static Logger logger_comp = Logger.getLogger("comp");

	// 正则表达式及替换用的占位字符串
	public String _ReplaceTabToken = "";
	/**
	 * Token put where a caller value is empty; the modi* methods find conditions that hold it and
	 * remove or rewrite them.
	 */
	public String _ReplaceNullStr = "";
	/**
	 * Token put where a value is present; getExercisableSql turns every occurrence back into "?"
	 * just before returning.
	 */
	public String _ReplaceNotNullStr = "";
	public String _REGEX = "";
	/**
	 * Alternatives for count/max/min/avg/sum calls, so that a condition's left side may be an
	 * aggregate as well as a column.
	 */
	public String _Func = "";
	/**
	 * Blanks and parentheses allowed around the parts of a condition, so that "( col = x )" is
	 * matched like "col = x".
	 */
	public String _Iterval = "";

	// 修改查询条件为“=”操作符
	public String _REGEX_EQU = "";

	// 修改查询条件为“BETWEEN “的正则，两端的值均为空
	public String _REGEX_BETWEEN_TWO = "";
	// BETWEEN的起始值为空
	public String _REGEX_BETWEEN_FIRST = "";
	// BETWEEN的结束值为空
	public String _REGEX_BETWEEN_SECOND = "";

	// 修改查询条件为“IN “的正则
	public String _REGEX_IN = "";
	// 修改查询条件为“LIKE”的正则
	public String _REGEX_LIKE = "";

	/**
	 * Field separator inside each entry returned by getDefFuncList and split again in
	 * getExercisableSql.
	 */
	public static final String _Tab = "\t";

	/**
	 * One factory shared by all instances builds the AST nodes that change_Node inserts.
	 */
	public final static ASTFactory factory = new ASTFactory();

	/**
	 * Root of the parsed tree; getExercisableSql replaces it after parsing, and change_Node walks
	 * from here with BeanShell.
	 */
	public AST _Node = factory.create();

	// 初始化日志
	static {
		LogUtils.getLogger(ParseSql.class.getName());
	}

	/**
	 * 构造方法,设定SQl语句
	 */
	public ParseSql(String Str) {
		// 去除sql语句中的--注释
		Str = removeCommon(Str);

		// Must run before the marker regex below is compiled, because it sets _REGEX and every
		// other pattern field.
		Str = initPara(Str);

		// _Str keeps the markers in plain text; getDefFuncList matches against this copy, not the
		// encoded one.
		_Str = Str;

		// Each marker becomes one token: "B64" plus the Base64 of the whole marker text. In that
		// token, "==" padding is spelled DENGHAO, so what init receives has no @, quotes or
		// parentheses left in that spot.
		Pattern p = Pattern.compile(_REGEX, Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(Str);

		StringBuffer returnStr = new StringBuffer();
		while (m.find()) {
			String funcStr = m.group();
			String _funcStr = "B64" + Base64.encodeBase64(funcStr);
			_funcStr = StringUtils.replaceString(_funcStr, "==", "DENGHAO");
			m.appendReplacement(returnStr, _funcStr);
		}
		m.appendTail(returnStr);
		Str = returnStr.toString();

		// init receives the encoded text, while _Str above still holds the unencoded text.
		init(Str);
	}

	/**
	 * sql语句中-- 注释的处理
	 * 
	 * @param str
	 * @return
	 */
	public static String removeCommon(String str) {

		// Copies the text before each "--" and then skips to the nearest \n or \r, keeping that
		// line break. For example, "a--x\nb" gives "a\nb". A comment with no line break after it
		// drops the rest of the input. Empty input returns "".
		String reStr = "";
		while (str.length() > 0) {
			int icomm = str.indexOf("--");
			if (icomm > -1) {
				reStr += str.substring(0, icomm);
				str = str.substring(icomm);
				int icomm_end = str.indexOf("\n");
				int icomm_cr = str.indexOf("\r");
				// Takes whichever of \r or \n comes first, so that a comment ends at either kind
				// of line break.
				if (icomm_cr > -1 && (icomm_end < 0 || icomm_cr < icomm_end)) icomm_end = icomm_cr;
				if (icomm_end > -1) {
					str = str.substring(icomm_end);
				} else {
					str = "";
				}
			} else {
				reStr += str;
				str = "";
			}
		}

		return reStr;
	}

	/**
	 * 初始化正则表达式
	 * 
	 * @param Str
	 * @return
	 */
	private String initPara(String Str) {
		// The three tokens are spliced into the patterns as they are, so they must exist before
		// any pattern string is built.
		_ReplaceTabToken = ParseUtils.getUIDStr();
		_ReplaceNullStr = ParseUtils.getUIDStr();
		_ReplaceNotNullStr = ParseUtils.getUIDStr();
		// 查询条件中@***(...)@形式的函数
		_REGEX = "@((date)|(char)|(number)|(caldate)|(limit)|(dateadd)|(caldateadd)|(dbfunc)|(sysfunc)|(paramfunc)){1}\\([^)]+\\)@";
		_Func = "count(\\p{Blank})*\\([^)]+\\)|max(\\p{Blank})*\\([^)]+\\)" + "|min(\\p{Blank})*\\([^)]+\\)"
				+ "|avg(\\p{Blank})*\\([^)]+\\)" + "|sum(\\p{Blank})*\\([^)]+\\)";

		// Each condition pattern below has the same shape: a leading and/or/where/having, a column
		// or aggregate, the operator, the null or not-null token in the value position, and an
		// optional trailing and/or. That trailing connective is what the modi* methods inspect to
		// decide how to rejoin the text.
		_Iterval = "(\\p{Blank})*" + "[\\(|\\)|" + "(\\p{Blank})]*" + "(\\p{Blank})*";

		// 修改查询条件为“=”操作符
		_REGEX_EQU = "((and)|(or)|(where)|(having))+" + _Iterval + "(\\w{1,30}(.){0,1}\\w{0,30}|" + _Func + ")"
				+ _Iterval + "(\\p{Blank})*" + "((=)|(>)|(<)|(<=)|(>=)|(<>)|(!=)){1}" + _Iterval + "(\\p{Blank})*"
				+ _ReplaceNullStr + "{1}" + _Iterval + "(\\p{Blank})*" + "(and\\W|and\\z|or\\W|or\\z)*";

		// 修改查询条件为“BETWEEN “的正则，两端的值均为空
		_REGEX_BETWEEN_TWO = "((and)|(or)|(where)|(having))+" + _Iterval + "(\\w{1,30}(.){0,1}\\w{0,30}|" + _Func + ")"
				+ _Iterval + "(not){0,1}(\\p{Blank})*(between){1}" + "(" + _Iterval + _ReplaceNullStr + "){1}"
				+ "(\\p{Blank})+(and){1}(\\p{Blank})+" + "(" + _ReplaceNullStr + "){1}" + _Iterval
				+ "(\\p{Blank})*(and\\W|and\\z|or\\W|or\\z)*";
		// BETWEEN的起始值为空
		_REGEX_BETWEEN_FIRST = "((and)|(or)|(where)|(having))+" + _Iterval + "(\\w{1,30}(.){0,1}\\w{0,30}|" + _Func
				+ ")" + _Iterval + "(not){0,1}(\\p{Blank})*(between){1}" + _Iterval + "(" + _ReplaceNullStr + "){1}"
				+ "(\\p{Blank})+(and){1}(\\p{Blank})+[(" + _ReplaceNotNullStr + ")]+" + _Iterval + "(\\p{Blank})*"
				+ "(and\\W|and\\z|or\\W|or\\z)*";

		// BETWEEN的结束值为空
		_REGEX_BETWEEN_SECOND = "((and)|(or)|(where)|(having))+" + _Iterval + "(\\w{1,30}(.){0,1}\\w{0,30}|" + _Func
				+ ")" + _Iterval + "(not){0,1}(\\p{Blank})*(between){1}(\\p{Blank})+[(" + _ReplaceNotNullStr
				+ ")]+(\\p{Blank})+(and){1}(\\p{Blank})+" + "(" + _ReplaceNullStr + "){1}" + _Iterval
				+ "(\\p{Blank})*(and\\W|and\\z|or\\W|or\\z)*";

		// 修改查询条件为“IN “的正则
		_REGEX_IN = "((and)|(or)|(where)|(having))+" + _Iterval + "(\\w{1,30}(.){0,1}\\w{0,30}|" + _Func + ")"
				+ _Iterval + "(not){0,1}(\\p{Blank})*(in){1}" + "(\\p{Blank})*" + "\\([^)]*" + "(" + _ReplaceNullStr
				+ ")+" + "[^)]*" + "\\)" + _Iterval + "(\\p{Blank})*" + "(and\\W|and\\z|or\\W|or\\z)*";

		// 修改查询条件为“LIKE”的正则
		_REGEX_LIKE = "((and)|(or)|(where)|(having))+" + _Iterval + "(\\w{1,30}(.){0,1}\\w{0,30}|" + _Func + ")"
				+ _Iterval + "(not){0,1}(\\p{Blank})*(like){1}" + _Iterval + _ReplaceNullStr + "{1}" + _Iterval
				+ "(\\p{Blank})*" + "(and\\W|and\\z|or\\W|or\\z)*";

		// 控制字符（回车、换行等）以一个空格替代
		Str = Str.replaceAll("\\p{Cntrl}", " ");

		return Str;
	}

	public ArrayList getDefFuncList() {

		ArrayList returnList = new ArrayList();
		String defFuncStr = "";

		// The optional operator in front of the marker is what later decides the flag inserted
		// before the third argument.
		Pattern p_out = Pattern.compile("((between)|(and)|(in)|(like)|(=)|(>)|(<)|(<=)|(>=)|(<>)|(!=)){0,1}"
				+ "(\\p{Blank})*" + "[\\(\\)]*" + "(\\p{Blank})*" + _REGEX, Pattern.CASE_INSENSITIVE);
		Matcher m_out = p_out.matcher(_Str);

		String returnStr = "";
		String AtStr = "";
		String AtStrAll = "";

		Pattern p = Pattern.compile(_REGEX, Pattern.CASE_INSENSITIVE);
		Matcher m;
		String matchedSubStr = "";

		// Picks out single-quoted arguments; an argument that is empty ('') does not match and is
		// skipped.
		Pattern p_temp = Pattern.compile("\\'[^']+\\'", Pattern.CASE_INSENSITIVE);
		Matcher m_temp;

		// Captures "@name(" so that the function name can be cut from between the @ and the
		// bracket.
		Pattern p_func = Pattern.compile("\\@[^(]+\\(", Pattern.CASE_INSENSITIVE);
		Matcher m_func;

		String returnStr2 = "";
		String matchedSubStr2 = "";

		String tempStr = "";
		String[] insert;

		// After each replacement the matcher is rebuilt over the new text, so every pass finds the
		// next marker that has not been replaced yet.
		while (m_out.find()) {
			AtStr = m_out.group();
			m = p.matcher(AtStr);

			while (m.find()) { // 查询所以去掉@ @后的项目
				matchedSubStr = m.group();

				// 去掉@...@部分，保留前面的操作符
				AtStr = m.replaceAll("").trim();

				// 查询某一个调用方法的所有参数
				m_temp = p_temp.matcher(matchedSubStr);

				tempStr = "";
				// Each quoted argument found is replaced by ? and the matcher restarted, so that
				// the next find moves to the following argument.
				while (m_temp.find()) {
					// 只去出前后两个'的值,值之间不保存'
					matchedSubStr2 = m_temp.group().substring(1, m_temp.group().length() - 1);
					tempStr += matchedSubStr2 + "	";
					returnStr2 = m_temp.replaceFirst("?");
					m_temp = p_temp.matcher(returnStr2);
				}
				// The arguments joined with tabs are split back into an array, in the order they
				// appear.
				insert = ParseUtils.split(tempStr, "	");

				tempStr = "";
				
				AtStrAll = AtStr;
				// The operator with brackets stripped, such as "=", "in", "like" or "", is used
				// for the flag.
				AtStr = AtStr.replaceAll("(\\(|\\))*", "").trim();

				for (int i = 0; i <= insert.length - 1; i++) {
					// Before the third argument a flag goes in: "2" after like, "1" after in or
					// with no operator, and "0" after any other operator. getExercisableSql reads
					// this flag as array[3].
					if (i == 2) {
						if (!(AtStr.equalsIgnoreCase("in") | AtStr.equalsIgnoreCase(""))) {
							if (AtStr.equalsIgnoreCase("like")) {
								tempStr += "2	";
							} else {
								tempStr += "0	";
							}
							tempStr += (insert[i] + "	"); // 每一项名称插入
						} else {
							tempStr += ("1	" + insert[i] + "	"); // 每一项名称插入
						}
					} else {
						tempStr += (insert[i] + "	"); // 每一项名称插入
					}
				}

				// Only a marker whose "@name(" can be found yields an entry.
				m_func = p_func.matcher(matchedSubStr);
				if (m_func.find()) {
					defFuncStr = m_func.group().substring(1, m_func.group().length() - 1);
					returnList.add(defFuncStr + "	" + tempStr);
				}

				// Replacing the handled marker with ? lets the inner loop reach any further marker
				// inside the same outer match.
				m = p.matcher(m.replaceFirst("?"));
			}
			// The operator text, brackets included, is kept, and the marker is replaced by a
			// single ? placeholder.
			returnStr = m_out.replaceFirst(AtStrAll + " ?");
			m_out = p_out.matcher(returnStr);
		}

		// When no marker was found, returnStr is still empty, so the query falls back to the text
		// as given.
		this._QuerySql = returnStr.trim().equals("") ? this._Str : returnStr;

		return returnList;
	}

	/**
	 * valueList drives the loop and typeList is read in step with it, so valueList must not be
	 * longer than typeList. Each value fills the next ? in order. It returns a map with "SQL" and
	 * "VALUE" (bind values in placeholder order), or null on a bad date, a parse failure or a ?
	 * left over.
	 */
	public HashMap getExercisableSql(ArrayList typeList, ArrayList valueList, ArrayList rowLimitList) {
		HashMap resultMap = new HashMap();
		HashMap map = new HashMap();

		ArrayList returnList = new ArrayList();

		String querySql = "";
		String tempStr = "";
		String subTempStr = "";
		String typeStr;

		// Without a type list, the entries come from getDefFuncList, which also sets _QuerySql.
		if (this._QuerySql.equals("") || typeList == null || typeList.size() == 0) {
			typeList = this.getDefFuncList();
			querySql = this._QuerySql;
		} else {
			querySql = this._QuerySql;
		}

		// With no markers there is nothing to bind, so the SQL is returned as it is with an empty
		// value list.
		if (typeList == null || typeList.size() == 0) {
			resultMap.put("SQL", querySql);
			resultMap.put("VALUE", returnList);
			return resultMap;
		}

		Iterator iter = valueList.iterator();
		Iterator iter1 = typeList.iterator();

		while (iter.hasNext()) {
			subTempStr = nullToStr((String) iter.next());
			typeStr = nullToStr((String) iter1.next());

			String contentStr = typeStr; // self add for limit row count
			// array holds the tab-separated fields of the entry: [0] the function name, [1] and
			// [2] the first two arguments, [3] the operator flag, and [4] the third argument.
			String[] array = ParseUtils.split(contentStr, _Tab);

			typeStr = typeStr.substring(0, typeStr.indexOf(_Tab));

			String[] arrayValue = null;

			// A value containing "@" carries several values. Non-blank parts are kept in reverse.
			// When only one part remains, it is treated as a plain value. For example, "@x@"
			// becomes "x".
			if (subTempStr.indexOf("@") >= 0) {
				arrayValue = ParseUtils.split(subTempStr, "@");

				ArrayList arrayValueList = new ArrayList();
				// The reversed order is undone by the descending loops further down, so bind
				// values come out in the order they were written. For example, "a@b@c" is stored
				// as [c,b,a] and added as a, b, c.
				for (int i = arrayValue.length - 1; i >= 0; i--) {
					if (!arrayValue[i].trim().equals("")) {
						arrayValueList.add(arrayValue[i]);
					}
				}
				arrayValue = (String[]) arrayValueList.toArray(new String[arrayValueList.size()]);
				if (arrayValue.length <= 1) {
					subTempStr = arrayValue.length == 1 ? arrayValue[0].trim() : "";
					arrayValue = null;
				}
			}

			// n values become n not-null tokens separated by commas, for use inside an IN list.
			if (arrayValue != null && arrayValue.length > 1) {
				tempStr = "";
				for (int i = arrayValue.length - 1; i >= 0; i--) {
					tempStr += _ReplaceNotNullStr;
					if (i != 0) {
						tempStr += ",";
					}
				}
			} else if (arrayValue == null) {
				// An empty value puts the null token in the ? position, so the modi* passes later
				// remove that condition.
				tempStr = subTempStr.equals("") ? _ReplaceNullStr : _ReplaceNotNullStr;
			}

			// limit参数的array[3]不为1时，该查询条件按空值处理并去除
			if (typeStr.equals("limit") && !array[3].equals("1")) {
				// A limit whose operator flag is not "1" counts as empty: its condition is removed
				// and no bind value is added.
				querySql = querySql.replaceFirst("\\?", _ReplaceNullStr);
			} else {
				querySql = querySql.replaceFirst("\\?", tempStr);
			}

			// Empty values add no bind value, matching the null token placed above.
			if (!subTempStr.equals("")) {
				if (typeStr.equals("date")) {
					if (arrayValue != null && arrayValue.length > 1) {
						for (int i = arrayValue.length - 1; i >= 0; i--) {
							returnList.add(ParseUtils.strReplace(arrayValue[i], "-", ""));
						}
					} else if (arrayValue == null) {
						// Hyphens are removed, so a yyyy-MM-dd value is bound as yyyyMMdd text.
						returnList.add(ParseUtils.strReplace(subTempStr, "-", ""));
					}
				} else if (typeStr.equals("number")) {
					if (arrayValue != null && arrayValue.length > 1) {
						for (int i = arrayValue.length - 1; i >= 0; i--) {
							returnList.add(arrayValue[i]);
						}
					} else if (arrayValue == null) {
						returnList.add(subTempStr);
					}
				} else if (typeStr.equals("char")) {
					if (arrayValue != null && arrayValue.length > 1) {
						for (int i = arrayValue.length - 1; i >= 0; i--) {
							returnList.add(arrayValue[i]);
						}
					} else if (arrayValue == null) {
						returnList.add(subTempStr);
					}
				} else if (typeStr.equals("caldate")) {
					if (arrayValue != null && arrayValue.length > 1) {
						for (int i = arrayValue.length - 1; i >= 0; i--) {
							// Date.valueOf accepts only yyyy-[m]m-[d]d and throws
							// IllegalArgumentException otherwise; here that exception leaves this
							// method.
							returnList.add(Date.valueOf(arrayValue[i]));
						}
					} else if (arrayValue == null) {
						returnList.add(Date.valueOf(subTempStr));
					}
				} else if (typeStr.equals("limit") && array[3].equals("1")) {
					if (arrayValue != null && arrayValue.length > 1) {
						for (int i = arrayValue.length - 1; i >= 0; i--) {
							returnList.add(arrayValue[i]);
						}
					} else if (arrayValue == null) {
						returnList.add(subTempStr);
					}
				} else if (typeStr.equals("dateadd")) {
					SimpleDateFormat dateformat;

					// 日期加上array[4]指定的天数
					try {
						// Adds the day count in array[4] to the given date. A count of "-1" gives
						// the day before. A bad date, or a non-numeric count
						// (NumberFormatException is an IllegalArgumentException), ends in the
						// catch below and makes the method return null.
						Calendar c = Calendar.getInstance();
						c.setTime(Date.valueOf(subTempStr));
						c.add(Calendar.DATE, Integer.parseInt(array[4]));

						dateformat = new SimpleDateFormat("yyyy-MM-dd");
						returnList.add(Date.valueOf(dateformat.format(c.getTime())));
					} catch (IllegalArgumentException e) {
						logger_comp.info("SQL\u89e3\u6790\u5668\u8b66\u544a\u4fe1\u606f\uff1a\u8bf7\u6b63\u786e\u8f93\u5165\u65f6\u95f4\u7c7b\u578b\u53c2\u6570\uff01" + e.getMessage());
						e.printStackTrace();
						System.err.println("SQL\u89e3\u6790\u5668\u8b66\u544a\u4fe1\u606f\uff1a\u8bf7\u6b63\u786e\u8f93\u5165\u65f6\u95f4\u7c7b\u578b\u53c2\u6570\uff01");
						return null;
					}
				} else if (typeStr.equals("caldateadd")) {
					SimpleDateFormat dateformat;

					// 日期加上array[4]指定的天数
					try {
						// Same calculation as for dateadd: the date plus array[4] days, bound as a
						// java.sql.Date.
						Calendar c = Calendar.getInstance();
						c.setTime(Date.valueOf(subTempStr));
						c.add(Calendar.DATE, Integer.parseInt(array[4]));

						dateformat = new SimpleDateFormat("yyyy-MM-dd");
						returnList.add(Date.valueOf(dateformat.format(c.getTime())));
					} catch (IllegalArgumentException e) {
						logger_comp.info("SQL\u89e3\u6790\u5668\u8b66\u544a\u4fe1\u606f\uff1a\u8bf7\u6b63\u786e\u8f93\u5165\u65f6\u95f4\u7c7b\u578b\u53c2\u6570\uff01" + e.getMessage());
						e.printStackTrace();
						System.err.println("SQL\u89e3\u6790\u5668\u8b66\u544a\u4fe1\u606f\uff1a\u8bf7\u6b63\u786e\u8f93\u5165\u65f6\u95f4\u7c7b\u578b\u53c2\u6570\uff01");
						return null;
					}
				}
			}
		}

		// A ? still present means there were fewer values than placeholders.
		if (querySql.indexOf("?") > 0) {
			logger_comp.info("SQL\u89e3\u6790\u5668\u8b66\u544a\u4fe1\u606f\uff1aArrayList\u4e2d\u53c2\u6570\u4e2a\u6570\u4e0e\u8981\u6c42\u4e2a\u6570\u4e0d\u7b26\uff01");
			System.err.println("SQL\u89e3\u6790\u5668\u8b66\u544a\u4fe1\u606f\uff1aArrayList\u4e2d\u53c2\u6570\u4e2a\u6570\u4e0e\u8981\u6c42\u4e2a\u6570\u4e0d\u7b26\uff01");
			return null;
		}

		// 修改查询条件为“=”操作符
		querySql = modiEQU(querySql);

		// 修改查询条件为“LIKE”的正则
		querySql = modiLIKE(querySql);

		// 修改查询条件为“IN “的正则
		querySql = modiIN(querySql);

		// 修改查询条件为“BETWEEN “的正则
		querySql = modiBETWEEN(querySql);

		// 增加表的行限制条件
		if (rowLimitList != null) {
			// The SQL is parsed again only when row limits are asked for. The rewritten text, not
			// the template, is what gets parsed.
			StringReader sr = new StringReader(querySql);
			this.lexer = new SqlLexer(sr);
			this.parser = new SqlParser(lexer);
			try {
				this.parser.start_rule();
			} catch (Exception e) {
				logger_comp.info("exception: " + e.getMessage());
				System.err.println("exception: " + e);
				return null;
			}
			// change_Node walks from _Node, so _Node must hold this tree before addRowLimit runs.
			this._Node = this.parser.getAST();
			
			// Each map gives TABLE, COL and VALUE; a null map or a blank VALUE adds no limit.
			for (Iterator iter_row = rowLimitList.iterator(); iter_row.hasNext();) {
				map = (HashMap) iter_row.next();

				if (map != null) {
					String temp = nullToStr((String) map.get("VALUE"));

					if (!temp.trim().equals("")) {
						// 去除值中的括号
						tempStr = (String) map.get("VALUE");
						// The brackets are removed here because change_Node wraps the value in "in
						// (...)" itself.
						tempStr = tempStr.replaceAll("(\\(|\\))*", "").trim();

						HashMap findMap = new HashMap();
						// The table name is uppercased before the search, because addRowLimit
						// compares it exactly with the identifier text in the tree.
						this.addRowLimit(this.parser.getAST(), ((String) map.get("TABLE")).toUpperCase(), false, false,
							false, -1, "", tempStr, (String) map.get("COL"), findMap);
					}
				}
			}
			ParseUtils.setSqlStr("");
			querySql = ParseUtils.treeToStr(_Node);
		}

		// Each not-null token becomes a "?" placeholder for the values in the VALUE list.
		querySql = querySql.replaceAll(_ReplaceNotNullStr, "?");

		resultMap.put("SQL", querySql);
		resultMap.put("VALUE", returnList);

		return resultMap;
	}

	/**
	 * 修改查询条件为“=”操作符
	 * 
	 * @param inputStr
	 * @return
	 */
	private String modiEQU(String inputStr) {
		String outputStr = "";
		String tempStr = "";

		// Repeatedly finds a comparison against the null token and replaces that text everywhere
		// with the checkBrace result, rejoined by a connective. Each replacement changes the text,
		// so the matcher is rebuilt and the scan starts again. The loop ends only when no match
		// remains. The keyword checks use uppercase literals and so depend on SqlUtil.toUpperCase
		// having been applied.
		outputStr = SqlUtil.toUpperCase(inputStr);
		Pattern p = Pattern.compile(_REGEX_EQU, Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(outputStr);
		// Detects a further and/or inside the matched text. When one is present, the leading
		// WHERE/HAVING is put back so that the clause keeps its keyword.
		Pattern p_AND_OR = Pattern.compile("((([\\W]+and)((\\W)+|(\\z)))|(([\\W]+or)((\\W)+|(\\z))))+",
			Pattern.CASE_INSENSITIVE);
		Matcher m_AND_OR;

		while (m.find()) {
			tempStr = m.group().trim();
			// A match that starts the clause is rejoined with its WHERE or HAVING keyword, or with
			// a space when no connective follows.
			if (tempStr.indexOf("WHERE") >= 0 | tempStr.indexOf("HAVING") >= 0) {
				m_AND_OR = p_AND_OR.matcher(tempStr);
				if (m_AND_OR.find()) {
					if (tempStr.indexOf("WHERE") >= 0) {
						outputStr = ParseUtils.strReplace(outputStr, tempStr, "WHERE "
							+ ParseUtils.checkBrace(tempStr));
					} else if (tempStr.indexOf("HAVING") >= 0) {
						outputStr = ParseUtils.strReplace(outputStr, tempStr, "HAVING "
							+ ParseUtils.checkBrace(tempStr));
					}
				} else {
					outputStr = ParseUtils.strReplace(outputStr, tempStr, " " + ParseUtils.checkBrace(tempStr));
				}
			} else if (tempStr.substring(tempStr.length() - 3, tempStr.length()).equals("AND")) {
				// A match ending in AND (or OR below) gets that connective back after the
				// checkBrace result, so that it still joins the remaining conditions.
				outputStr = ParseUtils.strReplace(outputStr, tempStr, ParseUtils.checkBrace(tempStr) + " AND");
			} else if (tempStr.substring(tempStr.length() - 2, tempStr.length()).equals("OR")) {
				outputStr = ParseUtils.strReplace(outputStr, tempStr, ParseUtils.checkBrace(tempStr) + " OR");
			} else {
				outputStr = ParseUtils.strReplace(outputStr, tempStr, ParseUtils.checkBrace(tempStr) + " ");
			}
			m = p.matcher(outputStr);
		}
		return outputStr;
	}

	/**
	 * 修改查询条件为“LIKE“的正则
	 * 
	 * @param inputStr
	 * @return
	 */
	private String modiLIKE(String inputStr) {
		String outputStr = "";
		String tempStr = "";

		// Works like modiEQU on conditions of the form "like <null token>", but it checks only for
		// WHERE, not HAVING.
		outputStr = SqlUtil.toUpperCase(inputStr);
		Pattern p = Pattern.compile(_REGEX_LIKE, Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(outputStr);
		Pattern p_AND_OR = Pattern.compile("((([\\W]+and)((\\W)+|(\\z)))|(([\\W]+or)((\\W)+|(\\z))))+",
			Pattern.CASE_INSENSITIVE);
		Matcher m_AND_OR;

		while (m.find()) {
			tempStr = m.group().trim();
			if (tempStr.indexOf("WHERE") >= 0) {
				m_AND_OR = p_AND_OR.matcher(tempStr);
				if (m_AND_OR.find()) {
					outputStr = ParseUtils.strReplace(outputStr, tempStr, "WHERE "
						+ ParseUtils.checkBrace(tempStr));
				} else {
					outputStr = ParseUtils.strReplace(outputStr, tempStr, " " + ParseUtils.checkBrace(tempStr));
				}
			} else if (tempStr.substring(tempStr.length() - 3, tempStr.length()).equals("AND")) {
				outputStr = ParseUtils.strReplace(outputStr, tempStr, ParseUtils.checkBrace(tempStr) + " AND");
			} else if (tempStr.substring(tempStr.length() - 2, tempStr.length()).equals("OR")) {
				outputStr = ParseUtils.strReplace(outputStr, tempStr, ParseUtils.checkBrace(tempStr) + " OR");
			} else {
				outputStr = ParseUtils.strReplace(outputStr, tempStr, ParseUtils.checkBrace(tempStr) + " ");
			}
			m = p.matcher(outputStr);
		}
		return outputStr;
	}

	/**
	 * 修改查询条件为IN的正则
	 * 
	 * @param inputStr
	 * @return
	 */
	private String modiIN(String inputStr) {
		String outputStr = "";
		String tempStr = "";
		String[] tempStrList;

		String subTempStr = "";

		// For each IN list that contains the null token, the token is removed from the list. If
		// nothing is left, the whole condition is rewritten as in modiEQU. Otherwise the list is
		// rebuilt from the items that are not blank.
		outputStr = SqlUtil.toUpperCase(inputStr);
		Pattern p = Pattern.compile(_REGEX_IN, Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(outputStr);
		// Finds the innermost bracketed list, i.e. text that contains no further brackets.
		Pattern p_brace = Pattern.compile("\\([^)^(]+\\)", Pattern.CASE_INSENSITIVE);
		Matcher m_brace;
		int i = 0;

		boolean isAllNull = true;
		Pattern p_AND_OR = Pattern.compile("((([\\W]+and)((\\W)+|(\\z)))|(([\\W]+or)((\\W)+|(\\z))))+",
			Pattern.CASE_INSENSITIVE);
		Matcher m_AND_OR;

		while (m.find()) {
			tempStr = m.group().trim(); // in (Null, Null,...)
			// With the null token removed, "(T, N, T)" becomes "(T, , T)", where T is the not-null
			// token and N the null token, so blank items mark the empty values.
			m_brace = p_brace.matcher(ParseUtils.strReplace(tempStr, _ReplaceNullStr, "")); // (,
																								// ,...)
			if (m_brace.find()) {
				tempStrList = ParseUtils.split(m_brace.group().substring(1, m_brace.group().length() - 1), ",");

				// 判断是否in的引数全为NULL
				isAllNull = true;
				subTempStr = "";
				for (i = tempStrList.length - 1; i >= 0; i--) {
					if (!tempStrList[i].trim().equals("")) {
						isAllNull = false;
						break;
					}
				}

				// When every item is blank, the condition is handled like an empty "=" condition.
				// In this method "WHERE" is put back without a trailing space.
				if (isAllNull) {
					if (tempStr.indexOf("WHERE") >= 0) {
						m_AND_OR = p_AND_OR.matcher(tempStr);
						if (m_AND_OR.find()) {
							outputStr = ParseUtils.strReplace(outputStr, tempStr,
								"WHERE" + ParseUtils.checkBrace(tempStr));
						} else {
							outputStr = ParseUtils.strReplace(outputStr, tempStr, " "
								+ ParseUtils.checkBrace(tempStr));
						}
					} else if (tempStr.substring(tempStr.length() - 3, tempStr.length()).equals("AND")) {
						outputStr = ParseUtils.strReplace(outputStr, tempStr, ParseUtils.checkBrace(tempStr) + " AND");
					} else if (tempStr.substring(tempStr.length() - 2, tempStr.length()).equals("OR")) {
						outputStr = ParseUtils.strReplace(outputStr, tempStr, ParseUtils.checkBrace(tempStr) + " OR");
					} else {
						outputStr = ParseUtils.strReplace(outputStr, tempStr, ParseUtils.checkBrace(tempStr) + " ");
					}
				} else {
					// Items are rebuilt from last to first, which reverses their order; membership
					// in IN does not depend on order. An empty first item leaves a trailing comma.
					// For example, "(N, A)" builds " A,", which is trimmed to "A".
					for (i = tempStrList.length - 1; i >= 0; i--) {
						if (!tempStrList[i].trim().equals("")) {
							subTempStr += tempStrList[i];

							if (i != 0) {
								subTempStr += ",";
							}
						}
					}

					// 处理最后一个引数去掉',' 的情况
					if (subTempStr.trim().substring(subTempStr.trim().length() - 1, subTempStr.trim().length())
						.equals(",")) {
						subTempStr = subTempStr.trim().substring(0, subTempStr.trim().length() - 1);
					}

					// 处理完毕后，添加()
					outputStr = ParseUtils.strReplace(outputStr, tempStr,
						tempStr.replaceAll("\\([^)^(]+\\)", "(" + subTempStr + ")"));
				}
			}
			m = p.matcher(outputStr);
		}
		return outputStr;
	}

	/**
	 * 修改查询条件为“BETWEEN “的正则
	 * 
	 * @param inputStr
	 * @return
	 */
	private String modiBETWEEN(String inputStr) {
		String outputStr = "";
		String tempStr = "";

		// Works in three passes, each one rescanning until no match is left. Conditions with both
		// ends null are rewritten like modiEQU. Those with an empty start become a single
		// comparison with the end value. Those with an empty end become a single comparison with
		// the start value.
		outputStr = SqlUtil.toUpperCase(inputStr);

		Pattern p_two = Pattern.compile(_REGEX_BETWEEN_TWO, Pattern.CASE_INSENSITIVE);
		Pattern p_first = Pattern.compile(_REGEX_BETWEEN_FIRST, Pattern.CASE_INSENSITIVE);
		Pattern p_second = Pattern.compile(_REGEX_BETWEEN_SECOND, Pattern.CASE_INSENSITIVE);

		// Start empty: "X NOT BETWEEN N AND T" becomes "X >T", and "X BETWEEN N AND T" becomes
		// "X<=T" through the pattern that follows, where N is the null token and T the not-null
		// token.
		Pattern p_rep1 = Pattern.compile("(NOT){1}(\\p{Blank})+" + "BETWEEN{1}+" + "(\\p{Blank})+(" + _ReplaceNullStr
			+ "){1}" + "(\\p{Blank})+(AND){1}" + "(\\p{Blank})*", Pattern.CASE_INSENSITIVE);
		Pattern p_rep11 = Pattern.compile("(\\p{Blank})+" + "BETWEEN{1}+" + "(\\p{Blank})+(" + _ReplaceNullStr
			+ "){1}" + "(\\p{Blank})+(AND){1}" + "(\\p{Blank})*", Pattern.CASE_INSENSITIVE);

		// End empty: "X NOT BETWEEN T AND N" becomes "X <T", and "X BETWEEN T AND N" becomes
		// "X>=T" through the pattern that follows.
		Pattern p_rep2 = Pattern.compile("(NOT){1}(\\p{Blank})+" + "BETWEEN{1}+" + "(\\p{Blank})+(" + _ReplaceNotNullStr
			+ "){1}" + "(\\p{Blank})+(AND){1}" + "(\\p{Blank})+" + "(" + _ReplaceNullStr + "){1}",
			Pattern.CASE_INSENSITIVE);
		Pattern p_rep21 = Pattern.compile("(\\p{Blank})+" + "BETWEEN{1}+" + "(\\p{Blank})+(" + _ReplaceNotNullStr
			+ "){1}" + "(\\p{Blank})+(AND){1}" + "(\\p{Blank})+" + "(" + _ReplaceNullStr + "){1}",
			Pattern.CASE_INSENSITIVE);

		Matcher m_rep1 = null;
		Matcher m = p_two.matcher(outputStr);

		// This check requires an "and" followed by more text before the connective, since BETWEEN
		// already contains its own AND.
		Pattern p_AND_OR = Pattern.compile("(and){1}[\\p{Print}]+"
			+ "((([\\W]+and)((\\W)+|(\\z)))|(([\\W]+or)((\\W)+|(\\z))))+", Pattern.CASE_INSENSITIVE);
		Matcher m_AND_OR;

		while (m.find()) {
			tempStr = m.group().trim();
			if (tempStr.indexOf("WHERE") >= 0) {
				m_AND_OR = p_AND_OR.matcher(tempStr);
				if (m_AND_OR.find()) {
					outputStr = ParseUtils.strReplace(outputStr, tempStr, "WHERE "
						+ ParseUtils.checkBrace(tempStr));
				} else {
					outputStr = ParseUtils.strReplace(outputStr, tempStr, " " + ParseUtils.checkBrace(tempStr));
				}
			} else if (tempStr.substring(tempStr.length() - 3, tempStr.length()).equals("AND")) {
				outputStr = ParseUtils.strReplace(outputStr, tempStr, ParseUtils.checkBrace(tempStr) + " AND");
			} else if (tempStr.substring(tempStr.length() - 2, tempStr.length()).equals("OR")) {
				outputStr = ParseUtils.strReplace(outputStr, tempStr, ParseUtils.checkBrace(tempStr) + " OR");
			} else {
				outputStr = ParseUtils.strReplace(outputStr, tempStr, ParseUtils.checkBrace(tempStr) + " ");
			}

			m = p_two.matcher(outputStr);
		}

		m = p_first.matcher(outputStr);
		while (m.find()) {
			tempStr = m.group().trim();

			m_rep1 = p_rep1.matcher(tempStr);
			if (m_rep1.find()) {
				// The NOT form is tried first; the plain pattern would otherwise also match the
				// blank before BETWEEN inside "NOT BETWEEN" and leave NOT behind.
				outputStr = ParseUtils.strReplace(outputStr, tempStr, m_rep1.replaceAll(">"));
			} else {
				m_rep1 = p_rep11.matcher(tempStr);
				if (m_rep1.find()) {
					outputStr = ParseUtils.strReplace(outputStr, tempStr, m_rep1.replaceAll("<="));
				}
			}
			m = p_first.matcher(outputStr);
		}

		m = p_second.matcher(outputStr);
		while (m.find()) {
			tempStr = m.group().trim();

			m_rep1 = p_rep2.matcher(tempStr);
			if (m_rep1.find()) {
				outputStr = ParseUtils.strReplace(outputStr, tempStr, m_rep1.replaceAll("<" + _ReplaceNotNullStr));
			} else {
				m_rep1 = p_rep21.matcher(tempStr);
				if (m_rep1.find()) {
					outputStr = ParseUtils.strReplace(outputStr, tempStr, m_rep1
						.replaceAll(">=" + _ReplaceNotNullStr));
				}
			}
			m = p_second.matcher(outputStr);
		}
		return outputStr;
	}

	/**
	 * 增加表的行限制条件
	 * 
	 * @Title: addRowLimit
	 * 
	 * @param node
	 * @param table
	 * @param isFound
	 * @param isFoundWhere
	 * @param isFoundAlias
	 * @param foundLevel
	 * @param alias
	 * @param paraIn
	 * @param col
	 * @param findMap
	 */
	private void addRowLimit(AST node, String table, boolean isFound, boolean isFoundWhere, boolean isFoundAlias,
			int foundLevel, String alias, String paraIn, String col, HashMap findMap) {
		// The alias arguments are always reset here, so callers' values for them have no effect.
		isFoundAlias = false;
		alias = "";

		AST node2 = node;
		AST node3;

		// Position of node2 among its siblings; findMap stores it for each depth so that
		// change_Node can retrace the path from the root.
		int childernNum = 0;

		// A depth-first walk: each sibling is checked for a FROM list, then the walk goes down
		// into its children, with the inherited level field tracking depth.
		for (node2 = node; node2 != null; node2 = node2.getNextSibling()) {
			// Only a TABLE_REFERENCE_LIST with children is searched for the table.
			if (node2.getType() == TABLE_REFERENCE_LIST && node2.getFirstChild() != null) {
				// 进入from部份的解析
				for (node3 = node2.getFirstChild(); node3 != null; node3 = node3.getNextSibling()) {

					// 查找表名标识
					if (!isFound && node3.getType() == SQL_IDENTIFIER) {
						// 表名一致
						if (node3.getFirstChild().getText().equals(table)) {
							// A table that matches takes the alias from the first IDENTIFIER child
							// of the next sibling, if there is one.
							isFound = true;

							// 判断是否存在Alias
							if (node3.getNextSibling() != null && node3.getNextSibling().getFirstChild() != null
								&& node3.getNextSibling().getFirstChild().getType() == IDENTIFIER) {
								alias = node3.getNextSibling().getFirstChild().getText();
								isFoundAlias = true;
							} else {
								isFoundAlias = false;
							}
						}
					}

					if (isFound) {
						// 该From对应的表如果存在Where句话
						if (node2.getNextSibling() != null && node2.getNextSibling().getType() == LITERAL_where) {
							// The condition is added with AND when a WHERE follows this FROM list,
							// and as a new WHERE clause otherwise.
							isFoundWhere = true;
						} else {
							isFoundWhere = false;
						}

						foundLevel = level;

						// Records the index of the current list node at this depth, which
						// completes the path that change_Node follows.
						findMap.remove(String.valueOf(level));
						findMap.put(String.valueOf(level), String.valueOf(childernNum));

						this.change_Node(level, childernNum, table, col, paraIn, isFoundWhere, isFoundAlias, alias,
							findMap);

						// The flag is reset after each insertion, so every matching reference to
						// the table, at any depth, gets its own condition.
						isFound = false;
					}
				}
			}

			if (node2.getFirstChild() != null) {
				findMap.remove(String.valueOf(level));
				findMap.put(String.valueOf(level), String.valueOf(childernNum));

				// level must be restored after the recursion so that findMap keys line up with
				// depth for the siblings that follow.
				this.level++;
				addRowLimit(node2.getFirstChild(), table, isFound, isFoundWhere, isFoundAlias, foundLevel, alias,
					paraIn, col, findMap);
				this.level--;
			}
			childernNum++;
		}

	}

	/**
	 * 按findMap记录的路径定位节点，并在其下添加行限制条件
	 * 
	 * @Title: change_Node
	 * @param level
	 * @param childNum
	 * @param table
	 * @param col
	 * @param isFoundWhere
	 * @param isFoundAlias
	 * @param alias
	 * @param findMap
	 */
	private void change_Node(int level, int childNum, String table, String col, String paraIn, boolean isFoundWhere,
			boolean isFoundAlias, String alias, HashMap findMap) {
		AST addNode = factory.create();
		String tempStr = "_Node";
		Interpreter interpreter = new Interpreter();
		int jj = 0;

		// The condition text goes into a single IDENTIFIER node, with its alias or table name,
		// column and value list already joined.
		if (isFoundWhere) addNode.initialize(IDENTIFIER, " AND "
			+ (isFoundAlias ? alias : table) + "." + col + " in (" + paraIn + ") ");
		else addNode.initialize(IDENTIFIER, " WHERE " + (isFoundAlias ? alias : table) + "." + col
			+ " in (" + paraIn + ") ");

		// Builds a BeanShell expression that walks from _Node: for each depth from 1 to level, one
		// getFirstChild() and then findMap[depth] calls to getNextSibling(). For example, with
		// level 2 and findMap {1:"0",2:"3"} it builds _Node.getFirstChild().getFirstChild()
		// followed by three getNextSibling() calls.
		for (int j = 1; j <= level; j++) {
			tempStr += ".getFirstChild()";
			for (jj = Integer.parseInt((String) findMap.get(String.valueOf(j))); jj > 0; jj--) {
				tempStr += ".getNextSibling()";
			}
		}

		// With a WHERE present, the new node goes under the node two siblings after the FROM list;
		// otherwise it goes under the FROM list node.
		if (isFoundWhere) tempStr += ".getNextSibling().getNextSibling()";
		tempStr += ".addChild(addNode)";

		try {
			// Binds the tree root and the new node under the names the expression uses before
			// evaluating it.
			interpreter.set("_Node", this._Node);
			interpreter.set("addNode", addNode);
			interpreter.eval(tempStr);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure while evaluating is rethrown unchecked, so the row-limit step of
			// getExercisableSql fails.
			throw new RuntimeException(e);
		}

	}

	/**
	 * Returns "" for null or blank input and the trimmed text otherwise.
	 */
	private static String nullToStr(String str) {
		if (str == null || str.trim().length() == 0) {
			return "";
		} else {
			return str.trim();
		}
	}

	/**
	 * Holds the SQL with ? in place of the markers; getDefFuncList sets it.
	 */
	public String get_QuerySql() {
		return _QuerySql;
	}
}
