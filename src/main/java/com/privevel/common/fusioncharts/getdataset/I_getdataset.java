package com.privevel.common.fusioncharts.getdataset;

import com.privevel.common.fusioncharts.ChartDataset;

/**
 * 取得图表数据集的接口
 */
public interface I_getdataset {
	/**
	 * 功能说明：逻辑处理，取得图表数据集
	 * 
	 * @return
	 * @throws Exception
	 */
	public ChartDataset getChartDataSet() throws Exception;
}
