/*
 * Holds one annual audit plan record as String properties, each reached through a getter/setter
 * pair that reads or writes its private field with no checks or conversion. Besides the stored
 * plan columns, it carries display-text companions (the _disp fields), a begin-date range and sort
 * settings used as query input, project count tallies and an Object[] of ids, so one instance can
 * act as a row, a search form or a summary. Every String field starts as "", so an untouched
 * property reads back as "" rather than null. No property depends on another, so callers may fill
 * them in any order.
 */
package com.privevel.impfile.pmp.dto;

import com.privevel.common.base.BaseDTO;

/*
 * 定义 实体： 年度审计计划  
 * 
 */
public class T06_audit_plan extends BaseDTO {


	/**
	 * Stores the argument as given; passing null replaces the "" default, and getBcategory then
	 * returns null.
	 */
	public void setBcategory(String bcategoryStr) {
		this.bcategory = bcategoryStr;
	}

	public String getBcategory() {
		return this.bcategory;
	}

	public void setAnnual(String annualStr) {
		this.annual = annualStr;
	}

	public String getAnnual() {
		return this.annual;
	}

	public void setAscope(String ascopeStr) {
		this.ascope = ascopeStr;
	}

	public String getAscope() {
		return this.ascope;
	}

	public void setDescr(String descrStr) {
		this.descr = descrStr;
	}

	public String getDescr() {
		return this.descr;
	}

	public void setEnddt(String enddtStr) {
		this.enddt = enddtStr;
	}

	public String getEnddt() {
		return this.enddt;
	}

	public void setPlanname(String plannameStr) {
		this.planname = plannameStr;
	}

	public String getPlanname() {
		return this.planname;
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

	public void setEntitykey(String entitykeyStr) {
		this.entitykey = entitykeyStr;
	}

	public String getEntitykey() {
		return this.entitykey;
	}
	

	/**
	 * @return 审计费用
	 */
	public String getPlancost() {
		// The plan cost is kept as text, so a caller doing arithmetic must parse it and handle ""
		// for an unset value.
		return plancost;
	}

	/**
	 * @param plancost 审计费用 
	 */
	public void setPlancost(String plancost) {
		this.plancost = plancost;
	}
	
	// 计划类型(展示)
	private String bcategory_disp = "";
	
	// 查询条件：计划开始日期from
	private String begindt_min = "";
		
	// 查询条件：计划开始日期to
	private String begindt_max = "";
		
	// 项目总数（保存项目数）
	private String projectnum = "";
		
	// 未实施项目数
	private String noimplprojectnum = "";
		
	// 实施中项目数
	private String implprojectnum = "";
		
	// 已完结项目数
	private String compprojectnum = "";
	
	// 计划已被执行，状态为已布署的项目数量
	private String doprojectnum = "";

	/**
	 * All project tallies here are Strings, and an unset one reads "" rather than "0", so a caller
	 * that sums or compares them must parse them first.
	 */
	public String getProjectnum() {
		return projectnum;
	}

	public void setProjectnum(String projectnum) {
		this.projectnum = projectnum;
	}

	public String getNoimplprojectnum() {
		return noimplprojectnum;
	}

	public void setNoimplprojectnum(String noimplprojectnum) {
		this.noimplprojectnum = noimplprojectnum;
	}

	public String getImplprojectnum() {
		return implprojectnum;
	}

	public void setImplprojectnum(String implprojectnum) {
		this.implprojectnum = implprojectnum;
	}

	public String getCompprojectnum() {
		return compprojectnum;
	}

	public void setCompprojectnum(String compprojectnum) {
		this.compprojectnum = compprojectnum;
	}

	public String getDoprojectnum() {
		return doprojectnum;
	}

	public void setDoprojectnum(String doprojectnum) {
		this.doprojectnum = doprojectnum;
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
		// Nothing here derives this display text from bcategory, so the two can disagree until a
		// caller sets both.
		bcategory_disp = bcategoryDisp;
	}
	
	/**
	 * @return 查询条件：计划开始日期from
	 */
	public String getBegindt_min() {
		return begindt_min;
	}

	/**
	 * @param begindtMin 查询条件：计划开始日期from 
	 */
	public void setBegindt_min(String begindtMin) {
		// begindt_min and begindt_max are plain strings; this class neither checks that min comes
		// before max nor that either is a valid date.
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
	
	// 排序字段
	private String sort = "";
		
	// 排序类型
	private String sort_type = "";

	/**
	 * @return 排序字段
	 */
	public String getSort() {
		return sort;
	}

	/**
	 * @param sort 排序字段 
	 */
	public void setSort(String sort) {
		// Stored verbatim; whatever consumes sort and sort_type decides which values are accepted.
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
	
	// 查询条件：模糊
	private String flag = "";
		
	// 查询条件：模糊：显示项目
	private String flag_disp = "";

	/**
	 * @return 查询条件：模糊
	 */
	public String getFlag() {
		return flag;
	}

	/**
	 * @param flag 查询条件：模糊 
	 */
	public void setFlag(String flag) {
		// flag and flag_disp are separate fields, and setting one leaves the other unchanged.
		this.flag = flag;
	}

	/**
	 * @return 查询条件：模糊：显示项目
	 */
	public String getFlag_disp() {
		return flag_disp;
	}

	/**
	 * @param flagDisp 查询条件：模糊：显示项目 
	 */
	public void setFlag_disp(String flagDisp) {
		flag_disp = flagDisp;
	}

	public Object[] getIds() {
		// Returns the array reference held in the field, not a copy, so element changes made
		// through it also change this object; it is null until setIds is called.
		return ids;
	}

	public void setIds(Object[] ids) {
		// Keeps the caller's array reference, so later edits to that array also change what getIds
		// returns.
		this.ids = ids;
	}
	
	// id
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Declared after its accessors, which Java allows; like the other String fields it starts as
	 * "".
	 */
	private String id = "";

	// 主键
	public String getEntryid() {
		return entryid;
	}

	public void setEntryid(String entryid) {
		this.entryid = entryid;
	}

	private String entryid = "";
	
	// 阶段ID
	public String getStepid() {
		return stepid;
	}

	public void setStepid(String stepid) {
		this.stepid = stepid;
	}

	private String stepid = "";
	
	// 状态
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	//状态显示
	public String getStatus_disp() {
		return status_disp;
	}

	public void setStatus_disp(String status_disp) {
		this.status_disp = status_disp;
	}

	/**
	 * status and status_disp are filled independently, so a new status does not refresh the
	 * display text.
	 */
	private String status = "";
	private String status_disp = "";
	
	private String bcategory = "";

	private String annual = "";

	private String ascope = "";

	private String descr = "";

	private String enddt = "";

	private String planname = "";

	private String plankey = "";

	private String businesskey = "";

	private String begindt = "";

	private String entitykey = "";

	/**
	 * ids is the only field in this class that starts as null rather than "", so callers must
	 * null-check it before reading its length.
	 */
	private Object[] ids = null;

	private String plancost = "";

	/**
	 * 大型项目数量
	 */
	private String yearspronum = "";
	/**
	 * 领导交办数量
	 */
	private String leaderpronum = "";
	/**
	 * 审计部安排项目
	 */
	private String orgpronum = "";
	/**
	 * 外派项目数量
	 */
	private String outerpronum = "";


	/**
	 * The four tallies below follow the same rule as the other counts: Strings defaulting to "",
	 * with no parsing or totals computed here.
	 */
	public String getYearspronum() {
		return yearspronum;
	}

	public void setYearspronum(String yearspronum) {
		this.yearspronum = yearspronum;
	}

	public String getLeaderpronum() {
		return leaderpronum;
	}

	public void setLeaderpronum(String leaderpronum) {
		this.leaderpronum = leaderpronum;
	}

	public String getOrgpronum() {
		return orgpronum;
	}

	public void setOrgpronum(String orgpronum) {
		this.orgpronum = orgpronum;
	}

	public String getOuterpronum() {
		return outerpronum;
	}

	public void setOuterpronum(String outerpronum) {
		this.outerpronum = outerpronum;
	}
}
