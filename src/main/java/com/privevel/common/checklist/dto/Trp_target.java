/*
 * Audit target and risk record. Every String field defaults to "" and selecttargetkey to an empty
 * array, so getters return null only after a setter was given null.
 * Checklist_typeDAO.getAudit_objectiveDisp fills the three display fields from the dictionaries:
 * businesskey through t01_business into businesskey_disp, risk through t01_risk into riskkey_disp,
 * and listype through t06_checklisttype into listype_disp.
 */
package com.privevel.common.checklist.dto;

import com.privevel.common.base.BaseDTO;

/**
 * [方案目标-风险]
 */
public class Trp_target extends BaseDTO {
	/**
	 * Business code; its dictionary label lands in businesskey_disp.
	 */
	private String businesskey = "";
	private String aobjectives = "";
	private String descr = "";
	/**
	 * Risk code; its label goes to riskkey_disp, not to a field named after risk, so both names
	 * must change together in the dictConvert spec.
	 */
	private String risk = "";
	private String createdate = "";
	/**
	 * Key used as the parameter of the getAudit_objectiveDisp query.
	 */
	private String targetkey = "";
	/**
	 * Starts as a zero-length array, so callers can loop over it without a null check.
	 */
	private String[] selecttargetkey=new String[0];
	private String modifier = "";
	private String creator = "";
	private String modifydate = "";
	/**
	 * Plan-type code, translated against the t06_checklisttype cache.
	 */
	private String listype = "";
	/**
	 * Label for listype; it stays "" when the record comes from the empty fallback.
	 */
	private String listype_disp="";

	private String itemkey = "";
	private String itemname = "";
	/**
	 * Filled from t01_business by the DAO conversion.
	 */
	private String businesskey_disp = "";
	/**
	 * Filled from t01_risk by the DAO conversion, using the risk field as the key.
	 */
	private String riskkey_disp = "";

	private String rtitle = "";
	private String rdecide = "";
	private String flag ="";
	private String id = "";
	private String entryid = "";
	private String stepid = "";

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getItemname() {
		return itemname;
	}

	public void setItemname(String itemname) {
		this.itemname = itemname;
	}

	public String getRtitle() {
		return rtitle;
	}

	public void setRtitle(String rtitle) {
		this.rtitle = rtitle;
	}

	public String getRdecide() {
		return rdecide;
	}

	public void setRdecide(String rdecide) {
		this.rdecide = rdecide;
	}

	public String getItemkey() {
		return itemkey;
	}

	public String getBusinesskey_disp() {
		return businesskey_disp;
	}

	public void setBusinesskey_disp(String businesskeyDisp) {
		businesskey_disp = businesskeyDisp;
	}

	public String getRiskkey_disp() {
		return riskkey_disp;
	}

	public void setRiskkey_disp(String riskkeyDisp) {
		riskkey_disp = riskkeyDisp;
	}

	public void setItemkey(String itemkey) {
		this.itemkey = itemkey;
	}

	public void setBusinesskey(String businessStr) {
		this.businesskey = businessStr;
	}

	public String getBusinesskey() {
		return this.businesskey;
	}

	public String[] getSelecttargetkey() {
		// Returns the stored array itself, so changes made by the caller show in this object.
		return selecttargetkey;
	}

	public void setSelecttargetkey(String[] selecttargetkey) {
		// Stores the given array reference as is; passing null replaces the empty default.
		this.selecttargetkey = selecttargetkey;
	}

	public void setAobjectives(String aobjectivesStr) {
		this.aobjectives = aobjectivesStr;
	}

	public String getAobjectives() {
		return this.aobjectives;
	}

	public void setDescr(String descrStr) {
		this.descr = descrStr;
	}

	public String getDescr() {
		return this.descr;
	}

	public void setRisk(String riskStr) {
		this.risk = riskStr;
	}

	public String getRisk() {
		return this.risk;
	}

	public void setCreatedate(String createdateStr) {
		this.createdate = createdateStr;
	}

	public String getCreatedate() {
		return this.createdate;
	}

	public void setTargetkey(String targetkeyStr) {
		this.targetkey = targetkeyStr;
	}

	public String getTargetkey() {
		return this.targetkey;
	}

	public void setModifier(String modifierStr) {
		this.modifier = modifierStr;
	}

	public String getModifier() {
		return this.modifier;
	}

	public void setCreator(String creatorStr) {
		this.creator = creatorStr;
	}

	public String getCreator() {
		return this.creator;
	}

	public void setModifydate(String modifydateStr) {
		this.modifydate = modifydateStr;
	}

	public String getModifydate() {
		return this.modifydate;
	}

	public void setListype(String listypeStr) {
		this.listype = listypeStr;
	}

	public String getListype() {
		return this.listype;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getEntryid() {
		return entryid;
	}

	public void setEntryid(String entryid) {
		this.entryid = entryid;
	}

	public String getStepid() {
		return stepid;
	}

	public void setStepid(String stepid) {
		this.stepid = stepid;
	}

	public String getListype_disp() {
		return listype_disp;
	}

	public void setListype_disp(String listypeDisp) {
		listype_disp = listypeDisp;
	}
	
	
}
