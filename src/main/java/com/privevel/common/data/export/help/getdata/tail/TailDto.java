package com.privevel.common.data.export.help.getdata.tail;

import java.util.List;

/**
 * Carries the tail_type that TailManager checks and the list that TailFromDto hands back as it is.
 */
public class TailDto {
    private String tail_type = null;

    private List tailList = null;

    /**
     * @return the tail_type
     */
    public String getTail_type() {
        return tail_type;
    }

    /**
     * @param tail_type the tail_type to set
     */
    public void setTail_type(String tail_type) {
        this.tail_type = tail_type;
    }

    /**
     * @return the tailList
     */
    public List getTailList() {
        return tailList;
    }

    /**
     * @param tailList the tailList to set
     */
    public void setTailList(List tailList) {
        this.tailList = tailList;
    }

}
