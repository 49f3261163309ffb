/*
 * Plan-type record that pairs raw codes with the display fields that Checklist_typeDAO fills in:
 * clistable with clistablename, status with status_disp, creator with creator_disp. Every field
 * starts as null.
 */
package com.privevel.common.checklist.dto;

import com.privevel.common.base.BaseDTO;

/**
 * 方案类型
 */
public class Checklist_type extends BaseDTO {
	private String business =null;
	/**
	 * Table code; it is the lookup key into t12_programa_table for clistablename.
	 */
	private String clistable =null;
	private String clisttypekey =null;
	private String clisttypename =null;
	/**
	 * Creation date, held as a String.
	 */
	private String createdt =null;
	/**
	 * User code; it is the key into the t00_user dictionary.
	 */
	private String creator =null;
	/**
	 * User name from t00_user, or the creator code itself when the lookup gives nothing.
	 */
	private String creator_disp =null;
	private String descr =null;
	/**
	 * Status code, translated through the T11002 dictionary.
	 */
	private String status =null;
	/**
	 * Stays null when the status code is not in T11002, because no fallback is applied.
	 */
	private String status_disp =null;
	/**
	 * Name from t12_programa_table, or the clistable code when the lookup is empty.
	 */
	private String clistablename =null;	
	private String flag = null;
	
	
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public String getCreator_disp() {
		return creator_disp;
	}
	public void setCreator_disp(String creatorDisp) {
		creator_disp = creatorDisp;
	}
	public String getStatus_disp() {
		return status_disp;
	}
	public void setStatus_disp(String statusDisp) {
		status_disp = statusDisp;
	}
	public String getClistablename() {
		return clistablename;
	}
	public void setClistablename(String clistablename) {
		this.clistablename = clistablename;
	}
	public String getBusiness() {
		return business;
	}
	public void setBusiness(String business) {
		this.business = business;
	}
	public String getClistable() {
		return clistable;
	}
	public void setClistable(String clistable) {
		this.clistable = clistable;
	}
	public String getClisttypekey() {
		return clisttypekey;
	}
	public void setClisttypekey(String clisttypekey) {
		this.clisttypekey = clisttypekey;
	}
	public String getClisttypename() {
		return clisttypename;
	}
	public void setClisttypename(String clisttypename) {
		this.clisttypename = clisttypename;
	}
	public String getCreatedt() {
		return createdt;
	}
	public void setCreatedt(String createdt) {
		this.createdt = createdt;
	}
	public String getCreator() {
		return creator;
	}
	public void setCreator(String creator) {
		this.creator = creator;
	}
	public String getDescr() {
		return descr;
	}
	public void setDescr(String descr) {
		this.descr = descr;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
}
