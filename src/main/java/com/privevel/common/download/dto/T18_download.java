/*
 * Carries the values of one download record, plus query and display strings, as a mutable bean
 * that I_DownloadService.saveT18_download takes for insertion. Every field is a String, or for the
 * selected keys a String array, and each starts empty rather than null. Each accessor pair reads
 * or writes one field directly, with no checks or conversion. Raw values and their _disp display
 * strings live in separate fields, as do the begin/end and min/max pairs, so any agreement between
 * them is up to the code that fills the bean.
 */
package com.privevel.common.download.dto;

import com.privevel.common.base.BaseDTO;

public class T18_download extends BaseDTO{
	public String getDloadkey_query() {
		return dloadkey_query;
	}
	/**
	 * Assigns the argument as given, so passing null replaces the empty-string default and callers
	 * of getDloadkey_query must then cope with null; the same holds for every setter in this
	 * class.
	 */
	public void setDloadkey_query(String dloadkeyQuery) {
		dloadkey_query = dloadkeyQuery;
	}
	public String getAttachkey() {
		return attachkey;
	}
	public void setAttachkey(String attachkey) {
		this.attachkey = attachkey;
	}
	public String getGroupkey() {
		return groupkey;
	}
	public void setGroupkey(String groupkey) {
		this.groupkey = groupkey;
	}
	public String getAuditname_disp() {
		return auditname_disp;
	}
	public void setAuditname_disp(String auditname_disp) {
		this.auditname_disp = auditname_disp;
	}
	public String getCalstatus_disp() {
		return calstatus_disp;
	}
	public void setCalstatus_disp(String calstatus_disp) {
		this.calstatus_disp = calstatus_disp;
	}
	public String getAuditstat_disp() {
		return auditstat_disp;
	}
	public void setAuditstat_disp(String auditstat_disp) {
		this.auditstat_disp = auditstat_disp;
	}
	public String getAppname_disp() {
		return appname_disp;
	}
	public void setAppname_disp(String appname_disp) {
		this.appname_disp = appname_disp;
	}
	public String getDloadtype_disp() {
		return dloadtype_disp;
	}
	public void setDloadtype_disp(String dloadtype_disp) {
		this.dloadtype_disp = dloadtype_disp;
	}
	//属性定义
	private String minnum="";
	/**
	 * Kept apart from minnum with no check that the two form a valid range; both are strings, so
	 * nothing here parses or compares them.
	 */
	private String maxnum="";
	private String endtime="";
	private String begintime="";
	private String pagenum="";
	private String dloadkey="";
	/**
	 * Separate from dloadkey; setting one never changes the other.
	 */
	private String dloadkey_query = "";
	private String audittime="";
	private String auditstat="";
	/**
	 * Display text for auditstat; the two are set independently, so changing auditstat leaves this
	 * text stale until it is set as well.
	 */
	private String auditstat_disp="";
	private String appname="";
	private String appname_disp="";
	private String dloadtype="";
	private String dloadtype_disp="";
	private String apptime="";
	private String flag="";
	private String calstatus="";
	private String calstatus_disp="";
	private String auditname="";
	private String auditname_disp="";
	private String usetime="";
	private String dloadname="";
	private String groupkey="";
	/**
	 * Starts as a zero-length array, not null, so a caller can loop over it before any setter has
	 * run.
	 */
	private String[] selectdloadkey = new String[0];
	private String attachkey = "";
	
	/**
	 * Each of these begin/end pairs is plain text; nothing here checks its format or that begin
	 * comes before end.
	 */
	private String app_begintime = "";
	private String app_endtime = "";
	private String audit_begintime = "";
	private String audit_endtime = "";
	private String appdesc = "";
	private String auditdesc = "";
	

	private static final long serialVersionUID = 3536310178833613716L;

	public void setMinnum(String minnumStr){
		this.minnum = minnumStr;
	}

	public String getMinnum(){
		return minnum;
	}

	public void setMaxnum(String maxnumStr){
		this.maxnum = maxnumStr;
	}

	public String getMaxnum(){
		return maxnum;
	}

	public void setEndtime(String endtimeStr){
		this.endtime = endtimeStr;
	}

	public String getEndtime(){
		return endtime;
	}

	public void setBegintime(String begintimeStr){
		this.begintime = begintimeStr;
	}

	public String getBegintime(){
		return begintime;
	}

	public void setPagenum(String pagenumStr){
		this.pagenum = pagenumStr;
	}

	public String getPagenum(){
		return pagenum;
	}

	public void setDloadkey(String dloadkeyStr){
		this.dloadkey = dloadkeyStr;
	}

	public String getDloadkey(){
		return dloadkey;
	}

	public void setAudittime(String audittimeStr){
		this.audittime = audittimeStr;
	}

	public String getAudittime(){
		return audittime;
	}

	public void setAuditstat(String auditstatStr){
		this.auditstat = auditstatStr;
	}

	public String getAuditstat(){
		return auditstat;
	}

	public void setAppname(String appnameStr){
		this.appname = appnameStr;
	}

	public String getAppname(){
		return appname;
	}

	public void setDloadtype(String dloadtypeStr){
		this.dloadtype = dloadtypeStr;
	}

	public String getDloadtype(){
		return dloadtype;
	}

	public void setApptime(String apptimeStr){
		this.apptime = apptimeStr;
	}

	public String getApptime(){
		return apptime;
	}

	public void setFlag(String flagStr){
		this.flag = flagStr;
	}

	public String getFlag(){
		return flag;
	}

	public void setCalstatus(String calstatusStr){
		this.calstatus = calstatusStr;
	}

	public String getCalstatus(){
		return calstatus;
	}

	public void setAuditname(String auditnameStr){
		this.auditname = auditnameStr;
	}

	public String getAuditname(){
		return auditname;
	}

	public String getUsetime() {
		return usetime;
	}

	public void setUsetime(String usetime) {
		this.usetime = usetime;
	}

	public void setDloadname(String dloadnameStr){
		this.dloadname = dloadnameStr;
	}

	public String getDloadname(){
		return dloadname;
	}

	public String[] getSelectdloadkey() {
		return selectdloadkey;
	}

	/**
	 * Stores the caller's array reference itself, and getSelectdloadkey returns that same array,
	 * so a change made through either side is seen by both.
	 */
	public void setSelectdloadkey(String[] selectdloadkey) {
		this.selectdloadkey = selectdloadkey;
	}

	public String getApp_begintime() {
		return app_begintime;
	}

	public void setApp_begintime(String appBegintime) {
		app_begintime = appBegintime;
	}

	public String getApp_endtime() {
		return app_endtime;
	}

	public void setApp_endtime(String appEndtime) {
		app_endtime = appEndtime;
	}

	public String getAudit_begintime() {
		return audit_begintime;
	}

	public void setAudit_begintime(String auditBegintime) {
		audit_begintime = auditBegintime;
	}

	public String getAudit_endtime() {
		return audit_endtime;
	}

	public void setAudit_endtime(String auditEndtime) {
		audit_endtime = auditEndtime;
	}

	public String getAppdesc() {
		return appdesc;
	}

	public void setAppdesc(String appdesc) {
		this.appdesc = appdesc;
	}

	public String getAuditdesc() {
		return auditdesc;
	}

	public void setAuditdesc(String auditdesc) {
		this.auditdesc = auditdesc;
	}

	
	
	
}
