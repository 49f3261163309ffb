/*
 * Picks a data fetcher from the dto's type and returns the rows that fetcher produces. Every type,
 * known or not, currently resolves to the same dto-based fetcher.
 */
package com.privevel.common.data.export.help.getdata.data;

import com.privevel.common.data.export.ConstantExport;

import java.util.List;

/**
 * Title: DataManager.java
 * Description: 
 * 数据管理类
 */
public class DataManager {
    
    /**
     * 方法描述: 输出数据对象
     */
    public static List getData(DataDto dto) throws Exception{
        A_data obj = null;
        obj = getDataObject(dto);
        // A new fetcher is created on each call, so calls share no state.
        return obj.getData(dto);
    }
    
    public static A_data getDataObject(DataDto dto){
        A_data obj = null;
        // The constant is compared first, so a null type does not throw and goes to the default
        // branch.
        if(ConstantExport.DATA_FROM_DTO.equalsIgnoreCase(dto.getData_type())){
            obj = new DataFromDto();
        }else{
            obj = new DataFromDto();  //默认获取方式为dto
        }
        return obj;
    }
}
