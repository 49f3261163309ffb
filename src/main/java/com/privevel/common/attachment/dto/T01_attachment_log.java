package com.privevel.common.attachment.dto;

import com.privevel.common.base.BaseDTO;

/**
 * DTO for table: attachment_log.
 */
public class T01_attachment_log extends BaseDTO {

    /** 操作日. */
    private String operatedate = "";

    /** operatetype. */
    private String operatetype = "";

    /** logkey. */
    private String logkey = "";

    /** versionum. */
    private Integer versionum = new Integer("1");

    /** 添付番号. */
    private String attachkey = "";

    /** 操作者. */
    private String operatingps = "";

    /**
     * 
     * @param operatedateStr
     *            : operatedateStr
     */
    public void setOperatedate(String operatedateStr) {
        // operatedate is a String; no date format is checked here.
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
     * OperatetypeSet.
     * 
     * @param operatetypeStr
     *            : operatetypeStr
     */
    public void setOperatetype(String operatetypeStr) {
        operatetype = operatetypeStr;
    }

    /**
     * OperatetypeGet.
     * 
     * @return String
     */
    public String getOperatetype() {
        return operatetype;
    }

    /**
     * LogkeySet.
     * 
     * @param logkeyStr
     *            :logkeyStr
     */
    public void setLogkey(String logkeyStr) {
        // logkey starts as ""; this class assigns no value of its own.
        logkey = logkeyStr;
    }

    /**
     * LogkeyGet.
     * 
     * @return String String
     */
    public String getLogkey() {
        return logkey;
    }

    /**
     * AttachkeySet.
     * 
     * @param attachkeyStr
     *            : attachkeyStr
     */
    public void setAttachkey(String attachkeyStr) {
        attachkey = attachkeyStr;
    }

    /**
     * AttachkeyGet.
     * 
     * @return String
     */
    public String getAttachkey() {
        return attachkey;
    }

    /**
     * OperatingpsSet.
     * 
     * @param operatingpsStr
     *            :operatingpsStr
     */
    public void setOperatingps(String operatingpsStr) {
        operatingps = operatingpsStr;
    }

    /**
     * OperatingpsGet.
     * 
     * @return String String
     */
    public String getOperatingps() {
        return operatingps;
    }

    /**
     * Versionum.
     * 
     * @return versionum
     */
    public Integer getVersionum() {
        // Defaults to 1, parsed from the string "1", the same default as the history DTO.
        return versionum;
    }

    /**
     * 
     * @param versionum
     *            : versionum
     */
    public void setVersionum(Integer versionum) {
        this.versionum = versionum;
    }
}
