/*
 * Collects scatter points by series. datasetMap holds one attribute map per series with a fixed
 * anchorRadius of "4", and setMap maps each series name to a list of x/y point maps in call order.
 */
package com.privevel.common.fusioncharts;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class XYPlotChartDataset extends ChartDataset {
	
	public XYPlotChartDataset(ChartPainter aPainter){
		super(aPainter);
	}
	
	/**
	 * aSeries参数是指分类的名称，在此，数据值为该图表的点名称
	 * yValue参数为纵坐标的值,xValue参数为横坐标的值
	 * @param aSeries
	 * @param yValue
	 * @param xValue
	 */
	public void addValue(String aSeries, String yValue, String xValue) throws Exception{		
        List scatterList = null;
        
		if (aSeries==null){
			aSeries = "";
		}
		
		if (!datasetMap.containsKey(aSeries)){
	    	LinkedHashMap dataset_attribute = new LinkedHashMap();
	    	dataset_attribute.put("seriesName", aSeries);
	    	dataset_attribute.put("anchorRadius", "4");
	    	datasetMap.put(aSeries, dataset_attribute);
		}	
				
		// Unlike the other datasets, setMap values here are lists. Duplicate points are all kept;
		// for example, the test adds five 北京 points to one list.
		scatterList = (List)setMap.get(aSeries);
		
		if (scatterList==null){
			scatterList = new ArrayList();
		}
		
    	LinkedHashMap set_attribute = new LinkedHashMap();

    	set_attribute.put("y", yValue);
    	set_attribute.put("x", xValue);
    	scatterList.add(set_attribute);

    	// The put matters only for a series' first point, when a new list was just created; later
    	// calls add to the list already stored.
    	setMap.put(aSeries, scatterList);
	}
}
