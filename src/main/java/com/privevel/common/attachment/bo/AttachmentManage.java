/*
 * Links uploaded attachments to a business record and copies them to a new one, taking the
 * attachment keys from the comma-separated request parameter attachkeys. The save methods call the
 * map DAO's business-key update with only businesskey set, then its attach-key update once per
 * listed key. The copy methods read each attachment, its map row and its history rows and insert
 * them again under a fresh sequence key tied to the new businesskey. Methods taking a SqlMapClient
 * use the plain DAOs; the Pmp methods use the _pmp DAOs, which take no client. saveAttachment_new
 * also logs the keys in del_attachkeys as deletions.
 */
package com.privevel.common.attachment.bo;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.privevel.common.AuthBean;
import com.privevel.common.Authorization;
import com.privevel.common.attachment.dao.T01_attach_mapDAO;
import com.privevel.common.attachment.dao.T01_attach_map_pmpDAO;
import com.privevel.common.attachment.dao.T01_attachmentDAO;
import com.privevel.common.attachment.dao.T01_attachment_hisDAO;
import com.privevel.common.attachment.dao.T01_attachment_his_pmpDAO;
import com.privevel.common.attachment.dao.T01_attachment_logDAO;
import com.privevel.common.attachment.dao.T01_attachment_pmpDAO;
import com.privevel.common.attachment.dto.T01_attach_map;
import com.privevel.common.attachment.dto.T01_attachment;
import com.privevel.common.attachment.dto.T01_attachment_his;
import com.privevel.common.attachment.dto.T01_attachment_log;
import com.privevel.common.base.BaseBO;
import com.privevel.common.util.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;

/**
 * <p>Description:附件上传下载公共类-内部使用 </p>
 */
public class AttachmentManage extends BaseBO implements Serializable{

	/**
	 * The Pmp methods use only the _pmp DAOs; the other methods use only the plain DAOs, including
	 * the log DAO.
	 */
	private T01_attach_mapDAO t01_attach_mapDAO = null;
	private T01_attachmentDAO t01_attachmentDAO = null;
	private T01_attachment_hisDAO t01_attachment_hisDAO=null;
	private T01_attachment_logDAO t01_attachment_logDAO = null;
    private T01_attach_map_pmpDAO t01_attach_map_pmpDAO = null;
    private T01_attachment_pmpDAO t01_attachment_pmpDAO = null;
    private T01_attachment_his_pmpDAO t01_attachment_his_pmpDAO = null;

    /**
     * 新增/更新附件信息
     * @param sqlMap
     * @param request
     * @param businesskey 要新增的BUSINESSKEY
     * @return
     * @throws Exception
     */
    public boolean saveAttachment(SqlMapClient sqlMap,HttpServletRequest request,String businesskey) throws Exception{
        // One map object serves both updates: businesskey stays set throughout and attachkey is
        // overwritten on each pass, so every attach-key update carries the same businesskey.
        T01_attach_map t01_attach_map=new T01_attach_map();
    	// A missing or blank attachkeys parameter skips the per-key updates, and only the
    	// business-key update runs; the method returns true either way.
    	if(request.getParameter("attachkeys")!=null&&!StringUtils.trimToEmpty(request.getParameter("attachkeys")).equals("")){
    		// Only the whole string is trimmed, not each item: "K1, K2" yields K1 and " K2", and
    		// "K1,,K2" yields an empty key between them.
    		String[] attachkeys=StringUtils.trimToEmpty(request.getParameter("attachkeys")).split(",");
			t01_attach_map.setBusinesskey(businesskey);//更新 businesskey
   			t01_attach_mapDAO.modifyT01_attach_map_byBusinesskey(sqlMap, "modifyT01_attach_mapByBusinesskey", t01_attach_map);//更新
   			for (int i=0; i<attachkeys.length; i++) {
				t01_attach_map.setAttachkey(attachkeys[i]);//更新附件对应信息
				t01_attach_mapDAO.modifyT01_attach_map_byAttachkey(sqlMap, "modifyT01_attach_mapByAttachkey", t01_attach_map);//更新
    		}
    		return true;
    	}else{
			t01_attach_map.setBusinesskey(businesskey);//更新 businesskey
   			t01_attach_mapDAO.modifyT01_attach_map_byBusinesskey(sqlMap, "modifyT01_attach_mapByBusinesskey", t01_attach_map);//更新
    		return true;
    	}
    }


    /**
     * 新增/更新附件信息有关日志监控
     * @param sqlMap
     * @param request
     * @param businesskey 要新增的BUSINESSKEY
     * @return
     * @throws Exception
     */
    public boolean saveAttachment_new(SqlMapClient sqlMap,HttpServletRequest request,String businesskey) throws Exception{
        // Performs the same two updates as saveAttachment, then writes the deletion log whichever
        // branch ran.
        T01_attach_map t01_attach_map=new T01_attach_map();
    	if(request.getParameter("attachkeys")!=null&&!StringUtils.trimToEmpty(request.getParameter("attachkeys")).equals("")){
    		String[] attachkeys=StringUtils.trimToEmpty(request.getParameter("attachkeys")).split(",");
			t01_attach_map.setBusinesskey(businesskey);//更新 businesskey
   			t01_attach_mapDAO.modifyT01_attach_map_byBusinesskey(sqlMap, "modifyT01_attach_mapByBusinesskey", t01_attach_map);//更新
   			for (int i=0; i<attachkeys.length; i++) {
				t01_attach_map.setAttachkey(attachkeys[i]);//更新附件对应信息
				t01_attach_mapDAO.modifyT01_attach_map_byAttachkey(sqlMap, "modifyT01_attach_mapByAttachkey", t01_attach_map);//更新

    		}
    	}else{
			t01_attach_map.setBusinesskey(businesskey);//更新 businesskey
   			t01_attach_mapDAO.modifyT01_attach_map_byBusinesskey(sqlMap, "modifyT01_attach_mapByBusinesskey", t01_attach_map);//更新
    	}
    	// Runs after the map updates, so an exception from a log insert is thrown after those
    	// updates have already been issued.
    	saveAttachment_log(sqlMap, request);
   		return true;
    }

    /**
     * 存储附件删除信息
     * @param sqlMap
     * @param request 
     * @return
     * @throws Exception
     */
	private boolean saveAttachment_log(SqlMapClient sqlMap,HttpServletRequest request)throws Exception{
		// Expects keys such as K1,K2; a missing or blank value writes nothing and still returns
		// true.
		String attachkeys=request.getParameter("del_attachkeys");
        if(attachkeys!=null&&!StringUtils.trimToEmpty(attachkeys).equals("")){
        	// Unlike attachkeys, this string is split without trimming, so " K1,K2 " gives the
        	// keys " K1" and "K2 " as written.
        	String[] del_attachkeys=attachkeys.split(",");//格式'attachkey_value1,attachkey_value2...'
        	String attachment_logkey = "";
        	// One log object is reused; every field is set again on each pass before the insert,
        	// so no value carries over from the previous key.
        	T01_attachment_log t01_attachment_log=new T01_attachment_log();
        	for(int i=0;i<del_attachkeys.length;i++){
        		// Each deleted key gets its own log key from the T01_ATTACHMENT_LOG__KEY sequence.
        		attachment_logkey = this.getSequenceNextVal("T01_ATTACHMENT_LOG__KEY");
        		t01_attachment_log.setLogkey(attachment_logkey);
        		t01_attachment_log.setAttachkey(del_attachkeys[i]);
        		// The operator name comes from the authBean session attribute, so this needs a
        		// logged-in session; it is looked up again for every key.
        		AuthBean authBean = (AuthBean) request.getSession().getAttribute("authBean");
                Authorization auth = authBean.getAuthToken();
        		t01_attachment_log.setOperatingps(auth.getT00_user().getUsername());//操作人
        		t01_attachment_log.setOperatedate(DateUtils.getCurrTime());//更新时间
        		t01_attachment_log.setOperatetype("2");//操作类型(2 删除)
        		t01_attachment_log.setVersionum(0);
        		t01_attachment_logDAO.insertT01_attachment_log(sqlMap, t01_attachment_log);
        	}
        	return true;
        }else{
        	return true;
        }
	}


	/**
	 * 复制附件信息
	 * @param sqlMap
	 * @param request
	 * @param businesskey 要新增的BUSINESSKEY
	 * @return
	 * @throws Exception
	 */
	public boolean copyAttachment(SqlMapClient sqlMap,HttpServletRequest request,String businesskey) throws Exception{
		// These starting objects are replaced by DAO results on each pass; the empty-parameter
		// path never uses them and returns false.
		List t01_attachment_hisList = new ArrayList();
		T01_attachment_his t01_attachment_his = new T01_attachment_his();
		T01_attachment t01_attachment = new T01_attachment();
		T01_attach_map t01_attach_map=new T01_attach_map();
		if(request.getParameter("attachkeys")!=null&&!StringUtils.trimToEmpty(request.getParameter("attachkeys")).equals("")){
			String[] attachkeys=StringUtils.trimToEmpty(request.getParameter("attachkeys")).split(",");
			String newAttachkey = "";
			for(int i=0;i<attachkeys.length;i++){
				// All three reads use the old key; only afterwards are the objects' keys switched
				// to the new one.
				t01_attachment = t01_attachmentDAO.getT01_attachmentDisp(sqlMap, attachkeys[i]);
				t01_attach_map = t01_attach_mapDAO.getT01_attach_mapDisp(sqlMap, attachkeys[i]);
				t01_attachment_hisList=t01_attachment_hisDAO.getT01_attachment_hisList(sqlMap, attachkeys[i]);
				// Each copied attachment gets a fresh key, e.g. copying K1 and K2 for business B
				// creates two new attachments, both mapped to B.
				newAttachkey = this.getSequenceNextVal("T01_ATTACHMENT__ATTACHKEY");
				t01_attachment.setAttachkey(newAttachkey);
				// The attachment row is inserted first, then the map row, then the history rows,
				// all under newAttachkey.
				t01_attachmentDAO.insertT01_attachment(sqlMap, t01_attachment);
				t01_attach_map.setAttachkey(newAttachkey);
				t01_attach_map.setBusinesskey(businesskey);
				// A null attach type or system key is written as an empty string in the copied map
				// row; the other fields keep the source values.
				t01_attach_map.setAttachtype(t01_attach_map.getAttachtype()==null?"":t01_attach_map.getAttachtype());
				t01_attach_map.setSystemkey(t01_attach_map.getSystemkey()==null?"":t01_attach_map.getSystemkey());
				t01_attach_mapDAO.insertT01_attach_map(sqlMap, t01_attach_map);
				// Every history row of the source is reinserted with only its attachkey changed;
				// an empty list inserts none.
				for(int j=0;j<t01_attachment_hisList.size();j++){
					t01_attachment_his = (T01_attachment_his)t01_attachment_hisList.get(j);
					t01_attachment_his.setAttachkey(newAttachkey);
					t01_attachment_hisDAO.insertT01_attachment_his(sqlMap, t01_attachment_his);
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * 完成附件信息
	 * @param sqlMap
	 * @return
	 * @throws Exception
	 */
	public boolean completeAttachment(SqlMapClient sqlMap) throws Exception{
		// Does no database work and returns true for any input, including a null client.
		return true;
	}

    /**
     * 新增/更新附件信息
     * 应用PMPSPACER
     * @param request
     * @param businesskey
     * @return
     * @throws Exception
     */
    public boolean saveAttachmentPmp(HttpServletRequest request,String businesskey) throws Exception{
        // Mirrors saveAttachment through the _pmp map DAO, which takes no SqlMapClient; the same
        // blank-parameter and split rules apply.
        T01_attach_map t01_attach_map=new T01_attach_map();
    	if(request.getParameter("attachkeys")!=null&&!StringUtils.trimToEmpty(request.getParameter("attachkeys")).equals("")){
    		String[] attachkeys=StringUtils.trimToEmpty(request.getParameter("attachkeys")).split(",");
			t01_attach_map.setBusinesskey(businesskey);//更新 businesskey
   			t01_attach_map_pmpDAO.modifyT01_attach_map_byBusinesskey("modifyT01_attach_mapByBusinesskey", t01_attach_map);//更新
   			for (int i=0; i<attachkeys.length; i++) {
				t01_attach_map.setAttachkey(attachkeys[i]);//更新附件对应信息
				t01_attach_map_pmpDAO.modifyT01_attach_map_byAttachkey("modifyT01_attach_mapByAttachkey", t01_attach_map);//更新
    		}
    		return true;
    	}else{
			t01_attach_map.setBusinesskey(businesskey);//更新 businesskey
			t01_attach_map_pmpDAO.modifyT01_attach_map_byBusinesskey("modifyT01_attach_mapByBusinesskey", t01_attach_map);//更新
    		return true;
    	}

    }

    /**
     * 复制附件信息
     * 应用PMP标识
     * @param request
     * @param businesskey 要新增的BUSINESSKEY
     * @return
     * @throws Exception
     */
    public boolean copyAttachmentPmp(HttpServletRequest request,String businesskey) throws Exception{
        // Mirrors copyAttachment step for step through the _pmp DAOs, drawing new keys from the
        // same T01_ATTACHMENT__ATTACHKEY sequence.
        T01_attachment t01_attachment = new T01_attachment();
    	List t01_attachment_hisList=new ArrayList();//附件HIS列表信息
    	T01_attachment_his t01_attachment_his = new T01_attachment_his();//附件HIS信息
    	T01_attach_map t01_attach_map=new T01_attach_map();
    	if(request.getParameter("attachkeys")!=null&&!StringUtils.trimToEmpty(request.getParameter("attachkeys")).equals("")){
			String[] attachkeys=StringUtils.trimToEmpty(request.getParameter("attachkeys")).split(",");
			String newAttachkey = "";
			for(int i=0;i<attachkeys.length;i++){
				//复制附件信息
				t01_attachment=t01_attachment_pmpDAO.getT01_attachmentDisp(attachkeys[i]);
				t01_attach_map = t01_attach_map_pmpDAO.getT01_attach_mapDisp(attachkeys[i]);
				t01_attachment_hisList=t01_attachment_his_pmpDAO.getT01_attachment_hisList(attachkeys[i]);
				newAttachkey =getSequenceNextVal("T01_ATTACHMENT__ATTACHKEY");
				t01_attachment.setAttachkey(newAttachkey);
				t01_attachment_pmpDAO.insertT01_attachment(t01_attachment);

                //复制附件渠道信息
				t01_attach_map.setAttachkey(newAttachkey);
				t01_attach_map.setBusinesskey(businesskey);
				t01_attach_map.setAttachtype(t01_attach_map.getAttachtype()==null?"":t01_attach_map.getAttachtype());
				t01_attach_map.setSystemkey(t01_attach_map.getSystemkey()==null?"":t01_attach_map.getSystemkey());
				t01_attach_map_pmpDAO.insertT01_attach_map(t01_attach_map);

                //复制附件历史信息
				for(int i2=0;i2<t01_attachment_hisList.size();i2++){
					t01_attachment_his = (T01_attachment_his)t01_attachment_hisList.get(i2);
					t01_attachment_his.setAttachkey(newAttachkey);
					t01_attachment_his_pmpDAO.insertT01_attachment_his(t01_attachment_his);
				}
    		}
    		return true;
    	}
    	// When no keys are listed, nothing is copied and false is returned.
    	return false;
    }

	/**
	 * @return DAO
	 */
	public T01_attach_mapDAO getT01_attach_mapDAO() {
		return t01_attach_mapDAO;
	}

	/**
	 * @param dao
	 */
	public void setT01_attach_mapDAO(T01_attach_mapDAO dao) {
		t01_attach_mapDAO = dao;
	}

	/**
	 * @return DAO
	 */
	public T01_attachmentDAO getT01_attachmentDAO() {
		return t01_attachmentDAO;
	}

	/**
	 * @param dao
	 */
	public void setT01_attachmentDAO(T01_attachmentDAO dao) {
		t01_attachmentDAO = dao;
	}

	public T01_attach_map_pmpDAO getT01_attach_map_pmpDAO() {
		return t01_attach_map_pmpDAO;
	}

	public void setT01_attach_map_pmpDAO(T01_attach_map_pmpDAO attach_map_pmpDAO) {
		t01_attach_map_pmpDAO = attach_map_pmpDAO;
	}

	public T01_attachment_pmpDAO getT01_attachment_pmpDAO() {
		return t01_attachment_pmpDAO;
	}

	public void setT01_attachment_pmpDAO(T01_attachment_pmpDAO attachment_pmpDAO) {
		t01_attachment_pmpDAO = attachment_pmpDAO;
	}

	public T01_attachment_logDAO getT01_attachment_logDAO() {
		return t01_attachment_logDAO;
	}

	public void setT01_attachment_logDAO(T01_attachment_logDAO t01AttachmentLogDAO) {
		t01_attachment_logDAO = t01AttachmentLogDAO;
	}


	public T01_attachment_hisDAO getT01_attachment_hisDAO() {
		return t01_attachment_hisDAO;
	}

	public void setT01_attachment_hisDAO(T01_attachment_hisDAO t01AttachmentHisDAO) {
		t01_attachment_hisDAO = t01AttachmentHisDAO;
	}

	public T01_attachment_his_pmpDAO getT01_attachment_his_pmpDAO() {
		return t01_attachment_his_pmpDAO;
	}

	public void setT01_attachment_his_pmpDAO(
			T01_attachment_his_pmpDAO t01AttachmentHisPmpDAO) {
		t01_attachment_his_pmpDAO = t01AttachmentHisPmpDAO;
	}

}
