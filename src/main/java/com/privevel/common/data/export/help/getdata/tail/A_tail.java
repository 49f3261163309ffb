/*
 * Template for fetching a tail list: getTail stores the dto in a shared field, then the subclass's
 * getTailList fills tailList from it, and that list is returned.
 */
package com.privevel.common.data.export.help.getdata.tail;

import java.util.List;

public abstract class A_tail {
    protected TailDto dto = null;
    protected List tailList = null;

    public List getTail(TailDto dto) throws Exception {
        try {
            initParameter(dto);
            getTailList();
        } catch (Exception e) {
            throw e;
        }
        return tailList;
    }

    /**
     * Fills tailList from the current dto.
     */
    protected abstract void getTailList() throws Exception;

    private void initParameter(TailDto dto) {
        this.dto = dto;
    }
}
