/*
 * Carries one task record as strings: task, business, organization and data-source keys, begin/end
 * times, status and type codes, a statistic date with its own begin/end range, one parameter code,
 * sub-number and value, and the creating user and date. Each field starts as an empty string, and
 * every accessor reads or writes its field directly, with no null check, parsing or cross-field
 * rule. Display fields such as calstatus_disp and granularity_diap sit beside their raw values and
 * are filled independently of them.
 */
package com.privevel.common.download.dto;

import com.privevel.common.base.BaseDTO;

public class T18_onlinetask_fact extends BaseDTO{
	//属性定义
	private String serverkey = "";
	private String creatuser="";
	private String creatdate="";
	private String objkey="";
	private String objdes="";
	/**
	 * Only one parameter code, sub-number and value fit in a record; T18_online_task_para holds
	 * the same three fields together with a taskkey.
	 */
	private String para_code="";
	private String subnum="";
	private String para_val="";
	private String granularity="";
	/**
	 * Display text for granularity, spelled _diap in both the field and its accessors, so
	 * property-based mapping sees the name granularity_diap.
	 */
	private String granularity_diap="";
	private String statisticdate="";
	/**
	 * statisticdate_begin and statisticdate_end are kept apart from statisticdate; nothing here
	 * checks that they bracket it or that begin comes before end.
	 */
	private String statisticdate_begin = "";
	private String statisticdate_end = "";
	private String organkey="";
	private String dskey="";
	private String dsname="";
	private String tasktype="";
	private String typename="";
	private String endtime="";
	private String businesskey="";
	private String calstatus="";
	private String calstatus_disp="";
	private String usetime="";
	private String begintime="";
	private String taskkey="";
	/**
	 * A single string, unlike the String array of selected keys in T18_download, so a selection of
	 * several task keys can only travel here as one value.
	 */
	private String selecttaskkey = "";
	/**
	 * iserror and iscall are strings rather than booleans; nothing here limits them to any set of
	 * values.
	 */
	private String iserror = "";
	private String iscall = "";
	

	private static final long serialVersionUID = -5120375163843264489L;

	public String getServerkey() {
		return serverkey;
	}

	public void setServerkey(String serverkey) {
		this.serverkey = serverkey;
	}

	public String getSelecttaskkey() {
		return selecttaskkey;
	}

	

	public String getStatisticdate_begin() {
		return statisticdate_begin;
	}

	public void setStatisticdate_begin(String statisticdateBegin) {
		statisticdate_begin = statisticdateBegin;
	}

	public String getStatisticdate_end() {
		return statisticdate_end;
	}

	public void setStatisticdate_end(String statisticdateEnd) {
		statisticdate_end = statisticdateEnd;
	}

	/**
	 * Assigns as given; like every setter here, a null replaces the empty-string default.
	 */
	public void setSelecttaskkey(String selecttaskkey) {
		this.selecttaskkey = selecttaskkey;
	}

	public String getGranularity_diap() {
		return granularity_diap;
	}

	public void setGranularity_diap(String granularityDiap) {
		granularity_diap = granularityDiap;
	}

	public String getTypename() {
		return typename;
	}

	public void setTypename(String typename) {
		this.typename = typename;
	}

	public String getCalstatus_disp() {
		return calstatus_disp;
	}

	public void setCalstatus_disp(String calstatusDisp) {
		calstatus_disp = calstatusDisp;
	}

	public void setGranularity(String granularityStr){
		this.granularity = granularityStr;
	}

	public String getGranularity(){
		return granularity;
	}

	public void setStatisticdate(String statisticdateStr){
		this.statisticdate = statisticdateStr;
	}

	public String getStatisticdate(){
		return statisticdate;
	}

	public void setOrgankey(String organkeyStr){
		this.organkey = organkeyStr;
	}

	public String getOrgankey(){
		return organkey;
	}

	public void setDskey(String dskeyStr){
		this.dskey = dskeyStr;
	}

	public String getDskey(){
		return dskey;
	}

	public void setTasktype(String tasktypeStr){
		this.tasktype = tasktypeStr;
	}

	public String getTasktype(){
		return tasktype;
	}

	public void setEndtime(String endtimeStr){
		this.endtime = endtimeStr;
	}

	public String getEndtime(){
		return endtime;
	}

	public void setBusinesskey(String businesskeyStr){
		this.businesskey = businesskeyStr;
	}

	public String getBusinesskey(){
		return businesskey;
	}

	public void setCalstatus(String calstatusStr){
		this.calstatus = calstatusStr;
	}

	public String getCalstatus(){
		return calstatus;
	}

	public void setUsetime(String usetimeStr){
		this.usetime = usetimeStr;
	}

	public String getUsetime(){
		return usetime;
	}

	public void setBegintime(String begintimeStr){
		this.begintime = begintimeStr;
	}

	public String getBegintime(){
		return begintime;
	}

	public void setTaskkey(String taskkeyStr){
		this.taskkey = taskkeyStr;
	}

	public String getTaskkey(){
		return taskkey;
	}

	public String getDsname() {
		return dsname;
	}

	public void setDsname(String dsname) {
		this.dsname = dsname;
	}

	public String getIserror() {
		return iserror;
	}

	public void setIserror(String iserror) {
		this.iserror = iserror;
	}

	public String getIscall() {
		return iscall;
	}

	public void setIscall(String iscall) {
		this.iscall = iscall;
	}

	public String getPara_code() {
		return para_code;
	}

	public void setPara_code(String paraCode) {
		para_code = paraCode;
	}

	public String getSubnum() {
		return subnum;
	}

	public void setSubnum(String subnum) {
		this.subnum = subnum;
	}

	public String getPara_val() {
		return para_val;
	}

	public void setPara_val(String paraVal) {
		para_val = paraVal;
	}

	public String getCreatuser() {
		return creatuser;
	}

	public void setCreatuser(String creatuser) {
		this.creatuser = creatuser;
	}

	public String getObjkey() {
		return objkey;
	}

	public void setObjkey(String objkey) {
		this.objkey = objkey;
	}

	public String getObjdes() {
		return objdes;
	}

	public void setObjdes(String objdes) {
		this.objdes = objdes;
	}

	public String getCreatdate() {
		return creatdate;
	}

	public void setCreatdate(String creatdate) {
		this.creatdate = creatdate;
	}
}
