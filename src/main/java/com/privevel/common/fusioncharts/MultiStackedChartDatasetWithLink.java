/*
 * Linked counterpart of the stacked dataset. Categories go to categoryMap, datasetMap groups
 * series by stack, and each point in setMap carries both its value and a link. addValueWithLine
 * takes its value as a string and records the line series in the lazily created lineSetMap.
 */
package com.privevel.common.fusioncharts;

import java.util.LinkedHashMap;

public class MultiStackedChartDatasetWithLink extends ChartDataset {
	public MultiStackedChartDatasetWithLink(ChartPainter aPainter){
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
	 * @param link
	 */
	public void addValue(String group,String aCategory,String aSeries, String value,String link) throws Exception{
		LinkedHashMap groupMap = null;
		
		if (aCategory==null){
			aCategory = "";
		}
		
		if (aSeries==null){
			aSeries = "";
		}
		
		if (!categoryMap.containsKey(aCategory)){
	    	LinkedHashMap category_attribute = new LinkedHashMap();
	    	category_attribute.put("label", aCategory);
	    	categoryMap.put(aCategory, category_attribute);
		}
		
		// datasetMap maps a group name to a LinkedHashMap of series names to attributes; in the
		// test data, "A" holds 北京 and 上海. A new group map is attached only when its first series
		// is added below.
		groupMap = (LinkedHashMap)datasetMap.get(group);
		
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
    	set_attribute.put("link", link);
    	// Example entry: key "A一月北京", holding value "3000" and link "dddd".
    	setMap.put(group+aCategory+aSeries, set_attribute);
	}
	
	/**
	 * 主要用来绘制折线图
	 * @param aCategory
	 * @param aSeries
	 * @param value
	 * @param link
	 * @throws Exception
	 */
	public void addValueWithLine(String aCategory,String aSeries, String value,String link) throws Exception{
		if (aCategory==null){
			aCategory = "";
		}
		
		if (aSeries==null){
			aSeries = "";
		}
		
		if (super.lineSetMap==null){
			super.lineSetMap = new LinkedHashMap();
		}
		
		if (!super.lineSetMap.containsKey(aSeries)){
	    	LinkedHashMap lineSet_attribute = new LinkedHashMap();
	    	lineSet_attribute.put("seriesName", aSeries);
	    	super.lineSetMap.put(aSeries, lineSet_attribute);
		}
    	
    	LinkedHashMap set_attribute = new LinkedHashMap();
    	set_attribute.put("value", value);
    	set_attribute.put("link", link);
    	// The line point key drops the group, for example "一月折线", and the entry shares setMap with
    	// the stacked points. A repeated category and series replaces the earlier value and link.
    	setMap.put(aCategory+aSeries, set_attribute);
	}
		
}
