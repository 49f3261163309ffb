/*
 * Holds one category row. categorykey and upcategorykey link each category to its parent, and flag
 * holds the status code while flag_disp holds its display text. issub records whether child
 * categories exist. Every String field starts as an empty string, so its getter returns "" rather
 * than null before any setter runs.
 */
package com.privevel.impfile.bmp.platform.dto;

import com.privevel.common.base.BaseDTO;

/**
 * 类别(表分类)，上下级构成树；flag_disp和issub只用于显示
 */
public class T00_category extends BaseDTO {

    /**
     * The serialization version is fixed, so serialized instances stay compatible as long as the
     * fields are unchanged.
     */
    private static final long serialVersionUID = 1L;

    /** 类别编码 */
    private String categorykey = "";

    /** 上级类别编码，根为空或# */
    private String upcategorykey = "";

    /** 类别名称 */
    private String categoryname = "";

    /** 状态 */
    private String flag = "";

    /** 状态显示名 */
    private String flag_disp = "";

    /** 是否有下级类别 */
    private boolean issub;

    /**
     * The public no-argument constructor leaves every field at its initial value, with issub
     * false.
     */
    public T00_category() {
    }

    public String getCategorykey() {
        return categorykey;
    }

    public void setCategorykey(String categorykey) {
        this.categorykey = categorykey;
    }

    public String getUpcategorykey() {
        return upcategorykey;
    }

    public void setUpcategorykey(String upcategorykey) {
        this.upcategorykey = upcategorykey;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getFlag_disp() {
        return flag_disp;
    }

    public void setFlag_disp(String flag_disp) {
        this.flag_disp = flag_disp;
    }

    /**
     * Because the accessor uses the is prefix, bean tools see the property as issub. It stays
     * false until it is set.
     */
    public boolean isIssub() {
        return issub;
    }

    public void setIssub(boolean issub) {
        this.issub = issub;
    }
}
