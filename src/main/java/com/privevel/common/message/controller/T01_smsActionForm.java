package com.privevel.common.message.controller;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * 
 * <p>T01_smsActionForm</p>
 * <p>発信ボックス、受信ボックス、全体情報查詢</p>
 */
public class T01_smsActionForm extends ActionForm {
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
    
    // メッセージタイトル表示
    private String smstitle_disp        = "";
    
    //送信时间搜索用:开始
    private String sendtime_begin           = "";
    
    //送信时间搜索用:结束
    private String sendtime_end             = "";
    
    // 定时发信的场合时间的设置
    private String smstimer                = "";
    
    /**
     * Only the form has this property; T01_sms has no property with this name, so it cannot be
     * read back from a T01_sms.
     */
    private String tg="";
    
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
        // Stored as given; nothing in this form parses it as a date, so its format is whatever the
        // page sends.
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
    
    /**
     * <p>
     * validateメソッド
     * </p>
     *
     * @param  actionMapping ActionMapping
     * @param  httpServletRequest HttpServletRequest
     * @return ActionErrors errors
     */

  public ActionErrors validate(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
    // Struts treats a null result as no errors, so no field is checked here. The reset method
    // below clears nothing either, so a field missing from a request keeps its earlier value on
    // this form instance. That includes selectkey when no box is ticked.
    return null;
  }
  
    /**
     * <p>
     * resetメソッド
     * </p>
     *
     * @param  actionMapping ActionMapping
     * @param  httpServletRequest HttpServletRequest
     */

  public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
    
  }

public String getReceiver_disp() {
    return receiver_disp;
}

public void setReceiver_disp(String receiver_disp) {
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

public String getSmstimer() {
    return smstimer;
}

public void setSmstimer(String smstimer) {
    this.smstimer = smstimer;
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

public void setFlag(String flag) {
    this.flag = flag;
}

public String[] getSelectkey() {
    // Null until a request sets it, unlike the String properties, which start as "". Callers must
    // check for null before iterating.
    return selectkey;
}

public void setSelectkey(String[] selectkey) {
    // Keeps the array that was passed in, so later changes to that array show through this form.
    this.selectkey = selectkey;
}

public String getUsername() {
    return username;
}

public void setUsername(String username) {
    this.username = username;
}

public String getSmstitle_disp() {
    return smstitle_disp;
}

public void setSmstitle_disp(String smstitle_disp) {
    this.smstitle_disp = smstitle_disp;
}

public String getSendtime_begin() {
    return sendtime_begin;
}

public void setSendtime_begin(String sendtime_begin) {
    // Kept as raw text; the begin and end values are not compared or checked for format here.
    this.sendtime_begin = sendtime_begin;
}

public String getSendtime_end() {
    return sendtime_end;
}

public void setSendtime_end(String sendtime_end) {
    this.sendtime_end = sendtime_end;
}

public String getTg() {
	return tg;
}

public void setTg(String tg) {
	this.tg = tg;
}

public String getIssend() {
    // Starts at "0" rather than "", so a form that never receives issend reads as the first state
    // of the 0/1/2 list above.
    return issend;
}

public void setIssend(String issend) {
    this.issend = issend;
}

}
