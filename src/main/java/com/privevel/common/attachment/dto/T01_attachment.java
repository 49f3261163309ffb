package com.privevel.common.attachment.dto;

import com.privevel.common.base.BaseDTO;

import org.apache.struts.upload.FormFile;

/**
 * DTO for table: attachment.
 */
public class T01_attachment extends BaseDTO {

    /** ファイル名　ログ用処理. */
    private String sfilename = "";

    /** 作成日. */
    private String createdate = "";

    /** filename. */
    private String tfilename = "";

    /** tpath. */
    private String tpath = "";

    /** creator. */
    private String creator = "";

    /** 作成者名. */
    private String creator_disp = "";

    /** filesize. */
    private Integer filesize = new Integer(0);

    /** attachkey. */
    private String attachkey = "";

    /** form. */
    private FormFile filename;

    /** attachtype. */
    private String attachtype = "";

    /**
     * @return attachtype_disp を戻します。
     */
    public String getAttachtype_disp() {
        // attachtype_disp is declared below its accessors; like the other String fields it starts
        // as "", while filename (a FormFile) starts as null.
        return attachtype_disp;
    }

    /**
     * @param attachtypeDisp
     *            attachtype_disp settoudesu。
     */
    public void setAttachtype_disp(String attachtypeDisp) {
        this.attachtype_disp = attachtypeDisp;
    }

    /** attachtype_disp. */
    private String attachtype_disp = "";

    /** businesskey. */
    private String businesskey = "";

    /** systemkey. */
    private String systemkey = "";

    /** status. */
    private String status = "";

    /** proid. */
    private String programakey = "";

    /** 操作者. */
    private String modifier = "";

    /** modifydate. */
    private String modifydate = "";

    /** 操作者名 操作者名. */
    private String modifier_disp = "";

    /**
     * @return programakey を戻します。
     */
    public String getProgramakey() {
        // Backs the field whose note reads "proid"; defaults to "".
        return programakey;
    }

    /**
     * @param programakey
     *            programakey settoudesu。
     */
    public void setProgramakey(String programakey) {
        this.programakey = programakey;
    }

    /**
     * SfilenameSet.
     * 
     * @param sfilenameStr
     *            : sfilenameStr
     */
    public void setSfilename(String sfilenameStr) {
        // sfilename, per its field note, is the file name kept for logging; tfilename is a
        // separate field with its own accessors.
        sfilename = sfilenameStr;
    }

    /**
     * SfilenameGet.
     * 
     * @return String sfilename
     */
    public String getSfilename() {
        return sfilename;
    }

    /**
     * 
     * @param createdateStr
     *            : createdateStr
     */
    public void setCreatedate(String createdateStr) {
        createdate = createdateStr;
    }

    /**
     * CreatedateGet.
     * 
     * @return String String
     */
    public String getCreatedate() {
        return createdate;
    }

    /**
     * TfilenameSet.
     * 
     * @param tfilenameStr
     *            : tfilenameStr
     */
    public void setTfilename(String tfilenameStr) {
        tfilename = tfilenameStr;
    }

    /**
     * TfilenameGet.
     * 
     * @return String
     */
    public String getTfilename() {
        return tfilename;
    }

    /**
     * TpathSet.
     * 
     * @param tpathStr
     *            :tpathStr
     */
    public void setTpath(String tpathStr) {
        tpath = tpathStr;
    }

    /**
     * TpathGet.
     * 
     * @return String String
     */
    public String getTpath() {
        return tpath;
    }

    /**
     * CreatorSet.
     * 
     * @param creatorStr
     *            : creatorStr
     */
    public void setCreator(String creatorStr) {
        creator = creatorStr;
    }

    /**
     * CreatorGet.
     * 
     * @return String
     */
    public String getCreator() {
        return creator;
    }

    /**
     * FilesizeSet.
     * 
     * @param ifilesize
     *            : ifilesize
     */
    public void setFilesize(Integer ifilesize) {
        // filesize starts at 0; passing null replaces that default with null, so code unboxing
        // getFilesize() must allow for it.
        filesize = ifilesize;
    }

    /**
     * 
     * @return Integer filesize
     */
    public Integer getFilesize() {
        return filesize;
    }

    /**
     * 
     * @param attachkeyStr
     *            : attachkeyStr
     */
    public void setAttachkey(String attachkeyStr) {
        attachkey = attachkeyStr;
    }

    /**
     * 
     * @return String attachkey
     */
    public String getAttachkey() {
        return attachkey;
    }

    /**
     * @return the filename
     */
    public FormFile getFilename() {
        // The only field without a default: null until setFilename is called, which includes the
        // empty object the DAO returns when no row matches.
        return filename;
    }

    /**
     * @param filename
     *            the filename to set
     */
    public void setFilename(FormFile filename) {
        this.filename = filename;
    }

    /**
     * @return the attachtype
     */
    public String getAttachtype() {
        return attachtype;
    }

    /**
     * @param attachtype
     *            the attachtype to set
     */
    public void setAttachtype(String attachtype) {
        this.attachtype = attachtype;
    }

    /**
     * @return the businesskey
     */
    public String getBusinesskey() {
        return businesskey;
    }

    /**
     * @param businesskey
     *            the businesskey to set
     */
    public void setBusinesskey(String businesskey) {
        this.businesskey = businesskey;
    }

    /**
     * @return the systemkey
     */
    public String getSystemkey() {
        return systemkey;
    }

    /**
     * @param systemkey
     *            the systemkey to set
     */
    public void setSystemkey(String systemkey) {
        this.systemkey = systemkey;
    }

    /**
     * @return the status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @param status
     *            the status to set
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * modifierGet.
     * 
     * @return the modifier
     */
    public String getModifier() {
        return modifier;
    }

    /**
     * modifier:String.
     * 
     * @param modifier
     *            :modifier the modifier to set
     */
    public void setModifier(String modifier) {
        this.modifier = modifier;
    }

    /**
     * modifydateGet.
     * 
     * @return the modifydate
     */
    public String getModifydate() {
        return modifydate;
    }

    /**
     * modifydate:String.
     * 
     * @param modifydate
     *            :modifydate the modifydate to set
     */
    public void setModifydate(String modifydate) {
        this.modifydate = modifydate;
    }

    /**
     * @return 作成者名 を戻します。
     */
    public String getCreator_disp() {
        // creator_disp and modifier_disp are display names kept beside the creator and modifier
        // keys; both default to "".
        return creator_disp;
    }

    /**
     * @param creatorDisp
     *            作成者名 settoudesu。
     */
    public void setCreator_disp(String creatorDisp) {
        creator_disp = creatorDisp;
    }

    /**
     * @return 操作者名 を戻します。
     */
    public String getModifier_disp() {
        return modifier_disp;
    }

    /**
     * @param modifierDisp
     *            操作者名 settoudesu。
     */
    public void setModifier_disp(String modifierDisp) {
        modifier_disp = modifierDisp;
    }

}
