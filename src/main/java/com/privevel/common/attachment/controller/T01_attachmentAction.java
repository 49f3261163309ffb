/*
 * Serves the attachment pages of a Struts application. execute picks a handler by the mapping
 * parameter, and each handler does one of four things: fills request attributes for an upload
 * form, stores a new file, streams a stored file back, or saves an edited file posted from an
 * editor control. A new file is stored under a folder built by the FileUpload bean, using its
 * MD5-based name. Its attachment row and the row mapping it to an attachment type and system key
 * are written in one batched transaction, and later requests find the file again by that
 * attachkey. The inherited context, cm and sqlMap objects supply beans, cached maps and database
 * access to every handler.
 */
package com.privevel.common.attachment.controller;

import com.privevel.common.Authorization;
import com.privevel.common.DownloadResponse;
import com.privevel.common.FileUpload;
import com.privevel.common.attachment.bo.AttachmentManage;
import com.privevel.common.attachment.dao.T01_attach_mapDAO;
import com.privevel.common.attachment.dao.T01_attachmentDAO;
import com.privevel.common.attachment.dto.T01_attach_map;
import com.privevel.common.attachment.dto.T01_attachment;
import com.privevel.common.attachment.dto.T01_programa_attachtype;
import com.privevel.common.base.BaseAction;
import com.privevel.common.properties.XMLProperties;
import com.privevel.common.util.DateUtils;
import com.privevel.common.util.FileUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.fileupload.FileItemIterator;
import org.apache.commons.fileupload.FileItemStream;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.fileupload.util.Streams;
import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.upload.FormFile;

/**
 * 附件操作控制器类
 */
public class T01_attachmentAction extends BaseAction {

	/**
	 * Runs preExecute first, then matches the mapping parameter case-insensitively against the
	 * action names below. A parameter that matches none of them leaves the returned forward null.
	 */
	public ActionForward execute(
			ActionMapping mapping, 
			ActionForm form,
			HttpServletRequest request, 
			HttpServletResponse response) {

		// 声明
		ActionForward myforward = null;
		
		String myaction = mapping.getParameter();
		myforward = preExecute(mapping, form, request, response);

		// preExecute signals a stop through this attribute; the forward it returned is then used
		// as is, and no handler runs.
		if ("false".equals(request.getAttribute("goWayFlag"))) {
			return myforward;
		}

		if ("getT01_attachmentList".equalsIgnoreCase(myaction)) {
			myforward = performGetT01_attachmentList(mapping, form, request, response);
		
		} else if ("uploadT01_attachment_new".equalsIgnoreCase(myaction)) {			
			myforward = performAddT01_attachment_new(mapping, form, request, response);
		
		} else if ("uploadT01_attachment_newDo".equalsIgnoreCase(myaction)) {				
			myforward = performAddT01_attachment_newDo(mapping, form, request, response);

		} else if ("uploadT01_attachment_newDo2".equalsIgnoreCase(myaction)) {		
			myforward = performAddT01_attachment_newDo2(mapping, form, request, response);
			
		} else if ("uploadT01_attachment_doc".equalsIgnoreCase(myaction)) {
			myforward = performAddT01_attachment_doc(mapping, form, request, response);
		
		} else if ("uploadT01_attachment_docDo".equalsIgnoreCase(myaction)) {
			myforward = performAddT01_attachment_docDo(mapping, form, request, response);

		} else if ("uploadT01_attachment".equalsIgnoreCase(myaction)) {
			// 当action参数为uploadT01_attachment时
			myforward = performAddT01_attachment(mapping, form, request, response);
		
		} else if ("uploadT01_attachmentDo".equalsIgnoreCase(myaction)) {					
			myforward = performAddT01_attachmentDo(mapping, form, request, response);

		} else if ("uploadT01_attachmentType".equalsIgnoreCase(myaction)) {
			myforward =performAddT01_attachmentType(mapping, form, request, response);
			
		} else if ("uploadT01_attachmentDo".equalsIgnoreCase(myaction)) {
			myforward =performAddT01_attachmentDo(mapping, form, request, response);

		} else if ("getT01_attachmentDisp".equalsIgnoreCase(myaction)) {
			// 当action参数为getT01_attachmentDisp时
			myforward =performGetT01_attachmentDisp(mapping, form, request, response);
			
		} else if ("getT01_attachmentControl".equalsIgnoreCase(myaction)) {
			myforward = performGetT01_attachmentController(
					mapping, form, request, response);
			
		} else if ("getT01_attachmentRead".equalsIgnoreCase(myaction)) {
			// 当action参数为getT01_attachmentRead时
			myforward = performGetT01_attachmentRead(
					mapping, form, request, response);
			
		} else if ("getT01_attachmentSave".equalsIgnoreCase(myaction)) {
			myforward =performGetT01_attachmentSave(mapping, form, request, response);
			
		} else if ("closeT01_attachControl".equalsIgnoreCase(myaction)) {
			myforward =closeT01_attachControl(mapping, form, request, response);
		}

		return myforward;
	}

	/**
	 * 附件列表
	 */

	public ActionForward performGetT01_attachmentList(
			ActionMapping actionMapping, 
			ActionForm actionForm,
			HttpServletRequest request, 
			HttpServletResponse response) {
		// Works with fixed arguments. With no goTest parameter it only loads the list for key 111.
		// goTest=save first saves attachments for key 111 through the attachmentManage bean, and
		// goTest=copy first copies to key 222; both then reload the list for 111. Any other goTest
		// value loads nothing and still forwards to success.
		ActionErrors errors = new ActionErrors();

		try {

			// TODO 这里是测试！
			if (request.getParameter("goTest") == null
					|| request.getParameter("goTest").equals("")) {
				getAttachmentList(request, "111", "edit", "", "08", "正文", "template.doc");
			}

			if (request.getParameter("goTest") != null
					&& request.getParameter("goTest").equals("save")) {
				AttachmentManage am = (AttachmentManage) context.getBean("attachmentManage");
				am.saveAttachmentPmp(request, "111");
				getAttachmentList(request, "111", "edit", "", "08", "正文", "template.doc");
			}

			if (request.getParameter("goTest") != null
					&& request.getParameter("goTest").equals("copy")) {			
				AttachmentManage am = (AttachmentManage) context.getBean("attachmentManage");
				am.copyAttachmentPmp(request, "222");
				getAttachmentList(request, "111", "edit", "", "08", "正文", "template.doc");
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Any exception becomes a global error.common message carrying the exception text, and
			// the page goes to the failure forward.
			errors.add(org.apache.struts.action.ActionErrors.GLOBAL_MESSAGE,
					new ActionMessage("error.common", e.getMessage()));

			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		}

		return actionMapping.findForward("success");
	}

	/**
	 * 根据类型上传T01_attachment
	 * 
	 */
	public ActionForward performAddT01_attachment_new(
			ActionMapping actionMapping, 
			ActionForm actionForm,
			HttpServletRequest request, 
			HttpServletResponse response) {

		// Copies the setup parameters into request attributes for the new-document page, exposing
		// title as rename. A non-empty title selects the title forward; a null or empty one
		// selects notitle.
		request.setAttribute("attachtype", request.getParameter("attachtype"));
		request.setAttribute("systemkey", request.getParameter("systemkey"));
		request.setAttribute("rename", request.getParameter("title"));
		request.setAttribute("template", request.getParameter("template"));
		
		if (request.getParameter("title") != null
				&& !request.getParameter("title").equals("")) {
			return actionMapping.findForward("title");
		}

		return actionMapping.findForward("notitle");
	}
	
	
	
	/**
	 * Prepares the plain upload page. It passes attachtype, systemkey and isBack through and joins
	 * every key of the cached T10030 map into a comma list for the page. For keys doc and pdf the
	 * loop builds "doc,pdf," and the cut below gives "doc,pdf".
	 */
	public ActionForward performAddT01_attachment(
			ActionMapping actionMapping, 
			ActionForm actionForm,
			HttpServletRequest request, 
			HttpServletResponse response) {

		request.setAttribute("attachtype", request.getParameter("attachtype"));
		request.setAttribute("systemkey", request.getParameter("systemkey"));
		request.setAttribute("isBack", request.getParameter("isBack"));	

		LinkedHashMap suffixMap = cm.getMapFromCache("T10030");
		String suffixStr = "";
		Iterator iter = suffixMap.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			String key = (String) entry.getKey();
			suffixStr += key + ",";
		}
		// With an empty map the string is empty and substring(0, -1) throws here, outside any
		// catch in this method.
		suffixStr = suffixStr.substring(0, suffixStr.length() - 1);
		request.setAttribute("suffixStr", suffixStr);

		return actionMapping.findForward("success");
	}
	
	
	
	/**
	 * Prepares the upload page where the user picks a type. It loads the attachment types linked
	 * to the programakey parameter and builds the same comma list of allowed extensions as the
	 * plain upload page.
	 */
	public ActionForward performAddT01_attachmentType(
			ActionMapping actionMapping, 
			ActionForm actionForm,
			HttpServletRequest request, 
			HttpServletResponse response) {

		request.setAttribute("systemkey", request.getParameter("systemkey"));
		request.setAttribute("isBack", request.getParameter("isBack"));

		ActionErrors errors = new ActionErrors();
		T01_attachmentDAO t01_attachmentDAO = (T01_attachmentDAO) context.getBean("t01_attachmentDAO");	
		T01_programa_attachtype t01_programa_attachtype = new T01_programa_attachtype();
		List attchtypeList = new ArrayList();
		try {
			
			T01_attachmentActionForm form = (T01_attachmentActionForm) actionForm;
					
			// 按功能项目编码获取该功能项目的附件类型列表
			if (StringUtils.isNotEmpty(request.getParameter("programakey"))) {
				// Without a programakey no query runs and the list stays empty; the bounds passed
				// are the full int range.
				t01_programa_attachtype.setProgramakey(request.getParameter("programakey"));
				
				attchtypeList = t01_attachmentDAO.getT01_programa_attachtypeList(sqlMap,
								t01_programa_attachtype, Integer.MIN_VALUE,
								Integer.MAX_VALUE);		
			}
			
			// 允许上传的附件后缀,从缓存获取
			LinkedHashMap suffixMap = cm.getMapFromCache("T10030");
			String suffixStr = "";
			Iterator iter = suffixMap.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry entry = (Map.Entry) iter.next();
				String key = (String) entry.getKey();
				suffixStr += key + ",";
			}
			// An empty extension map makes this substring throw, and the catch then sends the page
			// to failure.
			suffixStr = suffixStr.substring(0, suffixStr.length() - 1);
			request.setAttribute("suffixStr", suffixStr);
		
		} catch (Exception e) {
			e.printStackTrace();
			errors.add(org.apache.struts.action.ActionErrors.GLOBAL_MESSAGE, new ActionMessage("error.common", e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		} finally {
			// Set in finally, so the page gets a list on both forwards; it is empty when no
			// programakey was given or the query failed.
			request.setAttribute("attchtypeList", attchtypeList);
		}

		return actionMapping.findForward("success");
	}
	
	
	/**
	 * Passes attachtype, systemkey, the title as rename, and template through as request
	 * attributes, and always forwards to success.
	 */
	public ActionForward performAddT01_attachment_doc(
			ActionMapping actionMapping, 
			ActionForm actionForm,
			HttpServletRequest request, 
			HttpServletResponse response) {

		request.setAttribute("attachtype", request.getParameter("attachtype"));
		request.setAttribute("systemkey", request.getParameter("systemkey"));
		request.setAttribute("rename", request.getParameter("title"));
		request.setAttribute("template", request.getParameter("template"));

		return actionMapping.findForward("success");
	}
	
	/**
	 * @Method: performAddT01_attachment_newDo
	 * @Description: 新建文档
	 */
	
	public ActionForward performAddT01_attachment_newDo(
			ActionMapping actionMapping, 
			ActionForm actionForm,
			HttpServletRequest request, 
			HttpServletResponse response) {
		
		// Creates a new document from a template rather than an upload. It checks the requested
		// name, builds the stored name and folder, copies the template file there, then writes the
		// attachment row and its type mapping. On success the page gets links built from the new
		// key and isClosed y; on any failure it gets isClosed n and the failure forward.
		ActionErrors errors = new ActionErrors();		
		
		T01_attachmentDAO t01_attachmentDAO = (T01_attachmentDAO) context.getBean("t01_attachmentDAO");
		T01_attach_mapDAO t01_attach_mapDAO = (T01_attach_mapDAO) context.getBean("t01_attach_mapDAO");
		T01_attachment t01_attachment = new T01_attachment();
		T01_attach_map t01_attach_map = new T01_attach_map();

		FileUpload fileUpload = (FileUpload) context.getBean("fileUpload");
		XMLProperties sysConfig = (XMLProperties) context.getBean("sysConfig");
		Authorization auth = getAuthorization(request);
		
		// The session user's username is stored as creator; the real name is only passed to the
		// page.
		String currUserName = auth.getT00_user().getUsername();
		String realName = auth.getT00_user().getRealname();

		try {
			
			T01_attachmentActionForm form = (T01_attachmentActionForm) actionForm;
			
			String template = form.getTemplate();
			// A null template becomes empty, which getTemplateFile rejects, so a template name
			// must be sent.
			if (template == null) {
				template = "";
			}
			
			// 取得上传时是否有名称重命名
			String rename = form.getRename();
			String fname = "";
			// Name rules, traced: "minutes" becomes "minutes.doc", "minutes." becomes
			// "minutes.doc", and "minutes.doc" is kept. "minutes.txt" or "minutes.DOC" is refused,
			// since the extension test is case-sensitive. A null or empty name is refused first.
			if (rename == null || rename.equalsIgnoreCase("")) {
				throw new Exception("请输入名称！");
			}else{
				//没有".",默认扩展名为".doc"
				if(rename.indexOf('.')<0){
					fname = rename + ".doc";
				}
				else if(rename.substring(rename.lastIndexOf('.')+1).length()==0){
					fname = rename+"doc";
				}
				else if(rename.substring(rename.lastIndexOf('.')+1).equals("doc")){
					fname = rename;		
				}else{
					throw new Exception("只能新建“.doc”的文档");
				}			
			}
			
			// 新的文件名称md5
			String newfname = fileUpload.makeSaveFileNameMD5(fname);

			// 上传文件路径
			String dirDate = sysConfig.getProperty("data.dir_date");
			// The result is used as two paths for the MD5 name under the attachtype folder: index
			// 0 is where the file is written and index 1 is what is stored in tpath. Null means
			// the folder could not be made.
			String[] realPath = fileUpload.createDir(newfname, form.getAttachtype(), dirDate);
			if (realPath == null) {
				throw new Exception("文件目录创建失败！");
			}		

			// 原模版路径						
			String rootPath = sysConfig.getProperty("data.import");
			// The template is looked up in the template folder under the data.import root; null
			// means the name resolves outside that folder.
			File fromFile = getTemplateFile(rootPath, template);
			if (fromFile == null) {
				throw new Exception("正文模版不存在！");
			}
			
			// The copy happens before the transaction starts, so if an insert fails afterwards,
			// the copied file stays on disk.
			File toFile = new File(realPath[0]);
			//复制文件
			FileUtils.copyFile(fromFile, toFile);

			String newFilePathAndPath = realPath[1];

			// 数据库录入，采用批量事务(附件表、附件类型映射表)
			sqlMap.startTransaction();
			// Both inserts are queued in one batch inside one transaction, sent by executeBatch,
			// and committed together.
			sqlMap.startBatch();

			// One sequence value keys both the attachment row and its mapping row.
			String attachmentkey = getSequenceNextVal("T01_ATTACHMENT__ATTACHKEY");

			// 开始录入附件表
			t01_attachment.setAttachkey(attachmentkey);
			t01_attachment.setSfilename(fname);
			t01_attachment.setTfilename(newfname);
			t01_attachment.setTpath(newFilePathAndPath);
			// The size is recorded as 0 KB because the row describes the copied template, not an
			// upload.
			t01_attachment.setFilesize(new Integer(0));
			t01_attachment.setCreator(currUserName);
			t01_attachment.setCreatedate(DateUtils.getCurrTime());

			// 开始录入附件类型映射表
			t01_attach_map.setAttachkey(attachmentkey);
			t01_attach_map.setAttachtype(form.getAttachtype());
			t01_attach_map.setSystemkey(form.getSystemkey());

			t01_attachmentDAO.insertT01_attachment(sqlMap, t01_attachment);
			t01_attach_mapDAO.insertT01_attach_map(sqlMap, t01_attach_map);
			sqlMap.executeBatch();
			sqlMap.commitTransaction();

			// The page gets a view link and an edit link, each built from the context path and the
			// new key.
			request.setAttribute("dispAttachPath", request.getContextPath() + "/cmp/attachment/t01_attachment_disp.do?attachkey=" + attachmentkey);
			request.setAttribute("editAttachPath", request.getContextPath() + "/cmp/attachment/t01_attachment_control.do?attachkey=" + attachmentkey);
			request.setAttribute("attachkey", attachmentkey);
			request.setAttribute("fname", fname);
			request.setAttribute("fileSize", new Integer(0));
			request.setAttribute("creator", realName);

		} catch (Exception e) {
			e.printStackTrace();

			errors.add(org.apache.struts.action.ActionErrors.GLOBAL_MESSAGE,
					new ActionMessage("error.common", e.getMessage()));

			saveMessages(request, errors);

			request.setAttribute("isClosed", "n");

			return actionMapping.findForward("failure");
		} finally {
			try {
				// endTransaction runs on every path, after a commit or after an exception. Any
				// error it raises is dropped, so it cannot replace the forward chosen above.
				sqlMap.endTransaction();
			} catch (Exception e) {
			}
		}

		request.setAttribute("isClosed", "y");

		return actionMapping.findForward("success");
	}

	/**
	 * @Method: performAddT01_attachment_newDo2	 
	 * @Description: 新建文档		 
	 */
	
	public ActionForward performAddT01_attachment_newDo2(
			ActionMapping actionMapping, 
			ActionForm actionForm,
			HttpServletRequest request, 
			HttpServletResponse response) {
		
		// Same body as performAddT01_attachment_newDo, reached under the
		// uploadT01_attachment_newDo2 action name, so the name, template and transaction rules
		// described there apply here as written.
		ActionErrors errors = new ActionErrors();		
		
		T01_attachmentDAO t01_attachmentDAO = (T01_attachmentDAO) context.getBean("t01_attachmentDAO");
		T01_attach_mapDAO t01_attach_mapDAO = (T01_attach_mapDAO) context.getBean("t01_attach_mapDAO");
		T01_attachment t01_attachment = new T01_attachment();
		T01_attach_map t01_attach_map = new T01_attach_map();

		FileUpload fileUpload = (FileUpload) context.getBean("fileUpload");
		XMLProperties sysConfig = (XMLProperties) context.getBean("sysConfig");
		Authorization auth = getAuthorization(request);
		
		String currUserName = auth.getT00_user().getUsername();
		String realName = auth.getT00_user().getRealname();

		try {
			
			T01_attachmentActionForm form = (T01_attachmentActionForm) actionForm;
			
			String template = form.getTemplate();
			if (template == null) {
				template = "";
			}
			
			// 取得上传时是否有名称重命名
			String rename = form.getRename();
			String fname = "";
			// Same name rules: a bare name gets .doc, a name ending in a dot gets doc, and only a
			// lower-case doc extension is accepted as given.
			if (rename == null || rename.equalsIgnoreCase("")) {
				throw new Exception("请输入名称！");
			}else{
				//没有".",默认扩展名为".doc"
				if(rename.indexOf('.')<0){
					fname = rename + ".doc";
				}
				else if(rename.substring(rename.lastIndexOf('.')+1).length()==0){
					fname = rename+"doc";
				}
				else if(rename.substring(rename.lastIndexOf('.')+1).equals("doc")){
					fname = rename;		
				}else{
					throw new Exception("只能新建“.doc”的文档");
				}			
			}
			
			// 新的文件名称md5
			String newfname = fileUpload.makeSaveFileNameMD5(fname);

			// 上传文件路径
			String dirDate = sysConfig.getProperty("data.dir_date");
			String[] realPath = fileUpload.createDir(newfname, form.getAttachtype(), dirDate);
			if (realPath == null) {
				throw new Exception("文件目录创建失败！");
			}		

			// 原模版路径						
			String rootPath = sysConfig.getProperty("data.import");
			File fromFile = getTemplateFile(rootPath, template);
			if (fromFile == null) {
				throw new Exception("正文模版不存在！");
			}
			
			File toFile = new File(realPath[0]);
			//复制文件
			FileUtils.copyFile(fromFile, toFile);

			String newFilePathAndPath = realPath[1];

			// 数据库录入，采用批量事务(附件表、附件类型映射表)
			sqlMap.startTransaction();
			sqlMap.startBatch();

			String attachmentkey = getSequenceNextVal("T01_ATTACHMENT__ATTACHKEY");

			// 开始录入附件表
			t01_attachment.setAttachkey(attachmentkey);
			t01_attachment.setSfilename(fname);
			t01_attachment.setTfilename(newfname);
			t01_attachment.setTpath(newFilePathAndPath);
			t01_attachment.setFilesize(new Integer(0));
			t01_attachment.setCreator(currUserName);
			t01_attachment.setCreatedate(DateUtils.getCurrTime());

			// 开始录入附件类型映射表
			t01_attach_map.setAttachkey(attachmentkey);
			t01_attach_map.setAttachtype(form.getAttachtype());
			t01_attach_map.setSystemkey(form.getSystemkey());

			t01_attachmentDAO.insertT01_attachment(sqlMap, t01_attachment);
			t01_attach_mapDAO.insertT01_attach_map(sqlMap, t01_attach_map);
			sqlMap.executeBatch();
			sqlMap.commitTransaction();

			request.setAttribute("dispAttachPath", request.getContextPath() + "/cmp/attachment/t01_attachment_disp.do?attachkey=" + attachmentkey);
			request.setAttribute("editAttachPath", request.getContextPath() + "/cmp/attachment/t01_attachment_control.do?attachkey=" + attachmentkey);
			request.setAttribute("attachkey", attachmentkey);
			request.setAttribute("fname", fname);
			request.setAttribute("fileSize", new Integer(0));
			request.setAttribute("creator", realName);

		} catch (Exception e) {
			e.printStackTrace();

			errors.add(org.apache.struts.action.ActionErrors.GLOBAL_MESSAGE,
					new ActionMessage("error.common", e.getMessage()));

			saveMessages(request, errors);

			request.setAttribute("isClosed", "n");

			return actionMapping.findForward("failure");
		} finally {
			try {
				sqlMap.endTransaction();
			} catch (Exception e) {
			}
		}

		request.setAttribute("isClosed", "y");

		return actionMapping.findForward("success");
	}
	
	
	
	/**
	 * Stores an uploaded form file. It checks size and extension, applies an optional rename,
	 * writes the stream through uploadFile, and records the attachment and mapping rows in one
	 * batch. With isBack 1 it also reloads the type list for programakey and, for image files,
	 * passes the new key to the page for preview.
	 */
	public ActionForward performAddT01_attachmentDo(
			ActionMapping actionMapping, 
			ActionForm actionForm,
			HttpServletRequest request, 
			HttpServletResponse response) {
		ActionErrors errors = new ActionErrors();
		T01_attachmentDAO t01_attachmentDAO = (T01_attachmentDAO) context.getBean("t01_attachmentDAO");
		T01_attach_mapDAO t01_attach_mapDAO = (T01_attach_mapDAO) context.getBean("t01_attach_mapDAO");
		T01_programa_attachtype t01_programa_attachtype = new T01_programa_attachtype();
		T01_attachment t01_attachment = new T01_attachment();
		T01_attach_map t01_attach_map = new T01_attach_map();

		FileUpload fileUpload = (FileUpload) context.getBean("fileUpload");
		XMLProperties sysConfig = (XMLProperties) context.getBean("sysConfig");
		Authorization auth = getAuthorization(request);
		
		String currUserName = auth.getT00_user().getUsername();
		String realName = auth.getT00_user().getRealname();
		String attachtype_disp = "";

		// 取得上传文件的后缀
		LinkedHashMap suffixMap = cm.getMapFromCache("T10030");

		// The extension map is read before the try so the finally block can still build the comma
		// list for the page after a failure.
		try {

			// isBack is compared without a null check, so the form must carry it; a null value
			// throws and leads to the failure forward.
			T01_attachmentActionForm form = (T01_attachmentActionForm) actionForm;			
			
			// 如果为“返回”
			if (form.getIsBack().equals("1")) {

				// 按功能项目编码获取该功能项目的附件类型列表
				if (StringUtils.isNotEmpty(form.getProgramakey())) {

					t01_programa_attachtype.setProgramakey(form.getProgramakey());
					List attchtypeList = t01_attachmentDAO.getT01_programa_attachtypeList(sqlMap,
									t01_programa_attachtype, Integer.MIN_VALUE,
									Integer.MAX_VALUE);
					request.setAttribute("attchtypeList", attchtypeList);
				}

			}
			
			// 取得上传文件
			FormFile file = form.getFilename();
			// An attachtype of the form "code#label" is split: "A1#Body" stores A1 as the type and
			// shows Body on the page. Any other number of parts leaves attachtype as sent and the
			// label empty.
			if(form.getAttachtype().split("#").length ==2 ){	
				attachtype_disp = form.getAttachtype().split("#")[1];
				form.setAttachtype(form.getAttachtype().split("#")[0]);
			}
			
			// 取得文件大小，单位是KB,除以1024
			Integer fileSize = new Integer(file.getFileSize() / 1024);
			
			// 限定文件大小
			int sizeLimit = Integer.parseInt(sysConfig.getProperty("data.size_limit"));
			// The size is in whole kilobytes by integer division: 1,536,000 bytes give 1500, and
			// anything under 1024 bytes gives 0. data.size_limit is read in the same unit, and
			// only a larger value is refused.
			if (fileSize.intValue() > sizeLimit) {
				throw new Exception("上传文件太大！");
			}

			// 取得上传时是否有名称重命名
			String rename = form.getRename();
			String fname = file.getFileName();

			// The extension comes from the uploaded name, lower-cased, so "Scan.PNG" looks up
			// "png". A name without a dot uses the whole lower-cased name as the key. Only a map
			// value of y, in any case, allows the upload.
			String suffix = (String) suffixMap.get(fname.substring(fname.lastIndexOf('.') + 1).toLowerCase());
			if (suffix == null || !suffix.equalsIgnoreCase("y")) {
				throw new Exception("不允许上传该类型的文件！");
			}

			// 有重命名时使用新名称加原扩展名
			if (rename != null && !rename.equalsIgnoreCase("")) {
				// The rename keeps the uploaded extension with its dot: rename "minutes" with
				// "scan.png" gives "minutes.png". The extension check above already ran on the
				// original name.
				fname = rename + fname.substring(fname.lastIndexOf('.'));
			}

			InputStream streamIn = file.getInputStream();

			// 新的文件名称md5
			String newfname = fileUpload.makeSaveFileNameMD5(fname);

			// 上传文件路径
			String dirDate = sysConfig.getProperty("data.dir_date");
			// uploadFile writes the stream under the attachtype folder and returns the path kept
			// in tpath; an empty result is treated as a failed folder creation.
			String newFilePathAndPath = fileUpload.uploadFile(newfname, streamIn, form.getAttachtype(), dirDate);

			if (newFilePathAndPath.equals("")) {
				throw new Exception("文件目录创建失败！");
			}

			// 数据库录入，采用批量事务(附件表、附件类型映射表)
			sqlMap.startTransaction();
			sqlMap.startBatch();

			String attachmentkey = getSequenceNextVal("T01_ATTACHMENT__ATTACHKEY");

			// 开始录入附件表
			t01_attachment.setAttachkey(attachmentkey);
			t01_attachment.setSfilename(fname);
			t01_attachment.setTfilename(newfname);
			t01_attachment.setTpath(newFilePathAndPath);
			t01_attachment.setFilesize(fileSize);
			t01_attachment.setCreator(currUserName);
			t01_attachment.setCreatedate(DateUtils.getCurrTime());

			// 开始录入附件类型映射表
			t01_attach_map.setAttachkey(attachmentkey);
			t01_attach_map.setAttachtype(form.getAttachtype());
			t01_attach_map.setSystemkey(form.getSystemkey());

			t01_attachmentDAO.insertT01_attachment(sqlMap, t01_attachment);
			t01_attach_mapDAO.insertT01_attach_map(sqlMap, t01_attach_map);
			sqlMap.executeBatch();
			sqlMap.commitTransaction();

			request.setAttribute("dispAttachPath", request.getContextPath() + "/cmp/attachment/t01_attachment_disp.do?attachkey=" + attachmentkey);
			request.setAttribute("editAttachPath", request.getContextPath() + "/cmp/attachment/t01_attachment_control.do?attachkey=" + attachmentkey);

			// 图片的预览
			if (form.getIsBack().equals("1")) {

				// With isBack 1, an extension in this image list puts the new key in picUrl for
				// preview; any other file sets isBack to 2 on the form.
				boolean flag = false; // 默认为文档

				// 判断附件是否为图片
				String fileType = fname.substring(fname.lastIndexOf('.') + 1).toLowerCase();
				String[] arr = "bmp,rle,pib,gif,jpg,jpeg,jpe,png,tif,tiff".split(",");
				for (int i = 0; i < arr.length; i++) {
					if (fileType.equalsIgnoreCase(arr[i])) {
						flag = true;
						break;
					}
				}

				if (flag) {
					request.setAttribute("picUrl", attachmentkey);
				} else {

					form.setIsBack("2");
				}
			}

			request.setAttribute("attachkey", attachmentkey);
			request.setAttribute("fname", fname);
			request.setAttribute("fileSize", fileSize);
			request.setAttribute("creator", realName);
			// Carries the label split from attachtype, which is empty when no # label was sent.
			request.setAttribute("attachtype", attachtype_disp);

		} catch (Exception e) {
			e.printStackTrace();
			errors.add(org.apache.struts.action.ActionErrors.GLOBAL_MESSAGE,
					new ActionMessage("error.common", e.getMessage()));

			saveMessages(request, errors);

			request.setAttribute("isClosed", "n");

			return actionMapping.findForward("failure");
		} finally {
			try {
				// Ends the transaction and rebuilds the allowed-extension list on both forwards.
				// An error in either step, such as an empty map, is dropped and leaves suffixStr
				// unset.
				sqlMap.endTransaction();
				String suffixStr = "";
				Iterator iter = suffixMap.entrySet().iterator();
				while (iter.hasNext()) {
					Map.Entry entry = (Map.Entry) iter.next();
					String key = (String) entry.getKey();
					suffixStr += key + ",";
				}
				suffixStr = suffixStr.substring(0, suffixStr.length() - 1);
				request.setAttribute("suffixStr", suffixStr);

			} catch (Exception e) {

			}

		}

		request.setAttribute("isClosed", "y");

		return actionMapping.findForward("success");
	}

	
	/**
	 * @Method: performAddT01_attachment_docDo
	 * @Description: 上传文档
	 */
	
	public ActionForward performAddT01_attachment_docDo(
			ActionMapping actionMapping, 
			ActionForm actionForm,
			HttpServletRequest request, 
			HttpServletResponse response) {
		
		// Stores an uploaded document like performAddT01_attachmentDo but without the type split,
		// the isBack handling or the preview. Here the extension check runs after the rename, so
		// the final stored name decides whether the upload is allowed.
		ActionErrors errors = new ActionErrors();		
		
		T01_attachmentDAO t01_attachmentDAO = (T01_attachmentDAO) context.getBean("t01_attachmentDAO");
		T01_attach_mapDAO t01_attach_mapDAO = (T01_attach_mapDAO) context.getBean("t01_attach_mapDAO");
		T01_attachment t01_attachment = new T01_attachment();
		T01_attach_map t01_attach_map = new T01_attach_map();

		FileUpload fileUpload = (FileUpload) context.getBean("fileUpload");
		XMLProperties sysConfig = (XMLProperties) context.getBean("sysConfig");
		Authorization auth = getAuthorization(request);
		
		String currUserName = auth.getT00_user().getUsername();
		String realName = auth.getT00_user().getRealname();

		try {
			
			T01_attachmentActionForm form = (T01_attachmentActionForm) actionForm;
			
			// 取得上传文件
			FormFile file = form.getFilename();
			
			// 取得文件大小，单位是KB,除以1024
			Integer fileSize = new Integer(file.getFileSize() / 1024);
			
			// 限定文件大小
			int sizeLimit = Integer.parseInt(sysConfig.getProperty("data.size_limit"));
			
			if (fileSize.intValue() > sizeLimit) {
				throw new Exception("上传文件太大！");
			}

			// 取得上传时是否有名称重命名
			String rename = form.getRename();			
			String fname = file.getFileName();
		
			// 有重命名时使用新名称,缺少扩展名时补上原扩展名
			if (rename != null && !rename.equalsIgnoreCase("")) {
				// Rename rules, traced with the upload "report.pdf": "minutes" becomes
				// "minutes.pdf" and "minutes." becomes "minutes.pdf". "minutes.txt" is kept as
				// typed and then checked as txt.
				if(rename.indexOf('.')<0){
					fname = rename + fname.substring(fname.lastIndexOf('.'));
				}
				else if(rename.substring(rename.lastIndexOf('.')+1).length()==0){
					fname = rename + fname.substring(fname.lastIndexOf('.')+1);
				}else{
					fname = rename;	
				}			
			}
					
			LinkedHashMap suffixMap = cm.getMapFromCache("T10030");
			// Lower-cased lookup in the cached extension map; a missing entry or a value other
			// than y refuses the file.
			String suffix = (String) suffixMap.get(fname.substring(fname.lastIndexOf('.') + 1).toLowerCase());

			if (suffix == null || !suffix.equalsIgnoreCase("y")) {
				throw new Exception("不允许上传该类型的文件！");
			}

			InputStream streamIn = file.getInputStream();

			// 新的文件名称md5
			String newfname = fileUpload.makeSaveFileNameMD5(fname);

			// 上传文件路径
			String dirDate = sysConfig.getProperty("data.dir_date");
			String newFilePathAndPath = fileUpload.uploadFile(newfname, streamIn, form.getAttachtype(), dirDate);

			if (newFilePathAndPath.equals("")) {
				throw new Exception("文件目录创建失败！");
			}

			// 数据库录入，采用批量事务(附件表、附件类型映射表)
			sqlMap.startTransaction();
			sqlMap.startBatch();

			String attachmentkey = getSequenceNextVal("T01_ATTACHMENT__ATTACHKEY");

			// 开始录入附件表
			t01_attachment.setAttachkey(attachmentkey);
			t01_attachment.setSfilename(fname);
			t01_attachment.setTfilename(newfname);
			t01_attachment.setTpath(newFilePathAndPath);
			t01_attachment.setFilesize(fileSize);
			t01_attachment.setCreator(currUserName);
			t01_attachment.setCreatedate(DateUtils.getCurrTime());

			// 开始录入附件类型映射表
			t01_attach_map.setAttachkey(attachmentkey);
			t01_attach_map.setAttachtype(form.getAttachtype());
			t01_attach_map.setSystemkey(form.getSystemkey());

			t01_attachmentDAO.insertT01_attachment(sqlMap, t01_attachment);
			t01_attach_mapDAO.insertT01_attach_map(sqlMap, t01_attach_map);
			sqlMap.executeBatch();
			sqlMap.commitTransaction();

			request.setAttribute("dispAttachPath", request.getContextPath() + "/cmp/attachment/t01_attachment_disp.do?attachkey=" + attachmentkey);
			request.setAttribute("editAttachPath", request.getContextPath() + "/cmp/attachment/t01_attachment_control.do?attachkey=" + attachmentkey);
			request.setAttribute("attachkey", attachmentkey);
			request.setAttribute("fname", fname);
			request.setAttribute("fileSize", fileSize);
			request.setAttribute("creator", realName);

		} catch (Exception e) {
			e.printStackTrace();

			errors.add(org.apache.struts.action.ActionErrors.GLOBAL_MESSAGE,
					new ActionMessage("error.common", e.getMessage()));

			saveMessages(request, errors);

			request.setAttribute("isClosed", "n");

			return actionMapping.findForward("failure");
		} finally {
			try {
				sqlMap.endTransaction();
			} catch (Exception e) {
			}
		}

		request.setAttribute("isClosed", "y");

		return actionMapping.findForward("success");
	}
	
	
	/**
	 * 显示附件
	 */
	public ActionForward performGetT01_attachmentDisp(
			ActionMapping actionMapping, 
			ActionForm actionForm,
			HttpServletRequest request, 
			HttpServletResponse response) {
		// Streams a stored file to the browser as a download. It loads the row by attachkey, opens
		// the root path plus tpath, and copies the file to the response in 8 KB blocks. The
		// response is written directly, so an empty-named forward is returned; a failed lookup
		// saves an error message and uses the success forward.
		ActionErrors errors = new ActionErrors();

		T01_attachment t01_attachment = new T01_attachment();
		FileUpload fileUpload = (FileUpload) context.getBean("fileUpload");
		T01_attachmentDAO t01_attachmentDAO = (T01_attachmentDAO) context.getBean("t01_attachmentDAO");
		String attachkey = request.getParameter("attachkey");
		
		try {
			// 取得文件信息
			t01_attachment = t01_attachmentDAO.getT01_attachmentDisp(sqlMap, attachkey);
		} catch (Exception e) {
			e.printStackTrace();

			errors.add(org.apache.struts.action.ActionErrors.GLOBAL_MESSAGE,
					new ActionMessage("error.common", e.getMessage()));

			saveMessages(request, errors);
			
			return actionMapping.findForward("success");
			
		}

		String rootPath = fileUpload.getRootPath();
		// The stored tpath is appended as is to the root path from FileUpload.
		File tfile = new File(rootPath + t01_attachment.getTpath());
		String contentType = "";

		String filename = t01_attachment.getSfilename();

		contentType = "application/x-download";

		try {
			// URL-encoding lets non-ASCII names pass in the header, and a space becomes "+". UTF-8
			// is a charset every Java runtime supports, so the catch is not reached.
			filename = URLEncoder.encode(filename, "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}

		byte[] buffer = new byte[8192];
		int bytesRead = 0;

		// When the path is missing or is a directory, a plain text message is written into the
		// response instead of the file.
		if (tfile.isFile()) {

			response.setContentType(contentType);

			response.setHeader("content-disposition","attachment;filename=\"" + filename
							+ "\"");

			FileInputStream is = null;
			try {

				is = new FileInputStream(tfile);

				BufferedOutputStream oStream = new BufferedOutputStream(response.getOutputStream());				

				while ((bytesRead = is.read(buffer, 0, buffer.length)) != -1) {
					oStream.write(buffer, 0, bytesRead);
				}

				oStream.flush();

				if (oStream != null) {
					oStream.close();
				}

				response.flushBuffer();

			} catch (Exception e) {
				e.printStackTrace();
				
				try {
					// If the copy fails part way, the error text follows any bytes already sent;
					// getBytes uses the platform default charset, and errors while writing it are
					// ignored.
					BufferedOutputStream errorOut = new BufferedOutputStream(response.getOutputStream());
	                errorOut.write("读取文件出错!".getBytes());
	                errorOut.flush();
	                errorOut.close();
				} catch (Exception e1) {
					
				}
				
			
				return actionMapping.findForward("");
			} finally {
				// The file stream is closed on every path, while the output stream is closed only
				// after a full copy.
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
					}
				}
			}

			return actionMapping.findForward("");

		} else {
			try {
				BufferedOutputStream fileNotExist = new BufferedOutputStream(response.getOutputStream());
	               fileNotExist.write("文档不存在！".getBytes());
	               fileNotExist.flush();
	               fileNotExist.close();
			} catch (Exception e) {
				
			}
			
			return actionMapping.findForward("");
		}		
	}

	/**
	 * @Description: 附件控件
	 */
	
	public ActionForward performGetT01_attachmentController(
			ActionMapping actionMapping, 
			ActionForm actionForm,
			HttpServletRequest request, 
			HttpServletResponse response) {
		
		// Prepares the page that hosts the document editor control. It loads the row by attachkey,
		// works out the extension and the file name to show, and passes them to the page with mode
		// and the current user's real name.
		ActionErrors errors = new ActionErrors();
		T01_attachment t01_attachment = new T01_attachment();
		T01_attachmentDAO t01_attachmentDAO = (T01_attachmentDAO) context.getBean("t01_attachmentDAO");
		String target = "success";
		String attachkey = request.getParameter("attachkey");
		String mode = request.getParameter("mode");
		String doctype = request.getParameter("doctype");
		Authorization auth = getAuthorization(request);
		String realName = auth.getT00_user().getRealname();	
		
		String extName = "doc";
		try {

			// 取得附件信息
			t01_attachment = t01_attachmentDAO.getT01_attachmentDisp(sqlMap, attachkey);

			// The extension is taken after the last dot only when that dot is past the first
			// character: "ab12.docx" gives docx, while ".doc" keeps the default doc.
			if (t01_attachment.getTfilename().lastIndexOf(".") > 0) {
				extName = t01_attachment.getTfilename().substring(t01_attachment.getTfilename().lastIndexOf(".") + 1);
			}
			
			// Puts the requested key on the record so the page has it even when the row came back
			// without one.
			t01_attachment.setAttachkey(attachkey);
			
			// 假如存在类型档案，取档案名称作为文档档名
			if (!com.privevel.common.util.StringUtils.isEmpty(doctype)) {

				// With a doctype, the shown name is the title cached under T16020 for that doctype
				// plus the stored extension. Otherwise an empty name falls back to a default
				// blank-document name ending in .doc.
				Map doctitleMap = cm.getMapFromCache("T16020");
				t01_attachment.setSfilename( com.privevel.common.util.StringUtils.null2String((String) doctitleMap.get(doctype)) + "." + extName);

			} else if (com.privevel.common.util.StringUtils.isEmpty(t01_attachment.getSfilename())) {
				t01_attachment.setSfilename("空白文档.doc");
			}
			
			// 以下判断是否是2007版本
			if(StringUtils.contains(t01_attachment.getSfilename(), "docx"))
				t01_attachment.setSfilename(suffix_office2007(t01_attachment.getSfilename()));
			// A shown name containing docx has already been rewritten, e.g. "plan.docx" to
			// "plan.doc", but extName is not rewritten and can still be docx.
			request.setAttribute("mode", mode);
			request.setAttribute("t01_attachment", t01_attachment);
			request.setAttribute("extName", extName);
			request.setAttribute("ModifyOperator", realName);

		} catch (Exception e) {
			e.printStackTrace();			
			errors.add(org.apache.struts.action.ActionErrors.GLOBAL_MESSAGE,
					new ActionMessage("error.common", e.getMessage()));
			saveMessages(request, errors);
			target = "failure";
		}
			return actionMapping.findForward(target);
	}

	/**
	 * @Description: 附件下载
	 */
	
	public ActionForward performGetT01_attachmentRead(
			ActionMapping actionMapping, 
			ActionForm actionForm,
			HttpServletRequest request, 
			HttpServletResponse response) {
		
		// Sends a stored file through DownloadResponse with type application/octet-stream and the
		// original name. A failed row lookup returns null, so Struts renders no page, and a failed
		// send saves an error message.
		ActionErrors errors = new ActionErrors();

		T01_attachment t01_attachment = new T01_attachment();
		FileUpload fileUpload = (FileUpload) context.getBean("fileUpload");
		T01_attachmentDAO t01_attachmentDAO = (T01_attachmentDAO) context.getBean("t01_attachmentDAO");
		String attachkey = request.getParameter("attachkey");

		try {
			// 取得文件信息
			t01_attachment = t01_attachmentDAO.getT01_attachmentDisp(sqlMap, attachkey);

		} catch (Exception e) {
			e.printStackTrace();

			
			errors.add(org.apache.struts.action.ActionErrors.GLOBAL_MESSAGE,
					new ActionMessage("error.common", e.getMessage()));

			saveMessages(request, errors);
			
			return null;
		}

		String rootPath = fileUpload.getRootPath();
		// The full path is the FileUpload root plus the stored tpath, as in the display handler.
		String fileRealPath = rootPath + t01_attachment.getTpath();
		File tfile = new File(fileRealPath);
		
		String ContentType = "application/octet-stream";
		String filename = t01_attachment.getSfilename();
		
		if (tfile != null) {

			try {
				
				DownloadResponse downloadRS = new DownloadResponse(response, ContentType);
				downloadRS.downloadFile(tfile, filename);

			} catch (Exception e) {
				e.printStackTrace();

				errors.add(org.apache.struts.action.ActionErrors.GLOBAL_MESSAGE,
				new ActionMessage("error.common", e.getMessage()));

				saveMessages(request, errors);

				return actionMapping.findForward("");
			}

			return actionMapping.findForward("");

		} else {

			errors.add(org.apache.struts.action.ActionErrors.GLOBAL_MESSAGE,
					new ActionMessage("error.common", "文档不存在！"));

			saveMessages(request, errors);

			return actionMapping.findForward("");
		}
	}

	/**
	 * @Description: 保存处理文件-注意使用批量事务处理
	 */
	
	public ActionForward performGetT01_attachmentSave(
			ActionMapping actionMapping, 
			ActionForm actionForm, 
			HttpServletRequest request,
			HttpServletResponse response) {

		// Receives the edited file from the editor control as the multipart part EDITFILE and
		// writes it to disk. A record with an empty attachkey counts as new: it gets an MD5 name
		// and a folder and is inserted. An existing record is overwritten in place and its row
		// updated. Both branches map docx and xlsx to doc and xls.
		ActionErrors errors = new ActionErrors();
		T01_attachmentDAO t01_attachmentDAO = (T01_attachmentDAO) context.getBean("t01_attachmentDAO");
		FileUpload fileUpload = (FileUpload) context.getBean("fileUpload");
		XMLProperties sysConfig = (XMLProperties) context.getBean("sysConfig");
		

		String attachkey = request.getParameter("attachkey");
		// 文件名以Base64编码传入
		String filename = request.getParameter("filename");
		// The filename parameter arrives Base64-encoded; the decoded bytes become a string in the
		// platform default charset.
		filename = new String(Base64.decodeBase64(filename));
		
		Authorization auth = getAuthorization(request);
		String currUserName = auth.getT00_user().getUsername();

		long fileSize = 0;
		
		String filePath = "";
		String tfilename = "";
		String[] realPath = null;
		
		try {
			// 取得附件信息
			T01_attachment t01_attachment = t01_attachmentDAO.getT01_attachmentDisp(sqlMap, attachkey);
			
			// 判断是否新建文档,如果是新建文档，创建目录
			if (com.privevel.common.util.StringUtils.isEmpty(t01_attachment.getAttachkey())) {

				//创建文件路径
				tfilename = fileUpload.makeSaveFileNameMD5(filename);
				String dirDate = sysConfig.getProperty("data.dir_date");
				// A new document's folder is made with an empty attachtype, and the file is
				// written to data.import plus index 1 of the result.
				realPath = fileUpload.createDir(tfilename, "", dirDate);
				if (realPath == null) {
					throw new Exception("文件目录创建失败！");
				}

				filePath = sysConfig.getProperty("data.import") + realPath[1];
				
			} else {
				// An existing document keeps its stored name and is rewritten at data.import plus
				// its stored tpath.
				tfilename = t01_attachment.getTfilename();
				//如果不是新建文档，导入地址不变
				filePath = sysConfig.getProperty("data.import") + t01_attachment.getTpath();
			}
	
			// 判断是否是2007版本		
			filePath =  suffix_office2007(filePath);
	
			// 获取文件数据流	
			boolean issucce = saveFileTo(request, sysConfig, "EDITFILE", filePath, "1");
			// saveFileTo returns false when the request is not multipart or has no EDITFILE file
			// part; either case stops the save here.
			if (!issucce) {
				throw new Exception("文件保存失败！");
			}
			
			// The size is in whole kilobytes of the written file, or 0 when the path is not a
			// regular file, and is cast to int for the row.
			if (issucce) {
				File f = new File(filePath);
				if (f.isFile())
					fileSize = f.length() / 1024;
			}

			// The same empty-attachkey test picks an insert for a new document or an update for an
			// existing one. realPath is set only in the new branch, which is the only one that
			// reads it.
			if (com.privevel.common.util.StringUtils.isEmpty(t01_attachment.getAttachkey())) {

				sqlMap.startTransaction();
				sqlMap.startBatch();
				
				// The new row takes the requested attachkey, not a sequence value. The decoded
				// name is stored as given, while tfilename and tpath are mapped to doc/xls.
				t01_attachment.setAttachkey(attachkey);
				t01_attachment.setSfilename(filename);
				t01_attachment.setTfilename(suffix_office2007(tfilename));
				t01_attachment.setTpath(suffix_office2007(realPath[1]));
				t01_attachment.setFilesize(new Integer((int) fileSize));
				t01_attachment.setCreatedate(DateUtils.getCurrTime());
				t01_attachment.setCreator(currUserName);

				t01_attachmentDAO.insertT01_attachment(sqlMap, t01_attachment);
				sqlMap.executeBatch();
				sqlMap.commitTransaction();

			} else {

				sqlMap.startTransaction();
				sqlMap.startBatch();
			
				t01_attachment.setAttachkey(attachkey);
				t01_attachment.setFilesize(new Integer((int) fileSize));
				// 判断是否是2007版本
				filename = suffix_office2007(filename);				
				t01_attachment.setSfilename(filename);
				tfilename = suffix_office2007(tfilename);
				// tpath is rewritten by replacing the old stored name with the mapped one, e.g.
				// "x/ab.docx" to "x/ab.doc". This must run before setTfilename replaces the old
				// name it reads.
				t01_attachment.setTpath(t01_attachment.getTpath().replace(t01_attachment.getTfilename(), tfilename));
				t01_attachment.setModifier(currUserName);
				t01_attachment.setModifydate(DateUtils.getCurrTime());
				t01_attachment.setTfilename(tfilename);
				t01_attachmentDAO.modifyT01_attachment(sqlMap, t01_attachment);
				sqlMap.executeBatch();
				sqlMap.commitTransaction();
			}

			request.setAttribute("attachkey", attachkey);

		} catch (Exception e) {
			e.printStackTrace();
			errors.add(org.apache.struts.action.ActionErrors.GLOBAL_MESSAGE,
					new ActionMessage("error.common", e.getMessage()));
			saveMessages(request, errors);
		
			// The response is left to the editor control, so both outcomes return an empty-named
			// forward.
			return actionMapping.findForward("");
		} finally {
			try {
				sqlMap.endTransaction();
			} catch (Exception e) {

			}
		}
		
		return actionMapping.findForward("");
	}

	/**
	 * @return boolean
	 * @Description: 通过InputStream取得保存文件
	 */
	public boolean saveFileTo(HttpServletRequest request, XMLProperties sysConfig,String paramName, String strPath, String flag)throws Exception {
		// Reads a multipart request as a stream and copies the first file part whose field name
		// equals paramName to strPath. It returns true only when such a part was copied; a request
		// that is not multipart gives false. The factory is given the data.dir_temp folder as its
		// repository.
		boolean issucce = false;
		String fileNameTmp = "";
		if (ServletFileUpload.isMultipartContent(request)) {

			DiskFileItemFactory dff = new DiskFileItemFactory();

			dff.setRepository(new File(sysConfig.getProperty("data.dir_temp")));
			dff.setSizeThreshold(1024000);

			ServletFileUpload sfu = new ServletFileUpload(dff);
			// Both the per-file and the whole-request limit are data.size_limit kilobytes times
			// 1024; for example, 10240 gives 10,485,760 bytes.
			sfu.setFileSizeMax(Long.parseLong(sysConfig.getProperty("data.size_limit")) * 1024);
			sfu.setSizeMax(Long.parseLong(sysConfig.getProperty("data.size_limit")) * 1024);

			FileItemIterator fii = sfu.getItemIterator(request);

			while (fii.hasNext()) {

				FileItemStream fis = fii.next();

				// Plain form fields and file parts under other field names are skipped, and the
				// loop stops after the first match.
				if (!fis.isFormField()) {
					if (fis.getFieldName().equals(paramName)) {

						// 只保存第一个文件
						if (fis.getName().lastIndexOf("\\") > 0) {
							fileNameTmp = fis.getName().substring(fis.getName().lastIndexOf("\\"));
						} else {
							fileNameTmp = fis.getName();
						}

						BufferedInputStream in = new BufferedInputStream(fis.openStream());
						BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(new File(strPath)));
						// With true as the last argument, Streams.copy closes both the input and
						// the output stream when it finishes.
						Streams.copy(in, out, true);

						issucce = true;
						break;

					}
				}

			}
		}

		return issucce;

	}

	/**
	 * @return ActionForward
	 * @Description: 关闭附件控件
	 */
	public ActionForward closeT01_attachControl(
			ActionMapping actionMapping, 
			ActionForm actionForm,
			HttpServletRequest request, 
			HttpServletResponse response) {
		
		// Has no logic of its own; it only forwards to success.
		return actionMapping.findForward("success");
	}

	/**
	 * @return String
	 * @Description: 判断office是否是2007版本的
	 */
	private File getTemplateFile(String rootPath, String template) throws IOException {
		// Resolves template inside rootPath + "template/" and returns null unless the canonical
		// path lies strictly below that folder. So "a.doc" is accepted, while "../x.doc" and an
		// empty name, which resolves to the folder itself, give null. rootPath is joined without a
		// separator, so it needs a trailing one.
		File baseDir = new File(rootPath + "template/");
		File file = new File(rootPath + "template/" + template);
		String basePath = baseDir.getCanonicalPath();
		if (!file.getCanonicalPath().startsWith(basePath + File.separator)) {
			return null;
		}
		return file;
	}

	/**
	 * Rewrites every docx to doc, or, only if there is none, every xlsx to xls, anywhere in the
	 * string including folders: "a/docx_notes.docx" becomes "a/doc_notes.doc". A string holding
	 * both keeps its xlsx. replaceAll takes a regex, but these plain letters match only
	 * themselves.
	 */
	private String suffix_office2007 (String filePath){
		if(filePath.contains("docx")){					
			filePath = filePath.replaceAll("docx", "doc");		
		}else if(filePath.contains("xlsx")){
			filePath = filePath.replaceAll("xlsx", "xls");
		}			         
		return filePath;
	}
}
