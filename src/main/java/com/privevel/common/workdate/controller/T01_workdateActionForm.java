/*
 * Holds a work calendar day as string properties, with names many of which match the T01_workdate
 * properties the DAO uses: key, holiday and week-boundary flags, workday, remark, creator and
 * modifier data and their display forms, plus tablename, sysmaxday and diff. validate reports
 * nothing and reset clears nothing, so this bean performs no input checks.
 */
package com.privevel.common.workdate.controller;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class T01_workdateActionForm extends ActionForm {

	/**
	 * Every String field starts as an empty string, so its getter returns null only after a setter
	 * stores null.
	 */
	private String tablename = "";
	private String modifior = "";
	private String createdate="";
	private String isfirstday = "";
	private String isholiday = "";
	private String modifydate = "";
	private String creator = "";
	private String workday = "";
	private String remark = "";
	private String daykey = "";
	private String islastday = "";
	
	/**
	 * The _disp fields keep display forms separately from the stored values of the same name.
	 */
	private String createdate_disp = "";
	private String modifydate_disp = "";

	private String workday_disp = "";
	/**
	 * The year-month being viewed. The action reads this from the request parameter of the same
	 * name, not from this bean.
	 */
	private String daykey_disp = "";
	/**
	 * In the DAO's use of the same property, this is the year-month of the latest stored day,
	 * without a day part.
	 */
	private String sysmaxday = "";
	
	
	/**
	 * diff is the only non-String property and starts null rather than empty.
	 */
	private Long diff = null;

	
	public String getIslastday() {
		return islastday;
	}
	public void setIslastday(String islastday) {
		this.islastday = islastday;
	}
	
	public String getTablename() {
		return tablename;
	}
	public void setTablename(String tablename) {
		this.tablename = tablename;
	}
	/**
	 * @return the diff
	 */
	public Long getDiff() {
		return diff;
	}
	/**
	 * @param diff the diff to set
	 */
	public void setDiff(Long diff) {
		this.diff = diff;
	}
	/**
	 * @return the sysmaxday
	 */
	public String getSysmaxday() {
		return sysmaxday;
	}
	/**
	 * @param sysmaxday the sysmaxday to set
	 */
	public void setSysmaxday(String sysmaxday) {
		this.sysmaxday = sysmaxday;
	}
	public void setModifior(String modifiorStr) {
		this.modifior = modifiorStr;
	}
	public String getModifior() {
		return this.modifior;
	}
	
	public void setCreatedate(String createdateStr) {
		this.createdate = createdateStr;
	}
	public String getCreatedate() {
		return this.createdate;
	}
	
	public void setIsfirstday(String isfirstdayStr) {
		this.isfirstday = isfirstdayStr;
	}
	public String getIsfirstday() {
		return this.isfirstday;
	}
	
	public void setIsholiday(String isholidayStr) {
		this.isholiday = isholidayStr;
	}
	public String getIsholiday() {
		return this.isholiday;
	}
	
	public void setModifydate(String modifydateStr) {
		this.modifydate = modifydateStr;
	}
	public String getModifydate() {
		return this.modifydate;
	}
	
	public void setCreator(String creatorStr) {
		this.creator = creatorStr;
	}
	public String getCreator() {
		return this.creator;
	}
	
	public void setWorkday(String workdayStr) {
		this.workday = workdayStr;
	}
	public String getWorkday() {
		return this.workday;
	}
	
	public void setRemark(String remarkStr) {
		this.remark = remarkStr;
	}
	public String getRemark() {
		return this.remark;
	}
	
	public void setDaykey(String daykeyStr) {
		this.daykey = daykeyStr;
	}
	public String getDaykey() {
		return this.daykey;
	}
	
	public void setCreatedate_disp(String createdate_dispStr) {
		this.createdate_disp = createdate_dispStr;
	}
	public String getCreatedate_disp() {
		return this.createdate_disp;
	}
	
	public void setModifydate_disp(String modifydate_dispStr) {
		this.modifydate_disp = modifydate_dispStr;
	}
	public String getModifydate_disp() {
		return this.modifydate_disp;
	}
		
	public void setWorkday_disp(String workday_dispStr) {
		this.workday_disp = workday_dispStr;
	}
	
	public String getWorkday_disp() {
		return this.workday_disp;
	}
	
	public void setDaykey_disp(String daykey_dispStr) {
		this.daykey_disp = daykey_dispStr;
	}
	
	public String getDaykey_disp() {
		return this.daykey_disp;
	}
	
	/**
	 * Method validate
	 * @param mapping
	 * @param request
	 * @return ActionErrors
	 */
	public ActionErrors validate(
			ActionMapping mapping,
			HttpServletRequest request) {
		// Returning null means Struts finds no errors, so every submission reaches the action
		// unchecked.
		return null;
	}
	/**
	 * Method reset
	 * @param mapping
	 * @param request
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {
	}
}
