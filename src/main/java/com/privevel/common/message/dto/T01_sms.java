/*
 * Carries one message record between the SMS list and detail screens and the iBATIS statements run
 * by T01_smsDAO, which passes it as the query parameter and gets rows back as instances of it.
 * Every String field starts as "" and issend as "0", while selectkey starts as null. When a detail
 * query finds no row, the DAO returns a fresh instance, so callers see exactly these defaults
 * rather than null. After a list or detail query, several fields hold display text from the user
 * and T10002 caches in place of the stored codes.
 */
package com.privevel.common.message.dto;

import com.privevel.common.base.BaseDTO;

/**
 * 
 * <p>T01_sms</p>
 * <p>発信ボックス、受信ボックス、全体情報表</p>
 */
public class T01_sms extends BaseDTO {
    // 発信時刻
    private String sendtime                 = ""; 
 
    // 発信内容
    private String smscontent               = "";
    
    // 発信タイプ
    private String sendtype                 = "";
    
    // 小関連キー
    private String categorykey              = "";
    
    // 既読フラグ
    private String isread                   = "";
    
   // 既読フラグ表示
    private String isread_disp              = "";
    
    // メッセージタイトル
    private String smstitle                 = "";
    
    // 発信者
    private String sender                    = "";

    // メッセージキー
    private String smskey                   = "";
    
    // 選択チェックボックス
    private String[] selectkey             = null;

    // 受信者  
    private String receiver                 = "";
    
    // 受信者表示
    private String receiver_disp                 = "";
    
    
    // ロケータイプ
    private String localtype                 = "";
    
    // ステータス
    private String status                 = "";
    
    // 有効日
    private String effectivedate            = ""; 
    
    // フラグ
    private String flag                 = "";
    
    // ユーザー名
    private String username             = "";
    
    // 表示区分
    private String isshow             = "";
    
    // メッセージタイトル表示
    private String smstitle_disp        = "";
    
    //送信时间搜索用:开始
    private String sendtime_begin           = "";
    
    //送信时间搜索用:结束
    private String sendtime_end             = "";
    
    // 有効フラグ
    private String iseffective          = "";
    
    // 现在日期
    private String currendate           = "";
    
    // 定时发信的场合时间的设置
    private String smstimer                = "";
    
    //短信发送 0:发送，1：取消发送，2：已发送
    private String issend               = "0";

    /**
     * <p>
     * setterメソッド
     * </p>
     *
     * @param sendtimeStr String
     */
    public void setSendtime (String sendtimeStr) {
        // Each setter stores the reference it is given without any check, so passing null replaces
        // the "" default and a later getter returns null.
        this.sendtime= sendtimeStr;
    }
    
    /**
     * <p>
     * getterメソッド
     * </p>
     *
     * @return    String sendtime
     */  
    public String getSendtime() {
        return this.sendtime;
    }
    
    /**
     * <p>
     * setterメソッド
     * </p>
     *
     * @param smscontentStr String
     */
    public void setSmscontent (String smscontentStr) {
        this.smscontent= smscontentStr;
    }
    
    /**
     * <p>
     * getterメソッド
     * </p>
     *
     * @return    String smscontent
     */  
    public String getSmscontent() {
        return this.smscontent;
    }
    
    /**
     * <p>
     * setterメソッド
     * </p>
     *
     * @param sendtypeStr String
     */
    public void setSendtype (String sendtypeStr) {
        this.sendtype= sendtypeStr;
    }
    
    /**
     * <p>
     * getterメソッド
     * </p>
     *
     * @return    String sendtype
     */  
    public String getSendtype() {
        return this.sendtype;
    }
    
    /**
     * <p>
     * setterメソッド
     * </p>
     *
     * @param categorykeyStr String
     */
    public void setCategorykey (String categorykeyStr) {
        this.categorykey= categorykeyStr;
    }
    
    /**
     * <p>
     * getterメソッド
     * </p>
     *
     * @return    String categorykey
     */  
    public String getCategorykey() {
        return this.categorykey;
    }
    
    /**
     * <p>
     * setterメソッド
     * </p>
     *
     * @param isreadStr String
     */
    public void setIsread (String isreadStr) {
        // The DAO list methods read this raw code to look up isread_disp and leave isread itself
        // unchanged, so both the code and its label stay available.
        this.isread= isreadStr;
    }
    
    /**
     * <p>
     * getterメソッド
     * </p>
     *
     * @return    String isread
     */  
    public String getIsread() {
        return this.isread;
    }
    
    /**
     * <p>
     * setterメソッド
     * </p>
     *
     * @param smstitleStr String
     */
    public void setSmstitle (String smstitleStr) {
        this.smstitle= smstitleStr;
    }
    
    /**
     * <p>
     * getterメソッド
     * </p>
     *
     * @return    String smstitle
     */  
    public String getSmstitle() {
        return this.smstitle;
    }
    
    /**
     * <p>
     * setterメソッド
     * </p>
     *
     * @param senderStr String
     */
    public void setSender (String senderStr) {
        // T01_smsDAO overwrites the stored user key here with the name from the t00_user cache,
        // and a key missing from the cache leaves null. getT01_sms_personDisp1 skips this lookup,
        // so its result still holds the raw key.
        this.sender= senderStr;
    }
    
    /**
     * <p>
     * getterメソッド
     * </p>
     *
     * @return    String sender
     */  
    public String getSender() {
        return this.sender;
    }
    
    /**
     * <p>
     * setterメソッド
     * </p>
     *
     * @param smskeyStr String
     */
    public void setSmskey (String smskeyStr) {
        this.smskey= smskeyStr;
    }
    
    /**
     * <p>
     * getterメソッド
     * </p>
     *
     * @return    String smskey
     */  
    public String getSmskey() {
        return this.smskey;
    }
    
    /**
     * <p>
     * setterメソッド
     * </p>
     *
     * @param receiverStr String
     */
    public void setReceiver (String receiverStr) {
        this.receiver= receiverStr;
    }
    
    /**
     * <p>
     * getterメソッド
     * </p>
     *
     * @return    String receiver
     */  
    public String getReceiver() {
        return this.receiver;
    }

    public String getReceiver_disp() {
        return receiver_disp;
    }

    public void setReceiver_disp(String receiver_disp) {
        // T01_smsDAO never sets this field, so it stays "" unless a caller fills it.
        this.receiver_disp = receiver_disp;
    }

    public String getIsread_disp() {
        return isread_disp;
    }

    public void setIsread_disp(String isread_disp) {
        this.isread_disp = isread_disp;
    }

    public String getLocaltype() {
        return localtype;
    }

    public void setLocaltype(String localtype) {
        this.localtype = localtype;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getEffectivedate() {
        return effectivedate;
    }

    public void setEffectivedate(String effectivedate) {
        this.effectivedate = effectivedate;
    }

    public String getFlag() {
        return flag;
    }

    /**
     * In all three list methods T01_smsDAO replaces the flag code with its T10002 cache text.
     * After such a query this getter returns that text, or null for an unknown code, and no longer
     * the code itself.
     */
    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String[] getSelectkey() {
        // Returns the same array that was set, not a copy, so changes made through it show in this
        // record. It stays null until setSelectkey is called.
        return selectkey;
    }

    public void setSelectkey(String[] selectkey) {
        this.selectkey = selectkey;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getIsshow() {
        return isshow;
    }

    /**
     * isshow, iseffective and currendate have no matching property in T01_smsActionForm, so they
     * are set only on this record.
     */
    public void setIsshow(String isshow) {
        this.isshow = isshow;
    }

    public String getSmstitle_disp() {
        return smstitle_disp;
    }

    /**
     * Only getT01_smsList fills this, by passing smstitle and 36 to StringUtils.subStr.
     * getT01_smsList1, getT01_smsList2 and the detail methods leave it at "".
     */
    public void setSmstitle_disp(String smstitle_disp) {
        this.smstitle_disp = smstitle_disp;
    }

    public String getIseffective() {
        return iseffective;
    }

    public void setIseffective(String iseffective) {
        this.iseffective = iseffective;
    }

    public String getSendtime_begin() {
        return sendtime_begin;
    }

    public void setSendtime_begin(String sendtime_begin) {
        // Begin and end are kept as plain strings with no parsing or ordering check, so a begin
        // later than the end is passed on to the query as it is.
        this.sendtime_begin = sendtime_begin;
    }

    public String getSendtime_end() {
        return sendtime_end;
    }

    public void setSendtime_end(String sendtime_end) {
        this.sendtime_end = sendtime_end;
    }

    public String getCurrendate() {
        return currendate;
    }

    public void setCurrendate(String currendate) {
        this.currendate = currendate;
    }

    public String getSmstimer() {
        return smstimer;
    }

    public void setSmstimer(String smstimer) {
        this.smstimer = smstimer;
    }

    public String getIssend() {
        // Defaults to "0", so a record that never calls setIssend is stored with that value by the
        // insert statements.
        return issend;
    }

    public void setIssend(String issend) {
        this.issend = issend;
    }

}
