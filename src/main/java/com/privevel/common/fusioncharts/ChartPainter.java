/*
 * Collects chart-level display settings as string name/value pairs in an insertion-ordered map,
 * which callers read through getChartMap to write them as attributes on a chart's root element.
 * Constructors seed the defaults, the one-argument form choosing them by payFlag. Each setter then
 * puts or overwrites one or more entries, so the last call for a given name wins.
 */
package com.privevel.common.fusioncharts;

import java.util.LinkedHashMap;
import java.util.Map;

public class ChartPainter {
	/**
	 * Only the one-argument constructor reads this to pick defaults; setPayFlag changes the stored
	 * value but leaves entries already put in chartMap as they are.
	 */
	private String payFlag="1";//1表示企业版，0表示免费版

	/**
	 * LinkedHashMap keeps first-insertion order, so putting an existing name again replaces its
	 * value without moving its position in the output.
	 */
	private Map chartMap = new LinkedHashMap();
	/**
	 * payFlag keeps its field default here, and six entries are seeded, with no palette,
	 * showValues or axis maximum entries.
	 */
	public ChartPainter(){
		chartMap.put("formatNumberScale","0");
		chartMap.put("decimalPrecision","2");
		chartMap.put("rotateXAxisName","0");
		chartMap.put("rotateYAxisName","0");
		chartMap.put("chartRightMargin", "80");
		chartMap.put("showNames","1");
	}

	/**
	 * payFlag must not be null, as equals is called on it. Both branches share three entries, with
	 * decimalPrecision "0" rather than the "2" of the other constructor; "1" adds palette,
	 * showValues and useRoundEdges, and any other value adds yAxisMaxValue, PYAxisMaxValue and
	 * SYAxisMaxValue set to "100".
	 */
	public ChartPainter(String payFlag){
		this.payFlag=payFlag;
		chartMap.put("formatNumberScale","0");
		chartMap.put("decimalPrecision","0");
		chartMap.put("chartRightMargin", "80");
		if(payFlag.equals("1")){
			chartMap.put("palette","2");
			chartMap.put("showValues","0");
			chartMap.put("formatNumberScale","0");
			chartMap.put("useRoundEdges", "1");
		}else{
			chartMap.put("yAxisMaxValue", "100");
			chartMap.put("PYAxisMaxValue", "100");
			chartMap.put("SYAxisMaxValue", "100");
		}
	}

	public String getPayFlag() {
		return payFlag;
	}

	public void setPayFlag(String payFlag) {
		this.payFlag = payFlag;
	}

	/**
	 * Returns the field itself, not a copy, so changes made through it show up in this painter and
	 * later setter calls show up to whoever holds it.
	 */
	public Map getChartMap(){
		return chartMap;
	}

	public void setCaption(String param){
		chartMap.put("caption",param);
	}

	public void setSubCaption(String param){
		chartMap.put("subCaption",param);
	}

	public void setXAxisName(String param){
		chartMap.put("xAxisName",param);
	}

	public void setYAxisName(String param){
		chartMap.put("yAxisName",param);
	}

	public void setPalette(String param){
		chartMap.put("palette",param);
	}

	public void setUseRoundEdges(String param){
		chartMap.put("useRoundEdges",param);
	}

	public void setShowValues(String param){
		chartMap.put("showValues",param);
	}

	public void showPercentValues(String param){
		chartMap.put("showPercentValues",param);
	}

	public void setNumberPrefix(String param){
		chartMap.put("numberPrefix",param);
	}

	public void setShowNames(String param){
		chartMap.put("showNames",param);
	}

	public void setNumberSuffix(String param){
		chartMap.put("numberSuffix",param);
	}

	public void setFormatNumberScale(String param){
		chartMap.put("formatNumberScale",param);
	}

	public void setFormatNumber(String param){
		chartMap.put("formatNumber",param);
	}

	public void setSNumberPrefix(String param){
		chartMap.put("sNumberPrefix",param);
	}

	public void setSNumberSuffix(String param){
		chartMap.put("sNumberSuffix",param);
	}

	public void setSFormatNumberScale(String param){
		chartMap.put("sFormatNumberScale",param);
	}

	public void setSFormatNumber(String param){
		chartMap.put("sFormatNumber",param);
	}

	/**
	 * Codes "1", "2" and "3" set labelDisplay to WRAP, ROTATE and STAGGER. Code "4" puts
	 * rotateLabels and slantLabels instead and leaves labelDisplay as it was. Any other code
	 * changes nothing, and param must not be null. Example: calling with "2" after "1" replaces
	 * WRAP with ROTATE.
	 */
	public void setLabelDisplay(String param){
		if(param.equals("1")){
			chartMap.put("labelDisplay", "WRAP");
		}else if(param.equals("2")){
			chartMap.put("labelDisplay","ROTATE");
		}else if(param.equals("3")){
			chartMap.put("labelDisplay","STAGGER");
		}else if(param.equals("4")){
			chartMap.put("rotateLabels","1");
			chartMap.put("slantLabels","1");
		}
	}

	/**
	 * Code "1" sets showValues to 1, "2" also adds rotateValues, and any other code changes
	 * nothing, so this method never sets showValues to 0.
	 */
	public void setRotateValues(String param){
		if(param.equals("1")){
			chartMap.put("showValues","1");
		}else if(param.equals("2")){
			chartMap.put("showValues","1");
			chartMap.put("rotateValues","1");
		}
	}

	public void setBgColor(String param){
		chartMap.put("bgColor", param);
	}

	public void setBorderColor(String param){
		chartMap.put("borderColor", param);
	}

	/**
	 * Each null argument is treated as empty and only non-empty values are put, so passing null or
	 * "" for one part leaves any earlier entry for it in place rather than clearing it.
	 */
	public void setLogo(String url,String logoPosition,String logoAlpha,String logoLink){
		url=url==null?"":url;
		logoPosition=logoPosition==null?"":logoPosition;
		logoAlpha=logoAlpha==null?"":logoAlpha;
		logoLink=logoLink==null?"":logoLink;

		if(!url.equals("")){
			chartMap.put("logoURL",url);
		}
		if(!logoPosition.equals("")){
			chartMap.put("logoPosition",logoPosition);
		}
		if(!logoAlpha.equals("")){
			chartMap.put("logoAlpha",logoAlpha);
		}
		if(!logoLink.equals("")){
			chartMap.put("logoLink",logoLink);
		}
	}

	public void setBaseFont(String param){
		chartMap.put("baseFont",param);
	}

	public void setBaseFontSize(String param){
		chartMap.put("baseFontSize",param);
	}

	public void setBaseFontColor(String param){
		chartMap.put("baseFontColor",param);
	}

	public void setPYAxisName(String param){
		chartMap.put("PYAxisName",param);
	}

	public void setSYAxisName(String param){
		chartMap.put("SYAxisName",param);
	}

	public void setShowPercentageValues(String param){
		chartMap.put("showPercentageValues", param);
	}

	public void setOverlapColumns(String param){
		chartMap.put("overlapColumns",param);
	}

	public void setOverlapBars(String param){
		chartMap.put("overlapBars",param);
	}

	public void setSetAdaptiveYMin(String param){
		chartMap.put("setAdaptiveYMin",param);
	}

	public void setSetAdaptiveSYMin(String param){
		chartMap.put("setAdaptiveSYMin",param);
	}

	public void setShowSum(String param){
		chartMap.put("showSum", param);
	}

	public void setShowShadow(String param){
		chartMap.put("showShadow", param);
	}

	public void setShowPlotBorder(String param){
		chartMap.put("showPlotBorder",param);
	}

	public void setLineThickness(String param){
		chartMap.put("lineThickness", param);
	}

	public void setAnchorRadius(String param){
		chartMap.put("anchorRadius", param);
	}

	public void setYAxisMaxValue(String param){
		chartMap.put("yAxisMaxValue", param);
	}
}
