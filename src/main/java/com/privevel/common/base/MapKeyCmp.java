/*
 * Orders Map.Entry objects by their String values, so sorting a list of entries with it arranges
 * them by value.
 */
package com.privevel.common.base;

import java.util.Comparator;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * <p>
 * 
 * <pre>
 * 概要说明
 * ===============
 * 
 * Map排序基准的比较类(根据Value)
 * 
 * ===============
 * </pre>
 * 
 * </p>
 */
public class MapKeyCmp implements Comparator{

    @SuppressWarnings("unchecked")
    public int compare(Object o1, Object o2) {
        //字符串前后去空格及空指针控制
        String val0= StringUtils.trimToEmpty((String)((Map.Entry) o1).getValue());
        // Values are trimmed and null becomes "", so " b" sorts after "a"; a non-String value
        // throws ClassCastException.
        String val1= StringUtils.trimToEmpty((String)((Map.Entry) o2).getValue());
        // Case-sensitive, so "B" sorts before "a".
        return val0.compareTo(val1);
    }

}
