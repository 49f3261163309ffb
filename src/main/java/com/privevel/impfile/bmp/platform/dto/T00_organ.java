/*
 * Holds one record's values as plain properties on a BaseDTO subclass, read and written only
 * through the paired get and set methods below. Every setter stores its argument as given, with no
 * check, trimming or conversion, and every getter returns the stored value, so no order of calls
 * is needed. Text fields start as the empty string and count fields as zero, so a fresh instance
 * never yields null from them until a caller passes null to a setter. The one array field starts
 * null instead.
 */
package com.privevel.impfile.bmp.platform.dto;

import com.privevel.common.base.BaseDTO;

public class T00_organ extends BaseDTO 
{
	/**
	 * Empty-string defaults let callers compare or concatenate without a null check on a new
	 * instance, and the same holds for each String field through des.
	 */
	private String organsf=""; 
	private String organlevel=""; 
	private String postalcode=""; 
	private String organname=""; 
	private String organaddress=""; 
	private String uporgankey=""; 
	private String organmanager=""; 
	private String telephone=""; 
	private String organkey=""; 
	/**
	 * Starts as an Integer holding 0 rather than null, so unboxing a fresh value gives 0.
	 * setOrganpamount(null) would replace it with null, and a later unboxing would then throw
	 * NullPointerException.
	 */
	private Integer organpamount=new Integer(0);
	private String linkman=""; 
	private String invalidatedate=""; 
	private String builddate=""; 
	private String validatedate=""; 
	private String des=""; 
	//other
	private String uporganname="";
	/**
	 * Unlike every other field here this starts null, so a caller reading it from a fresh instance
	 * must check for null before taking its length or looping over it.
	 */
	private String[] selectedorgankeys=null;
	
	private String frequency="";
	/**
	 * Like organpamount, the Integer counts outlets_num, register_num, agency_num and bank_num
	 * start at 0 and then hold whatever a setter passes, null included.
	 */
	private Integer outlets_num=new Integer(0);
	private Integer register_num=new Integer(0);
	private Integer agency_num=new Integer(0);
	private String phone="";
	private Integer bank_num=new Integer(0);
	private String openday="";
	private String ratingdes="";
	private String otherdes="";
	private String creator="";
	private String createdate="";
	private String modifier="";
	private String modifydate="";
	private String flag="";
	
	
	/**
	 * Stores the argument directly, so passing null overwrites the empty-string default and
	 * getOrgansf can then return null. The same goes for every setter in this class.
	 */
	public void setOrgansf(String organsfStr){
		this.organsf=organsfStr;
	}
	
	public String getOrgansf(){
		return this.organsf;
	}
	
	public void setOrganlevel(String organlevelStr){
		this.organlevel=organlevelStr;
	}
	
	public String getOrganlevel(){
		return this.organlevel;
	}
	
	public void setPostalcode(String postalcodeStr){
		this.postalcode=postalcodeStr;
	}
	
	public String getPostalcode(){
		return this.postalcode;
	}
	
	public void setOrganname(String organnameStr){
		this.organname=organnameStr;
	}
	
	public String getOrganname(){
		return this.organname;
	}
	
	public void setOrganaddress(String organaddressStr){
		this.organaddress=organaddressStr;
	}
	
	public String getOrganaddress(){
		return this.organaddress;
	}
	
	public void setUporgankey(String uporgankeyStr){
		this.uporgankey=uporgankeyStr;
	}
	
	public String getUporgankey(){
		return this.uporgankey;
	}
	
	public void setOrganmanager(String organmanagerStr){
		this.organmanager=organmanagerStr;
	}
	
	public String getOrganmanager(){
		return this.organmanager;
	}
	
	public void setTelephone(String telephoneStr){
		this.telephone=telephoneStr;
	}
	
	public String getTelephone(){
		return this.telephone;
	}
	
	public void setOrgankey(String organkeyStr){
		this.organkey=organkeyStr;
	}
	
	public String getOrgankey(){
		return this.organkey;
	}
	
	public void setLinkman(String linkmanStr){
		this.linkman=linkmanStr;
	}
	
	public String getLinkman(){
		return this.linkman;
	}
	
	public void setInvalidatedate(String invalidatedateStr){
		this.invalidatedate=invalidatedateStr;
	}
	
	public String getInvalidatedate(){
		return this.invalidatedate;
	}
	
	public void setBuilddate(String builddateStr){
		this.builddate=builddateStr;
	}
	
	public String getBuilddate(){
		return this.builddate;
	}
	
	public void setValidatedate(String validatedateStr){
		this.validatedate=validatedateStr;
	}
	
	public String getValidatedate(){
		return this.validatedate;
	}
	
	public void setDes(String desStr){
		this.des=desStr;
	}
	
	public String getDes(){
		return this.des;
	}

	public Integer getOrganpamount() {
		return organpamount;
	}

	public void setOrganpamount(Integer organpamount) {
		this.organpamount = organpamount;
	}

	public String getUporganname() {
		return uporganname;
	}

	public void setUporganname(String uporganname) {
		this.uporganname = uporganname;
	}

	/**
	 * Returns the stored array itself, not a copy, so writing into its elements changes this
	 * object's state too.
	 */
	public String[] getSelectedorgankeys() {
		return selectedorgankeys;
	}

	/**
	 * Keeps the caller's array by reference, so later changes the caller makes to that array show
	 * through getSelectedorgankeys.
	 */
	public void setSelectedorgankeys(String[] selectedorgankeys) {
		this.selectedorgankeys = selectedorgankeys;
	}

	public String getFrequency() {
		return frequency;
	}

	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}

	public Integer getOutlets_num() {
		return outlets_num;
	}

	public void setOutlets_num(Integer outlets_num) {
		this.outlets_num = outlets_num;
	}

	public Integer getRegister_num() {
		return register_num;
	}

	public void setRegister_num(Integer register_num) {
		this.register_num = register_num;
	}

	public Integer getAgency_num() {
		return agency_num;
	}

	public void setAgency_num(Integer agency_num) {
		this.agency_num = agency_num;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public Integer getBank_num() {
		return bank_num;
	}

	public void setBank_num(Integer bank_num) {
		this.bank_num = bank_num;
	}

	public String getOpenday() {
		return openday;
	}

	public void setOpenday(String openday) {
		this.openday = openday;
	}

	public String getRatingdes() {
		return ratingdes;
	}

	public void setRatingdes(String ratingdes) {
		this.ratingdes = ratingdes;
	}

	public String getOtherdes() {
		return otherdes;
	}

	public void setOtherdes(String otherdes) {
		this.otherdes = otherdes;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getCreatedate() {
		return createdate;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	public String getModifier() {
		return modifier;
	}

	public void setModifier(String modifier) {
		this.modifier = modifier;
	}

	public String getModifydate() {
		return modifydate;
	}

	public void setModifydate(String modifydate) {
		this.modifydate = modifydate;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	
	
	
}
