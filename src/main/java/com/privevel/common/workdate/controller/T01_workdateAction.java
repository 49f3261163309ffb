/*
 * Serves two Struts requests for a work calendar, chosen by the mapping parameter. One shows a
 * month, first filling in any missing months of day records. The other changes the holiday flag of
 * one day. Both pick the table from the tabletype request parameter, get the DAO bean from context
 * and run statements through the inherited sqlMap. Either path forwards to "success", or to
 * "failure" with an error.common message when anything throws.
 */
package com.privevel.common.workdate.controller;

import com.privevel.common.base.BmpBaseAction;
import com.privevel.common.util.CalendarNotePad;
import com.privevel.common.util.DateUtils;
import com.privevel.common.workdate.dao.T01_workdateDAO;
import com.privevel.common.workdate.dto.T01_workdate;

import java.util.ArrayList;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class T01_workdateAction extends BmpBaseAction {

	/** 
	 * Method execute
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return ActionForward
	 */
	public ActionForward execute(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) {
		
		ActionForward myforward = null;
		
		String myaction = mapping.getParameter();
		
		// preExecute always runs first. When it marks the request with goWayFlag "false", its
		// forward is returned and neither handler runs.
		myforward = preExecute(mapping,form,request, response);
		if ("false".equals(request.getAttribute("goWayFlag"))) {	
			return myforward;
		}
		
		// The parameter is matched ignoring case. Any other value returns whatever forward
		// preExecute produced.
		if("getT01_workdateList".equalsIgnoreCase(myaction)) {
		
			myforward = performGetT01_workdateList(mapping,form,request, response);
		
		} else if ("modifyT01_workdateDo".equalsIgnoreCase(myaction)) {
			
			myforward = performModifyT01_workdateDo(mapping,form,request, response);
		}
		
		return myforward;
	}


	/**
	 * 查询当月日历及节假日数据，必要时先补充插入缺省的日格式数据
	 */	
	public ActionForward performGetT01_workdateList(ActionMapping actionMapping,
		ActionForm actionForm,
		HttpServletRequest request,
		HttpServletResponse response) {
		
		// The ActionErrors object can be used to communicate messages back to the customer

		ActionErrors errors = new ActionErrors();

		request.getSession();

		ArrayList t01_workdateList = new ArrayList();
		T01_workdateDAO t01_workdateDAO = (T01_workdateDAO) context.getBean("t01_workdateDAO");
		T01_workdate t01_workdate  = new T01_workdate();
		
		DateUtils dateUtils = new DateUtils();
		
		try {
			
			//获取交易库类型
			String tabletype = request.getParameter("tabletype");
			
			request.setAttribute("tabletype", tabletype);
			
			String tablename = "";
			
			// Only "1" and "2" map to a table. Any other or missing value leaves tablename empty
			// for every query below, while the modify handler falls back to t01_id_workdate
			// instead.
			if(tabletype!=null&&tabletype .equals("1")){
				//财产
				tablename = "t01_cp_workdate";
			}
			else if(tabletype!=null&&tabletype .equals("2")){
				//投资
				tablename = "t01_id_workdate";
			}
			
			//设置查询表名
			t01_workdate.setTablename(tablename);

		
			String sysmaxday="";
			Long iDiff = null;
			Date currdate = DateUtils.getCurrDateTime();
			Date predate = dateUtils.getDateChangeTime(currdate,"m",-1);
			
			int _iStartYear   = 2007;      // 系统开始年份
			int _iStartMonth  = 1;       // 系统开始月份
			
			// The fill range ends 24 months after the previous month, which is the month 23 months
			// past the current one. getT01_workdateList_SysD measures its diff against that same
			// month. If the previous month is month M of year Y, the range ends at month M of year
			// Y+2.
			int _iEndYear  = Integer.parseInt(DateUtils.getYear(predate))+2;	// 系统结束年份，默认上月所在年份加2年
			int _iEndMonth = Integer.parseInt(DateUtils.getMonth(predate));	// 系统结束月份，默认上个月份
			
			boolean needInsert = true;
			ArrayList sysdatelist = t01_workdateDAO.getT01_workdateList_SysD(sqlMap,t01_workdate);
			// With no stored rows, filling starts at the fixed start month. Otherwise it resumes
			// at the month after the latest stored month when the DAO reports a positive diff.
			// Nothing is inserted when diff is zero or negative.
			if(sysdatelist!=null&&sysdatelist.size()>0){
				T01_workdate t01_workdate1 = (T01_workdate)sysdatelist.get(0);
				sysmaxday = t01_workdate1.getSysmaxday() + "-01";
				iDiff = t01_workdate1.getDiff();
				if(iDiff.intValue()>0){
					Date nextdate = dateUtils.getDateChangeTime(DateUtils.stringToDateShort(sysmaxday),"m",1);
					_iStartYear = Integer.parseInt(DateUtils.getYear(nextdate));
					_iStartMonth = Integer.parseInt(DateUtils.getMonth(nextdate));
				}
				else{
					needInsert = false;
				}
			}
			
			// 系统初始化时，插入缺省的日格式数据
			if(needInsert){
				if (_iStartYear == _iEndYear) {
					for (int i=_iStartMonth;i<=_iEndMonth ;i++ ){
						t01_workdateDAO.insertT01_workdate(sqlMap,_iStartYear,i,getAuthorization(request).getT00_user().getRealname(),tablename);
					}
				} 
				else {
					// Across several years, each month of each year is visited. The condition
					// trims the first year to months from the start month on, and the last year to
					// months up to the end month. If the start year is past the end year, nothing
					// is inserted.
					for (int i=_iStartYear;i<=_iEndYear ;i++ ){
						for (int j=1;j<=12 ;j++ ){
							// 如果满足年月范围
							if (((i!=_iStartYear)||(j>=_iStartMonth))&&((i!=_iEndYear)||(j<=_iEndMonth))){
								t01_workdateDAO.insertT01_workdate(sqlMap,i,j,getAuthorization(request).getT00_user().getRealname(),tablename);
							}
						}
					}
				}
			}
			
			CalendarNotePad calendar = new CalendarNotePad();
			String s_date = request.getParameter("daykey_disp");
			
			String curr_year = DateUtils.getYear(DateUtils.getCurrDateTime());
			String curr_month = DateUtils.getMonth(DateUtils.getCurrDateTime());
			String curr_day = DateUtils.getDay(DateUtils.getCurrDateTime());
			String curr_date = curr_year+"-"+curr_month;
			
			String s_year = curr_year;
			String s_month = curr_month;
			// daykey_disp is used only when it is exactly seven characters long, read as a year at
			// 0-4 and a month at 5-7. Anything else shows the current month.
			if ((s_date != null) && (s_date.length() == 7)) {
				s_year = s_date.substring(0, 4);
				s_month = s_date.substring(5, 7);
			} 
				
			int iYear = Integer.parseInt(s_year);
			int iMonth = Integer.parseInt(s_month);		
			
			//日历
			String[][] mycal = calendar.getMonthCal(iYear, iMonth);
			
			request.setAttribute("mycal", mycal);
			

			// Both windowed DAO queries below read these bounds from the same t01_workdate: the
			// first of the shown month up to the end date DateUtils.getEndDate derives from it.
			String curr_date_start = s_year+"-"+s_month+"-01";
			String curr_date_end = dateUtils.getEndDate("4",s_year+"-"+s_month+"-01");
			t01_workdate.setCurr_date_start(curr_date_start);
			t01_workdate.setCurr_date_end(curr_date_end);
			
			
			//取当月数据
			ArrayList holidayList = new ArrayList();
			
			// holidayList is a list of three maps in fixed order: holiday days, first days of
			// weeks, and each day's workday, all keyed by day.
			holidayList = t01_workdateDAO.getT01_workdateList(sqlMap,t01_workdate);
			
			request.setAttribute("holidayList", holidayList);

			
			//日期列表
			t01_workdateList = t01_workdateDAO.getT01_workdateList_YM(sqlMap,t01_workdate);
			
			request.setAttribute("t01_workdateList", t01_workdateList);
			
		} catch (Exception e) {
			e.printStackTrace();	
			errors.add(ActionMessages.GLOBAL_MESSAGE,new ActionMessage("error.common",e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		}
		
		return actionMapping.findForward("success");
		
	}	
	

	/**
	 * 修改某一天的节假日标志
	 */
	public ActionForward performModifyT01_workdateDo(ActionMapping actionMapping,
		ActionForm actionForm,
		HttpServletRequest request,
		HttpServletResponse response) {
		
		// The ActionErrors object can be used to communicate messages back to the customer

		ActionErrors errors = new ActionErrors();
		
		T01_workdateDAO t01_workdateDAO = (T01_workdateDAO) context.getBean("t01_workdateDAO");
		T01_workdate t01_workdate  = new T01_workdate();

		request.getSession();
		
		// FormBean reference

		try {
	
			// The cast form is not read further. A different form type throws ClassCastException,
			// which the catch turns into the failure forward.
			T01_workdateActionForm formBean = (T01_workdateActionForm) actionForm;
			
			String s_date = request.getParameter("daykey_disp");
			String day = request.getParameter("day");
			// A one-digit day is padded, so "5" becomes "05" and the built key has the two-digit
			// day the inserted keys use.
			if(day!=null&&day.length()==1){
				day = "0"+day;
			}
			
			//获取交易库类型
			String tabletype = request.getParameter("tabletype");
			
			String tablename = "";
			
			if(tabletype!=null&&tabletype .equals("1")){
				//财产
				tablename = "t01_cp_workdate";
			}
			else{
				//投资
				tablename = "t01_id_workdate";
			}
			
			//设置查询表名
			t01_workdate.setTablename(tablename);
			
			//更新日格式表
			String isholiday= request.getParameter("isholiday");
			// daykey_disp is joined as sent, without the length check the list handler applies.
			String daykey = s_date+"-"+day;
			t01_workdate.setDaykey(daykey);
			t01_workdate.setIsholiday(isholiday);
			int rows = t01_workdateDAO.modifyT01_workdate(sqlMap, t01_workdate);
			// Zero updated rows, for example a key absent from the chosen table, count as failure.
			// The empty-message exception is caught below and forwards to "failure".
			if(rows<=0){
				throw new Exception("");
			}
			
		} catch (Exception e) {
			e.printStackTrace();	
			errors.add(ActionMessages.GLOBAL_MESSAGE,new ActionMessage("error.common",e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		}

		return actionMapping.findForward("success");
		
	}	
}
