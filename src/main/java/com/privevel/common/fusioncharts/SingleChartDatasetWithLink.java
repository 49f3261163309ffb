/*
 * Single-series dataset whose category entries each hold a value and a click link. The category
 * attribute is named "label" or "name" by the pay flag.
 */
package com.privevel.common.fusioncharts;

import java.util.LinkedHashMap;

/**
 * 单图表的链接事件，将aLink参数加到相应的访问数据上
 */
public class SingleChartDatasetWithLink extends ChartDataset {
	public SingleChartDatasetWithLink(ChartPainter aPainter){
		super(aPainter);
	}

	/**
	 * 
	 * @param aCategory 分类
	 * @param value 数据值
	 * @param aLink 点击数据时所对应的跳转链接
	 * @throws Exception
	 */
	public void addValue(String aCategory,String value,String aLink) throws Exception{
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
    	set_attribute.put("link", aLink);
    	// Entries are keyed by category alone, so a repeated category replaces both the value and
    	// the link from the earlier call while keeping its original position.
    	setMap.put(aCategory, set_attribute);
	}
}
