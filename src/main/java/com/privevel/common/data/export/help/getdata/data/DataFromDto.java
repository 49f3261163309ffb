package com.privevel.common.data.export.help.getdata.data;

/**
 * Title: DataFromDto.java
 * Description: 
 * dto方式获取的数据
 */
public class DataFromDto extends A_data{

    /**
     * 方法描述: 数据对象
     */
    @Override
    protected void getDataList() throws Exception {
        // Hands back the caller's list itself, without copying it.
        dataList = dto.getDataList();
    }

}
