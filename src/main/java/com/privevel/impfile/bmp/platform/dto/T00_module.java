/*
 * Pairs a module code with its name. Both fields start as empty strings, so the getters return ""
 * rather than null before any setter runs.
 */
package com.privevel.impfile.bmp.platform.dto;

import com.privevel.common.base.BaseDTO;

/**
 * 功能模块
 */
public class T00_module extends BaseDTO {

    private static final long serialVersionUID = 1L;

    /** 模块编码 */
    private String modulekey = "";

    /** 模块名称 */
    private String modulename = "";

    public T00_module() {
    }

    public String getModulekey() {
        return modulekey;
    }

    public void setModulekey(String modulekey) {
        this.modulekey = modulekey;
    }

    public String getModulename() {
        return modulename;
    }

    public void setModulename(String modulename) {
        this.modulename = modulename;
    }
}
