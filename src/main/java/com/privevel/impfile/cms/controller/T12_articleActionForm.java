/*
 * Carries the fields of one article request between a Struts form and the action that handles it.
 * Struts fills each property from the request parameter of the same name through its setter, and
 * the action reads the values back through the getters. validate always reports no errors and
 * reset clears nothing, so every value the action sees is whatever the request or earlier code put
 * there. Fields start with mixed defaults, mostly empty strings but some null, so readers must
 * check each one before calling methods on it.
 */
package com.privevel.impfile.cms.controller;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Extends ActionForm so Struts can populate it and hand it to an action, and the getter and setter
 * names decide which request parameter names are bound.
 */
public class T12_articleActionForm extends ActionForm {

  private String auditstat = "";

  private String flag = "";

  private String articlekey = "";

  private String articlename = "";

  private String savetype = "";

  private String programakey = "";

  /**
   * Unlike programakey, this starts as null rather than an empty string. Every field from here
   * through relation_articlename also defaults to null, so code that reads them without a prior
   * set must handle null.
   */
  private String programaname = null;

  private String seq = null;

  private String his_articlekey = null;

  private String his_articlename = null;

  private String relation_articlekey = null;

  private String relation_articlename = null;
  
  /**
   * If the request carries no selectedarticlekey parameter, the setter is not called and the field
   * stays a zero-length array, so a loop over it runs zero times.
   */
  private String[] selectedarticlekey  = {};
  
  private String categorykey = "";
  
  private String seclevel = "";

  
  private String creator = "";
  private String createdate = "";
  private String modifier = "";
  private String modifydate = "";
  /**
   * Held as two separate strings, and nothing here checks that createdate_min comes before
   * createdate_max or that either one parses as a date.
   */
  private String createdate_min = "";
  private String createdate_max = "";
  private String sort_column = "";
  private String sort_type = "";
  private String replycontent= "";
  private String owner= "";
  private String checker= "";
  private String checkdate= "";
  /**
   * isadminmodify and isadminmodify_disp are set independently, so changing one does not update
   * the other.
   */
  private String isadminmodify= "";
  private String isadminmodify_disp= "";
  
  private String admintor= "";
  private String admindate= "";
  private String module_type = "";
  private String realname = "";
  private String artcategorykey = "";
  private String artcategorykey_disp = "";
  
  private String artcode = "";
  /**
   * Raw List starting as null with no declared element type, so readers cast each element, and
   * getRel_article_list returns null until the setter runs.
   */
  private List rel_article_list = null;
  
  private String attachekey = "";
  
  /**
   * These three flags default to null, not an empty string, so a check such as equals must be
   * called on a literal or after a null test.
   */
  private String isstructure = null;
  private String iscontent = null;
  private String issearch = null;
  public String getIsstructure() {
	return isstructure;
}

public void setIsstructure(String isstructure) {
	this.isstructure = isstructure;
}

public String getIscontent() {
	return iscontent;
}

public void setIscontent(String iscontent) {
	this.iscontent = iscontent;
}

public String getIssearch() {
	return issearch;
}

public void setIssearch(String issearch) {
	this.issearch = issearch;
}

public String getAttachekey() {
	return attachekey;
}

public void setAttachekey(String attachekey) {
	this.attachekey = attachekey;
}


  
  public String getRealname() {
	return realname;
}

public void setRealname(String realname) {
	this.realname = realname;
}

public String getAdmindate() {
	return admindate;
}

public void setAdmindate(String admindate) {
	this.admindate = admindate;
}

public String getAdmintor() {
	return admintor;
}

public void setAdmintor(String admintor) {
	this.admintor = admintor;
}

public String getCheckdate() {
	return checkdate;
}

public void setCheckdate(String checkdate) {
	this.checkdate = checkdate;
}

public String getChecker() {
	return checker;
}

public void setChecker(String checker) {
	this.checker = checker;
}

public String getIsadminmodify() {
	return isadminmodify;
}

public void setIsadminmodify(String isadminmodify) {
	this.isadminmodify = isadminmodify;
}

public String getIsadminmodify_disp() {
	return isadminmodify_disp;
}

public void setIsadminmodify_disp(String isadminmodify_disp) {
	this.isadminmodify_disp = isadminmodify_disp;
}

public String getOwner() {
	return owner;
}

public void setOwner(String owner) {
	this.owner = owner;
}

public String getCreatedate_max() {
	return createdate_max;
}

public void setCreatedate_max(String createdate_max) {
	this.createdate_max = createdate_max;
}

public String getCreatedate_min() {
	return createdate_min;
}

public void setCreatedate_min(String createdate_min) {
	this.createdate_min = createdate_min;
}

public String getCategorykey() {
	return categorykey;
}

public String getSeclevel() {
	return seclevel;
}

public void setSeclevel(String seclevel) {
	this.seclevel = seclevel;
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

/**
 * Setter for categorykey, placed apart from its getter; together they bind the categorykey
 * parameter.
 */
public void setCategorykey(String categorykey) {
	this.categorykey = categorykey;
}

/**
 * Assigns without a null check, so a null argument replaces the empty-string default.
 */
public void setAuditstat(String auditstatStr) {
    auditstat = auditstatStr;
}

public String getAuditstat() {
    return auditstat;
}

public void setFlag(String flagStr) {
    flag = flagStr;
}

public String getFlag() {
    return flag;
}

public void setArticlekey(String articlekeyStr) {
    articlekey = articlekeyStr;
}

public String getArticlekey() {
    return articlekey;
}

public void setSavetype(String savetypeStr) {
    savetype = savetypeStr;
}

public String getSavetype() {
    return savetype;
}

public void setProgramakey(String programakeyStr) {
    programakey = programakeyStr;
}

public String getProgramakey() {
    return programakey;
}

/**
 * Struts calls this after populating the form when the mapping asks for validation. Returning null
 * means no errors, so the request always proceeds to the action with whatever values arrived.
 */
public ActionErrors validate(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
    return null;
}

/**
 * Struts calls reset before populating from the request. Because this body is empty, no field is
 * cleared and any field the request omits keeps its prior value, which for a new instance is the
 * initial default.
 */
public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {

}

public String getArticlename()
{
  return articlename;
}

public void setArticlename(String articlename)
{
  this.articlename = articlename;
}

public String getProgramaname()
{
  return programaname;
}

public void setProgramaname(String programaname)
{
  this.programaname = programaname;
}

/**
 * Returns the stored array itself rather than a copy, so element changes by the caller alter this
 * form's selection.
 */
public String[] getSelectedarticlekey()
{
  return selectedarticlekey;
}

public void setSelectedarticlekey(String[] selectedarticlekey)
{
  this.selectedarticlekey = selectedarticlekey;
}

public String getSeq()
{
  return seq;
}

public void setSeq(String seq)
{
  this.seq = seq;
}

public String getHis_articlekey()
{
  return his_articlekey;
}

public void setHis_articlekey(String his_articlekey)
{
  this.his_articlekey = his_articlekey;
}

public String getHis_articlename()
{
  return his_articlename;
}

public void setHis_articlename(String his_articlename)
{
  this.his_articlename = his_articlename;
}

public String getSort_column()
{
  return sort_column;
}

public void setSort_column(String sort_column)
{
  this.sort_column = sort_column;
}

public String getSort_type()
{
  return sort_type;
}

public void setSort_type(String sort_type)
{
  this.sort_type = sort_type;
}

public String getRelation_articlekey()
{
  return relation_articlekey;
}

public void setRelation_articlekey(String relation_articlekey)
{
  this.relation_articlekey = relation_articlekey;
}

public String getRelation_articlename()
{
  return relation_articlename;
}

public void setRelation_articlename(String relation_articlename)
{
  this.relation_articlename = relation_articlename;
}

public String getReplycontent()
{
  return replycontent;
}

public void setReplycontent(String replycontent)
{
  this.replycontent = replycontent;
}

public String getModule_type()
{
  return module_type;
}

public void setModule_type(String module_type)
{
  this.module_type = module_type;
}

public String getArtcategorykey()
{
  return artcategorykey;
}

public void setArtcategorykey(String artcategorykey)
{
  this.artcategorykey = artcategorykey;
}

public String getArtcategorykey_disp()
{
  return artcategorykey_disp;
}

public void setArtcategorykey_disp(String artcategorykey_disp)
{
  this.artcategorykey_disp = artcategorykey_disp;
}

public String getArtcode()
{
  return artcode;
}

public void setArtcode(String artcode)
{
  this.artcode = artcode;
}

/**
 * Returns the stored list itself, so changes made through it change this form's list.
 */
public List getRel_article_list()
{
  return rel_article_list;
}

/**
 * Keeps the caller's list reference, so later edits to that list show through
 * getRel_article_list().
 */
public void setRel_article_list(List rel_article_list)
{
  this.rel_article_list = rel_article_list;
}
}
