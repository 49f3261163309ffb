package com.privevel.common.attachment.dto;

import com.privevel.common.base.BaseDTO;

/**
 * DTO for table: T01_attach_map.
 */
public class T01_attach_map extends BaseDTO {

    /** businesskey. businesskeyStr */
    private String businesskey = "";

    /**
     * businesskeyのセットメソッドです.
     * 
     * @param businesskeyStr
     *            :businesskeyStr
     */
    public void setBusinesskey(String businesskeyStr) {
        // All keys in this DTO default to "" so an unset field is never null; a setter given null
        // stores null.
        businesskey = businesskeyStr;
    }

    /**
     * businesskeyのゲットメソッドです.
     * 
     * @return String
     */
    public String getBusinesskey() {
        return businesskey;
    }

    /** attachtype. */
    private String attachtype = "";

    /**
     * 
     * @param attachtypeStr
     *            : attachtypeStr
     */
    public void setAttachtype(String attachtypeStr) {
        attachtype = attachtypeStr;
    }

    /**
     * attachtypeGet.
     * 
     * @return String
     */
    public String getAttachtype() {
        return attachtype;
    }

    /** attachkey. */
    private String attachkey = "";

    /**
     * attachkeySet:String .
     * 
     * @param attachkeyStr
     *            : attachkeyStr
     */
    public void setAttachkey(String attachkeyStr) {
        attachkey = attachkeyStr;
    }

    /**
     * attachkeyGet.
     * 
     * @return String
     */
    public String getAttachkey() {
        return attachkey;
    }

    private String systemkey = "";

    /**
     * @return systemkey
     */
    public String getSystemkey() {
        return systemkey;
    }

    /**
     * Stores the argument as given, null included, replacing the "" default like the other
     * setters.
     */
    public void setSystemkey(String systemkey) {
        this.systemkey = systemkey;
    }

}
