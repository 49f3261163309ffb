/*
 * Hands attachment saving and copying to an injected AttachmentManage, adding the iBATIS
 * SqlMapClient inherited from SqlMapClientDaoSupport so the work runs against this DAO's data
 * source. setAttachmentManage must be called before either method.
 */
package com.privevel.common.workflow.client.service;

import com.privevel.common.attachment.bo.AttachmentManage;

import javax.servlet.http.HttpServletRequest;

import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

public class FileManageService extends SqlMapClientDaoSupport {

	private AttachmentManage attachmentManage = null;

	public void setAttachmentManage(AttachmentManage attachmentManage) {
		this.attachmentManage = attachmentManage;
	}

	public boolean saveAttachment(HttpServletRequest request,String businesskey) throws Exception {
		return attachmentManage.saveAttachment(getSqlMapClient(), request, businesskey);
		
	}
	
	public boolean copyAttachment(HttpServletRequest request,String businesskey) throws Exception {
		return attachmentManage.copyAttachment(getSqlMapClient(), request, businesskey);
	}


}
