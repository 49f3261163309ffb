package com.privevel.common.metadata.controller;

import org.apache.struts.action.ActionForm;

/**
 * Struts form bean for table authorization. Every String field starts as "", so getters return
 * non-null until a setter is passed null.
 */
public class T01_mt_authActionForm extends ActionForm {
	private String useobj = "";//用户
	private String useobj_new= "";//用户
	private String useobj_disp = "";//用户名
	private String createdate = "";//创建时间
	private String creator = "";//创建人
	private String invailddt = "";//失效日期
	private String vailddt = "";//生效日期
	private String modifydate = "";//修改时间
	private String modifier = "";//修改人
	private String authtype = "";// 授权类型
	private String tablekey = "";//实体
	private String tablekey_query = "";//实体查询
	private String tablekey_dele = "";//删除实体
	/**
	 * An empty array rather than null, so a loop over getTablekeys() runs zero times when no
	 * entity is chosen.
	 */
	private String[] tablekeys = {};//实体
	private String tablekey_disp = "";//实体名
	private String tablecname = "";//表中文名
	private String tableename = "";//表英文名
	private String sort = "";//排序
	private String sort_type = "";//排序类型	

	public void setUseobj(String useobjStr) {
		this.useobj = useobjStr;
	}

	public String getUseobj() {
		return this.useobj;
	}

	public void setCreatedate(String createdateStr) {
		this.createdate = createdateStr;
	}

	public String getCreatedate() {
		return this.createdate;
	}

	public void setCreator(String creatorStr) {
		this.creator = creatorStr;
	}

	public String getCreator() {
		return this.creator;
	}

	public void setInvailddt(String invailddtStr) {
		this.invailddt = invailddtStr;
	}

	public String getInvailddt() {
		return this.invailddt;
	}

	public void setVailddt(String vailddtStr) {
		this.vailddt = vailddtStr;
	}

	public String getVailddt() {
		return this.vailddt;
	}

	public void setModifydate(String modifydateStr) {
		this.modifydate = modifydateStr;
	}

	public String getModifydate() {
		return this.modifydate;
	}

	public void setModifier(String modifierStr) {
		this.modifier = modifierStr;
	}

	public String getModifier() {
		return this.modifier;
	}

	public void setAuthtype(String authtypeStr) {
		this.authtype = authtypeStr;
	}

	public String getAuthtype() {
		return this.authtype;
	}

	public void setTablekey(String tablekeyStr) {
		this.tablekey = tablekeyStr;
	}

	public String getTablekey() {
		return this.tablekey;
	}
	public T01_mt_authActionForm() {
		
	}

	public String getTablecname() {
		return tablecname;
	}

	public void setTablecname(String tablecname) {
		this.tablecname = tablecname;
	}

	public String getTableename() {
		return tableename;
	}

	public void setTableename(String tableename) {
		this.tableename = tableename;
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
	/**
	 * Struts treats null as no errors, so every submission reaches the action unchecked. Any
	 * checks must happen there.
	 */
	public org.apache.struts.action.ActionErrors validate( org.apache.struts.action.ActionMapping mapping, javax.servlet.http.HttpServletRequest request ) {
		return null;
	}

	/**
	 * Nothing is cleared before population. Fields absent from a request keep their earlier values
	 * whenever this instance is populated again, and that includes tablekeys when no box is
	 * ticked.
	 */
	public void reset( org.apache.struts.action.ActionMapping mapping, javax.servlet.http.HttpServletRequest request ) {
		
	}
	/**
	 * @param tablekey_disp The tablekey_disp to set.
	 */
	public void setTablekey_disp(String tablekey_disp) {
		this.tablekey_disp = tablekey_disp;
	}
	/**
	 * @return Returns the tablekey_disp.
	 */
	public String getTablekey_disp() {
		return tablekey_disp;
	}
	/**
	 * @param useobj_disp The useobj_disp to set.
	 */
	public void setUseobj_disp(String useobj_disp) {
		this.useobj_disp = useobj_disp;
	}
	/**
	 * @return Returns the useobj_disp.
	 */
	public String getUseobj_disp() {
		return useobj_disp;
	}
	/**
	 * @param tablekeys The tablekeys to set.
	 */
	public void setTablekeys(String[] tablekeys) {
		this.tablekeys = tablekeys;
	}
	/**
	 * @return Returns the tablekeys.
	 */
	public String[] getTablekeys() {
		// Returns the stored array itself, so changes made through it show in the form.
		return tablekeys;
	}
	/**
	 * @param useobj_new The useobj_new to set.
	 */
	public void setUseobj_new(String useobj_new) {
		this.useobj_new = useobj_new;
	}
	/**
	 * @return Returns the useobj_new.
	 */
	public String getUseobj_new() {
		return useobj_new;
	}
	/**
	 * @param owneruser The owneruser to set.
	 */
	public void setOwneruser(String owneruser) {
		this.owneruser = owneruser;
	}
	/**
	 * @return Returns the owneruser.
	 */
	public String getOwneruser() {
		return owneruser;
	}
	/**
	 * @param tablekey_query The tablekey_query to set.
	 */
	public void setTablekey_query(String tablekey_query) {
		this.tablekey_query = tablekey_query;
	}
	/**
	 * @return Returns the tablekey_query.
	 */
	public String getTablekey_query() {
		return tablekey_query;
	}
	/**
	 * @param tablekey_dele The tablekey_dele to set.
	 */
	public void setTablekey_dele(String tablekey_dele) {
		this.tablekey_dele = tablekey_dele;
	}
	/**
	 * @return Returns the tablekey_dele.
	 */
	public String getTablekey_dele() {
		return tablekey_dele;
	}
	/**
	 * Declared last, but it is still set to "" before the constructor body runs, like the fields
	 * above.
	 */
	private String owneruser = "";

}
