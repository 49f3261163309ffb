/*
 * Turns macro SQL into a prepared statement with its parameters in order. The inherited cleanup
 * and static substitution run first, and each dynamic marker is then swapped for ? here. Single
 * queries bind the values from the map, while batch updates bind parameter names that are resolved
 * row by row later. Empty dynamic values become the STR_NULL placeholder and are rewritten only by
 * replaceNullStr once every marker is gone, so that step stays last.
 */
package com.privevel.common.db.common;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 解析宏定义sql，生成可直接预编译执行的SingleExecSql。
 * 静态参数 @变量名:转换方式@ 直接替换为值，动态参数 #变量名# 替换为?，其值按顺序放入参数列表。
 * 各数据库的子类通过覆盖chDateFun提供日期写法。
 */
public class SqlParse extends com.privevel.common.util.SqlParse {

    private static final Logger logger = Logger.getLogger(SqlParse.class);

    /** 空值占位符，由replaceNullStr处理 */
    private static final String STR_NULL = "^^^^^";

    public SqlParse() {
    }

    /**
     * 将宏定义sql转换为预编译sql及其参数列表。
     * 空值的静态参数和动态参数所在的条件被去掉(替换为1>0，or之后为1<0)。
     *
     * @param strSql    宏定义sql
     * @param searchMap 参数名(小写)对应的值，可为null
     * @return 执行sql及按?顺序排列的参数值
     */
    public SingleExecSql getExecSingleQuerySqlOfMap(String strSql, HashMap searchMap) {
        // The guard skips building the log string when debug output is off.
        if (logger.isDebugEnabled()) {
            logger.debug("inSql:" + strSql);
        }
        String tmpSql = replaceBetweenStr(clearSql(strSql));
        tmpSql = replaceStaticParmOfMap(tmpSql, searchMap, true);
        // For "a=#a# and b=#b#" with a mapped to "1" and b blank, this gives "a=? and b=^^^^^"
        // with the parameter list ["1"].
        SingleExecSql execSql = replaceDyncSqlOfMap(tmpSql, searchMap);
        execSql.setExecSql(replaceNullStr(execSql.getExecSql()));
        if (logger.isDebugEnabled()) {
            logger.debug("OutSql:" + execSql.getExecSql());
        }
        return execSql;
    }

    /**
     * 生成批量更新用的预编译sql。静态参数取自searchMap；
     * 每个动态参数都替换为?，参数列表中放的是参数名，
     * 执行时由DbUtils.fillStatement(pStmt, parmList, 每行的map)逐行取值。
     *
     * @param strSql    宏定义sql
     * @param searchMap 取静态参数值的map(通常为第一行)
     * @return 执行sql及按?顺序排列的参数名
     */
    public SingleExecSql getbatchUpdateSql(String strSql, HashMap searchMap) {
        String tmpSql = replaceStaticParmOfMap(clearSql(strSql), searchMap, true);
        SingleExecSql execSql = new SingleExecSql();
        StringBuffer sb = new StringBuffer(tmpSql.length());
        Matcher m = Pattern.compile(DYNC_PARRERN).matcher(tmpSql);
        while (m.find()) {
            String findStr = m.group();
            // The name is the match without its first and last character; a name used twice adds
            // two entries, so the list lines up with the ? marks in order.
            execSql.addParm(findStr.substring(1, findStr.length() - 1));
            // The literal holds no $ or backslash, so appendReplacement inserts it unchanged.
            m.appendReplacement(sb, "?");
        }
        m.appendTail(sb);
        execSql.setExecSql(replaceNullStr(sb.toString()));
        return execSql;
    }

    /**
     * 将sql中的动态参数 #变量名# 替换为?，并将其值依次加入参数列表；
     * 值为空的参数替换为空值占位符，不加入参数列表。
     *
     * @param strSql    已清理的sql
     * @param searchMap 参数名对应的值，可为null
     * @return 执行sql及参数值
     */
    protected SingleExecSql replaceDyncSqlOfMap(String strSql, HashMap searchMap) {
        SingleExecSql execSql = new SingleExecSql();
        StringBuffer sb = new StringBuffer(strSql.length());
        Matcher m = Pattern.compile(DYNC_PARRERN).matcher(strSql);
        while (m.find()) {
            String findStr = m.group();
            Object value = null;
            if (searchMap != null) {
                value = searchMap.get(findStr.substring(1, findStr.length() - 1));
            }
            // A value whose toString is blank, such as "" or spaces, binds nothing; 0 or false
            // still bind.
            if (value == null || StringUtils.isBlank(value.toString())) {
                m.appendReplacement(sb, STR_NULL);
            } else {
                execSql.addParm(value);
                m.appendReplacement(sb, "?");
            }
        }
        // appendTail copies the text after the last marker; without it the SQL would be cut off
        // there.
        m.appendTail(sb);
        execSql.setExecSql(sb.toString());
        return execSql;
    }
}
