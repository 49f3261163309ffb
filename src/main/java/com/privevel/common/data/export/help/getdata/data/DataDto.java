/*
 * Carries a data source type and the list of rows; DataManager reads both through its chosen
 * fetcher.
 */
package com.privevel.common.data.export.help.getdata.data;

import java.util.List;

/**
 * Title: DataDto.java
 * Description: 
 * 数据对象（或者说数据获取方式）传输进来的交换对象
 *          data_type    数据类型
 *              dto  对象型
 */
public class DataDto {
    /**
     * Compared case-insensitively by DataManager; an unknown or null value falls back to the dto
     * source.
     */
    private String data_type = null;  //数据类型
    /**
     * Handed back unchanged by the dto-based fetcher.
     */
    private List dataList = null;  //数据List

    public String getData_type() {
        return data_type;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    public List getDataList() {
        return dataList;
    }

    public void setDataList(List dataList) {
        this.dataList = dataList;
    }
}
