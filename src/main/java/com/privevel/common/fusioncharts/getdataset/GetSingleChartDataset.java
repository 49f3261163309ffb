/*
 * Builds a single-series dataset. Each call replaces the dataset and adds one x/y pair per
 * non-empty row of the DTO's data list; any series key in a row is ignored.
 */
package com.privevel.common.fusioncharts.getdataset;

import com.privevel.common.fusioncharts.ChartCommon;
import com.privevel.common.fusioncharts.ChartDataset;
import com.privevel.common.fusioncharts.SingleChartDataset;

import java.util.Map;

public class GetSingleChartDataset extends A_getdataset {

	public GetSingleChartDataset(GetDataSetDto dto) {
		super(dto);
	}

	/**
	 * 功能说明：逻辑处理，取得图表数据集
	 * 
	 * @return
	 * @throws Exception
	 */
	public ChartDataset getChartDataSet() throws Exception {
		this.dataset = new SingleChartDataset(paint);

		// A null or empty list yields the fresh, empty dataset.
		if (this.dto.getDataList() == null || this.dto.getDataList().size() < 1) {
			return this.dataset;
		}

		for (int i = 0; i < this.dto.getDataList().size(); i++) {
			Map data = (Map) this.dto.getDataList().get(i);
			
			// 数据集合有错误时，跳过
			if (data == null || data.size() < 1) {
				// Skipped rows add nothing, so the dataset can hold fewer points than the list has
				// rows.
				continue;
			}
			
			String x = (String) data.get(ChartCommon.CHART_X);
			
			String y = (String) data.get(ChartCommon.CHART_Y);
			((SingleChartDataset) this.dataset).addValue(x, y);
		}

		return this.dataset;
	}

}
