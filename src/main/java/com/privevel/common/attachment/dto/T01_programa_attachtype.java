/*
 * Carries one attachment type allowed for a function item (programakey), with the type's display
 * name and its creator, as a serializable bean. Because it extends BaseDTO, it also carries paging
 * and search state. Every string field starts as an empty string rather than null, so each getter
 * returns "" until its setter is called.
 */
package com.privevel.common.attachment.dto;

import com.privevel.common.base.BaseDTO;

/**
 * 功能项目可用的附件类型
 */
public class T01_programa_attachtype extends BaseDTO {

    private static final long serialVersionUID = 1L;

    /** 功能项目编码 */
    private String programakey = "";

    /** 附件类型 */
    private String attachtype = "";

    /** 附件类型名称 */
    private String attachtypename = "";

    /** 创建人 */
    private String creator = "";

    /** 创建人显示名 */
    private String creator_disp = "";

    /**
     * The no-argument constructor lets reflection-based bean tools create the object and fill it
     * by property name.
     */
    public T01_programa_attachtype() {
    }

    public String getProgramakey() {
        return programakey;
    }

    public void setProgramakey(String programakey) {
        this.programakey = programakey;
    }

    public String getAttachtype() {
        return attachtype;
    }

    public void setAttachtype(String attachtype) {
        this.attachtype = attachtype;
    }

    public String getAttachtypename() {
        return attachtypename;
    }

    public void setAttachtypename(String attachtypename) {
        this.attachtypename = attachtypename;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getCreator_disp() {
        return creator_disp;
    }

    public void setCreator_disp(String creator_disp) {
        this.creator_disp = creator_disp;
    }
}
