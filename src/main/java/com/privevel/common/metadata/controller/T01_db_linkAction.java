/*
 * Struts action that serves the screens for db link records: listing, add form and insert, modify
 * form and update, physical delete, logical delete, detail view, and a table-linking view. execute
 * runs preExecute first and then picks one handler by the mapping parameter. Each handler takes
 * the DAO bean from the Spring context, works through the shared sqlMap, and on any exception
 * stores the message and forwards to "failure". Handlers that write data call
 * cm.syncCache("t01_db_link") after the write so the cached copy reflects the change. The add and
 * modify screens build their status and link-type options from cached code maps T10001 and T10015.
 */
package com.privevel.common.metadata.controller;

import com.privevel.common.base.BaseAction;
import com.privevel.common.metadata.dao.T01_db_linkDAO;
import com.privevel.common.metadata.dao.T01_mt_propertyDAO;
import com.privevel.common.metadata.dto.T01_db_link;
import com.privevel.common.metadata.dto.T01_mt_property;
import com.privevel.common.util.DateUtils;
import com.privevel.common.util.StringUtils;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.util.LabelValueBean;

public class T01_db_linkAction extends com.privevel.common.base.BaseAction {
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		ActionForward myforward = null;
		// The action name comes from the mapping's parameter attribute and is matched without
		// regard to case; if no name matches, the forward from preExecute is returned unchanged.
		String myaction = mapping.getParameter();

		// 前処理
		myforward = preExecute(mapping, form, request, response);
		// preExecute signals that the request must stop by setting the request attribute goWayFlag
		// to "false"; its forward is then returned without running any handler.
		if ("false".equals(request.getAttribute("goWayFlag"))) {
			return myforward;
		}

		if ("getT01_db_linkList".equalsIgnoreCase(myaction)) {
			myforward = performGetT01_db_linkList(mapping, form, request, response);
		} else if ("addT01_db_link".equalsIgnoreCase(myaction)) {
			myforward = performAddT01_db_link(mapping, form, request, response);
		} else if ("addT01_db_linkDo".equalsIgnoreCase(myaction)) {
			myforward = performAddT01_db_linkDo(mapping, form, request, response);
		} else if ("modifyT01_db_link".equalsIgnoreCase(myaction)) {
			myforward = performModifyT01_db_link(mapping, form, request, response);
		} else if ("modifyT01_db_linkDo".equalsIgnoreCase(myaction)) {
			myforward = performModifyT01_db_linkDo(mapping, form, request, response);
		} else if ("deleteT01_db_linkLogicDo".equalsIgnoreCase(myaction)) {
			myforward = performDeleteT01_db_linkLogicDo(mapping, form, request, response);
		} else if ("deleteT01_db_linkDo".equalsIgnoreCase(myaction)) {
			myforward = performDeleteT01_db_linkDo(mapping, form, request, response);
		} else if ("modifyT01_metadata_link_tab".equalsIgnoreCase(myaction)) {
			myforward = performModifyT01_metadata_link_tab(mapping, form, request,
					response);
		} else if ("getT01_db_linkDisp".equalsIgnoreCase(myaction)) {
			myforward = performGetT01_db_linkDisp(mapping, form, request, response);
		}

		return myforward;
	}

	public ActionForward performGetT01_db_linkList(
			ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response) {

		// 使用到的变数设定
		ActionErrors errors = new ActionErrors();
		// Creates a session if the request has none; the returned session is not kept.
		request.getSession();
		ArrayList t01_db_linkList = new ArrayList();
		T01_db_linkDAO t01_db_linkDAO = (T01_db_linkDAO) context
				.getBean("t01_db_linkDAO");
		T01_db_link t01_db_link = new T01_db_link();

		try {
			T01_db_linkActionForm form = (T01_db_linkActionForm) actionForm;
			// Action对应的URL
			String url = request.getContextPath() + "/bmp"
					+ actionMapping.getPath() + ".do";
			// 取得检索条件
			t01_db_link = (T01_db_link) getSearchObject(t01_db_link, request, form,
					"getT01_db_linkListCount", url);
			// 检索条件STO
			if (t01_db_link.getNewsearchflag().equals("1")) {
				// The search conditions are saved only when newsearchflag is "1", so paging
				// through an existing search keeps the saved conditions.
				saveSearchObject(t01_db_link, request);
			}
			// Fetches one page: the start record comes from the page number and the page size, so
			// the DAO returns at most getIntPageSize() rows.
			t01_db_linkList = t01_db_linkDAO.getT01_db_linkList(sqlMap,
					t01_db_link, getStartRec(t01_db_link.getIntPage()),
					getIntPageSize());

		} catch (Exception e) {
			e.printStackTrace();
			errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage(
					"error.common", e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		}

		// The list attribute is set only on success; the failure path forwards without it.
		request.setAttribute("t01_db_linkList", t01_db_linkList);
		return actionMapping.findForward("success");
	}

	public ActionForward performAddT01_db_link(
			ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response) {
		// 使用到的变数设定
		ActionErrors errors = new ActionErrors();
		// 数据库状态
		LinkedHashMap stsMap = cm.getMapFromCache("T10001");
		// Both option lists come from cached code maps, so the page shows whatever the cache
		// currently holds.
		LinkedHashMap link_typeMap = cm.getMapFromCache("T10015");
		
		TreeMap stsNotinMap = new TreeMap();
		// The status options are built with a map holding key "2" as the second argument, while
		// the link-type options pass null there, so only the status list gets this map.
		stsNotinMap.put("2", "");
		
		request.setAttribute("stsMap", getOptionsListByMap(stsMap,
				stsNotinMap, false));
		request.setAttribute("link_typeMap", getOptionsListByMap(link_typeMap,
				null , false));

		return actionMapping.findForward("success");
	}

	public ActionForward performAddT01_db_linkDo(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) {
		// 使用到的变数设定
		ActionErrors errors = new ActionErrors();
		T01_db_linkDAO t01_db_linkDAO = (T01_db_linkDAO) context
				.getBean("t01_db_linkDAO");
		T01_db_link t01_db_link = new T01_db_link();
		boolean isSucc = false;
		try {
			T01_db_linkActionForm form = (T01_db_linkActionForm) actionForm;
			String dblinkkey = form.getDblinkkey();
			// Duplicate check: the record found by the submitted key is read through
			// temp.getDblinkkey(), so the check depends on the lookup returning an object even
			// when no row matches.
			T01_db_link temp = t01_db_linkDAO.getT01_db_linkDisp(sqlMap,
					dblinkkey);
			if (!StringUtils.isEmpty(temp.getDblinkkey())) {
				throw new Exception("Spring注入ID 已经存在，请重新填写!");
			}
			// Copies same-named properties from the form into the record; PropertyUtils does no
			// type conversion, so a property whose types differ makes the copy throw and the
			// request fails.
			PropertyUtils.copyProperties(t01_db_link, form);
			// The audit fields are set after the copy so values posted in the form cannot override
			// them; creator and modifier are both the logged-in user.
			t01_db_link.setCreatedate(DateUtils.getCurrTime());
			t01_db_link.setCreator(getAuthorization(request).getT00_user()
					.getUsername());
			t01_db_link.setModifydate(DateUtils.getCurrTime());
			t01_db_link.setModifier(getAuthorization(request).getT00_user()
					.getUsername());

			t01_db_linkDAO.insertT01_db_link(sqlMap, t01_db_link);
			cm.syncCache("t01_db_link");
		} catch (Exception e) {
			e.printStackTrace();
			errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage(
					"error.common", e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		}

		return actionMapping.findForward("success");
	}

	public ActionForward performModifyT01_db_link(
			ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response) {
		// 使用到的变数设定
		ActionErrors errors = new ActionErrors();
		T01_db_linkDAO t01_db_linkDAO = (T01_db_linkDAO) context
				.getBean("t01_db_linkDAO");
		T01_db_link t01_db_link = new T01_db_link();

		try {
			T01_db_linkActionForm form = (T01_db_linkActionForm) actionForm;
			// Edits only the first selected key; a null or empty selection throws, and the catch
			// turns that into the failure forward.
			String dblinkkey = form.getSelecteddblink()[0];
			t01_db_link = t01_db_linkDAO.getT01_db_linkDisp(sqlMap, dblinkkey);
	
			// The copy runs from record to form here, the reverse of the insert path, to prefill
			// the edit page.
			PropertyUtils.copyProperties(form, t01_db_link);
			
		} catch (Exception e) {
			e.printStackTrace();
			errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage(
					"error.common", e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		}
		// 数据库状态
		LinkedHashMap stsMap = cm.getMapFromCache("T10001");
		LinkedHashMap link_typeMap = cm.getMapFromCache("T10015");
		TreeMap stsNotinMap = new TreeMap();
		stsNotinMap.put("2", "");
		
		request.setAttribute("stsMap", getOptionsListByMap(stsMap,
				stsNotinMap, false));
		request.setAttribute("link_typeMap", getOptionsListByMap(link_typeMap,
				null , false));
		
		return actionMapping.findForward("success");
	}

	public ActionForward performModifyT01_db_linkDo(
			ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response) {
		// 使用到的变数设定
		ActionErrors errors = new ActionErrors();
		T01_db_linkDAO t01_db_linkDAO = (T01_db_linkDAO) context
				.getBean("t01_db_linkDAO");
		T01_db_link t01_db_link = new T01_db_link();
		try {
			T01_db_linkActionForm form = (T01_db_linkActionForm) actionForm;
			PropertyUtils.copyProperties(t01_db_link, form);
			// The key before editing comes from a separate request parameter; if that parameter is
			// missing, the equals call below throws and the request fails.
			String dblinkkey_old = request.getParameter("dblinkkey_old");
			// The duplicate check runs only when the key changed, so a record does not clash with
			// itself; for example old "a" and new "a" skip the lookup, while old "a" and new "b"
			// fail if "b" already exists.
			if (!dblinkkey_old.equals(form.getDblinkkey())) {
				T01_db_link temp = t01_db_linkDAO.getT01_db_linkDisp(sqlMap,
						form.getDblinkkey());
				if (!StringUtils.isEmpty(temp.getDblinkkey())) {
					throw new Exception("Spring注入ID 已经存在，请重新填写!");
				}
			}
			// The old key is passed along with the new one so the update can find the row even
			// when its key is being changed.
			t01_db_link.setDblinkkey_old(dblinkkey_old);

			t01_db_link.setModifydate(DateUtils.getCurrTime());
			t01_db_link.setModifier(getAuthorization(request).getT00_user()
					.getUsername());

			// The cache is synced only when the update returns without error.
			t01_db_linkDAO.modifyT01_db_link(sqlMap, t01_db_link);
			cm.syncCache("t01_db_link");
		} catch (Exception e) {
			e.printStackTrace();
			errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage(
					"error.common", e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");

		} finally {
			// 数据库状态
			LinkedHashMap stsMap = cm.getMapFromCache("T10001");
			LinkedHashMap link_typeMap = cm.getMapFromCache("T10015");
			TreeMap stsNotinMap = new TreeMap();
			stsNotinMap.put("2", "");
			
			request.setAttribute("stsMap", getOptionsListByMap(stsMap,
					stsNotinMap, false));
			request.setAttribute("link_typeMap", getOptionsListByMap(link_typeMap,
					null , false));

		}
		return actionMapping.findForward("success");
	}

	public ActionForward performDeleteT01_db_linkDo(
			ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response) {
		// 使用到的变数设定
		ActionErrors errors = new ActionErrors();
		T01_db_linkDAO t01_db_linkDAO = (T01_db_linkDAO) context
				.getBean("t01_db_linkDAO");
		try {
			T01_db_linkActionForm form = (T01_db_linkActionForm) actionForm;
			String dblinkkey = form.getDblinkkey();
			// Physical delete of the single key in the form; the logical delete below instead
			// works on the list of selected keys.
			t01_db_linkDAO.deleteT01_db_link(sqlMap, dblinkkey);
			cm.syncCache("t01_db_link");
		} catch (Exception e) {
			e.printStackTrace();
			errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage(
					"error.common", e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		}
		return actionMapping.findForward("success");
	}

	/**
	 * 删除操作（逻辑删除）
	 * */
	public ActionForward performDeleteT01_db_linkLogicDo(
			ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response) {
		// 使用到的变数设定
		ActionErrors errors = new ActionErrors();
		T01_db_linkDAO t01_db_linkDAO = (T01_db_linkDAO) context
				.getBean("t01_db_linkDAO");
		try {
			T01_db_linkActionForm form = (T01_db_linkActionForm) actionForm;
			String[] dblinkkeys = form.getSelecteddblink();
			// One record object is reused for every key: modifier and date are set once, and only
			// the key changes in each pass of the loop.
			T01_db_link t01_db_link = new T01_db_link();
			t01_db_link.setModifydate(DateUtils.getCurrTime());
			t01_db_link.setModifier(getAuthorization(request).getT00_user()
					.getUsername());
			// 启动事务
			sqlMap.startTransaction();

			String dblinkkey;
			// A null selection array throws here, before any row changes, and the request goes to
			// failure.
			for (int i = 0; i < dblinkkeys.length; i++) {

				dblinkkey = dblinkkeys[i];
				t01_db_link.setDblinkkey(dblinkkey);

				t01_db_linkDAO.deleteT01_db_linkLogic(sqlMap, t01_db_link);
			}
			
			// Commit comes only after every key is processed; if any delete throws, commit is
			// skipped and endTransaction in finally ends the transaction uncommitted, so none of
			// the selected keys are applied.
			sqlMap.commitTransaction();
			cm.syncCache("t01_db_link");
		} catch (Exception e) {
			e.printStackTrace();
			errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage(
					"error.common", e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");

		}finally{
			try{
			// Errors while ending the transaction are only printed, so they do not change the
			// forward already chosen.
			sqlMap.endTransaction();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return actionMapping.findForward("success");
	}

	/**
	 * 数据链接，表链接更新
	 * 
	 */
	public ActionForward performModifyT01_metadata_link_tab(
			ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response) {
		// 使用到的变数设定
		ActionErrors errors = new ActionErrors();
		T01_db_linkDAO t01_db_linkDAO = (T01_db_linkDAO) context
				.getBean("t01_db_linkDAO");
		// The DAO has type T01_mt_propertyDAO but is looked up under the bean name
		// t01_metadata_tabDAO.
		T01_mt_propertyDAO t01_metadata_tabDAO = (T01_mt_propertyDAO) context
		.getBean("t01_metadata_tabDAO");
		T01_db_link t01_metadata_link = new T01_db_link();

		try {
			T01_db_linkActionForm form = (T01_db_linkActionForm) actionForm;
			
			/***********************取得数据链接信息***********************/
			t01_metadata_link = t01_db_linkDAO.getT01_db_linkDisp(sqlMap,
					form.getDblinkkey());
			/***********************取得表链接信息***********************/
			
			ArrayList leftTabList = new ArrayList();
			ArrayList rightTabList = new ArrayList();
			
			T01_mt_property t01_metadata_tab = new T01_mt_property();
			// String concatenation turns the key into text; a null key becomes the string "null".
			t01_metadata_tab.setDblinkkey(t01_metadata_link.getDblinkkey()+"");
			
			// The transaction is started before asking sqlMap for its current connection, which is
			// then handed to getTableList.
			sqlMap.startTransaction();
			Connection conn = sqlMap.getCurrentConnection();
			
			ArrayList leftList = t01_db_linkDAO.getTableList(conn, null, null);//数据链接下的表
			// Offset 0 and a size of Integer.MAX_VALUE fetch every matching row in one call
			// instead of a page.
			ArrayList rightList = t01_metadata_tabDAO.getT01_mt_propertyList(sqlMap, t01_metadata_tab, 0, Integer.MAX_VALUE);//已导入的表
			
			
			//已导入的表
			if(rightList != null && rightList.size() > 0){
				for(int i = 0; i < rightList.size(); i++){
					t01_metadata_tab = (T01_mt_property)rightList.get(i);
					// The table key is passed as the LabelValueBean label and the "ename(cname)"
					// text as its value, for example "T_USER(User)".
					rightTabList.add(new LabelValueBean(t01_metadata_tab.getTablekey() + "", t01_metadata_tab.getTableename() + "(" + t01_metadata_tab.getTablecname() + ")"));
				}
			}
			// 未导入的表
			if(leftList!= null && leftList.size() > 0){
				
				// Every table from the link is compared by English name with every table already
				// recorded (n×m comparisons); a table with a match is left out of the left list.
				for(int i = 0; i < leftList.size(); i++){
					
					t01_metadata_tab = (T01_mt_property) leftList.get(i);
					
					boolean flag = false;
					if(rightList != null && rightList.size() > 0){
						for(int j = 0; j < rightList.size(); j++){
							T01_mt_property t01_metadata_tab2 = (T01_mt_property)rightList.get(j);
							// Objects.equals is null-safe, so two tables that both have a null
							// English name count as a match.
							if(Objects.equals(t01_metadata_tab2.getTableename(), t01_metadata_tab.getTableename())){
								flag = true;
								break;
							}
						}
					}
						
					if(!flag){
						leftTabList.add(new LabelValueBean(t01_metadata_tab.getTablekey() + "", t01_metadata_tab.getTableename() + "(" + t01_metadata_tab.getTablecname() + ")") ) ;
					}
				}
				
			}
			// Only reads happen in this transaction; commit just closes it out before
			// endTransaction in finally.
			sqlMap.commitTransaction();
			
			request.setAttribute("rightTabList", rightTabList);
			request.setAttribute("leftTabList", leftTabList);
			
			// The link record is copied into the form and also set as a request attribute, so the
			// page can read it either way.
			PropertyUtils.copyProperties(form, t01_metadata_link);
			request.setAttribute("t01_metadata_link", t01_metadata_link);
			
		} catch (Exception e) {
			e.printStackTrace();
			errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage(
					"error.common", e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");

		}finally{
			try{
				sqlMap.endTransaction();
				}catch(Exception e){
					e.printStackTrace();
				}
		}
		
		return actionMapping.findForward("success");
	}

	public ActionForward performGetT01_db_linkDisp(
			ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response) {
		// 使用到的变数设定
		ActionErrors errors = new ActionErrors();
		T01_db_linkDAO t01_db_linkDAO = (T01_db_linkDAO) context
				.getBean("t01_db_linkDAO");
		T01_db_link t01_db_link = new T01_db_link();

		try {
			T01_db_linkActionForm form = (T01_db_linkActionForm) actionForm;
			String dblinkkey = form.getDblinkkey();
			// A lookup by the form's key; the record is put on the request only when no exception
			// occurs.
			t01_db_link = t01_db_linkDAO.getT01_db_linkDisp(sqlMap, dblinkkey);
		} catch (Exception e) {
			e.printStackTrace();
			errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage(
					"error.common", e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		}
		request.setAttribute("t01_db_link", t01_db_link);
		return actionMapping.findForward("success");
	}
}
