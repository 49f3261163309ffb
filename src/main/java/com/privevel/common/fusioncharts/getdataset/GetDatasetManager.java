package com.privevel.common.fusioncharts.getdataset;

import com.privevel.common.fusioncharts.ChartDataset;

public class GetDatasetManager {
	/**
	 * 功能说明：外部的接口，返回结果是取得图表的数据集
	 * 
	 * @param dto
	 * @return
	 */
	public static ChartDataset getChartDataset(GetDataSetDto dto)
			throws Exception {
		// 图表种类
		I_getdataset obj = getDatasetObject(dto);

		ChartDataset dataset = obj.getChartDataSet();
		return dataset;
	}

	/**
	 * 功能说明：根据图表种类，取得该图表的取数据对象
	 * 
	 * @param dto
	 * @return
	 */
	public static I_getdataset getDatasetObject(GetDataSetDto dto)
			throws Exception {
		// 图表种类
		String chartType = dto.getChartType();

		I_getdataset obj = null;
		// The type is looked up as a substring of each list, and the first list that contains it
		// wins. "Column2D" also occurs inside "MSColumn2D", yet it is caught here first. A null
		// type throws NullPointerException.
		if ("Column3D,Column2D,Line,Area2D,Bar2D,Pie2D,Pie3D,Doughnut2D,Doughnut3D"
				.indexOf(chartType) > -1) {
			obj = new GetSingleChartDataset(dto);
		} else if ("MSColumn2D,MSColumn3D,MSLine,MSBar2D,MSBar3D,MSArea,StackedColumn3D,StackedColumn2D,StackedBar2D,StackedBar3D,StackedArea2D,MSCombi3D,MSCombi2D,MSCombiDY2D,MSColumnLine3D,StackedColumn3DLineDY,ScrollColumn2D,ScrollLine2D,ScrollArea2D,ScrollStackedColumn2D,ScrollCombi2D,ScrollCombiDY2D"
				.indexOf(chartType) > -1) {
			obj = new GetMultiChartDataset(dto);
		} else if ("MSColumn2DLineDY,MSColumn3DLineDY"
				.indexOf(chartType) > -1) {
			obj = new GetCombinationChartDataset(dto);
		} else if ("MSStackedColumn2D,MSStackedColumn2DLineDY"
				.indexOf(chartType) > -1) {
			// 暂时什么也不作
		} else if ("Scatter,Bubble"
				.indexOf(chartType) > -1) {
			// 暂时什么也不作
		} else {
			// Any type found in none of the lists stops here, with the type named in the message.
			throw new Exception("没有该类型图表！（" + chartType + "）");
		}
		return obj;
	}
}
