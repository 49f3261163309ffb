/*
 * Turns a chart dataset into chart XML text with dom4j, choosing one of four element layouts by
 * chart type. Each builder copies the dataset's chart map onto the root element as attributes. It
 * then adds data elements whose attribute maps are looked up in the shared set map by string keys
 * built from category, series and group names, and finally appends trend-line elements. Map entry
 * order decides element and attribute order, and every key and value must be a String because each
 * is cast before use. Every builder ends by serializing the document and removing its leading XML
 * declaration.
 */
package com.privevel.common.fusioncharts;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class ChartXml {
	/**
	 * Tests the type against the ChartCommon groups in a fixed order and uses the first one whose
	 * indexOf finds it, so a type present in more than one group takes the earlier branch.
	 * Combination types share the multi-series builder, and a type found in no group raises an
	 * Exception naming it.
	 */
	public static String getChartXml(String chartType,ChartDataset chartDataset) throws Exception{
		String chartXml = "";
		//创建单独数据集的图表
		if (ChartCommon.SINGLE_CHART.indexOf(chartType)>-1){
			chartXml = createSingleSeries(chartDataset);
		//创建多数据集的图表，可以使用分类
		} else if (ChartCommon.MULTI_CHART.indexOf(chartType)>-1){
			chartXml = createMultiSeries(chartDataset);
		//创建分组堆积图
		} else if(ChartCommon.MULTI_STACKED_CHART.indexOf(chartType)>-1){
			chartXml =createMultiStacked(chartDataset);
		//创建分布图，x轴为刻度，y轴为数字
		} else if (ChartCommon.XYPLOT_CHART.indexOf(chartType)>-1){
			return chartXml = createXYPlot(chartDataset);
		} else if (ChartCommon.COMBINATION_CHART.indexOf(chartType)>-1){
			chartXml = createMultiSeries(chartDataset);
		} else {
			throw new Exception("没有该类型图表！（"+chartType+"）");
		}
		return chartXml;
	}

	/**
	 * @function 创建单独数据集的图表
	 * @param ChartDataset
	 * @return String
	 * */
	private static String createSingleSeries(ChartDataset chartDataset)throws Exception{
		// Produces a root holding one set element per set-map entry, with no categories or dataset
		// elements; the set-map keys are not written, only each entry's attribute map.
		String xmlData="";
		Document document = DocumentHelper.createDocument();
		Element root = null;
		// Pay flag "1" names the root chart and any other value names it graph; the set colors
		// below follow the same flag, and getPayFlag must not return null.
		if(chartDataset.getPayFlag().equals("1")){ //表示企业版
			root = document.addElement("chart");
		}else{
			root = document.addElement("graph");
		}
		//----------------生成chart或者graph属性----------------------------
		Iterator chartAttributeIter = chartDataset.getChartMap().entrySet().iterator();
		// Every chart-map entry becomes a root attribute in map order; a key or value that is not
		// a String throws ClassCastException.
		while(chartAttributeIter.hasNext()){
			Map.Entry chartAttribute = (Map.Entry) chartAttributeIter.next();
			root.addAttribute((String)chartAttribute.getKey(),(String)chartAttribute.getValue());
		}

		//-----------------生成set属性,set元素-------------------------------------------------------
		Iterator setIter = chartDataset.getSetMap().entrySet().iterator();
		// Index into ChartCommon.COLOR_ARRAY, advanced once per set and reset to 0 when it reaches
		// the array length, so colors repeat in a cycle. Example with three colors: sets one to
		// five get indexes 0, 1, 2, 0, 1.
		int setCount = 0;
		while(setIter.hasNext()){
			Map.Entry setEntry = (Map.Entry) setIter.next();
			Map attributeMap = (Map) setEntry.getValue();
			Element set = root.addElement("set");
			Iterator setAttributeIter = attributeMap.entrySet().iterator();
			while(setAttributeIter.hasNext()){
				Map.Entry setAttribute = (Map.Entry) setAttributeIter.next();
				set.addAttribute((String)setAttribute.getKey(),(String)setAttribute.getValue());
			}
			//只有免费版才能添加颜色属性
			if(!chartDataset.getPayFlag().equals("1")){
				// The color is added after the entry's own attributes, and dom4j replaces an
				// attribute that already exists, so it overrides any color the set map gave.
				set.addAttribute("color",ChartCommon.COLOR_ARRAY[setCount++]);
				if (setCount >= ChartCommon.COLOR_ARRAY.length){
					setCount = 0;
				}
			}
		}

		//-----------------生成trendLines,line元素--------------------
		List trendlinesList = chartDataset.getTrendlinesList();
		// A null list adds nothing, while an empty list still adds an empty trendLines element;
		// each list item is the attribute map for one line.
		if (trendlinesList != null){
			Element trendlines = root.addElement("trendLines");
			for (int t =0;t<trendlinesList.size();t++){
				Map attributeMap = (Map) trendlinesList.get(t);
				Element line = trendlines.addElement("line");
				Iterator lineAttributeIter = attributeMap.entrySet().iterator();
				while (lineAttributeIter.hasNext()){
					Map.Entry lineAttribute = (Map.Entry) lineAttributeIter.next();
					line.addAttribute((String)lineAttribute.getKey(),(String)lineAttribute.getValue());
				}
			}
		}
		xmlData = document.asXML();
		// replaceFirst removes the declaration only when it matches this exact text, including the
		// UTF-8 encoding and the trailing newline; otherwise the string comes back unchanged.
		xmlData = xmlData.replaceFirst("<\\?xml version=\"1.0\" encoding=\"UTF-8\"\\?>\n","");
		return xmlData;
	}

	/**
	 * @function 创建多数据集多分类的图表
	 * @param ChartDataset
	 * @return String
	 * */
	private static String createMultiSeries(ChartDataset chartDataset)throws Exception{
		// Lays out categories once, then one dataset element per series, each holding one set per
		// category in category order, so the nth set of every series lines up with the nth
		// category.
		String xmlData = "";
		Document document = DocumentHelper.createDocument();
		Element root = null;
		if(chartDataset.getPayFlag().equals("1")){
			root = document.addElement("chart");
		}else{
			root = document.addElement("graph");
		}
		//-----------------生成chart或graph属性----------------------
		Iterator chartAttributeIter = chartDataset.getChartMap().entrySet().iterator();
		while (chartAttributeIter.hasNext()){
			Map.Entry chartAttribute = (Map.Entry) chartAttributeIter.next();
			root.addAttribute((String)chartAttribute.getKey(),(String)chartAttribute.getValue());
		}

		//------------------生成categories节点属性及category子节点元素------------------------------
		Element categories = root.addElement("categories");
		// Category-map keys are not written here; only each entry's attribute map becomes a
		// category element, while the keys are reused below to look up set data.
		Iterator categoryIter = chartDataset.getCategoryMap().entrySet().iterator();
		while (categoryIter.hasNext()){
			Map.Entry categoryEntry = (Map.Entry) categoryIter.next();
			Map attributeMap = (Map) categoryEntry.getValue();
			Element category = categories.addElement("category");
			Iterator categoryAttributeIter = attributeMap.entrySet().iterator();
			while (categoryAttributeIter.hasNext()){
				Map.Entry categoryAttribute = (Map.Entry) categoryAttributeIter.next();
				category.addAttribute((String)categoryAttribute.getKey(), (String)categoryAttribute.getValue());
			}
		}

		//-------------------生成dataset元素及set子节点元素----------------------
		Iterator datasetIter = chartDataset.getDatasetMap().entrySet().iterator();
		// Same color cycle as in createSingleSeries, but advanced once per dataset element rather
		// than per set.
		int datasetCount = 0;
		while (datasetIter.hasNext()){
			Map.Entry datasetEntry = (Map.Entry) datasetIter.next();
			String series = (String) datasetEntry.getKey();
			Map datasetMap = (Map) datasetEntry.getValue();
			Element dataset = root.addElement("dataset");
			Iterator datasetAttributeIter = datasetMap.entrySet().iterator();
			while (datasetAttributeIter.hasNext()){
				Map.Entry datasetAttribute = (Map.Entry) datasetAttributeIter.next();
				dataset.addAttribute((String)datasetAttribute.getKey(), (String)datasetAttribute.getValue());
			}
			//只有免费版才能添加该属性
			if(!chartDataset.getPayFlag().equals("1"))
			{
				dataset.addAttribute("color", ChartCommon.COLOR_ARRAY[datasetCount++]);
				if (datasetCount >= ChartCommon.COLOR_ARRAY.length){
					datasetCount = 0;
				}
			}
			// The category iterator is fetched again for each series because the one used for the
			// categories element, and the one used by the previous series, is already exhausted.
			categoryIter = chartDataset.getCategoryMap().entrySet().iterator();
			while (categoryIter.hasNext()){
				Map.Entry categoryEntry = (Map.Entry) categoryIter.next();
				String category = (String) categoryEntry.getKey();
				Element set = dataset.addElement("set");
				// The set-map key is the category key followed directly by the series key, for
				// example category Q1 and series Sales give Q1Sales.
				Map setMap = (Map) chartDataset.getSetMap().get(category+series);
				// With no entry for the pair an empty set element is still added, which keeps
				// later sets aligned with their categories.
				if (setMap!=null){
					Iterator setAttributeIter = setMap.entrySet().iterator();
					while (setAttributeIter.hasNext()){
						Map.Entry setAttribute = (Map.Entry) setAttributeIter.next();
						set.addAttribute((String)setAttribute.getKey(), (String)setAttribute.getValue());
					}
				}
			}
		}
		//------------生成trendlines,line----------------------
		List trendlinesList = chartDataset.getTrendlinesList();
		if(trendlinesList != null){
			Element trendlines = root.addElement("trendLines");
			for(int t=0;t<trendlinesList.size();t++){
				Map attributeMap = (Map) trendlinesList.get(t);
				Element line = trendlines.addElement("line");
				Iterator lineAttributeIter = attributeMap.entrySet().iterator();
				while (lineAttributeIter.hasNext()){
					Map.Entry lineAttribute = (Map.Entry) lineAttributeIter.next();
					line.addAttribute((String)lineAttribute.getKey(), (String)lineAttribute.getValue());
				}
			}
		}
		xmlData = document.asXML();
		xmlData = xmlData.replaceFirst("<\\?xml version=\"1.0\" encoding=\"UTF-8\"\\?>\n","");
		return xmlData;
	}
	/**
	 * @function 创建Scatter, Bubble
	 * @param ChartDataset
	 * @return String
	 * */
	private static String createXYPlot(ChartDataset chartDataset)throws Exception{
		// Smallest and largest x attribute seen across all datasets; both stay null when no set
		// has an x attribute.
		BigDecimal maxXValue = null;
		BigDecimal minXValue = null;
		String xmlData = "";
		Document document = DocumentHelper.createDocument();
		// The root is named chart whatever the pay flag, and no colors are assigned.
		Element root = document.addElement("chart");
		//----------------生成chart属性---------------------
		Iterator chartAttributeIter = chartDataset.getChartMap().entrySet().iterator();
		while (chartAttributeIter.hasNext()){
			Map.Entry chartAttribute = (Map.Entry) chartAttributeIter.next();
			root.addAttribute((String)chartAttribute.getKey(), (String)chartAttribute.getValue());
		}
		//---------------生成dataset元素及其子节点set--------------------
		Iterator datasetIter = chartDataset.getDatasetMap().entrySet().iterator();
		while (datasetIter.hasNext()){
			Map.Entry datasetEntry = (Map.Entry)datasetIter.next();
			String series = (String)datasetEntry.getKey();
			Map datasetMap = (Map) datasetEntry.getValue();
			Element dataset = root.addElement("dataset");
			Iterator datasetAttributeIter = datasetMap.entrySet().iterator();
			while (datasetAttributeIter.hasNext()){
				Map.Entry datasetAttribute = (Map.Entry) datasetAttributeIter.next();
				dataset.addAttribute((String)datasetAttribute.getKey(),(String)datasetAttribute.getValue());
			}
			// For this layout the set map holds, under each series key, a list of attribute maps,
			// one per point, rather than a single map.
			List scatterList = (List) chartDataset.getSetMap().get(series);
			for (int i=0;i<scatterList.size();i++){
				Element set = dataset.addElement("set");
				Map setMap = (Map) scatterList.get(i);
				// A null list item still adds an empty set element.
				if (setMap != null){
					Iterator setAttributeIter = setMap.entrySet().iterator();
					while (setAttributeIter.hasNext()){
						Map.Entry setAttribute = (Map.Entry) setAttributeIter.next();
						set.addAttribute((String)setAttribute.getKey(),(String)setAttribute.getValue());
						// Only attributes named x feed the range, and their value must parse as a
						// BigDecimal or the constructor throws NumberFormatException.
						if((((String)setAttribute.getKey()).equals("x"))){
							//找到最大和最小值
							BigDecimal current = new BigDecimal((String)setAttribute.getValue());
							// The first x value found initializes both bounds, and later
							// comparisons widen them. Example: x values 12, 4, 9 leave min 4 and
							// max 12.
							if(maxXValue==null){
								maxXValue=current;
							}
							if(minXValue==null){
								minXValue=current;
							}
							if (maxXValue.compareTo(current)<0){
								maxXValue = current;
							}
							if (minXValue.compareTo(current)>0){
								minXValue = current;
							}
						}
					}
				}
			}
		}
		//----------------生成categories和category-----------------------
		if (minXValue == null) { // 没有x值时，x轴只有0
			// With no x values the range collapses to zero, which yields start 0, end 0 and a
			// single tick at 0.
			minXValue = maxXValue = BigDecimal.ZERO;
		}
		// A zero step makes the divide calls below throw ArithmeticException.
		BigDecimal scaleStep = new BigDecimal(chartDataset.getScaleStep());
		// Example with step 5 and x values from 7 to 23. Start: 7/5 = 1.4 rounds down to 1, giving
		// 5. End: 23/5 = 4.6 rounds up to 5, giving 25. Tick count: (25-5)/5+1 = 5 ticks, at 5,
		// 10, 15, 20 and 25. ROUND_FLOOR rounds toward negative infinity and ROUND_CEILING toward
		// positive infinity.
		int startScale = minXValue.divide(scaleStep,0,BigDecimal.ROUND_FLOOR).multiply(scaleStep).intValue();
		int endScale = maxXValue.divide(scaleStep,0,BigDecimal.ROUND_CEILING).multiply(scaleStep).intValue();
		// Start and end are both multiples of the step, so for a whole-number step this division
		// is exact, and the added one counts both end ticks.
		int scaleNum = (endScale - startScale) / scaleStep.intValue() + 1;
		Element categories = root.addElement("categories");
		for(int i=0;i<scaleNum;i++){
			String scale = String.valueOf(startScale+scaleStep.intValue()*i);
			Element category = categories.addElement("category");
			category.addAttribute("label",scale);
			category.addAttribute("x",scale);
			category.addAttribute("showVerticalLine","1");
		}
		// These are added after the chart-map attributes, and dom4j replaces an attribute that
		// already exists, so the computed bounds override any xAxisMaxValue or xAxisMinValue from
		// the chart map.
		root.addAttribute("xAxisMaxValue",String.valueOf(endScale));
		root.addAttribute("xAxisMinValue",String.valueOf(startScale));
		//-------------生成vtrendlines, line------------------
		List vTrendlinesList = chartDataset.getVTrendlinesList();
		// Vertical and horizontal trend lines follow the same rule as trendLines elsewhere: a null
		// list skips the element and an empty list leaves it empty.
		if(vTrendlinesList != null){
			Element vTrendlines = root.addElement("vTrendlines");
			for(int t=0;t<vTrendlinesList.size();t++){
				Map attributeMap = (Map) vTrendlinesList.get(t);
				Element line = vTrendlines.addElement("line");
				Iterator lineAttributeIter = attributeMap.entrySet().iterator();
				while(lineAttributeIter.hasNext()){
					Map.Entry lineAttribute = (Map.Entry) lineAttributeIter.next();
					line.addAttribute((String)lineAttribute.getKey(), (String)lineAttribute.getValue());
				}
			}
		}

		//-------------生成htrendlines, line------------------
		List hTrendlinesList = chartDataset.getHTrendlinesList();
		if(hTrendlinesList != null){
			Element hTrendlines = root.addElement("hTrendlines");
			for(int t=0;t<hTrendlinesList.size();t++){
				Map attributeMap = (Map) hTrendlinesList.get(t);
				Element line = hTrendlines.addElement("line");
				Iterator lineAttributeIter = attributeMap.entrySet().iterator();
				while(lineAttributeIter.hasNext()){
					Map.Entry lineAttribute = (Map.Entry) lineAttributeIter.next();
					line.addAttribute((String)lineAttribute.getKey(), (String)lineAttribute.getValue());
				}
			}
		}

		xmlData = document.asXML();
		xmlData = xmlData.replaceFirst("<\\?xml version=\"1.0\" encoding=\"UTF-8\"\\?>\n","");
		return xmlData;
	}
	/**
	 * @function 创建分组堆积图
	 * @param chartDataset
	 * @return String
	 * */
	private static String createMultiStacked(ChartDataset chartDataset)throws Exception{
		String xmlData = "";
		Document document = DocumentHelper.createDocument();
		// The root is always chart and no colors are assigned. Here the dataset map is nested:
		// each group key maps to a map from series key to that series' attribute map.
		Element root = document.addElement("chart");

		//---------------生成chart属性----------------------
		Iterator chartAttributeIter = chartDataset.getChartMap().entrySet().iterator();
		while (chartAttributeIter.hasNext()){
			Map.Entry chartAttribute = (Map.Entry) chartAttributeIter.next();
			root.addAttribute((String) chartAttribute.getKey(),(String)chartAttribute.getValue());
		}
		//------------------生成categories节点属性及category子节点元素------
		Element categories = root.addElement("categories");
		Iterator categoryIter = chartDataset.getCategoryMap().entrySet().iterator();
		while (categoryIter.hasNext()){
			Map.Entry categoryEntry = (Map.Entry) categoryIter.next();
			Map attributeMap = (Map) categoryEntry.getValue();
			Element category = categories.addElement("category");
			Iterator categoryAttributeIter = attributeMap.entrySet().iterator();
			while (categoryAttributeIter.hasNext()){
				Map.Entry categoryAttribute = (Map.Entry) categoryAttributeIter.next();
				category.addAttribute((String)categoryAttribute.getKey(),(String)categoryAttribute.getValue());
			}
		}
		//---------------dataSet 子节点dataset，set-------------------------
		Iterator groupIter = chartDataset.getDatasetMap().entrySet().iterator();
		while (groupIter.hasNext()){
			Map.Entry groupEntry = (Map.Entry) groupIter.next();
			String groupName = (String) groupEntry.getKey();
			Map groupMap = (Map) groupEntry.getValue();
			// Each group becomes an outer dataSet element, spelled with a capital S, holding one
			// inner dataset per series.
			Element group = root.addElement("dataSet");
			Iterator datasetIter = groupMap.entrySet().iterator();
			while (datasetIter.hasNext()){
				Map.Entry datasetEntry = (Map.Entry) datasetIter.next();
				String series = (String) datasetEntry.getKey();
				Map datasetMap = (Map) datasetEntry.getValue();
				Element dataset = group.addElement("dataset");
				Iterator datasetAttributeIter = datasetMap.entrySet().iterator();
				while (datasetAttributeIter.hasNext()){
					Map.Entry datasetAttribute = (Map.Entry) datasetAttributeIter.next();
					dataset.addAttribute((String)datasetAttribute.getKey(),(String)datasetAttribute.getValue());
				}
				categoryIter = chartDataset.getCategoryMap().entrySet().iterator();
				while (categoryIter.hasNext()){
					Map.Entry categoryEntry = (Map.Entry) categoryIter.next();
					String category = (String)categoryEntry.getKey();
					Element set = dataset.addElement("set");
					// Stacked set keys join group, category and series directly, for example group
					// East, category Q1 and series Sales give EastQ1Sales; a missing entry still
					// produces an empty set.
					Map setMap = (Map) chartDataset.getSetMap().get(groupName+category+series);
					if (setMap != null){
						Iterator setAttributeIter = setMap.entrySet().iterator();
						while (setAttributeIter.hasNext()){
							Map.Entry setAttribute = (Map.Entry) setAttributeIter.next();
							set.addAttribute((String)setAttribute.getKey(),(String)setAttribute.getValue());
						}
					}
				}
			}
		}
		//--------------生成lineset------------------
		Map lineSetMap = chartDataset.getLineSetMap();
		// The line-set map is optional. Each entry adds a lineSet element for one series with one
		// set per category, looked up by the two-part category-plus-series key of the multi-series
		// layout in the same set map as the stacked sets.
		if (lineSetMap != null){
			Iterator lineSetIter = lineSetMap.entrySet().iterator();
			while(lineSetIter.hasNext()){
				Map.Entry lineSetEntry = (Map.Entry) lineSetIter.next();
				String series = (String) lineSetEntry.getKey();
				Map datasetMap = (Map) lineSetEntry.getValue();
				Element lineSet = root.addElement("lineSet");
				Iterator datasetAttributeIter = datasetMap.entrySet().iterator();
				while (datasetAttributeIter.hasNext()){
					Map.Entry datasetAttribute = (Map.Entry) datasetAttributeIter.next();
					lineSet.addAttribute((String)datasetAttribute.getKey(),(String)datasetAttribute.getValue());
				}
				categoryIter = chartDataset.getCategoryMap().entrySet().iterator();
				while (categoryIter.hasNext()){
					Map.Entry categoryEntry = (Map.Entry) categoryIter.next();
					String category = (String)categoryEntry.getKey();
					Element set = lineSet.addElement("set");
					Map setMap = (Map) chartDataset.getSetMap().get(category+series);
					if(setMap != null){
						Iterator setAttributeIter = setMap.entrySet().iterator();
						while (setAttributeIter.hasNext()){
							Map.Entry setAttribute = (Map.Entry) setAttributeIter.next();
							set.addAttribute((String)setAttribute.getKey(),(String)setAttribute.getValue());
						}
					}
				}
			}
		}
		//-----------生成trendLines, line------------------
		List trendlinesList = chartDataset.getTrendlinesList();
		if (trendlinesList != null){
			Element trendlines = root.addElement("trendLines");
			for (int t=0;t<trendlinesList.size();t++){
				Map attributeMap = (Map) trendlinesList.get(t);
				Element line = trendlines.addElement("line");
				Iterator lineAttributeIter = attributeMap.entrySet().iterator();
				while (lineAttributeIter.hasNext()){
					Map.Entry lineAttribute = (Map.Entry) lineAttributeIter.next();
					line.addAttribute((String)lineAttribute.getKey(), (String)lineAttribute.getValue());
				}
			}
		}

		xmlData = document.asXML();
		xmlData = xmlData.replaceFirst("<\\?xml version=\"1.0\" encoding=\"UTF-8\"\\?>\n","");
		return xmlData;
	}

}
