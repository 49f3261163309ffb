/*
 * Holds one record's values on a BaseDTO subclass through unchecked getter and setter pairs. Text
 * fields start as the empty string, and toollevel and dispseq start as an Integer holding 0.
 * tbkey_disp and flag_disp sit beside tbkey and flag but are set on their own, and nothing here
 * derives them.
 */
package com.privevel.impfile.bmp.platform.dto;

import com.privevel.common.base.BaseDTO;

public class T00_tool extends BaseDTO 
{
	private String toolkey=""; 
	private String creator=""; 
	private String createdate=""; 
	/**
	 * Both Integer fields start at 0 rather than null, so unboxing a fresh value works. Passing
	 * null to setToollevel or setDispseq stores null, and a later unboxing would then throw
	 * NullPointerException.
	 */
	private Integer toollevel=new Integer(0); 
	/**
	 * tbkey is plain text with no enforced link to T00_toolbox, which has a field of the same
	 * name, so matching the two is left to callers.
	 */
	private String tbkey=""; 
	private String imgurl=""; 
	private String uptoolkey=""; 
	private Integer dispseq=new Integer(0); 
	private String url=""; 
	private String modifydate=""; 
	private String modifier=""; 
	private String toolname=""; 
	private String flag="";
	
	private String tbkey_disp="";
	private String flag_disp="";
	
	public void setToolkey(String toolkeyStr){
		this.toolkey=toolkeyStr;
	}
	
	public String getToolkey(){
		return this.toolkey;
	}
	
	public void setCreator(String creatorStr){
		this.creator=creatorStr;
	}
	
	public String getCreator(){
		return this.creator;
	}
	
	public void setCreatedate(String createdateStr){
		this.createdate=createdateStr;
	}
	
	public String getCreatedate(){
		return this.createdate;
	}
	
	public void setToollevel(Integer itoollevel){
		this.toollevel=itoollevel;
	}
	
	public Integer getToollevel(){
		return this.toollevel;
	}
	
	public void setTbkey(String tbkeyStr){
		this.tbkey=tbkeyStr;
	}
	
	public String getTbkey(){
		return this.tbkey;
	}
	
	public void setImgurl(String imgurlStr){
		this.imgurl=imgurlStr;
	}
	
	public String getImgurl(){
		return this.imgurl;
	}
	
	public void setUptoolkey(String uptoolkeyStr){
		this.uptoolkey=uptoolkeyStr;
	}
	
	public String getUptoolkey(){
		return this.uptoolkey;
	}
	
	public void setDispseq(Integer idispseq){
		this.dispseq=idispseq;
	}
	
	public Integer getDispseq(){
		return this.dispseq;
	}
	
	public void setUrl(String urlStr){
		this.url=urlStr;
	}
	
	public String getUrl(){
		return this.url;
	}
	
	public void setModifydate(String modifydateStr){
		this.modifydate=modifydateStr;
	}
	
	public String getModifydate(){
		return this.modifydate;
	}
	
	public void setModifier(String modifierStr){
		this.modifier=modifierStr;
	}
	
	public String getModifier(){
		return this.modifier;
	}
	
	public void setToolname(String toolnameStr){
		this.toolname=toolnameStr;
	}
	
	public String getToolname(){
		return this.toolname;
	}
	
	public void setFlag(String flagStr){
		this.flag=flagStr;
	}
	
	public String getFlag(){
		return this.flag;
	}

	public String getTbkey_disp() {
		return tbkey_disp;
	}

	/**
	 * These two setters assign to the field without "this." because the parameter names
	 * (tbkeyDisp, flagDisp) differ from the field names, so nothing is shadowed. Renaming a
	 * parameter to match its field would make the assignment a no-op.
	 */
	public void setTbkey_disp(String tbkeyDisp) {
		tbkey_disp = tbkeyDisp;
	}

	public String getFlag_disp() {
		return flag_disp;
	}

	public void setFlag_disp(String flagDisp) {
		flag_disp = flagDisp;
	}
	
	
}
