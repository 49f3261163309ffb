/*
 * Holds one record's values on a BaseDTO subclass with plain getter and setter pairs that store
 * and return values unchanged. Text fields start empty, dispseq starts at 0, and the key array
 * starts as a zero-length array.
 */
package com.privevel.impfile.bmp.platform.dto;

import com.privevel.common.base.BaseDTO;

public class T00_toolbox extends BaseDTO 
{
	private String createdate=""; 
	private String des=""; 
	private String creator=""; 
	private String tbkey=""; 
	private String imgurl=""; 
	private String tbname=""; 
	private Integer dispseq=new Integer(0); 
	private String modifier=""; 
	private String modifydate=""; 
	private String flag="";
	
	/**
	 * Starts as an empty array rather than null, so a fresh instance can be looped over or have
	 * its length read at once. T00_organ's similar field starts null instead, so code shared
	 * between the two must still check.
	 */
	private String[] selectedtoolboxkey=new String[0];

	public void setCreatedate(String createdateStr){
		this.createdate=createdateStr;
	}
	
	public String getCreatedate(){
		return this.createdate;
	}
	
	public void setDes(String desStr){
		this.des=desStr;
	}
	
	public String getDes(){
		return this.des;
	}
	
	public void setCreator(String creatorStr){
		this.creator=creatorStr;
	}
	
	public String getCreator(){
		return this.creator;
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
	
	public void setTbname(String tbnameStr){
		this.tbname=tbnameStr;
	}
	
	public String getTbname(){
		return this.tbname;
	}
	
	public void setDispseq(Integer idispseq){
		this.dispseq=idispseq;
	}
	
	public Integer getDispseq(){
		return this.dispseq;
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
	
	public void setFlag(String flagStr){
		this.flag=flagStr;
	}
	
	public String getFlag(){
		return this.flag;
	}

	public String[] getSelectedtoolboxkey() {
		return selectedtoolboxkey;
	}

	/**
	 * Keeps the caller's array by reference, and the getter returns that same array, so element
	 * changes on either side are shared. Passing null replaces the empty default.
	 */
	public void setSelectedtoolboxkey(String[] selectedtoolboxkey) {
		this.selectedtoolboxkey = selectedtoolboxkey;
	}
	
	
}
