/*
 * Normalises and rewrites SQL text, and formats dates and numbers for display. clearSql is the
 * base step: it lowercases text outside quotes, turns comments and line breaks into spaces and
 * pads the text with spaces. Searches such as ' from ' and ' where ' in clrOrderBy, getCountSql,
 * insertWhereSql and isCompSql depend on that shape. getRsltInfoSql chains clearSql, clrOrderBy
 * and insertWhereSql to build a query that returns no rows from a template with @...@ markers. The
 * money, ten-thousand and percent formatters all delegate to getFmtNum.
 */
package com.privevel.common.db.common;

import com.privevel.common.util.DateUtils;

import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.RandomStringUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.log4j.Logger;

/*
 * StrSqlUtils class
 *
 * 字符串转换以及sql语句处理
 *
 */
public class StrSqlUtils implements I_SqlSingDef {
  
  private static Logger logger = Logger.getLogger(StrSqlUtils.class);

  private final static String[] parsePatterns ={"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd HH:mm:ss.SSS",
    "yyyy-MM-dd","yyyyMMdd","yyyy/MM/dd"};
  /**
  * 取得传入的select语句查询结果字段以及字段类型的sql语句
  *
  * @param  inSql  String 传入的sql语句
  * @return  String 返回sql语句
  */
  public static String getRsltInfoSql(String inSql) {
    StringBuffer sb = new StringBuffer();
    String inStr = clrOrderBy(clearSql(inSql));
    // Each @name@ or @name:type@ marker becomes a dummy literal so the statement stays valid SQL:
    // a char type gets the quoted '20011111', and any other type or no type gets the bare number.
    Pattern p = Pattern.compile(STATIC_PARRERN);
    Matcher m = p.matcher(inStr);
    String appendStr = "";
    while (m.find()) {
      String findStr = m.group();
      String tmpStr = findStr.substring(1, findStr.length() - 1);
      String[] keyStr = StringUtils.split(tmpStr.toLowerCase(), SEPARATOR);
      if (keyStr.length > 1 && StringUtils.equals(keyStr[1], "char"))
        appendStr = "'20011111'";
      else appendStr = "20011111";
      m.appendReplacement(sb, appendStr);
    }
    m.appendTail(sb);
    // The always-false condition 1<0 makes the query return no rows, so running it yields only the
    // result columns and their types.
    return insertWhereSql(sb.toString(), "1<0");
  }

  /**
   * 取得传入的select语句查询结果字段以及字段类型的sql语句
   *
   * @param inSql String 传入的sql语句
   * @return String 返回sql语句
   */
  public static String getRsltInfoSql(String inSql, String dateStr) {
    StringBuffer sb = new StringBuffer();
    String inStr = clrOrderBy(clearSql(inSql));
    Pattern p = Pattern.compile(STATIC_PARRERN);
    Matcher m = p.matcher(inStr);
    String appendStr = "";
    while (m.find()) {
      String findStr = m.group();
      String tmpStr = findStr.substring(1, findStr.length() - 1);
      String[] keyStr = StringUtils.split(tmpStr.toLowerCase(), SEPARATOR);

      // Same substitution, except that a date-typed marker gets dateStr verbatim; dateStr reaches
      // appendReplacement unquoted, so it must not contain '$' or '\\'.
      if (keyStr.length > 1 && StringUtils.equals(keyStr[1], "char"))
        appendStr = "'20011111'";
      else if (keyStr.length > 1 &&
         StringUtils.equals(keyStr[1], "date"))
        appendStr = dateStr;
      else appendStr = "20011111";
      m.appendReplacement(sb, appendStr);
    }
    m.appendTail(sb);
    return insertWhereSql(sb.toString(), "1<0");
  }

  /**
   * 取得传入的select语句查询结果字段以及字段类型的sql语句
   * 仅供ORACLE使用
   *
   * @param inSql String 传入的sql语句
   * @return String 返回sql语句
   */
  public static String getOracleRsltInfoSql(String inSql) {
    return getRsltInfoSql(inSql,
                          "to_date(20011111, 'yyyymmdd')");
  }


  /**
   * 检查创建临时表的名称
   * @param sql String
   * @return boolean
   */
  public static boolean getCheckSql_temporary_table(String sql){
    if(StringUtils.isNotBlank(sql)){
      // Commas around every keyword and around the probe make indexOf match whole tokens only, so
      // 'inserts' does not count as insert.
      String dataSql = "," + "insert" + "," + "update" + "," +
          "delete" + "," + "drop" + "," +
          "truncate" + "," + "create" + "," +
          "alter" + ",";
      String[] sqlArray = StringUtils.split(sql, " ");
      // The first keyword token alone decides the result: up to len (at most four) tokens after it
      // are checked for a tmp-prefixed name. 'create global temporary table tmp_x' gives true and
      // 'drop table t1' gives false; text with no keyword gives true, and blank text gives false.
      int len = sqlArray.length < 4 ? sqlArray.length : 4;
      for (int j = 0; j < sqlArray.length; j++) {
        if (dataSql.indexOf("," + sqlArray[j].toLowerCase() + ",") > -1) {
          boolean b = false;
          for (int n = j + 1; n <= j + len && n <= sqlArray.length - 1; n++) {
            if (sqlArray[n].toLowerCase().indexOf(TMP) == 0 &&
                sqlArray[n].length() > TMP.length()) {
              b = true;
            }
          }
          if (b) {
            return true;
          }
          else {
            return false;
          }
        }

      }
      return true;
    }
    return false;
  }
  /**
  * 取得传入的select语句的count语句
  *
  * @param  inSql  String 传入的sql语句
  * @return  String 返回sql语句
  */
  public static String getCountSql(String inSql) {
    // Example: 'select a,(select max(x) from u) m from t order by a' loses its order by and
    // becomes 'select count(1) from t', using the outer from; statements that isCompSql flags are
    // counted as a subquery instead.
    String strSql = clrOrderBy(clearSql(inSql));
    if (isCompSql(strSql)) {
      return "select count(1) from (" + strSql + ") t_" +
        RandomStringUtils.randomAlphanumeric(10);
    } else {     
      return "select count(1) " +
        strSql.substring(topFromIndex(strSql));
    }
  }

  // 取最外层(不在括号和引号内)的" from "位置
  private static int topFromIndex(String sql) {
    // Tracks whether the scan is inside a literal and how deep it is in parentheses; a doubled
    // quote flips the flag twice, so it changes nothing.
    int depth = 0;
    boolean inQuote = false;
    for (int i = 0; i < sql.length(); i++) {
      char c = sql.charAt(i);
      if (c == '\'') {
        inQuote = !inQuote;
      } else if (!inQuote && c == '(') {
        depth++;
      } else if (!inQuote && c == ')') {
        depth--;
      } else if (!inQuote && depth == 0 && sql.startsWith(" from ", i)) {
        return i;
      }
    }
    // Fallback used when no ' from ' sits at depth 0, for example when parentheses are unbalanced;
    // returns -1 when the text has no ' from ' at all.
    return sql.indexOf(" from ");
  }

  /****************************************************************************
  * 取sql语句剔除order by部分后的sql语句
  *
  * @param   inSql  String SQL语句
  * @return  String
  */
  public static String clrOrderBy(String inSql) {
    String temp = clearSql(inSql);
    int orderIndex = StringUtils.lastIndexOf(temp," order ");
    int lastFromIndex = StringUtils.lastIndexOf(temp," from ");
    // The text is cut only when the last ' order ' comes after the last ' from ': ' select a from
    // t order by a ' becomes ' select a from t', while a column named order before the from is
    // kept.
    return orderIndex > lastFromIndex? temp.substring(0,orderIndex) : temp;
  }

  /**
    * 增加排序语句
    * @param inSql String
    * @param sort_cond String[]
    * @return String
    */
   public static String addOrderBy(String inSql, String[] sort_cond) {
     // When there is no usable first sort key, the input is returned as given, without clearing.
     // Otherwise any existing order by is replaced, so {"a desc","b"} adds ' order by a desc,b'.
     if (sort_cond==null||sort_cond.length < 1
         ||StringUtils.isEmpty(sort_cond[0]))
       return inSql;
     String tmpSql = clrOrderBy(inSql);
     StringBuffer sb = new StringBuffer();
     for (int i = 0; i < sort_cond.length; i++) {
       if (i == 0) {
         sb.append(" order by ").append(sort_cond[i]);
       } else {
         sb.append(",").append(sort_cond[i]);
       }
     }
     return tmpSql + sb.toString();
   }



  /**
  *去掉无意义的回车换行,空格以及注释,引号外的英文大写转为小写,前后各加空格，便于字符串搜索
  *
  * @param  strSql  String 传入的sql语句
  * @return  String 返回处理后的sql语句
  */
  public static String clearSql(String strSql) {
    // Null or empty input gives ""; any other result starts and ends with a space, so 'SELECT A
    // FROM T' becomes ' select a from t '. Runs of spaces are not collapsed.
    if (StringUtils.isEmpty(strSql)) {
      return "";
    }
    boolean inQuotesFlag = false; // 单引号标志
    boolean commFlag = false; // 注释标志
    String tmpSql = strSql + " ";
    int len = tmpSql.length();
    char nextChar = ' ';
    char preChar = ' ';
    boolean isFirstBlank = true;
    StringBuffer buf = new StringBuffer(tmpSql.length());
    for (int i = 0; i < len - 1; i++) {
      char currChar = tmpSql.charAt(i);
      nextChar = tmpSql.charAt(i + 1);
      if (i > 1) {
        preChar = tmpSql.charAt(i - 1); // 取前一字符
      }
      if (isFirstBlank) { // 去掉前面的空格
        if (currChar == ' ') {
          continue;
        } else {
          isFirstBlank = false;
          buf.append(' ');
        }
      }
      // Outside quotes, '--' turns into one space and the rest of the line is skipped; the closing
      // newline then yields two spaces, one here and one from the whitespace branch below.
      if (!inQuotesFlag && currChar == '-' && nextChar == '-') { //注释标志  --
        commFlag = true;
        buf.append(' ');
        i++;
        continue;
      }
      if (commFlag) {
        if (currChar == '\n') {
          commFlag = false;
          buf.append(' ');
        } else {
          continue;
        }
      }
      if (currChar == '\t' || currChar == '\r' || currChar == '\f'
          || currChar == '\n') { //tab 换行键  回车键  换页键
        buf.append(' ');
        continue;
      }
      if (currChar == '\'') { //如果到了单引号
        // A doubled quote is copied as a pair without changing the quote flag, so an escaped quote
        // inside a literal, or an empty literal outside one, keeps the current state.
        if (nextChar == '\'') { // '' 为 '
          buf.append(currChar).append(nextChar);
          i++;
          continue;
        } else {
          inQuotesFlag = !inQuotesFlag;
        }
      }
      if (inQuotesFlag) {
        buf.append(currChar);
      } else {
        // A # outside quotes gets a space before it when an isParmEnd character precedes it, or
        // after it when one follows, so 'a=#x#,' becomes ' a= #x# , '.
        if (currChar == '#' && !inQuotesFlag) {
          if (isParmEnd(preChar)) {
            buf.append(' ').append(currChar);
          } else if (isParmEnd(nextChar)) {
            buf.append(currChar).append(' ');
          } else {
            buf.append(currChar);
          }
        } else { // 解决字符串比较控制大小写敏感问题，将大写字母转换为小写
          if (currChar >= 'A' && currChar <= 'Z') {
            buf.append((char) (currChar + 32));
          } else {
            buf.append(currChar);
          }
        }

      }
    }
    nextChar = tmpSql.charAt(len - 1); // 末尾补的空格；成对的''或--可能已在循环中取走最后一个字符
    if (nextChar == ')') {
      buf.append(' ').append(nextChar);
    } else {
      buf.append(nextChar);
    }

    return buf.toString();
  }

  /**
   * 取sql语句加入where或者合并where条件
   * 可以把带union的sql语句封装成最前面加上select * from (原SQL)
   * 把下面的条件加在后面
   * 不会过滤多个需要加入的where在sql中已经存在
   *
   * @param strSql   原sql语句
   * @param whereSql 插入的sql语句
   * @return String
   */
  public static String insertWhereSql(String strSql, String whereSql) {
    // Example: 'select a from t where b=1' with 'c=2' gives ' select a from t where  c=2  and b=1
    // '; with no where, 'select a from t order by a' gives ' select a from t where  c=2  order by
    // a '.
    String tmpStr = clearSql(whereSql);
    int index = 0;
    int n = 0;
    // An empty condition, or one starting with order or group, is appended to the original strSql
    // without clearing it.
    if (tmpStr.equals("") || tmpStr.startsWith(" order ") ||
        tmpStr.startsWith(" group ")) {
      return strSql + tmpStr;
    } else {
      StringBuffer result = new StringBuffer(clearSql(strSql)); // 去无意义字符
      StringBuffer tmpSql = new StringBuffer(tmpStr);

      int tmpWhereIndex = tmpSql.indexOf("where ");
      int tmpAndIndex = tmpSql.indexOf("and ");
      // A leading where or and is removed from the condition: cleared text puts the keyword at
      // index 1, so delete(1,6) or delete(1,4) cuts just the word, and ' and b=1 ' becomes '  b=1
      // '.
      if (tmpWhereIndex > -1 && tmpWhereIndex < 6) {
        tmpSql.delete(tmpWhereIndex, 6);
      } else if (tmpAndIndex > -1 && tmpAndIndex < 4) {
        tmpSql.delete(tmpAndIndex, 4);
      }
      // Statements that isCompSql flags are not edited inside; they become a derived table named
      // tmptab, and the condition goes in an outer where.
      if (isCompSql(result.toString())) { // 联合查询等复杂SQL语句整体作为子查询,条件加在外层
        index = result.lastIndexOf(" order ");
        tmpSql.insert(0, " where ");
        result.insert(0, " select * from ( ");
        result.append(" ) tmptab ").append(tmpSql);
      }
      else {
        index = result.lastIndexOf(" where ");
        if (index == -1) {
          tmpSql.insert(0, " where ");
          index = result.lastIndexOf(" group ");
          if (index == -1) {
            index = result.lastIndexOf(" order ");
          }
        }
        else {
          tmpSql.append(" and ");
          n = 7; //插入到" where "之后
        }
        // An insertion point counts only if it lies after the last ' from '; otherwise the
        // condition is appended at the end.
        index = (index > result.lastIndexOf(" from ")) ? index : -1;
        if (index == -1) {
          result.append(tmpSql);
        }
        else {
          result.insert(index + n, tmpSql);
        }
      }
      return result.toString();
    }
  }

  // 判断是否参数结束标志
  private static boolean isParmEnd(char c) {
    boolean isEndChar = false;
    switch (c) {
      case ',':
      case '-':
      case '*':
      case '/':
      case '+':
      case '=':
      case ')':
      case ';':
        isEndChar = true;
        break;
    }
    return isEndChar;
  }



  // 取得ISO标准日8位字符串
  public static String getIsoStrDt(String strDt) {
    // The input is trimmed first, so blank text gives ""; other text is parsed by chgStrToDt and
    // formatted with the project DateUtils short form.
    String tmpStr = StringUtils.trimToEmpty(strDt);
    if (tmpStr.equals("")) {
      return "";
    }
    else {
      return DateUtils.dateToStringShort(chgStrToDt(tmpStr));
    }
  }

  // 取得ISO标准日时分秒字符串
  public static String getIsoStrDtt(String strDt) {
    if (StringUtils.isEmpty(strDt)) {
      return "";
    }
    else {
      return DateUtils.dateToString(chgStrToDt(strDt));
    }
  }

  // 字符串转化成java.util.Date
  public static Date chgStrToDt(String dtStr) {
    Date dt = null;
    try {
      // Patterns are tried in parsePatterns order; if none matches, the error is logged and null
      // is returned, and chgStrToDbDt and chgStrToDbDtt pass that null on.
      dt = org.apache.commons.lang.time.DateUtils.parseDate(dtStr, parsePatterns);
    } catch (ParseException e) {  //非法的日期格式返回null
      logger.error("Date Format error [" + dtStr + " ] , return current date!!!",e);
      e.printStackTrace();
    }
    return dt;
  }

  //判断是否是日期 20010316
  public static boolean isDate(String dtStr) {
    try {
      // The parse only checks the format; after - and / are removed, exactly eight digits must
      // remain. '2001-03-16' gives 20010316 and true, while '2001-03-16 10:00:00' fails the length
      // check. Any exception, null input included, gives false.
      org.apache.commons.lang.time.DateUtils.parseDate(dtStr, parsePatterns);

      dtStr = dtStr.replaceAll("-", "");
      dtStr = dtStr.replaceAll("/", "");

      if (dtStr.length() != 8) {
        return false;
      }
      if (Integer.parseInt(dtStr.substring(0, 4)) < 1900 ||
          Integer.parseInt(dtStr.substring(0, 4)) > 3000) {
        return false;
      }
      if (Integer.parseInt(dtStr.substring(4, 6)) < 1 ||
          Integer.parseInt(dtStr.substring(4, 6)) > 12) {
        return false;
      }
      if (Integer.parseInt(dtStr.substring(6, 8)) < 1 ||
          Integer.parseInt(dtStr.substring(6, 8)) > 31) {
        return false;
      }
      return true;
    }
    catch (Exception e) {
      return false;
    }
  }

  // 转换输入的数据为万元
  public static String getTenThousand(String inStr) {
    return getFmtNum(inStr, 4, 1E-4d, true);
  }

  // 转换输入的数据为万元
  public static String getTenThousand(String inStr, int decDig) {
    return getFmtNum(inStr, decDig, 1E-4d, true);
  }

  // 转换输入的数据为金额
  public static String getMoney(String inStr) {
    return getFmtNum(inStr, 2, 1.0d, true);
  }

  //转换输入的数据为百分数
  public static String getPercentum(String inStr) {
    String result = getFmtNum(inStr, 2, 100d, false);
    if (result.equals(""))
      return result;
    else
      return result + "%";
  }

  //格式化数值
  //inStr:原字符串 decDig:小数保留的位数（四舍五入) mulNum:转换倍数 groupFlag:是否要加入","
  public static String getFmtNum(String inStr, int decDig, double mulNum,
                                   boolean groupFlag) {
    if (StringUtils.isBlank(inStr)) {
      return "";
    }
    StringBuffer fmt = new StringBuffer(32);
    long adj = 1; //调整值
    int chgFlag = 1;
    if (groupFlag) {
      fmt.append(","); //每三位就加入","作为分隔符
    }
    // The pattern is ',##0' followed by a point and decDig zeros, and adj is 10 to the power
    // decDig.
    fmt.append("##0");
    for (int i = 0; i < decDig; i++) {
      if (i == 0) {
        fmt.append(".");
      }
      fmt.append('0');
      adj *= 10;
    }
    DecimalFormat df = new DecimalFormat(fmt.toString());
    double tmpResult = NumberUtils.toDouble(inStr);
    // Rounding works on the absolute value and then restores the sign, so for negative numbers
    // halves round away from zero.
    if (tmpResult < 0) {
      tmpResult *= -1.0;
      chgFlag = -1;
    }
    // Example: getMoney('1234.5') scales to 123450, adds 0.5, truncates, divides back to 1234.5
    // and formats as '1,234.50'. Non-numeric text parses as 0, and a product beyond the long range
    // is clamped by the cast.
    long tmpLong = (long) (tmpResult * (mulNum * adj) + 0.5); //四舍五入
    tmpResult = (double) tmpLong / (double) adj * chgFlag;
    return df.format(tmpResult);
  }

  //将传入字符串中的动态参数替换为Map中的值
  public static String replaceDyncStrOfMap(String strSql, HashMap searchMap) {
    if (StringUtils.isBlank(strSql)) {
      return "";
    }
    StringBuffer sb = new StringBuffer(strSql.length());
    Pattern p = Pattern.compile(DYNC_PARRERN);
    Matcher m = p.matcher(strSql);
    while (m.find()) {
      String parmObj = "";
      String findStr = m.group(); // 捕获整组的字符串(如#deptcd#)
      if (searchMap != null) {
        // The key is the marker without its # signs; a null map or a missing key gives "", and map
        // values must be Strings.
        parmObj = (String) searchMap.get(findStr.substring(1,
            findStr.length() - 1));
        if (parmObj == null) {
          parmObj = "";
        }
      }
      // quoteReplacement keeps '$' and '\' literal, so "dept = '#deptcd#'" with deptcd mapped to
      // 01 becomes "dept = '01'".
      m.appendReplacement(sb, Matcher.quoteReplacement(parmObj));
    }
    m.appendTail(sb);
    return sb.toString();
  }

  // 字符串转化成java.sql.Date
  public static java.sql.Date chgStrToDbDt(String dtStr) {
    Date dt = chgStrToDt(dtStr); //非法的日期格式返回null
    return dt == null ? null : new java.sql.Date(dt.getTime());
  }

  // 字符串转化成java.sql.Timestamp
  public static Timestamp chgStrToDbDtt(String dtStr) {
    Date dt = chgStrToDt(dtStr); //非法的日期格式返回null
    return dt == null ? null : new Timestamp(dt.getTime());
  }

  /**
   * 判断是否是联合查询
   * @param strSql String
   * @return boolean
   */
  public static boolean isCompSql(String strSql) {
    // Expects text shaped like clearSql output: keywords are matched lowercase with spaces around
    // them, and a match at index 0 does not count. A true result makes getCountSql and
    // insertWhereSql wrap the statement instead of editing it.
    if (strSql.indexOf(" union ") > 0 || strSql.indexOf(" distinct ") > 0 ||
        strSql.indexOf(" group ") > 0 || strSql.indexOf(" unique ") > 0 ||
         strSql.indexOf(" first ") > 0 || strSql.indexOf(" top ") > 0 ||
         strSql.indexOf(" intersect ") > 0 ||
         strSql.indexOf(" minus ") > 0 ||
         strSql.indexOf(" except ") > 0
      )
    {
      return true;
    } else {
      return false;
    }
  }
  
  /**
   * 判断是否是真正联合查询
   * @param strSql String
   * @return boolean
   */
  public static boolean isRealCompSql(String strSql) {
    // Narrower than isCompSql: group, unique, first and top are not counted.
    if (strSql.indexOf(" union ") > 0 || strSql.indexOf(" distinct ") > 0 ||
         strSql.indexOf(" intersect ") > 0 ||
         strSql.indexOf(" minus ") > 0 ||
         strSql.indexOf(" except ") > 0
      )
    {
      return true;
    } else {
      return false;
    }
  }

  // 去掉数据别名前缀和前缀 如 t01_socialsecurityHead.mainid 变成 mainid,
  // t0001 as tab_a,则变成tab_a
  public static String removeTabAlaisPre(String strSql) {
    StringBuffer sb = new StringBuffer(strSql.length());
    int len;
    // Drops ' order by ', splits on commas and keeps, for each column, the text after ' as ' or
    // else after the first dot, so 't01.a, t02.b as bb' becomes 'a,bb'. Matching is
    // case-sensitive.
    String[] cols = StringUtils.split(strSql.replaceAll(" order[ ]+?by ", ""),
                                      ",");
    for (int i = 0; i < cols.length; i++) {
      if (i > 0) {
        sb.append(",");
      }
      if ((len = StringUtils.indexOf(cols[i], " as ")) > 0) {
        sb.append(StringUtils.substring(cols[i], len + 4));
      }
      else if ((len = StringUtils.indexOf(cols[i], ".")) > 0) {
        sb.append(StringUtils.substring(cols[i], len + 1));
      }
      else {
        sb.append(cols[i]);
      }
    }
    return StringUtils.chomp(sb.toString(), ",");
  }

  /**
   * 替换指定位置的字符
   *
   * @param str String
   * @param pos int
   * @param val char
   * @return String
   */
  public static String replace(String str, int pos, char val){
    // Null input, or a pos past the last index, returns str unchanged; a negative pos is not
    // checked and fails on the array store.
    if(str==null || str.length()-1<pos){
      return str;
    }
    char[] temp=str.toCharArray();
    temp[pos]=val;
    return new String(temp);
  }


  /**
   * 重复别名字段
   *
   * @param list List
   * @return String
   */ 
  public static String copyColumnes(List list) {
    // Each element must be a HashMap with a colaliascd entry. The result lists the aliases seen
    // more than once, so aliases a, b, a give '[a]'; several duplicates come out in no fixed
    // order, and no duplicates gives "".
    if (list != null && list.size() > 0) {
      String copyColumn="";
      Map columnMap = new HashMap();
      Map copyMap = new HashMap();
      for (int i = 0; i < list.size(); i++) {
        HashMap map = (HashMap) list.get(i);
        String colaliascd = (String) map.get("colaliascd");
        if (columnMap.containsKey(colaliascd)) {
          copyMap.put(colaliascd, "");
        }
        else {
          columnMap.put(colaliascd, "");
        }
      }
      if (copyMap != null && copyMap.size() > 0) {
        copyColumn = copyMap.keySet().toString();
      }
      return copyColumn;
    }
    else {
      return "";
    }
  }
}
