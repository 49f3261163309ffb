/*
 * Demonstration driver that fills four kinds of dataset with fixed sample data and prints the
 * chart data ChartFactory returns for each. The four charts are a single-series column chart, a
 * multi-series column chart with one series moved to a line on the secondary axis, a scatter
 * chart, and stacked column groups with a linked line series. main and getCharts run the same
 * sequence. Each catches any exception and prints it, so a failure skips the remaining charts and
 * is not rethrown.
 */
package com.privevel.common.fusioncharts;

import javax.servlet.http.HttpServletRequest;

public class FusionChartsTest {
	public static void main(String[] args) {
		try {
			// 单个图表显示
			ChartPainter paint = new ChartPainter();
			paint.setCaption("测试");
			paint.setSubCaption("subcaption");
			paint.setXAxisName("xname");
			// The nine months give nine setMap entries keyed by month name. The painter's caption,
			// subcaption and x-axis name travel into the dataset through its constructor.
			SingleChartDataset cds = new SingleChartDataset(paint);
			cds.addValue("一月", "3000");
			cds.addValue("二月", "3101");
			cds.addValue("三月", "3250");
			cds.addValue("四月", "2345");
			cds.addValue("五月", "3378");
			cds.addValue("六月", "3578");		
			cds.addValue("七月", "3780");
			cds.addValue("八月", "5778");
			cds.addValue("九月", "9876");
			cds.setTrendlines("3200", "3200", "Target", null, "1");
			cds.setTrendlines("5000", "5000", "Target", null, "1");
			System.out.println(ChartFactory.createColumn2D(cds).getChartData());
		
			// 多个图表并存显示
			MultiChartDataset cds_multi = new MultiChartDataset(new ChartPainter());
			// These nine calls default to "Column" on axis "P", producing datasets keyed "北京P",
			// "上海P" and "广州P" and set keys such as "一月北京P".
			cds_multi.addValue("一月", "北京", "3000");
			cds_multi.addValue("一月", "上海", "2000");
			cds_multi.addValue("一月", "广州", "2130");
			cds_multi.addValue("二月", "北京", "3101");
			cds_multi.addValue("二月", "上海", "2237");
			cds_multi.addValue("二月", "广州", "1980");
			cds_multi.addValue("三月", "北京", "3250");
			cds_multi.addValue("三月", "上海", "2780");
			cds_multi.addValue("三月", "广州", "2500");

			// The five-argument form stores 天津 under the key "天津S" as a fourth dataset, and
			// renderAs "Line" is recorded only when the pay flag is "1".
			cds_multi.addValue("一月", "天津", "2300","Line","S");
			cds_multi.addValue("二月", "天津", "2800","Line","S");
			cds_multi.addValue("三月", "天津", "2300","Line","S");
			
			cds_multi.setTrendlines("3200", "3200", "Target", null, "1");
			cds_multi.setTrendlines("1000", "1000", "Target", null, "1");
			System.out.println(ChartFactory.createMSColumn2D(cds_multi).getChartData());
			
			//散点图测试
			ChartPainter paint3 = new ChartPainter();
			paint3.setYAxisMaxValue("8");
			XYPlotChartDataset cds3 = new XYPlotChartDataset(paint3);
			cds3.setScaleStep(10);
			// Points are grouped by series as (y, x), so here "2.4" is y and "21" is x. 北京 ends
			// with five points and 上海 with four, each list kept in call order.
			cds3.addValue("北京", "2.4", "21");
			cds3.addValue("上海", "3.5", "22");
			cds3.addValue("北京", "2.5", "43");
			cds3.addValue("北京", "4.1", "64");
			cds3.addValue("北京", "3.5", "76");
			cds3.addValue("上海", "4.6", "97");
			cds3.addValue("北京", "4.8", "64");
			cds3.addValue("上海", "4.9", "33");
			cds3.addValue("上海", "4.6", "76");

			cds3.setVTrendlines("20", "65", "", "00FF00", "5");
			cds3.setVTrendlines("65", "75", "", "FFFF00", "15");
			cds3.setVTrendlines("75", "100", "", "FF0000", "15");
			cds3.setHTrendlines("5.2", "5.2", "check", "FF0000", "1");

			System.out.println(ChartFactory.createScatter(cds3).getChartData());

			//多个堆叠图表并存，其中一个为折线图
			MultiStackedChartDatasetWithLink cds_link = new MultiStackedChartDatasetWithLink(new ChartPainter());
			// Groups become stacks: A holds 北京 and 上海, and B holds 广州 and 天津. This gives twelve
			// set keys such as "A一月北京". Only this first point gets the link "dddd"; the rest get
			// empty links.
			cds_link.addValue("A","一月", "北京", "3000","dddd");//link
			cds_link.addValue("A","一月", "上海", "2000","");
			cds_link.addValue("B","一月", "广州", "2130","");
			cds_link.addValue("A","二月", "北京", "3101","");
			cds_link.addValue("A","二月", "上海", "2237","");
			cds_link.addValue("B","二月", "广州", "1980","");
			cds_link.addValue("A","三月", "北京", "3250","");
			cds_link.addValue("A","三月", "上海", "2780","");
			cds_link.addValue("B","三月", "广州", "2500","");

			cds_link.addValue("B","一月", "天津", "2300","");
			cds_link.addValue("B","二月", "天津", "2800","");
			cds_link.addValue("B","三月", "天津", "2300","");
			
			//添加折线数据
			cds_link.addValueWithLine("一月","折线", "1500","dddd");//link
			cds_link.addValueWithLine("二月","折线", "1500","");
			cds_link.addValueWithLine("三月","折线", "1500","");
			
			System.out.println(ChartFactory.createMSStackedColumn2DLineDY(cds_link).getChartData());
			
		} catch (Exception ex) {
			System.out.println(ex);
		}
	}

	/**
	 * Repeats main's sequence step for step and writes every result to standard output. Exceptions
	 * are caught and printed inside, as in main.
	 */
	public static void getCharts(final HttpServletRequest request)
			throws Exception {
		try {
			// 单个图表显示
			ChartPainter paint = new ChartPainter();
			paint.setCaption("测试");
			paint.setSubCaption("subcaption");
			paint.setXAxisName("xname");
			SingleChartDataset cds = new SingleChartDataset(paint);
			cds.addValue("一月", "3000");
			cds.addValue("二月", "3101");
			cds.addValue("三月", "3250");
			cds.addValue("四月", "2345");
			cds.addValue("五月", "3378");
			cds.addValue("六月", "3578");		
			cds.addValue("七月", "3780");
			cds.addValue("八月", "5778");
			cds.addValue("九月", "9876");
			cds.setTrendlines("3200", "3200", "Target", null, "1");
			cds.setTrendlines("5000", "5000", "Target", null, "1");
			System.out.println(ChartFactory.createColumn2D(cds).getChartData());
		
			// 多个图表并存显示
			MultiChartDataset cds_multi = new MultiChartDataset(new ChartPainter());
			cds_multi.addValue("一月", "北京", "3000");
			cds_multi.addValue("一月", "上海", "2000");
			cds_multi.addValue("一月", "广州", "2130");
			cds_multi.addValue("二月", "北京", "3101");
			cds_multi.addValue("二月", "上海", "2237");
			cds_multi.addValue("二月", "广州", "1980");
			cds_multi.addValue("三月", "北京", "3250");
			cds_multi.addValue("三月", "上海", "2780");
			cds_multi.addValue("三月", "广州", "2500");

			cds_multi.addValue("一月", "天津", "2300","Line","S");
			cds_multi.addValue("二月", "天津", "2800","Line","S");
			cds_multi.addValue("三月", "天津", "2300","Line","S");
			
			cds_multi.setTrendlines("3200", "3200", "Target", null, "1");
			cds_multi.setTrendlines("1000", "1000", "Target", null, "1");
			System.out.println(ChartFactory.createMSColumn2D(cds_multi).getChartData());
			
			//散点图测试
			ChartPainter paint3 = new ChartPainter();
			paint3.setYAxisMaxValue("8");
			XYPlotChartDataset cds3 = new XYPlotChartDataset(paint3);
			cds3.setScaleStep(10);
			cds3.addValue("北京", "2.4", "21");
			cds3.addValue("上海", "3.5", "22");
			cds3.addValue("北京", "2.5", "43");
			cds3.addValue("北京", "4.1", "64");
			cds3.addValue("北京", "3.5", "76");
			cds3.addValue("上海", "4.6", "97");
			cds3.addValue("北京", "4.8", "64");
			cds3.addValue("上海", "4.9", "33");
			cds3.addValue("上海", "4.6", "76");

			cds3.setVTrendlines("20", "65", "", "00FF00", "5");
			cds3.setVTrendlines("65", "75", "", "FFFF00", "15");
			cds3.setVTrendlines("75", "100", "", "FF0000", "15");
			cds3.setHTrendlines("5.2", "5.2", "check", "FF0000", "1");

			System.out.println(ChartFactory.createScatter(cds3).getChartData());

			//多个堆叠图表并存，其中一个为折线图
			MultiStackedChartDatasetWithLink cds_link = new MultiStackedChartDatasetWithLink(new ChartPainter());
			cds_link.addValue("A","一月", "北京", "3000","dddd");//link
			cds_link.addValue("A","一月", "上海", "2000","");
			cds_link.addValue("B","一月", "广州", "2130","");
			cds_link.addValue("A","二月", "北京", "3101","");
			cds_link.addValue("A","二月", "上海", "2237","");
			cds_link.addValue("B","二月", "广州", "1980","");
			cds_link.addValue("A","三月", "北京", "3250","");
			cds_link.addValue("A","三月", "上海", "2780","");
			cds_link.addValue("B","三月", "广州", "2500","");

			cds_link.addValue("B","一月", "天津", "2300","");
			cds_link.addValue("B","二月", "天津", "2800","");
			cds_link.addValue("B","三月", "天津", "2300","");
			
			//添加折线数据
			cds_link.addValueWithLine("一月","折线", "1500","dddd");//link
			cds_link.addValueWithLine("二月","折线", "1500","");
			cds_link.addValueWithLine("三月","折线", "1500","");
			
			System.out.println(ChartFactory.createMSStackedColumn2DLineDY(cds_link).getChartData());
			
		} catch (Exception ex) {
			System.out.println(ex);
		}
	}
}
