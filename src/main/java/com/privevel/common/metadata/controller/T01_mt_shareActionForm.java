/*
 * Struts form bean carrying the request parameters for sharing a table: the table key and names,
 * its owner, the current, new and display share user, the share date, a multi-select array of
 * tables and two operation flags. Struts fills it through the setters by matching parameter names,
 * and action code reads it back through the getters.
 */
package com.privevel.common.metadata.controller;

import org.apache.struts.action.ActionForm;

/**
 * 
 * 表共享管理
 * 
 * 
 *
 */
public class T01_mt_shareActionForm extends ActionForm {
	private String tablekey = "";//关联键
	private String tablecname = "";//表名
	private String tableename = "";//英文表名
	private String owneruser = "";//拥有者
	private String shareuser = "";//分享人
	private String shareuser_new = "";//新分享人
	private String shareuser_disp = "";//分享人名
	private String sharedate = "";//分享日期
	/**
	 * Starts as an empty array rather than null, so code can loop over it when nothing was
	 * selected; the setter can still store null.
	 */
	private String[] selectedtable =new String[0];
	/**
	 * Defaults to "0", unlike every other String field here, which starts empty.
	 */
	private String isoperation = "0";
	private String isoperations = "";
	public String getTablekey() {
		return tablekey;
	}

	public void setTablekey(String tablekey) {
		this.tablekey = tablekey;
	}

	/**
	 * Returning null tells Struts there are no errors, so every submission goes on to the action
	 * unchecked.
	 */
	public org.apache.struts.action.ActionErrors validate( org.apache.struts.action.ActionMapping mapping, javax.servlet.http.HttpServletRequest request ) {
		return null;
	}
	public String getOwneruser() {
		return owneruser;
	}
	public void setOwneruser(String owneruser) {
		this.owneruser = owneruser;
	}
	public String getShareuser() {
		return shareuser;
	}
	public void setShareuser(String shareuser) {
		this.shareuser = shareuser;
	}
	public String getSharedate() {
		return sharedate;
	}
	public void setSharedate(String sharedate) {
		this.sharedate = sharedate;
	}
	/**
	 * Leaves every field as it is, so a reused instance keeps earlier values for parameters
	 * missing from the next request.
	 */
	public void reset( org.apache.struts.action.ActionMapping mapping, javax.servlet.http.HttpServletRequest request ) {
		
	}
	public void setShareuser_disp(String shareuser_disp) {
		this.shareuser_disp = shareuser_disp;
	}

	public String getShareuser_disp() {
		return shareuser_disp;
	}
	/**
	 * Stores the given array reference itself, so later changes to that array show through the
	 * getter.
	 */
	public void setSelectedtable(String[] selectedtable) {
		this.selectedtable = selectedtable;
	}

	public String[] getSelectedtable() {
		return selectedtable;
	}

	public String getTablecname() {
		return tablecname;
	}

	public void setTablecname(String tablecname) {
		this.tablecname = tablecname;
	}

	public void setTableename(String tableename) {
		this.tableename = tableename;
	}

	public String getTableename() {
		return tableename;
	}

	public void setShareuser_new(String shareuser_new) {
		this.shareuser_new = shareuser_new;
	}

	public String getShareuser_new() {
		return shareuser_new;
	}

	public String getIsoperation() {
		return isoperation;
	}

	public void setIsoperation(String isoperation) {
		this.isoperation = isoperation;
	}

	public String getIsoperations() {
		return isoperations;
	}

	public void setIsoperations(String isoperations) {
		this.isoperations = isoperations;
	}
}
