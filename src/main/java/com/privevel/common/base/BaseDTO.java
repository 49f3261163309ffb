package com.privevel.common.base;

import java.io.Serializable;

/**
 * Base class of the list DTOs: holds the paging and search state.
 * It is Serializable because search DTOs are kept in the session between page requests.
 */
public class BaseDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Current page number, starting at 1.
     */
    private int intPage = 1;

    /**
     * "1" when the request starts a new search, rather than paging through a saved one.
     */
    private String newsearchflag = "";

    /**
     * Total number of rows found by the search.
     */
    private int totalRow;

    public int getIntPage() {
        return intPage;
    }

    public void setIntPage(int intPage) {
        this.intPage = intPage;
    }

    public String getNewsearchflag() {
        return newsearchflag;
    }

    public void setNewsearchflag(String newsearchflag) {
        this.newsearchflag = newsearchflag;
    }

    public int getTotalRow() {
        return totalRow;
    }

    public void setTotalRow(int totalRow) {
        this.totalRow = totalRow;
    }
}
