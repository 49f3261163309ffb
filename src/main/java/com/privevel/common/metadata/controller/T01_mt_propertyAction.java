/*
 * Handles the metadata-table screens by dispatching on the mapping parameter to one handler per
 * screen or operation. The operations cover listing table definitions, adding one table or a batch
 * of tables read from a linked database together with their columns, editing, logical and physical
 * deletion, per-user favourites and share requests, and exporting table data as zipped
 * spreadsheets. Each handler reads the form or request parameters and calls DAOs fetched from the
 * inherited `context` with the inherited `sqlMap`. It then puts its results into request
 * attributes and returns a "success" or "failure" forward. Handlers that write several rows wrap
 * them in startTransaction and commitTransaction, with endTransaction in a finally block. Handlers
 * that change definitions refresh the "t01_mt_property" cache after the write.
 */
package com.privevel.common.metadata.controller;

import com.privevel.common.Template;
import com.privevel.common.base.BaseAction;
import com.privevel.common.metadata.dao.T01_custom_attrDAO;
import com.privevel.common.metadata.dao.T01_db_linkDAO;
import com.privevel.common.metadata.dao.T01_mt_col_proDAO;
import com.privevel.common.metadata.dao.T01_mt_propertyDAO;
import com.privevel.common.metadata.dao.T01_mt_shareDAO;
import com.privevel.common.metadata.dto.T01_mt_col_pro;
import com.privevel.common.metadata.dto.T01_mt_collect;
import com.privevel.common.metadata.dto.T01_mt_property;
import com.privevel.common.metadata.dto.T01_mt_share;
import com.privevel.common.properties.XMLProperties;
import com.privevel.common.util.DateUtils;
import com.privevel.common.util.ZipUtils;
import com.privevel.impfile.bmp.platform.dao.T00_categoryDAO;

import java.io.File;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.RandomStringUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 * Every handler follows the same outline: fetch DAO beans by name, work inside a try block, and on
 * any exception add an "error.common" global message and return the "failure" forward. Only the
 * export handler returns null after it has written the response itself.
 */
public class T01_mt_propertyAction extends BaseAction {
	/**
	 * Runs preExecute before anything else and keeps its forward as the default result. Action
	 * names are compared without regard to case, and the first name that matches decides which
	 * handler runs.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {
        
    	ActionForward myforward = null;
        String myaction = mapping.getParameter();  //获取请求action的名称
        
        myforward = preExecute(mapping, form, request, response);                        //前处理
        
        // When preExecute marks the request with goWayFlag "false", no handler runs and the
        // forward chosen by preExecute is returned as is.
        if ("false".equals(request.getAttribute("goWayFlag"))) { 					//权限控制标识
        	return myforward;
        }
            
        if ("getT01_mt_propertyIndex".equalsIgnoreCase(myaction)) {
        	
        	//获取表列表首页
        	myforward = this.getT01_mt_propertyIndex(mapping, form, request, response);
		} else if ("getT01_mt_propertyList".equalsIgnoreCase(myaction)) {
			
			//获取表列表
			myforward = this.performGetT01_mt_propertyList(mapping, form, request, response);
		} else if ("addT01_mt_property".equalsIgnoreCase(myaction)) {
			
			//到达添加表界面
			myforward = this.performAddT01_mt_property(mapping, form, request, response);
		} else if ("addT01_mt_propertyDo".equalsIgnoreCase(myaction)) {
			
			//添加表
			myforward = this.performAddT01_mt_propertyDo(mapping, form, request, response);
		}  else if ("locationT01_mt_propertyList".equalsIgnoreCase(myaction)) {
			
			//添加表push到达列表界面
			request.setAttribute("isLocation", "1");
			// Only this branch sets "isLocation", so the view can tell this table picker apart
			// from the other list pages. It is set before the handler runs, so it stays on the
			// request even when the handler fails.
			myforward = this.performLocationT01_mt_propertyList(mapping, form, request, response);
		} else if ("modifyT01_mt_property".equalsIgnoreCase(myaction)) {
			
			//修改表首页
			myforward = this.performModifyT01_mt_property(mapping, form, request, response);
		} else if ("modifyT01_mt_propertyDo".equalsIgnoreCase(myaction)) {
			
			//修改表
			myforward = this.performModifyT01_mt_propertyDo(mapping, form, request, response);
		} else if ("deleteT01_mt_propertyLogicDo".equalsIgnoreCase(myaction)) {
			
			//删除表
			myforward = this.performDeleteT01_mt_propertyLogicDo(mapping, form, request, response);
		} else if ("addT01_mt_propertyBatch1".equalsIgnoreCase(myaction)) {
			
			//批量同步库到达
			myforward = this.performAddT01_mt_propertyBatch1(mapping, form, request, response);
		} else if ("addT01_mt_propertyBatch2".equalsIgnoreCase(myaction)) {
			
			//批量同步表定义到达填写表属性
			myforward = this.performAddT01_mt_propertyBatch2(mapping, form, request, response);
		} else if ("addT01_mt_propertyBatchDo".equalsIgnoreCase(myaction)) {
			
			//批量同步表定义进行
			myforward = this.performAddT01_mt_propertyBatchDo(mapping, form, request, response);
		} else if ("getT01_cdata_manageList".equalsIgnoreCase(myaction)) {
			
			//自定义系统管理
			myforward = this.performGetT01_cdata_manageList(mapping, form, request, response);
		} else if ("deleteT01_mt_proCusdataLogicDo".equalsIgnoreCase(myaction)) {
			
			//删除自定义

			myforward = this.performDeleteT01_mt_proCusdataLogicDo(mapping, form, request, response);
		} else if ("getBusidataMngList".equalsIgnoreCase(myaction)) {
			
			//业务数据归档
			myforward = this.performGetBusidataMngList(mapping, form, request, response);
		} else if ("getSharedataMngList".equalsIgnoreCase(myaction)) {
			
			//共享服务
			myforward = this.performGetSharedataMngList(mapping, form, request, response);
		} else if ("exprotT01_mt_propertyData".equalsIgnoreCase(myaction)) {
			
			//导出数据
			myforward = this.performExprotT01_mt_propertyData(mapping, form, request, response);
		} else if ("my_sharedata_list".equalsIgnoreCase(myaction)) {
			
			//我申请的共享服务
			myforward = this.performMy_sharedata_list(mapping, form, request, response);
		} else if ("cancel_sharedata".equalsIgnoreCase(myaction)) {
			
			//取消共享服务
			myforward = this.performCancel_sharedata(mapping, form, request, response);
		}else if ("collect_data".equalsIgnoreCase(myaction)) {
			
			//收藏表
			myforward = this.performCollect_data(mapping, form, request, response);
		} else if ("my_collect_data_list".equalsIgnoreCase(myaction)) {
				
				//我收藏的表
			myforward = this.performCollect_data_list(mapping, form, request, response);
				
		} else if ("cancel_collect_data".equalsIgnoreCase(myaction)) {
					
					//取消收藏表
			myforward = this.performCancel_collect_data(mapping, form, request, response);
		}
		
        // An action name that matches no branch falls through here and returns the forward from
        // preExecute.
        return myforward;
    }
	
	//取消收藏表
	private ActionForward performCancel_collect_data(ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response) {
        // Removes the current user's favourite rows, one for each selected table key, inside a
        // single transaction. The same collect object is reused on every pass; only its tablekey
        // changes between deletes, and its username stays fixed to the logged-in user.
        ActionErrors errors = new ActionErrors();
		
		T01_mt_propertyDAO t01_mt_propertyDAO = (T01_mt_propertyDAO)context.getBean("t01_mt_propertyDAO");
		T01_mt_collect t01_mt_collect = new   T01_mt_collect();
		try {
			T01_mt_propertyActionForm form = (T01_mt_propertyActionForm)actionForm;
	
			String username = getAuthorization(request).getT00_user().getUsername();
		  
			t01_mt_collect.setUsername(username);
			
			String[] tablekeys = form.getSelectedtable(); 
			sqlMap.startTransaction();
			
			// Only the first element is checked for blank. If it is blank, no delete runs, but the
			// empty transaction is still committed and the handler returns success. A null array
			// throws here and ends in the failure forward.
			if(StringUtils.isNotBlank(tablekeys[0])){
				for(int i=0;i<tablekeys.length;i++){
					t01_mt_collect.setTablekey(tablekeys[i]);
					t01_mt_propertyDAO.deleteT01_mt_collect(sqlMap, t01_mt_collect);
				}
			}
			
			sqlMap.commitTransaction();
		} catch (Exception e) {
			e.printStackTrace();
			errors.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("error.common", e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		}finally{
			try {
				// The catch block returns first, and this finally block still runs after it. As a
				// result the transaction is ended on success and on failure alike, and an
				// exception thrown before the commit leaves the deletes uncommitted.
				sqlMap.endTransaction();
			
			} catch (SQLException e) {
				e.printStackTrace();
			}	
		}
		
		
		
		return actionMapping.findForward("success");
	}
	

	//我收藏的表
	private ActionForward performCollect_data_list(ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response) {
		// Lists the tables the current user has marked as favourites. Unlike the other list
		// screens, this query is not paged through getSearchObject, so the whole result lands in
		// "my_collect_data_list".
		ActionErrors errors = new ActionErrors();
		
		T01_mt_propertyDAO t01_mt_propertyDAO = (T01_mt_propertyDAO)context.getBean("t01_mt_propertyDAO");
		
		ArrayList my_collect_data_list = new ArrayList<T01_mt_property>();
		T01_mt_property t01_mt_property = new T01_mt_property();
		try {
			T01_mt_propertyActionForm form = (T01_mt_propertyActionForm)actionForm;
			// Copies the matching bean properties from the form into the query DTO, so search
			// fields typed on the page travel into the DAO query. A copy failure lands in the
			// failure forward.
			PropertyUtils.copyProperties(t01_mt_property, form);
			String username = getAuthorization(request).getT00_user().getUsername();
		
			// The creator field of the DTO carries the logged-in username as the owner filter for
			// the favourites query.
			t01_mt_property.setCreator(username);
			
			my_collect_data_list = t01_mt_propertyDAO.getCollect_data_listByUsernmae(sqlMap,t01_mt_property);
	       
			
		} catch (Exception e) {
			e.printStackTrace();
			errors.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("error.common", e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		}
	
		request.setAttribute("my_collect_data_list", my_collect_data_list);
		return actionMapping.findForward("success");
	}
	
	//收藏表
	private ActionForward performCollect_data(ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response) {
         // Adds each selected table to the current user's favourites inside one transaction. No
         // blank check is made here, so a null array throws and ends in the failure forward.
         ActionErrors errors = new ActionErrors();
		
		T01_mt_propertyDAO t01_mt_propertyDAO = (T01_mt_propertyDAO)context.getBean("t01_mt_propertyDAO");
		T01_mt_collect t01_mt_collect = new   T01_mt_collect();
			
		try {
			T01_mt_propertyActionForm form = (T01_mt_propertyActionForm)actionForm;
	
			String username = getAuthorization(request).getT00_user().getUsername();
		  
			t01_mt_collect.setUsername(username);
		
			
			String[] tables = form.getSelectedtable(); 
			sqlMap.startTransaction();
			for(int i=0;i<tables.length;i++){
				String tablekey = tables[i];
				t01_mt_collect.setTablekey(tablekey);
				
				// Each key is deleted for this user before it is inserted again with the same
				// username and key. Selecting a table that is already a favourite therefore passes
				// through the delete before the new insert.
				t01_mt_propertyDAO.deleteT01_mt_collect(sqlMap, t01_mt_collect);
				t01_mt_propertyDAO.insertT01_mt_collect(sqlMap, t01_mt_collect);
			}
			
			sqlMap.commitTransaction();
		} catch (Exception e) {
			e.printStackTrace();
			errors.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("error.common", e.getMessage()));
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

	//取消共享服务
	private ActionForward performCancel_sharedata(ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response) {
		// Casts the form to the share form type, not the property form type that the other
		// handlers use, and copies its properties into the share DTO. No explicit transaction is
		// opened for this single delete.
		ActionErrors errors = new ActionErrors();
		
		T01_mt_shareDAO t01_mt_shareDAO = (T01_mt_shareDAO)context.getBean("t01_mt_shareDAO");
		T01_mt_share t01_mt_share = new T01_mt_share();

		try {
			T01_mt_shareActionForm form = (T01_mt_shareActionForm)actionForm;
			PropertyUtils.copyProperties(t01_mt_share, form);
		
			// The returned count is the number of rows the delete affected. Zero or fewer is
			// treated as failure, and the thrown message becomes the user-visible error text.
			int i = t01_mt_shareDAO.deleteT01_mt_shareByTableename(sqlMap, t01_mt_share);
			if(i<=0){
				throw new Exception("取消共享操作失败！");
			}

		} catch (Exception e) {
			e.printStackTrace();
			errors.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("error.common", e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		}

	
		return actionMapping.findForward("success");
	}
	
	//我申请的共享服务
	public ActionForward performMy_sharedata_list(ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response) {
		// Lists the share requests made by the current user, one page at a time. getSearchObject
		// is given the "getMyShareDataListCount" statement name, and its result supplies the page
		// number used for the offset.
		ActionErrors errors = new ActionErrors();
		
		T01_mt_propertyDAO t01_mt_propertyDAO = (T01_mt_propertyDAO)context.getBean("t01_mt_propertyDAO");
		T01_mt_property t01_mt_property = new T01_mt_property();
		ArrayList<T01_mt_property> myShareDataList = new ArrayList<T01_mt_property>();;

		try {
			T01_mt_propertyActionForm form = (T01_mt_propertyActionForm)actionForm;
			// Builds the base URL for paging links from the context path, a fixed "/cmp" segment
			// and the mapping path. For example, context "/app" and path "/t01/list" give
			// "/app/cmp/t01/list.do".
			String url = request.getContextPath()+"/cmp"+actionMapping.getPath()+".do";
		
			String owneruser = getAuthorization(request).getT00_user().getUsername();
			form.setCreator(owneruser);
			// The object returned by getSearchObject replaces the empty DTO. Its intPage, passed
			// through getStartRec, and getIntPageSize then set the window of rows that
			// getMyShareDataList returns.
			t01_mt_property = (T01_mt_property)getSearchObject(t01_mt_property, request, form, "getMyShareDataListCount", url);
			
			myShareDataList = t01_mt_propertyDAO.getMyShareDataList(sqlMap,t01_mt_property,getStartRec(t01_mt_property.getIntPage()),this.getIntPageSize());
 
		} catch (Exception e) {
			e.printStackTrace();
			errors.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("error.common", e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		}

		
		request.setAttribute("myShareDataList", myShareDataList);
		return actionMapping.findForward("success");
	}
	
	//表列表首页
    public ActionForward getT01_mt_propertyIndex(ActionMapping actionMapping, ActionForm actionForm,
                                              HttpServletRequest request, HttpServletResponse response) {
        // Loads nothing and only forwards to "success", so the index page gets no request
        // attributes from this handler.
        ActionErrors errors = new ActionErrors();

        return actionMapping.findForward("success");
    }
	
	//表列表
	public ActionForward performGetT01_mt_propertyList(ActionMapping actionMapping, ActionForm actionForm,
                                              HttpServletRequest request, HttpServletResponse response) {
        // Pages through table definitions. Searching by category node (isnew present) uses a query
        // that depends on the configured database type; otherwise a plain search runs. After
        // either path, the final search object is copied back into the form, and the list, the
        // option lists and the echoed parameters go to the view.
        ActionErrors errors = new ActionErrors();
        request.getSession();
        ArrayList t01_mt_propertyList = new ArrayList();
        T01_mt_propertyDAO t01_mt_propertyDAO = (T01_mt_propertyDAO)context.getBean("t01_mt_propertyDAO");
        T00_categoryDAO t00_categoryDAO = (T00_categoryDAO)context.getBean("t00_category_impfileDAO");
    	T01_mt_property t01_mt_property = new T01_mt_property();
        XMLProperties sysConfig = (XMLProperties)context.getBean("sysConfig");
        try {
        	T01_mt_propertyActionForm form = (T01_mt_propertyActionForm)actionForm;
        	String categorykey = request.getParameter("categorykey");
			String url = request.getContextPath()+"/cmp"+actionMapping.getPath()+".do";
            String isroot = StringUtils.trimToEmpty(request.getParameter("isroot"));
            String isnew  = StringUtils.trimToEmpty(request.getParameter("isnew"));
            // tabtype is set to "2" on the form before it is copied into the DTO or searched on,
            // so each list query here only sees tabtype "2" records.
            form.setTabtype("2");
            
            // The existing comment's "database type" is the "database.dbtype" setting read from
            // the sysConfig bean, compared exactly as "db2" or "oracle". Any other value runs
            // neither branch, which leaves the list empty and the DTO as a plain copy of the form.
            if(StringUtils.isNotEmpty(isnew)){//按分类节点查询,查询方式随数据库类型而定
            	int i = t00_categoryDAO.getT00_categoryCount(this.sqlMap, categorykey);
            	PropertyUtils.copyProperties(t01_mt_property, form);
            	String dbtype = sysConfig.getProperty("database.dbtype");
            	if("db2".equals(dbtype)){
            		// For db2, getSearchObject runs only when the category count is above zero.
            		// With a count of zero, the DTO stays a plain copy of the form, and its
            		// intPage alone sets the offset for getT01_mt_propertyListByNode.
            		if(i>0){
						t01_mt_property = (T01_mt_property)getSearchObject(t01_mt_property, request, form, "getT01_mt_propertyListCountByIsnew", url);
					}
                	t01_mt_propertyList = t01_mt_propertyDAO.getT01_mt_propertyListByNode(sqlMap,t01_mt_property,getStartRec(t01_mt_property.getIntPage()),this.getIntPageSize());
            	}else if("oracle".equals(dbtype)){
            		// The Oracle branch calls getSearchObject whatever the category count is, and
            		// it uses the "IsOrcl" variants of both the count statement and the list
            		// query.
            		t01_mt_property = (T01_mt_property)getSearchObject(t01_mt_property, request, form, "getT01_mt_propertyListCountByIsnewIsOrcl", url);
            		t01_mt_propertyList = t01_mt_propertyDAO.getT01_mt_propertyListByNodeIsOrcl(sqlMap,t01_mt_property,getStartRec(t01_mt_property.getIntPage()),this.getIntPageSize());
            	}   		
			}else{
				t01_mt_property = (T01_mt_property)getSearchObject(t01_mt_property, request, form, "getT01_mt_propertyListCount", url);
		           
				t01_mt_propertyList = t01_mt_propertyDAO.getT01_mt_propertyList(sqlMap,t01_mt_property,getStartRec(t01_mt_property.getIntPage()),this.getIntPageSize());
			}
            // Copies the search state back into the form so the page shows the current filter,
            // sort and page after the query.
            PropertyUtils.copyProperties(form, t01_mt_property);
       
            request.setAttribute("categorykey", categorykey);
            request.setAttribute("isroot", isroot);
            request.setAttribute("isnew", isnew);
        } catch (Exception e) {
            e.printStackTrace();
            errors.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("error.common", e.getMessage()));
            saveMessages(request, errors);
            return actionMapping.findForward("failure");
        }
        // Reached only when no exception occurred. The list is put on the request before the
        // option maps are built from the cache.
        request.setAttribute("t01_mt_propertyList", t01_mt_propertyList);
        
        LinkedHashMap metadata_linkMap = cm.getMapFromCache("t01_db_link");            
        
        // A LinkedHashMap keeps the sort choices in insertion order: Chinese name, English name,
        // status, display order.
        LinkedHashMap sortMap = new LinkedHashMap();
        sortMap.put("tablecname", "表中文名称");
        sortMap.put("tableename", "表英文名称");
        sortMap.put("flag", "状态");
        sortMap.put("dispseq", "显示序号");
        
        LinkedHashMap metadata_typeMap = cm.getMapFromCache("G00001");
        request.setAttribute("metadata_typeMap", getOptionsListByMap(metadata_typeMap,null,false));
        
        request.setAttribute("metadata_linkMap", getOptionsListByMap(metadata_linkMap,null,true));
        request.setAttribute("sortMap", getOptionsListByMap(sortMap,null,true));
       
        return actionMapping.findForward("success");
    }
	
	//到达添加表界面
	public ActionForward performAddT01_mt_property(ActionMapping actionMapping, ActionForm actionForm,
                                              HttpServletRequest request, HttpServletResponse response) {
        // Prepares the blank add-table form. It fills the yes/no, status and database-link option
        // lists, pre-sets the category from the request, and echoes isroot and isnew back for the
        // return navigation.
        ActionErrors errors = new ActionErrors();
		
		LinkedHashMap yesnoMap = cm.getMapFromCache("T10002");
    	LinkedHashMap stsMap = cm.getMapFromCache("T10001");
    	TreeMap stsNotinMap = new TreeMap();//状态选项中排除"2"
    	stsNotinMap.put("2", "");
    	
    	T01_mt_property t01_mt_property = new T01_mt_property();
    	
    	String categorykey = request.getParameter("categorykey");
    	LinkedHashMap metadata_linkMap = cm.getMapFromCache("t01_db_link");  
    	
    	try {
			T01_mt_propertyActionForm form = (T01_mt_propertyActionForm)actionForm;

			// The category from the request is placed on a fresh DTO, and that DTO is then copied
			// into the form. The add page therefore opens with only the category filled in.
			t01_mt_property.setCategorykey(categorykey);
			
            PropertyUtils.copyProperties(form, t01_mt_property);
		} catch (Exception e) {
			e.printStackTrace();
			errors.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("error.common", e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		}
		
		request.setAttribute("categorykey", categorykey);
		// The category key is turned into a string before the cache lookup, so a missing parameter
		// looks up the key "null" in cache "G00001".
		String categorykey_disp = cm.getValueFromCatch("G00001", categorykey+"");
		request.setAttribute("categorykey_disp", categorykey_disp);
		
		request.setAttribute("yesnoMap", getOptionsListByMap(yesnoMap,null,false));
		request.setAttribute("stsMap", getOptionsListByMap(stsMap,stsNotinMap,false));
		request.setAttribute("metadata_linkMap", getOptionsListByMap(metadata_linkMap,null,false));
		
		request.setAttribute("isroot", StringUtils.trimToEmpty(request.getParameter("isroot")));
		request.setAttribute("isnew",  StringUtils.trimToEmpty(request.getParameter("isnew")));
        return actionMapping.findForward("success");
    }
	
	//添加表
	public ActionForward performAddT01_mt_propertyDo(ActionMapping actionMapping, ActionForm actionForm,
                                              HttpServletRequest request, HttpServletResponse response) {
	   	// Inserts one table definition and then copies the columns of that table from the linked
	   	// database as column definitions. The table insert and all the column inserts share one
	   	// transaction. The cache is refreshed only after the commit.
	   	ActionErrors errors = new ActionErrors();
		
		T01_mt_propertyDAO t01_mt_propertyDAO = (T01_mt_propertyDAO)context.getBean("t01_mt_propertyDAO");
		T01_db_linkDAO t01_db_linkDAO = (T01_db_linkDAO)context.getBean("t01_db_linkDAO");
		T01_mt_col_proDAO t01_mt_col_proDAO = (T01_mt_col_proDAO)context.getBean("t01_mt_col_proDAO");
		T01_mt_property t01_mt_property = new T01_mt_property();
		try {
			T01_mt_propertyActionForm form = (T01_mt_propertyActionForm)actionForm;

			PropertyUtils.copyProperties(t01_mt_property, form);
			
			sqlMap.startTransaction();
			
			// The table key comes from a database sequence. It is fetched after the transaction
			// has started, and the same key is reused as the foreign key of every column inserted
			// below.
			t01_mt_property.setTablekey(this.getSequenceNextVal("T01_MT_PROPERTY__TABLEKEY"));
			t01_mt_property.setCreatedate(DateUtils.getCurrTime());
			t01_mt_property.setCreator(getAuthorization(request).getT00_user().getUsername());
			t01_mt_property.setModifydate(DateUtils.getCurrTime());
			t01_mt_property.setModifier(getAuthorization(request).getT00_user().getUsername());
			// Records added through this screen always get tabtype "2" and ispart "0", whatever
			// the form held for those fields.
			t01_mt_property.setTabtype("2");
			t01_mt_property.setIspart("0");
			
			int rows = t01_mt_propertyDAO.insertT01_mt_property(sqlMap, t01_mt_property);
               
			// An insert count of zero or less throws, which skips the column copy and the commit
			// and ends in the failure forward.
			if(rows<=0){
				throw new Exception("添加元数据表失败！");
			}
			//添加元数据表定义后,同步把元数据列定义也同步过来
			ArrayList colsList = t01_db_linkDAO.getTableColumnList(context, t01_mt_property.getDblinkkey(), t01_mt_property.getTableename(), t01_mt_property.getTabschema());
			if(colsList!=null && colsList.size()>0 ){
				for(int i=0;i<colsList.size();i++){
					T01_mt_col_pro t01_mt_col_pro = (T01_mt_col_pro)colsList.get(i);
					String colename = t01_mt_col_pro.getColename();  //列英文名
					String colcname = t01_mt_col_pro.getColcname();   //列中文名
					// The Chinese column name is cut to its first 16 characters and only then
					// filtered. For example, a 20-character name keeps characters 1 to 16, and
					// StringFilter may shorten it further. A null name throws here and fails the
					// whole add.
					if(colcname.length()>16){
						colcname = colcname.substring(0, 16);
					}
					colcname = com.privevel.common.util.StringUtils.StringFilter(colcname);
					// Each column gets its own sequence key, so a table with 12 columns uses 12
					// sequence values.
					String colkey = getSequenceNextVal("T01_MT_COL_PRO__COLKEY");

					t01_mt_col_pro.setTablekey(t01_mt_property.getTablekey());
					t01_mt_col_pro.setColkey(colkey);
					t01_mt_col_pro.setColename(colename);
					t01_mt_col_pro.setColcname(colcname);
					// The column expression starts out as the bare English column name. Each
					// copied column is marked flag "1" and ispi "0".
					t01_mt_col_pro.setColexpress(colename);
					t01_mt_col_pro.setFlag("1");
					t01_mt_col_pro.setCreatedate(DateUtils.getCurrTime());
					t01_mt_col_pro.setCreator(getAuthorization(request).getT00_user().getUsername());
					t01_mt_col_pro.setModifydate(DateUtils.getCurrTime());
					t01_mt_col_pro.setModifier(getAuthorization(request).getT00_user().getUsername());
					t01_mt_col_pro.setIspi("0");
					// Columns of type "unsigned int" get precision "0"; every other type keeps the
					// precision that getTableColumnList supplied.
					if("unsigned int".equals(t01_mt_col_pro.getColtype())){
						t01_mt_col_pro.setColprecision("0");
					}
					t01_mt_col_proDAO.insertT01_mt_col_pro(sqlMap, t01_mt_col_pro);
				}
			}
			sqlMap.commitTransaction();
			
			// The cache refresh runs after the commit, so an exception here returns failure even
			// though the table and its columns are already saved.
			this.cm.syncCache("t01_mt_property");  //同步元数据title表到全局环境值
		} catch (Exception e) {
			e.printStackTrace();
			errors.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("error.common", e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		}finally{
			try {
				sqlMap.endTransaction();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
        return actionMapping.findForward("success");
    }
	
	//添加表到达列表界面
	public ActionForward performLocationT01_mt_propertyList(ActionMapping actionMapping, ActionForm actionForm,
                                              HttpServletRequest request, HttpServletResponse response) {
		// Lists the tables and views of the linked database chosen in the form, filtered by name,
		// object type and schema. The full result is then cut to one page in memory by
		// getPageList. This list comes from the live database, not from the metadata tables.
		ActionErrors errors = new ActionErrors();
		
		ArrayList list = new ArrayList();
		T01_db_linkDAO t01_db_linkDAO = (T01_db_linkDAO)context.getBean("t01_db_linkDAO");
		try {
			T01_mt_propertyActionForm form = (T01_mt_propertyActionForm)actionForm;
			String dblinkkey = form.getDblinkkey();
			String tablename = request.getParameter("tablename");
			String tableview_type = request.getParameter("tableview_type");
			String tabschema = request.getParameter("tabschema");
			list = t01_db_linkDAO.getDbTableList(context,dblinkkey, tablename,tableview_type,tabschema);
			
			//分页
	        String newsearchflag = request.getParameter("newsearchflag");
			String url = request.getContextPath()+"/cmp"+actionMapping.getPath()+".do";
			int intPage = 1;
			// A new search ("newsearchflag" = "1") always starts at page 1. Otherwise a non-blank
			// intPage parameter is parsed, and a non-numeric value throws and ends in the failure
			// forward.
			if(!"1".equals(newsearchflag) && !StringUtils.isBlank(request.getParameter("intPage"))){
				intPage = Integer.parseInt(request.getParameter("intPage"));
			}
          
			list = (ArrayList)this.getPageList(list, intPage, request, url);
			request.setAttribute("tableviewMap", getOptionsListByMap(cm.getMapFromCache("T10027"), null, true));
		} catch (Exception e) {
			e.printStackTrace();
			errors.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("error.common", e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		}
		request.setAttribute("list", list);
		
        return actionMapping.findForward("success");
    }
	
	 /**
	  * Cuts one page of 15 items out of a list that is already fully loaded, and stores the pager
	  * HTML in "pageInfo". For example, with 40 items, page 3 keeps indices 30 to 39, which is 10
	  * items. A page number below 1 is treated as 1, and a page past the end returns an empty
	  * list.
	  */
	 private List getPageList(List list, int intPage, HttpServletRequest request, String url) {
			List totalV = list;
			List currentPageV = new ArrayList();
			int totalSize = totalV.size();
			int countPerPage = 15;
			int totalPageNum = totalSize/countPerPage;
			
			// Rounds the page count up when a partial page is left. With 40 items, 40/15 = 2, and
			// the remainder of 10 makes it 3.
			if( (totalSize%countPerPage)>0 ) { totalPageNum = totalSize/countPerPage + 1; }
			
			int pageNum = 1;
			
			if( intPage >= 1) { pageNum = intPage; }
			                
			for(int j = 0; j < totalV.size(); j++) {
			    
				if( (j >= (pageNum - 1)*countPerPage ) && j < pageNum*countPerPage) {
					currentPageV.add( totalV.get(j) );
				}
			    
				// Stops scanning once a full page of 15 has been collected, so later items are not
				// visited.
				if(currentPageV.size() == countPerPage) { break; }
			}
			
			// getPageInfoStr receives the raw intPage argument, not pageNum, so a value below 1
			// reaches it unchanged.
			String pageInfo = getPageInfoStr(totalSize, intPage, url,"");
			request.setAttribute("pageInfo", pageInfo );
			
			return currentPageV;
		}
	 
	//修改表首页
    public ActionForward performModifyT01_mt_property(ActionMapping actionMapping, ActionForm actionForm,
                                              HttpServletRequest request, HttpServletResponse response) {
        // Opens the edit page for the first selected table key only; any further selected keys are
        // ignored. The stored definition is copied into the form so the page opens with its
        // current values, and the key is exposed as "t01_mt_propertyname".
        ActionErrors errors = new ActionErrors();
		
		T01_mt_propertyDAO t01_mt_propertyDAO = (T01_mt_propertyDAO)context.getBean("t01_mt_propertyDAO");
		T01_mt_property t01_mt_property = new T01_mt_property();
		try {
			T01_mt_propertyActionForm form = (T01_mt_propertyActionForm)actionForm;
			
			String[] tablekeys = form.getSelectedtable();
			// A null or empty selection throws here, and the handler returns the failure forward.
			String tablekey = tablekeys[0];
			t01_mt_property = t01_mt_propertyDAO.getT01_mt_propertyDisp(sqlMap, tablekey);
			
			PropertyUtils.copyProperties(form, t01_mt_property);
			
			request.setAttribute("isroot", StringUtils.trimToEmpty(request.getParameter("isroot")));
			request.setAttribute("isnew",  StringUtils.trimToEmpty(request.getParameter("isnew")));
		} catch (Exception e) {
			e.printStackTrace();
			errors.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("error.common", e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		}

        // The option lists are built only after a successful load, because the catch block returns
        // before reaching them.
        LinkedHashMap yesnoMap = cm.getMapFromCache("T10002");
		LinkedHashMap stsMap = cm.getMapFromCache("T10001");
		TreeMap stsNotinMap = new TreeMap();
		stsNotinMap.put("2", "");
		LinkedHashMap metadata_typeMap = cm.getMapFromCache("G00001");
		LinkedHashMap metadata_linkMap = cm.getMapFromCache("t01_db_link");  
		request.setAttribute("yesnoMap", getOptionsListByMap(yesnoMap,null,false));
		request.setAttribute("stsMap", getOptionsListByMap(stsMap,stsNotinMap,false));
		request.setAttribute("metadata_typeMap", getOptionsListByMap(metadata_typeMap,null,false));
		request.setAttribute("metadata_linkMap", getOptionsListByMap(metadata_linkMap,null,false));
		request.setAttribute("t01_mt_propertyname", t01_mt_property.getTablekey());
        return actionMapping.findForward("success");
    }
	
    //修改表
    public ActionForward performModifyT01_mt_propertyDo(ActionMapping actionMapping, ActionForm actionForm,
                                              HttpServletRequest request, HttpServletResponse response) {
        // Saves the edited definition. The form is copied into the DTO, and the modifier and
        // modify date are stamped before the update. No explicit transaction is opened, and the
        // update's row count is not checked.
        ActionErrors errors = new ActionErrors();
		
		T01_mt_propertyDAO t01_mt_propertyDAO = (T01_mt_propertyDAO)context.getBean("t01_mt_propertyDAO");
		T01_mt_property t01_mt_property = new T01_mt_property();
		try {
			T01_mt_propertyActionForm form = (T01_mt_propertyActionForm)actionForm;

			PropertyUtils.copyProperties(t01_mt_property, form);

			t01_mt_property.setModifydate(DateUtils.getCurrTime());
			t01_mt_property.setModifier(getAuthorization(request).getT00_user().getUsername());
			
			t01_mt_propertyDAO.modifyT01_mt_property(sqlMap, t01_mt_property);
			String isroot = StringUtils.trimToEmpty(request.getParameter("isroot"));
			request.getAttribute(isroot);
			
			// The cache refresh follows the update. An exception from either one returns the
			// failure forward.
			this.cm.syncCache("t01_mt_property");  //同步元数据title表到全局环境值
		} catch (Exception e) {
			e.printStackTrace();
			errors.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("error.common", e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		}
		
		request.setAttribute("isroot", StringUtils.trimToEmpty(request.getParameter("isroot")));
		request.setAttribute("isnew",  StringUtils.trimToEmpty(request.getParameter("isnew")));
        return actionMapping.findForward("success");
    }
    
    //删除表
    public ActionForward performDeleteT01_mt_propertyLogicDo(ActionMapping actionMapping, ActionForm actionForm,
                                              HttpServletRequest request, HttpServletResponse response) {
        // Logically deletes the selected table definitions, skipping any that
        // selectTablekeyV01_mt_auth reports. The remaining keys are deleted in one DAO call, and
        // the cache is refreshed. If any key was skipped, the method then throws so the user sees
        // which table names were kept.
        ActionErrors errors = new ActionErrors();
		
		T01_mt_propertyDAO t01_mt_propertyDAO = (T01_mt_propertyDAO)context.getBean("t01_mt_propertyDAO");
	
		try {
			T01_mt_propertyActionForm form = (T01_mt_propertyActionForm)actionForm;
			String[] tablekeys = form.getSelectedtable();
			
			ArrayList list = new ArrayList();
			ArrayList temp = new ArrayList();
			
			for (String key:tablekeys){
				temp.add(key);
			}
			
			// The DAO receives the whole key list and returns DTOs for the keys it matched. Each
			// match adds its Chinese name to the message buffer and blanks its slot in the key
			// array.
			List keyList =(List)t01_mt_propertyDAO.selectTablekeyV01_mt_auth(sqlMap, temp);
			StringBuffer ept = new StringBuffer();
			for(Object obj : keyList) {
				T01_mt_property dto = (T01_mt_property) obj;
				ept.append(dto.getTablecname()).append(",");
				// ArrayUtils.indexOf finds only the first occurrence of a key. If the same key was
				// selected twice, its second copy stays in the array and is deleted.
				int i = ArrayUtils.indexOf(tablekeys, dto.getTablekey());
				if (i != -1) {
					tablekeys[i] = "";
				}
			}
			
			for (String key:tablekeys){
				if (StringUtils.isNotEmpty(key)) {
					list.add(key);
				}
			}
			
			// When every selected key was reported, the delete is skipped entirely. The cache
			// refresh and the error below still run.
			if (list.size() > 0) {
				t01_mt_propertyDAO.deleteT01_mt_propertyLogic(sqlMap, list);  //如果不包括已分配则进行删除		
			}
	
			this.cm.syncCache("t01_mt_property");  //同步元数据title表到全局环境值
			// By this point the unreported keys are already deleted, so a failure forward here
			// still means partial success. For example, with keys A, B and C where only B (named
			// "Orders") is reported, A and C are deleted and the error names Orders.
			if (ept.length() > 0) {
				String excStr = ept.toString();
				// Strips the trailing separator, so "Orders,Stock," becomes "Orders,Stock".
				excStr = StringUtils.removeEndIgnoreCase(excStr, ",");
				throw new Exception("表中文名为["+ excStr +"]已分配，不能删除!");				
			}
		} catch (Exception e) {
			e.printStackTrace();
			errors.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("error.common", e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		}
		
		request.setAttribute("isroot", StringUtils.trimToEmpty(request.getParameter("isroot")));
		request.setAttribute("isnew",  StringUtils.trimToEmpty(request.getParameter("isnew")));
        return actionMapping.findForward("success");
    }
    
    //批量同步库到达
    public ActionForward performAddT01_mt_propertyBatch1(ActionMapping actionMapping, ActionForm actionForm,
                                              HttpServletRequest request, HttpServletResponse response) {
    	// Builds the two lists of a pick-two-sides screen. The left side holds tables in the
    	// linked database that have no definition yet for this link; the right side echoes the
    	// entries already chosen. Both sides use "chinese||ENGLISH" keys.
    	ActionErrors errors = new ActionErrors();
		request.getSession();
		
		ArrayList list = new ArrayList();
		HashMap leftTabMap = new HashMap();
		HashMap leftTabHaveMap = new HashMap();
		HashMap rightTabMap = new HashMap();
		T01_db_linkDAO t01_db_linkDAO = (T01_db_linkDAO)context.getBean("t01_db_linkDAO");			 
		T01_mt_propertyDAO t01_mt_propertyDAO = (T01_mt_propertyDAO)context.getBean("t01_mt_propertyDAO");
		
		String dblinkkey = request.getParameter("dblinkkey");
		String tablename = request.getParameter("tablename");		
		String tableview_type = request.getParameter("tableview_type");
		
		try {						
			// Without a link key, the method returns early. The finally block still publishes the
			// option lists, with empty maps for both sides.
			if (StringUtils.trimToEmpty(dblinkkey).equals("")) {			
				return actionMapping.findForward("success");
			}
						
			T01_mt_property _t01_mt_property = new T01_mt_property();
			_t01_mt_property.setDblinkkey(dblinkkey);
			ArrayList haveList = t01_mt_propertyDAO.getT01_mt_propertyListALL(sqlMap, _t01_mt_property);
			
			Iterator havaIter = haveList.iterator();
			while(havaIter.hasNext()){
				T01_mt_property t01_mt_property = (T01_mt_property)havaIter.next();
				// Existing English names are upper-cased, so the comparison below ignores letter
				// case.
				String key = t01_mt_property.getTableename().toUpperCase();

				leftTabHaveMap.put(key, "");
			}
			
			list = t01_db_linkDAO.getDbTableList(context, dblinkkey, tablename,tableview_type,"");
			
			Iterator iter = list.iterator();
			while(iter.hasNext()){
				T01_mt_property t01_mt_property = (T01_mt_property)iter.next();

				// Database names are trimmed and upper-cased before the lookup. For example,
				// "orders " matches an existing "ORDERS", and such tables never enter the left
				// list.
				if(leftTabHaveMap.containsKey(t01_mt_property.getTableename().trim().toUpperCase())){
					continue;		
				}
				
				// For Chinese name "Orders" and English name "ord", the key is "Orders||ORD" and
				// the label is "Orders(ORD)".
				String key = t01_mt_property.getTablecname()+"||"+t01_mt_property.getTableename().toUpperCase();
				String value = t01_mt_property.getTablecname()+"("+t01_mt_property.getTableename().toUpperCase()+")";
				
				leftTabMap.put(key, value);	
			}	
			String[] righttablist = request.getParameterValues("righttablist");
			if (righttablist != null) {
				for(int i =0; i<righttablist.length;i++){				
					String keyvalue = righttablist[i];
					// StringUtils.split treats each "|" as a separator and merges adjacent
					// separators. "Orders||ORD" therefore gives ["Orders", "ORD"], while an entry
					// with an empty Chinese part yields one element, throws on index 1, and ends
					// in the failure forward.
					String[] keyvalues = StringUtils.split(keyvalue,"||");
					String _key = keyvalues[0]+"||"+keyvalues[1];
					String _value = keyvalues[1];
					
					String key = keyvalues[0];
					String value = key + "("+_value+")";
					rightTabMap.put(_key, value);
				}		
			}
					
		} catch (Exception e) {
			e.printStackTrace();
			errors.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("error.common", e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		}finally{		
			// This finally block runs on every path, including the early return and the failure
			// return, so the option attributes are always set.
			request.setAttribute("tableviewMap", getOptionsListByMap(cm.getMapFromCache("T10027"), null, true));
			request.setAttribute("metadata_linkMap",getOptionsListByMap(cm.getMapFromCache("t01_db_link"), null, true));		
			request.setAttribute("leftTabMap",getOptionsListByMap(leftTabMap,leftTabHaveMap, false));
			request.setAttribute("rightTabMap",getOptionsListByMap(rightTabMap, null, false));
			request.setAttribute("isroot", StringUtils.trimToEmpty(request.getParameter("isroot")));
		}
		
        return actionMapping.findForward("success");
    }
    
    //批量同步表定义到达填写表属性
    public ActionForward performAddT01_mt_propertyBatch2(ActionMapping actionMapping, ActionForm actionForm,                                            
    		HttpServletRequest request, HttpServletResponse response) {
    	// Turns the chosen "chinese||ENGLISH" entries into DTOs for the page where the user fills
    	// in table properties, and supplies the yes/no, status and category option lists. An
    	// absent selection throws a message that the failure forward shows.
    	ActionErrors errors = new ActionErrors();
				
		T01_db_linkDAO t01_db_linkDAO = (T01_db_linkDAO)context.getBean("t01_db_linkDAO");
		String dblinkkey = request.getParameter("dblinkkey");
		String[] righttablist = request.getParameterValues("righttablist");
		ArrayList rightTabList = new ArrayList();
		
		try {
			if (righttablist == null) {
				throw new Exception("没有需要定义的表！");       
			}else{
				for(int i =0; i<righttablist.length;i++){				
					String keyvalue = righttablist[i];
					String[] keyvalues = StringUtils.split(keyvalue,"||");
							
					T01_mt_property t01_mt_property = new T01_mt_property();
					// Element 0 is used as the Chinese name and element 1 as the English name. An
					// entry that splits into fewer than two parts throws and ends in the failure
					// forward.
					t01_mt_property.setTablecname(keyvalues[0]);
					t01_mt_property.setTableename(keyvalues[1]);
					rightTabList.add(t01_mt_property);	
				}	
				request.setAttribute("isroot", StringUtils.trimToEmpty(request.getParameter("isroot")));
			}
		} catch (Exception e) {
			e.printStackTrace();
			errors.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("error.common", e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		}
		request.setAttribute("rightTabList", rightTabList);
		
		LinkedHashMap yesnoMap = cm.getMapFromCache("T10002");
		LinkedHashMap stsMap = cm.getMapFromCache("T10001");
		LinkedHashMap metadata_typeMap = cm.getMapFromCache("G00001");
		request.setAttribute("yesnoMap", getOptionsListByMap(yesnoMap,null,false));
		request.setAttribute("stsMap", getOptionsListByMap(stsMap,null,false));
		request.setAttribute("metadata_typeMap", getOptionsListByMap(metadata_typeMap,null,false));
		request.setAttribute("isroot", StringUtils.trimToEmpty(request.getParameter("isroot")));
		
        return actionMapping.findForward("success");
    }
    
    //批量同步表定义进行
    public ActionForward performAddT01_mt_propertyBatchDo(ActionMapping actionMapping, ActionForm actionForm,                                            
    		HttpServletRequest request, HttpServletResponse response) {
    	// Inserts a definition for every chosen table and copies its columns from the linked
    	// database, all inside one transaction, so nothing is committed if any table or column
    	// step throws. The cache is refreshed after the commit.
    	ActionErrors errors = new ActionErrors();
		
		T01_mt_propertyDAO t01_mt_propertyDAO = (T01_mt_propertyDAO)context.getBean("t01_mt_propertyDAO");
		T01_db_linkDAO t01_db_linkDAO = (T01_db_linkDAO)context.getBean("t01_db_linkDAO");
		T01_mt_col_proDAO t01_mt_col_proDAO = (T01_mt_col_proDAO)context.getBean("t01_mt_col_proDAO");

		boolean isSucc = false;
		try {
			T01_mt_propertyActionForm form = (T01_mt_propertyActionForm)actionForm;
		
			String categorykey = request.getParameter("categorykey");
			String dblinkkey = request.getParameter("dblinkkey");
			
			String[] righttablist = request.getParameterValues("righttablist");
    	
			// One DTO is reused for every table. Each field that the insert needs is set again on
			// every pass, and objtype is set once before the loop. No schema is set on this DTO
			// before the column lookup, whereas the single-table add takes the schema from the
			// form.
			T01_mt_property t01_mt_property = new T01_mt_property();
			// Only the exact type "TABLE" maps to objtype "2"; any other value, null included,
			// maps to "1".
			if("TABLE".equals(form.getTableview_type())){
				t01_mt_property.setObjtype("2");
			}else{
				t01_mt_property.setObjtype("1");				
			}
			
			if (righttablist == null) {
				throw new Exception("没有需要定义的表！");     	                
			}
			sqlMap.startTransaction();	
			for(int i =0; i<righttablist.length;i++){				
				String keyvalue = righttablist[i];
				String[] keyvalues = StringUtils.split(keyvalue,"||");
						
				t01_mt_property.setTablekey(this.getSequenceNextVal("T01_MT_PROPERTY__TABLEKEY"));
				t01_mt_property.setDblinkkey(dblinkkey);
				t01_mt_property.setTablecname(keyvalues[0]);
				t01_mt_property.setTableename(keyvalues[1]);
				t01_mt_property.setCategorykey(categorykey);  
				t01_mt_property.setFlag("1");
				t01_mt_property.setCreatedate(DateUtils.getCurrTime());
				t01_mt_property.setCreator(getAuthorization(request).getT00_user().getUsername());
				t01_mt_property.setModifydate(DateUtils.getCurrTime());
				t01_mt_property.setModifier(getAuthorization(request).getT00_user().getUsername());
				t01_mt_property.setTabtype("2");
				t01_mt_property.setIspart("0");
				// Display order follows the submitted order, starting at 1, so the third chosen
				// table gets dispseq 3.
				t01_mt_property.setDispseq(i+1);
                   
				int rows = t01_mt_propertyDAO.insertT01_mt_property(sqlMap, t01_mt_property);
				if(rows<=0){
					throw new Exception("添加元数据表失败！");
				}
				//添加元数据表定义后,同步把元数据列定义也同步过来
				ArrayList colsList = t01_db_linkDAO.getTableColumnList(context, t01_mt_property.getDblinkkey(), t01_mt_property.getTableename(), t01_mt_property.getTabschema());
				// The column copy repeats the single-table add: a 16-character cut, then the
				// filter, then a fresh sequence key per column. Unlike the single-table add, it
				// has no special handling for "unsigned int" precision.
				if(colsList!=null && colsList.size()>0 ){
					for(int j=0;j<colsList.size();j++){
						T01_mt_col_pro t01_mt_col_pro = (T01_mt_col_pro)colsList.get(j);
						String colename = t01_mt_col_pro.getColename();  //列英文名
						String colcname = t01_mt_col_pro.getColcname();   //列中文名
						if(colcname.length()>16){
							colcname = colcname.substring(0, 16);
						}
						colcname = com.privevel.common.util.StringUtils.StringFilter(colcname);
						String colkey = getSequenceNextVal("T01_MT_COL_PRO__COLKEY");
						
						t01_mt_col_pro.setTablekey(t01_mt_property.getTablekey());
						t01_mt_col_pro.setColkey(colkey);
						t01_mt_col_pro.setColename(colename);
						t01_mt_col_pro.setColcname(colcname);
						t01_mt_col_pro.setColexpress(colename);
						t01_mt_col_pro.setFlag("1");
						t01_mt_col_pro.setCreatedate(DateUtils.getCurrTime());
						t01_mt_col_pro.setCreator(getAuthorization(request).getT00_user().getUsername());
						t01_mt_col_pro.setModifydate(DateUtils.getCurrTime());
						t01_mt_col_pro.setModifier(getAuthorization(request).getT00_user().getUsername());
						t01_mt_col_pro.setIspi("0");
						t01_mt_col_proDAO.insertT01_mt_col_pro(sqlMap, t01_mt_col_pro);
					}
				}
			}
			
			sqlMap.commitTransaction();
			
			String isroot = StringUtils.trimToEmpty(request.getParameter("isroot"));
			request.getAttribute(isroot);
			// The cache is refreshed after the commit, so an exception here returns failure while
			// the batch is already saved.
			this.cm.syncCache("t01_mt_property");  //同步元数据title表到全局环境值
		} catch (Exception e) {
			e.printStackTrace();
			errors.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("error.common", e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		}finally{
			try {
				sqlMap.endTransaction();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
        return actionMapping.findForward("success");
    }
    
    //自定义系统管理
    public ActionForward performGetT01_cdata_manageList(ActionMapping actionMapping, ActionForm actionForm,
            HttpServletRequest request, HttpServletResponse response) {
    	// Pages through custom data definitions. The tabtype filter "('3','6')" is passed to the
    	// query through the form as a literal list. The list attribute and the option maps match
    	// the business-data and share screens; only page_type differs, and here it is empty.
    	ActionErrors errors = new ActionErrors();
		
		T01_mt_propertyDAO t01_mt_propertyDAO = (T01_mt_propertyDAO)context.getBean("t01_mt_propertyDAO");
		T01_mt_property t01_mt_property = new T01_mt_property();
		ArrayList<T01_mt_property> t01_mt_propertyCusList= new ArrayList<T01_mt_property>();;
		
		try {
			T01_mt_propertyActionForm form = (T01_mt_propertyActionForm)actionForm;
			
			String url = request.getContextPath()+"/cmp"+actionMapping.getPath()+".do";
			// The filter is written to the form before getSearchObject runs, so it travels with
			// the search object into both the count and the list queries.
			form.setTabtype_condition("('3','6')");
		
			t01_mt_property = (T01_mt_property)getSearchObject(t01_mt_property, request, form, "getT01_mt_propertyShareListCount", url);
			
			t01_mt_propertyCusList = t01_mt_propertyDAO.getT01_mt_propertyShareList(sqlMap,t01_mt_property,getStartRec(t01_mt_property.getIntPage()),this.getIntPageSize());
		} catch (Exception e) {
			e.printStackTrace();
			errors.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("error.common", e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		}
		
		request.setAttribute("t01_mt_propertyCusList", t01_mt_propertyCusList);
		request.setAttribute("page_type", "");
		Map tabtypeMap = cm.getMapFromCache("T10081");		
		Map dblinkkeyMap = cm.getMapFromCache("t01_db_link");
		// A TreeMap sorts the choices by key, so they appear as createdate, tablecname,
		// tableename, not in the order they are added.
		Map sortMap = new TreeMap();
		sortMap.put("tablecname", "表中文名称");
        sortMap.put("tableename", "表英文名称");
        sortMap.put("createdate", "创建时间");
        request.setAttribute("sortMap", getOptionsListByMap(sortMap,null,true));
		request.setAttribute("tabtypeMap", getOptionsListByMap(tabtypeMap,null,true));		
		request.setAttribute("dblinkkeyMap", getOptionsListByMap(dblinkkeyMap,null,true));
		
        return actionMapping.findForward("success");
    }
    
    //删除自定义
    public ActionForward performDeleteT01_mt_proCusdataLogicDo(ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response) {
		
		// Physically deletes each selected custom definition with its column definitions and
		// custom attributes, and tries to drop the data table named after it. All of this runs
		// inside one transaction.
		ActionErrors errors = new ActionErrors();
		
		T01_mt_propertyDAO t01_mt_propertyDAO = (T01_mt_propertyDAO)context.getBean("t01_mt_propertyDAO");
		T01_mt_col_proDAO t01_mt_col_proDAO = (T01_mt_col_proDAO)context.getBean("t01_mt_col_proDAO");
		T01_custom_attrDAO t01_custom_attrDAO = (T01_custom_attrDAO)context.getBean("t01_custom_attrDAO");
	
		try {
			T01_mt_propertyActionForm form = (T01_mt_propertyActionForm)actionForm;
         
				String[] tablekeys = form.getSelectedtable();
				sqlMap.startTransaction();
				for(String tkey:tablekeys){
			        // The definition is read before its row is deleted, so its English name is
			        // still available for the drop. A key with no definition throws when its name
			        // is read, which fails and rolls back the whole batch.
			        T01_mt_property tProperty = t01_mt_propertyDAO.getT01_mt_propertyDisp(this.sqlMap, tkey);
					
					int rowv = t01_mt_propertyDAO.deleteT01_mt_property(sqlMap, tkey); 
					int rowc = t01_mt_col_proDAO.deleteT01_mt_col_proWithTableKey(sqlMap, tkey);
					
					int rowcsv1 = t01_custom_attrDAO.deleteT01_custom_attr(sqlMap, tkey);
					
					//删除自定义数据时删除对应的T68_动态表
					if(!StringUtils.isEmpty(tProperty.getTableename())){
						try {
							int rowcsv2 = t01_custom_attrDAO.dropT68_tmp_Table(sqlMap,tProperty.getTableename());
						} catch (SQLException e) {//表已不存在时，继续删除元数据
							e.printStackTrace();
						}
				    }
				}
				sqlMap.commitTransaction();
			
		} catch (Exception e) {
			e.printStackTrace();
			// The user sees a fixed message instead of the exception text, and the exception is
			// printed.
			errors.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("error.common", "删除有异常!"));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		}
		finally{
			    // A return inside finally replaces any earlier return. If endTransaction throws,
			    // the result is the failure forward even when the deletes themselves succeeded.
			    try {
					sqlMap.endTransaction();
				} catch (SQLException e) {
					e.printStackTrace();
					errors.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("error.common", e.getMessage()));
					saveMessages(request, errors);
					return actionMapping.findForward("failure");
				}
			
		}
    
		return actionMapping.findForward("success");
	}
    
    //业务数据归档
	public ActionForward performGetBusidataMngList(ActionMapping actionMapping, ActionForm actionForm,
				HttpServletRequest request, HttpServletResponse response) {
			// Pages through business-data definitions created by the current user, with the
			// tabtype filter "('2')".
			ActionErrors errors = new ActionErrors();
			
			T01_mt_propertyDAO t01_mt_propertyDAO = (T01_mt_propertyDAO)context.getBean("t01_mt_propertyDAO");
			T01_mt_property t01_mt_property = new T01_mt_property();
			ArrayList<T01_mt_property> t01_mt_propertyCusList= new ArrayList<T01_mt_property>();;
			
			try {
				T01_mt_propertyActionForm form = (T01_mt_propertyActionForm)actionForm;
				
				String url = request.getContextPath()+"/cmp"+actionMapping.getPath()+".do";
				form.setTabtype_condition("('2')");
				// A blank sort field defaults to createdate in descending order, so the newest
				// definitions come first unless the user picks another order.
				if(!StringUtils.isNotBlank(form.getSort())){
					form.setSort(" t.createdate");
				}
				if(!StringUtils.isNotBlank(form.getSort_type())){
					form.setSort_type(" desc");
				}
				String owneruser = getAuthorization(request).getT00_user().getUsername();
				form.setCreator(owneruser);
				t01_mt_property = (T01_mt_property)getSearchObject(t01_mt_property, request, form, "getT01_mt_propertyCusListCount", url);
				
				t01_mt_propertyCusList = t01_mt_propertyDAO.getT01_mt_propertyCusList(sqlMap,t01_mt_property,getStartRec(t01_mt_property.getIntPage()),this.getIntPageSize());
			} catch (Exception e) {
				e.printStackTrace();
				errors.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("error.common", e.getMessage()));
				saveMessages(request, errors);
				return actionMapping.findForward("failure");
			}
			
			request.setAttribute("t01_mt_propertyCusList", t01_mt_propertyCusList);
			// page_type "busidata" marks this variant for the view shared with the custom and
			// share lists.
			request.setAttribute("page_type", "busidata");
			Map tabtypeMap = cm.getMapFromCache("T10081");		
			Map dblinkkeyMap = cm.getMapFromCache("t01_db_link");
			Map sortMap = new TreeMap();
			sortMap.put("tablecname", "表中文名称");
	        sortMap.put("tableename", "表英文名称");
	        sortMap.put("createdate", "创建时间");
	        request.setAttribute("sortMap", getOptionsListByMap(sortMap,null,true));
			request.setAttribute("tabtypeMap", getOptionsListByMap(tabtypeMap,null,true));		
			request.setAttribute("dblinkkeyMap", getOptionsListByMap(dblinkkeyMap,null,true));
			
			return actionMapping.findForward("success");
		}
    
    //共享服务
	public ActionForward performGetSharedataMngList(ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response) {
		// Pages through the shared definitions that relate to the current user, using the "…1"
		// variants of the share count and list statements. page_type "sharedata" marks this
		// variant for the shared view.
		ActionErrors errors = new ActionErrors();
		
		T01_mt_propertyDAO t01_mt_propertyDAO = (T01_mt_propertyDAO)context.getBean("t01_mt_propertyDAO");
		T01_mt_property t01_mt_property = new T01_mt_property();
		ArrayList<T01_mt_property> t01_mt_propertyCusList= new ArrayList<T01_mt_property>();;
		
		try {
			T01_mt_propertyActionForm form = (T01_mt_propertyActionForm)actionForm;
			String url = request.getContextPath()+"/cmp"+actionMapping.getPath()+".do";
		
			String currUser = getAuthorization(request).getT00_user().getUsername();
    		form.setCreator(currUser);
			t01_mt_property = (T01_mt_property)getSearchObject(t01_mt_property, request, form, "getT01_mt_propertyShareListCount1", url);
			
			t01_mt_propertyCusList = t01_mt_propertyDAO.getT01_mt_propertyShareList1(sqlMap,t01_mt_property,getStartRec(t01_mt_property.getIntPage()),this.getIntPageSize());
		} catch (Exception e) {
			e.printStackTrace();
			errors.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("error.common", e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		}
		
		request.setAttribute("t01_mt_propertyCusList", t01_mt_propertyCusList);
		request.setAttribute("page_type", "sharedata");
		Map tabtypeMap = cm.getMapFromCache("T10081");		
		Map dblinkkeyMap = cm.getMapFromCache("t01_db_link");
		Map sortMap = new TreeMap();
		sortMap.put("tablecname", "表中文名称");
        sortMap.put("tableename", "表英文名称");
        sortMap.put("createdate", "创建时间");
        request.setAttribute("sortMap", getOptionsListByMap(sortMap,null,true));
		request.setAttribute("tabtypeMap", getOptionsListByMap(tabtypeMap,null,true));		
		request.setAttribute("dblinkkeyMap", getOptionsListByMap(dblinkkeyMap,null,true));
		
		return actionMapping.findForward("success");
	}
	
	//导出数据
	public ActionForward performExprotT01_mt_propertyData(ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response) {
    	// Exports the data of each selected table. For each table it builds a select from the
    	// stored column definitions, limits it to the requested row range, renders the rows
    	// through the "tpla.htm" template into an .xls file, zips all those files, and streams the
    	// zip as a download. It returns null so no view is rendered after the response is written.
    	ActionErrors errors = new ActionErrors();
		
		T01_mt_propertyDAO t01_mt_propertyDAO = (T01_mt_propertyDAO)context.getBean("t01_mt_propertyDAO");
		T01_mt_col_proDAO t01_mt_col_proDAO = (T01_mt_col_proDAO)context.getBean("t01_mt_col_proDAO");
		T01_mt_property t01_mt_property = new T01_mt_property();
		T01_mt_col_pro t01_mt_col_pro = new T01_mt_col_pro();
		// The zip name carries six random digits, for example "table_data_048213.zip". Each
		// spreadsheet file gets its own random name in the same way.
		String zipName = "table_data_"+RandomStringUtils.randomNumeric(6)+".zip";
		try {
			T01_mt_propertyActionForm form = (T01_mt_propertyActionForm)actionForm;
			String[] selectedtable =new String [0];
    		selectedtable =form.getSelectedtable();
    		Template templateBean = (Template) context.getBean("template");
    		
    		ArrayList zipList = new ArrayList();
			for(String str:selectedtable){
				ArrayList resList = new ArrayList();
	    		t01_mt_property = t01_mt_propertyDAO.getT01_mt_propertyDisp(this.sqlMap, StringUtils.trimToEmpty(str));
	    		t01_mt_col_pro.setTablekey(StringUtils.trimToEmpty(str));
	    		ArrayList<T01_mt_col_pro> metadata_colsList  = t01_mt_col_proDAO.getT01_mt_col_proList(sqlMap, t01_mt_col_pro);
	    		// The begin and end row numbers come from the request, and the same range is
	    		// applied to every selected table.
	    		String beginNumer = request.getParameter("beginNumer");
				String endNumer = request.getParameter("endNumer");
				String query_sql = t01_mt_propertyDAO.makeSqlByName(metadata_colsList, t01_mt_property.getTableename());
				query_sql = this.getExp_sql(beginNumer, endNumer, query_sql);
				ArrayList<Map> testDataList = new ArrayList<Map>();
				// getExp_sql returns an empty string for databases other than db2 and oracle. In
				// that case no query runs, and the file holds only the two header rows.
				if(StringUtils.isNotBlank(query_sql)){
					testDataList = (ArrayList)this.sqlMap.queryForList("getCommonListMap", query_sql);
				}
				
				ArrayList<String> dataKeys = new ArrayList<String>();
				ArrayList<String> keyNames = new ArrayList<String>();
				
				// The first column is a running number filled in by this loop, not a database
				// value. Its key "ID" is skipped when values are read from each row.
				dataKeys.add("ID");
				keyNames.add("序号");
				
				for(T01_mt_col_pro tColPro:metadata_colsList){
					// Column names are upper-cased and trimmed. dataKeys gives the keys used to
					// read each row map, and keyNames gives the header text.
					dataKeys.add(StringUtils.trimToEmpty(StringUtils.upperCase(tColPro.getColename())));
					keyNames.add(StringUtils.trimToEmpty(StringUtils.upperCase(tColPro.getColcname())));
				}
			
				// The template receives the key row, then the header row, then one list per data
				// row, all in the same column order.
				resList.add(dataKeys);
				resList.add(keyNames);
				
				String tableename = t01_mt_property.getTableename();
				String firstLineTitle = "表英文名称: "+t01_mt_property.getTableename()+"\t              "+"表中文名称: "+t01_mt_property.getTablecname();
			
				long timeStamp = System.currentTimeMillis();
				String excelname = "table_data_"+RandomStringUtils.randomNumeric(6)+".xls";
				int index = 1;
				// The running number starts at 1 and increases by one for each returned row.
				for(Map dataMap:testDataList){
					ArrayList list = new ArrayList();
					list.add(String.valueOf(index++));
					for(int i=1 ;i< dataKeys.size();i++){
					
						String key = dataKeys.get(i);
						// A BigDecimal is written in engineering notation. For example, 1.2E+7
						// becomes "12E+6", and a plain value such as 12345.67 stays "12345.67". A
						// Date is written through dateToStringShort.
						if(dataMap.get(key) instanceof BigDecimal ){
							list.add(((BigDecimal)dataMap.get(key)).toEngineeringString());
						}else if(dataMap.get(key) instanceof Date){
							list.add(DateUtils.dateToStringShort(((Date)dataMap.get(key))));
						}else{
							//表格单元只取文字: 其他类型的值(如INT列的Integer)转为文字
							list.add(dataMap.get(key) == null ? null : dataMap.get(key).toString());
						}
						
						
					}
					resList.add(list);
				}
				
				HashMap tagHash = new HashMap();
				tagHash.put("#tplaname#", firstLineTitle);
				// The generated file path is collected for the zip, so the zip holds one
				// spreadsheet for each selected table.
				String exportFileName = templateBean.makeFmtFileByTemplateForAVP("tpla.htm", excelname, tagHash, resList);
				zipList.add(exportFileName);
			}
			
			ZipUtils t = new ZipUtils();
			t.zip(getTempPath()+zipName, zipList, "");
			File file = new File(getTempPath()+zipName);
			// The whole zip is read into memory, then written to the response under an attachment
			// header with a URL-encoded name.
			byte[] data = FileUtils.readFileToByteArray(file);
			response.setContentType("application/x-download");
			String realName = URLEncoder.encode(zipName, "UTF-8");
			response.addHeader("Content-Disposition", "attachment;filename=" + realName);
			OutputStream output = response.getOutputStream();  
			IOUtils.write(data, output);
			output.flush();
       	 	output.close();

		} catch (Exception e) {
			e.printStackTrace();
			// Any failure during the export shows this fixed message. The failpath parameter picks
			// the custom, business or share failure page.
			errors.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("error.common", "要导出的记录中表字段有误，不能导出。"));
			saveMessages(request, errors);
			if(StringUtils.equals(request.getParameter("failpath"), "custom")){
				return actionMapping.findForward("failure_cust");
			}else if(StringUtils.equals(request.getParameter("failpath"), "busi")){
				return actionMapping.findForward("failure_busi");
			}else if(StringUtils.equals(request.getParameter("failpath"), "share")){
				return actionMapping.findForward("failure_share");
			}
			
		}
		// Also reached after a failure whose failpath is not "custom", "busi" or "share"; in that
		// case no forward is returned.
		return null;
	}
    
	/**
	 * Wraps the column select in a row-numbered outer query. Rows up to end are kept inside, and
	 * rows from begin onward are kept outside. Only db2 and oracle get a wrapper; any other type
	 * returns an empty string.
	 */
	private String getExp_sql(String beginNumer,String endNumer,String query_sql){
		StringBuffer sb = new StringBuffer(query_sql.length()+128);
		//行号只以数字形式拼入SQL
		String begin = String.valueOf(NumberUtils.toLong(StringUtils.trimToEmpty(beginNumer)));
		String end = String.valueOf(NumberUtils.toLong(StringUtils.trimToEmpty(endNumer)));
		// The upper bound is applied only when the end parameter is all digits. A blank or mixed
		// value exports every row from begin onward.
		boolean hasEnd = NumberUtils.isDigits(StringUtils.trimToEmpty(endNumer));
		
		if(cm.getDbType().equalsIgnoreCase("db2")){
			sb.append("select * from (select t.*, (rownumber() over()) as rowno from (");
			sb.append(query_sql);
			sb.append(" \n ) t");
			// For example, begin 11 and end 20 make the inner query keep the first 20 rows and the
			// outer filter keep rows 11 through 20, which is 10 rows.
			if(hasEnd){
				sb.append(" fetch  first ").append(end).append(" rows  only");
			}
			sb.append(" ) t");
			sb.append(" where rowno >= ").append(begin);
		} else if (cm.getDbType().equalsIgnoreCase("oracle")) {			
			// Oracle uses rownum in place of rownumber() over(), and a where clause in place of
			// fetch first, to cap the inner rows at end.
			sb.append("select * from (select t.*, rownum as rowno from (");
			sb.append(query_sql);
			sb.append(" \n ) t");
			if(hasEnd){
				sb.append(" where rownum<= ").append(end);
			}
			sb.append(" )");
			sb.append(" where rowno >= ").append(begin);
		} 
		
		return sb.toString();
	}

}
