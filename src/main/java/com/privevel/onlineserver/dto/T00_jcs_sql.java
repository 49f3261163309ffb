/*
 * Serializable holder for one cache definition: a cache name, an optional result DTO class name,
 * query SQL, a data source name, a description and a system key. Each field starts as an empty
 * string.
 */
package com.privevel.onlineserver.dto;

import java.io.Serializable;

/**
 * JCS缓存sql定义，由CodeTable按查询列名反射填充
 */
public class T00_jcs_sql implements Serializable {

    /**
     * The serialization version is fixed, so serialized definitions stay compatible while the
     * fields are unchanged.
     */
    private static final long serialVersionUID = 1L;

    /** 缓存名称 */
    private String jname = "";

    /** 结果DTO类名，为空时缓存为Map */
    private String jdto = "";

    /** 查询sql */
    private String jsql = "";

    /** 数据源 */
    private String jdatasource = "";

    /** 描述 */
    private String jdes = "";

    /** 系统编码 */
    private String systemkey = "";

    public T00_jcs_sql() {
    }

    public String getJname() {
        return jname;
    }

    public void setJname(String jname) {
        this.jname = jname;
    }

    /**
     * An unset DTO name reads back as "" rather than null, because the field starts empty.
     */
    public String getJdto() {
        return jdto;
    }

    public void setJdto(String jdto) {
        this.jdto = jdto;
    }

    /**
     * The query text is held verbatim. Nothing in this class runs it.
     */
    public String getJsql() {
        return jsql;
    }

    public void setJsql(String jsql) {
        this.jsql = jsql;
    }

    public String getJdatasource() {
        return jdatasource;
    }

    public void setJdatasource(String jdatasource) {
        this.jdatasource = jdatasource;
    }

    public String getJdes() {
        return jdes;
    }

    public void setJdes(String jdes) {
        this.jdes = jdes;
    }

    public String getSystemkey() {
        return systemkey;
    }

    public void setSystemkey(String systemkey) {
        this.systemkey = systemkey;
    }
}
