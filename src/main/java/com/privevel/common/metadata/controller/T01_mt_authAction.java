/*
 * A Struts action that lists, shows, adds, deletes and rewrites table-level permission rows, each
 * tied to an authorization type, a use object and a table key. execute reads the mapping
 * parameter, lets preExecute from the base class run first, then hands the request to one handler
 * chosen by a case-insensitive name. Each handler gets its DAO beans from the inherited context
 * and runs statements through the inherited sqlMap. The list handlers build a search object with
 * getSearchObject and page it with getStartRec and getIntPageSize. The write handlers do all their
 * DAO calls inside one sqlMap transaction, commit once at the end and end the transaction in
 * finally; results reach the page as request attributes plus a "success" or "failure" forward.
 */
package com.privevel.common.metadata.controller;

import com.privevel.common.base.BaseAction;
import com.privevel.common.metadata.dao.T01_mt_authDAO;
import com.privevel.common.metadata.dto.T01_mt_auth;
import com.privevel.impfile.bmp.platform.dao.T00_categoryDAO;
import com.privevel.impfile.bmp.platform.dto.T00_category;

import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

/**
 * Holds no fields of its own; context, sqlMap and cm come from BaseAction or its ancestors and are
 * shared by every handler.
 */
public class T01_mt_authAction extends BaseAction {

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		ActionForward myforward = null;
		String myaction = mapping.getParameter();
		// The forward from preExecute stays the default, so a mapping parameter that matches no
		// branch below returns it unchanged.
		myforward = this.preExecute(mapping, form, request, response);
		// A goWayFlag of "false" means preExecute has already decided the outcome, so no handler
		// runs.
		if ("false".equals(request.getAttribute("goWayFlag"))) {
			return myforward;
		}		
		if ("getT01_mt_authList".equalsIgnoreCase(myaction)) {
			myforward = performGetT01_mt_authList(mapping, form, request,
					response);
		} else if ("getT01_mt_authDisp".equalsIgnoreCase(myaction)) {
			myforward = performGetT01_mt_authDisp(mapping, form, request,
					response);
		}else if ("getT01_mt_auth_groupList".equalsIgnoreCase(myaction)) {
			myforward = performGetT01_mt_auth_groupList(mapping, form, request,
					response);
		}else if ("getT01_mt_auth_assignshowList".equalsIgnoreCase(myaction)) {
			myforward = performGetT01_mt_auth_assignshowList(mapping, form, request,
					response);
		}else if ("t01_mt_auth_assignAdd".equalsIgnoreCase(myaction)) {
			myforward = performAddT01_mt_auth(mapping, form, request,
					response);
		}else if ("t01_mt_auth_assignshowAdd_do".equalsIgnoreCase(myaction)) {
			myforward = performAddT01_mt_authDo(mapping, form, request,
					response);
		}else if ("deleteT01_mt_auth_assign_do".equalsIgnoreCase(myaction)) {
			myforward = performDeleteT01_mt_authDo(mapping, form, request,
					response);
		}else if ("t01_mt_auth_assignModify".equalsIgnoreCase(myaction)) {
			myforward = performModifyT01_mt_auth(mapping, form, request,
					response);
		}else if ("t01_mt_auth_assignModify_do".equalsIgnoreCase(myaction)) {
			myforward = performModifyT01_mt_authDo(mapping, form, request,
					response);
		}
		
		return myforward;
	}

	/**
	 * 列表处理
	 * 
	 * @param actionMapping
	 * @param actionForm
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward performGetT01_mt_authList(
			ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response) {
		ActionErrors errors = new ActionErrors();
		request.getSession();

		List t01_mt_authList = new ArrayList();
		T01_mt_authDAO t01_mt_authDAO = (T01_mt_authDAO) context
				.getBean("t01_mt_authDAO");

		T01_mt_auth t01_mt_auth = new T01_mt_auth();

		try {
			T01_mt_authActionForm form = (T01_mt_authActionForm) actionForm;
			// Paging link passed to getSearchObject; for context "/app" and mapping path
			// "/auth/list" it is "/app/cmp/auth/list.do".
			String url = request.getContextPath() + "/cmp"
					+ actionMapping.getPath() + ".do";
			t01_mt_auth = (T01_mt_auth) getSearchObject(t01_mt_auth, request,
					form, "getT01_mt_authListCount", url);
			// Criteria are saved only on a new search ("1"); a null flag throws here, which the
			// catch below turns into the failure forward.
			if(t01_mt_auth.getNewsearchflag().equals("1")){
				saveSearchObject(t01_mt_auth, request);
			}
			// Fetches one page only: the start row comes from the requested page number and the
			// size from getIntPageSize.
			t01_mt_authList = t01_mt_authDAO.getT01_mt_authList(sqlMap,
					t01_mt_auth, getStartRec(t01_mt_auth.getIntPage()),
					getIntPageSize());
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception in the search becomes an error.common message holding the exception
			// text, and the list attribute is not set.
			errors.add(
					ActionMessages.GLOBAL_MESSAGE,
					new ActionMessage("error.common",
							e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		}

		request.setAttribute("t01_mt_authList", t01_mt_authList);
		return actionMapping.findForward("success");// 返回
	}

	
	/**
	 * 取得表权限信息
	 * 
	 * @param actionMapping
	 * @param actionForm
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward performGetT01_mt_authDisp(
			ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response) {
		ActionErrors errors = new ActionErrors();

		T01_mt_authDAO t01_mt_authDAO = (T01_mt_authDAO) context
				.getBean("t01_mt_authDAO");

		T01_mt_auth t01_mt_auth = new T01_mt_auth();
		try {
			T01_mt_authActionForm form = (T01_mt_authActionForm) actionForm;
			// Each checkbox value packs authtype, useobj and tablekey joined by "~,"; only the
			// first selected box is read.
			String[] boxkeys = form.getTablekeys();
			// "1~,grp~,T_A" splits into ["1","grp","T_A"]; fewer than three parts or no boxes
			// throws, and the catch sends the request to failure.
			String[] keys = StringUtils.splitByWholeSeparator(boxkeys[0], "~,");

			T01_mt_auth auth = new T01_mt_auth();
			auth.setAuthtype(keys[0]);
			auth.setUseobj(keys[1]);
			auth.setTablekey(keys[2]);

			t01_mt_auth = t01_mt_authDAO.getT01_mt_authDisp(sqlMap, auth);
		} catch (Exception e) {
			e.printStackTrace();
			errors.add(
					ActionMessages.GLOBAL_MESSAGE,
					new ActionMessage("error.common",
							e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		}

		request.setAttribute("t01_mt_auth", t01_mt_auth);
		return actionMapping.findForward("success");// 返回
	}

	/**
	 * 显示某用户权限表
	 * @param actionMapping
	 * @param actionForm
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward performGetT01_mt_auth_groupList(
			ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response) {
		ActionErrors errors = new ActionErrors();
		List t01_mt_authList = new ArrayList();
		T01_mt_authDAO t01_mt_authDAO = (T01_mt_authDAO) context
				.getBean("t01_mt_authDAO");
		T01_mt_auth t01_mt_auth = new T01_mt_auth();
		// The cast sits outside the try, so a form of another type is not turned into the failure
		// forward.
		T01_mt_authActionForm form = (T01_mt_authActionForm) actionForm;
		try {
			// On a new search the chosen authtype is read first so it survives the form reset
			// below.
			if(StringUtils.trimToEmpty(request.getParameter("newsearchflag")).equals("1")){
				String authType = form.getAuthtype();
				// The form is cleared by copying a fresh form's properties onto it unless the
				// request parameter "saveserach" (spelled as here) is "1".
				if(!StringUtils.trimToEmpty(request.getParameter("saveserach")).equals("1")){
					PropertyUtils.copyProperties(form, new T01_mt_authActionForm());
				}
				// An empty authtype defaults to "1", which also picks the group label for the sort
				// options below.
				if(StringUtils.isEmpty(authType)){
					form.setAuthtype("1");
				} else {
					form.setAuthtype(authType);
				}
				
			}
			String url = request.getContextPath() + "/cmp"
				+ actionMapping.getPath() + ".do";
			// Uses the count statement "getT01_mt_authLCount" but the same list query as
			// performGetT01_mt_authList.
			t01_mt_auth = (T01_mt_auth) getSearchObject(t01_mt_auth,request,form,"getT01_mt_authLCount",url);
			t01_mt_authList = t01_mt_authDAO.getT01_mt_authList(sqlMap,
					t01_mt_auth, getStartRec(t01_mt_auth.getIntPage()),
					getIntPageSize());
		} catch (Exception e) {
			e.printStackTrace();
			errors.add(
					ActionMessages.GLOBAL_MESSAGE,
					new ActionMessage("error.common",
							e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		}
		request.setAttribute("t01_mt_authList", t01_mt_authList);
		TreeMap<String, String> sortMap=new TreeMap<String, String>();
		// Read after the search so it reflects the defaulting above; the only sort key is useobj,
		// and its label depends on authtype: "1" group, "2" role, "3" user, anything else a
		// generic name.
		String authtype = StringUtils.trimToEmpty(form.getAuthtype());
		// Options for the authtype selector come from the cache entry keyed "T10080".
		Map authtypeMap=cm.getMapFromCache("T10080");
		if(authtype.equals("1")){
			sortMap.put("useobj", "组名称");
		}else if(authtype.equals("2")){
			sortMap.put("useobj", "角色名称");
		}else if(authtype.equals("3")){
			sortMap.put("useobj", "用户名称");
		}else{
			sortMap.put("useobj", "名称");
		}
		request.setAttribute("sortMap", this.getOptionsListByMap(sortMap, null, true));
		request.setAttribute("authtypeMap", this.getOptionsListByMap(authtypeMap, null, false));
		return actionMapping.findForward("success");
	}
	
	/**
	 * 用户对表权限管理
	 * @param actionMapping
	 * @param actionForm
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward performGetT01_mt_auth_assignshowList(
			ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response) {
		ActionErrors errors = new ActionErrors();
		request.getSession();
		List t01_mt_authShowList = new ArrayList();
		T01_mt_authDAO t01_mt_authDAO = (T01_mt_authDAO) context
				.getBean("t01_mt_authDAO");
		T01_mt_auth t01_mt_auth = new T01_mt_auth();
		try {
			T01_mt_authActionForm form = (T01_mt_authActionForm) actionForm;
			// Same reset rule as the group list, except the keep-criteria parameter here is
			// "savesearch" and authtype is restored even when null, with no default.
			if(StringUtils.trimToEmpty(request.getParameter("newsearchflag")).equals("1")){
				String authType = form.getAuthtype();
				if(!StringUtils.trimToEmpty(request.getParameter("savesearch")).equals("1")){
					PropertyUtils.copyProperties(form, new T01_mt_authActionForm());
				}
				form.setAuthtype(authType);
			}
			String url = request.getContextPath() + "/cmp"
			+ actionMapping.getPath() + ".do";
			// Count and list come from the assign-show statements, not the plain list ones.
			t01_mt_auth = (T01_mt_auth) getSearchObject(t01_mt_auth,request,form,"getT01_mt_authassignShowCount",url);
			t01_mt_authShowList = t01_mt_authDAO.getT01_mt_authassignShowList(sqlMap,
					t01_mt_auth, getStartRec(t01_mt_auth.getIntPage()),
					getIntPageSize());
			
		} catch (Exception e) {
			e.printStackTrace();
			errors.add(
					ActionMessages.GLOBAL_MESSAGE,
					new ActionMessage("error.common",
							e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		}

		request.setAttribute("t01_mt_authShowList", t01_mt_authShowList);
		// Sort choices are the table key and the owner user.
		TreeMap<String, String> sortMap=new TreeMap<String, String>();
		sortMap.put("tablekey", "表中文名称");
		sortMap.put("owneruser", "用户名称");
		request.setAttribute("sortMap", this.getOptionsListByMap(sortMap, null, true));
		return actionMapping.findForward("success");// 返回
	}
	
	/**
	 * 新加用户对表权限
	 * @param actionMapping
	 * @param actionForm
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward performAddT01_mt_auth(
			ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response){
		ActionErrors errors = new ActionErrors();
		T01_mt_authActionForm form = (T01_mt_authActionForm) actionForm;
		// Kept aside because the reset below clears every form property.
		String authType = form.getAuthtype();
		try{
			// Reflection failures are only printed; the handler still forwards to success.
			PropertyUtils.copyProperties(form, new T01_mt_authActionForm());
		}catch(IllegalAccessException e){
			e.printStackTrace();
		}catch(InvocationTargetException e){
			e.printStackTrace();
		}catch(NoSuchMethodException e){
			e.printStackTrace();
		}
		form.setAuthtype(authType);
		Map authtypeMap=cm.getMapFromCache("T10080");
		request.setAttribute("authtypeMap", this.getOptionsListByMap(authtypeMap, null, false));
		return actionMapping.findForward("success");
	}
	/**
	 * 用户对表权限新增
	 * @param actionMapping
	 * @param actionForm
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward performAddT01_mt_authDo(
			ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response) {
		ActionErrors errors = new ActionErrors();
		T01_mt_authDAO t01_mt_authDAO = (T01_mt_authDAO) context
				.getBean("t01_mt_authDAO");
		T00_categoryDAO t00_categoryDAO = (T00_categoryDAO)context.getBean("t00_category_impfileDAO");
		try {
			T01_mt_authActionForm form = (T01_mt_authActionForm) actionForm;
			// The form's tablekey is a comma list, so "T_A,T_B" yields two rows; a null tablekey
			// throws and leads to failure.
			String[] tablekeys=StringUtils.splitByWholeSeparator(form.getTablekey(), ",");
			// Loaded before the transaction starts; its category keys decide which submitted keys
			// are skipped.
			List t00_categoryList = t00_categoryDAO.getListIsG00001(sqlMap);
			sqlMap.startTransaction();
			for(String key:tablekeys){
				// A key equal to any categorykey in the list is skipped; with list ["C1"] and
				// input "C1,T_A" only T_A is inserted, and a null or empty list skips nothing.
				if(null!=t00_categoryList&&t00_categoryList.size()>0){
					boolean iskey = false;
					for(int j=0,size=t00_categoryList.size();j<size;j++){
						T00_category t00_category = (T00_category) t00_categoryList.get(j);
						String categorykey = t00_category.getCategorykey();
						if(categorykey.equals(key)){
							iskey = true;
							break;
						}
					}
					if(iskey)
						continue;
				}
				T01_mt_auth t01_mt_auth = new T01_mt_auth();
				// Each row starts as a copy of every form property, then creator, createdate and
				// tablekey override the copied values.
				PropertyUtils.copyProperties(t01_mt_auth,form);
				t01_mt_auth.setCreator(this.getAuthorization(request)
						.getT00_user().getUsername());
				// The create date is the user's login time from the authorization object, not the
				// time of the insert.
				t01_mt_auth.setCreatedate(this.getAuthorization(request)
						.getLoginTime());
				t01_mt_auth.setTablekey(key);
				t01_mt_authDAO.insertT01_mt_auth(sqlMap, t01_mt_auth);
			}
			// Commits only after every insert has succeeded; an exception skips the commit, so
			// none of the inserts are committed.
			sqlMap.commitTransaction();
		} catch (Exception e) {
			e.printStackTrace();
			// Every failure, whatever its cause, shows the same fixed message saying the table
			// data already exists.
			errors.add(
					ActionMessages.GLOBAL_MESSAGE,
					new ActionMessage("error.common",
							"新加入的表数据已存在"));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		}finally{
			try {
				// Runs on both success and failure paths; an SQLException from it is only printed.
				sqlMap.endTransaction();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

		return actionMapping.findForward("success");// 返回
	}
	/**
	 * 用户对表权限删除
	 * @param actionMapping
	 * @param actionForm
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward performDeleteT01_mt_authDo(
			ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response) {
		ActionErrors errors = new ActionErrors();
		T01_mt_authDAO t01_mt_authDAO = (T01_mt_authDAO) context
				.getBean("t01_mt_authDAO");
		try {
			T01_mt_authActionForm form = (T01_mt_authActionForm) actionForm;
			String[] boxkeys = form.getTablekeys();
			List<T01_mt_auth> deleList = new ArrayList<T01_mt_auth>();
			// Every selected box becomes one delete, parsed the same "~," way as the display
			// handler.
			for(String tkey:boxkeys){
				String[] keys = StringUtils.splitByWholeSeparator(tkey, "~,");
				T01_mt_auth auth = new T01_mt_auth();
				auth.setAuthtype(keys[0]);
				auth.setUseobj(keys[1]);
				// The third part becomes a quoted SQL list: "T_A, T_B" builds "('T_A','T_B','",
				// loses the trailing ",'" and gains ")" to give "('T_A','T_B')"; items are trimmed
				// and single quotes doubled.
				if(StringUtils.isNotBlank(keys[2])){
					String[] tablekey = StringUtils.splitByWholeSeparator(keys[2], ",");
					StringBuffer buffer =  new StringBuffer();
					buffer.append("('");
					for(String tablekeyItem:tablekey){
						buffer.append(StringUtils.replace(tablekeyItem.trim(), "'", "''")).append("','");
					}
					String temp = buffer.toString();
					temp = StringUtils.removeEnd(temp, ",'");
					auth.setTablekey(temp+")");
				}
				// A blank third part leaves tablekey unset on that row.
				deleList.add(auth);
			}
			// All boxes are parsed before the transaction, so a malformed value fails before any
			// delete runs.
			sqlMap.startTransaction();
			for(T01_mt_auth t01MtAuth:deleList){
				t01_mt_authDAO.deleteT01_mt_auth(sqlMap, t01MtAuth);
			}
			// Deletes are committed together; one failing delete leaves all of them uncommitted.
			sqlMap.commitTransaction();
		} catch (Exception e) {
			e.printStackTrace();
			errors.add(
					ActionMessages.GLOBAL_MESSAGE,
					new ActionMessage("error.common",
							e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		}finally{
			try {
				sqlMap.endTransaction();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return actionMapping.findForward("success");
	}
	/**
	 * 用户对表权限更新
	 * @param actionMapping
	 * @param actionForm
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward performModifyT01_mt_auth(
			ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response) {
		ActionErrors errors = new ActionErrors();
		T01_mt_authDAO t01_mt_authDAO = (T01_mt_authDAO) context
				.getBean("t01_mt_authDAO");
		T01_mt_auth t01_mt_auth = new T01_mt_auth();
		try {
			T01_mt_authActionForm form = (T01_mt_authActionForm) actionForm;
			String[] boxkeys = form.getTablekeys();
			// Only the first selected box is edited, split into authtype, useobj and tablekey.
			String[] keys = StringUtils.splitByWholeSeparator(boxkeys[0], "~,");

			T01_mt_auth auth = new T01_mt_auth();
			auth.setAuthtype(keys[0]);
			auth.setUseobj(keys[1]);
			auth.setTablekey(keys[2]);
			// The original table key is also stored as tablekey_dele so the save step knows which
			// old rows to remove.
			auth.setTablekey_dele(keys[2]);
			t01_mt_auth = t01_mt_authDAO.dictConvertAuth(auth);
			// The converted row fills the form, which becomes the edit page's initial values.
			PropertyUtils.copyProperties(form,t01_mt_auth);
			Map authtypeMap=cm.getMapFromCache("T10080");
			request.setAttribute("authtypeMap", this.getOptionsListByMap(authtypeMap, null, false));
		} catch (Exception e) {
			e.printStackTrace();
			errors.add(
					ActionMessages.GLOBAL_MESSAGE,
					new ActionMessage("error.common",
							e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		}
		// Set only on success, from the converted row's tablekey.
		request.setAttribute("t01_mt_authname", t01_mt_auth.getTablekey());

		return actionMapping.findForward("success");
	}
	/**
	 * 用户对表权限更新
	 * @param actionMapping
	 * @param actionForm
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward performModifyT01_mt_authDo(
			ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response) {
		ActionErrors errors = new ActionErrors();
		T01_mt_authDAO t01_mt_authDAO = (T01_mt_authDAO) context
				.getBean("t01_mt_authDAO");
		T00_categoryDAO t00_categoryDAO = (T00_categoryDAO)context.getBean("t00_category_impfileDAO");
		try {
			T01_mt_authActionForm form = (T01_mt_authActionForm) actionForm;
			// When both the new table keys and the new use object are blank nothing is written and
			// success is returned; finally still calls endTransaction.
			if(StringUtils.isBlank(form.getTablekey())&&StringUtils.isBlank(form.getUseobj_new())){
			}else{
				// A blank new use object means the use object is unchanged.
				if(StringUtils.isBlank(form.getUseobj_new())){
					form.setUseobj_new(form.getUseobj());
				}
				List t00_categoryList = t00_categoryDAO.getListIsG00001(sqlMap);
				String[] newtkeys = StringUtils.splitByWholeSeparator(form.getTablekey(),",");
				sqlMap.startTransaction();
				
				T01_mt_auth t01_mt_auth = new T01_mt_auth();
				// This copy of the form drives the delete of the old rows.
				PropertyUtils.copyProperties(t01_mt_auth,form);
				
				// The old keys become a quoted list such as "('T_A','T_B')" replacing tablekey; if
				// tablekey_dele is blank, the delete keeps the form's raw tablekey.
				if(StringUtils.isNotBlank(form.getTablekey_dele())){
					String[] tablekey = StringUtils.splitByWholeSeparator(form.getTablekey_dele(),",");
					StringBuffer buffer =  new StringBuffer();
					buffer.append("('");
					for(String tablekeyItem:tablekey){
						buffer.append(StringUtils.replace(tablekeyItem.trim(), "'", "''")).append("','");
					}
					String temp = buffer.toString();
					temp = StringUtils.removeEnd(temp, ",'");
					t01_mt_auth.setTablekey(temp+")");
				}
				// Old rows are removed inside the same transaction before the new ones are
				// inserted, so together the two steps replace the set in a single commit.
				t01_mt_authDAO.deleteT01_mt_auth(sqlMap, t01_mt_auth);
				
				// New keys follow the same category-key skip rule as the add handler.
				for(String nkey:newtkeys){
					if(null!=t00_categoryList&&t00_categoryList.size()>0){
						boolean iskey = false;
						for(int j=0,size=t00_categoryList.size();j<size;j++){
							T00_category t00_category = (T00_category) t00_categoryList.get(j);
							String categorykey = t00_category.getCategorykey();
							if(categorykey.equals(nkey)){
								iskey = true;
								break;
							}
						}
						if(iskey)
							continue;
					}
					// A fresh row per key with modifier and modifydate set (creator is left as
					// copied), and the key trimmed, unlike in the add handler.
					t01_mt_auth = new T01_mt_auth();
					PropertyUtils.copyProperties(t01_mt_auth,form);
					t01_mt_auth.setModifier(this.getAuthorization(request)
							.getT00_user().getUsername());
					t01_mt_auth.setModifydate(this.getAuthorization(request)
							.getLoginTime());
					t01_mt_auth.setTablekey(StringUtils.trimToEmpty(nkey));
					t01_mt_authDAO.insertT01_mt_auth(sqlMap, t01_mt_auth);
				}
				sqlMap.commitTransaction();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure shows the same fixed message saying the new table data most likely
			// already exists.
			errors.add(
					ActionMessages.GLOBAL_MESSAGE,
					new ActionMessage("error.common",
							"很可能新加入的表数据已存在"));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		}finally{
			try {
				sqlMap.endTransaction();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		
		return actionMapping.findForward("success");
	}
}
