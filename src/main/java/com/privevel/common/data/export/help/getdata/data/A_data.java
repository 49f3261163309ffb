/*
 * Template for fetching export rows: getData stores the dto, then calls the subclass's
 * getDataList, which fills dataList, and returns that list. The dto and the list are instance
 * state for the duration of each call.
 */
package com.privevel.common.data.export.help.getdata.data;

import java.util.List;

/**
 * Title: A_data.java
 * Description: 
 * 获取基类
 */
public abstract class A_data {
    /**
     * 共有属性
     */
    protected DataDto dto = null;
    /**
     * Set by getDataList; it stays null if the subclass assigns nothing.
     */
    protected List dataList = null;
    
    /**
     * 方法描述: 获取对象
     */
    public List getData(DataDto dto) throws Exception{
        // The dto has to be stored first, because getDataList reads it.
        try{
            initParameter(dto);
            
            getDataList();
        }catch(Exception e){
            throw e;
        }
        return dataList;
    }
    
    /**
     * 方法描述: 获取数据对象
     */
    protected abstract void getDataList() throws Exception;
    
    /**
    * 方法描述: 初始化参数
    */
    private void initParameter(DataDto dto){
        this.dto = dto;
    }
    
}
