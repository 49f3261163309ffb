/*
 * Multi-series dataset in which every point also carries a link. Categories, series attributes and
 * points go into the inherited maps, and the four-argument addValue defaults to a column on axis
 * "P".
 */
package com.privevel.common.fusioncharts;

import java.util.LinkedHashMap;

public class MultiChartDatasetWithLink extends ChartDataset {
	public MultiChartDatasetWithLink(ChartPainter aPainter){
		super(aPainter);
	}
	
	/**
	 * value参数表示数据值
	 * link参数表示点击数据时所链接的页面
	 * @param aCategory
	 * @param aSeries
	 * @param value
	 * @param link
	 * @throws Exception
	 */
	public void addValue(String aCategory,String aSeries, String value,String link) throws Exception{
		addValue(aCategory,aSeries, value, "Column", "P",link);
	}
	
	public void addValue(String aCategory,String aSeries, String value,String renderAs,String parentYAxis,String link) throws Exception{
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
		// Unlike the axis-aware multi-series dataset, series here are keyed by name alone. The
		// first call for a series therefore fixes its renderAs and parentYAxis, and later calls
		// with other values only add points.
		if (!datasetMap.containsKey(aSeries)){
	    	LinkedHashMap dataset_attribute = new LinkedHashMap();
	    	dataset_attribute.put("seriesName", aSeries);
	    	if (super.getPayFlag().equals("1")){
	    		dataset_attribute.put("renderAs", renderAs);//"Line"
	    	}
	    	dataset_attribute.put("parentYAxis", parentYAxis);
	    	datasetMap.put(aSeries, dataset_attribute);
		}
    	
    	LinkedHashMap set_attribute = new LinkedHashMap();
    	set_attribute.put("value", value);
    	set_attribute.put("link", link);
    	// The key is category plus series, for example "一月北京". The link is stored exactly as
    	// given, and a repeated pair replaces the earlier point's value and link.
    	setMap.put(aCategory+aSeries, set_attribute);
	}

}
