/*
 * Holds one project plan record as String properties with plain getter/setter pairs, plus fields
 * that let one object act as a search form, a list-page model and a summary. Raw values such as
 * entitykey, bcategory, psource, auditmodel, pm, quacm and state each have a separate _disp field
 * for display text, and each pair is filled independently. Query fields (begindt_min, begindt_max,
 * the _multiselect strings, sort settings) sit beside stored columns, while untyped List fields
 * carry result rows and time series. String fields start as "", and every List and projectdisp
 * start as null; projectdisp holds another T06_project_plan, so instances can nest.
 */
package com.privevel.impfile.pmp.dto;

import com.privevel.common.base.BaseDTO;

import java.util.List;

/*
 * 定义 实体： 项目计划  
 * 
 */
public class T06_project_plan extends BaseDTO {


	/**
	 * Writes state only; state_disp is not updated, so callers that change the state must reset
	 * the display text themselves.
	 */
	public void setState(String stateStr) {
		this.state = stateStr;
	}
    //项目状态
	public String getState() {
		return this.state;
	}
	// 项目状态(展示)
	private String state_disp = "";

	public void setReason(String reasonStr) {
		this.reason = reasonStr;
	}

	public String getReason() {
		return this.reason;
	}

	public void setProjectname(String projectnameStr) {
		this.projectname = projectnameStr;
	}

	public String getProjectname() {
		return this.projectname;
	}

	public void setDescr(String descrStr) {
		this.descr = descrStr;
	}

	public String getDescr() {
		return this.descr;
	}

	public void setPlankey(String plankeyStr) {
		this.plankey = plankeyStr;
	}

	public String getPlankey() {
		return this.plankey;
	}

	public void setBusinesskey(String businesskeyStr) {
		this.businesskey = businesskeyStr;
	}

	public String getBusinesskey() {
		return this.businesskey;
	}

	public void setBegindt(String begindtStr) {
		this.begindt = begindtStr;
	}

	public String getBegindt() {
		return this.begindt;
	}

	public void setPm(String pmStr) {
		this.pm = pmStr;
	}

	public String getPm() {
		return this.pm;
	}

	public void setEntitykey(String entitykeyStr) {
		this.entitykey = entitykeyStr;
	}

	public String getEntitykey() {
		return this.entitykey;
	}

	public void setBcategory(String bcategoryStr) {
		this.bcategory = bcategoryStr;
	}

	public String getBcategory() {
		return this.bcategory;
	}

	/**
	 * The estimate is stored as a String, so "" means unset and any numeric use needs parsing by
	 * the caller.
	 */
	public void setHestimate(String ihestimate) {
		this.hestimate = ihestimate;
	}

	public String getHestimate() {
		return this.hestimate;
	}

	public void setAscope(String ascopeStr) {
		this.ascope = ascopeStr;
	}

	public String getAscope() {
		return this.ascope;
	}

	public void setProjectkey(String projectkeyStr) {
		this.projectkey = projectkeyStr;
	}

	public String getProjectkey() {
		return this.projectkey;
	}

	public void setPsource(String psourceStr) {
		this.psource = psourceStr;
	}

	public String getPsource() {
		return this.psource;
	}

	public void setEnddt(String enddtStr) {
		this.enddt = enddtStr;
	}

	public String getEnddt() {
		return this.enddt;
	}

	public void setPsdesc(String psdescStr) {
		this.psdesc = psdescStr;
	}

	public String getPsdesc() {
		return this.psdesc;
	}

	public void setApurpost(String apurpostStr) {
		this.apurpost = apurpostStr;
	}

	public String getApurpost() {
		return this.apurpost;
	}

	//费用
	public String getCost() {
		return cost;
	}

	/**
	 * cost is text with no parsing or range check here, so a caller computing totals must convert
	 * it and handle "".
	 */
	public void setCost(String cost) {
		this.cost = cost;
	}
		
	// 实施部门(展示)
	private String entitykey_disp = "";
	
	// 计划类型(展示)
	private String bcategory_disp = "";
		
	// 立项依据(展示)
	private String psource_disp = "";
	// 立项类型(展示)
	private String auditmodel_disp = "";
		
	// 排序字段
	private String sort = "";
			
	// 排序类型
	private String sort_type = "";
	
	// 项目负责人(展示)
	private String pm_disp = "";
	
	//质量总监(展示)
	public String getQuacm_disp() {
		return quacm_disp;
	}
	/**
	 * Set independently of quacm, which is declared at the end of the class, so the two can
	 * disagree until both are filled.
	 */
	public void setQuacm_disp(String quacm_disp) {
		this.quacm_disp = quacm_disp;
	}
    // 质量总监(展示)
	private String quacm_disp = "";

	/**
	 * @return 项目负责人(展示)
	 */
	public String getPm_disp() {
		return pm_disp;
	}

	/**
	 * @param pmDisp 项目负责人(展示) 
	 */
	public void setPm_disp(String pmDisp) {
		pm_disp = pmDisp;
	}
	
	/**
	 * @return 项目状态(展示)
	 */
	public String getState_disp() {
		return state_disp;
	}

	/**
	 * @param stateDisp 项目状态(展示) 
	 */
	public void setState_disp(String stateDisp) {
		state_disp = stateDisp;
	}

	/**
	 * @return 查询条件：计划开始日期from
	 */
	public String getBegindt_min() {
		// begindt_min and begindt_max are free strings; the class does not enforce a date format
		// or that min precedes max.
		return begindt_min;
	}

	/**
	 * @param begindtMin 查询条件：计划开始日期from 
	 */
	public void setBegindt_min(String begindtMin) {
		begindt_min = begindtMin;
	}

	/**
	 * @return 查询条件：计划开始日期to
	 */
	public String getBegindt_max() {
		return begindt_max;
	}

	/**
	 * @param begindtMax 查询条件：计划开始日期to 
	 */
	public void setBegindt_max(String begindtMax) {
		begindt_max = begindtMax;
	}

	/**
	 * @return 排序字段
	 */
	public String getSort() {
		// sort and sort_type pass through unchanged; the code that builds the query decides which
		// values are valid.
		return sort;
	}

	/**
	 * @param sort 排序字段 
	 */
	public void setSort(String sort) {
		this.sort = sort;
	}

	/**
	 * @return 排序类型
	 */
	public String getSort_type() {
		return sort_type;
	}

	/**
	 * @param sortType 排序类型 
	 */
	public void setSort_type(String sortType) {
		sort_type = sortType;
	}

	/**
	 * @return 实施部门(展示)
	 */
	public String getEntitykey_disp() {
		return entitykey_disp;
	}

	/**
	 * @param entitykeyDisp 实施部门(展示) 
	 */
	public void setEntitykey_disp(String entitykeyDisp) {
		entitykey_disp = entitykeyDisp;
	}

	/**
	 * @return 计划类型(展示)
	 */
	public String getBcategory_disp() {
		return bcategory_disp;
	}

	/**
	 * @param bcategoryDisp 计划类型(展示) 
	 */
	public void setBcategory_disp(String bcategoryDisp) {
		bcategory_disp = bcategoryDisp;
	}

	/**
	 * @return 立项依据(展示)
	 */
	public String getPsource_disp() {
		return psource_disp;
	}

	/**
	 * @param psourceDisp 立项依据(展示) 
	 */
	public void setPsource_disp(String psourceDisp) {
		psource_disp = psourceDisp;
	}
	
	/**
	 * auditmodel_disp is not derived from auditmodel, so each must be set on its own.
	 */
	public String getAuditmodel_disp() {
		return auditmodel_disp;
	}
	public void setAuditmodel_disp(String auditmodelDisp) {
		auditmodel_disp = auditmodelDisp;
	}
	
	//项目预算
	private String cost = "";
		
	//计划名称
	private String planname = "";
	
	//实施时间 
	private String implperiod = "";
	
	/**
	 * implperiod is a single String, separate from begindt and enddt; setting one never changes
	 * the others.
	 */
	public String getImplperiod() {
		return implperiod;
	}

	public void setImplperiod(String implperiod) {
		this.implperiod = implperiod;
	}

	public String getPlanname() {
		return planname;
	}

	public void setPlanname(String planname) {
		this.planname = planname;
	}
	
	//项目状态
	private String state = "";

	//驳回原因
	private String reason = "";

	//项目名称
	private String projectname = "";

	//项目描述
	private String descr = "";

	//审计计划ID
	private String plankey = "";

	//关键字段
	private String businesskey = "";

	//开始日期
	private String begindt = "";
	
	// 查询条件：计划开始日期from
	private String begindt_min = "";
	
	// 查询条件：计划开始日期to
	private String begindt_max = "";

	//项目负责人
	private String pm = "";

	//审计部门
	private String entitykey = "";

	//审计领域ID
	private String bcategory = "";

	//预计人天
	private String hestimate = "";

	//审计范围
	private String ascope = "";

	//项目KEY
	private String projectkey = "";
	//项目KEY集
	private String projectkey_multiselect = "";

	//立项依据
	private String psource = "";
	//立项类型
	private String auditmodel = "";

	//结束日期
	private String enddt = "";

	//立项说明
	private String psdesc = "";

	//审计目的
	private String apurpost = "";
	
	// 项目列表查询使用列表
	private List projectlist = null;
	// 项目列表查询使用列表
	private List bcategorylist = null;
	
	//修改时选中值
	private T06_project_plan projectdisp = null;
	//年度
	private String annual = "";
	
	//保存项目数（项目总数）
	private String pjs_all = "";
	
	//已完结项目数
	private String pjs_completed = "";
	
	//实施中项目数
	private String pjs_processing = "";
	
	//未实施项目数
	private String pjs_notstart = "";
		
	/**
	 * plantime, realtime, dateplantime and daterealtime are raw Lists that start null, so their
	 * element types are not checked at compile time; readers must cast elements and null-check the
	 * list before iterating.
	 */
	private List plantime = null;
	
	private List realtime = null;
	
	private List dateplantime = null;
	
	private List daterealtime = null;
	
	//取年度筛选条件
	private String entryid = "";
	
	//实际开始时间
	private String realbegindt = "";
	//实际结束时间
	private String realenddt = "";
	
	// 审计部门包
	private String entitykey_multiselect = "";
	/**
	 * @return 立项类型
	 */
	public String getAuditmodel() {
		return auditmodel;
	}
	/**
	 * @param auditmodel 立项类型 
	 */
	public void setAuditmodel(String auditmodel) {
		this.auditmodel = auditmodel;
	}
	
	/**
	 * The pjs_* counts are Strings that default to "", so callers must parse them before summing
	 * or comparing.
	 */
	public String getPjs_all() {
		return pjs_all;
	}

	public void setPjs_all(String pjsAll) {
		pjs_all = pjsAll;
	}

	public String getPjs_completed() {
		return pjs_completed;
	}

	public void setPjs_completed(String pjsCompleted) {
		pjs_completed = pjsCompleted;
	}

	public String getPjs_processing() {
		return pjs_processing;
	}

	public void setPjs_processing(String pjsProcessing) {
		pjs_processing = pjsProcessing;
	}

	public String getPjs_notstart() {
		return pjs_notstart;
	}

	public void setPjs_notstart(String pjsNotstart) {
		pjs_notstart = pjsNotstart;
	}

	/**
	 * Stores the list reference, not a copy, so later changes to the caller's list show through
	 * getPlantime.
	 */
	public void setPlantime(List plantime) {
		this.plantime = plantime;
	}

	public List getPlantime() {
		return plantime;
	}

	public void setRealtime(List realtime) {
		this.realtime = realtime;
	}

	public List getRealtime() {
		return realtime;
	}

	/**
	 * annual is plain text; no check ties it to begindt or enddt.
	 */
	public void setAnnual(String annual) {
		this.annual = annual;
	}

	public String getAnnual() {
		return annual;
	}

	public void setDateplantime(List dateplantime) {
		this.dateplantime = dateplantime;
	}

	public List getDateplantime() {
		return dateplantime;
	}

	public void setDaterealtime(List daterealtime) {
		this.daterealtime = daterealtime;
	}

	public List getDaterealtime() {
		return daterealtime;
	}
	
	public void setEntryid(String entryid) {
		this.entryid = entryid;
	}

	public String getEntryid() {
		return entryid;
	}
	
	/**
	 * Keeps a reference to another instance of this class rather than copying it, so later changes
	 * to that instance show through getProjectdisp; it is null until set.
	 */
	public void setProjectdisp(T06_project_plan projectdisp) {
		this.projectdisp = projectdisp;
	}

	public T06_project_plan getProjectdisp() {
		return projectdisp;
	}

	/**
	 * projectlist and bcategorylist are raw Lists shared by reference with the caller, and both
	 * are null until set.
	 */
	public void setProjectlist(List projectlist) {
		this.projectlist = projectlist;
	}

	public List getProjectlist() {
		return projectlist;
	}

	public void setBcategorylist(List bcategorylist) {
		this.bcategorylist = bcategorylist;
	}

	public List getBcategorylist() {
		return bcategorylist;
	}
	
	/**
	 * realbegindt and realenddt are kept apart from begindt and enddt, so recording actual dates
	 * leaves the planned ones untouched.
	 */
	public String getRealbegindt() {
		return realbegindt;
	}

	public void setRealbegindt(String realbegindt) {
		this.realbegindt = realbegindt;
	}
	
	public void setRealenddt(String realenddt) {
		this.realenddt = realenddt;
	}

	public String getRealenddt() {
		return realenddt;
	}
	/**
	 * Holds the whole multi-select value in one String; this class does not split, trim or
	 * validate it.
	 */
	public void setEntitykey_multiselect(String entitykey_multiselect) {
		this.entitykey_multiselect = entitykey_multiselect;
	}

	public String getEntitykey_multiselect() {
		return entitykey_multiselect;
	}
	
	/**
	 * Same as entitykey_multiselect: one String with no parsing here, and independent of the
	 * single projectkey field.
	 */
	public void setProjectkey_multiselect(String projectkey_multiselect) {
		this.projectkey_multiselect = projectkey_multiselect;
	}
	public String getProjectkey_multiselect() {
		return projectkey_multiselect;
	}
	
	
	/**
	 * Declared last but paired with quacm_disp above; like the other String fields it starts as
	 * "".
	 */
	private String quacm = "";
	public String getQuacm() {
		return quacm;
	}
	public void setQuacm(String quacm) {
		this.quacm = quacm;
	}
}
