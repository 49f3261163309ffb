/*
 * Collects multi-series chart data into the inherited category, dataset and set maps. The
 * three-argument addValue defaults to a column on axis "P", while the full form lets a series
 * render as another type on another axis.
 */
package com.privevel.common.fusioncharts;

import java.util.LinkedHashMap;

public class MultiChartDataset extends ChartDataset {
	public MultiChartDataset(ChartPainter aPainter){
		super(aPainter);
	}
	
	/**
	 * aSeries是数据系列的名称
	 * aCategory是用于显示第一横坐标类名
	 * @param aCategory
	 * @param aSeries
	 * @param value
	 */
	public void addValue(String aCategory,String aSeries, String value) throws Exception{
		addValue(aCategory,aSeries, value, "Column", "P");
	}
	
	public void addValue(String aCategory,String aSeries, String value,String renderAs,String parentYAxis) throws Exception{
		if (aCategory==null){
			aCategory = "";
		}
		
		if (aSeries==null){
			aSeries = "";
		}
		
		if (!categoryMap.containsKey(aCategory)){
	    	LinkedHashMap category_attribute = new LinkedHashMap();
	    	if (super.getPayFlag().equals("1")){
	    		category_attribute.put("label", aCategory);
	    	}else{
	    		category_attribute.put("name", aCategory);
	    	}
	    	
	    	categoryMap.put(aCategory, category_attribute);
		}
		// Series are keyed by name plus axis, so 天津 with "S" is stored as "天津S", apart from any 天津
		// on "P". Only the first call for a key fixes its renderAs, which is recorded just when
		// the pay flag is "1".
		if (!datasetMap.containsKey(aSeries+parentYAxis)){
	    	LinkedHashMap dataset_attribute = new LinkedHashMap();
	    	dataset_attribute.put("seriesName", aSeries);
	    	if (super.getPayFlag().equals("1")){
	    		dataset_attribute.put("renderAs", renderAs);//"Line"
	    	}
	    	dataset_attribute.put("parentYAxis", parentYAxis);
	    	datasetMap.put(aSeries+parentYAxis, dataset_attribute);
		}
    	
    	LinkedHashMap set_attribute = new LinkedHashMap();
    	set_attribute.put("value", value);
    	// Example key "一月天津S". A repeat for the same category, series and axis replaces the value,
    	// and the LinkedHashMap keeps the entry in its first position.
    	setMap.put(aCategory+aSeries+parentYAxis, set_attribute);
	}
}
