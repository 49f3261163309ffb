package com.privevel.common.attachment.dto;

import com.privevel.common.base.BaseDTO;

/**
 * DTO for table: T01_attachment_his.
 */
public class T01_attachment_his extends BaseDTO {

    /** ファイル名　ログ用処理. */
    private String sfilename = "";

    /** 操作日. */
    private String operatedate = "";

    /** filename. */
    private String tfilename = "";

    /** versionum. */
    private Integer versionum = new Integer(1);

    /** tpath. */
    private String tpath = "";

    /** filesize. */
    private Integer filesize = new Integer(0);

    /** attachkey. */
    private String attachkey = "";

    /** 操作者. */
    private String operatingps = "";

    /**
     * SfilenameSet.
     * 
     * @param sfilenameStr
     *            : sfilenameStr
     */
    public void setSfilename(String sfilenameStr) {
        // A history row: versionum starts at 1 and filesize at 0; every other field starts as "".
        sfilename = sfilenameStr;
    }

    /**
     * SfilenameGet.
     * 
     * @return String sfilename
     */
    public String getSfilename() {
        return sfilename;
    }

    /**
     * 
     * @param operatedateStr
     *            : operatedateStr
     */
    public void setOperatedate(String operatedateStr) {
        operatedate = operatedateStr;
    }

    /**
     * OperatedateGet.
     * 
     * @return String String
     */
    public String getOperatedate() {
        return operatedate;
    }

    /**
     * TfilenameSet.
     * 
     * @param tfilenameStr
     *            : tfilenameStr
     */
    public void setTfilename(String tfilenameStr) {
        tfilename = tfilenameStr;
    }

    /**
     * TfilenameGet.
     * 
     * @return String
     */
    public String getTfilename() {
        return tfilename;
    }

    /**
     * TpathSet.
     * 
     * @param tpathStr
     *            :tpathStr
     */
    public void setTpath(String tpathStr) {
        tpath = tpathStr;
    }

    /**
     * TpathGet.
     * 
     * @return String String
     */
    public String getTpath() {
        return tpath;
    }

    /**
     * 
     * @param attachkeyStr
     *            : attachkeyStr
     */
    public void setAttachkey(String attachkeyStr) {
        attachkey = attachkeyStr;
    }

    /**
     * 
     * @return attachkey
     */
    public String getAttachkey() {
        return attachkey;
    }

    /**
     * 
     * @param operatingpsStr
     *            : operatingpsStr
     */
    public void setOperatingps(String operatingpsStr) {
        // operatedate and operatingps are plain Strings; no format or value is checked here.
        operatingps = operatingpsStr;
    }

    /**
     * 
     * @return operatingps
     */
    public String getOperatingps() {
        return operatingps;
    }

    /**
     * @return the versionum
     */
    public Integer getVersionum() {
        // Defaults to 1, so a history row built without setVersionum is recorded as version 1;
        // setting null replaces the default.
        return versionum;
    }

    /**
     * @param versionum
     *            the versionum to set
     */
    public void setVersionum(Integer versionum) {
        this.versionum = versionum;
    }

    /**
     * @return the filesize
     */
    public Integer getFilesize() {
        // An Integer, unlike the String size in T01_attachment_Office_Edit; defaults to 0.
        return filesize;
    }

    /**
     * @param filesize
     *            the filesize to set
     */
    public void setFilesize(Integer filesize) {
        this.filesize = filesize;
    }
}
