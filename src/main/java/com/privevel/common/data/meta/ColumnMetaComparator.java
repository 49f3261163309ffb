/*
 * Orders ColumnMeta objects by ascending index, for use with sorting.
 */
package com.privevel.common.data.meta;

import java.util.Comparator;

/**
 * <p>类名称：ColumnMetaComparator</p>
 * <p>类描述：按ColumnMeta的index值排序的比较类</p>
 */
public class ColumnMetaComparator implements Comparator<ColumnMeta>
{

    public ColumnMetaComparator()
    {
    }

 
    /**
     * Equal indexes compare as 0, so a stable sort keeps such columns in their input order; e.g.
     * indexes 3 and 1 give 1 and then 3.
     */
    public int compare(ColumnMeta o1, ColumnMeta o2)
    {
        if(o1 == o2)
            return 0;
        if(o1.getIndex() == o2.getIndex())
            return 0;
        if(o1.getIndex() > o2.getIndex())
            return 1;
        else
            return -1;
    }

}
