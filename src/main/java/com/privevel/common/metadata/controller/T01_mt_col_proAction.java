/*
 * Manages column-level metadata records that belong to a table described by a property record. It
 * lists them, creates them from the live table's column list (picked by checkbox or pasted as
 * text), edits and deletes them, and runs test or browse queries against the linked database.
 * execute takes the operation name from the mapping parameter, runs the base class's preExecute
 * and hands off to one perform method. Each perform method looks up its DAOs in the shared context
 * by bean name, works through the shared sqlMap, puts its results on the request and returns a
 * named forward. The preview and browse methods keep their SQL in the HTTP session, so their
 * paging requests depend on an earlier request with newsearchflag "1".
 */
package com.privevel.common.metadata.controller;

import com.privevel.common.base.BaseAction;
import com.privevel.common.db.results.I_DatabaseQuery;
import com.privevel.common.metadata.common.Constants;
import com.privevel.common.metadata.dao.T01_db_linkDAO;
import com.privevel.common.metadata.dao.T01_mt_col_proDAO;
import com.privevel.common.metadata.dao.T01_mt_propertyDAO;
import com.privevel.common.metadata.dto.T01_mt_col_pro;
import com.privevel.common.metadata.dto.T01_mt_property;
import com.privevel.common.util.DateUtils;
import com.privevel.common.util.InterceptString;
import com.privevel.common.util.StringUtils;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.util.LabelValueBean;

/*
 * ================================================ <br>
 * Title is : T01_mt_col_pro (元数据字段属性) <br>
 * ================================================ <br>
 */
public class T01_mt_col_proAction extends BaseAction {


	/**
	 * Struts Action framework Execute method
	 * @param mapping
	 * 'mapping' is struts's ActionMapping object.
	 * @param form
	 * 'form' is struts's ActionForm object.
	 * @param request
	 * @param response
	 * @return ActionForward
	 */

	public ActionForward execute(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) {
		
		ActionForward myforward = null;
		// The operation name comes from the action mapping's parameter, and every comparison below
		// ignores case, so "GETT01_MT_COL_PROLIST" selects the same branch as
		// "getT01_mt_col_proList".
		String myaction = mapping.getParameter();
		
		myforward = preExecute(mapping, form, request, response);
		
		// When preExecute sets the request attribute goWayFlag to the string "false", its forward
		// is returned unchanged and nothing is dispatched; any other value, or no attribute at
		// all, lets dispatch go on.
		if ("false".equals(request.getAttribute("goWayFlag"))) {
			return myforward;
		}
		
		if ("getT01_mt_col_proList".equalsIgnoreCase(myaction)) {
			myforward = performGetT01_mt_col_proList(mapping, form, request, response);
		} else if ("addT01_mt_col_proBatch".equalsIgnoreCase(myaction)) {
			myforward = performAddT01_mt_col_proBatchDo(mapping, form, request, response);
		} else if ("addT01_mt_col_pro".equalsIgnoreCase(myaction)) {
			myforward = performAddT01_mt_col_pro2(mapping, form, request, response);
		} else if ("addT01_mt_col_proBatch2".equalsIgnoreCase(myaction)) {
			myforward = performAddT01_mt_col_proBatchDo2(mapping, form, request, response);
		} else if ("addT01_mt_col_pro_page".equalsIgnoreCase(myaction)) {
			myforward = performAddT01_mt_col_proPage(mapping, form, request, response);
		} else if ("modifyT01_mt_col_pro".equalsIgnoreCase(myaction)) {
			myforward = performModifyT01_mt_col_pro(mapping, form, request, response);
		} else if ("modifyT01_mt_col_proDo".equalsIgnoreCase(myaction)) {
			myforward = performModifyT01_mt_col_proDo(mapping, form, request, response);
		} else if ("deleteT01_mt_col_proDo".equalsIgnoreCase(myaction)) {
			myforward = performDeleteT01_mt_col_proDo(mapping, form, request, response);
		} else if ("getT01_mt_col_proDisp".equalsIgnoreCase(myaction)) {
			myforward = performGetT01_mt_col_proDisp(mapping, form, request, response);
		} else if ("testT01_mt_col_pro_expressDo".equalsIgnoreCase(myaction)) {
			myforward = performTestT01_mt_col_pro_expressDo(mapping, form, request, response);
		} else if ("testT01_mt_col_proDo".equalsIgnoreCase(myaction)) {
			myforward = performTestT01_mt_col_proDo(mapping, form, request, response);
		}
		else if ("getCusdata_colsList".equalsIgnoreCase(myaction)) {
			myforward = performGetCusdata_colsList(mapping, form, request, response);
		}
		
		// This test sits outside the else-if chain, but no earlier branch matches this name, so it
		// acts as one more branch; an unknown name leaves myforward as whatever preExecute
		// returned.
		if ("getCusdata_colsdataList".equalsIgnoreCase(myaction)) {
			myforward = performGetCusdata_colsdataList(mapping, form, request, response);
		}
		return myforward ;
	}

	
	/**
	 * @param actionMapping
	 * 'mapping' is struts's ActionMapping object.
	 * @param actionForm
	 * 'form' is struts's ActionForm object.
	 * @param request
	 * @param response
	 * @return ActionForward
	 */
	public ActionForward performGetT01_mt_col_proList(ActionMapping actionMapping,
			ActionForm actionForm,
			HttpServletRequest request,
			HttpServletResponse response) {
		ActionErrors errors = new ActionErrors();
		
		ArrayList t01_mt_col_proList = new ArrayList();
		T01_mt_propertyDAO t01_mt_propertyDAO = (T01_mt_propertyDAO)context.getBean("t01_mt_propertyDAO");
		T01_mt_col_proDAO t01_mt_col_proDAO = (T01_mt_col_proDAO)context.getBean("t01_mt_col_proDAO");		

		T01_mt_col_pro t01_mt_col_pro = new T01_mt_col_pro();
		T01_mt_property t01_mt_property = new T01_mt_property();
		
		try {
			T01_mt_col_proActionForm form = (T01_mt_col_proActionForm)actionForm;

			// The base class helper builds the search criteria from the request and form; the
			// result's newsearchflag then decides whether the criteria are saved for later page
			// requests.
			t01_mt_col_pro = (T01_mt_col_pro)getSearchObject(t01_mt_col_pro, request, form);			
			
			// A flag of "1" marks a fresh search, and only then are the criteria stored through
			// saveSearchObject; other values keep whatever was saved before.
			if (t01_mt_col_pro.getNewsearchflag().equals("1")){
				saveSearchObject(t01_mt_col_pro, request);
			}
			// Both connection lookups are logged for diagnosis only; an exception is logged at
			// error level and swallowed, so the listing still runs.
			try{
				logger.debug("t01_mt_col_proList" + "getCurrentConnection3:" + sqlMap.getCurrentConnection().toString());
			} catch (Exception e) {
				
				logger.error("t01_mt_col_proList" + "getCurrentConnection3:" + e.getMessage());				
			}
			
			try{
				logger.debug("t01_mt_col_proList" + "getUserConnection3:" + sqlMap.getUserConnection().toString());
			} catch (Exception e) {
				
				logger.error("t01_mt_col_proList" + "getUserConnection3:" + e.getMessage());				
			}
			
			// Stored column rows are fetched with the criteria, then the owning table's property
			// record is read by the criteria's tablekey.
			t01_mt_col_proList = t01_mt_col_proDAO.getT01_mt_col_proList(sqlMap, t01_mt_col_pro);
			t01_mt_property = t01_mt_propertyDAO.getT01_mt_propertyDisp(sqlMap, t01_mt_col_pro.getTablekey());
			
			// formatKeysNames turns the rows into two joined strings; for rows with colkey 5 and 7
			// and Chinese names A and B it yields "5,7" and "A~`B".
			String [] key_name = formatKeysNames(t01_mt_col_proList);
			request.setAttribute("keys", key_name[0]);
			request.setAttribute("names", key_name[1]);
			
		} catch (Exception e) {
		    e.printStackTrace();
		    // Any failure becomes one global message under key error.common carrying the exception
		    // text, and the attributes set after the try are not written.
		    errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("error.common",e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		}

		request.setAttribute("t01_mt_property", t01_mt_property);
		request.setAttribute("t01_mt_col_proList", t01_mt_col_proList);
		// isroot is copied straight from the request parameter, so it is null when the parameter
		// is absent.
		request.setAttribute("isroot", request.getParameter("isroot"));
		
		return actionMapping.findForward("success");
	}



	/**
	 * @param actionMapping
	 * 'mapping' is struts's ActionMapping object.
	 * @param actionForm
	 * 'form' is struts's ActionForm object.
	 * @param request
	 * @param response
	 * @return ActionForward
	 */
	public ActionForward performAddT01_mt_col_proBatchDo(ActionMapping actionMapping,
			ActionForm actionForm,
			HttpServletRequest request,
			HttpServletResponse response) {
		ActionErrors errors = new ActionErrors();
		
		T01_db_linkDAO t01_db_linkDAO = (T01_db_linkDAO)context.getBean("t01_db_linkDAO");				
		T01_mt_propertyDAO t01_mt_propertyDAO = (T01_mt_propertyDAO)context.getBean("t01_mt_propertyDAO");
		T01_mt_col_proDAO t01_mt_col_proDAO = (T01_mt_col_proDAO)context.getBean("t01_mt_col_proDAO");		

		T01_mt_property t01_mt_property = new T01_mt_property();
		
		try {
			// The transaction opens before the lookups, so reads and inserts share it;
			// commitTransaction is reached only if every insert succeeds, and endTransaction in
			// finally runs on both the success and the failure path.
			sqlMap.startTransaction();
			
			T01_mt_col_proActionForm form = (T01_mt_col_proActionForm)actionForm;
			t01_mt_property = t01_mt_propertyDAO.getT01_mt_propertyDisp(sqlMap, form.getTablekey());
			// Live columns are indexed by English name, so a later duplicate name replaces the
			// earlier entry.
			HashMap colsMap = new HashMap();
			ArrayList colsList = t01_db_linkDAO.getTableColumnList(context, t01_mt_property.getDblinkkey(), 
					t01_mt_property.getTableename(), t01_mt_property.getTabschema());
			if (colsList != null && colsList.size() > 0) {
				for (int i = 0; i < colsList.size(); i++) {
					T01_mt_col_pro dto = (T01_mt_col_pro)colsList.get(i);
					colsMap.put(dto.getColename(), dto);
				}
			}
			
			String tablekey = form.getTablekey();
			// The selected names come from the form's checkbox array, and each one is looked up in
			// the live-column index built above.
			String[] colenames = form.getCols_id_selected();
			
			for (int i = 0; i < colenames.length; i++) {
				T01_mt_col_pro t01_mt_col_pro = new T01_mt_col_pro();
				String colename = colenames[i];

				// The record starts from the DTO that getTableColumnList returned, so whatever
				// fields that call filled in travel into the insert; the fresh object made on the
				// previous line is replaced.
				t01_mt_col_pro = (T01_mt_col_pro)colsMap.get(colename);
				
				// Every selected column takes a new key from the sequence T01_MT_COL_PRO__COLKEY.
				String colkey = getSequenceNextVal("T01_MT_COL_PRO__COLKEY");
				
				t01_mt_col_pro.setTablekey(tablekey);
				t01_mt_col_pro.setColkey(colkey);
				t01_mt_col_pro.setColename(colename);
				// Both the Chinese name and the column expression start out equal to the English
				// name, so a new row reads back its own column until it is edited.
				t01_mt_col_pro.setColcname(colename);
				t01_mt_col_pro.setColexpress(colename);
				t01_mt_col_pro.setFlag("1");
				// The display order takes the numeric value of the new key, so key "1042" gives
				// dispseq 1042; a key that is not numeric throws here and the request fails.
				t01_mt_col_pro.setDispseq(new Integer(colkey));
				t01_mt_col_pro.setCreatedate(DateUtils.getCurrTime());
				t01_mt_col_pro.setCreator(getAuthorization(request).getT00_user().getUsername());
				t01_mt_col_pro.setModifydate(DateUtils.getCurrTime());
				t01_mt_col_pro.setModifier(getAuthorization(request).getT00_user().getUsername());

				// New rows are marked not primary key and not ispi, both "0".
				t01_mt_col_pro.setIspk("0");
				t01_mt_col_pro.setIspi("0");

				t01_mt_col_proDAO.insertT01_mt_col_pro(sqlMap, t01_mt_col_pro);
			}
			sqlMap.commitTransaction();
		} catch (Exception e) {
		    e.printStackTrace();
		    errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("error.common",e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		} finally {
			try {
				sqlMap.endTransaction();
			} catch (Exception e) {
			    e.printStackTrace();
			}
		}

		return actionMapping.findForward("success");
	}
	
	
	/**
	 * @param actionMapping
	 * 'mapping' is struts's ActionMapping object.
	 * @param actionForm
	 * 'form' is struts's ActionForm object.
	 * @param request
	 * @param response
	 * @return ActionForward
	 */
	public ActionForward performAddT01_mt_col_proBatchDo2(ActionMapping actionMapping,
			ActionForm actionForm,
			HttpServletRequest request,
			HttpServletResponse response) {
		ActionErrors errors = new ActionErrors();
		
		T01_db_linkDAO t01_db_linkDAO = (T01_db_linkDAO)context.getBean("t01_db_linkDAO");		
		T01_mt_propertyDAO t01_mt_propertyDAO = (T01_mt_propertyDAO)context.getBean("t01_mt_propertyDAO");
		T01_mt_col_proDAO t01_mt_col_proDAO = (T01_mt_col_proDAO)context.getBean("t01_mt_col_proDAO");		

		T01_mt_property t01_mt_property = new T01_mt_property();
		
		try {
			T01_mt_col_proActionForm form = (T01_mt_col_proActionForm)actionForm;
			// In this variant the property record and live columns are read before the transaction
			// opens at the startTransaction call below.
			t01_mt_property = t01_mt_propertyDAO.getT01_mt_propertyDisp(sqlMap, form.getTablekey());
			
			HashMap colsMap = new HashMap();
			ArrayList colsList = t01_db_linkDAO.getTableColumnList(context, t01_mt_property.getDblinkkey(), 
					t01_mt_property.getTableename(), t01_mt_property.getTabschema());
			if (colsList != null && colsList.size() > 0) {
				for (int i = 0; i < colsList.size(); i++) {
					T01_mt_col_pro dto = (T01_mt_col_pro)colsList.get(i);
					colsMap.put(dto.getColename(), dto);
				}
			}
			
			sqlMap.startTransaction();
			String tablekey = form.getTablekey();
			String coltextarea = form.getCols_id_textarea();
			// The textarea holds one column per line; splitting on "\n" leaves a trailing "\r" on
			// CRLF input, which the trim on each field removes.
			String[] coltext = coltextarea.split("\n");
			for (int i = 0; i < coltext.length; i++) {
				// Blank lines, one-character lines and a line that is exactly "/\r" are skipped.
				if (coltext[i].length() == 0 || coltext[i].length() == 1 || coltext[i].equals("/\r")) {
					continue;
				}
				
				// Each line is "name,description,remark"; " cust_id , Customer ID ,Key" gives
				// colename CUST_ID, colcname "customer id" and coldes "key", with missing fields
				// becoming "".
				String[] col = coltext[i].split(",");
				//保存字段英文名
				String colename = col[0].trim().toUpperCase();
				//保存字段描述
				String colcname = col.length > 1 ? col[1].trim().toLowerCase() : "";
				//保存字段备注
				String coldes = col.length > 2 ? col[2].trim().toLowerCase() : "";
				
				// A line naming a column that the live table does not have is skipped without any
				// message.
				if (colsMap.containsKey(colename)) {
					T01_mt_col_pro t01_mt_col_pro = new T01_mt_col_pro();
					t01_mt_col_pro = (T01_mt_col_pro)colsMap.get(colename);
					
					t01_mt_col_pro.setTablekey(tablekey);
					
					// A key is drawn from the sequence before the update is tried, so every
					// matched line uses one up, whether it ends in an update or an insert.
					String colkey = getSequenceNextVal("T01_MT_COL_PRO__COLKEY");
					t01_mt_col_pro.setColkey(colkey);
					t01_mt_col_pro.setColename(colename);
					// The description is cut to Constants.COLCNAME_LEN and then run through
					// StringFilter before it is stored as the Chinese name.
					colcname= splitStr(colcname, Constants.COLCNAME_LEN);
					colcname=StringUtils.StringFilter(colcname);
					t01_mt_col_pro.setColcname(colcname);
					//colexpress --字段表达式
					t01_mt_col_pro.setColexpress(splitStr(colename, Constants.COLEXPRESS_LEN));
					t01_mt_col_pro.setDes(splitStr(coldes, Constants.DES_LEN));
					t01_mt_col_pro.setFlag("1");
					t01_mt_col_pro.setCreatedate(DateUtils.getCurrTime());
					t01_mt_col_pro.setCreator(getAuthorization(request).getT00_user().getUsername());
					t01_mt_col_pro.setModifydate(DateUtils.getCurrTime());
					t01_mt_col_pro.setModifier(getAuthorization(request).getT00_user().getUsername());
					// Every pasted line resets targetcd to "" and isorgan and isdesensitization to
					// "0", also when an existing row is updated.
					t01_mt_col_pro.setTargetcd("");
					t01_mt_col_pro.setIsorgan("0");
					t01_mt_col_pro.setIsdesensitization("0");
					// This is an update-then-insert: a return count of 0 means
					// modifyT01_mt_col_pro2 changed no row, so the record is inserted instead.
					int suc = t01_mt_col_proDAO.modifyT01_mt_col_pro2(sqlMap, t01_mt_col_pro);
					
					if (suc == 0) {
						t01_mt_col_proDAO.insertT01_mt_col_pro(sqlMap, t01_mt_col_pro);
					}
					
				}
				
			}	
			sqlMap.commitTransaction();
		} catch (Exception e) {
		    e.printStackTrace();
		    errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("error.common",e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		} finally {
			try {
				sqlMap.endTransaction();
			} catch (Exception e) {
			    e.printStackTrace();
			}
		}

		return actionMapping.findForward("success");
		
	}
	
	/**
	 * 字符处理--超过长度进行截断
	 */
	private String splitStr(String str,int len){
		  // A string of length len or less comes back unchanged; only a longer one goes through
		  // InterceptString.splitString, and a null string throws here.
		  if(str.length()>len){
		  str=InterceptString.splitString(str,len); 
		 }
		  return str;
	}


	/**
	 * @param actionMapping
	 * 'mapping' is struts's ActionMapping object.
	 * @param actionForm
	 * 'form' is struts's ActionForm object.
	 * @param request
	 * @param response
	 * @return ActionForward
	 */
	public ActionForward performModifyT01_mt_col_pro(ActionMapping actionMapping,
			ActionForm actionForm,
			HttpServletRequest request,
			HttpServletResponse response) {
		ActionErrors errors = new ActionErrors();

		T01_db_linkDAO t01_db_linkDAO = (T01_db_linkDAO)context.getBean("t01_db_linkDAO");		
		T01_mt_propertyDAO t01_mt_propertyDAO = (T01_mt_propertyDAO)context.getBean("t01_mt_propertyDAO");
		T01_mt_col_proDAO t01_mt_col_proDAO = (T01_mt_col_proDAO)context.getBean("t01_mt_col_proDAO");		
		
		T01_mt_property t01_mt_property = new T01_mt_property();
		T01_mt_col_pro t01_mt_col_pro = new T01_mt_col_pro();

		try {
			T01_mt_col_proActionForm form = (T01_mt_col_proActionForm)actionForm;
			
			// When checkboxes were ticked, the first selected key wins; otherwise the colkey
			// request parameter is used, or "" when it is absent.
			String[] colkeys = form.getColkeys();
			String tablekey = form.getTablekey();
			String colkey = request.getParameter("colkey") == null ? "" : request.getParameter("colkey");
			if (colkeys != null && colkeys.length > 0) {
				form.setColkey(colkeys[0]);
				t01_mt_col_pro = t01_mt_col_proDAO.getT01_mt_col_proDisp(sqlMap, form.getColkey());
				// The stored row is copied onto the form so the edit page opens with its current
				// values.
				PropertyUtils.copyProperties(form, t01_mt_col_pro);			
			} else {
				form.setColkey(colkey);
				t01_mt_col_pro = t01_mt_col_proDAO.getT01_mt_col_proDisp(sqlMap, form.getColkey());
				PropertyUtils.copyProperties(form, t01_mt_col_pro);	
			}
			t01_mt_property = t01_mt_propertyDAO.getT01_mt_propertyDisp(sqlMap, tablekey);
			
			// This transaction wraps only the reads below and is never committed; endTransaction
			// in finally closes it and any error it raises is ignored.
			sqlMap.startTransaction();
			
			ArrayList colsListMap = new ArrayList();
			ArrayList colsList = t01_db_linkDAO.getTableColumnList(context, t01_mt_property.getDblinkkey(), 
					t01_mt_property.getTableename(), t01_mt_property.getTabschema());
			if (colsList != null && colsList.size() > 0) {
				for (int i = 0; i < colsList.size(); i++) {
					T01_mt_col_pro dto = (T01_mt_col_pro)colsList.get(i);
					String key = dto.getColename();
					String value = dto.getColcname();
					if (value != null && !value.trim().equals("")) {
						value = key + "(" + value + ")";
					} else {
						value = key;
					}
					// Each option pairs the live column's English name as label with its Chinese
					// name as value.
					colsListMap.add(new LabelValueBean(dto.getColename(), dto.getColcname()));
				}
			}
			
			request.setAttribute("colsListMap", colsListMap);
			
			request.setAttribute("t01_mt_property", t01_mt_property);
			
			// A blank isorgan or isdesensitization defaults to "0", so the edit form always has a
			// value for these two fields.
			if(org.apache.commons.lang.StringUtils.isBlank(form.getIsorgan())){
				form.setIsorgan("0");
			}
			if(org.apache.commons.lang.StringUtils.isBlank(form.getIsdesensitization())){
				form.setIsdesensitization("0");
			}
			
		} catch (Exception e) {
		    e.printStackTrace();
		    errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("error.common",e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		} finally {
			try {
				sqlMap.endTransaction();
			} catch (Exception e) {
			}
		}
		
		// The option lists come from the cache entries T10001 and T10029 and are added only on the
		// success path, since failure returns earlier.
		LinkedHashMap stsMap = cm.getMapFromCache("T10001");
		request.setAttribute("stsMap", getOptionsListByMap(stsMap, null, false));
		
		/**字段对应的等级**/
		LinkedHashMap levelMap = cm.getMapFromCache("T10029");
		request.setAttribute("levelMap", getOptionsListByMap(levelMap, null, false));
		
		return actionMapping.findForward("success");
	}
	
	
	/**
	 * @param actionMapping
	 * 'mapping' is struts's ActionMapping object.
	 * @param actionForm
	 * 'form' is struts's ActionForm object.
	 * @param request
	 * @param response
	 * @return ActionForward
	 */
	public ActionForward performAddT01_mt_col_proPage(ActionMapping actionMapping,
			ActionForm actionForm,
			HttpServletRequest request,
			HttpServletResponse response) {
		ActionErrors errors = new ActionErrors();

		T01_db_linkDAO t01_db_linkDAO = (T01_db_linkDAO)context.getBean("t01_db_linkDAO");		
		T01_mt_propertyDAO t01_mt_propertyDAO = (T01_mt_propertyDAO)context.getBean("t01_mt_propertyDAO");
		
		T01_mt_property t01_mt_property = new T01_mt_property();

		
		try {
			
			
			T01_mt_col_proActionForm form = (T01_mt_col_proActionForm)actionForm;
			
			String tablekey = form.getTablekey();
			t01_mt_property = t01_mt_propertyDAO.getT01_mt_propertyDisp(sqlMap, tablekey);
			ArrayList colsListMap = new ArrayList();

			ArrayList colsList = t01_db_linkDAO.getTableColumnList(context, t01_mt_property.getDblinkkey(), 
					t01_mt_property.getTableename(), t01_mt_property.getTabschema());            
			// One option is built for every column the linked database reports, with the English
			// name as label and the Chinese name as value.
			for (Object obj : colsList) {
				T01_mt_col_pro dto = (T01_mt_col_pro) obj;
				String key = dto.getColename();
				String value = dto.getColcname();
				
				if (org.apache.commons.lang.StringUtils.isEmpty(org.apache.commons.lang.StringUtils.trimToEmpty(value))) {
					value = key;
				} else {
					value = key + "(" + value + ")";
				}
				colsListMap.add(new LabelValueBean(dto.getColename(), dto.getColcname()));
			}
			request.setAttribute("colsListMap", colsListMap);
			request.setAttribute("t01_mt_property", t01_mt_property);	
			// A new column form starts with iscd, isorgan and isdesensitization set to "0".
			form.setIscd("0");
			form.setIsorgan("0");
			form.setIsdesensitization("0");
		} catch (Exception e) {
		    e.printStackTrace();
		    errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("error.common",e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		} 
		LinkedHashMap stsMap = cm.getMapFromCache("T10001");
		LinkedHashMap levelMap = cm.getMapFromCache("T10029");
		request.setAttribute("stsMap", getOptionsListByMap(stsMap, null, false));
		request.setAttribute("levelMap", getOptionsListByMap(levelMap, null, false));

		return actionMapping.findForward("success");
	}
	
	
	/**
	 * @param actionMapping
	 * 'mapping' is struts's ActionMapping object.
	 * @param actionForm
	 * 'form' is struts's ActionForm object.
	 * @param request
	 * @param response
	 * @return ActionForward
	 */
	public ActionForward performAddT01_mt_col_pro2(ActionMapping actionMapping,
			ActionForm actionForm,
			HttpServletRequest request,
			HttpServletResponse response) {
		ActionErrors errors = new ActionErrors();

		T01_db_linkDAO t01_db_linkDAO = (T01_db_linkDAO)context.getBean("t01_db_linkDAO");		
		T01_mt_propertyDAO t01_mt_propertyDAO = (T01_mt_propertyDAO)context.getBean("t01_mt_propertyDAO");
		T01_mt_col_proDAO t01_mt_col_proDAO = (T01_mt_col_proDAO)context.getBean("t01_mt_col_proDAO");		
		
		T01_mt_property t01_mt_property = new T01_mt_property();
		T01_mt_col_pro t01_mt_col_pro = new T01_mt_col_pro();

		
		try {
			T01_mt_col_proActionForm form = (T01_mt_col_proActionForm)actionForm;
			
			String[] colkeys = form.getColkeys();
			String tablekey = form.getTablekey();
			// If a row was ticked, the first selected key is loaded and copied onto the form, as
			// in the modify page.
			if (colkeys != null && colkeys.length > 0) {
				form.setColkey(colkeys[0]);
				
				t01_mt_col_pro = t01_mt_col_proDAO.getT01_mt_col_proDisp(sqlMap, form.getColkey());
				PropertyUtils.copyProperties(form, t01_mt_col_pro);			
			}
			t01_mt_property = t01_mt_propertyDAO.getT01_mt_propertyDisp(sqlMap, tablekey);
			
			sqlMap.startTransaction();
			HashMap colsMap = new HashMap();
			ArrayList colsList = t01_db_linkDAO.getTableColumnList(context, t01_mt_property.getDblinkkey(), 
					t01_mt_property.getTableename(), t01_mt_property.getTabschema());
			if (colsList != null && colsList.size() > 0) {
				for (int i = 0; i < colsList.size(); i++) {
					T01_mt_col_pro dto = (T01_mt_col_pro)colsList.get(i);
					colsMap.put(dto.getColename(), dto);
				}
			}
			
			// The same object then serves as the list criteria with the form's tablekey; when a
			// row was loaded above, it still carries that row's other fields.
			t01_mt_col_pro.setTablekey(tablekey);
			ArrayList t01_mt_col_proList = t01_mt_col_proDAO.getT01_mt_col_proList(sqlMap, t01_mt_col_pro);
			if (t01_mt_col_proList != null && t01_mt_col_proList.size() > 0) {
				for (int i = 0; i < t01_mt_col_proList.size(); i++) {
					T01_mt_col_pro dto = (T01_mt_col_pro)t01_mt_col_proList.get(i);
					String key = dto.getColename();
					// Live columns that already have a stored row are removed, so only
					// unregistered columns are offered; live A, B, C with B stored leaves A and C.
					if (colsMap.containsKey(key)) {
						colsMap.remove(key);
					}
					
				}
			}
			
			ArrayList colsListMap = new ArrayList();
			if (colsMap != null && colsMap.size() > 0) {
				// Options follow HashMap iteration order, not the table's column order.
				Set set = colsMap.keySet();
				Iterator it = set.iterator();
				while (it.hasNext()) {
					T01_mt_col_pro dto = (T01_mt_col_pro)colsMap.get(it.next());
					colsListMap.add(new LabelValueBean(dto.getColename(), dto.getColcname()));
				}
			}
			request.setAttribute("colsListMap", colsListMap);
			request.setAttribute("t01_mt_property", t01_mt_property);	
			
		} catch (Exception e) {
		    e.printStackTrace();
		    errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("error.common",e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		} finally {
			try {
				sqlMap.endTransaction();
			} catch (Exception e) {
			}
		}
		LinkedHashMap stsMap = cm.getMapFromCache("T10001");
		request.setAttribute("stsMap", getOptionsListByMap(stsMap, null, false));

		return actionMapping.findForward("success");
	}
	

	/**
	 * @param actionMapping
	 * 'mapping' is struts's ActionMapping object.
	 * @param actionForm
	 * 'form' is struts's ActionForm object.
	 * @param request
	 * @param response
	 * @return ActionForward
	 */
	public ActionForward performModifyT01_mt_col_proDo(ActionMapping actionMapping,
			ActionForm actionForm,
			HttpServletRequest request,
			HttpServletResponse response) {
		ActionErrors errors = new ActionErrors();

		T01_db_linkDAO t01_db_linkDAO = (T01_db_linkDAO)context.getBean("t01_db_linkDAO");		
		T01_mt_propertyDAO t01_mt_propertyDAO = (T01_mt_propertyDAO)context.getBean("t01_mt_propertyDAO");
		T01_mt_col_proDAO t01_mt_col_proDAO = (T01_mt_col_proDAO)context.getBean("t01_mt_col_proDAO");		
		
		T01_mt_property t01_mt_property = new T01_mt_property();
		T01_mt_col_pro t01_mt_col_pro = new T01_mt_col_pro();

		Connection conn = null;
		try {
			T01_mt_col_proActionForm form = (T01_mt_col_proActionForm)actionForm;
			// The submitted form fields are copied onto the DTO that is then saved.
			PropertyUtils.copyProperties(t01_mt_col_pro, form);
			String colkey = form.getColkey();
			
			t01_mt_property = t01_mt_propertyDAO.getT01_mt_propertyDisp(sqlMap, t01_mt_col_pro.getTablekey());
			// A probe query selects the column expression from the table, qualified with the
			// schema when tabschema is set; expression "AMT*100", schema S and table T give
			// "SELECT AMT*100 AS COLS_1 FROM S.T".
			String sql = "SELECT " + t01_mt_col_pro.getColexpress().trim() 
				+ " AS COLS_1 FROM " + t01_mt_property.getTableename();	
			
			if(org.apache.commons.lang.StringUtils.isNotEmpty(t01_mt_property.getTabschema())){
				sql = "SELECT " + t01_mt_col_pro.getColexpress().trim() 
				+ " AS COLS_1 FROM " + t01_mt_property.getTabschema() + "." + t01_mt_property.getTableename();
			}
			// The connection goes to the linked database named by dblinkkey, not to sqlMap, and it
			// is closed in finally.
			conn = t01_db_linkDAO.getDbQueryConnecton(context, t01_mt_property.getDblinkkey());
			// The first metadata entry supplies type, display width, scale and precision; when the
			// list is empty, type and width stay "" and scale and precision stay "0".
			ArrayList data_typeList = t01_db_linkDAO.getMetaBySql(conn, sql);
			String data_type = "";
			String disp_type = "";
			String colscale = "0";
			String colprecision = "0";
			if (data_typeList != null && data_typeList.size() > 0) {
				data_type = ((T01_mt_col_pro)data_typeList.get(0)).getColtype();
				disp_type = ((T01_mt_col_pro)data_typeList.get(0)).getDisptype();
				colscale = ((T01_mt_col_pro)data_typeList.get(0)).getColscale();
				colprecision = ((T01_mt_col_pro)data_typeList.get(0)).getColprecision();
			}
			
			t01_mt_col_pro.setColtype(data_type);
			t01_mt_col_pro.setDisptype(disp_type);//修改、新增都取这个显示宽度
			t01_mt_col_pro.setColscale(colscale);
			t01_mt_col_pro.setColprecision(colprecision);
			// The Chinese name goes through StringFilter before it is saved, as it does in the
			// pasted-text batch.
			t01_mt_col_pro.setColcname(StringUtils.StringFilter(t01_mt_col_pro.getColcname())); 
			// A non-empty colkey means an update; otherwise a new key is drawn from the sequence
			// and the row is inserted.
			if (colkey != null && !colkey.equals("")) {
				t01_mt_col_proDAO.modifyT01_mt_col_pro(sqlMap, t01_mt_col_pro);
			} else {
				t01_mt_col_pro.setColkey(getSequenceNextVal("T01_MT_COL_PRO__COLKEY"));
				t01_mt_col_proDAO.insertT01_mt_col_pro(sqlMap, t01_mt_col_pro);
			}
		} catch (Exception e) {
		    e.printStackTrace();
		    errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("error.common",e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		} finally {
			try {
				if (conn != null) conn.close();
			} catch (Exception e) {
			}
		}

		return actionMapping.findForward("success");
	}
	

	/**
	 * @param actionMapping
	 * 'mapping' is struts's ActionMapping object.
	 * @param actionForm
	 * 'form' is struts's ActionForm object.
	 * @param request
	 * @param response
	 * @return ActionForward
	 */
	public ActionForward performDeleteT01_mt_col_proDo(ActionMapping actionMapping,
			ActionForm actionForm,
			HttpServletRequest request,
			HttpServletResponse response) {
		ActionErrors errors = new ActionErrors();

		T01_mt_col_proDAO t01_mt_col_proDAO = (T01_mt_col_proDAO)context.getBean("t01_mt_col_proDAO");		
		
		try {
			T01_mt_col_proActionForm form = (T01_mt_col_proActionForm)actionForm;

			// Every selected key goes into one list that a single DAO call deletes; a missing
			// checkbox array throws and ends on the failure forward.
			String[] colkeys = form.getColkeys();
			
			ArrayList list = new ArrayList();
			for (int i = 0; i < colkeys.length; i++) {
				list.add(colkeys[i]);
			}
			t01_mt_col_proDAO.deleteT01_mt_col_pro(sqlMap, list);
		} catch (Exception e) {
		    e.printStackTrace();
		    errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("error.common",e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		}

		return actionMapping.findForward("success");
	}


	/**
	 * @param actionMapping
	 * 'mapping' is struts's ActionMapping object.
	 * @param actionForm
	 * 'form' is struts's ActionForm object.
	 * @param request
	 * @param response
	 * @return ActionForward
	 */
	public ActionForward performGetT01_mt_col_proDisp(ActionMapping actionMapping,
			ActionForm actionForm,
			HttpServletRequest request,
			HttpServletResponse response) {
		ActionErrors errors = new ActionErrors();

		T01_mt_col_proDAO t01_mt_col_proDAO = (T01_mt_col_proDAO)context.getBean("t01_mt_col_proDAO");		

		T01_mt_col_pro t01_mt_col_pro = new T01_mt_col_pro();
		
		try {
			T01_mt_col_proActionForm form = (T01_mt_col_proActionForm)actionForm;

			// The row is read by the form's colkey and shown through the request attribute
			// t01_mt_col_pro.
			String colkey = form.getColkey();
			t01_mt_col_pro = t01_mt_col_proDAO.getT01_mt_col_proDisp(sqlMap, colkey);
		} catch (Exception e) {
		    e.printStackTrace();
		    errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("error.common", e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		}

		request.setAttribute("t01_mt_col_pro", t01_mt_col_pro);

		return actionMapping.findForward("success");
	}
	
	/**
	 * @param actionMapping
	 * 'mapping' is struts's ActionMapping object.
	 * @param actionForm
	 * 'form' is struts's ActionForm object.
	 * @param request
	 * @param response
	 */
	public ActionForward performTestT01_mt_col_pro_expressDo(ActionMapping actionMapping,
			ActionForm actionForm,
			HttpServletRequest request,
			HttpServletResponse response) {
		ActionErrors errors = new ActionErrors();
		T01_db_linkDAO t01_db_linkDAO = (T01_db_linkDAO)context.getBean("t01_db_linkDAO");		
		T01_mt_propertyDAO t01_mt_propertyDAO = (T01_mt_propertyDAO)context.getBean("t01_mt_propertyDAO");
		
		T01_mt_property t01_mt_property = new T01_mt_property();
		Connection conn = null;
		try {
			T01_mt_col_proActionForm form = (T01_mt_col_proActionForm)actionForm;

			t01_mt_property = t01_mt_propertyDAO.getT01_mt_propertyDisp(sqlMap, form.getTablekey());
			
			// The same lower-case probe query as in the modify save, qualified with the schema
			// when tabschema is not empty.
			String sql = "select " + form.getColexpress().trim() + " as cols_1 from " + t01_mt_property.getTableename();
			 
			if(org.apache.commons.lang.StringUtils.isNotEmpty(t01_mt_property.getTabschema())){
				sql = "select " + form.getColexpress().trim() + " as cols_1 from " + t01_mt_property.getTabschema() + "." + t01_mt_property.getTableename();
			}

			conn = t01_db_linkDAO.getDbQueryConnecton(context, t01_mt_property.getDblinkkey());
			// The returned metadata is not used; the test only checks that the expression runs
			// against the table.
			t01_db_linkDAO.getMetaBySql(conn, sql);
			// A passing test is also reported through the message list, under the same
			// error.common key with a fixed text.
			errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("error.common","测试通过！"));
			saveMessages(request, errors);
			
		} catch (Exception e) {
		    e.printStackTrace();
		    errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("error.common",e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		} finally {
			if (conn != null) {
				try {
					conn.close();
				} catch (Exception e) {
				    e.printStackTrace();
				}
			}
		}
		// Both outcomes return the "failure" forward, so whatever page it maps to shows either the
		// pass message or the exception text.
		return actionMapping.findForward("failure");
	}
	
	/**
	 * @param actionMapping
	 * 'mapping' is struts's ActionMapping object.
	 * @param actionForm
	 * 'form' is struts's ActionForm object.
	 * @param request
	 * @param response
	 */
	public ActionForward performTestT01_mt_col_proDo(ActionMapping actionMapping,
			ActionForm actionForm,
			HttpServletRequest request,
			HttpServletResponse response) {
		ActionErrors errors = new ActionErrors();
		HttpSession session = request.getSession();
		String pageInfo = "";
		
		T01_db_linkDAO t01_db_linkDAO = (T01_db_linkDAO)context.getBean("t01_db_linkDAO");		
		T01_mt_propertyDAO t01_mt_propertyDAO = (T01_mt_propertyDAO)context.getBean("t01_mt_propertyDAO");
		T01_mt_col_proDAO t01_mt_col_proDAO = (T01_mt_col_proDAO)context.getBean("t01_mt_col_proDAO");	
		
		T01_mt_property t01_mt_property = new T01_mt_property();
		T01_mt_col_pro t01_mt_col_pro = new T01_mt_col_pro();

		Connection conn = null;
		try {
			T01_mt_col_proActionForm form = (T01_mt_col_proActionForm)actionForm;
			String newsearchflag = org.apache.commons.lang.StringUtils.trimToEmpty(request.getParameter("newsearchflag"));
			PropertyUtils.copyProperties(t01_mt_col_pro, form);
			String query_sql_test = "";
			t01_mt_property = t01_mt_propertyDAO.getT01_mt_propertyDisp(sqlMap, form.getTablekey());
			request.setAttribute("t01_mt_property", t01_mt_property);
			// The stored columns matching the form's criteria feed both the generated SQL and the
			// column headings set later.
			ArrayList metadata_colsList = t01_mt_col_proDAO.getT01_mt_col_proList(sqlMap, t01_mt_col_pro);
			
			// newsearchflag "1" rebuilds the preview SQL through makeSql; any other value reuses
			// the SQL kept in the session.
			if (newsearchflag.equals("1")) {
				query_sql_test = t01_mt_propertyDAO.makeSql(metadata_colsList, t01_mt_property);
				// For db2 the text " fetch first 20 rows only" is appended and for oracle " where
				// rownum<= 20"; other database types get no limit in the SQL, though
				// getTopListOfMap is still asked for 20 rows.
				if (cm.getDbType().equalsIgnoreCase("db2")) {
					query_sql_test += " fetch first 20 rows only";
				} else if (cm.getDbType().equalsIgnoreCase("oracle")) {
					query_sql_test += " where rownum<= 20";
				}
				// The SQL is kept in the session under query_sql_test for later page requests;
				// when nothing is stored there, no query runs and the list stays empty.
				session.setAttribute("query_sql_test", query_sql_test);
			} else {
				query_sql_test = (String)session.getAttribute("query_sql_test");
			}

			int totalRow = 0;
			List testDataList = new ArrayList();
			if (query_sql_test != null && query_sql_test.length() > 0) {
				conn = t01_db_linkDAO.getDbQueryConnecton(context, t01_mt_property.getDblinkkey());
				testDataList = t01_mt_propertyDAO.getTopListOfMap(conn, query_sql_test, 20);
				// When more rows come back than the page size, the page size grows to the row
				// count and totalRow is set, so page size 10 with 20 rows gives size 20 and
				// totalRow 20; otherwise totalRow stays 0.
				if(testDataList != null && testDataList.size() > getIntPageSize()){
					totalRow = testDataList.size();
					setIntPageSize(totalRow);
				}
			}
			request.setAttribute("metadata_colsList", metadata_colsList);
			request.setAttribute("testDataList", testDataList);
			// Paging links point to the context path, then "/bmp", then the mapping path with
			// ".do"; intPage here is the inherited field.
			String url = request.getContextPath() + "/bmp" + actionMapping.getPath()+ ".do";
			pageInfo = getPageInfoStr(totalRow, intPage, url, "");			
		} catch (Exception e) {
		    e.printStackTrace();
		    errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("error.common",e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		} finally {
			try {
				if (conn != null) conn.close();
			} catch (Exception e) {
			    e.printStackTrace();
			}
			// pageInfo is set in finally, so the request carries it even after a failure, then as
			// "".
			request.setAttribute("pageInfo", pageInfo);
		}
		return actionMapping.findForward("success");
	}

	/**
	 * Lists stored columns by the search criteria like performGetT01_mt_col_proList, but it never
	 * saves the criteria or builds the keys and names strings, and it passes page_type back
	 * trimmed.
	 */
	public ActionForward performGetCusdata_colsList(ActionMapping actionMapping,
			ActionForm actionForm,
			HttpServletRequest request,
			HttpServletResponse response) {
		ActionErrors errors = new ActionErrors();
		ArrayList t01_mt_col_proList = new ArrayList();
		String page_type = request.getParameter("page_type");

		T01_mt_propertyDAO t01_mt_propertyDAO = (T01_mt_propertyDAO)context.getBean("t01_mt_propertyDAO");
		T01_mt_col_proDAO t01_mt_col_proDAO = (T01_mt_col_proDAO)context.getBean("t01_mt_col_proDAO");		

		T01_mt_col_pro t01_mt_col_pro = new T01_mt_col_pro();

		T01_mt_property t01_mt_property = new T01_mt_property();
		try {
			T01_mt_col_proActionForm form = (T01_mt_col_proActionForm)actionForm;

			t01_mt_col_pro = (T01_mt_col_pro)getSearchObject(t01_mt_col_pro, request, form);			
			
			// Both log blocks call getCurrentConnection and only log; an exception is logged at
			// error level and does not stop the listing.
			try{
				logger.debug("t01_mt_col_proList" + "getCurrentConnection3:" + sqlMap.getCurrentConnection().toString());
			} catch (Exception e) {
				
				logger.error("t01_mt_col_proList" + "getCurrentConnection3:" + e.getMessage());				
			}
			
			try{
				logger.debug("t01_mt_col_proList" +  "getUserConnection3:" + sqlMap.getCurrentConnection().toString());
			} catch (Exception e) {
				
				logger.error("t01_mt_col_proList" +  "getUserConnection3:" + e.getMessage());				
			}
			
			t01_mt_col_proList = t01_mt_col_proDAO.getT01_mt_col_proList(sqlMap, t01_mt_col_pro);
			t01_mt_property = t01_mt_propertyDAO.getT01_mt_propertyDisp(sqlMap, t01_mt_col_pro.getTablekey());
			

			
		} catch (Exception e) {
		    e.printStackTrace();
		    errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("error.common",e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		}

		request.setAttribute("t01_mt_property", t01_mt_property);
		request.setAttribute("t01_mt_col_proList", t01_mt_col_proList);
		request.setAttribute("page_type", org.apache.commons.lang.StringUtils.trimToEmpty(page_type));
		
		return actionMapping.findForward("success");
	}
	
	/**
	 * Browses the data rows of a registered table through an I_DatabaseQuery bean named by
	 * dblinkkey. A count query gives the total row count, and the SQL and total are kept in the
	 * session so page requests can reuse them.
	 */
	public ActionForward performGetCusdata_colsdataList(ActionMapping actionMapping,
			ActionForm actionForm,
			HttpServletRequest request,
			HttpServletResponse response) {
		
		ActionErrors errors = new ActionErrors();
		HttpSession session = request.getSession();
		String pageInfo = "";
		String page_type = request.getParameter("page_type");

		T01_db_linkDAO t01_db_linkDAO = (T01_db_linkDAO)context.getBean("t01_db_linkDAO");		
		T01_mt_propertyDAO t01_mt_propertyDAO = (T01_mt_propertyDAO)context.getBean("t01_mt_propertyDAO");
		T01_mt_col_proDAO t01_mt_col_proDAO = (T01_mt_col_proDAO)context.getBean("t01_mt_col_proDAO");		
		
		T01_mt_property t01_mt_property = new T01_mt_property();
		T01_mt_col_pro t01_mt_col_pro = new T01_mt_col_pro();

		ArrayList metadata_colsList = new ArrayList();
		Connection conn = null;
		String query_sql_test = "";
		int totalRow = 0 ;
		// This local intPage hides the inherited field, so the page number used here comes from
		// this method alone.
		int intPage = 1;// 当前请求页码
		I_DatabaseQuery dbquery = null;
		
		String dblinkkey =request.getParameter("dblinkkey");
		
		
		try {
			
			String newsearchflag = org.apache.commons.lang.StringUtils.trimToEmpty(request.getParameter("newsearchflag"));
			T01_mt_col_proActionForm form = (T01_mt_col_proActionForm)actionForm;
			
			// With no tablekey on the form, the request attribute tablekey is used, and it must be
			// present or the request fails.
			if (org.apache.commons.lang.StringUtils.isEmpty(form.getTablekey())) {
				form.setTablekey(request.getAttribute("tablekey").toString());
			}
			
			PropertyUtils.copyProperties(t01_mt_col_pro, form);
			
			// The session key is built from the DTO's class name plus "_searchObj", so it ends in
			// "T01_mt_col_pro_searchObj".
			String sessionID = t01_mt_col_pro.getClass().getName() + "_searchObj";
			// dblinkkey is looked for in the request parameter first, then in the form, then in
			// the request attribute.
			if (org.apache.commons.lang.StringUtils.isEmpty(dblinkkey)) {
				dblinkkey=form.getDblinkkey();
				if (org.apache.commons.lang.StringUtils.isEmpty(dblinkkey)) {
					dblinkkey=(String)request.getAttribute("dblinkkey");
				}
			}
			if(org.apache.commons.lang.StringUtils.isNotEmpty(dblinkkey)){
				// The non-empty dblinkkey is used as a bean name in the context, and that bean
				// runs both the count query and the page query.
				dbquery=(I_DatabaseQuery)context.getBean(dblinkkey);
			}

			if (newsearchflag.equals("1")) {
				intPage = 1;
				t01_mt_property = t01_mt_propertyDAO.getT01_mt_propertyDisp(sqlMap, t01_mt_col_pro.getTablekey());
				request.setAttribute("t01_mt_property", t01_mt_property);
				
				metadata_colsList = t01_mt_col_proDAO.getT01_mt_col_proList(sqlMap, t01_mt_col_pro);
				query_sql_test = t01_mt_propertyDAO.makeSqlByName(metadata_colsList, t01_mt_property.getTableename());
				t01_mt_col_pro.setExecsql(query_sql_test);
				// The count SQL keeps everything after the first whole-word "from", matched
				// without regard to case; "select A,B from T where X=1" becomes "select count(*)
				// from T where X=1".
				String sqlcount="select count(*) from"+query_sql_test.split("(?i)\\bfrom\\b", 2)[1];
				// The count is taken from the first list element as a String; NumberUtils.toInt
				// gives 0 for an unparsable value, and an empty list also gives 0.
				List totalList=dbquery.queryList(sqlcount,null,intPage+"", getIntPageSize()+"", 1);
				totalRow=totalList.size()>0?NumberUtils.toInt((String)totalList.get(0),0):0;
				t01_mt_col_pro.setTotalRow(totalRow);
				// The DTO now carries the executed SQL and the total row count, and it is stored
				// in the session for the page requests that follow.
				session.setAttribute(sessionID, t01_mt_col_pro);

			} else {
				String intPageStr = request.getParameter("intPage");
				// A page request must send intPage as a number; a missing or non-numeric value
				// throws and ends in the failure branch.
				intPage = Integer.parseInt(intPageStr);
				// The session object must already exist from an earlier new search, since its SQL
				// and tablekey drive this page.
				t01_mt_col_pro =(T01_mt_col_pro)session.getAttribute(sessionID);
				query_sql_test = t01_mt_col_pro.getExecsql();
				t01_mt_property = t01_mt_propertyDAO.getT01_mt_propertyDisp(sqlMap, t01_mt_col_pro.getTablekey());
				request.setAttribute("t01_mt_property", t01_mt_property);
				metadata_colsList = t01_mt_col_proDAO.getT01_mt_col_proList(sqlMap, t01_mt_col_pro);
			}
			List testDataList = new ArrayList();
			
			if (query_sql_test != null && query_sql_test.length() > 0) {				
				// The page number and page size are passed as strings, and the first element of
				// the returned list is removed before the rows go to the page.
				testDataList=dbquery.queryList(query_sql_test,null, intPage+"", getIntPageSize()+"", 1);
				if(testDataList.size()>0){
					testDataList.remove(0);
				}
			}
			boolean isPK = false;
			String pkname = "";
			ArrayList<String> dataKeys = new ArrayList<String>();
			ArrayList<String> keyNames = new ArrayList<String>();
			// dataKeys and keyNames are built in the same order as the stored columns, lower-cased
			// and trimmed, so position i in each refers to the same column.
			for(Object obj : metadata_colsList){
				T01_mt_col_pro colPro = (T01_mt_col_pro)obj;
				dataKeys.add(org.apache.commons.lang.StringUtils.trimToEmpty(org.apache.commons.lang.StringUtils.lowerCase(colPro.getColename())));
				keyNames.add(org.apache.commons.lang.StringUtils.trimToEmpty(org.apache.commons.lang.StringUtils.lowerCase(colPro.getColcname())));
				// A column counts as primary key when ispk is exactly "1"; its English name is
				// added to pkname with a trailing comma.
				if("1".equals(colPro.getIspk())){
					isPK = true;
					pkname += colPro.getColename() + ",";
				}
			}
			request.setAttribute("dataKeys", dataKeys);
			request.setAttribute("keyNames", keyNames);
			request.setAttribute("testDataList", testDataList);
			// Paging links here use the "/cmp" prefix, and the total comes from the DTO, whether
			// it was just counted or read back from the session.
			String url = request.getContextPath() + "/cmp" + actionMapping.getPath()+ ".do";
			pageInfo = getPageInfoStr(t01_mt_col_pro.getTotalRow(), intPage, url, "");
			if(org.apache.commons.lang.StringUtils.isNotEmpty(pkname)){
				// The last comma is dropped, so "ID,CODE," becomes "ID,CODE".
				pkname = pkname.substring(0, pkname.length()-1);
			}
			request.setAttribute("pkname", pkname);
			request.setAttribute("isPK", isPK);
			form.setDblinkkey(dblinkkey);
		} catch (Exception e) {
		    e.printStackTrace();
		    // The message text is fixed whatever the cause; the real exception text goes only to
		    // the log.
		    errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("error.common", "本条记录的表英文名可能在数据库表(T01_MT_PROPERTY)中不存在!"));
		    logger.error(e.getMessage());
			saveMessages(request, errors);
			// The failure forward depends on page_type: "busidata" goes to failure_busi,
			// "sharedata" to failure_share, and anything else to failure.
			if(org.apache.commons.lang.StringUtils.equals(request.getParameter("page_type"), "busidata")){
				return actionMapping.findForward("failure_busi");
			}if(org.apache.commons.lang.StringUtils.equals(request.getParameter("page_type"), "sharedata")){
				return actionMapping.findForward("failure_share");
			}
			return actionMapping.findForward("failure");

		} finally {
			try {
				if (conn != null) conn.close();
			} catch (Exception e) {
			    e.printStackTrace();
			}
			// pageInfo, page_type and isoperation are set in finally, so every outcome carries
			// them, with pageInfo "" when the failure came before paging.
			request.setAttribute("pageInfo", pageInfo);
			request.setAttribute("page_type", org.apache.commons.lang.StringUtils.trimToEmpty(page_type));
			request.setAttribute("isoperation", request.getParameter("isoperation"));
		}
		return actionMapping.findForward("success");
		 
	}
	
	/**格式化key,name*/
	private String[] formatKeysNames(ArrayList list){
		StringBuffer keys = new StringBuffer();
		StringBuffer names = new StringBuffer();
		for(Object obj : list){
			T01_mt_col_pro dto = (T01_mt_col_pro)obj;
			keys.append(dto.getColkey()).append(",");
			names.append(dto.getColcname()).append("~`");
		}
		String[] result = new String[2];
		String key = "";
		String name = "";
		// removeEnd strips only the one trailing separator; an empty list gives two empty strings,
		// and a null Chinese name appears as the text "null".
		key = org.apache.commons.lang.StringUtils.removeEnd(keys.toString(),",");
		name = org.apache.commons.lang.StringUtils.removeEnd(names.toString(), "~`");
		result[0] = key;
		result[1] = name;
		return result;
	}


}
