/*
 * Wraps chart generation by pairing a template path with chart XML in one Charts object.
 * getChartsByChartType is the general entry: it checks a chart type name against the ChartCommon
 * groups and then builds the result. Each createXxx method does the same work for one fixed type
 * name and leaves width and height unset. In every path the dataset's pay flag picks the template
 * prefix, and ChartXml.getChartXml turns the same type name and dataset into the XML string. No
 * state is kept between calls apart from the two static prefix strings.
 */
package com.privevel.common.fusioncharts;

import com.privevel.common.util.StringUtils;

/**
 * 
 * fusioncharts集成封装类
 */
public class ChartFactory{
	
	//fusioncharts模板路径前缀
	private static String templateEvaluation ="evaluation/";
	/**
	 * Prefix used when the pay flag is anything other than "1"; like the evaluation prefix above,
	 * it is a non-final static shared by every call, so changing it changes the template path for
	 * all charts.
	 */
	private static String templateFree ="free/";
	
	/**
	 * Validates the type name before any work, so an unknown type fails fast with an exception
	 * instead of reaching ChartXml. Width and height are copied onto the result as given, with no
	 * parsing or range check.
	 */
	public static Charts getChartsByChartType(ChartDataset chartDataset,String chartType,String width,String heigth) throws Exception{
		
		// A null or empty type name is rejected here, before the group lookups below could run on
		// it.
		if(StringUtils.isEmpty(chartType))
			throw new Exception("图表类型不能为空，请检查！");
		
		// The type is accepted if any of the five ChartCommon groups reports a position other than
		// -1 for it; only the -1 test matters, not the position found.
		if(ChartCommon.SINGLE_CHART.indexOf(chartType)!=-1
			|| ChartCommon.MULTI_CHART.indexOf(chartType)!=-1
			|| ChartCommon.MULTI_STACKED_CHART.indexOf(chartType)!=-1
			|| ChartCommon.XYPLOT_CHART.indexOf(chartType)!=-1
			|| ChartCommon.COMBINATION_CHART.indexOf(chartType)!=-1){
		
			//获取Charts对象
			Charts charts = new Charts();
			// The size strings are set only on this path; the fixed-type create methods below
			// never set them.
			charts.setWidth(width);
			charts.setHeigth(heigth);
			//根据购买情况调用不同模板
			if(chartDataset.getPayFlag().equals("1")){
				// Only the exact string "1" selects the evaluation prefix; for example, a flag of
				// "1" with type "Pie2D" gives "evaluation/Pie2D". A null flag throws
				// NullPointerException from equals.
				charts.setChartTemplate(templateEvaluation + chartType);
			}else{
				// Any other flag value, including the empty string or "0", gives a path such as
				// "free/Pie2D".
				charts.setChartTemplate(templateFree + chartType);
			}
			// The unchanged type name is passed on, so the XML builder and the template path
			// always refer to the same type.
			String chartResultXML = ChartXml.getChartXml(chartType, chartDataset);
			charts.setChartData(chartResultXML);
			return charts;
		}else{
			// Reached when no group matches; the message echoes the rejected name, for example
			// "Foo".
			throw new Exception("没有该类型图表！（"+chartType+"）");
		}
		
	}
	
	/**
	 * 3D柱状图-垂直
	 * @param chartDataset
	 * @return Charts
	 */
	public static Charts createColumn3D(ChartDataset chartDataset) throws Exception{

		// Same steps as the general method but for the fixed name "Column3D", with no group check
		// and no width or height.
		Charts charts = new Charts();
		//根据购买情况调用不同模板
		if(chartDataset.getPayFlag().equals("1")){
			// With flag "1" the path becomes "evaluation/Column3D".
			charts.setChartTemplate(templateEvaluation + "Column3D");
		}else{
			charts.setChartTemplate(templateFree + "Column3D");
		}
		// The hard-coded name here must match the one in the template path above, or the XML and
		// template would describe different chart types.
		String chartResultXML = ChartXml.getChartXml("Column3D", chartDataset);
		charts.setChartData(chartResultXML);
		return charts;
	}
	
	/**
	 * 2D柱状图-垂直
	 * @param chartDataset
	 * @return Charts
	 */
	public static Charts createColumn2D(ChartDataset chartDataset) throws Exception{

		// Fixed to "Column2D"; a null dataset fails on getPayFlag before any object is used.
		Charts charts = new Charts();
		//根据购买情况调用不同模板
		if(chartDataset.getPayFlag().equals("1")){
			charts.setChartTemplate(templateEvaluation + "Column2D");
		}else{
			charts.setChartTemplate(templateFree + "Column2D");
		}
		// The returned XML is stored as is; any exception from the builder propagates through the
		// throws clause.
		String chartResultXML = ChartXml.getChartXml("Column2D", chartDataset);
		charts.setChartData(chartResultXML);
		return charts;
	}
	
	/**
	 * 折线图
	 * @param chartDataset
	 * @return Charts
	 */
	public static Charts createLine(ChartDataset chartDataset) throws Exception{

		// Fixed to "Line"; the template becomes "evaluation/Line" or "free/Line".
		Charts charts = new Charts();
		//根据购买情况调用不同模板
		if(chartDataset.getPayFlag().equals("1")){
			charts.setChartTemplate(templateEvaluation + "Line");
		}else{
			charts.setChartTemplate(templateFree + "Line");
		}
		String chartResultXML = ChartXml.getChartXml("Line", chartDataset);
		charts.setChartData(chartResultXML);
		return charts;
	}
	
	/**
	 * 面积图
	 * @param chartDataset
	 * @return Charts
	 */
	public static Charts createArea2D(ChartDataset chartDataset) throws Exception{

		// Fixed to "Area2D"; the result carries only template and data, so callers set size
		// themselves.
		Charts charts = new Charts();
		//根据购买情况调用不同模板
		if(chartDataset.getPayFlag().equals("1")){
			charts.setChartTemplate(templateEvaluation + "Area2D");
		}else{
			charts.setChartTemplate(templateFree + "Area2D");
		}
		String chartResultXML = ChartXml.getChartXml("Area2D", chartDataset);
		charts.setChartData(chartResultXML);
		return charts;
	}
	
	/**
	 * 条图
	 */
	public static Charts createBar2D(ChartDataset chartDataset) throws Exception{

		// Fixed to "Bar2D", following the same flag test as every other create method.
		Charts charts = new Charts();
		//根据购买情况调用不同模板
		if(chartDataset.getPayFlag().equals("1")){
			charts.setChartTemplate(templateEvaluation + "Bar2D");
		}else{
			charts.setChartTemplate(templateFree + "Bar2D");
		}
		String chartResultXML = ChartXml.getChartXml("Bar2D", chartDataset);
		charts.setChartData(chartResultXML);
		return charts;
	}

	/**
	 * 2D饼状图
	 * @param chartDataset
	 * @return Charts
	 */
	public static Charts createPie2D(ChartDataset chartDataset) throws Exception{

		// Fixed to "Pie2D"; with flag "0" the template is "free/Pie2D".
		Charts charts = new Charts();
		//根据购买情况调用不同模板
		if(chartDataset.getPayFlag().equals("1")){
			charts.setChartTemplate(templateEvaluation + "Pie2D");
		}else{
			charts.setChartTemplate(templateFree + "Pie2D");
		}
		String chartResultXML = ChartXml.getChartXml("Pie2D", chartDataset);
		charts.setChartData(chartResultXML);
		return charts;
	}

	/**
	 * 3D饼状图
	 * @param chartDataset
	 * @return Charts
	 */
	public static Charts createPie3D(ChartDataset chartDataset) throws Exception{

		// Fixed to "Pie3D"; the type string appears twice and both uses must stay the same.
		Charts charts = new Charts();
		//根据购买情况调用不同模板
		if(chartDataset.getPayFlag().equals("1")){
			charts.setChartTemplate(templateEvaluation + "Pie3D");
		}else{
			charts.setChartTemplate(templateFree + "Pie3D");
		}
		String chartResultXML = ChartXml.getChartXml("Pie3D", chartDataset);
		charts.setChartData(chartResultXML);
		return charts;
	}

	/**
	 * 2D环形图
	 * @param chartDataset
	 * @return Charts
	 */
	public static Charts createDoughnut2D(ChartDataset chartDataset) throws Exception{

		// Fixed to "Doughnut2D".
		Charts charts = new Charts();
		//根据购买情况调用不同模板
		if(chartDataset.getPayFlag().equals("1")){
			charts.setChartTemplate(templateEvaluation + "Doughnut2D");
		}else{
			charts.setChartTemplate(templateFree + "Doughnut2D");
		}
		String chartResultXML = ChartXml.getChartXml("Doughnut2D", chartDataset);
		charts.setChartData(chartResultXML);
		return charts;
	}

	/**
	 * 3D环形图
	 * @param chartDataset
	 * @return Charts
	 */
	public static Charts createDoughnut3D(ChartDataset chartDataset) throws Exception{

		// Fixed to "Doughnut3D".
		Charts charts = new Charts();
		//根据购买情况调用不同模板
		if(chartDataset.getPayFlag().equals("1")){
			charts.setChartTemplate(templateEvaluation + "Doughnut3D");
		}else{
			charts.setChartTemplate(templateFree + "Doughnut3D");
		}
		String chartResultXML = ChartXml.getChartXml("Doughnut3D", chartDataset);
		charts.setChartData(chartResultXML);
		return charts;
	}

	/**
	 * 多系列2D柱状图
	 * @param chartDataset
	 * @return Charts
	 */
	public static Charts createMSColumn2D(ChartDataset chartDataset) throws Exception{

		// Fixed to "MSColumn2D"; the dataset is passed unchanged to the XML builder.
		Charts charts = new Charts();
		//根据购买情况调用不同模板
		if(chartDataset.getPayFlag().equals("1")){
			charts.setChartTemplate(templateEvaluation + "MSColumn2D");
		}else{
			charts.setChartTemplate(templateFree + "MSColumn2D");
		}
		String chartResultXML = ChartXml.getChartXml("MSColumn2D", chartDataset);
		charts.setChartData(chartResultXML);
		return charts;
	}

	/**
	 * 多系列3D柱状图
	 * @param chartDataset
	 * @return Charts
	 */
	public static Charts createMSColumn3D(ChartDataset chartDataset) throws Exception{

		// Fixed to "MSColumn3D".
		Charts charts = new Charts();
		//根据购买情况调用不同模板
		if(chartDataset.getPayFlag().equals("1")){
			charts.setChartTemplate(templateEvaluation + "MSColumn3D");
		}else{
			charts.setChartTemplate(templateFree + "MSColumn3D");
		}
		String chartResultXML = ChartXml.getChartXml("MSColumn3D", chartDataset);
		charts.setChartData(chartResultXML);
		return charts;
	}

	/**
	 * 多系列折线图
	 * @param chartDataset
	 * @return Charts
	 */
	public static Charts createMSLine(ChartDataset chartDataset) throws Exception{

		// Fixed to "MSLine".
		Charts charts = new Charts();
		//根据购买情况调用不同模板
		if(chartDataset.getPayFlag().equals("1")){
			charts.setChartTemplate(templateEvaluation + "MSLine");
		}else{
			charts.setChartTemplate(templateFree + "MSLine");
		}
		String chartResultXML = ChartXml.getChartXml("MSLine", chartDataset);
		charts.setChartData(chartResultXML);
		return charts;
	}

	/**
	 * 多系列2D条图
	 * @param chartDataset
	 * @return Charts
	 */
	public static Charts createMSBar2D(ChartDataset chartDataset) throws Exception{

		// Fixed to "MSBar2D".
		Charts charts = new Charts();
		//根据购买情况调用不同模板
		if(chartDataset.getPayFlag().equals("1")){
			charts.setChartTemplate(templateEvaluation + "MSBar2D");
		}else{
			charts.setChartTemplate(templateFree + "MSBar2D");
		}
		String chartResultXML = ChartXml.getChartXml("MSBar2D", chartDataset);
		charts.setChartData(chartResultXML);
		return charts;
	}

	/**
	 * 多系列3D条图
	 * @param chartDataset
	 * @return Charts
	 */
	public static Charts createMSBar3D(ChartDataset chartDataset) throws Exception{

		// Fixed to "MSBar3D".
		Charts charts = new Charts();
		//根据购买情况调用不同模板
		if(chartDataset.getPayFlag().equals("1")){
			charts.setChartTemplate(templateEvaluation + "MSBar3D");
		}else{
			charts.setChartTemplate(templateFree + "MSBar3D");
		}
		String chartResultXML = ChartXml.getChartXml("MSBar3D", chartDataset);
		charts.setChartData(chartResultXML);
		return charts;
	}

	/**
	 * 多系列面积图
	 * @param chartDataset
	 * @return Charts
	 */
	public static Charts createMSArea(ChartDataset chartDataset) throws Exception{

		// Fixed to "MSArea".
		Charts charts = new Charts();
		//根据购买情况调用不同模板
		if(chartDataset.getPayFlag().equals("1")){
			charts.setChartTemplate(templateEvaluation + "MSArea");
		}else{
			charts.setChartTemplate(templateFree + "MSArea");
		}
		String chartResultXML = ChartXml.getChartXml("MSArea", chartDataset);
		charts.setChartData(chartResultXML);
		return charts;
	}

	/**
	 * 3D堆积柱形图
	 * @param chartDataset
	 * @return Charts
	 */
	public static Charts createStackedColumn3D(ChartDataset chartDataset) throws Exception{

		// Fixed to "StackedColumn3D".
		Charts charts = new Charts();
		//根据购买情况调用不同模板
		if(chartDataset.getPayFlag().equals("1")){
			charts.setChartTemplate(templateEvaluation + "StackedColumn3D");
		}else{
			charts.setChartTemplate(templateFree + "StackedColumn3D");
		}
		String chartResultXML = ChartXml.getChartXml("StackedColumn3D", chartDataset);
		charts.setChartData(chartResultXML);
		return charts;
	}

	/**
	 * 2D堆积柱形图
	 * @param chartDataset
	 * @return Charts
	 */
	public static Charts createStackedColumn2D(ChartDataset chartDataset) throws Exception{

		// Fixed to "StackedColumn2D".
		Charts charts = new Charts();
		//根据购买情况调用不同模板
		if(chartDataset.getPayFlag().equals("1")){
			charts.setChartTemplate(templateEvaluation + "StackedColumn2D");
		}else{
			charts.setChartTemplate(templateFree + "StackedColumn2D");
		}
		String chartResultXML = ChartXml.getChartXml("StackedColumn2D", chartDataset);
		charts.setChartData(chartResultXML);
		return charts;
	}

	/**
	 * 2D堆积条形图
	 * @param chartDataset
	 * @return Charts
	 */
	public static Charts createStackedBar2D(ChartDataset chartDataset) throws Exception{

		// Fixed to "StackedBar2D".
		Charts charts = new Charts();
		//根据购买情况调用不同模板
		if(chartDataset.getPayFlag().equals("1")){
			charts.setChartTemplate(templateEvaluation + "StackedBar2D");
		}else{
			charts.setChartTemplate(templateFree + "StackedBar2D");
		}
		String chartResultXML = ChartXml.getChartXml("StackedBar2D", chartDataset);
		charts.setChartData(chartResultXML);
		return charts;
	}

	/**
	 * 3D堆积条形图
	 * @param chartDataset
	 * @return Charts
	 */
	public static Charts createStackedBar3D(ChartDataset chartDataset) throws Exception{

		// Fixed to "StackedBar3D".
		Charts charts = new Charts();
		//根据购买情况调用不同模板
		if(chartDataset.getPayFlag().equals("1")){
			charts.setChartTemplate(templateEvaluation + "StackedBar3D");
		}else{
			charts.setChartTemplate(templateFree + "StackedBar3D");
		}
		String chartResultXML = ChartXml.getChartXml("StackedBar3D", chartDataset);
		charts.setChartData(chartResultXML);
		return charts;
	}

	/**
	 * 2D堆积面积图
	 * @param chartDataset
	 * @return Charts
	 */
	public static Charts createStackedArea2D(ChartDataset chartDataset) throws Exception{

		// Fixed to "StackedArea2D".
		Charts charts = new Charts();
		//根据购买情况调用不同模板
		if(chartDataset.getPayFlag().equals("1")){
			charts.setChartTemplate(templateEvaluation + "StackedArea2D");
		}else{
			charts.setChartTemplate(templateFree + "StackedArea2D");
		}
		String chartResultXML = ChartXml.getChartXml("StackedArea2D", chartDataset);
		charts.setChartData(chartResultXML);
		return charts;
	}

	/**
	 * 3D多系列联合图
	 * @param chartDataset
	 * @return Charts
	 */
	public static Charts createMSCombi3D(ChartDataset chartDataset) throws Exception{

		// Fixed to "MSCombi3D".
		Charts charts = new Charts();
		//根据购买情况调用不同模板
		if(chartDataset.getPayFlag().equals("1")){
			charts.setChartTemplate(templateEvaluation + "MSCombi3D");
		}else{
			charts.setChartTemplate(templateFree + "MSCombi3D");
		}
		String chartResultXML = ChartXml.getChartXml("MSCombi3D", chartDataset);
		charts.setChartData(chartResultXML);
		return charts;
	}

	/**
	 * 2D多系列联合图
	 * @param chartDataset
	 * @return Charts
	 */
	public static Charts createMSCombi2D(ChartDataset chartDataset) throws Exception{

		// Fixed to "MSCombi2D".
		Charts charts = new Charts();
		//根据购买情况调用不同模板
		if(chartDataset.getPayFlag().equals("1")){
			charts.setChartTemplate(templateEvaluation + "MSCombi2D");
		}else{
			charts.setChartTemplate(templateFree + "MSCombi2D");
		}
		String chartResultXML = ChartXml.getChartXml("MSCombi2D", chartDataset);
		charts.setChartData(chartResultXML);
		return charts;
	}

	/**
	 * 2D双轴多系列联合图
	 * @param chartDataset
	 * @return Charts
	 */
	public static Charts createMSCombiDY2D(ChartDataset chartDataset) throws Exception{

		// Fixed to "MSCombiDY2D"; with flag "1" the path is "evaluation/MSCombiDY2D".
		Charts charts = new Charts();
		//根据购买情况调用不同模板
		if(chartDataset.getPayFlag().equals("1")){
			charts.setChartTemplate(templateEvaluation + "MSCombiDY2D");
		}else{
			charts.setChartTemplate(templateFree + "MSCombiDY2D");
		}
		String chartResultXML = ChartXml.getChartXml("MSCombiDY2D", chartDataset);
		charts.setChartData(chartResultXML);
		return charts;
	}

	/**
	 * 3D多系列柱状折线组合图
	 * @param chartDataset
	 * @return Charts
	 */
	public static Charts createMSColumnLine3D(ChartDataset chartDataset) throws Exception{

		// Fixed to "MSColumnLine3D".
		Charts charts = new Charts();
		//根据购买情况调用不同模板
		if(chartDataset.getPayFlag().equals("1")){
			charts.setChartTemplate(templateEvaluation + "MSColumnLine3D");
		}else{
			charts.setChartTemplate(templateFree + "MSColumnLine3D");
		}
		String chartResultXML = ChartXml.getChartXml("MSColumnLine3D", chartDataset);
		charts.setChartData(chartResultXML);
		return charts;
	}

	/**
	 * 3D多系列柱状折线双轴图
	 * @param chartDataset
	 * @return Charts
	 */
	public static Charts createMSColumn3DLineDY(ChartDataset chartDataset) throws Exception{

		// Fixed to "MSColumn3DLineDY".
		Charts charts = new Charts();
		//根据购买情况调用不同模板
		if(chartDataset.getPayFlag().equals("1")){
			charts.setChartTemplate(templateEvaluation + "MSColumn3DLineDY");
		}else{
			charts.setChartTemplate(templateFree + "MSColumn3DLineDY");
		}
		String chartResultXML = ChartXml.getChartXml("MSColumn3DLineDY", chartDataset);
		charts.setChartData(chartResultXML);
		return charts;
	}
	
	/**
	 * 2D多系列堆积柱状图
	 * @param chartDataset
	 */
	public static Charts createMSStackedColumn2D(ChartDataset chartDataset) throws Exception{

		// Fixed to "MSStackedColumn2D".
		Charts charts = new Charts();
		//根据购买情况调用不同模板
		if(chartDataset.getPayFlag().equals("1")){
			charts.setChartTemplate(templateEvaluation + "MSStackedColumn2D");
		}else{
			charts.setChartTemplate(templateFree + "MSStackedColumn2D");
		}
		String chartResultXML = ChartXml.getChartXml("MSStackedColumn2D", chartDataset);
		charts.setChartData(chartResultXML);
		return charts;
	}
	
	/**
	 * 2D多系列堆积柱状折线双轴图
	 * @param chartDataset
	 */
	public static Charts createMSStackedColumn2DLineDY(ChartDataset chartDataset) throws Exception{

		// Fixed to "MSStackedColumn2DLineDY".
		Charts charts = new Charts();
		//根据购买情况调用不同模板
		if(chartDataset.getPayFlag().equals("1")){
			charts.setChartTemplate(templateEvaluation + "MSStackedColumn2DLineDY");
		}else{
			charts.setChartTemplate(templateFree + "MSStackedColumn2DLineDY");
		}
		String chartResultXML = ChartXml.getChartXml("MSStackedColumn2DLineDY", chartDataset);
		charts.setChartData(chartResultXML);
		return charts;
	}
	
	/**
	 * 3D堆积柱状折线双轴图
	 * @param chartDataset
	 * @return Charts
	 */
	public static Charts createStackedColumn3DLineDY(ChartDataset chartDataset) throws Exception{

		// Fixed to "StackedColumn3DLineDY".
		Charts charts = new Charts();
		//根据购买情况调用不同模板
		if(chartDataset.getPayFlag().equals("1")){
			charts.setChartTemplate(templateEvaluation + "StackedColumn3DLineDY");
		}else{
			charts.setChartTemplate(templateFree + "StackedColumn3DLineDY");
		}
		String chartResultXML = ChartXml.getChartXml("StackedColumn3DLineDY", chartDataset);
		charts.setChartData(chartResultXML);
		return charts;
	}
	
	/**
	 * 散点图
	 * @param chartDataset
	 */
	public static Charts createScatter(ChartDataset chartDataset) throws Exception{

		// Fixed to "Scatter".
		Charts charts = new Charts();
		//根据购买情况调用不同模板
		if(chartDataset.getPayFlag().equals("1")){
			charts.setChartTemplate(templateEvaluation + "Scatter");
		}else{
			charts.setChartTemplate(templateFree + "Scatter");
		}
		String chartResultXML = ChartXml.getChartXml("Scatter", chartDataset);
		charts.setChartData(chartResultXML);
		return charts;
	}
	
	/**
	 * 气泡图
	 * @param chartDataset
	 */
	public static Charts createBubble(ChartDataset chartDataset) throws Exception{

		// Fixed to "Bubble".
		Charts charts = new Charts();
		//根据购买情况调用不同模板
		if(chartDataset.getPayFlag().equals("1")){
			charts.setChartTemplate(templateEvaluation + "Bubble");
		}else{
			charts.setChartTemplate(templateFree + "Bubble");
		}
		String chartResultXML = ChartXml.getChartXml("Bubble", chartDataset);
		charts.setChartData(chartResultXML);
		return charts;
	}
	
	/**
	 * 滚动图表-2D柱状图-垂直
	 * @param chartDataset
	 */
	public static Charts createScrollColumn2D(ChartDataset chartDataset) throws Exception{

		// Fixed to "ScrollColumn2D".
		Charts charts = new Charts();
		//根据购买情况调用不同模板
		if(chartDataset.getPayFlag().equals("1")){
			charts.setChartTemplate(templateEvaluation + "ScrollColumn2D");
		}else{
			charts.setChartTemplate(templateFree + "ScrollColumn2D");
		}
		String chartResultXML = ChartXml.getChartXml("ScrollColumn2D", chartDataset);
		charts.setChartData(chartResultXML);
		return charts;
	}
	
	/**
	 * 滚动图表-折线图
	 * @param chartDataset
	 */
	public static Charts createScrollLine2D(ChartDataset chartDataset) throws Exception{

		// Fixed to "ScrollLine2D".
		Charts charts = new Charts();
		//根据购买情况调用不同模板
		if(chartDataset.getPayFlag().equals("1")){
			charts.setChartTemplate(templateEvaluation + "ScrollLine2D");
		}else{
			charts.setChartTemplate(templateFree + "ScrollLine2D");
		}
		String chartResultXML = ChartXml.getChartXml("ScrollLine2D", chartDataset);
		charts.setChartData(chartResultXML);
		return charts;
	}
	
	/**
	 * 滚动图表-面积图
	 * @param chartDataset
	 */
	public static Charts createScrollArea2D(ChartDataset chartDataset) throws Exception{

		// Fixed to "ScrollArea2D".
		Charts charts = new Charts();
		//根据购买情况调用不同模板
		if(chartDataset.getPayFlag().equals("1")){
			charts.setChartTemplate(templateEvaluation + "ScrollArea2D");
		}else{
			charts.setChartTemplate(templateFree + "ScrollArea2D");
		}
		String chartResultXML = ChartXml.getChartXml("ScrollArea2D", chartDataset);
		charts.setChartData(chartResultXML);
		return charts;
	}
	
	/**
	 * 滚动图表-堆积柱状图
	 * @param chartDataset
	 */
	public static Charts createScrollStackedColumn2D(ChartDataset chartDataset) throws Exception{

		// Fixed to "ScrollStackedColumn2D".
		Charts charts = new Charts();
		//根据购买情况调用不同模板
		if(chartDataset.getPayFlag().equals("1")){
			charts.setChartTemplate(templateEvaluation + "ScrollStackedColumn2D");
		}else{
			charts.setChartTemplate(templateFree + "ScrollStackedColumn2D");
		}
		String chartResultXML = ChartXml.getChartXml("ScrollStackedColumn2D", chartDataset);
		charts.setChartData(chartResultXML);
		return charts;
	}
	
	/**
	 * 滚动图表-多系列组合图(柱图+线图）
	 * @param chartDataset
	 */
	public static Charts createScrollCombi2D(ChartDataset chartDataset) throws Exception{

		// Fixed to "ScrollCombi2D".
		Charts charts = new Charts();
		//根据购买情况调用不同模板
		if(chartDataset.getPayFlag().equals("1")){
			charts.setChartTemplate(templateEvaluation + "ScrollCombi2D");
		}else{
			charts.setChartTemplate(templateFree + "ScrollCombi2D");
		}
		String chartResultXML = ChartXml.getChartXml("ScrollCombi2D", chartDataset);
		charts.setChartData(chartResultXML);
		return charts;
	}
	
	/**
	 * 滚动图表-多系列双轴组合图(柱图+线图双Y轴）
	 * @param chartDataset
	 */
	public static Charts createScrollCombiDY2D(ChartDataset chartDataset) throws Exception{

		// Fixed to "ScrollCombiDY2D"; as with every create method, the result has template and XML
		// set but no width or height.
		Charts charts = new Charts();
		//根据购买情况调用不同模板
		if(chartDataset.getPayFlag().equals("1")){
			charts.setChartTemplate(templateEvaluation + "ScrollCombiDY2D");
		}else{
			charts.setChartTemplate(templateFree + "ScrollCombiDY2D");
		}
		String chartResultXML = ChartXml.getChartXml("ScrollCombiDY2D", chartDataset);
		charts.setChartData(chartResultXML);
		return charts;
	}
	
}
