package com.privevel.common.metadata.controller;

import org.apache.struts.action.ActionForm;

/**
 * 
 * 表属性管理
 * 
 *
 */
public class T01_mt_propertyActionForm extends ActionForm {
	/**
	 * String fields start as "". The two arrays start as null, and dispseq starts at 0.
	 */
	private String dblinkkey = "";//数据库连接
	private String dblinkkey_disp = "";//数据库连接名
	private String tableename = "";//表英文名
	/**
	 * Struts binds request parameters by this exact property name, tablekey_conditon. Renaming the
	 * field's accessors without renaming the parameter stops it being filled.
	 */
	private String tablekey_conditon = "";//表主键中文名
	private String tabschema = "";//schema名
	
	public String getTabschema() {
		return tabschema;
	}

	public void setTabschema(String tabschema) {
		this.tabschema = tabschema;
	}

	private String creator = "";//创建人
	private String modifydate = "";//修改日期
	/**
	 * Integer starting at 0, so getDispseq() unboxes safely until setDispseq(null) is called.
	 */
	private Integer dispseq = new Integer(0);//显示次序
	private String iscodetable = "";//是否系统代码表
	private String iscodetable_disp = "";//是否系统代码表
	private String categorykey = "";//表分类
	private String categorykey_disp = "";//表分类名称
	private String query_tab_code = "";//英文名查询条件
	private String flag = "";//标识
	private String flag_disp = "";//标识类型名
	private String createdate = "";//创建日期
	/**
	 * Both bounds are plain strings. Nothing here checks their format or that createdate_min comes
	 * before createdate_max.
	 */
	private String createdate_min = "";//创建开始日期
	private String createdate_max = "";//创建结束日期
	private String modifier = "";//修改人
	private String tablecname = "";//中文名
	private String query_tab_name = "";//查询储存过程表名关键字
	private String tablekey = "";//表主键
	private String des = "";//表描述
	private String tabtype = "";//表类型
	private String tabtype_condition = "";//表类型查询条件
	private String objtype = "";//执行时顺序
	/**
	 * selectedtable and selectedTablekey stay null when nothing is selected, so callers must
	 * null-check before iterating.
	 */
	private String[] selectedtable = null;//已选中表
	private String[] selectedTablekey = null;//多选字段编号
	private String sort = "";//排序(升序降序)
	/**
	 * Struts fills this from the request parameter named sort_type, so the underscore in the
	 * accessors must match it.
	 */
	private String sort_type = "";//排序类型	
	private String tableview_type = "";//代码表、维护表
	private String tablename = "";//标签中英文名
	private String lefttablist = "";//左侧tablis
	private String righttablist = "";//右侧taglist
	private String tplakey = "";//模板主键
	private String busstypecd = "";//业务类型代码

	private String sql = "";//数据库脚本

	public void setDblinkkey(String dblinkkeyStr) {
		this.dblinkkey = dblinkkeyStr;
	}
	
	public String getTplakey() {
		return tplakey;
	}

	public void setTplakey(String tplakey) {
		this.tplakey = tplakey;
	}

	public String getDblinkkey() {
		return this.dblinkkey;
	}

	public void setTableename(String tableenameStr) {
		this.tableename = tableenameStr;
	}

	public String getTableename() {
		return this.tableename;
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

	public void setDispseq(Integer idispseq) {
		this.dispseq = idispseq;
	}

	public Integer getDispseq() {
		return this.dispseq;
	}

	public void setIscodetable(String iscodetableStr) {
		this.iscodetable = iscodetableStr;
	}

	public String getIscodetable() {
		return this.iscodetable;
	}

	public void setCategorykey(String categorykeyStr) {
		this.categorykey = categorykeyStr;
	}

	public String getCategorykey() {
		return this.categorykey;
	}

	public void setFlag(String flagStr) {
		this.flag = flagStr;
	}

	public String getFlag() {
		return this.flag;
	}

	public void setCreatedate(String createdateStr) {
		this.createdate = createdateStr;
	}

	public String getCreatedate() {
		return this.createdate;
	}

	public void setModifier(String modifierStr) {
		this.modifier = modifierStr;
	}

	public String getModifier() {
		return this.modifier;
	}

	public void setTablecname(String tablecnameStr) {
		this.tablecname = tablecnameStr;
	}

	public String getTablecname() {
		return this.tablecname;
	}

	public void setTablekey(String tablekeyStr) {
		this.tablekey = tablekeyStr;
	}

	public String getTablekey() {
		return this.tablekey;
	}

	public void setDes(String desStr) {
		this.des = desStr;
	}

	public String getDes() {
		return this.des;
	}
	/**
	 * Null tells Struts there are no errors, so the action receives this form with no field
	 * checks.
	 */
	public org.apache.struts.action.ActionErrors validate( org.apache.struts.action.ActionMapping mapping, javax.servlet.http.HttpServletRequest request ) {
		return null;// empty validation.
	}

	/**
	 * Empty: fields not posted keep their prior values when this instance is populated again.
	 * selectedtable and selectedTablekey are never set back to null between submissions.
	 */
	public void reset( org.apache.struts.action.ActionMapping mapping, javax.servlet.http.HttpServletRequest request ) {
	}
	/**
	 * @return Returns the categorykey_disp.
	 */
	public String getCategorykey_disp() {
		return categorykey_disp;
	}
	/**
	 * @param categorykey_disp The categorykey_disp to set.
	 */
	public void setCategorykey_disp(String categorykey_disp) {
		this.categorykey_disp = categorykey_disp;
	}
	/**
	 * @return Returns the dblinkkey_disp.
	 */
	public String getDblinkkey_disp() {
		return dblinkkey_disp;
	}
	/**
	 * @param dblinkkey_disp The dblinkkey_disp to set.
	 */
	public void setDblinkkey_disp(String dblinkkey_disp) {
		this.dblinkkey_disp = dblinkkey_disp;
	}
	/**
	 * @return Returns the flag_disp.
	 */
	public String getFlag_disp() {
		return flag_disp;
	}
	/**
	 * @param flag_disp The flag_disp to set.
	 */
	public void setFlag_disp(String flag_disp) {
		this.flag_disp = flag_disp;
	}
	/**
	 * @return Returns the iscodetable_disp.
	 */
	public String getIscodetable_disp() {
		return iscodetable_disp;
	}
	/**
	 * @param iscodetable_disp The iscodetable_disp to set.
	 */
	public void setIscodetable_disp(String iscodetable_disp) {
		this.iscodetable_disp = iscodetable_disp;
	}
	/**
	 * @return Returns the lefttablist.
	 */
	public String getLefttablist() {
		return lefttablist;
	}
	/**
	 * @param lefttablist The lefttablist to set.
	 */
	public void setLefttablist(String lefttablist) {
		this.lefttablist = lefttablist;
	}
	/**
	 * @return Returns the query_tab_code.
	 */
	public String getQuery_tab_code() {
		return query_tab_code;
	}
	/**
	 * @param query_tab_code The query_tab_code to set.
	 */
	public void setQuery_tab_code(String query_tab_code) {
		this.query_tab_code = query_tab_code;
	}
	/**
	 * @return Returns the query_tab_name.
	 */
	public String getQuery_tab_name() {
		return query_tab_name;
	}
	/**
	 * @param query_tab_name The query_tab_name to set.
	 */
	public void setQuery_tab_name(String query_tab_name) {
		this.query_tab_name = query_tab_name;
	}
	/**
	 * @return Returns the righttablist.
	 */
	public String getRighttablist() {
		return righttablist;
	}
	/**
	 * @param righttablist The righttablist to set.
	 */
	public void setRighttablist(String righttablist) {
		this.righttablist = righttablist;
	}
	/**
	 * @return Returns the selectedtable.
	 */
	public String[] getSelectedtable() {
		// Returns the stored array or null. Caller and form share the same array.
		return selectedtable;
	}
	/**
	 * @param selectedtable The selectedtable to set.
	 */
	public void setSelectedtable(String[] selectedtable) {
		this.selectedtable = selectedtable;
	}
	/**
	 * @return Returns the sort.
	 */
	public String getSort() {
		return sort;
	}
	/**
	 * @param sort The sort to set.
	 */
	public void setSort(String sort) {
		this.sort = sort;
	}
	/**
	 * @return Returns the sort_type.
	 */
	public String getSort_type() {
		return sort_type;
	}
	/**
	 * @param sort_type The sort_type to set.
	 */
	public void setSort_type(String sort_type) {
		this.sort_type = sort_type;
	}
	/**
	 * @return Returns the tablename.
	 */
	public String getTablename() {
		return tablename;
	}
	/**
	 * @param tablename The tablename to set.
	 */
	public void setTablename(String tablename) {
		this.tablename = tablename;
	}
	/**
	 * @return Returns the tableview_type.
	 */
	public String getTableview_type() {
		return tableview_type;
	}
	/**
	 * @param tableview_type The tableview_type to set.
	 */
	public void setTableview_type(String tableview_type) {
		this.tableview_type = tableview_type;
	}
	/**
	 * @return Returns the selectedTablekey.
	 */
	public String[] getSelectedTablekey() {
		// Same as getSelectedtable(): the shared array, null until set.
		return selectedTablekey;
	}
	/**
	 * @param selectedTablekey The selectedTablekey to set.
	 */
	public void setSelectedTablekey(String[] selectedTablekey) {
		this.selectedTablekey = selectedTablekey;
	}
	/**
	 * @return busstypecd
	 */
	public String getBusstypecd() {
		return busstypecd;
	}
	/**
	 * @param busstypecd 业务类型代码
	 */
	public void setBusstypecd(String busstypecd) {
		this.busstypecd = busstypecd;
	}
	public void setTabtype(String tabtype) {
		this.tabtype = tabtype;
	}

	public String getTabtype() {
		return tabtype;
	}

	public void setCreatedate_min(String createdate_min) {
		this.createdate_min = createdate_min;
	}

	public String getCreatedate_min() {
		return createdate_min;
	}

	public void setCreatedate_max(String createdate_max) {
		this.createdate_max = createdate_max;
	}

	public String getCreatedate_max() {
		return createdate_max;
	}

	public void setTabtype_condition(String tabtype_condition) {
		this.tabtype_condition = tabtype_condition;
	}

	public String getTabtype_condition() {
		return tabtype_condition;
	}

	public void setTablekey_conditon(String tablekey_conditon) {
		this.tablekey_conditon = tablekey_conditon;
	}

	public String getTablekey_conditon() {
		return tablekey_conditon;
	}

	public void setObjtype(String objtype) {
		this.objtype = objtype;
	}

	public String getObjtype() {
		return objtype;
	}
	public String getSql() {
		return sql;
	}

	public void setSql(String sql) {
		this.sql = sql;
	}
}
