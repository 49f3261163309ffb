/*
 * Carries one execution log record: start and end times as text, the query condition, the record
 * count, a success flag with its display value, an error description, the access address, and keys
 * linking the run to a template, a node and an executed SQL statement. Every accessor passes its
 * value through unchanged, with no defaulting, so a setter given null makes the matching getter
 * return null. Most string fields start empty, but issucc_disp and executeTime start null.
 */
package com.privevel.impfile.met.dto;

import com.privevel.common.base.BaseDTO;

/**
 * 执行日志
 */
public class T05_md_exec_log extends BaseDTO {

	private static final long serialVersionUID = 2508746545324213059L;
	private String errdes = "";/* 错误描述 */
    private String qrycond = "";/* 查询条件 */
    /**
     * Starts boxed at zero, so a fresh record reports a count of 0 until set.
     */
    private Integer recnum = new Integer(0);/* 记录数 */
    private String issucc = "";/* 是否成功 */
    /**
     * Unlike issucc, this display value has no initial value and is null until set.
     */
    private String issucc_disp;/* 是否成功显示值 */
    private String tplakey = "";/* 模板主键 */
    /**
     * Times are kept as plain strings and are never parsed or checked here, so their format is
     * whatever the caller supplies.
     */
    private String enddtt = "";/* 结束时间 */
    private String ndkey = "";/* 筒子页主键 */
    private String ndName = "";/* 筒子页名称 */
    private String execsqlkey = "";/* 执行SQL主键 */
    private String accaddr = "";/* 访问地址 */
    private String begindtt = "";/* 开始时间 */
    /**
     * Has no default and no descriptive comment, so it stays null until set.
     */
    private String executeTime;

    public T05_md_exec_log() {
    }

    public void setErrdes(String errdesStr) {
        errdes = errdesStr;
    }

    public String getErrdes() {
        return errdes;
    }

    public void setQrycond(String qrycondStr) {
        qrycond = qrycondStr;
    }

    public String getQrycond() {
        return qrycond;
    }

    /**
     * Stores null as given, after which getRecnum returns null rather than 0.
     */
    public void setRecnum(Integer irecnum) {
        recnum = irecnum;
    }

    public Integer getRecnum() {
        return recnum;
    }

    public void setIssucc(String issuccStr) {
        issucc = issuccStr;
    }

    public String getIssucc() {
        return issucc;
    }

    public void setTplakey(String tplakeyStr) {
        tplakey = tplakeyStr;
    }

    public String getTplakey() {
        return tplakey;
    }

    public void setEnddtt(String enddttStr) {
        enddtt = enddttStr;
    }

    public String getEnddtt() {
        return enddtt;
    }

    public void setNdkey(String ndkeyStr) {
        ndkey = ndkeyStr;
    }

    public String getNdkey() {
        return ndkey;
    }

    public void setExecsqlkey(String execsqlkeyStr) {
        execsqlkey = execsqlkeyStr;
    }

    public String getExecsqlkey() {
        return execsqlkey;
    }

    public void setAccaddr(String accaddrStr) {
        accaddr = accaddrStr;
    }

    public String getAccaddr() {
        return accaddr;
    }

    public void setBegindtt(String begindttStr) {
        begindtt = begindttStr;
    }

    public String getBegindtt() {
        return begindtt;
    }

	public String getIssucc_disp() {
		return issucc_disp;
	}

	public void setIssucc_disp(String issuccDisp) {
		issucc_disp = issuccDisp;
	}

	public String getNdName() {
		return ndName;
	}

	public void setNdName(String ndName) {
		this.ndName = ndName;
	}

	public String getExecuteTime() {
		return executeTime;
	}

	public void setExecuteTime(String executeTime) {
		this.executeTime = executeTime;
	}
}
