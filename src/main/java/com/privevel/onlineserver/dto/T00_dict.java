/*
 * Serializable holder for one dictionary item: a code type with its display name, and a code with
 * its display name. All four fields are initialised to empty strings.
 */
package com.privevel.onlineserver.dto;

import java.io.Serializable;

/**
 * 代码字典项，由CodeTable按查询列名反射填充
 */
public class T00_dict implements Serializable {

    /**
     * The serialization version is fixed, so cached or serialized items stay compatible while the
     * fields are unchanged.
     */
    private static final long serialVersionUID = 1L;

    /** 代码类型 */
    private String disctype = "";

    /** 代码类型名称 */
    private String disctypename = "";

    /** 代码 */
    private String disckey = "";

    /** 代码名称 */
    private String discname = "";

    /**
     * The public no-argument constructor builds an empty item that is then filled through the
     * setters.
     */
    public T00_dict() {
    }

    public String getDisctype() {
        return disctype;
    }

    public void setDisctype(String disctype) {
        this.disctype = disctype;
    }

    public String getDisctypename() {
        return disctypename;
    }

    public void setDisctypename(String disctypename) {
        this.disctypename = disctypename;
    }

    public String getDisckey() {
        return disckey;
    }

    public void setDisckey(String disckey) {
        this.disckey = disckey;
    }

    public String getDiscname() {
        return discname;
    }

    public void setDiscname(String discname) {
        this.discname = discname;
    }
}
