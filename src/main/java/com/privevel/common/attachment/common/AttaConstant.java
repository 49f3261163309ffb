/*
 * String flag codes for attachment settings: save type is "1" for a single file or "2" for many
 * files, and the edit and save flags use "0" for no and "1" for yes.
 */
package com.privevel.common.attachment.common;

public class AttaConstant {
    public static final String SAVE_TYPE_SINGLE = "1";//单文件
    public static final String SAVE_TYPE_MANY = "2";//多文件

    public static final String OTHERS_EDIT_NO = "0";//不能编辑
    public static final String OTHERS_EDIT_YES = "1";//可以编辑

    public static final String IS_SAVE_NO = "0";//不保存
    public static final String IS_SAVE_YES = "1";//保存
}
