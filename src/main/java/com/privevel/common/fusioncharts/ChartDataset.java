/*
 * Collects the data for one chart: the constructor copies a flag and the chart attribute map from
 * a ChartPainter, and insertion-ordered maps hold categories, datasets and sets. Three trendline
 * lists are built lazily, each entry an ordered attribute map keyed startValue, endValue,
 * displayValue, color and one last key. Getters hand back the fields themselves, so callers fill
 * the maps in place.
 */
package com.privevel.common.fusioncharts;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChartDataset
{
  /**
   * Defaults to "1", but the constructor always overwrites it with the painter's value.
   */
  protected String payFlag = "1";

  /**
   * Stored exactly as ChartPainter.getChartMap returns it; nothing here copies it.
   */
  protected Map chartMap = null;

  /**
   * Defaults to 10.0 until setScaleStep changes it; nothing in this class reads it.
   */
  protected double scaleStep = 10.0D;

  /**
   * LinkedHashMap keeps insertion order, so entries come back in the order they were added.
   */
  protected Map categoryMap = new LinkedHashMap();

  protected Map datasetMap = new LinkedHashMap();

  protected Map setMap = new LinkedHashMap();

  /**
   * Null until the first setTrendlines call, so getTrendlinesList returns null before then and
   * callers must check.
   */
  protected List trendlinesList = null;

  protected List vTrendlinesList = null;

  protected List hTrendlinesList = null;

  /**
   * Never assigned in this class, so getLineSetMap returns null unless a subclass sets it.
   */
  protected Map lineSetMap = null;

  public ChartDataset(ChartPainter chartPainter)
  {
    this.payFlag = chartPainter.getPayFlag();
    this.chartMap = chartPainter.getChartMap();
  }

  public String getPayFlag() {
    return this.payFlag;
  }

  public void setPayFlag(String payFlag) {
    this.payFlag = payFlag;
  }

  public Map getChartMap() {
    return this.chartMap;
  }

  public double getScaleStep() {
    return this.scaleStep;
  }

  public void setScaleStep(double scaleStep) {
    this.scaleStep = scaleStep;
  }

  public Map getCategoryMap() {
    return this.categoryMap;
  }

  public Map getDatasetMap() {
    return this.datasetMap;
  }

  public Map getSetMap() {
    return this.setMap;
  }

  public Map getLineSetMap() {
    return this.lineSetMap;
  }

  /**
   * Appends one entry per call, with no duplicate check; null arguments are kept as null values in
   * the map.
   */
  public void setTrendlines(String startValue, String endValue, String displayValue, String color, String valueOnRight)
  {
    if (this.trendlinesList == null) {
      this.trendlinesList = new ArrayList();
    }
    Map attrMap = new LinkedHashMap();
    attrMap.put("startValue", startValue);
    attrMap.put("endValue", endValue);
    attrMap.put("displayValue", displayValue);
    attrMap.put("color", color);
    attrMap.put("valueOnRight", valueOnRight);

    this.trendlinesList.add(attrMap);
  }

  public List getTrendlinesList() {
    return this.trendlinesList;
  }

  /**
   * Same shape as setTrendlines, except the fifth value is stored under alpha instead of
   * valueOnRight.
   */
  public void setVTrendlines(String startValue, String endValue, String displayValue, String color, String alpha)
  {
    if (this.vTrendlinesList == null) {
      this.vTrendlinesList = new ArrayList();
    }
    Map attrMap = new LinkedHashMap();
    attrMap.put("startValue", startValue);
    attrMap.put("endValue", endValue);
    attrMap.put("displayValue", displayValue);
    attrMap.put("color", color);
    attrMap.put("alpha", alpha);

    this.vTrendlinesList.add(attrMap);
  }

  public List getVTrendlinesList() {
    return this.vTrendlinesList;
  }

  /**
   * Builds entries identical to setTrendlines but keeps them in a separate list.
   */
  public void setHTrendlines(String startValue, String endValue, String displayValue, String color, String valueOnRight)
  {
    if (this.hTrendlinesList == null) {
      this.hTrendlinesList = new ArrayList();
    }
    Map attrMap = new LinkedHashMap();
    attrMap.put("startValue", startValue);
    attrMap.put("endValue", endValue);
    attrMap.put("displayValue", displayValue);
    attrMap.put("color", color);
    attrMap.put("valueOnRight", valueOnRight);

    this.hTrendlinesList.add(attrMap);
  }

  public List getHTrendlinesList() {
    return this.hTrendlinesList;
  }
}
