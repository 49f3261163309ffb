package com.privevel.common.metadata.controller;

import org.apache.struts.action.ActionForm;

/**
 * 
 * 字段属性管理
 * 
 * 
 *
 */
public class T01_mt_col_proActionForm extends ActionForm {
	/**
	 * String fields start as "". colkeys, cols_id_selected and cols_id_textarea start as null, so
	 * callers must null-check those three before use.
	 */
	private String colename = "";//字段英文名
	private String colexpress = "";//字段说明
	private String creator = "";//创建人
	private String modifydate = "";//修改日期
	/**
	 * Starts at 0 rather than null, so unboxing getDispseq() is safe until setDispseq(null) is
	 * called.
	 */
	private Integer dispseq = new Integer(0);//显示次序
	private String colkey = "";//表字段编号
	private String colcname = "";//字段中文名
	private String flag = "";//标识
	private String flag_disp = "";//标识
	private String createdate = "";//创建日期
	private String coltype = "";//字段类型
	private String coltype_disp = "";//字段类型中文名
	private String modifier = "";//修改人
	private String tablekey = "";//表主键
	private String tablekey_disp = "";//表名
	private String des = "";//备注说明
	private String iscd = "";//是否代码字段
	private String targetcd ="";//目标代码ID
	private String targetcd_disp ="";//目标代码
	/**
	 * Stays null until a multi-select arrives. Struts calls no setter when no option is chosen, so
	 * an empty choice leaves null or the previous array.
	 */
	private String[] colkeys = null;//多选字段编号
	private String[] cols_id_selected = null;//多选字段编号(main页面)
	/**
	 * Holds the selection as one string, where cols_id_selected holds one element per selected
	 * value.
	 */
	private String cols_id_textarea = null;//多选字段编号(main页面)
	private String isorgan = "";//是否组织机构字段
	private String isdesensitization="";//是否脱敏字段
	private String desenlevel="";//脱敏程度
	private String desentype="";//脱敏类型
	private String datacond="";//数据范围
	private String selectedtable = "";//已选字段
	private String dblinkkey = "";

	public void setColename(String colenameStr) {
		this.colename = colenameStr;
	}

	public String getColename() {
		return this.colename;
	}

	public void setColexpress(String colexpressStr) {
		this.colexpress = colexpressStr;
	}

	public String getColexpress() {
		return this.colexpress;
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

	/**
	 * Accepts null. After that, getDispseq() returns null and unboxing it throws
	 * NullPointerException.
	 */
	public void setDispseq(Integer idispseq) {
		this.dispseq = idispseq;
	}

	public Integer getDispseq() {
		return this.dispseq;
	}

	public void setColkey(String colkeyStr) {
		this.colkey = colkeyStr;
	}

	public String getColkey() {
		return this.colkey;
	}

	public void setColcname(String colcnameStr) {
		this.colcname = colcnameStr;
	}

	public String getColcname() {
		return this.colcname;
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

	public void setColtype(String coltypeStr) {
		this.coltype = coltypeStr;
	}

	public String getColtype() {
		return this.coltype;
	}

	public void setModifier(String modifierStr) {
		this.modifier = modifierStr;
	}

	public String getModifier() {
		return this.modifier;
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
	 * Null means no errors to Struts. No field, colename and dispseq included, is checked before
	 * the action runs.
	 */
	public org.apache.struts.action.ActionErrors validate( org.apache.struts.action.ActionMapping mapping, javax.servlet.http.HttpServletRequest request ) {
		return null;
	}

	/**
	 * Empty reset: values from an earlier request stay when this instance is populated again. A
	 * cleared multi-select therefore does not empty colkeys or cols_id_selected.
	 */
	public void reset( org.apache.struts.action.ActionMapping mapping, javax.servlet.http.HttpServletRequest request ) {
		
	}
	/**
	 * @return Returns the colkeys.
	 */
	public String[] getColkeys() {
		// Returns the stored array, not a copy, and it may be null.
		return colkeys;
	}
	/**
	 * @param colkeys The colkeys to set.
	 */
	public void setColkeys(String[] colkeys) {
		this.colkeys = colkeys;
	}
	/**
	 * @return Returns the cols_id_selected.
	 */
	public String[] getCols_id_selected() {
		// Same as getColkeys(): the shared array or null.
		return cols_id_selected;
	}
	/**
	 * @param cols_id_selected The cols_id_selected to set.
	 */
	public void setCols_id_selected(String[] cols_id_selected) {
		this.cols_id_selected = cols_id_selected;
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
	 * @return Returns the tablekey_disp.
	 */
	public String getTablekey_disp() {
		return tablekey_disp;
	}
	/**
	 * @param tablekey_disp The tablekey_disp to set.
	 */
	public void setTablekey_disp(String tablekey_disp) {
		this.tablekey_disp = tablekey_disp;
	}
	/**
	 * @return Returns the coltype_disp.
	 */
	public String getColtype_disp() {
		return coltype_disp;
	}
	/**
	 * @param coltype_disp The coltype_disp to set.
	 */
	public void setColtype_disp(String coltype_disp) {
		this.coltype_disp = coltype_disp;
	}
	/**
	 * @return Returns the cols_id_textarea.
	 */
	public String getCols_id_textarea() {
		return cols_id_textarea;
	}
	/**
	 * @param cols_id_textarea The cols_id_textarea to set.
	 */
	public void setCols_id_textarea(String cols_id_textarea) {
		this.cols_id_textarea = cols_id_textarea;
	}
	/**
	 * @return Returns the iscd.
	 */
	public String getIscd() {
		return iscd;
	}
	/**
	 * @param iscd The iscd to set.
	 */
	public void setIscd(String iscd) {
		this.iscd = iscd;
	}
	/**
	 * @return Returns the targetcd.
	 */
	public String getTargetcd() {
		return targetcd;
	}
	/**
	 * @param targetcd The targetcd to set.
	 */
	public void setTargetcd(String targetcd) {
		this.targetcd = targetcd;
	}
	/**
	 * @return Returns the targetcd_disp.
	 */
	public String getTargetcd_disp() {
		return targetcd_disp;
	}
	/**
	 * @param targetcd_disp The targetcd_disp to set.
	 */
	public void setTargetcd_disp(String targetcd_disp) {
		this.targetcd_disp = targetcd_disp;
	}
	/**
	 * @return the isorgan
	 */
	public String getIsorgan() {
		return isorgan;
	}
	/**
	 * @param isorgan the isorgan to set
	 */
	public void setIsorgan(String isorgan) {
		this.isorgan = isorgan;
	}
	public String getIsdesensitization() {
		return isdesensitization;
	}
	public void setIsdesensitization(String isdesensitization) {
		this.isdesensitization = isdesensitization;
	}
	public String getDesenlevel() {
		return desenlevel;
	}
	public void setDesenlevel(String desenlevel) {
		this.desenlevel = desenlevel;
	}
	public String getDesentype() {
		return desentype;
	}
	public void setDesentype(String desentype) {
		this.desentype = desentype;
	}
	public String getDatacond() {
		return datacond;
	}
	public void setDatacond(String datacond) {
		this.datacond = datacond;
	}
	public String getSelectedtable() {
		return selectedtable;
	}
	public void setSelectedtable(String selectedtable) {
		this.selectedtable = selectedtable;
	}
	public String getDblinkkey() {
		return dblinkkey;
	}
	public void setDblinkkey(String dblinkkey) {
		this.dblinkkey = dblinkkey;
	}
}
