/*
 * Builds chart datasets from a list of arbitrary objects by reflection. Each method loads the
 * named class and looks up public no-argument getters by name. It then calls those getters on
 * every list element and feeds the returned strings into a new single-series, multi-series or
 * scatter dataset bound to the given painter. All lookups happen before the loop, so a bad class
 * or method name throws before any element is read.
 */
package com.privevel.common.fusioncharts;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 获取图表数据的时候，初始一个图表数据采取子参数为包名+类名+显示名称(方法)+图表值(方法)
 * 例如:addSingleValue(<aList>,"com.privevel.common.helpers.Xxx","getYear","getMonth",<aPainter>)
 * 此时addSingleValue方法会通过反射机制调用aClass的getYear()与getMonth()两个方法
 * 分别用来获取图表的分类名称与图表值
 */
public class DefaultChartDataset {

	/**
	 * An empty list yields an empty dataset. Each getter result is cast to String, so a getter
	 * returning another type throws ClassCastException. Elements must also be instances of aClass,
	 * or invoke rejects them.
	 */
	public ChartDataset addSingleValue(List aList,String aClass,String categoryMethod,String valueMethod,ChartPainter aPainter) throws Exception{
		SingleChartDataset aSingleChartDataset = new SingleChartDataset(aPainter);
    	Class cls = Class.forName(aClass); 
    	Method getCategory = cls.getMethod(categoryMethod, null); //通过反射获取分类名称
    	Method getValue = cls.getMethod(valueMethod, null);//通过反射获取图表值
    	 
    	Object o = null;
    	for (int i=0; i<aList.size(); i++){ 
    		o = aList.get(i); 
    		aSingleChartDataset.addValue((String)getCategory.invoke(o, null), (String)getValue.invoke(o, null));
    	}
    	
    	return aSingleChartDataset;
	}
	
	/**
	 * The getters map to MultiChartDataset.addValue(category, series, value), so every point lands
	 * on the default column type and primary axis.
	 */
	public ChartDataset addMultiValue(List aList,String aClass,String categoryMethod,String valueMethod,String dataSetMethod,ChartPainter aPainter) throws Exception{
		MultiChartDataset aMultiChartDataset = new MultiChartDataset(aPainter);
    	Class cls = Class.forName(aClass); 
    	Method getCategory = cls.getMethod(categoryMethod, null); //通过反射获取分类名称
    	Method getValue = cls.getMethod(valueMethod, null);//通过反射获取数据系列名称
    	Method getDataSet = cls.getMethod(dataSetMethod, null);//通过反射获取图表值
    	 
    	Object o = null;
    	for (int i=0; i<aList.size(); i++){ 
    		o = aList.get(i); 
    		aMultiChartDataset.addValue((String)getCategory.invoke(o, null), (String)getValue.invoke(o, null), (String)getDataSet.invoke(o, null));
    	}
    	
    	return aMultiChartDataset;
	}
	
	/**
	 * The value getter supplies y and the dataSet getter supplies x, matching
	 * XYPlotChartDataset.addValue(series, y, x). Elements that share a series name collect into
	 * one point list.
	 */
	public ChartDataset addScatterValue(List aList,String aClass,String categoryMethod,String valueMethod,String dataSetMethod,ChartPainter aPainter) throws Exception{
		XYPlotChartDataset aXYPlotChartDataset = new XYPlotChartDataset(aPainter);
    	Class cls = Class.forName(aClass); 
    	Method getCategory = cls.getMethod(categoryMethod, null); //通过反射获取数据系列名称
    	Method getValue = cls.getMethod(valueMethod, null);//通过反射获取纵坐标的值
    	Method getDataSet = cls.getMethod(dataSetMethod, null);//通过反射获取横坐标的值
    	 
    	Object o = null;
    	for (int i=0; i<aList.size(); i++){ 
    		o = aList.get(i); 
    		aXYPlotChartDataset.addValue((String)getCategory.invoke(o, null), (String)getValue.invoke(o, null), (String)getDataSet.invoke(o, null));
    	}
    	
    	return aXYPlotChartDataset;
	}
}
