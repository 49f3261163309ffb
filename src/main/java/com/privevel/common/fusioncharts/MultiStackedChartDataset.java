/*
 * Holds stacked multi-series data grouped by stack. Categories go to categoryMap, datasetMap maps
 * each group to its own map of series attributes, and every value lands in setMap under a
 * concatenated key. addValueWithLine adds a separately listed line series whose points share the
 * same setMap.
 */
package com.privevel.common.fusioncharts;

import java.util.LinkedHashMap;

public class MultiStackedChartDataset extends ChartDataset {
	public MultiStackedChartDataset(ChartPainter aPainter){
		super(aPainter);
	}
	
	/**
	 * 特别注意的问题是group这个字符串不允许出现在aCategory或aSeries中,否则会出现显示不正常的情况
	 * aSeries是数据系列的名称
	 * aCategory是用于显示第一横坐标类名
	 * @param group
	 * @param aCategory
	 * @param aSeries
	 * @param value
	 */
	public void addValue(String group,String aCategory,String aSeries, String value) throws Exception{
		LinkedHashMap groupMap = null;
		
		if (aCategory==null){
			aCategory = "";
		}
		
		if (aSeries==null){
			aSeries = "";
		}
		
		// Category attributes always use "label" here, with no pay-flag check as in the
		// non-stacked datasets.
		if (!categoryMap.containsKey(aCategory)){
	    	LinkedHashMap category_attribute = new LinkedHashMap();
	    	category_attribute.put("label", aCategory);
	    	categoryMap.put(aCategory, category_attribute);
		}
		
		groupMap = (LinkedHashMap)datasetMap.get(group);
		
		// A fresh group map is attached to datasetMap only inside the branch below. That branch
		// always runs for a fresh map, because the map is still empty.
		if (groupMap==null){
			groupMap = new LinkedHashMap();
		}
		
		if (!groupMap.containsKey(aSeries)){
	    	LinkedHashMap dataset_attribute = new LinkedHashMap();
	    	dataset_attribute.put("seriesName", aSeries);
	    	groupMap.put(aSeries, dataset_attribute);
	    	datasetMap.put(group, groupMap);
		}
    	
    	LinkedHashMap set_attribute = new LinkedHashMap();
    	set_attribute.put("value", value);
    	// Example key "A一月北京". The same group, category and series repeated replaces the earlier
    	// value.
    	setMap.put(group+aCategory+aSeries, set_attribute);
	}
	
	/**
	 * 主要用来绘制折线图
	 * @param aCategory
	 * @param aSeries
	 * @param value
	 * @throws Exception
	 */
	public void addValueWithLine(String aCategory,String aSeries, double value) throws Exception{
		if (aCategory==null){
			aCategory = "";
		}
		
		if (aSeries==null){
			aSeries = "";
		}
		
		// The base-class lineSetMap is created lazily on the first line value, so it stays null
		// when no line is added.
		if (super.lineSetMap==null){
			super.lineSetMap = new LinkedHashMap();
		}
		
		if (!super.lineSetMap.containsKey(aSeries)){
	    	LinkedHashMap lineSet_attribute = new LinkedHashMap();
	    	lineSet_attribute.put("seriesName", aSeries);
	    	super.lineSetMap.put(aSeries, lineSet_attribute);
		}
    	
    	LinkedHashMap set_attribute = new LinkedHashMap();
    	// String.valueOf on a double keeps a decimal part, so 1500 is stored as "1500.0". The key
    	// omits the group, for example "一月折线".
    	set_attribute.put("value", String.valueOf(value));
    	setMap.put(aCategory+aSeries, set_attribute);
	}
		
}
