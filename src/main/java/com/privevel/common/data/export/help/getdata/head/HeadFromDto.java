package com.privevel.common.data.export.help.getdata.head;

/**
 * Title: HeadFromDto.java
 * Description: 
 * dto方式获取的头部
 */
public class HeadFromDto extends A_head{

    /**
     * 方法描述: 获取头部对象
     */
    @Override
    protected void getHeadList() throws Exception {
        // Returns the caller's list itself, and its elements are not checked here.
        headList = dto.getHeadList();
    }

}
