package com.privevel.common.attachment.dto;

import com.privevel.common.base.BaseDTO;

/**
 * DTO for table: T01_attachment_Office_Edit.
 */
public class T01_attachment_Office_Edit extends BaseDTO {

    /** 作成者. */
    private String creatorOfficeEdit = "";

    /** 表示用途.. */
    private String dispAttachPathOfficeEdit = "";

    /** ファイルの在位置. */
    private String editAttachPathOfficeEdit = "";

    /** ファイルの大きさ.. */
    private String fileSizeOfficeEdit = "";

    /** ファイル名. */
    private String fnameOfficeEdit = "";

    /** 新付属ファイルの表識番号.. */
    private String newAttachKey = "";

    /** 以前付属ファイルの表識番号 . */
    private String oldAttachKey = "";

    /** 編集するファイルの対する形式です. */
    private String attachType = "";

    /** はい&nbsp;いいえ. */
    private String ok = "";

    /**
     * @return 作成者 を戻します。
     */
    public String getCreatorOfficeEdit() {
        // Every field in this DTO, file size included, is a String defaulting to "", so numeric
        // values such as fileSizeOfficeEdit must be parsed by the caller.
        return creatorOfficeEdit;
    }

    /**
     * @param creatorOfficeEdit
     *            作成者 settoudesu。
     */
    public void setCreatorOfficeEdit(String creatorOfficeEdit) {
        this.creatorOfficeEdit = creatorOfficeEdit;
    }

    /**
     * @return 表示用途. を戻します。
     */
    public String getDispAttachPathOfficeEdit() {
        return dispAttachPathOfficeEdit;
    }

    /**
     * @param dispAttachPathOfficeEdit
     *            表示用途. settoudesu。
     */
    public void setDispAttachPathOfficeEdit(String dispAttachPathOfficeEdit) {
        this.dispAttachPathOfficeEdit = dispAttachPathOfficeEdit;
    }

    /**
     * @return ファイルの在位置. を戻します。
     */
    public String getEditAttachPathOfficeEdit() {
        return editAttachPathOfficeEdit;
    }

    /**
     * @param editAttachPathOfficeEdit
     *            ファイルの在位置. settoudesu。
     */
    public void setEditAttachPathOfficeEdit(String editAttachPathOfficeEdit) {
        this.editAttachPathOfficeEdit = editAttachPathOfficeEdit;
    }

    /**
     * @return ファイルの大きさ. を戻します。
     */
    public String getFileSizeOfficeEdit() {
        return fileSizeOfficeEdit;
    }

    /**
     * @param fileSizeOfficeEdit
     *            ファイルの大きさ. settoudesu。
     */
    public void setFileSizeOfficeEdit(String fileSizeOfficeEdit) {
        this.fileSizeOfficeEdit = fileSizeOfficeEdit;
    }

    /**
     * @return ファイル名 を戻します。
     */
    public String getFnameOfficeEdit() {
        return fnameOfficeEdit;
    }

    /**
     * @param fnameOfficeEdit
     *            ファイル名 settoudesu。
     */
    public void setFnameOfficeEdit(String fnameOfficeEdit) {
        this.fnameOfficeEdit = fnameOfficeEdit;
    }

    /**
     * @return 新付属ファイルの表識番号. を戻します。
     */
    public String getNewAttachKey() {
        // newAttachKey and oldAttachKey are kept together so one edit refers to both the new
        // attachment and the earlier one.
        return newAttachKey;
    }

    /**
     * @param newAttachKey
     *            新付属ファイルの表識番号. settoudesu。
     */
    public void setNewAttachKey(String newAttachKey) {
        this.newAttachKey = newAttachKey;
    }

    /**
     * @return 以前付属ファイルの表識番号 を戻します。
     */
    public String getOldAttachKey() {
        return oldAttachKey;
    }

    /**
     * @param oldAttachKey
     *            以前付属ファイルの表識番号 settoudesu。
     */
    public void setOldAttachKey(String oldAttachKey) {
        this.oldAttachKey = oldAttachKey;
    }

    /**
     * @return はい&nbsp;いいえ を戻します。
     */
    public String getOk() {
        // ok holds the yes/no choice from its field note as a String; an unset value is "" rather
        // than null.
        return ok;
    }

    /**
     * @param ok
     *            はい&nbsp;いいえ settoudesu。
     */
    public void setOk(String ok) {
        this.ok = ok;
    }

    /**
     * @return 編集するファイルの対する形式です を戻します。
     */
    public String getAttachType() {
        // Spelled attachType with a capital T, unlike attachtype in T01_attachment, so bean
        // property names differ between the two DTOs.
        return attachType;
    }

    /**
     * @param attachType
     *            編集するファイルの対する形式です settoudesu。
     */
    public void setAttachType(String attachType) {
        this.attachType = attachType;
    }

}
