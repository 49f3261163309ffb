/*
 * Turns a list of column-description Maps into header labels, one per map and in the same order.
 * Each label is the map's comment value, or the column name when the comment is empty. Any element
 * that is not a Map aborts the whole conversion with an exception.
 */
package com.privevel.common.data.export.help.getdata.head;

import com.privevel.common.data.export.ConstantExport;
import com.privevel.common.util.StringUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * Title: HeadFromColumnMap.java
 * Description: 
 * 从列信息中获取头
 * 
 * Map中，获取COLUMN_COMMENT，如果COLUMN_COMMENT不存在，则获取COLUMN_NAME
 */
public class HeadFromColumnMap extends A_head{

    /**
     * 方法描述: 获取头部对象
     */
    @Override
    protected void getHeadList() throws Exception {
        // A null or empty input leaves headList null, so the caller gets null rather than an empty
        // list.
        if(dto.getHeadList()==null || dto.getHeadList().size()<1){
            return ;
        }
        headList = new ArrayList();
        for(int i=0;i<dto.getHeadList().size();i++){
            Object obj = dto.getHeadList().get(i);
            // One element that is not a Map stops the whole header with a checked Exception.
            if(!(obj instanceof Map)){
                throw new Exception("存储列信息对象不是map对象，无法进行处理,请确定头部获取方式！");
            }
            Map colMap = (Map)obj;
            String comment = (String)colMap.get(ConstantExport.COLUMN_COMMENT);
            String colname = (String)colMap.get(ConstantExport.COLUMN_NAME);
            // A map with only a column name of USER_ID yields USER_ID, and a map with neither key
            // adds null.
            if(StringUtils.isEmpty(comment)){
                comment = colname;
            }
            // Labels keep the input order, so column i of the sheet gets the label from map i.
            headList.add(comment);
        }
    }

}
