/*
 * Carries one record's values as text properties on a BaseDTO subclass, each read and written
 * through a plain getter and setter pair with no checks. Every field starts as the empty string,
 * including the ones ending in _disp and the sort pair, so a fresh instance returns "" rather than
 * null from any getter.
 */
package com.privevel.impfile.bmp.platform.dto;

import com.privevel.common.base.BaseDTO;

public class T00_role extends BaseDTO 
{
	private String isbuildin=""; 
	private String rolename=""; 
	private String ispublic=""; 
	private String rolekey=""; 
	private String flag=""; 
	private String createdate=""; 
	private String modifier=""; 
	private String modifydate=""; 
	private String creator=""; 
	private String des=""; 
	private String rolelevel=""; 
	
	/**
	 * Each _disp field is stored apart from the field with the same base name (flag, rolelevel,
	 * isbuildin, ispublic). No method here derives one from the other, so whoever fills flag must
	 * set flag_disp separately or it stays empty.
	 */
	private String flag_disp=""; 
	private String systemkey=""; 
	private String rolelevel_disp=""; 
	private String isbuildin_disp=""; 
	private String ispublic_disp=""; 
	private String roletype=""; 
	
	/**
	 * sort and sort_type are only held here as text, and nothing in this class checks them against
	 * a field name or a fixed set of values.
	 */
	private String sort=""; 
	private String sort_type=""; 

	
	
	public String getRoletype() {
		return roletype;
	}

	public void setRoletype(String roletype) {
		this.roletype = roletype;
	}

	/**
	 * Stores the argument unchecked, so a null replaces the empty-string default and getIsbuildin
	 * then returns null, as with every other setter here.
	 */
	public void setIsbuildin(String isbuildinStr){
		this.isbuildin=isbuildinStr;
	}
	
	public String getIsbuildin(){
		return this.isbuildin;
	}
	
	public void setRolename(String rolenameStr){
		this.rolename=rolenameStr;
	}
	
	public String getRolename(){
		return this.rolename;
	}
	
	public void setIspublic(String ispublicStr){
		this.ispublic=ispublicStr;
	}
	
	public String getIspublic(){
		return this.ispublic;
	}
	
	public void setRolekey(String rolekeyStr){
		this.rolekey=rolekeyStr;
	}
	
	public String getRolekey(){
		return this.rolekey;
	}
	
	public void setFlag(String flagStr){
		this.flag=flagStr;
	}
	
	public String getFlag(){
		return this.flag;
	}
	
	public void setCreatedate(String createdateStr){
		this.createdate=createdateStr;
	}
	
	public String getCreatedate(){
		return this.createdate;
	}
	
	public void setModifier(String modifierStr){
		this.modifier=modifierStr;
	}
	
	public String getModifier(){
		return this.modifier;
	}
	
	public void setModifydate(String modifydateStr){
		this.modifydate=modifydateStr;
	}
	
	public String getModifydate(){
		return this.modifydate;
	}
	
	public void setCreator(String creatorStr){
		this.creator=creatorStr;
	}
	
	public String getCreator(){
		return this.creator;
	}
	
	public void setDes(String desStr){
		this.des=desStr;
	}
	
	public String getDes(){
		return this.des;
	}

	public String getFlag_disp() {
		return flag_disp;
	}

	/**
	 * Setting flag_disp does not touch flag, and setFlag does not touch flag_disp, so the two can
	 * drift apart unless callers set both.
	 */
	public void setFlag_disp(String flag_disp) {
		this.flag_disp = flag_disp;
	}

	public String getSystemkey() {
		return systemkey;
	}

	public void setSystemkey(String systemkey) {
		this.systemkey = systemkey;
	}

	public String getRolelevel() {
		return rolelevel;
	}

	public void setRolelevel(String rolelevel) {
		this.rolelevel = rolelevel;
	}

	public String getRolelevel_disp() {
		return rolelevel_disp;
	}

	public void setRolelevel_disp(String rolelevel_disp) {
		this.rolelevel_disp = rolelevel_disp;
	}

	public String getIsbuildin_disp() {
		return isbuildin_disp;
	}

	public void setIsbuildin_disp(String isbuildin_disp) {
		this.isbuildin_disp = isbuildin_disp;
	}

	public String getIspublic_disp() {
		return ispublic_disp;
	}

	public void setIspublic_disp(String ispublic_disp) {
		this.ispublic_disp = ispublic_disp;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getSort_type() {
		return sort_type;
	}

	public void setSort_type(String sort_type) {
		this.sort_type = sort_type;
	}

}
