/*
 * Serves a Struts action for internal messages. execute reads the mapping parameter and dispatches
 * to one perform method. Each perform method reads the action form and the logged-in user from
 * Authorization, calls T01_smsDAO or the shared sqlMap, and returns a named forward. The add,
 * modify, delete and send paths open a transaction with batching on sqlMap, run their writes, then
 * call executeBatch and commitTransaction, and always call endTransaction in finally. Any
 * exception becomes a global "error.common" message and the "failure" forward. The list paths
 * build a paged search object and pass the resulting lists to the view as request attributes.
 */
package com.privevel.common.message.controller;

import com.privevel.common.Authorization;
import com.privevel.common.base.BaseAction;
import com.privevel.common.message.dao.T01_smsDAO;
import com.privevel.common.message.dto.T01_sms;
import com.privevel.common.util.DateUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

public class T01_smsAction extends BaseAction {

    /**
     * preExecute runs before any dispatch. If it sets the request attribute goWayFlag to "false",
     * its forward is returned as is. Otherwise the mapping parameter, compared without regard to
     * case, selects the perform method whose forward replaces it.
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {
		ActionForward myforward = null;
		String myaction = mapping.getParameter();
		myforward=preExecute(mapping, form, request, response);
		if("false".equals(request.getAttribute("goWayFlag"))){
			return myforward;
		}
		// The first three checks are separate ifs and the rest form one else-if chain. Every name
		// differs, so at most one branch runs. A parameter that matches none returns the forward
		// from preExecute.
		if ("getT01_smsList".equalsIgnoreCase(myaction)) {
			myforward = performGetT01_smsList(mapping, form, request,
					response);
		}
		if ("getT01_smsList1".equalsIgnoreCase(myaction)) {
			myforward = performGetT01_smsList1(mapping, form, request,
					response);
		}
		if ("getT01_smsList2".equalsIgnoreCase(myaction)) {
			myforward = performGetT01_smsList2(mapping, form, request,
					response);
		}
		if ("getT01_sms_noReadNew".equalsIgnoreCase(myaction)) {
			myforward = performGetT01_sms_noReadNew(mapping, form, request,
					response);
		} else if ("addT01_sms".equalsIgnoreCase(myaction)) {
			myforward = performAddT01_sms(mapping, form, request,
					response);
		} else if ("addT01_smsok".equalsIgnoreCase(myaction)) {
			myforward = performAddT01_smsDo(mapping, form, request,
					response);
		}else if ("addT01_sms_send".equalsIgnoreCase(myaction)) {
			myforward = performAddT01_sms_send(mapping, form, request,
					response);
		}else if ("addT01_sms_sendok".equalsIgnoreCase(myaction)) {
			myforward = performAddT01_sms_sendDo(mapping, form, request,
					response);
		}
			else if ("modifyT01_sms".equalsIgnoreCase(myaction)) {
			myforward = performModifyT01_sms(mapping, form, request,
					response);
		} else if ("modifyT01_smsDo".equalsIgnoreCase(myaction)) {
			myforward = performModifyT01_smsDo(mapping, form, request,
					response);
		} else if ("deleteT01_smsDo".equalsIgnoreCase(myaction)) {
			myforward = performDeleteT01_smsDo(mapping, form, request,
					response);
		} else if ("deleteT01_sms_personDo".equalsIgnoreCase(myaction)) {
			myforward = performDeleteT01_sms_personDo(mapping, form, request,
					response);
		} else if ("getT01_smsDisp".equalsIgnoreCase(myaction)) {
			myforward = performGetT01_smsDisp(mapping, form, request,
					response);
		} else if ("sendT01_smsDo".equalsIgnoreCase(myaction)) {
			myforward = performSendT01_smsDo(mapping, form, request,
					response);
		} else if ("getSmsListMore".equalsIgnoreCase(myaction)) {
			myforward = performGetSmsListMore(mapping, form, request,
					response);
		} else if ("addT01_sms_forSupervision".equalsIgnoreCase(myaction)) {
			myforward = performAddT01_sms_forSupervision(mapping, form, request,
					response);
		  }else if ("addT01_sms_sendok_forSupervision".equalsIgnoreCase(myaction)) {
			myforward = performAddT01_sms_send_forSupervisionDo(mapping, form, request,
					response);
		}
		return myforward;
	}

	/**
	 * Lists the current user's incoming messages. The whole page goes out as T01_smsmoreList and
	 * its first rows go out as T01_smsList.
	 */
	public ActionForward performGetT01_smsList(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) {
		ActionErrors errors = new ActionErrors();
		request.getSession();
		List T01_smsList = null;
		List T01_smsmoreList=null;
		ArrayList list=null;
		String flag="0";
		T01_smsDAO T01_smsDAO = (T01_smsDAO) context.getBean("t01_smsDAO");
		T01_sms T01_sms = new T01_sms();
		try {
			T01_smsActionForm form = (T01_smsActionForm) actionForm;
			Authorization auth = getAuthorization(request);
			String url = request.getContextPath() + "/cmp"
			        + actionMapping.getPath() + ".do";
			// getSearchObject fills the search object from the form under the count statement
			// getT01_smsListCount. When newsearchflag is "1" the criteria are stored through
			// saveSearchObject.
			T01_sms = (T01_sms) getSearchObject(T01_sms, request, form, "getT01_smsListCount", url);
			if (T01_sms.getNewsearchflag().equals("1")) {
				saveSearchObject(T01_sms, request);
			}
			// Receiver and flag are set after the search object is built, so form input cannot
			// change them for this query.
			T01_sms.setReceiver(auth.getT00_user().getUsername());
			T01_sms.setFlag("1");
			T01_smsmoreList = T01_smsDAO.getT01_smsList(this.sqlMap, T01_sms,
					getStartRec(T01_sms.getIntPage()), getIntPageSize());
			// Caps the short list at three rows. A page of 10 rows gives subList(0,3) and a page
			// of 2 gives subList(0,2). Both are views backed by the page list.
			if(T01_smsmoreList.size()>3){
				T01_smsList=T01_smsmoreList.subList(0, 3);
			}else{
				T01_smsList=T01_smsmoreList.subList(0,T01_smsmoreList.size());
			}
			form.setLocaltype("1");
		} catch (Exception e) {
			e.printStackTrace();
			errors.add("org.apache.struts.action.GLOBAL_MESSAGE",
					new ActionMessage("error.common", e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		}
		request.setAttribute("flag", flag);
		request.setAttribute("list", list);
		request.setAttribute("T01_smsList", T01_smsList);
		request.setAttribute("T01_smsmoreList", T01_smsmoreList);
		return actionMapping.findForward("success");
	}

	/**
	 * Lists messages whose sender is the current user, filtered by the flag passed in. It is also
	 * the target after a save, when the request carries backtolist and flag attributes.
	 */
	public ActionForward performGetT01_smsList1(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) {
		ActionErrors errors = new ActionErrors();
		request.getSession();
		List T01_smsList = null;
		List T01_smsmoreList=null;
		T01_smsDAO T01_smsDAO = (T01_smsDAO) context.getBean("t01_smsDAO");
		T01_sms T01_sms = new T01_sms();
		T01_sms T01_sms1 = new T01_sms();
		// The request attribute is tried first because performAddT01_smsDo and
		// performModifyT01_smsDo set it. The request parameter is the fallback.
		String backtolist=(String)request.getAttribute("backtolist");
		if(backtolist==null||"".equals(backtolist)) backtolist=request.getParameter("backtolist");
		try {
			T01_smsActionForm form = (T01_smsActionForm) actionForm;
			Authorization auth = getAuthorization(request);
			String url = request.getContextPath() + "/cmp"
			        + actionMapping.getPath() + ".do";
			String flag = request.getParameter("flag");
			// The flag is read the other way round, parameter first and then attribute. After an
			// add the attribute is "0".
			if(flag==null||"".equals(flag))flag=(String)request.getAttribute("flag");
			if("backtolist".equals(backtolist)){
				// On a return from a save, every form property is overwritten with those of a new
				// T01_sms. Only after that are flag and sender set, so earlier search fields are
				// cleared.
				PropertyUtils.copyProperties(form,T01_sms1);
			}
			form.setFlag(flag);
			form.setSender(auth.getT00_user().getUsername());
			T01_sms = (T01_sms) getSearchObject(T01_sms, request, form, "getT01_smsListCount1", url);
			if (T01_sms.getNewsearchflag().equals("1")) {
				saveSearchObject(T01_sms, request);
				// After a new search the search object is copied back into the form, so the view
				// shows the criteria actually used.
				PropertyUtils.copyProperties(T01_sms ,form);
			}
			T01_smsmoreList = T01_smsDAO.getT01_smsList1(this.sqlMap, T01_sms,
					getStartRec(T01_sms.getIntPage()), getIntPageSize());
		} catch (Exception e) {
			e.printStackTrace();
			errors.add("org.apache.struts.action.GLOBAL_MESSAGE",
					new ActionMessage("error.common", e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		}
		request.setAttribute("T01_smsList", T01_smsList);
		request.setAttribute("T01_smsmoreList", T01_smsmoreList);
		return actionMapping.findForward("success");
	}

	/**
	 * Lists messages received by the current user for the given flag, without paging. operFlag is
	 * passed through to the view.
	 */
	public ActionForward performGetT01_smsList2(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) {
		ActionErrors errors = new ActionErrors();
		List T01_smsList = null;
		List T01_smsmoreList=null;
		T01_smsDAO T01_smsDAO = (T01_smsDAO) context.getBean("t01_smsDAO");
		T01_sms T01_sms = new T01_sms();
		T01_sms T01_sms1 = new T01_sms();
		try {
			T01_smsActionForm form = (T01_smsActionForm) actionForm;
			Authorization auth = getAuthorization(request);
			String url = request.getContextPath() + "/cmp"
			        + actionMapping.getPath() + ".do";
			String flag = request.getParameter("flag");
			String operFlag = request.getParameter("operFlag");
			form.setFlag(flag);
			form.setReceiver(auth.getT00_user().getUsername());
			T01_sms = (T01_sms) getSearchObject(T01_sms, request, form, "getT01_smsListCount2", url);
			// getT01_smsList2 takes only the search object, so the whole match comes back as one
			// list.
			T01_smsmoreList = T01_smsDAO.getT01_smsList2(this.sqlMap, T01_sms);
			request.setAttribute("operFlag", operFlag);
			// After the query the form is overwritten with a new T01_sms's values.
			PropertyUtils.copyProperties(form,T01_sms1);
		} catch (Exception e) {
			e.printStackTrace();
			errors.add("org.apache.struts.action.GLOBAL_MESSAGE",
					new ActionMessage("error.common", e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		}
		request.setAttribute("T01_smsList", T01_smsList);
		request.setAttribute("T01_smsmoreList", T01_smsmoreList);
		return actionMapping.findForward("success");
	}

	/**
	 * Polled check for new messages. It writes "1" to the response when getT01_smsList2 finds any
	 * row for the current user as receiver with the requested flag. Otherwise it writes nothing.
	 */
	public ActionForward performGetT01_sms_noReadNew(
			ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response) {
		ActionErrors errors = new ActionErrors();
		List T01_smsList = null;
		List T01_smsmoreList=null;
		T01_smsDAO T01_smsDAO = (T01_smsDAO) context.getBean("t01_smsDAO");
		T01_sms T01_sms = new T01_sms();
		try {
			T01_smsActionForm form = (T01_smsActionForm) actionForm;
			Authorization auth = getAuthorization(request);
			String flag = request.getParameter("flag");
			T01_sms.setFlag(flag);
			T01_sms.setReceiver(auth.getT00_user().getUsername());
			// The send-time range is applied only when its start is non-empty. The end is then
			// copied as given, even if empty.
			if(form.getSendtime_begin()!=null&&!"".equals(form.getSendtime_begin())){
				T01_sms.setSendtime_begin(form.getSendtime_begin());
				T01_sms.setSendtime_end(form.getSendtime_end());
			}
			T01_smsmoreList = T01_smsDAO.getT01_smsList2(this.sqlMap, T01_sms);
			if(T01_smsmoreList.size()>0){
			response.getWriter().write("1");
			}
		} catch (Exception e) {
			e.printStackTrace();
			errors.add("org.apache.struts.action.GLOBAL_MESSAGE",
					new ActionMessage("error.common", e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		}
		request.setAttribute("T01_smsList", T01_smsList);
		request.setAttribute("T01_smsmoreList", T01_smsmoreList);
		// Returns null because the response body is written directly and no view is forwarded to.
		// On an exception it still returns the "failure" forward.
		return null;
	}

	/**
	 * Prepares an empty compose form. It prefills receiver and content from request parameters,
	 * sets an empty title and tg "0", and loads option lists and the edit-mode attachment list.
	 */
	public ActionForward performAddT01_sms(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) {
		ActionErrors errors = new ActionErrors();
		T01_smsActionForm form = (T01_smsActionForm)(actionForm);
		LinkedHashMap userMap = cm.getMapFromCache("t00_user");
		String receiver=request.getParameter("receiver");
		String smscontent=request.getParameter("smscontent");
		// The display name is looked up in the cached t00_user map using the raw receiver
		// parameter. A missing parameter or a comma-separated list finds no entry and gives null.
		form.setReceiver_disp((String)userMap.get(receiver));
		form.setReceiver(receiver);
		form.setSmscontent(smscontent);
		form.setSmstitle("");
		form.setTg("0");
		Map flagMap = cm.getMapFromCache("T10002");
        request.setAttribute("flagMap",getOptionsListByMap(flagMap, null, false));
		//单据附件+
		try {
			// A SQLException here is only printed, so the compose page still opens without the
			// attachment list.
			getAttachmentList(request, "SMS", "edit","", "31", "", "");
		} catch (SQLException e) {
			e.printStackTrace();
		}
		//单据附件-
		return actionMapping.findForward("success");
	}

	/**
	 * Saves a new message. It writes one message row and one per-recipient row per comma-separated
	 * receiver, plus its attachments, all in one transaction.
	 */
	public ActionForward performAddT01_smsDo(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) {
		ActionErrors errors = new ActionErrors();
		T01_smsDAO T01_smsDAO = (T01_smsDAO) context.getBean("t01_smsDAO");
		T01_sms T01_sms = new T01_sms();
		boolean isSucc = false;
		String smskey="";
		try {
			T01_smsActionForm form = (T01_smsActionForm)(actionForm);
			String receiver= form.getReceiver();
			Authorization auth = getAuthorization(request);
			// tg "0" means send now, so any timer is cleared. Any other tg forces issend to "0".
			// Both changes happen before copyProperties so they reach T01_sms.
			if("0".equals(form.getTg()))form.setSmstimer("");
			else form.setIssend("0");//定时发送
			PropertyUtils.copyProperties(T01_sms, form);
			// A receiver of "a,b" gives two person rows, for "a" and "b". A null receiver throws
			// here, before the transaction starts, and leads to the failure forward.
			String[] receivers=receiver.split(",");
			this.sqlMap.startTransaction();
			this.sqlMap.startBatch();
			 // The key is taken once and shared by the message row, every person row and the
			 // attachment owner "SMS"+key; key 42, for example, gives "SMS42".
			 smskey = getSequenceNextVal("T01_sms__smskey");
			 T01_sms.setSender(auth.getT00_user().getUsername());
			 T01_sms.setSendtype("0");
			 T01_sms.setSmskey(smskey);
			 // Only issend "1" marks the message as sent (flag "1") and stamps the current time.
			 // Other values store it as flag "0" with no send time.
			 if("1".equals(T01_sms.getIssend())){
				 T01_sms.setFlag("1");
				 T01_sms.setSendtime(DateUtils.getCurrTime());
			 }
			else T01_sms.setFlag("0");
			 T01_sms.setStatus("1");
			 T01_sms.setIsread("0");
			 T01_smsDAO.insertT01_sms(this.sqlMap, T01_sms);
			 // The same T01_sms object is reused for each recipient. Only the username changes,
			 // and key, sender and status are reset each pass.
			 for(int i=0;i<receivers.length;i++){
				   T01_sms.setSender(auth.getT00_user().getUsername());
				   T01_sms.setUsername(receivers[i]);
				   T01_sms.setSmskey(smskey);
				   T01_sms.setIsread("0");
				   T01_sms.setStatus("1");
				   T01_smsDAO.insertT01_sms_person(this.sqlMap, T01_sms);
			 }
			//单据附件开始------------->
			 this.saveAttachment(this.sqlMap, request,"SMS"+smskey);
			//<------------单据附件结束
			this.sqlMap.executeBatch();
			// Nothing batched is committed unless every insert and the attachment save succeed.
			this.sqlMap.commitTransaction();
		} catch (Exception e) {
			e.printStackTrace();
			errors.add("org.apache.struts.action.GLOBAL_MESSAGE",
					new ActionMessage("error.common", e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		} finally {
			try {
				// Runs on success and failure alike. With iBATIS, ending a transaction that was
				// not committed discards its batched writes. Errors raised while ending it are
				// ignored.
				this.sqlMap.endTransaction();
			} catch (Exception ex) {
			}
		}
		// These attributes feed the chained list action: performGetT01_smsList1 reads backtolist
		// and flag "0" from the request.
		request.setAttribute("flag", "0");
		request.setAttribute("backtolist", "backtolist");
		return actionMapping.findForward("success");
	}
	//发送短信
	public ActionForward performAddT01_sms_send(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) {
		// Prepares a send form with only receiver, display name and content. It sets no tg, option
		// list or attachments.
		ActionErrors errors = new ActionErrors();
		T01_smsActionForm form = (T01_smsActionForm)(actionForm);
		LinkedHashMap userMap = cm.getMapFromCache("t00_user");
		String receiver=request.getParameter("receiver");
		String smscontent=request.getParameter("smscontent");
		form.setReceiver_disp((String)userMap.get(receiver));
		form.setReceiver(receiver);
		form.setSmscontent(smscontent);
		
		return actionMapping.findForward("success");
	}
	//发送短信
	public ActionForward performAddT01_sms_sendDo(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) {
		// Sends a new message right away. It follows the same write steps as performAddT01_smsDo,
		// but flag is always "1" with the current send time, tg and issend are not read, and no
		// attachments are saved.
		ActionErrors errors = new ActionErrors();
		T01_smsDAO T01_smsDAO = (T01_smsDAO) context.getBean("t01_smsDAO");
		T01_sms T01_sms = new T01_sms();
		boolean isSucc = false;
		String smskey="";
		try {
			T01_smsActionForm form = (T01_smsActionForm)(actionForm);
			String receiver= form.getReceiver();
			Authorization auth = getAuthorization(request);
			PropertyUtils.copyProperties(T01_sms, form);
			String[] receivers=receiver.split(",");
			this.sqlMap.startTransaction();
			this.sqlMap.startBatch();
			 smskey = getSequenceNextVal("T01_sms__smskey");
			 T01_sms.setSender(auth.getT00_user().getUsername());
			 T01_sms.setSendtype("0");
			 T01_sms.setSmskey(smskey);
			 T01_sms.setFlag("1");
			 T01_sms.setStatus("1");
			 T01_sms.setIsread("0");
			 T01_sms.setSendtime(DateUtils.getCurrTime());
			 T01_smsDAO.insertT01_sms(this.sqlMap, T01_sms);
			 for(int i=0;i<receivers.length;i++){
				   T01_sms.setSender(auth.getT00_user().getUsername());
				   T01_sms.setUsername(receivers[i]);
				   T01_sms.setSmskey(smskey);
				   T01_sms.setIsread("0");
				   T01_sms.setStatus("1");
				   T01_smsDAO.insertT01_sms_person(this.sqlMap, T01_sms);
			 }
			 this.sqlMap.executeBatch();
			 this.sqlMap.commitTransaction();
		} catch (Exception e) {
			e.printStackTrace();
			errors.add("org.apache.struts.action.GLOBAL_MESSAGE",
					new ActionMessage("error.common", e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		} finally {
			try {
				this.sqlMap.endTransaction();
			} catch (Exception ex) {
			}
		}
		return actionMapping.findForward("success");
	}

	/**
	 * Loads the first selected message for editing. It refuses once getT01_smsflagcount reports a
	 * count above zero for the key; the error text says the message was already sent and cannot be
	 * changed.
	 */
	public ActionForward performModifyT01_sms(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) {
		ActionErrors errors = new ActionErrors();
		T01_smsDAO T01_smsDAO = (T01_smsDAO) context.getBean("t01_smsDAO");
		T01_sms T01_sms = new T01_sms();
		T01_sms T01_sms1 = new T01_sms();
		T01_smsActionForm form;
		String smskey="";
		List T01_smsmoreList=null;List list=null;
		try {
			form = (T01_smsActionForm) actionForm;
			// Only the first selected key is used. A null or empty selection throws and leads to
			// the failure forward.
			smskey  = form.getSelectkey()[0];
			T01_sms.setSmskey(smskey);
			int count = T01_smsDAO.getT01_smsflagcount(this.sqlMap, T01_sms);
			if(count > 0){
				errors.add("org.apache.struts.action.GLOBAL_MESSAGE",
					new ActionMessage("error.common", "该消息已经发送,您将不能修改！"));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
			}
			Authorization auth = getAuthorization(request);
			String url = request.getContextPath() + "/cmp"
			        + actionMapping.getPath() + ".do";
			form.setSender(auth.getT00_user().getUsername());
			if (T01_sms.getNewsearchflag().equals("1")) {
				saveSearchObject(T01_sms, request);
			}
			// Recipient rows are listed by querying getT01_smsList with only the key and flag "0"
			// set on a separate object.
			T01_sms1.setSmskey(smskey);
			T01_sms1.setFlag("0");
			list = T01_smsDAO.getT01_smsList(this.sqlMap, T01_sms1,
					getStartRec(T01_sms.getIntPage()), getIntPageSize());
			T01_sms=T01_smsDAO.getT01_smsDisp(this.sqlMap, smskey);
			// The stored receiver text moves into receiver_disp and receiver becomes the
			// comma-joined usernames. performModifyT01_smsDo relies on this swap when it saves.
			T01_sms.setReceiver_disp(T01_sms.getReceiver());
			T01_sms.setReceiver(getusernames(list));
			PropertyUtils.copyProperties(form, T01_sms);

			// tg "1" (timed) is chosen when the stored timer is non-blank. Otherwise tg is "0".
			if(StringUtils.isNotBlank(T01_sms.getSmstimer())) form.setTg("1");
			else form.setTg("0");
			//单据附件开始------------->
			getAttachmentList(request, "SMS"+smskey, "edit", "","31", "", "");
			request.setAttribute("smskey",smskey);
			//单据附件结束------------->
		} catch (Exception e) {
			e.printStackTrace();
			errors.add("org.apache.struts.action.GLOBAL_MESSAGE",
					new ActionMessage("error.common", e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		}
		Map flagMap = cm.getMapFromCache("T10002");
        request.setAttribute("flagMap",getOptionsListByMap(flagMap, null, false));
		return actionMapping.findForward("success");
	}

	/**
	 * Joins the usernames of a list of T01_sms. Rows u1 and u2 build ",u1,u2", and dropping the
	 * first character gives "u1,u2". An empty list gives "". Elements of any other type throw
	 * ClassCastException.
	 */
	public String getusernames(List list){
		String username="";T01_sms sms1;
		for(int i=0;i<list.size();i++){
		sms1=(T01_sms)list.get(i);
		username=username+","+sms1.getUsername();
		}
		if(list.size()>0) username=username.substring(1);
		return username;
	}

	/**
	 * Saves an edited message. It applies the same tg/issend and flag rules as performAddT01_smsDo
	 * and then rewrites the per-recipient rows, all in one transaction.
	 */
	public ActionForward performModifyT01_smsDo(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) {
		ActionErrors errors = new ActionErrors();
		T01_smsDAO T01_smsDAO = (T01_smsDAO) context.getBean("t01_smsDAO");
		T01_sms T01_sms = new T01_sms();
		try {
			T01_smsActionForm form = (T01_smsActionForm)(actionForm);
			if("0".equals(form.getTg()))form.setSmstimer("");
			else form.setIssend("0");//定时发送
			PropertyUtils.copyProperties(T01_sms, form);
			String[] receivers=form.getReceiver().split(",");
			this.sqlMap.startTransaction();
			this.sqlMap.startBatch();
			 // The message's receiver column is written from receiver_disp, which
			 // performModifyT01_sms filled with the stored receiver text.
			 T01_sms.setReceiver(form.getReceiver_disp());
			 if("1".equals(T01_sms.getIssend())){
				 T01_sms.setFlag("1");
				 T01_sms.setSendtime(DateUtils.getCurrTime());
			 }
			else T01_sms.setFlag("0");
			T01_smsDAO.modifyT01_sms(this.sqlMap, T01_sms);
			// Existing person rows matched by this object are set to status "0" first. A new
			// status-"1" row is then inserted for each receiver now listed, so earlier recipient
			// rows are kept but marked.
			T01_sms.setStatus("0");
			T01_smsDAO.modifyT01_sms_personstauts(this.sqlMap, T01_sms);
			 for(int i=0;i<receivers.length;i++){
				   T01_sms.setUsername(receivers[i]);
				   T01_sms.setIsread("0");
				   T01_sms.setStatus("1");
				   T01_smsDAO.insertT01_sms_person(this.sqlMap, T01_sms);
			 }
			//单据附件开始------------->
			 this.saveAttachment(this.sqlMap, request,"SMS"+T01_sms.getSmskey());
			//<------------单据附件结束------------->
			this.sqlMap.executeBatch();
			this.sqlMap.commitTransaction();
		} catch (Exception e) {
			e.printStackTrace();
			errors.add("org.apache.struts.action.GLOBAL_MESSAGE",
					new ActionMessage("error.common", e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		} finally {
			try {
				this.sqlMap.endTransaction();
			} catch (Exception ex) {
			}
		}
		request.setAttribute("backtolist", "backtolist");
		return actionMapping.findForward("success");
	}

	public ActionForward performDeleteT01_smsDo(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) {
		ActionErrors errors = new ActionErrors();
		T01_smsDAO T01_smsDAO = (T01_smsDAO) context.getBean("t01_smsDAO");
		T01_sms T01_sms = new T01_sms();
		// A missing flag parameter defaults to "0". It picks the forward "success" plus flag, for
		// example "success0".
		String flag = request.getParameter("flag") == null ? "0" : request
				.getParameter("flag");
		try {
			T01_smsActionForm form = (T01_smsActionForm) (actionForm);
			String[] smskeys = form.getSelectkey();
			// Ownership is checked before the transaction opens. One key the user did not send
			// aborts the whole request, and no status changes.
			checkSmsSender(smskeys, request);
			this.sqlMap.startTransaction();
			this.sqlMap.startBatch();
			for (int i = 0; i < smskeys.length; i++) {
				 T01_sms.setSmskey(smskeys[i]);
				 // Marks each selected message with status "0" instead of deleting its row.
				 T01_sms.setStatus("0");
				T01_smsDAO.modifyT01_smsstauts(this.sqlMap, T01_sms);
			}
			this.sqlMap.executeBatch();
			this.sqlMap.commitTransaction();
		} catch (Exception e) {
			e.printStackTrace();
			errors.add("org.apache.struts.action.GLOBAL_MESSAGE",
					new ActionMessage("error.common", e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		} finally {
			try {
				this.sqlMap.endTransaction();
			} catch (Exception ex) {
			}
		}
		return actionMapping.findForward("success" + flag);
	}

	/**
	 * Sets status "0" on person rows for each selected key, with the current user as sender. It
	 * runs no checkSmsSender check.
	 */
	public ActionForward performDeleteT01_sms_personDo(
			ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response) {
		ActionErrors errors = new ActionErrors();
		T01_smsDAO T01_smsDAO = (T01_smsDAO) context.getBean("t01_smsDAO");
		T01_sms T01_sms = new T01_sms();
		try {
			T01_smsActionForm form = (T01_smsActionForm) (actionForm);
			String[] smskeys = form.getSelectkey();
			this.sqlMap.startTransaction();
			this.sqlMap.startBatch();
			for (int i = 0; i < smskeys.length; i++) {
				 T01_sms.setSmskey(smskeys[i]);
				 T01_sms.setStatus("0");
				 T01_sms.setSender(getAuthorization(request).getT00_user().
							getUsername());
				T01_smsDAO.modifyT01_sms_personstauts(this.sqlMap, T01_sms);
			}
			this.sqlMap.executeBatch();
			this.sqlMap.commitTransaction();
		} catch (Exception e) {
			e.printStackTrace();
			errors.add("org.apache.struts.action.GLOBAL_MESSAGE",
					new ActionMessage("error.common", e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		} finally {
			try {
				this.sqlMap.endTransaction();
			} catch (Exception ex) {
			}
		}
		return actionMapping.findForward("success");
	}

	/**
	 * Marks each selected message as sent with flag "1" and the current time, after the same
	 * ownership check as delete.
	 */
	public ActionForward performSendT01_smsDo(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) {
		ActionErrors errors = new ActionErrors();
		T01_smsDAO T01_smsDAO = (T01_smsDAO) context.getBean("t01_smsDAO");
		T01_sms T01_sms = new T01_sms();
		try {
			T01_smsActionForm form = (T01_smsActionForm) (actionForm);
			String[] smskeys = form.getSelectkey();
			checkSmsSender(smskeys, request);
			this.sqlMap.startTransaction();
			this.sqlMap.startBatch();
			for (int i = 0; i < smskeys.length; i++) {
				 T01_sms.setSmskey(smskeys[i]);
				 T01_sms.setFlag("1");
				 // getCurrTime is called once per key, so keys in one request may get slightly
				 // different send times.
				 T01_sms.setSendtime(DateUtils.getCurrTime());
				 T01_smsDAO.modifyT01_smsflag(this.sqlMap, T01_sms);
			}
			this.sqlMap.executeBatch();
			this.sqlMap.commitTransaction();
		} catch (Exception e) {
			e.printStackTrace();
			errors.add("org.apache.struts.action.GLOBAL_MESSAGE",
					new ActionMessage("error.common", e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		} finally {
			try {
				this.sqlMap.endTransaction();
			} catch (Exception ex) {
			}
		}
		return actionMapping.findForward("success");
	}

	/**
	 * Throws unless every key's row exists and its sender equals the current username. The
	 * exception message says the user has no right to act on the message. An empty array passes.
	 */
	private void checkSmsSender(String[] smskeys,
			HttpServletRequest request) throws Exception {
		String username = getAuthorization(request).getT00_user().getUsername();
		for (int i = 0; i < smskeys.length; i++) {
			// DAO的getT01_smsDisp会把发送人换成显示名,这里直接取原值
			T01_sms sms = (T01_sms) this.sqlMap.queryForObject("getT01_smsDisp", smskeys[i]);
			if (sms == null || !username.equals(sms.getSender())) {
				throw new Exception("无权操作该消息！");
			}
		}
	}

	/**
	 * Shows one message with its view-mode attachments. It marks the message as read for the
	 * current user when flag is "0", the default.
	 */
	public ActionForward performGetT01_smsDisp(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) {
		ActionErrors errors = new ActionErrors();
		T01_smsDAO T01_smsDAO = (T01_smsDAO) context.getBean("t01_smsDAO");
		T01_sms T01_sms = new T01_sms();
		T01_sms T01_sms1 = new T01_sms();
		T01_sms T01_sms_person = new T01_sms();
		String flag = request.getParameter("flag")==null?"0":request.getParameter("flag");
		try {
			T01_smsActionForm form = (T01_smsActionForm) actionForm;
			String smskey = request.getParameter("smskey");
			 Authorization auth = getAuthorization(request);
			T01_sms.setSmskey(smskey);
			 T01_sms.setSender(auth.getT00_user().getUsername());
			// The message itself comes from getT01_smsDisp. The current user's person row is
			// fetched separately using the key plus the username set as sender.
			T01_sms = T01_smsDAO.getT01_smsDisp(this.sqlMap, smskey);
			 T01_sms1.setSmskey(smskey);
			 T01_sms1.setSender(auth.getT00_user().getUsername());
			 T01_sms_person=T01_smsDAO.getT01_sms_personDisp1(this.sqlMap, T01_sms1);
			 // The read flag is written only when flag is "0" and the person row still has isread
			 // "0". A missing person row throws and leads to the failure forward.
			 if(flag.equals("0")&&T01_sms_person.getIsread().equals("0")){
				 T01_sms.setIsread("1");
				 T01_sms.setUsername(auth.getT00_user().getUsername());
				 T01_smsDAO.modifyT01_sms_personisread(this.sqlMap, T01_sms);
			 }
			//单据附件开始------------->
			getAttachmentList(request, "SMS"+smskey,  "view", "", "31", "", "");
			//单据附件结束------------->
		} catch (Exception e) {
			e.printStackTrace();
			errors.add("org.apache.struts.action.GLOBAL_MESSAGE",
					new ActionMessage("error.common", e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		}
		request.setAttribute("T01_sms", T01_sms);
		return actionMapping.findForward("success");
	}

	/**
	 * Pages through the current user's received messages with flag "1". It returns the whole page
	 * as smsListMore.
	 */
	public ActionForward performGetSmsListMore(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) {
		ActionErrors errors = new ActionErrors();
		List smsListMore = null;
		T01_smsDAO t01_smsDAO = (T01_smsDAO) context
				.getBean("t01_smsDAO");
		T01_sms T01_sms = new T01_sms();
		try {
			T01_smsActionForm form = (T01_smsActionForm) actionForm;
			Authorization auth = getAuthorization(request);
			String url = request.getContextPath() + "/cmp"
			        + actionMapping.getPath() + ".do";
			// Unlike performGetT01_smsList, receiver and flag are set on the form before
			// getSearchObject, so the search object and the count query both carry them.
			form.setReceiver(auth.getT00_user().getUsername());
			form.setFlag("1");
			T01_sms = (T01_sms) getSearchObject(T01_sms, request, form, "getT01_smsListCount", url);
			if (T01_sms.getNewsearchflag().equals("1")) {
				saveSearchObject(T01_sms, request);
			}
			smsListMore = t01_smsDAO.getT01_smsList(this.sqlMap, T01_sms,
					getStartRec(T01_sms.getIntPage()), getIntPageSize());
		} catch (Exception e) {
			e.printStackTrace();
			errors.add("org.apache.struts.action.GLOBAL_MESSAGE",
					new ActionMessage("error.common", e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		}
		request.setAttribute("smsListMore", smsListMore);
		return actionMapping.findForward("success");
	}
	
	/**
	 * Prepares a compose form for a single receiver. It also exposes receiver and its display name
	 * as request attributes, along with the option list.
	 */
	public ActionForward performAddT01_sms_forSupervision(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) {
		ActionErrors errors = new ActionErrors();
		T01_smsActionForm form = (T01_smsActionForm)(actionForm);
		LinkedHashMap userMap = cm.getMapFromCache("t00_user");
		String receiver=request.getParameter("receiver");
		form.setReceiver_disp((String)userMap.get(receiver));
		form.setReceiver(receiver);
		Map flagMap = cm.getMapFromCache("T10002");
		request.setAttribute("receiver", receiver);
		request.setAttribute("receiver_disp", form.getReceiver_disp());
        request.setAttribute("flagMap",getOptionsListByMap(flagMap, null, false));
		return actionMapping.findForward("success");
	}
	
	//发送短信
	public ActionForward performAddT01_sms_send_forSupervisionDo(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) {
		// Same write steps as performAddT01_sms_sendDo: it inserts the message as sent with the
		// current time, then inserts one person row per comma-separated receiver, in one batched
		// transaction with no attachments.
		ActionErrors errors = new ActionErrors();
		T01_smsDAO T01_smsDAO = (T01_smsDAO) context.getBean("t01_smsDAO");
		T01_sms T01_sms = new T01_sms();
		boolean isSucc = false;
		String smskey="";
		try {
			T01_smsActionForm form = (T01_smsActionForm)(actionForm);
			String receiver= form.getReceiver();
			Authorization auth = getAuthorization(request);
			PropertyUtils.copyProperties(T01_sms, form);
			String[] receivers=receiver.split(",");
			this.sqlMap.startTransaction();
			this.sqlMap.startBatch();
			 smskey = getSequenceNextVal("T01_sms__smskey");
			 T01_sms.setSender(auth.getT00_user().getUsername());
			 T01_sms.setSendtype("0");
			 T01_sms.setSmskey(smskey);
			 T01_sms.setFlag("1");
			 T01_sms.setStatus("1");
			 T01_sms.setIsread("0");
			 T01_sms.setSendtime(DateUtils.getCurrTime());
			 T01_smsDAO.insertT01_sms(this.sqlMap, T01_sms);
			 for(int i=0;i<receivers.length;i++){
				   T01_sms.setSender(auth.getT00_user().getUsername());
				   T01_sms.setUsername(receivers[i]);
				   T01_sms.setSmskey(smskey);
				   T01_sms.setIsread("0");
				   T01_sms.setStatus("1");
				   T01_smsDAO.insertT01_sms_person(this.sqlMap, T01_sms);
			 }
			 this.sqlMap.executeBatch();
			 this.sqlMap.commitTransaction();
		} catch (Exception e) {
			e.printStackTrace();
			errors.add("org.apache.struts.action.GLOBAL_MESSAGE",
					new ActionMessage("error.common", e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		} finally {
			try {
				this.sqlMap.endTransaction();
			} catch (Exception ex) {
			}
		}
		return actionMapping.findForward("success");
	}
}
