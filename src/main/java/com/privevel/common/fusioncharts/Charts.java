package com.privevel.common.fusioncharts;

/**
 * 图表对象: the chart template (a FusionCharts type under "free/" or "evaluation/"), its size and
 * its XML data, as the chart page renders them.
 */
public class Charts {

	/** 图表模板 */
	private String chartTemplate = null;

	/** 图表数据(XML) */
	private String chartData = null;

	/** 图表的宽度 */
	private String width = null;

	/** 图表的高度 */
	private String heigth = null;

	public String getChartTemplate() {
		return chartTemplate;
	}

	public void setChartTemplate(String chartTemplate) {
		this.chartTemplate = chartTemplate;
	}

	public String getChartData() {
		return chartData;
	}

	public void setChartData(String chartData) {
		this.chartData = chartData;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public String getHeigth() {
		return heigth;
	}

	public void setHeigth(String heigth) {
		this.heigth = heigth;
	}
}
