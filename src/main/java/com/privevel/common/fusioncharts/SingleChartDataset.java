/*
 * Stores one value per category for a single-series chart. The category attribute is named "label"
 * when the pay flag is "1" and "name" otherwise.
 */
package com.privevel.common.fusioncharts;

import java.util.LinkedHashMap;

public class SingleChartDataset extends ChartDataset {
	public SingleChartDataset(ChartPainter aPainter){
		super(aPainter);
	}
	 
	public void addValue(String aCategory,String value) throws Exception{
		if (aCategory==null){
			aCategory = "";
		}
		
    	LinkedHashMap set_attribute = new LinkedHashMap();
    	if (super.getPayFlag().equals("1")){
    		set_attribute.put("label", aCategory);
    	}else{
    		set_attribute.put("name", aCategory);
    	}
    	
    	set_attribute.put("value", value);
    	// A repeated category replaces the earlier value but keeps its original position in the
    	// LinkedHashMap.
    	setMap.put(aCategory, set_attribute);
	}
}
