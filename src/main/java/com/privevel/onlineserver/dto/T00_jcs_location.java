/*
 * Serializable holder for one lookup definition. It carries a name and system key, a result DTO
 * class name, query and condition SQL, a title, a data source name and a description. Each field
 * is a String that starts as "".
 */
package com.privevel.onlineserver.dto;

import java.io.Serializable;

/**
 * JCS定位定义，由CodeTable按查询列名反射填充
 */
public class T00_jcs_location implements Serializable {

    /**
     * The serialization version is fixed, so serialized definitions stay compatible while the
     * fields are unchanged.
     */
    private static final long serialVersionUID = 1L;

    /** 名称 */
    private String jname = "";

    /** 系统编码 */
    private String systemkey = "";

    /** 结果DTO类名 */
    private String jdto = "";

    /** 查询sql */
    private String jsql = "";

    /** 条件sql */
    private String jcsql = "";

    /** 标题 */
    private String jtitle = "";

    /** 数据源 */
    private String jdatasource = "";

    /** 描述 */
    private String jdes = "";

    public T00_jcs_location() {
    }

    public String getJname() {
        return jname;
    }

    public void setJname(String jname) {
        this.jname = jname;
    }

    public String getSystemkey() {
        return systemkey;
    }

    public void setSystemkey(String systemkey) {
        this.systemkey = systemkey;
    }

    /**
     * The class name is held as text only. Nothing in this class loads or checks it.
     */
    public String getJdto() {
        return jdto;
    }

    public void setJdto(String jdto) {
        this.jdto = jdto;
    }

    /**
     * The query text is stored exactly as given. This class does no parsing or parameter binding.
     */
    public String getJsql() {
        return jsql;
    }

    public void setJsql(String jsql) {
        this.jsql = jsql;
    }

    /**
     * The condition SQL is kept separately from the query text and is likewise stored as plain
     * text.
     */
    public String getJcsql() {
        return jcsql;
    }

    public void setJcsql(String jcsql) {
        this.jcsql = jcsql;
    }

    public String getJtitle() {
        return jtitle;
    }

    public void setJtitle(String jtitle) {
        this.jtitle = jtitle;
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
}
