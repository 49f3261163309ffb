/*
 * Struts form bean for an attachment upload. It has the same file and metadata fields as
 * T01_attachmentActionForm, plus a modifier, a modify date and three flags: save type, whether
 * others may edit, and whether to keep several attachments of one type. Struts binds request
 * parameters through the setters, and the action reads them through the getters. validate and
 * reset do nothing, so values are neither checked nor cleared here.
 */
package com.privevel.common.attachment.controller;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

public class T01_attachment_newActionForm extends ActionForm
{
    /**
     * Fields default to empty strings, so a parameter that was not sent reads as "" rather than
     * null.
     */
    private String sfilename = "";
    private String createdate = "";
    private String tfilename = "";
    private String tpath = "";
    private String creator = "";
    /**
     * Starts at 0, so the size reads 0 until a setter replaces it.
     */
    private Integer filesize = new Integer(0);
    private String attachkey = "";

    /**
     * Holds the uploaded file; it is null until Struts binds a multipart part named filename.
     */
    private FormFile filename;
    private String attachtype = "";
    private String businesskey = "";
    private String systemkey = "";
    private String rename = "";
    private String template = "";
    private String isBack = "";
    private String programakey = "";
    /**
     * Modifier and modification time travel as plain strings; no format is imposed on them here.
     */
    private String modifier = "";//修改人
    private String modifydate = "";//修改时间
    /**
     * The three flags are free strings. AttaConstant holds "1"/"2" save-type codes and "0"/"1"
     * edit and save codes, but this class does not check that a value is one of them.
     */
    private String savetype = "";//保存类型
    private String othersedit = "";//其他人是否能修改其他人的附件
    private String issave = "";//是否保存同类型下的多附件


    public String getProgramakey() {
        return programakey;
    }

    public void setProgramakey(String programakey) {
        this.programakey = programakey;
    }

    public String getIsBack() {
        return isBack;
    }

    public void setIsBack(String isBack) {
        this.isBack = isBack;
    }

    public T01_attachment_newActionForm() {
    }

    public void setSfilename(String sfilenameStr) {
        sfilename = sfilenameStr;
    }

    public String getSfilename() {
        return sfilename;
    }

    public void setCreatedate(String createdateStr) {
        createdate = createdateStr;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setTfilename(String tfilenameStr) {
        tfilename = tfilenameStr;
    }

    public String getTfilename() {
        return tfilename;
    }

    public void setTpath(String tpathStr) {
        tpath = tpathStr;
    }

    public String getTpath() {
        return tpath;
    }

    public void setCreator(String creatorStr) {
        creator = creatorStr;
    }

    public String getCreator() {
        return creator;
    }

    public void setFilesize(Integer ifilesize) {
        filesize = ifilesize;
    }

    public Integer getFilesize() {
        return filesize;
    }

    public void setAttachkey(String attachkeyStr) {
        attachkey = attachkeyStr;
    }

    public String getAttachkey() {
        return attachkey;
    }

    /**
     * A null result means no errors to Struts, so any combination of the flags above is accepted.
     */
    public ActionErrors validate(ActionMapping actionMapping,
            HttpServletRequest httpServletRequest)
    {
        return null;
    }

    /**
     * Empty, so a reused form instance keeps its earlier values, including the flags and the
     * uploaded file, until new request parameters overwrite them.
     */
    public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest)
    {

    }

	public FormFile getFilename() {
		return filename;
	}

	public void setFilename(FormFile filename) {
		this.filename = filename;
	}

	public String getAttachtype() {
		return attachtype;
	}

	public void setAttachtype(String attachtype) {
		this.attachtype = attachtype;
	}

	public String getBusinesskey() {
		return businesskey;
	}

	public void setBusinesskey(String businesskey) {
		this.businesskey = businesskey;
	}

	public String getSystemkey() {
		return systemkey;
	}

	public void setSystemkey(String systemkey) {
		this.systemkey = systemkey;
	}

	public String getRename() {
		return rename;
	}

	public void setRename(String rename) {
		this.rename = rename;
	}

	public String getTemplate() {
		return template;
	}

	public void setTemplate(String template) {
		this.template = template;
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

    public String getSavetype() {
        return savetype;
    }

    public void setSavetype(String savetype) {
        this.savetype = savetype;
    }

    public String getOthersedit() {
        return othersedit;
    }

    public void setOthersedit(String othersedit) {
        this.othersedit = othersedit;
    }

    public String getIssave() {
        return issave;
    }

    public void setIssave(String issave) {
        this.issave = issave;
    }
}
