/*
 * Template for fetching header labels: getHead stores the dto, then calls the subclass's
 * getHeadList, which fills headList, and returns that list. The dto and the list are instance
 * state for each call.
 */
package com.privevel.common.data.export.help.getdata.head;

import java.util.List;

/**
 * Title: A_head.java
 * Description: 
 * 获取基类
 */
public abstract class A_head {
    /**
     * 共有属性
     */
    protected HeadDto dto = null;
    /**
     * Stays null when the subclass returns without assigning it, so getHead can return null.
     */
    protected List headList = null;
    
    /**
     * 方法描述: 获取对象
     */
    public List getHead(HeadDto dto) throws Exception{
        try{
            // The dto has to be stored first, because getHeadList reads it.
            initParameter(dto);
            
            getHeadList();
        }catch(Exception e){
            throw e;
        }
        return headList;
    }
    
    /**
     * 方法描述: 获取头部对象
     */
    protected abstract void getHeadList() throws Exception;
    
    /**
     * 方法描述: 初始化参数
     */
    private void initParameter(HeadDto dto){
        this.dto = dto;
    }
}
