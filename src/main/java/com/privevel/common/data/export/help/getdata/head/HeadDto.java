/*
 * Carries a header source type and its raw list. HeadManager uses the type to choose how the list
 * is read.
 */
package com.privevel.common.data.export.help.getdata.head;

import java.util.List;

/**
 * Title: HeadDto.java
 * Description: 
 * 头部对象（或者说头部获取方式）传输进来的交换对象
 *          head_type    头部类型
 *              dto  对象型
 *              column_map  列信息Map型
 */
public class HeadDto {
    /**
     * Compared case-insensitively by HeadManager; an unknown or null value falls back to the dto
     * source.
     */
    private String head_type = null;  //头部类型
    /**
     * Holds label strings for the dto source, or column-description Maps for the column-map
     * source.
     */
    private List headList = null;  //头部List

    public String getHead_type() {
        return head_type;
    }

    public void setHead_type(String head_type) {
        this.head_type = head_type;
    }

    public List getHeadList() {
        return headList;
    }

    public void setHeadList(List headList) {
        this.headList = headList;
    }
}
