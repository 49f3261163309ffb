/*
 * Picks a header fetcher from the dto's type and returns the labels it produces. Plain label lists
 * and column-description maps are handled by different fetchers, and any other type is treated as
 * a plain list.
 */
package com.privevel.common.data.export.help.getdata.head;

import com.privevel.common.data.export.ConstantExport;

import java.util.List;

/**
 * Title: HeadManager.java
 * Description: 
 * 头部管理类
 */
public class HeadManager {
    
    /**
     * 方法描述: 输出头部对象
     */
    public static List getHead(HeadDto dto) throws Exception{
        A_head obj = null;
        obj = getHeadObject(dto);
        // A new fetcher is built on each call, so calls share no state.
        return obj.getHead(dto);
    }
    
    public static A_head getHeadObject(HeadDto dto){
        A_head obj = null;
        // The constants are compared first, so a null type reaches the default branch without
        // throwing.
        if(ConstantExport.HEAD_FROM_DTO.equalsIgnoreCase(dto.getHead_type())){
            obj = new HeadFromDto();
        }else if(ConstantExport.HEAD_FROM_COLUMN_MAP.equalsIgnoreCase(dto.getHead_type())){
            obj = new HeadFromColumnMap();
        }else{
            // Unrecognised types pass the list through as it is, without checking its element
            // types.
            obj = new HeadFromDto();  //默认获取方式为dto
        }
        return obj;
    }
}
