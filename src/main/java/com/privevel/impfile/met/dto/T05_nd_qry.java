/*
 * Holds one SQL step of a node query: the statement, its ordering clause, its execution order,
 * whether it is the main query, and keys to the template, the node and the executed SQL record.
 * Only getOrdersql alters what it returns. StringUtils.trimToEmpty turns null into "" and strips
 * surrounding whitespace, so "  order by a " reads back as "order by a". Every other accessor
 * passes values through unchanged, including null.
 */
package com.privevel.impfile.met.dto;

import com.privevel.common.base.BaseDTO;

import org.apache.commons.lang.StringUtils;

/**
 * 筒子页查询浏览信息
 */
public class T05_nd_qry extends BaseDTO {

    private String isness = "";/* 扩展项 */
    private String ordersql = "";/* 排序语句 */
    private String recstat = "";/* 记录状态 */
    private String ismainquery = "";/* 是否主查询 */
    /**
     * Starts boxed at zero, and getExecseq returns it unchanged, so null is possible after
     * setExecseq(null).
     */
    private Integer execseq = new Integer(0);/* 执行顺序 */
    private String tplakey = "";/* 模板主键 */
    private String execsqlkey = "";/* 执行SQL主键 */
    private String ndkey = "";/* 筒子页主键 */
    /**
     * The statement text is stored and returned exactly as given, with no trimming or checks here.
     */
    private String execsql = "";/* 执行SQL语句 */

    public T05_nd_qry() {
    }

    public void setIsness(String isnessStr) {
        isness = isnessStr;
    }

    public String getIsness() {
        return isness;
    }

    public void setOrdersql(String ordersqlStr) {
        ordersql = ordersqlStr;
    }

    public String getOrdersql() {
    	// A null or whitespace-only ordering clause comes back as "", so callers can test for
    	// emptiness without a null check.
    	return StringUtils.trimToEmpty(ordersql);
    }

    public void setRecstat(String recstatStr) {
        recstat = recstatStr;
    }

    public String getRecstat() {
        return recstat;
    }

    public void setIsmainquery(String ismainqueryStr) {
        ismainquery = ismainqueryStr;
    }

    public String getIsmainquery() {
        return ismainquery;
    }

    public void setExecseq(Integer iexecseq) {
        execseq = iexecseq;
    }

    public Integer getExecseq() {
        return execseq;
    }

    public void setTplakey(String tplakeyStr) {
        tplakey = tplakeyStr;
    }

    public String getTplakey() {
        return tplakey;
    }

    public void setExecsqlkey(String execsqlkeyStr) {
        execsqlkey = execsqlkeyStr;
    }

    public String getExecsqlkey() {
        return execsqlkey;
    }

    public void setNdkey(String ndkeyStr) {
        ndkey = ndkeyStr;
    }

    public String getNdkey() {
        return ndkey;
    }

    public void setExecsql(String execsqlStr) {
        execsql = execsqlStr;
    }

    public String getExecsql() {
        return execsql;
    }
}
