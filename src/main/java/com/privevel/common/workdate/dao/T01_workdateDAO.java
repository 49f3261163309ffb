/*
 * Reads and writes day records of the work calendar tables through named iBATIS statements, with
 * the table name carried in the T01_workdate parameter. getT01_workdateList_SysD reports the
 * latest stored month and how it stands against the fill horizon. insertT01_workdate turns one
 * month of CalendarNotePad grid into one row per day. The read methods reshape results into
 * day-keyed lookup maps, distinct year-months or a single record. getT01_workdate_laterday finds a
 * date count non-holiday days ahead, falling back to calendar days.
 */
package com.privevel.common.workdate.dao;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.privevel.common.base.BaseDAO;
import com.privevel.common.util.CalendarNotePad;
import com.privevel.common.util.DateUtils;
import com.privevel.common.workdate.dto.T01_workdate;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

public class T01_workdateDAO extends BaseDAO {
	
	/**
	 * 返回节假日/每周首日/工作日三个HashMap组成的列表
	 */
	public ArrayList getT01_workdateList(SqlMapClient sqlMap,T01_workdate t01_workdate)
			throws SQLException {

		ArrayList  list = (ArrayList) sqlMap.queryForList("getT01_workdateList", t01_workdate);
		
		//将list转化为节假日/每周首日/工作日的hashmap
		ArrayList list_new = new ArrayList();
		HashMap holidayHash = new HashMap();
		HashMap firstdayHash = new HashMap();
		HashMap workdayHash = new HashMap();
		
		Iterator iter = list.iterator();
		while(iter.hasNext()){
			T01_workdate t01_workdate1 = new T01_workdate();
			t01_workdate1 = (T01_workdate)iter.next();
			
			// Both values are cut to their first ten characters, so map keys and values hold only
			// the date part whatever the column type returns.
			String daykey = t01_workdate1.getDaykey().substring(0,10);
			String workday = t01_workdate1.getWorkday().substring(0,10);
			
			// Every row lands in workdayHash. The other two maps record only days flagged "1",
			// with empty values, so they work as key sets.
			workdayHash.put(daykey, workday);
			
			if(t01_workdate1.getIsholiday()!=null&&t01_workdate1.getIsholiday().equals("1")){
				holidayHash.put(daykey, "");
			}
			
			if(t01_workdate1.getIsfirstday()!=null&&t01_workdate1.getIsfirstday().equals("1")){
				firstdayHash.put(daykey, "");
			}
		}
		
		// The order is fixed: index 0 is holidays, 1 is first days, 2 is workdays. Callers must
		// read them by position.
		list_new.add(holidayHash);
		list_new.add(firstdayHash);
		list_new.add(workdayHash);
		
		return list_new;
	}
	/**
	 * 返回年月Arraylist
	 */
	public ArrayList getT01_workdateList_YM(SqlMapClient sqlMap,T01_workdate t01_workdate)
			throws SQLException {

		ArrayList list = (ArrayList) sqlMap.queryForList("getT01_workdateList_YM", t01_workdate);
		
		ArrayList t01_workdateList = new ArrayList();
		
		Iterator iter = list.iterator();
		while(iter.hasNext()){
			T01_workdate t01_workdate1 = (T01_workdate)iter.next();
			
			String daykey = t01_workdate1.getDaykey_disp();
			
			// Keeps the first occurrence of each year-month in query order and drops repeats.
			if(!t01_workdateList.contains(daykey)){
				t01_workdateList.add(daykey);
			}
			
		}
		return t01_workdateList;
	}
	/**
	 * 初始化时，选取初始化的最大历史年月
	 */
	public ArrayList getT01_workdateList_SysD(SqlMapClient sqlMap,T01_workdate t01_workdate)
			throws Exception {
		
		String SQL_ID = "getT01_workdateList_SysD";
		ArrayList list = new ArrayList();
		
		// The database type picks the statement variant. Any other type throws before querying.
		if (cm.isDbType("oracle")) {
			SQL_ID = "getT01_workdateList_SysD";
		} else if (cm.isDbType("db2")) {
			SQL_ID = "getT01_workdateList_SysD1";
		} else if (cm.isDbType("sybase")) {
			SQL_ID = "getT01_workdateList_SysD2";
		} else {
			throw new Exception("不支持此数据库！");
		}
		
		list = (ArrayList) sqlMap.queryForList(SQL_ID, t01_workdate);
		
		ArrayList t01_workdateList = new ArrayList();
		
		DateUtils dateUtils = new DateUtils();

		// Only the first returned row is used, so the result has zero or one element.
		if(list!=null&&list.size()>0){
			T01_workdate _t01_workdate = (T01_workdate)list.get(0);
			String daykey = _t01_workdate.getDaykey().substring(0,7);
			// willdate is the year-month 23 months after today. diff is DateUtils.diffTwoDateDay
			// of that month and the stored row's month. The action inserts months only when diff
			// is positive.
			String willdate = DateUtils.dateToString(dateUtils.getDateChangeTime(DateUtils.getCurrDateTime(),"m",23)).substring(0,7);
			long diff = DateUtils.diffTwoDateDay(DateUtils.stringToDate(willdate,"yyyy-MM"),
					DateUtils.stringToDate(daykey,"yyyy-MM"));
			
			// sysmaxday keeps year-month only. The action appends "-01" before parsing it.
			_t01_workdate.setSysmaxday(_t01_workdate.getDaykey().substring(0,7));
			_t01_workdate.setDiff(Long.valueOf(diff));
			t01_workdateList.add(_t01_workdate);
		}
		
		return t01_workdateList;
	}
	
	/**
	 * 根据主键获取数据
	 */
	public T01_workdate getT01_workdateDisp(SqlMapClient sqlMap,String daykey)
			throws SQLException {
		T01_workdate t01_workdate = (T01_workdate) sqlMap.queryForObject(
				"getT01_workdateDisp", daykey);
		// A missing key yields an empty record instead of null.
		if(t01_workdate == null){
			t01_workdate = new T01_workdate();
		}
		
		return t01_workdate;
	}
	/**
	 * Method insertT01_workdate:插入日格式表t01_workdate记录
	 */
	public int insertT01_workdate(SqlMapClient sqlMap, int _iYear, int _iMonth,
			String username,String tablename) throws SQLException {
		T01_workdate t01_workdate = new T01_workdate();
		int rust = 0;
		//日历
		CalendarNotePad calendar = new CalendarNotePad();
		
		String[][] mycal = calendar.getMonthCal(_iYear, _iMonth);
		
		PreparedStatement pstmt = null;
		int intRst = 0;
		
		int rowNum = mycal.length;
		// Row 0 of the grid is skipped, and empty cells are treated as outside the month.
		for (int i = 1; i < rowNum; i++) {
			String outStr = "";
			
			for (int j = 0; j < 7; j++) {
				if(!mycal[i][j].equals("")){
					outStr = mycal[i][j];
					
					String daypk = "";
					String isholiday = "0";
					String isfirstday = "0";
					String remark = "";
					String workday = "";
					String islastday = "0";
					
					// Month and day are zero-padded. For example, month 3 and cell "7" give the
					// key "<year>-03-07".
					String sMonth = _iMonth+"";
					if (_iMonth < 10) {
						sMonth = "0" + sMonth;
					}
					daypk = _iYear + "-" + sMonth + "-";
					if (outStr.length() == 1) {
						daypk += "0";
					}
					daypk += outStr;
					
					// Columns 5 and 6 count as weekend. Tables other than t01_id_workdate flag
					// those days as holidays, while a null tablename leaves them at "0".
					if(j==5||j==6){
						if(tablename!=null&&!tablename.equals("t01_id_workdate")){
							isholiday="1";//财产交易库周六周日不能进行交易
						}
						//周六、日时：判断下一个自然周
						if(i+1<rowNum&&!mycal[i+1][0].equals("")){
							workday = mycal[i+1][0];
							if(workday.length() == 1){
								workday = "0"+workday;
							}
							workday = _iYear+"-"+sMonth+"-"+workday;
						}
						else{
							// Otherwise the workday is the first column-0 day of the next month:
							// row 1 if filled, else row 2, prefixed with the next month's year and
							// month as DateUtils returns them.
							DateUtils dateUtils = new DateUtils();
							Date nextdate = dateUtils.getDateChangeTime(DateUtils.stringToDateShort(daypk),"m",1);
							String nextdate_year  = DateUtils.getYear(nextdate);
							String nextdate_month = DateUtils.getMonth(nextdate);
							
							logger.debug("nextdate="+DateUtils.dateToStringShort(nextdate));
							
							String[][] nexcal = calendar.getMonthCal(Integer.parseInt(nextdate_year), Integer.parseInt(nextdate_month));
							
							if(!nexcal[1][0].equals("")){
								workday = nexcal[1][0];
							}
							else{
								workday = nexcal[2][0];
							}
							logger.debug("workday="+workday);
							
							if(workday.length() == 1){
								workday = "0"+workday;
							}
							workday = nextdate_year+"-"+nextdate_month+"-"+workday;
						}
					}
					else{
						workday = daypk;
					}
					
					// Column 0 marks the first day of a week row and column 4 marks the last.
					if (j == 0) {
						isfirstday = "1";
					}
					
					if (j == 4) {
						islastday = "1";
					}
					
					t01_workdate.setDaykey(daypk.substring(0,10));
					t01_workdate.setWorkday(workday.substring(0,10));
					
					t01_workdate.setIsholiday(isholiday);
					t01_workdate.setIsfirstday(isfirstday);
					
					t01_workdate.setRemark(remark);
					t01_workdate.setTablename(tablename);
					t01_workdate.setIslastday(islastday);
					
					// rust is overwritten on each insert, so the result is the last insert's
					// count, or 0 for a grid with no days.
					rust =  sqlMap.update("insertT01_workdate", t01_workdate);

				}
			}
			
		}
			
		return rust;
	}
	/**
	 * Method modifyT01_workdate
	 * @param sqlMap
	 * @param t01_workdate
	 * @return int
	 */
	public int modifyT01_workdate(SqlMapClient sqlMap, T01_workdate t01_workdate)
			throws SQLException {
		int i = sqlMap.update("modifyT01_workdate", t01_workdate);
		return i;
	}

	/**
	 * Method deleteT01_workdate
	 * @param sqlMap
	 * @param daykey
	 * @return int
	 */
	public int deleteT01_workdate(SqlMapClient sqlMap, String daykey)
			throws SQLException {
		int i = sqlMap.update("deleteT01_workdate", daykey);
		return i;
	}
	/**
	 * 获取从当天起count个非节假日后的日期，查不到时按自然日顺延count天
	 */
	public String getT01_workdate_laterday(SqlMapClient sqlMap,String count)
	throws SQLException{
		T01_workdate t01_workdate = new T01_workdate();
		String rtn = "";
		// The lookup is fixed to T01_CP_WORKDATE, non-holiday rows from today on, and the
		// requested count.
		t01_workdate.setIsholiday("0");
		t01_workdate.setTablename("T01_CP_WORKDATE");
		t01_workdate.setCurr_date_start(DateUtils.dateToStringShort(new Date()));
		// count must parse as an integer, otherwise NumberFormatException is thrown here.
		t01_workdate.setCount(Integer.valueOf(count));
		T01_workdate t01_workdate1 = (T01_workdate)sqlMap.queryForObject(
				"getT01_workdate_feedbackdt", t01_workdate);
		if(t01_workdate1 == null){
			t01_workdate1 = new T01_workdate();
		}
		// A null or empty daykey falls back to today plus count calendar days, ignoring holidays.
		if(!"".equals(t01_workdate1.getDaykey()) && t01_workdate1.getDaykey() != null){
			rtn = t01_workdate1.getDaykey();		
		} else {
			rtn = DateUtils.dateToStringShort(org.apache.commons.lang.time.DateUtils.addDays(new Date(), Integer.parseInt(count)));			
		}
		return rtn;

	}
}
