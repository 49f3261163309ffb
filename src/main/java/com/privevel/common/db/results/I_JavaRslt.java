/*
 * Declares queries over one named bean with map conditions, offering paging, sorting by one or
 * several columns, grouping through a GroupCondBean and sampling through an ExampleBean.
 */
package com.privevel.common.db.results;

import com.privevel.common.db.common.ExampleBean;
import com.privevel.common.db.common.GroupCondBean;

import java.util.ArrayList;
import java.util.HashMap;

public interface I_JavaRslt {
	public String getBeanName();
	
    /**
     * Pages results by pageNo and pageSize after applying qryConds.
     */
    public ArrayList queryList(HashMap qryConds, int pageNo, int pageSize) ;
    
    public ArrayList queryList(HashMap qryConds, String sortColumn, String sortOrder);
    
    public ArrayList querySortList(HashMap qryConds, String[] sortCols, int pageNo, int pageSize);

    public ArrayList querySortList(HashMap qryConds, String[] sortCol, String sortColumn, String sortOrder);
    public ArrayList querySortList(HashMap qryConds, GroupCondBean groupCond);

    public ArrayList querySampList(HashMap qryConds, String[] sortCols,
            ExampleBean exampleBean);
    
}
