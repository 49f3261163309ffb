/*
 * Struts form bean that carries one attachment upload request: the uploaded file in filename, plus
 * string metadata such as the business, system, programa and type keys and the target name and
 * path. Struts fills it through the setters from request parameters, and the action reads it back
 * through the getters. validate and reset are empty, so nothing checks or clears the values here.
 */
package com.privevel.common.attachment.controller;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

public class T01_attachmentActionForm extends ActionForm
{
    /**
     * String fields start as empty strings, so a getter returns "" rather than null when the
     * request carried no such parameter.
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
     * Holds the uploaded file itself; it stays null until Struts binds a multipart part named
     * filename.
     */
    private FormFile filename;
    private String attachtype = "";
    private String businesskey = "";
    private String systemkey = "";
    private String rename = "";
    private String template = "";
    private String isBack = "";
    private String programakey = "";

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

    public T01_attachmentActionForm() {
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
     * Returning null tells Struts there are no validation errors, so every submission goes
     * straight on to the action.
     */
    public ActionErrors validate(ActionMapping actionMapping,
            HttpServletRequest httpServletRequest)
    {
        return null;
    }

    /**
     * Left empty, so fields are not cleared between requests; a form instance that is reused, such
     * as one kept in session scope, keeps its old values unless the new request overwrites them.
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

}
