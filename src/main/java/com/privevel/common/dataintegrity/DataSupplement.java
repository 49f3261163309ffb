/*
 * Fills gaps in a keyed result map so that each expected key is present in a fixed order, and
 * absent keys get a default value. The four public entry points only decide which arguments reach
 * the private supplement method as null. From that null pattern, supplement takes one of four
 * branches: a date range walked by day, month, quarter or year; a list of series names; a
 * category-by-series cross product; or a date range crossed with series. Date keys are yyyy-MM-dd
 * strings, and period keys use the last day of the period. Composite keys join their parts with
 * splitStr, which getSplitStr exposes so callers can build matching keys, and the result is a new
 * map that the input map is only read into.
 */
package com.privevel.common.dataintegrity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class DataSupplement {

	/**
	 * Joins the parts of a composite key: category "A" and series "B" give "A--B", and a date with
	 * series "B" gives "2010-06-30--B". Input keys must use the same separator to be matched.
	 */
	private String splitStr = "--";//组合维度连接符

	/**
	 * 按天、月、季度、年补数据
	 * @param supplement_map
	 * @param start_date
	 * @param end_date
	 * @param granularity
	 * @param value 补结果，默认值 = 0 .
	 * @return
	 * @throws Exception 
	 */
	public LinkedHashMap supplementDate(LinkedHashMap supplement_map,String start_date,String end_date,String granularity,String value) throws Exception {
		// Category and series are passed as null, so supplement takes the date-only branch.
		// Granularity "1", "4", "5" or "7" gives one key per day, month end, quarter end or Dec
		// 31, from start to end inclusive.
		return this.supplement(supplement_map,start_date,end_date,granularity,null,null,value);
	}

	/**
	 * 按维度补数据
	 * @param supplement_map
	 * @param series
	 * @param value 补结果，默认值 = 0 .
	 * @return
	 * @throws Exception 
	 */
	public LinkedHashMap supplementSeries(LinkedHashMap supplement_map,String[] series,String value) throws Exception{
		// With no dates and no category, the result holds exactly the trimmed series names in
		// array order. Keys not in series are dropped, and a repeated name keeps its first
		// position.
		return this.supplement(supplement_map,null,null,null,null,series,value);
	}

	/**
	 * A第一维度 * B第二维度 自动补数据
	 * @param supplement_map
	 * @param category
	 * @param series
	 * @param value 补结果，默认值 = 0 .
	 * @return
	 * @throws Exception 
	 */
	public LinkedHashMap supplementCategorySeries(LinkedHashMap supplement_map,String[] category,String[] series,String value) throws Exception{
		// Category is the outer loop, so category {A,B} and series {x,y} give the order A--x,
		// A--y, B--x, B--y.
		return this.supplement(supplement_map,null,null,null,category,series,value);
	}

	/**
	 * 日期X维度 自动补数据(按天、月、季度、年补数据+按维度补数据)
	 * @param supplement_map
	 * @param start_date
	 * @param end_date
	 * @param granularity
	 * @param series
	 * @param value 补结果，默认值 = 0 .
	 * @return
	 * @throws Exception 
	 */
	public LinkedHashMap supplementDateSeries(LinkedHashMap supplement_map,String start_date,String end_date,String granularity,String[] series,String value) throws Exception{
		// Each period date is crossed with every series, giving keys such as 2010-06-30--x, period
		// by period in date order.
		return this.supplement(supplement_map,start_date,end_date,granularity,null,series,value);
	}

	/**
	 * At most one branch runs, chosen by which of start_date, end_date, category and series are
	 * null. If none matches, for example only one date is given or a category comes without
	 * series, an empty map is returned.
	 */
	private LinkedHashMap supplement(LinkedHashMap supplement_map,String start_date,String end_date,String granularity,String[] category,String[] series,String value) throws Exception {
		if(start_date != null) start_date = start_date.trim();
		if(end_date != null) end_date = end_date.trim();
		if(granularity != null) granularity = granularity.trim();
		// Trimming happens before the empty check, so a value made only of spaces also falls back
		// to "0".
		if(value != null) value = value.trim();

		LinkedHashMap map_temp = new LinkedHashMap();
		// Parsing and formatting share this pattern, so input dates and generated keys are both
		// yyyy-MM-dd. A date in any other form makes parse throw ParseException.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		if(value == null || value.equals(""))
			value = "0";
		if(supplement_map == null){
			throw new Exception("数据集不能为NULL！com.privevel.common.dataintegrity.DataSupplement.supplement()");
		}

		//如果传入开始日期/结束日期，且存在日期粒度信息，则按照如下格式进行补数据
		if(start_date != null && end_date != null && category == null && series == null){
			map_temp.clear();
			if(granularity == null || granularity.equals("")){
				throw new Exception("日期粒度不能为空！");
			}
			Calendar start_cal = Calendar.getInstance();
			start_cal.clear();
			start_cal.setTime(dateFormat.parse(start_date));
			Calendar end_cal = Calendar.getInstance();
			end_cal.clear();
			end_cal.setTime(dateFormat.parse(end_date));
			// Equal dates pass this check and yield a single key for that period.
			if(start_cal.after(end_cal)) {
				throw new Exception("开始日期不能在结束日期之后！");
			}
			//按照给定开始时间和结束时间补零
			if(granularity.equals("1")){	//日补数据
				// The loop stops once start reaches end, so the end date is written after the
				// loop. For 2010-05-03 to 2010-05-05, the loop writes 03 and 04, and 05 is written
				// below.
				while(start_cal.before(end_cal)){
					if(supplement_map.containsKey(dateFormat.format(start_cal.getTime()))){
						map_temp.put(dateFormat.format(start_cal.getTime()), supplement_map.get(dateFormat.format(start_cal.getTime())));
					}else{
						map_temp.put(dateFormat.format(start_cal.getTime()),value);
					}
					start_cal.add(start_cal.DAY_OF_MONTH,1);//指日
				}
				if(supplement_map.containsKey(dateFormat.format(end_cal.getTime()))){
					map_temp.put(dateFormat.format(end_cal.getTime()), supplement_map.get(dateFormat.format(end_cal.getTime())));
				}else{
					map_temp.put(dateFormat.format(end_cal.getTime()),value);
				}
			}else if(granularity.equals("4")){	//月补数据
				while(start_cal.before(end_cal)){
					// Snapping to the month end before the lookup makes every key a month end. The
					// later add of one month clamps the day, so Jan 31 becomes Feb 28 or 29, and
					// the next pass snaps it again.
					start_cal.set(start_cal.DAY_OF_MONTH,start_cal.getActualMaximum(start_cal.DAY_OF_MONTH));//将Calendar调整到本月的最后一天
					if(supplement_map.containsKey(dateFormat.format(start_cal.getTime()))){
						map_temp.put(dateFormat.format(start_cal.getTime()), supplement_map.get(dateFormat.format(start_cal.getTime())));
					}else{
						map_temp.put(dateFormat.format(start_cal.getTime()),value);
					}
					start_cal.add(start_cal.MONTH,1);//指月
				}
				// The end month may already have been written by the loop. In that case put only
				// sets the value again, LinkedHashMap keeps the earlier position, and no duplicate
				// key appears.
				end_cal.set(end_cal.DAY_OF_MONTH,end_cal.getActualMaximum(end_cal.DAY_OF_MONTH));//将Calendar调整到本月的最后一天
				if(supplement_map.containsKey(dateFormat.format(end_cal.getTime()))){
					map_temp.put(dateFormat.format(end_cal.getTime()), supplement_map.get(dateFormat.format(end_cal.getTime())));
				}else{
					map_temp.put(dateFormat.format(end_cal.getTime()),value);
				}
			}else if(granularity.equals("5")){	//季度补数据
				while(start_cal.before(end_cal)){
					// Jumps to the last day of the current quarter. Adding one month then enters
					// the next quarter: Jun 30 becomes Jul 30 (Q3), so the next pass gives Sep 30,
					// and Dec 31 becomes Jan 31 of the following year.
					start_cal = getDateByQuarter(start_cal.get(start_cal.YEAR),getQuarterByDate(start_cal),1);//将Calendar调整到本季度的最后一天
					if(supplement_map.containsKey(dateFormat.format(start_cal.getTime()))){
						map_temp.put(dateFormat.format(start_cal.getTime()), supplement_map.get(dateFormat.format(start_cal.getTime())));
					}else{
						map_temp.put(dateFormat.format(start_cal.getTime()),value);
					}
					start_cal.add(start_cal.MONTH,1);
				}
				end_cal = getDateByQuarter(end_cal.get(end_cal.YEAR),getQuarterByDate(end_cal),1);//将Calendar调整到本季度的最后一天
				if(supplement_map.containsKey(dateFormat.format(end_cal.getTime()))){
					map_temp.put(dateFormat.format(end_cal.getTime()), supplement_map.get(dateFormat.format(end_cal.getTime())));
				}else{
					map_temp.put(dateFormat.format(end_cal.getTime()),value);
				}
			}else if(granularity.equals("7")){	//年补数据
				while(start_cal.before(end_cal)){
					// Each year is keyed by its Dec 31, and adding a year keeps the date on Dec 31
					// of the next year.
					start_cal.set(start_cal.MONTH,11);//调整12月份
					start_cal.set(start_cal.DAY_OF_MONTH,31);//调整31日
					if(supplement_map.containsKey(dateFormat.format(start_cal.getTime()))){
						map_temp.put(dateFormat.format(start_cal.getTime()), supplement_map.get(dateFormat.format(start_cal.getTime())));
					}else{
						map_temp.put(dateFormat.format(start_cal.getTime()),value);
					}
					start_cal.add(start_cal.YEAR,1);
				}
				end_cal.set(end_cal.MONTH,11);//调整12月份
				end_cal.set(end_cal.DAY_OF_MONTH,31);//调整31日
				if(supplement_map.containsKey(dateFormat.format(end_cal.getTime()))){
					map_temp.put(dateFormat.format(end_cal.getTime()), supplement_map.get(dateFormat.format(end_cal.getTime())));
				}else{
					map_temp.put(dateFormat.format(end_cal.getTime()),value);
				}
			}else{	//其他粒度，不处理
				// Any other granularity code copies the input unchanged, in its own order, with
				// nothing filled in.
				map_temp.putAll(supplement_map);
			}
		}

		//如果存在维度系列
		if(start_date == null && end_date == null && category == null && series != null){
			map_temp.clear();
			for(int i=0;i<series.length;i++){
				// Names are trimmed both for the lookup and for the output key, so " x" in the
				// array matches and writes key "x".
				if(supplement_map.containsKey(series[i].trim())){
					map_temp.put(series[i].trim(),supplement_map.get(series[i].trim()));
				}else{
					map_temp.put(series[i].trim(),value);
				}
			}
		}

		//如果存在第一维度（category）和第二维度（series）
		if(start_date == null && end_date == null && category != null && series != null){
			map_temp.clear();
			for(int c=0;c<category.length;c++){
				for(int i=0;i<series.length;i++){
					// Both parts are trimmed before joining, so the input map must hold keys such
					// as "A--x", with no spaces around the separator.
					if(supplement_map.containsKey(category[c].trim() + splitStr + series[i].trim())){
						map_temp.put(category[c].trim() + splitStr + series[i].trim(),supplement_map.get(category[c].trim() + splitStr + series[i].trim()));
					}else{
						map_temp.put(category[c].trim() + splitStr + series[i].trim(),value);
					}
				}
			}
		}

		//如果传入日期和维度，则按日期粒度对每个维度补数据
		if(start_date != null && end_date != null && category == null && series != null){
			map_temp.clear();
			if(granularity == null || granularity.equals("")){
				throw new Exception("日期粒度不能为空字符串！");
			}
			Calendar start_cal = Calendar.getInstance();
			start_cal.clear();
			start_cal.setTime(dateFormat.parse(start_date));
			Calendar end_cal = Calendar.getInstance();
			end_cal.clear();
			end_cal.setTime(dateFormat.parse(end_date));
			if(start_cal.after(end_cal)) {
				throw new Exception("开始日期不能在结束日期之后！");
			}
			//按照给定开始时间和结束时间补零
			if(granularity.equals("1")){	//日补数据
				while(start_cal.before(end_cal)){
					for(int i=0;i<series.length;i++){
						if(supplement_map.containsKey(dateFormat.format(start_cal.getTime()) + splitStr + series[i].trim())){
							map_temp.put(dateFormat.format(start_cal.getTime()) + splitStr + series[i].trim(), supplement_map.get(dateFormat.format(start_cal.getTime()) + splitStr + series[i].trim()));
						}else{
							map_temp.put(dateFormat.format(start_cal.getTime()) + splitStr + series[i].trim(),value);
						}
					}
					start_cal.add(start_cal.DAY_OF_MONTH,1);//指日
				}
				for(int i=0;i<series.length;i++){
					if(supplement_map.containsKey(dateFormat.format(end_cal.getTime()) + splitStr + series[i].trim())){
						map_temp.put(dateFormat.format(end_cal.getTime()) + splitStr + series[i].trim(), supplement_map.get(dateFormat.format(end_cal.getTime()) + splitStr + series[i].trim()));
					}else{
						map_temp.put(dateFormat.format(end_cal.getTime()) + splitStr + series[i].trim(),value);
					}
				}
				return map_temp;

			}else if(granularity.equals("4")){	//月补数据
				while(start_cal.before(end_cal)){
					start_cal.set(start_cal.DAY_OF_MONTH,start_cal.getActualMaximum(start_cal.DAY_OF_MONTH));//将Calendar调整到本月的最后一天
					for(int i=0;i<series.length;i++){
						if(supplement_map.containsKey(dateFormat.format(start_cal.getTime()) + splitStr + series[i].trim())){
							map_temp.put(dateFormat.format(start_cal.getTime()) + splitStr + series[i].trim(), supplement_map.get(dateFormat.format(start_cal.getTime()) + splitStr + series[i].trim()));
						}else{
							map_temp.put(dateFormat.format(start_cal.getTime()) + splitStr + series[i].trim(),value);
						}
					}
					start_cal.add(start_cal.MONTH,1);//指月
				}
				end_cal.set(end_cal.DAY_OF_MONTH,end_cal.getActualMaximum(end_cal.DAY_OF_MONTH));//将Calendar调整到本月的最后一天
				for(int i=0;i<series.length;i++){
					if(supplement_map.containsKey(dateFormat.format(end_cal.getTime()) + splitStr + series[i].trim())){
						map_temp.put(dateFormat.format(end_cal.getTime()) + splitStr + series[i].trim(), supplement_map.get(dateFormat.format(end_cal.getTime()) + splitStr + series[i].trim()));
					}else{
						map_temp.put(dateFormat.format(end_cal.getTime()) + splitStr + series[i].trim(),value);
					}
				}
				return map_temp;

			}else if(granularity.equals("5")){	//季度补数据
				while(start_cal.before(end_cal)){
					start_cal = getDateByQuarter(start_cal.get(start_cal.YEAR),getQuarterByDate(start_cal),1);//将Calendar调整到本季度的最后一天
					for(int i=0;i<series.length;i++){
						if(supplement_map.containsKey(dateFormat.format(start_cal.getTime()) + splitStr + series[i].trim())){
							map_temp.put(dateFormat.format(start_cal.getTime()) + splitStr + series[i].trim(), supplement_map.get(dateFormat.format(start_cal.getTime()) + splitStr + series[i].trim()));
						}else{
							map_temp.put(dateFormat.format(start_cal.getTime()) + splitStr + series[i].trim(),value);
						}
					}
					start_cal.add(start_cal.MONTH,1);
				}
				end_cal = getDateByQuarter(end_cal.get(end_cal.YEAR),getQuarterByDate(end_cal),1);//将Calendar调整到本季度的最后一天
				for(int i=0;i<series.length;i++){
					if(supplement_map.containsKey(dateFormat.format(end_cal.getTime()) + splitStr + series[i].trim())){
						map_temp.put(dateFormat.format(end_cal.getTime()) + splitStr + series[i].trim(), supplement_map.get(dateFormat.format(end_cal.getTime()) + splitStr + series[i].trim()));
					}else{
						map_temp.put(dateFormat.format(end_cal.getTime()) + splitStr + series[i].trim(),value);
					}
				}
				return map_temp;

			}else if(granularity.equals("7")){	//年补数据
				while(start_cal.before(end_cal)){
					start_cal.set(start_cal.MONTH,11);//调整12月份
					start_cal.set(start_cal.DAY_OF_MONTH,31);//调整31日
					for(int i=0;i<series.length;i++){
						if(supplement_map.containsKey(dateFormat.format(start_cal.getTime()) + splitStr + series[i].trim())){
							map_temp.put(dateFormat.format(start_cal.getTime()) + splitStr + series[i].trim(), supplement_map.get(dateFormat.format(start_cal.getTime()) + splitStr + series[i].trim()));
						}else{
							map_temp.put(dateFormat.format(start_cal.getTime()) + splitStr + series[i].trim(),value);
						}
					}
					start_cal.add(start_cal.YEAR,1);
				}
				end_cal.set(end_cal.MONTH,11);//调整12月份
				end_cal.set(end_cal.DAY_OF_MONTH,31);//调整31日
				for(int i=0;i<series.length;i++){
					if(supplement_map.containsKey(dateFormat.format(end_cal.getTime()) + splitStr + series[i].trim())){
						map_temp.put(dateFormat.format(end_cal.getTime()) + splitStr + series[i].trim(), supplement_map.get(dateFormat.format(end_cal.getTime()) + splitStr + series[i].trim()));
					}else{
						map_temp.put(dateFormat.format(end_cal.getTime()) + splitStr + series[i].trim(),value);
					}
				}
				return map_temp;
			}else{	//其他粒度，不处理
				// An unknown granularity copies the input map and falls through to the final
				// return.
				map_temp.putAll(supplement_map);
			}
		}
		return map_temp;
	}

	private int getQuarterByDate(Calendar calTemp){
		// MONTH is zero-based, so integer division maps months 0 to 2 to quarter 1, and May (4) to
		// 4/3+1 = 2.
		return calTemp.get(calTemp.MONTH)/3+1;
	}
	
	/**
	 * 根据给定的年份以及季度信息，返回对应的季度日期信息
	 * @param year
	 * @param quarter 当前季度
	 * @param stat 0：返回当前季度的第1天；其他：返回当前季度的最后1天
	 * @return
	 */
	private Calendar getDateByQuarter(int year,int quarter,int stat) {
		// The cleared calendar carries only year, month and day, at midnight. Any stat other than
		// 0 gives Mar 31, Jun 30, Sep 30 or Dec 31, and a quarter outside 1 to 4 returns the
		// calendar still cleared.
		Calendar calTemp = Calendar.getInstance();
		calTemp.clear();
		if(stat == 0){
			if(quarter == 1) {
				calTemp.set(calTemp.YEAR, year);
				calTemp.set(calTemp.MONTH, 0);
				calTemp.set(calTemp.DAY_OF_MONTH, 1);
			} else if(quarter == 2) {
				calTemp.set(calTemp.YEAR, year);
				calTemp.set(calTemp.MONTH, 3);
				calTemp.set(calTemp.DAY_OF_MONTH, 1);
			} else if(quarter == 3) {
				calTemp.set(calTemp.YEAR, year);
				calTemp.set(calTemp.MONTH, 6);
				calTemp.set(calTemp.DAY_OF_MONTH, 1);
			} else if(quarter == 4) {
				calTemp.set(calTemp.YEAR, year);
				calTemp.set(calTemp.MONTH, 9);
				calTemp.set(calTemp.DAY_OF_MONTH, 1);
			}
		}else{
			if(quarter == 1) {
				calTemp.set(calTemp.YEAR, year);
				calTemp.set(calTemp.MONTH, 2);
				calTemp.set(calTemp.DAY_OF_MONTH, 31);
			} else if(quarter == 2) {
				calTemp.set(calTemp.YEAR, year);
				calTemp.set(calTemp.MONTH, 5);
				calTemp.set(calTemp.DAY_OF_MONTH, 30);
			} else if(quarter == 3) {
				calTemp.set(calTemp.YEAR, year);
				calTemp.set(calTemp.MONTH, 8);
				calTemp.set(calTemp.DAY_OF_MONTH, 30);
			} else if(quarter == 4) {
				calTemp.set(calTemp.YEAR, year);
				calTemp.set(calTemp.MONTH, 11);
				calTemp.set(calTemp.DAY_OF_MONTH, 31);
			}
		}
		return calTemp;
	}
	
	public String getSplitStr() {
		return splitStr;
	}

	public static void main(String[] args) {
		// Calls the private method directly with quarter granularity and six series, which takes
		// the date-plus-series branch. For 2010-05-03 to 2010-09-08 the walk gives Jun 30 and Sep
		// 30, so the output has twelve keys.
		DataSupplement ds = new DataSupplement();
		try {
			LinkedHashMap map = new LinkedHashMap();
			LinkedHashMap supplement = null;
			//日期+维度 数据补齐
			map.put("2010-05-05+北京", "35");
			map.put("2010-05-05+上海", "66");
			map.put("2010-05-05+广州", "567");
			map.put("2010-05-07+北京", "56");
			map.put("2010-05-08+北京", "63");
			map.put("2010-05-08+上海", "56");
			map.put("2010-05-08+广州", "21");
			supplement = ds.supplement(map, "2010-05-03", "2010-09-08", "5", null,new String[]{"武汉","北京","上海","南京","广州","杭州"}, null);
			
			// Iteration follows LinkedHashMap insertion order, which is the order the keys were
			// generated in.
			Iterator it = supplement.entrySet().iterator();
			while(it.hasNext()){
				Map.Entry me = (Map.Entry)it.next();
				System.out.println(me.getKey() + " : " + me.getValue());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
