/*
 * Pairs a username with a table key in a bean; both fields start as empty strings, not null, so
 * unset values read as "".
 */
package com.privevel.common.metadata.dto;

import com.privevel.common.base.BaseDTO;

/**
 * 用户收藏的表
 */
public class T01_mt_collect extends BaseDTO {

    private static final long serialVersionUID = 1L;

    /** 用户名 */
    private String username = "";

    /** 表编码 */
    private String tablekey = "";

    public T01_mt_collect() {
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTablekey() {
        return tablekey;
    }

    public void setTablekey(String tablekey) {
        this.tablekey = tablekey;
    }
}
