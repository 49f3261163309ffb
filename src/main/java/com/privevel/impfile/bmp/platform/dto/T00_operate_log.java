/*
 * Holds one operation log entry. It records who acted (operatingps), from which ipaddress and when
 * (operatedate), and the module and business record acted on. It also keeps the actionflag type
 * code and a free-text description. Every field is a String initialised to "", so an unset value
 * reads back as an empty string and never as null.
 */
package com.privevel.impfile.bmp.platform.dto;

import com.privevel.common.base.BaseDTO;

/**
 * 操作日志(T00_OPERATE_LOG)
 */
public class T00_operate_log extends BaseDTO {

    /**
     * The serialization version is fixed, so serialized entries stay readable as long as the field
     * set is unchanged.
     */
    private static final long serialVersionUID = 1L;

    /** 日志编码 */
    private String logkey = "";

    /** 操作时间 */
    private String operatedate = "";

    /** 操作人 */
    private String operatingps = "";

    /** IP地址 */
    private String ipaddress = "";

    /** 模块编码 */
    private String modulekey = "";

    /** 业务编码 */
    private String businesskey = "";

    /** 业务名称 */
    private String businessname = "";

    /** 操作类型 */
    private String actionflag = "";

    /** 描述 */
    private String des = "";

    /**
     * The public no-argument constructor creates an empty entry that is then filled through the
     * setters.
     */
    public T00_operate_log() {
    }

    public String getLogkey() {
        return logkey;
    }

    public void setLogkey(String logkey) {
        this.logkey = logkey;
    }

    /**
     * The operation time is kept as text, and this class enforces no date format on it.
     */
    public String getOperatedate() {
        return operatedate;
    }

    public void setOperatedate(String operatedate) {
        this.operatedate = operatedate;
    }

    public String getOperatingps() {
        return operatingps;
    }

    public void setOperatingps(String operatingps) {
        this.operatingps = operatingps;
    }

    /**
     * The address is held as plain text, with no validation or length check applied here.
     */
    public String getIpaddress() {
        return ipaddress;
    }

    public void setIpaddress(String ipaddress) {
        this.ipaddress = ipaddress;
    }

    public String getModulekey() {
        return modulekey;
    }

    public void setModulekey(String modulekey) {
        this.modulekey = modulekey;
    }

    public String getBusinesskey() {
        return businesskey;
    }

    public void setBusinesskey(String businesskey) {
        this.businesskey = businesskey;
    }

    public String getBusinessname() {
        return businessname;
    }

    public void setBusinessname(String businessname) {
        this.businessname = businessname;
    }

    /**
     * The operation type is a code string, and this class does not interpret its values.
     */
    public String getActionflag() {
        return actionflag;
    }

    public void setActionflag(String actionflag) {
        this.actionflag = actionflag;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
