/*
 * Serves the Struts actions for user-defined data tables: listing them, creating one from an
 * uploaded text or Excel file, appending file rows to an existing one, copying its rows into a
 * check list table, browsing and deleting its rows, dropping it, and sharing it with other users.
 * execute picks a perform method from the mapping parameter, and each perform method reads the
 * form, calls DAOs or the ImportDataService taken from the Spring context, puts results on the
 * request and returns a named forward. The upload flow spans requests: the preview step writes the
 * file to the temp directory and keeps its path on the form, and the Do step reads that path back.
 * Row browsing keeps its built query in the HTTP session between pages. Multi-row writes run in
 * one sqlMap transaction opened with startTransaction and closed in a finally block with
 * endTransaction.
 */
package com.privevel.common.metadata.controller;

import com.privevel.common.base.BaseAction;
import com.privevel.common.base.BaseDAO;
import com.privevel.common.data.Constants;
import com.privevel.common.data.Message;
import com.privevel.common.data.file.AnalyzeResultDto;
import com.privevel.common.data.imp.ImportDataService;
import com.privevel.common.data.imp.ImportExcelFileDto;
import com.privevel.common.data.imp.ImportFileDto;
import com.privevel.common.data.importing.A_ImportingData;
import com.privevel.common.data.importing.ImportingDataDto;
import com.privevel.common.data.importing.ImportingDataManager;
import com.privevel.common.data.meta.ColumnMeta;
import com.privevel.common.data.meta.TableMeta;
import com.privevel.common.metadata.dao.T01_custom_attrDAO;
import com.privevel.common.metadata.dao.T01_mt_col_proDAO;
import com.privevel.common.metadata.dao.T01_mt_propertyDAO;
import com.privevel.common.metadata.dao.T01_mt_shareDAO;
import com.privevel.common.metadata.dto.T01_custom_attr;
import com.privevel.common.metadata.dto.T01_mt_col_pro;
import com.privevel.common.metadata.dto.T01_mt_property;
import com.privevel.common.metadata.dto.T01_mt_share;
import com.privevel.common.properties.XMLProperties;
import com.privevel.common.sequence.SeqMgr;
import com.privevel.common.util.DateUtils;
import com.privevel.common.util.FileUtils;
import com.privevel.common.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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

/**
 * Uses the inherited context, sqlMap, cm and logger members, so each request looks up its DAOs and
 * services by bean name when it runs.
 */
public class T01_custom_dataAction extends BaseAction {

	/**
	 * Dispatches on the Struts mapping parameter, compared without regard to case, to one perform
	 * method. The forward returned by preExecute is the starting value, so an unknown parameter
	 * returns that forward unchanged.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		ActionForward myforward = null;
		String myaction = mapping.getParameter();
		myforward = this.preExecute(mapping, form, request, response);
		// preExecute signals a stop by setting the request attribute goWayFlag to "false"; its
		// forward is then returned without dispatching.
		if ("false".equals(request.getAttribute("goWayFlag"))) {
			return myforward;
		}
		if ("getT01_custom_dataList".equalsIgnoreCase(myaction)) {
			myforward = performGetT01_custom_dataList(mapping, form, request,
					response);
		} else if ("addT01_custom_data".equalsIgnoreCase(myaction)) {
			myforward = performAddT01_custom_data(mapping, form, request,
					response);
		} else if ("addT01_custom_dataPreview".equalsIgnoreCase(myaction)) {
			myforward = performAddT01_custom_dataPreview(mapping, form, request,
					response);
		} else if ("addT01_custom_dataDo".equalsIgnoreCase(myaction)) {
			myforward = performAddT01_custom_dataDo(mapping, form, request,
					response);
		} else if ("deleteT01_custom_dataDo".equalsIgnoreCase(myaction)) {
			myforward = performDeleteT01_custom_dataDo(mapping, form, request,
					response);
		} else if ("shareT01_custom_data".equalsIgnoreCase(myaction)) {
			myforward = performShareT01_custom_data(mapping, form, request,
					response);
		} else if ("shareT01_custom_dataDo".equalsIgnoreCase(myaction)) {
			myforward = performShareT01_custom_dataDo(mapping, form, request,
					response);
		}
		else if ("addT01_custom_dataImportCheckList".equalsIgnoreCase(myaction)) {
			myforward = performAddT01_custom_dataImportCheckList(mapping, form, request,
					response);
		}
		else if ("addT01_custom_dataImportCheckListPreview".equalsIgnoreCase(myaction)) {
			myforward = performAddT01_custom_dataImportCheckListPreview(mapping, form, request,
					response);
		}
		else if ("addT01_custom_dataImportCheckListDo".equalsIgnoreCase(myaction)) {
			myforward = performAddT01_custom_dataImportCheckListDo(mapping, form, request,
					response);
		}
		else if ("addT01_custom_dataImport".equalsIgnoreCase(myaction)) {
			myforward = performAddT01_custom_dataImport(mapping, form, request,
					response);
		}
		else if ("addT01_custom_dataImportDo".equalsIgnoreCase(myaction)) {
			myforward = performAddT01_custom_dataImportDo(mapping, form, request,
					response);
		}
		else if ("getCustomdata_colsList".equalsIgnoreCase(myaction)) {
			myforward = performGetCustomdata_colsList(mapping, form, request,
					response);
		}
		
		else if ("getCustomdata_colsdataList".equalsIgnoreCase(myaction)) {
			myforward = performGetCustomdata_colsdataList(mapping, form, request,
					response);
		}
		
		else if ("deleteCustomdata_colsdata".equalsIgnoreCase(myaction)) {
			myforward = performDeleteCustomdata_colsdata(mapping, form, request,
					response);
		}
		else if ("batch_shareT01_custom_data".equalsIgnoreCase(myaction)) {
			myforward = performBatch_shareT01_custom_data(mapping, form, request,
					response);
		}
		else if ("batch_shareT01_custom_dataDo".equalsIgnoreCase(myaction)) {
			myforward = performBatch_shareT01_custom_dataDo(mapping, form, request,
					response);
		}
		return myforward;
	}

	/**
	 * 自定义数据表<br>
	 */
	public ActionForward performGetT01_custom_dataList(
			ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response) {
		// Lists custom tables one page at a time. It copies the form into the query object, lets
		// getSearchObject handle paging state with the count statement getT01_mt_propertyListCount
		// and the page URL, then loads one page starting at getStartRec(intPage). The finally
		// block publishes the list and the drop-down options even when the query fails, so the
		// failure page still gets an empty list.
		ActionErrors errors = new ActionErrors();
		ArrayList t01_mt_propertyList = new ArrayList();
		T01_mt_propertyDAO t01_mt_propertyDAO = (T01_mt_propertyDAO) context
				.getBean("t01_mt_propertyDAO");
		T01_mt_property t01_mt_property = new T01_mt_property();
		String newsearchflag = request.getParameter("newsearchflag");// 标记是否为查询动作，1为查询动作
		try {
			T01_custom_dataActionForm form = (T01_custom_dataActionForm) actionForm;
			
			// Page URL for the pager: context path, then "/cmp", the mapping path and ".do";
			// context "/app" with path "/customList" gives "/app/cmp/customList.do".
			String url = request.getContextPath() + "/cmp"
					+ actionMapping.getPath() + ".do";
			// The creator is set on the form before the copy below, so the query object carries
			// the logged-in user name.
			form.setCreator(this.getAuthorization(request).getT00_user().getUsername());
			
			
			// After this copy, the sort defaults and filter clearing below are set on the form,
			// not on the query object.
			PropertyUtils.copyProperties(t01_mt_property, form);
			t01_mt_property.setTabtype("3");//自定义表
			
			// The default order is newest first: sort " CREATEDATE" with sort_type " desc", both
			// kept with their leading space.
			if (StringUtils.isEmpty(form.getSort())) {
				form.setSort(" CREATEDATE");
			}
			if (StringUtils.isEmpty(form.getSort_type())) {
				form.setSort_type(" desc");
			}
			// Any request without newsearchflag "1", such as paging or returning from another
			// page, blanks the tablecname and tableename filters on the form.
			if (!"1".equals(newsearchflag)) {
				form.setTablecname("");
				form.setTableename("");
			}
			t01_mt_property = (T01_mt_property) getSearchObject(
					t01_mt_property, request, form,
					"getT01_mt_propertyListCount", url);
			t01_mt_propertyList = t01_mt_propertyDAO.getT01_mt_propertyList(
					sqlMap, t01_mt_property, getStartRec(t01_mt_property
							.getIntPage()), getIntPageSize());
		} catch (Exception e) {
			e.printStackTrace();
			errors.add("org.apache.struts.action.GLOBAL_MESSAGE",
					new ActionMessage("error.common", e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		} finally {
			request.setAttribute("t01_mt_propertyList", t01_mt_propertyList);
			setRequestCommon(request);// 下拉框
		}

		return actionMapping.findForward("success");
	}

	/**
	 * 上传文件<br>
	 */
	public ActionForward performAddT01_custom_data(
			ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response) {
		// Prepares the upload form: a previewCount below 1 and an empty separator get defaults,
		// while the header flag and header row are reset to "1" and 1 on every call, overwriting
		// whatever the form held.
		ActionErrors errors = new ActionErrors();
		try {
			T01_custom_dataActionForm form = (T01_custom_dataActionForm) actionForm;
			if (form.getPreviewCount() < 1) {
				form.setPreviewCount(20);// 默认预览20条
			}
			if (StringUtils.isEmpty(form.getSplitChar())) {
				form.setSplitChar(",");// 默认逗号分隔
			}
			form.setIsContainTitle("1");// 默认含表头
			form.setTitle_index(1);// 默认表头所在位置从1开始
		} catch (Exception e) {
			e.printStackTrace();
			errors.add("org.apache.struts.action.GLOBAL_MESSAGE",
					new ActionMessage("error.common", e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		} 
		return actionMapping.findForward("success");
	}

	
	/**
	 * 上传文件预览<br>
	 * 1、判断大小<br>
	 * 2、进行预览<br>
	 */
	public ActionForward performAddT01_custom_dataPreview(
			ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response) {
		// Saves or reuses the uploaded file in the temp directory, checks its size, and parses the
		// first previewCount rows through ImportDataService so the page can show the detected
		// columns and sample data.
		ActionErrors errors = new ActionErrors();
		String savePath = "";
		try {
			T01_custom_dataActionForm form = (T01_custom_dataActionForm) actionForm;
			
			// With no new upload, the file of an earlier preview is reused by the name the form
			// kept; defaultString turns a null name into an empty one, and getName drops any
			// directory part of the name.
			if (StringUtils.isEmpty(form.getInputFile().getFileName())) {// 无重新上传文件
				savePath = this.getTempPath() + new File(org.apache.commons.lang.StringUtils.defaultString(form.getFilename())).getName();
			} else {
				// A new upload is stored under its own base name, again with any directory part
				// removed.
				savePath = this.getTempPath() + new File(form.getInputFile().getFileName()).getName();
				FileUtils.writeFile(savePath, form.getInputFile()
						.getInputStream());
			}
			
			// The check needs the file on disk, so it runs after writing; an oversized file ends
			// in the failure forward with the limit message.
			fileSizeLimit(savePath);// 判断文件大小
			
			ImportDataService service = (ImportDataService) context.getBean("importDataService");
			// The header argument is true only when isContainTitle is exactly "1"; a null flag
			// throws here and ends in the failure forward.
			ImportFileDto importFileDto = service.createImportFileBean(
					form.getTablecname(),// 文件中文名作为表名、sheet名
					savePath, form.getIsContainTitle().equals("1"),
					form.getTitle_index(), form.getDataDes(), form
							.getSplitChar(),
					form.getSheet_index() /* Excel导入有效，从0开始 */, form
							.getPreviewCount());
			AnalyzeResultDto result = service.previewFileData(importFileDto);
			// Only Excel imports report a sheet name, kept on the form for the following step.
			if(importFileDto.getFileType()==Constants.FILE_TYPE_EXCEL) {// Excel文件
				form.setSheetName(((ImportExcelFileDto)importFileDto).getSheetName());
			}
			// A missing or empty column list means the parser produced nothing; empty lists are
			// still set so the failure page can render its tables.
			if (result.getColumns()==null || result.getColumns().isEmpty()) {
				request.setAttribute("columnList", new ArrayList());// 用于展示列信息
				request.setAttribute("dataList", new ArrayList<List<String>>());// 用于展示数据记录
				errors.add("org.apache.struts.action.GLOBAL_MESSAGE",
						new ActionMessage("error.common", "文件无法解析或者文件损坏！"));
				saveMessages(request, errors);
				return actionMapping.findForward("failure");
			}
			request.setAttribute("columnList", result.getColumns());// 用于展示列信息
			request.setAttribute("dataList", result.getData());// 用于展示数据记录
			
			// Both values are posted back by the page, so the Do step and a repeated preview
			// without a new upload reopen this same temp file.
			form.setFilePath(savePath);// 为了保留导入文件的位置信息
			form.setFilename(new File(savePath).getName());// 保留原文件名
		} catch (Exception e) {
			e.printStackTrace();
			errors.add("org.apache.struts.action.GLOBAL_MESSAGE",
					new ActionMessage("error.common", e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		}

		return actionMapping.findForward("success");
	}
	
	/**
	 * Rejects a file larger than data.import_size_limit, read in KB from sysConfig; an empty
	 * setting means no limit. Sizes are compared in whole KB after integer division, so with a
	 * limit of 100 a 103,423-byte file gives 100 and passes while 103,424 bytes gives 101 and
	 * throws. The exception message reaches the user through the caller's catch block.
	 */
	private void fileSizeLimit(String savePath) throws Exception {
		XMLProperties sysConfig = (XMLProperties) context
		.getBean("sysConfig");
		File file = new File(savePath);
		String max_size = sysConfig.getProperty("data.import_size_limit");// 单位KB
		if (!StringUtils.isEmpty(max_size) && file != null) {
			if (file.length() / 1024 > StringUtils.null2Long(max_size)) {// 大于最大值
				throw new Exception("导入文件超过最大值限制！");
			}
		}
	}
	
	public ActionForward performAddT01_custom_dataDo(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) {
		// Creates a new table from the previewed file: builds a TableMeta from the import bean and
		// the column definitions posted by the page, then calls importDataToNewTable for the
		// current database link and the logged-in user.
		ActionErrors errors = new ActionErrors();
		List<Message> messages = null;
		try {
			T01_custom_dataActionForm form = (T01_custom_dataActionForm) actionForm;
			
			// Without a column definition string there is nothing to create, so the request stops
			// before any service call.
			if (StringUtils.isEmpty(form.getColumnListStr())) {
				errors.add("org.apache.struts.action.GLOBAL_MESSAGE",
						new ActionMessage("error.common",
								"未定义数据表列！"));
				saveMessages(request, errors);
				return actionMapping.findForward("failure");
			}
			
			ImportDataService service = (ImportDataService) context.getBean("importDataService");
			
			String username = this.getAuthorization(request).getT00_user()
					.getUsername();
			// The key of the current database link selects the datasource the new table is created
			// in.
			String datasourceName = this.getCurrentDbLinkKey();
			
			// Reads the file from the filePath stored by the preview step, not from a new upload.
			ImportFileDto importFileDto = service.createImportFileBean(
					form.getTablecname(), // 文件中文名作为表名、sheet名
					form.getFilePath(), form.getIsContainTitle().equals("1"),
					form.getTitle_index(), form.getDataDes(), form
							.getSplitChar(), form
							.getSheet_index() /* Excel导入有效，从0开始 */, form
							.getPreviewCount());
			
			// The table's name and description are taken from the import bean built above.
			TableMeta tableMeta = new TableMeta();
		    tableMeta.setName(importFileDto.getTableName());
		    tableMeta.setDescn(importFileDto.getDataDescn());
		    
		    List<ColumnMeta> columns = createColumnMetas(request,form.getColumnListStr()); 
		    
		    tableMeta.setColumns(columns);
		    
			messages = service.importDataToNewTable(datasourceName,
					importFileDto, tableMeta, username);
			// A non-empty message list counts as failure; the empty SQLException routes it into
			// the branch that also puts the messages on the request for display.
			if(messages.size()>0) {
				throw new SQLException("");// 抛出SQLException捕获
			}
		} catch (SQLException se) {
			se.printStackTrace();
			errors.add("org.apache.struts.action.GLOBAL_MESSAGE",
					new ActionMessage("error.common", "数据操作失败: "+se.getMessage()));
			saveMessages(request, errors);
			request.setAttribute("messages", messages);
			return actionMapping.findForward("failure");
		} catch (Exception e) {
			e.printStackTrace();
			errors.add("org.apache.struts.action.GLOBAL_MESSAGE",
					new ActionMessage("error.common", e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		}
		return actionMapping.findForward("success");
	}

	
	/**
	 * 自定义数据表删除<br>
	 */
	public ActionForward performDeleteT01_custom_dataDo(
			ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response) {
		// Deletes every selected custom table in one transaction: for each key it drops the
		// physical table if a probe query shows it exists, then removes the table's rows from the
		// property, column and custom attribute metadata.
		ActionErrors errors = new ActionErrors();
		T01_mt_propertyDAO t01_mt_propertyDAO = (T01_mt_propertyDAO) context
				.getBean("t01_mt_propertyDAO");
		T01_mt_col_proDAO t01_mt_col_proDAO = (T01_mt_col_proDAO) context
				.getBean("t01_mt_col_proDAO");
		T01_custom_attrDAO t01_custom_attrDAO = (T01_custom_attrDAO) context
				.getBean("t01_custom_attrDAO");
		// "1" marks a delete started from a single table's own page; it selects the failure1 and
		// success1 forwards and, on failure, hands back tablekey and page_type so that page can be
		// shown again.
		String isoperation = "";//标记是否为页面删除
		String tablekey = "";
		try {
			T01_custom_dataActionForm form = (T01_custom_dataActionForm) actionForm;
			tablekey = form.getTablekey();//页面删除只会引入一个tablekey
			// A null selection makes the loop throw, which lands in the failure branch; the
			// finally block still ends the transaction.
			String[] tablekeys = form.getSelectedtable();
			isoperation = request.getParameter("isoperation");
			sqlMap.startTransaction();
			for (String tkey : tablekeys) {
				T01_mt_property tProperty = t01_mt_propertyDAO
				.getT01_mt_propertyDisp(sqlMap, tkey);
				String tableName = tProperty.getTableename();
				// The drop is skipped when the table is already gone, so metadata for a missing
				// table can still be removed.
				if(existTable(t01_mt_propertyDAO,tableName)){//如果有对应的表，先删除表
					dropTable(t01_mt_propertyDAO,tableName);
				}
				
				t01_mt_propertyDAO.deleteT01_mt_property(sqlMap, tkey);
				t01_mt_col_proDAO.deleteT01_mt_col_proWithTableKey(sqlMap, tkey);
				t01_custom_attrDAO.deleteT01_custom_attr(sqlMap, tkey);
			}
			// The commit comes only after all keys are processed; an exception on any key skips
			// it, and endTransaction in the finally block then ends the transaction without a
			// commit, which in iBATIS rolls back the uncommitted work.
			sqlMap.commitTransaction();
		} catch (Exception e) {
			e.printStackTrace();
			errors.add("org.apache.struts.action.GLOBAL_MESSAGE",
					new ActionMessage("error.common", "删除不成功!"));
			saveMessages(request, errors);
			if ("1".equals(isoperation)) {
				request.setAttribute("tablekey", tablekey);
				request.setAttribute("page_type", request.getParameter("page_type"));
				return actionMapping.findForward("failure1");
			} else {
				return actionMapping.findForward("failure");
			}
		} finally {
			// A failure while ending the transaction replaces the forward chosen above with
			// "failure", since a return in finally overrides earlier returns.
			try {
				sqlMap.endTransaction();
			} catch (SQLException e) {
				e.printStackTrace();
				errors.add("org.apache.struts.action.GLOBAL_MESSAGE",
						new ActionMessage("error.common", e.getMessage()));
				saveMessages(request, errors);
				return actionMapping.findForward("failure");
			}
		}

		if ("1".equals(isoperation)) {
			return actionMapping.findForward("success1");
		} else {
			return actionMapping.findForward("success");
		}
	}
	
	/**
	 * Runs DROP TABLE for the given name through the DAO's executeSql; a blank name does nothing.
	 */
	private void dropTable(BaseDAO dao,String tableName) throws SQLException {
		//如果已经没有对应的表了，则不再执行drop操作
		if(org.apache.commons.lang.StringUtils.isBlank(tableName)){
			return ;
		}
		String sql = "DROP TABLE "+tableName;
		dao.executeSql(sqlMap, sql);
	}
	
	/**
	 * Tests that a table exists by running a count whose WHERE 1 < 0 matches no rows, so only
	 * whether the name resolves matters; any exception, a missing table included, yields false.
	 */
	private boolean existTable(BaseDAO dao,String tableName) {
		if(org.apache.commons.lang.StringUtils.isBlank(tableName)){
			return false;
		}
		String sql = "SELECT COUNT(*) FROM " + tableName + " WHERE 1 < 0";
		boolean result = false;
		try {
			dao.executeSql(sqlMap, sql);
			result = true;
		} catch (Exception e) {
			result = false;
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 登记数据表共享用户<br>
	 */
	public ActionForward performShareT01_custom_data(
			ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response) {
		// Loads one table's share settings into the share form: takes the first selected key,
		// copies that table's property row into the form, and looks up the existing share record
		// for the table and its creator.
		T01_mt_propertyDAO t01_mt_propertyDAO = (T01_mt_propertyDAO)context.getBean("t01_mt_propertyDAO");
		T01_mt_shareDAO t01_mt_shareDAO = (T01_mt_shareDAO) context
				.getBean("t01_mt_shareDAO");
		T01_mt_property t01MtProperty = new T01_mt_property();
		ActionErrors errors = new ActionErrors();
		try {
			T01_mt_shareActionForm form = (T01_mt_shareActionForm) actionForm;
			String[] std = form.getSelectedtable();
			// Only the first selected key is used; a null or empty array throws and is reported as
			// failure, and a blank first key leaves the form untouched yet still returns success.
			if(org.apache.commons.lang.StringUtils.isNotBlank(std[0])) {
				t01MtProperty = t01_mt_propertyDAO.getT01_mt_propertyDisp(sqlMap,
						org.apache.commons.lang.StringUtils.trimToEmpty(std[0]));
				PropertyUtils.copyProperties(form, t01MtProperty);
				T01_mt_share querydto = new T01_mt_share();
				querydto.setTablekey(org.apache.commons.lang.StringUtils.trimToEmpty(t01MtProperty.getTablekey()));
				querydto.setOwneruser(org.apache.commons.lang.StringUtils.trimToEmpty(t01MtProperty.getCreator()));
				T01_mt_share tMtShare  = t01_mt_shareDAO.getT01_mt_share_users(sqlMap, querydto);
				// Old and new share user fields start equal, so the Do step sees no change until
				// the user edits the new list.
				if(tMtShare!=null) {
					form.setShareuser(tMtShare.getShareuser());
					form.setShareuser_new(tMtShare.getShareuser());
					form.setShareuser_disp(tMtShare.getShareuser_disp());					
				}
				form.setOwneruser(org.apache.commons.lang.StringUtils.trimToEmpty(t01MtProperty.getCreator()));
				if(tMtShare==null || StringUtils.isEmpty(tMtShare.getIsoperation())) {
					form.setIsoperation("0");// 默认只读
				}else {
					form.setIsoperation(tMtShare.getIsoperation());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			errors.add("org.apache.struts.action.GLOBAL_MESSAGE",
					new ActionMessage("error.common", e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		} 

		return actionMapping.findForward("success");
	}

	/**
	 * 登记数据表共享用户<br>
	 */
	public ActionForward performShareT01_custom_dataDo(
			ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response) {
		// Applies edits to one table's share users in a transaction: the form's old and new
		// comma-separated user lists are compared by getTodoUsers, removed users are deleted,
		// added users inserted, and the isoperation flag is written only when it changed.
		ActionErrors errors = new ActionErrors();
		T01_mt_share tMtShare = new T01_mt_share();
		T01_mt_shareDAO t01_mt_shareDAO = (T01_mt_shareDAO) context
				.getBean("t01_mt_shareDAO");
		try {
			T01_mt_shareActionForm form = (T01_mt_shareActionForm) actionForm;
			PropertyUtils.copyProperties(tMtShare, form);
			String shareuser = org.apache.commons.lang.StringUtils.trimToEmpty(tMtShare.getShareuser());
			String shareuser_new = org.apache.commons.lang.StringUtils.trimToEmpty(tMtShare
					.getShareuser_new());
			
			// Example: old "a,b" and new "b,c" delete a and insert c; b is left as it is.
			ArrayList<String[]> todousers = getTodoUsers(shareuser, shareuser_new);
			String[] deleteUsers = todousers.get(0);// 原用户需删除
			String[] insertUsers = todousers.get(1);// 新用户需添加
			
			// The share date is the part of the login time text before the first space, or the
			// whole text if it has no space.
			tMtShare.setSharedate(org.apache.commons.lang.StringUtils.substringBefore(this.getAuthorization(
					request).getLoginTime(), " "));// 记录共享日期
			
			sqlMap.startTransaction();
			// One T01_mt_share object is reused for every DAO call with only shareuser changed;
			// blank entries are the users getTodoUsers found in both lists.
			for(String user:deleteUsers){
				if(org.apache.commons.lang.StringUtils.isNotBlank(user)) {
					tMtShare.setShareuser(user);
					t01_mt_shareDAO.deleteT01_mt_share(sqlMap, tMtShare);
				}
			}
			for(String user:insertUsers){
				if(org.apache.commons.lang.StringUtils.isNotBlank(user)) {
					tMtShare.setShareuser(user);
					t01_mt_shareDAO.insertT01_mt_share(sqlMap, tMtShare);
				}
			}
			
			// Compares the page's old and new isoperation parameters; a missing old_isoperation
			// throws, and the whole transaction then ends without a commit. The modify call reuses
			// the object as the loops left it.
			if(!request.getParameter("old_isoperation").equals(request.getParameter("isoperation"))) {
				tMtShare.setIsoperation(request.getParameter("isoperation"));
				t01_mt_shareDAO.modifyT01_mt_share(sqlMap, tMtShare);
			}
			sqlMap.commitTransaction();
		} catch (Exception e) {
			e.printStackTrace();
			errors.add("org.apache.struts.action.GLOBAL_MESSAGE",
					new ActionMessage("error.common", e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		} finally {
			// Errors from ending the transaction are only printed, so the forward already chosen
			// stands.
			try {
				sqlMap.endTransaction();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

		return actionMapping.findForward("success");
	}
	
	/**
	 * 通用数据导入清单<br>
	 */
	public ActionForward performAddT01_custom_dataImportCheckList(
			ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response) {
		// Opens the check list import page for one table: the key comes from the form or, when
		// that is empty, from exactly one selected row, and the table's key and names are loaded
		// back into the form.
		T01_mt_propertyDAO t01_mt_propertyDAO = (T01_mt_propertyDAO) context
				.getBean("t01_mt_propertyDAO");
		T01_mt_property t01MtProperty = new T01_mt_property();
		ActionErrors errors = new ActionErrors();
		try {
			T01_custom_dataActionForm form = (T01_custom_dataActionForm) actionForm;
			if(StringUtils.isEmpty(form.getTablekey())) {
				// A selection of zero or several rows is rejected before any lookup.
				if(form.getSelectedtable()==null || form.getSelectedtable().length!=1) {
					errors.add("org.apache.struts.action.GLOBAL_MESSAGE",
							new ActionMessage("error.common", "有且只能选择一条记录！"));
					saveMessages(request, errors);
					return actionMapping.findForward("failure");
				}
			}
			String tableKey = form.getTablekey();
			if(StringUtils.isEmpty(tableKey)) {
				tableKey = form.getSelectedtable()[0];
			}
			t01MtProperty = t01_mt_propertyDAO.getT01_mt_propertyDisp(sqlMap,
						tableKey);
			form.setTablekey(t01MtProperty.getTablekey());
			form.setTableename(t01MtProperty.getTableename());
			form.setTablecname(t01MtProperty.getTablecname());
		} catch (Exception e) {
			e.printStackTrace();
			errors.add("org.apache.struts.action.GLOBAL_MESSAGE",
					new ActionMessage("error.common", e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		}
		return actionMapping.findForward("success");
	}

	
	/**
	 * 导入清单列信息预览<br>
	 */
	public ActionForward performAddT01_custom_dataImportCheckListPreview(
			ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response) {
		// Supplies the check list column definitions and the chosen table's column metadata map
		// for the mapping page. The column list is built from targetkey with an empty table name
		// and then passed through getNotDefaultCheckListColumnListOfMap; the finally block swaps
		// null results for empty collections so the page always gets both attributes.
		T01_mt_col_proDAO t01_mt_col_proDAO = (T01_mt_col_proDAO) context
				.getBean("t01_mt_col_proDAO");
		ActionErrors errors = new ActionErrors();
		List columnList = null;
		Map customColumnMap = null;
		try {
			T01_custom_dataActionForm form = (T01_custom_dataActionForm) actionForm;
			
			String clistable = "";
			columnList = addDefault2CheckListColumnListOfMap(clistable, form.getTargetkey());
			columnList = getNotDefaultCheckListColumnListOfMap(columnList);
			customColumnMap = t01_mt_col_proDAO.getT01_mt_col_proMap(sqlMap, form.getTablekey());
		} catch (Exception e) {
			e.printStackTrace();
			errors.add("org.apache.struts.action.GLOBAL_MESSAGE",
					new ActionMessage("error.common", e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		} finally {
			if(columnList==null) {
				columnList = new ArrayList();
			}
			if(customColumnMap==null) {
				customColumnMap = new HashMap();
			}
			request.setAttribute("columnList", columnList);//用于展示列信息
			request.setAttribute("customColumnMap", customColumnMap);
		}

		return actionMapping.findForward("success");
	}

	
	public ActionForward performAddT01_custom_dataImportCheckListDo(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) {
		T01_mt_propertyDAO t01_mt_propertyDAO = (T01_mt_propertyDAO)context.getBean("t01_mt_propertyDAO");
		T01_mt_shareDAO t01_mt_shareDAO = (T01_mt_shareDAO) context
				.getBean("t01_mt_shareDAO");
		T01_mt_property t01MtProperty = new T01_mt_property();
		ActionErrors errors = new ActionErrors();
		try {
			T01_custom_dataActionForm form = (T01_custom_dataActionForm) actionForm;
			// The mapping string must contain ";" because importDataFromTable reads the parts on
			// both sides of it; without one the request fails with a message.
			if(form.getColumnListStr()==null || form.getColumnListStr().indexOf(";")==-1) {
				errors.add("org.apache.struts.action.GLOBAL_MESSAGE",
						new ActionMessage("error.common", "导入清单字段设置出现错误！ "));
				saveMessages(request, errors);
				return actionMapping.findForward("failure");
			}
			
			importDataFromTable(form);
		} catch (Exception e) {
			e.printStackTrace();
			errors.add("org.apache.struts.action.GLOBAL_MESSAGE",
					new ActionMessage("error.common", e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		}

		return actionMapping.findForward("success");
	}
	
	/**
	 * 通用数据导入
	 */
	public ActionForward performAddT01_custom_dataImport(
			ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response) {
		// Prepares the page for appending a file to an existing table: resolves the table key as
		// the check list page does, loads the table's names, and resets header, separator and
		// preview defaults on the form. isoperation is passed back to the page and, on error,
		// selects failure1 when it is "1".
		T01_mt_propertyDAO t01_mt_propertyDAO = (T01_mt_propertyDAO) context
				.getBean("t01_mt_propertyDAO");
		T01_mt_property t01MtProperty = new T01_mt_property();
		ActionErrors errors = new ActionErrors();
		String isoperation = "";// 标记是否为页面操作
		try {
			T01_custom_dataActionForm form = (T01_custom_dataActionForm) actionForm;
			isoperation = request.getParameter("isoperation");
			if (StringUtils.isEmpty(form.getTablekey())) {
				if (form.getSelectedtable() == null
						|| form.getSelectedtable().length != 1) {
					errors.add("org.apache.struts.action.GLOBAL_MESSAGE",
							new ActionMessage("error.common", "有且只能选择一条记录！"));
					saveMessages(request, errors);
					return actionMapping.findForward("failure");
				}
			}
			String tableKey = form.getTablekey();
			if (StringUtils.isEmpty(tableKey)) {
				tableKey = form.getSelectedtable()[0];
			}
			t01MtProperty = t01_mt_propertyDAO.getT01_mt_propertyDisp(sqlMap,
					tableKey);
			form.setTablekey(t01MtProperty.getTablekey());
			form.setTableename(t01MtProperty.getTableename());
			form.setTablecname(t01MtProperty.getTablecname());
			form.setIsContainTitle("1");// 默认含表头
			form.setTitle_index(1);// 默认表头所在位置从1开始
			form.setSplitChar(",");// TXT文本默认逗号分隔
			form.setPreviewCount(20);// 默认预览20条
		} catch (Exception e) {
			e.printStackTrace();
			errors.add("org.apache.struts.action.GLOBAL_MESSAGE",
					new ActionMessage("error.common", e.getMessage()));
			saveMessages(request, errors);
			if ("1".equals(isoperation)) {
				return actionMapping.findForward("failure1");
			} else {
				return actionMapping.findForward("failure");
			}
		}
		request.setAttribute("isoperation", isoperation);
		return actionMapping.findForward("success");
	}
	
	public ActionForward performAddT01_custom_dataImportDo(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) {
		// Appends an uploaded file to an existing table: writes it to the temp directory, applies
		// the same KB size limit as fileSizeLimit, then calls importDataToExistTable with the
		// table key. The returned messages, the table key and dblinkkey go on the request for the
		// result page.
		ActionErrors errors = new ActionErrors();
		String isoperation = "";// 标记是否为页面增加
		XMLProperties sysConfig = (XMLProperties) context
		.getBean("sysConfig");
		try {
			T01_custom_dataActionForm form = (T01_custom_dataActionForm) actionForm;
			isoperation = request.getParameter("isoperation");
			// The temp path is the temp directory followed by the upload's file name as sent.
			String savePath = this.getTempPath() + form.getInputFile().getFileName();
			FileUtils.writeFile(savePath, form.getInputFile().getInputStream());
			
			form.setFilePath(savePath);
			
			File file = new File(savePath);
			
			String max_size = sysConfig.getProperty("data.import_size_limit");// 单位KB
			if (!StringUtils.isEmpty(max_size) && file != null) {
				if ((file.length() / 1024) > StringUtils.null2Long(max_size)) {// 大于最大值
					throw new Exception("导入文件超过最大值限制！");
				}
			}
			
			ImportDataService service = (ImportDataService) context.getBean("importDataService");
			String datasourceName = this.getCurrentDbLinkKey();
			ImportFileDto importFileDto = service.createImportFileBean(
					form.getTablecname(), // 文件中文名作为表名、sheet名
					form.getFilePath(), form.getIsContainTitle().equals("1"),
					form.getTitle_index(), form.getDataDes(), form
							.getSplitChar(), form
							.getSheet_index() /* Excel导入有效，从0开始 */, form
							.getPreviewCount());
			// The last argument is true only when isimport is "1". Unlike the create path, the
			// returned messages are shown as the result, not treated as failure.
			List<Message> messages = service.importDataToExistTable(datasourceName,
					importFileDto, form.getTablekey(),form.getIsimport().equals("1"));
			request.setAttribute("messages", messages);
			request.setAttribute("tablekey", form.getTablekey());
			request.setAttribute("dblinkkey", form.getDblinkkey());
		} catch (Exception e) {
			e.printStackTrace();
			errors.add("org.apache.struts.action.GLOBAL_MESSAGE",
					new ActionMessage("error.common", e.getMessage()));
			saveMessages(request, errors);
			if ("1".equals(isoperation)) {
				request.setAttribute("page_type", request.getParameter("page_type"));
				return actionMapping.findForward("failure1");
			} else {
				return actionMapping.findForward("failure");
			}
		} 

		// "1" marks a call from a table's own page; it selects success1 and passes page_type back.
		if ("1".equals(isoperation)) {
			request.setAttribute("page_type", request.getParameter("page_type"));
			return actionMapping.findForward("success1");
		} else {
			return actionMapping.findForward("success");
		}
	}
	
	
	
	

	/**
	 * 通过序列获取自定义表名
	 * 
	 */
	private String getCustomTableName() throws Exception {
		SeqMgr seqMgr = (SeqMgr) context.getBean("seqMgr");
		String tableName = seqMgr.getNextSeq("db", "user_tab");
		tableName = "t68_" + tableName;
		logger.debug("tableName:" + tableName);
		return tableName;
	}

	/**
	 * 通过序列获取列名
	 * 
	 */
	private String getCustomColumnName() throws Exception {
		SeqMgr seqMgr = (SeqMgr) context.getBean("seqMgr");
		String columnName = seqMgr.getNextSeq("db", "user_column");
		logger.debug("columnName:" + columnName);
		return columnName;
	}
	
	/**
	 * 列信息
	 * 
	 */
	private List<ColumnMeta> createColumnMetas(HttpServletRequest request,String columnListStr) {
		// Parses the column definitions posted by the page: entries separated by "$$", each
		// holding name, length, precision, primary key flag and type separated by "$".
		// NumberUtils.toInt turns non-numeric numbers into 0, the key flag is true only for "1",
		// and entries with fewer than five fields are dropped.
		String[] columnSplits = StringUtils.split(columnListStr, "$$");
		List<ColumnMeta> columns = new ArrayList<ColumnMeta>();
		for(int i=0;i<columnSplits.length;i++) {
			// The placeholder name "Column_" plus i is replaced below, but the index stays at the
			// entry's position, so dropped entries leave gaps in the indexes.
			ColumnMeta column = new ColumnMeta(i,"Column_"+i);
			String columnSplit = columnSplits[i];
			
			// 列名 $ 长度 $ 精度 $ 主键 $ 类型
			
			String[] columnStringArray = StringUtils.split(columnSplit, "$");
			if(columnStringArray!=null && columnStringArray.length>=5) {
				String name = columnStringArray[0];
				String length = columnStringArray[1];
				String precision = columnStringArray[2];
				String pk = columnStringArray[3];
				String type = columnStringArray[4];
				column.setName(name);
				column.setLength(NumberUtils.toInt(length));
				column.setPrecision(NumberUtils.toInt(precision));
				column.setType(NumberUtils.toInt(type));
				column.setPrimaryKey(pk.equals("1"));
				columns.add(column);
			}
		}
		return columns;
	}

	/**
	 * PK 列名列表
	 * 
	 */
	private List getPkList(List colList) {
		List pkList = new ArrayList();
		for (int i = 0; i < colList.size(); i++) {
			T01_mt_col_pro col = (T01_mt_col_pro) colList.get(i);
			if ("1".equalsIgnoreCase(col.getIspk())) {
				pkList.add(col.getColename());
			}
		}
		return pkList;
	}

	/**
	 * 列信息列表
	 * 
	 */
	private List getColumnList(List colList) {
		List columnList = new ArrayList();
		for (int i = 0; i < colList.size(); i++) {
		}
		return columnList;
	}

	/**
	 * 创建脚本
	 * 
	 */
	private String getCreateScript(T01_custom_dataActionForm form, List colList)
			throws Exception {
		String script = "";
		return script;
	}

	/**
	 * 写入模型元数据基本信息
	 * 
	 */
	private void addMtProperty(HttpServletRequest request,
			T01_custom_dataActionForm form) throws Exception {
		T01_mt_propertyDAO t01_mt_propertyDAO = (T01_mt_propertyDAO) context
				.getBean("t01_mt_propertyDAO");
		T01_mt_property t01_mt_property = new T01_mt_property();
		// 表主键
		t01_mt_property.setTablekey(form.getTablekey());
		// 数据库链接主键
		t01_mt_property.setDblinkkey(this.getCurrentDbLinkKey());
		// 表名
		t01_mt_property.setTableename(form.getTableename());
		// 表描述
		t01_mt_property.setTablecname(form.getTablecname());
		// 是否为数据字典
		t01_mt_property.setIscodetable("0");
		// 数据字典类别
		t01_mt_property.setCategorykey("");
		// 对象类型
		t01_mt_property.setObjtype("1");
		// 表所属用户
		t01_mt_property.setTabschema("awp");//默认为awp
		// 表类别(自定义数据表)
		t01_mt_property.setTabtype("3");
		// 表备注说明
		t01_mt_property.setDes(form.getDataDes());//表备注说明
		// 显示序号
		t01_mt_property.setDispseq(100);
		// 数据字典标志(本身)/已登记
		t01_mt_property.setFlag("1");
		// 数据字典生成日期/注册登记日期
		t01_mt_property.setCreatedate(DateUtils.getCurrTime());
		// 数据字典生成人/注册登记人
		t01_mt_property.setCreator(this.getAuthorization(request).getT00_user()
				.getUsername());
		t01_mt_propertyDAO.insertT01_mt_property(sqlMap, t01_mt_property);
	}

	/**
	 * 写入模型元数据列信息
	 * 
	 */
	private void addMtColPro(T01_custom_dataActionForm form, List colList)
			throws Exception {
		T01_mt_col_proDAO t01_mt_col_proDAO = (T01_mt_col_proDAO) context
				.getBean("t01_mt_col_proDAO");
		for (int i = 0; i < colList.size(); i++) {
			T01_mt_col_pro t01_mt_col_pro = (T01_mt_col_pro) colList.get(i);
			String colkey = this.getSequenceNextVal("T01_MT_COL_PRO__COLKEY");
			t01_mt_col_pro.setColkey(colkey);
			t01_mt_col_pro.setTablekey(form.getTablekey());
			t01_mt_col_proDAO.insertT01_mt_col_pro(sqlMap, t01_mt_col_pro);
		}
	}
	
	private void addT01_custom_attr(T01_custom_dataActionForm form) throws Exception {
		try {
			T01_custom_attrDAO t01_custom_attrDAO = (T01_custom_attrDAO) context.getBean("t01_custom_attrDAO");	
			T01_custom_attr t01_custom_attr = new T01_custom_attr();
			t01_custom_attr.setTablekey(form.getTablekey());
			t01_custom_attr.setIscontitle(form.getIsContainTitle());
			t01_custom_attr.setTitleposition(form.getTitle_index()+"");
			t01_custom_attr.setSeparator(form.getSplitChar());
			t01_custom_attr.setPreviewsize(form.getPreviewCount());
			t01_custom_attrDAO.insertT01_custom_attr(sqlMap, t01_custom_attr);
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 导入数据
	 * 
	 */
	private void importData(T01_custom_dataActionForm form, List colList)
			throws Exception {
		ImportingDataDto dto = getCommonImportingDataDto(form);

		dto.setCommon_inputstream(new FileInputStream(form.getFilePath()));
		dto.setCommon_file_path_name(form.getFilePath());
		dto.setExcel_sheet_name(form.getSheetName());
		dto.setExcel_sheet_at(0);
		dto.setTxt_split_chart(form.getSplitChar());
		dto.setCommon_sql_map_id("executeSql");
		dto.setCommon_importing_data_type(ImportingDataManager
				.getImportingTypeByFileType(form.getFilePath()));

		if ((!StringUtils.isEmpty(form.getIscontitle()) && form.getIscontitle()
				.equals("0"))
				|| (!StringUtils.isEmpty(form.getIsContainTitle()) && form
						.getIsContainTitle().equals("0"))) {// 不包含标题栏
			form.setTitle_index(0);
		}

		int start_index = form.getTitle_index() + 1;
		if (start_index < 0) {
			start_index = 0;
		}
		dto.setCommon_data_start_index(start_index);

		List columnList = new ArrayList();
		columnList.add(getColumnListOfMap(colList));
		dto.setCommon_columnListOfMap(columnList);
		List tableList = new ArrayList();
		tableList.add(form.getTableename());
		dto.setCommon_import_table_list(tableList);

		A_ImportingData obj = ImportingDataManager.getImportObject(dto);
		obj.importingData(dto);

		String errorResult = obj.getHandleErrorResult();
		if (!StringUtils.isEmpty(errorResult)) {
			throw new Exception(errorResult);
		}
	}

	/**
	 * 从表导入数据
	 * 
	 * @param form
	 * @throws Exception
	 */
	private void importDataFromTable(T01_custom_dataActionForm form)
			throws Exception {
		// Builds an import that reads rows from the custom table and writes them into the check
		// list table. columnListStr holds the check list columns before ";" and the source columns
		// after it, both comma-separated; the source columns are aliased c1, c2 and so on in
		// order. Example: "A,B;X,Y" on table T selects "select X as c1,Y as c2 from T" and maps
		// into A and B.
		ImportingDataDto dto = getCommonImportingDataDto(form);

		dto.setTable_sql_map_id("getCommonListMap");
		String columnListStr = form.getColumnListStr();
		String[] splits = StringUtils.split(columnListStr, ";");
		String tableSql = "select " + getAName(splits[1]) + " from " + form.getTableename();//splits[1] : 旧表列
		dto.setTable_sql(tableSql);

		// The check list table name and its column maps come from targetkey; the chosen target
		// columns are passed as a list split on ",".
		String clistable = getCheckListTable(form.getTargetkey());
		List columnListOfMap = getDefaultAndSelectedCheckListColumnListOfMap(clistable, form.getTargetkey(), StringUtils.splitStr(splits[0], ","));
		List columnList = new ArrayList();
		columnList.add(columnListOfMap);
		dto.setCommon_columnListOfMap(columnList);
		List tableList = new ArrayList();
		tableList.add(clistable);
		dto.setCommon_import_table_list(tableList);

		// ImportingDataManager picks the importer from the dto; any error text it collects is
		// rethrown as an Exception so the action reports failure.
		A_ImportingData obj = ImportingDataManager.getImportObject(dto);
		obj.importingData(dto);

		String errorResult = obj.getHandleErrorResult();
		if (!StringUtils.isEmpty(errorResult)) {
			throw new Exception(errorResult);
		}
	}

	/**
	 * 导入通用信息
	 * 
	 * @param form
	 * @return
	 */
	private ImportingDataDto getCommonImportingDataDto(
			T01_custom_dataActionForm form) {
		// Base settings shared by the import paths; callers add the source, the target table list
		// and the column maps before handing the dto to ImportingDataManager.
		ImportingDataDto dto = new ImportingDataDto();
		dto.setDb_type(this.cm.getDbType());

		dto.setCommon_sql_map_id("executeSql");// insert type为ibatis生效，为sql模板id
		dto.setCommon_sql_map(sqlMap);// insert type为ibatis生效，SqlMapClient
		dto.setCommon_commit_count(1000);// 每1000笔提交
		dto.setCommon_validate_type("simple");// 检验类型
		dto.setCommon_insert_type("ibatis");// 插入方式
		dto.setCommon_logger_type("logger");// 日志方式
		return dto;
	}

	/**
	 * 为各列加上别名 c1、c2 ...
	 */
	private String getAName(String columnSql) {
		// Example: "X,Y,Z" becomes "X as c1,Y as c2,Z as c3"; an empty or null input is returned
		// as it is.
		if(StringUtils.isEmpty(columnSql)) {
			return columnSql;
		}
		StringBuffer aName = new StringBuffer();
		String[] splits = StringUtils.split(columnSql, ",");
		for(int i=0;i<splits.length;i++) {
			String split = splits[i];
			aName.append(split + " as c" + (i + 1));
			if (i < splits.length - 1) {
				aName.append(",");
			}
		}
		return aName.toString();
	}

	private List getColumnListOfMap(List colList) {
		List listOfMap = new ArrayList();
		for (int i = 0; i < colList.size(); i++) {
			T01_mt_col_pro col = (T01_mt_col_pro) colList.get(i);
			Map columnMap = new HashMap();
			columnMap.put("COLUMN_NAME", col.getColename());
			columnMap.put("COLUMN_COMMENT", col.getColcname()); // 列描述
			columnMap.put("COLUMN_LENGTH", col.getColprecision());// 列长度
			columnMap.put("COLUMN_POINT", col.getScale());// 小数位
			columnMap.put("COLUMN_TYPE", col.getColtype());// 列类型
			listOfMap.add(columnMap);
		}
		return listOfMap;
	}

	/**
	 * 初始化下拉框信息<br>
	 */
	private void setRequestCommon(HttpServletRequest request) {
		// Fills three drop-down lists: database links from cache "t01_db_link", types from cache
		// "G00001", and a fixed list of sort fields. Exceptions are only printed; the finally
		// block still sets all three attributes, so a failed lookup leaves a null or partly filled
		// map for getOptionsListByMap.
		LinkedHashMap metadata_linkMap = null;
		LinkedHashMap metadata_typeMap = null;
		LinkedHashMap sortMap = new LinkedHashMap();
		try {

			metadata_linkMap = cm
					.getMapFromCache("t01_db_link");
			metadata_typeMap = cm.getMapFromCache("G00001");
			metadata_typeMap.remove("100000");//移除根结点
			sortMap.put("tablecname", "表中文名称");
			sortMap.put("tableename", "表英文名称");
			sortMap.put("createdate", "创建时间");
			sortMap.put("flag", "状态");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			request.setAttribute("metadata_typeMap", getOptionsListByMap(
					metadata_typeMap, null, true));
			request.setAttribute("metadata_linkMap", getOptionsListByMap(
					metadata_linkMap, null, true));
			request.setAttribute("sortMap", getOptionsListByMap(sortMap, null,
					true));
		}
	}
	
	/**
	 * 获取待执行的删除和添加用户列表
	 * @param before
	 * @param after
	 * @return
	 */
	private ArrayList<String[]> getTodoUsers(String before,String after){
		// Compares two comma-separated user lists and returns the old array, holding users to
		// delete, then the new array, holding users to insert; each name found in both is replaced
		// by "" in both arrays, and callers skip blank entries. Example: old "a,b" and new "b,c"
		// give ["a",""] and ["","c"]. An empty input gives an empty array. An old name is blanked
		// at its first match, so a name repeated in the new list keeps its later copies.
		String[] users = org.apache.commons.lang.StringUtils.splitByWholeSeparator(before, ",");
		String[] users_new = org.apache.commons.lang.StringUtils.splitByWholeSeparator(after, ",");
		
		for(int i=0; i<users.length; i++) {
			for (int j=0; j<users_new.length; j++) {
				if(users[i].equals(users_new[j])) {
					users[i] = "";
					users_new[j] = "";
				}
			}
		}
		
		ArrayList<String[]> list = new ArrayList<String[]>();
		list.add(users);
		list.add(users_new);
		return list;
	}
	
	/**
	 * 获取列信息数据展示<br>
	 */
	public ActionForward performGetCustomdata_colsList(
			ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response) {
		// Shows a custom table's column metadata and property row; with an empty table key nothing
		// is queried and empty objects are shown.
		ActionErrors errors = new ActionErrors();
		ArrayList<T01_mt_col_pro> t01_mt_col_proList = new ArrayList<T01_mt_col_pro>();
		T01_mt_propertyDAO t01_mt_propertyDAO = (T01_mt_propertyDAO) context
				.getBean("t01_mt_propertyDAO");
		T01_mt_col_proDAO t01_mt_col_proDAO = (T01_mt_col_proDAO) context
				.getBean("t01_mt_col_proDAO");
		T01_mt_col_pro t01_mt_col_pro = new T01_mt_col_pro();
		T01_mt_property t01_mt_property = new T01_mt_property();
		try {
			T01_custom_dataActionForm form = (T01_custom_dataActionForm) actionForm;
			String tableKey = form.getTablekey();
			if(org.apache.commons.lang.StringUtils.isNotEmpty(tableKey)) {//查询不能为空
				t01_mt_col_pro.setTablekey(tableKey);
				t01_mt_col_proList = t01_mt_col_proDAO
						.getT01_mt_col_proList(sqlMap, t01_mt_col_pro);
				t01_mt_property = t01_mt_propertyDAO.getT01_mt_propertyDisp(sqlMap, tableKey);
			}
		} catch (Exception e) {
			e.printStackTrace();
			errors.add("org.apache.struts.action.GLOBAL_MESSAGE",
					new ActionMessage("error.common", "查询有误"));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		}
		request.setAttribute("t01_mt_property", t01_mt_property);
		request.setAttribute("t01_mt_col_proList", t01_mt_col_proList);
		return actionMapping.findForward("success");
	}
	
	/**
	 * 获取列信息数据展示<br>
	 */
	public ActionForward performGetCustomdata_colsdataList(
			ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response) {
		// Pages through the rows of a custom table. A new search (newsearchflag "1") loads the
		// table and column metadata, builds the select SQL with makeSqlByName, counts the rows and
		// stores the search object with SQL and total in the session; paging requests read intPage
		// and reuse that stored object. It also publishes column names and labels and the primary
		// key names used by the row delete action.
		ActionErrors errors = new ActionErrors();
		HttpSession session = request.getSession();
		T01_mt_propertyDAO t01_mt_propertyDAO = (T01_mt_propertyDAO) context
				.getBean("t01_mt_propertyDAO");
		T01_mt_col_proDAO t01_mt_col_proDAO = (T01_mt_col_proDAO) context
				.getBean("t01_mt_col_proDAO");
		T01_mt_property t01_mt_property = new T01_mt_property();
		T01_mt_col_pro t01_mt_col_pro = new T01_mt_col_pro();
		T01_custom_dataActionForm form = (T01_custom_dataActionForm) actionForm;
		String pageInfo = "";
		ArrayList metadata_colsList = new ArrayList();
		String query_sql_test = "";
		int totalRow = 0;
		int intPage = 1;// 当前请求页码
		try {
			String newsearchflag = org.apache.commons.lang.StringUtils.trimToEmpty(request.getParameter("newsearchflag"));// 标记是否为查询动作，1为查询动作

			//1取页码
			t01_mt_col_pro = (T01_mt_col_pro) getSearchObject(t01_mt_col_pro, request,
					form);
			// The session key is the class name of T01_mt_col_pro plus "_data_searchObj", one key
			// for all tables, so a new search replaces the previous one.
			String sessionID = t01_mt_col_pro.getClass().getName()
					+ "_data_searchObj";
			
			if (newsearchflag.equals("1")) {
				intPage = 1;
				t01_mt_property = t01_mt_propertyDAO.getT01_mt_propertyDisp(sqlMap, t01_mt_col_pro.getTablekey());
				request.setAttribute("t01_mt_property", t01_mt_property);
				metadata_colsList = t01_mt_col_proDAO.getT01_mt_col_proList(sqlMap, t01_mt_col_pro);
				query_sql_test = t01_mt_propertyDAO.makeSqlByName(metadata_colsList, t01_mt_property.getTableename());
				t01_mt_col_pro.setExecsql(query_sql_test);
				// The count keeps everything after the first standalone "from", matched without
				// regard to case: "select A, B from T where X=1" becomes "select count(*) from T
				// where X=1".
				String sqlcount = "select count(*) from" + query_sql_test.split("(?i)\\bfrom\\b", 2)[1];
				totalRow = (Integer) sqlMap.queryForObject("getIntValue", sqlcount);
				t01_mt_col_pro.setTotalRow(totalRow);
				// 原来的对象放到特定的session中
				session.setAttribute(sessionID, t01_mt_col_pro);
			} else {// 点击分页才重新设置页码值
				// Paging without an earlier new search finds no session object, and a missing or
				// non-numeric intPage throws; both end in the failure forward.
				String intPageStr = request.getParameter("intPage");
				intPage = Integer.parseInt(intPageStr);
				t01_mt_col_pro = (T01_mt_col_pro) session.getAttribute(sessionID);
				query_sql_test = t01_mt_col_pro.getExecsql();
				//继续第一次的数据
				t01_mt_property = t01_mt_propertyDAO.getT01_mt_propertyDisp(sqlMap, t01_mt_col_pro.getTablekey());
				request.setAttribute("t01_mt_property", t01_mt_property);
				metadata_colsList = t01_mt_col_proDAO.getT01_mt_col_proList(sqlMap, t01_mt_col_pro);
			}
			List testDataList = new ArrayList();
			if (query_sql_test != null && query_sql_test.length()>0) {
				// Fetches one page of getIntPageSize() rows starting at getStartRec(intPage); an
				// empty SQL string runs no query.
				testDataList = (ArrayList) sqlMap.queryForList("getCommonListMap", query_sql_test, getStartRec(intPage), getIntPageSize());
			}
			
			boolean isPK = false;
			String pkname = "";
			ArrayList<String> dataKeys = new ArrayList<String>();
			ArrayList<String> keyNames = new ArrayList<String>();
			// dataKeys and keyNames stay in the order of metadata_colsList, upper-cased and
			// trimmed. pkname gathers key column names in that order with a trailing comma cut
			// later: keys ID and CODE give "ID,CODE". The delete action pairs these names by
			// position with the values the page posts.
			for (Object obj : metadata_colsList) {
				T01_mt_col_pro colPro = (T01_mt_col_pro)obj;
				dataKeys.add(org.apache.commons.lang.StringUtils.trimToEmpty(org.apache.commons.lang.StringUtils.upperCase(colPro.getColename())));// keys大写
				keyNames.add(org.apache.commons.lang.StringUtils.trimToEmpty(org.apache.commons.lang.StringUtils.upperCase(colPro.getColcname())));// keyNames大写
				if("1".equals(colPro.getIspk())) {
					isPK = true;
					pkname = pkname + colPro.getColename() + ",";
				}
			}
			request.setAttribute("dataKeys", dataKeys);
			request.setAttribute("keyNames", keyNames);
			request.setAttribute("testDataList", testDataList);
			String url = request.getContextPath() + "/cmp"
					+ actionMapping.getPath() + ".do";
			pageInfo = getPageInfoStr(t01_mt_col_pro.getTotalRow(), intPage,
					url, "");
			if(org.apache.commons.lang.StringUtils.isNotEmpty(pkname)) {
				pkname = pkname.substring(0, pkname.length()-1);
			}
			request.setAttribute("pkname", pkname);
			request.setAttribute("isPK", isPK);
		} catch (Exception e) {
			e.printStackTrace();
			errors.add("org.apache.struts.action.GLOBAL_MESSAGE",
					new ActionMessage("error.common", "本条记录的表英文名可能在数据库表(T01_MT_PROPERTY)中不存在!"));
			logger.error(e.getMessage());
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		}
		request.setAttribute("pageInfo", pageInfo);
		return actionMapping.findForward("success");
	}
	
	/**
	 * 删除列信息数据<br>
	 */
	public ActionForward performDeleteCustomdata_colsdata(
			ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response) {
		// Deletes selected rows from a custom table in one transaction. The table name is read
		// from metadata by the table key, the first comma-separated part of key_name; pkname lists
		// the key columns, and each selected value is a comma-joined row of key values in the same
		// order.
		ActionErrors errors = new ActionErrors();
		T01_mt_col_proDAO t01_mt_col_proDAO = (T01_mt_col_proDAO) context.getBean("t01_mt_col_proDAO");
		T01_mt_propertyDAO t01_mt_propertyDAO = (T01_mt_propertyDAO) context.getBean("t01_mt_propertyDAO");
		ArrayList metadata_colsList = new ArrayList();
		T01_mt_col_pro t01_mt_col_pro = new T01_mt_col_pro();
		try {
			T01_custom_dataActionForm form = (T01_custom_dataActionForm) actionForm;
			String key_name = request.getParameter("key_name");//tablekey,tableename
			String tablekey = key_name.split(",")[0];
			t01_mt_col_pro.setTablekey(tablekey);
			metadata_colsList = t01_mt_col_proDAO.getT01_mt_col_proList(sqlMap, t01_mt_col_pro);
			T01_mt_property tProperty = t01_mt_propertyDAO.getT01_mt_propertyDisp(sqlMap, tablekey);
			String tableename = tProperty == null ? null : tProperty.getTableename();
			// A missing property row or blank table name aborts before any delete.
			if (org.apache.commons.lang.StringUtils.isBlank(tableename)) {
				throw new Exception();
			}
			String pkname = request.getParameter("pkname");
			String[] pks = pkname.split(",");
			String[] colsdatas = form.getSelectedtable();
			//根据列相关信息和主键组合分隔符循环组装条件语句
			Map pkmap = new HashMap();
			// pkmap maps each key column in the metadata to its type; any pkname entry not found
			// in it aborts the whole transaction.
			for (Object obj : metadata_colsList) {
				T01_mt_col_pro colPro = (T01_mt_col_pro)obj;
				if("1".equals(colPro.getIspk())) {
					pkmap.put(colPro.getColename(), colPro.getColtype());
				}
			}
			sqlMap.startTransaction();
			for (String colsdata : colsdatas) {
				// Carriage returns, newlines and tabs are removed from each posted row before
				// splitting; a row with fewer values than key columns throws on the index and
				// aborts.
				colsdata = colsdata.replaceAll("\r", "").replaceAll("\n", "").replaceAll("\t", "");
				String[] datas = colsdata.split(",");
				String delSql = "delete from " + tableename + " where ";
				for (int i = 0; i < pks.length; i++) {
					if (!pkmap.containsKey(pks[i])) {
						throw new Exception();
					}
					String data = datas[i];
					String coltype = (String)pkmap.get(pks[i]);
					// 非数字值作为转义后的字符串常量拼接
					if (!"NUMBER".equals(coltype) || !NumberUtils.isNumber(data)) {
						data = "'" + data.replace("'", "''") + "'";
					}
					delSql = delSql + pks[i] + " = " + data;
					if ((i + 1) < pks.length) {
						delSql = delSql + " AND ";
					}
				}
				
				// Only a negative count aborts; deleting zero rows still counts as success.
				int rows = sqlMap.update("executeSql", delSql);
				if(rows < 0) {
					throw new Exception();
				}
			}
			sqlMap.commitTransaction();
		} catch (Exception e) {
			e.printStackTrace();
			errors.add("org.apache.struts.action.GLOBAL_MESSAGE",
					new ActionMessage("error.common", "删除不成功!"));
			saveMessages(request, errors);
			if ("1".equals(request.getParameter("isoperation"))) {
				request.setAttribute("page_type", request.getParameter("page_type"));
				return actionMapping.findForward("failure1");
			} else {
				return actionMapping.findForward("failure");
			}
		} finally {
			try {
				sqlMap.endTransaction();
			} catch (SQLException e) {
				e.printStackTrace();
				errors.add("org.apache.struts.action.GLOBAL_MESSAGE",
						new ActionMessage("error.common", e.getMessage()));
				saveMessages(request, errors);
				return actionMapping.findForward("failure");
			}
		}

		if ("1".equals(request.getParameter("isoperation"))) {
			request.setAttribute("page_type", request.getParameter("page_type"));
			return actionMapping.findForward("success1");
		} else {
			return actionMapping.findForward("success");
		}
	}
	
	/**
	 * 批量登记数据表共享用户<br>
	 */
	public ActionForward performBatch_shareT01_custom_data(
			ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response) {
		// Prepares batch sharing for the selected tables: builds comma-joined lists of table keys
		// and owners in selection order for the Do step, and fills the current share users and
		// isoperation only when exactly one table is selected; otherwise those stay empty and
		// isoperation becomes "0".
		T01_mt_propertyDAO t01_mt_propertyDAO = (T01_mt_propertyDAO) context
				.getBean("t01_mt_propertyDAO");
		T01_mt_shareDAO t01_mt_shareDAO = (T01_mt_shareDAO) context
				.getBean("t01_mt_shareDAO");
		T01_mt_property t01MtProperty = new T01_mt_property();
		ActionErrors errors = new ActionErrors();
		String share_olduser = "";// 共享用户字段前值
		String share_newuser = "";// 共享用户字段新值
		String share_userdisp = "";// 共享用户字段展示
		String isoperation = "";// 独享标记
		String owner_user = "";// 拥有者(批量登记所有表拥有者)
		String tablekey = "";// 标识(批量登记所有表标识)
		String curruser = this.getAuthorization(request).getT00_user().getUsername();// 登录用户
		try {
			T01_mt_shareActionForm form = (T01_mt_shareActionForm) actionForm;
			String[] std = form.getSelectedtable();
			for(int i=0; i<std.length; i++) {
				t01MtProperty = t01_mt_propertyDAO.getT01_mt_propertyDisp(sqlMap,
						org.apache.commons.lang.StringUtils.trimToEmpty(std[i]));
				T01_mt_share querydto = new T01_mt_share();
				querydto.setTablekey(org.apache.commons.lang.StringUtils.trimToEmpty(t01MtProperty.getTablekey()));
				querydto.setOwneruser(org.apache.commons.lang.StringUtils.trimToEmpty(t01MtProperty.getCreator()));
				T01_mt_share tMtShare  = t01_mt_shareDAO.getT01_mt_share_users(sqlMap, querydto);
				
				// Example: keys K1 and K2 with creators u1 and u2 give tablekey "K1,K2" and
				// owneruser "u1,u2".
				if(i == std.length -1) {// 最后一条不加分隔符
					tablekey += org.apache.commons.lang.StringUtils.trimToEmpty(t01MtProperty.getTablekey());
					owner_user += org.apache.commons.lang.StringUtils.trimToEmpty(t01MtProperty.getCreator());
				} else {
					tablekey += (org.apache.commons.lang.StringUtils.trimToEmpty(t01MtProperty.getTablekey()) + ",");
					owner_user += ((StringUtils.isEmpty(t01MtProperty.getCreator()) ? curruser : t01MtProperty.getCreator()) + ",");
				}

				if(std.length==1 && tMtShare!=null) {// 只登记一条时更新form共享用户字段及独享标识
					share_olduser = tMtShare.getShareuser();
					share_newuser = tMtShare.getShareuser();
					share_userdisp = tMtShare.getShareuser_disp();
					isoperation = tMtShare.getIsoperation();
				}
				
			}
			form.setShareuser(share_olduser);
			form.setShareuser_new(share_newuser);
			form.setShareuser_disp(share_userdisp);
			form.setIsoperation(StringUtils.isEmpty(isoperation) ? "0" : isoperation);// 默认只读
			form.setOwneruser(owner_user);
			form.setTablekey(tablekey);
		} catch (Exception e) {
			e.printStackTrace();
			errors.add("org.apache.struts.action.GLOBAL_MESSAGE",
					new ActionMessage("error.common", e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		} 

		return actionMapping.findForward("success");
	}
	

	/**
	 * 批量登记数据表共享用户<br>
	 */
	public ActionForward performBatch_shareT01_custom_dataDo(
			ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response) {
		// Applies one user-list edit to every table in the batch: table keys and owners are split
		// from the comma-joined fields and paired by position, so both lists must share order and
		// length. For each table it deletes removed users, re-inserts added users and writes
		// isoperation when it differs from old_isoperation, all in one transaction.
		ActionErrors errors = new ActionErrors();
		T01_mt_share tMtShare = new T01_mt_share();
		T01_mt_shareDAO t01_mt_shareDAO = (T01_mt_shareDAO) context
				.getBean("t01_mt_shareDAO");
		try {
			T01_mt_shareActionForm form = (T01_mt_shareActionForm) actionForm;
			PropertyUtils.copyProperties(tMtShare, form);
			
			List<?> tablekeylist = StringUtils.splitStr(tMtShare.getTablekey(), ",");
			// ownerusers[i] below needs at least as many owners as table keys; a shorter list
			// throws and the transaction ends without a commit.
			String[] ownerusers = StringUtils.split(tMtShare.getOwneruser(), ",");
			StringUtils.split(tMtShare.getIsoperation(), ",");
			
			String shareuser = org.apache.commons.lang.StringUtils.trimToEmpty(tMtShare.getShareuser());
			String shareuser_new = org.apache.commons.lang.StringUtils.trimToEmpty(tMtShare
					.getShareuser_new());
			ArrayList<String[]> todousers = getTodoUsers(shareuser, shareuser_new);
			String[] deleteUsers = todousers.get(0);// 原用户需删除
			String[] insertUsers = todousers.get(1);// 新用户需添加
			
			tMtShare.setSharedate(org.apache.commons.lang.StringUtils.substringBefore(this.getAuthorization(
					request).getLoginTime(), " "));// 记录共享日期
			
			// 事务操作
			sqlMap.startTransaction();
			for(int i=0;i<tablekeylist.size();i++){
				String tablekey = (String)tablekeylist.get(i);
				for(String user:deleteUsers){
					if(org.apache.commons.lang.StringUtils.isNotBlank(user)) {
						tMtShare.setShareuser(user);
						tMtShare.setTablekey(tablekey);
						tMtShare.setOwneruser(ownerusers[i]);
						t01_mt_shareDAO.deleteT01_mt_share(sqlMap, tMtShare);
					}
				}
				
				for(String user:insertUsers){
					if(org.apache.commons.lang.StringUtils.isNotBlank(user)) {
						tMtShare.setShareuser(user);
						tMtShare.setTablekey(tablekey);
						tMtShare.setOwneruser(ownerusers[i]);
						t01_mt_shareDAO.deleteT01_mt_share(sqlMap, tMtShare);//先删除再插入，避免重复
						t01_mt_shareDAO.insertT01_mt_share(sqlMap, tMtShare);
					}
				}
				// StringUtils.equals treats two nulls as equal, so here a missing old_isoperation
				// does not throw.
				if(!org.apache.commons.lang.StringUtils.equals(request.getParameter("old_isoperation"), form.getIsoperation())) {
					tMtShare.setTablekey(tablekey);
					tMtShare.setOwneruser(ownerusers[i]);
					t01_mt_shareDAO.modifyT01_mt_share(sqlMap, tMtShare);
				}
			}
			sqlMap.commitTransaction();
		} catch (Exception e) {
			e.printStackTrace();
			errors.add("org.apache.struts.action.GLOBAL_MESSAGE",
					new ActionMessage("error.common", e.getMessage()));
			saveMessages(request, errors);
			return actionMapping.findForward("failure");
		} finally {
			try {
				sqlMap.endTransaction();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

		return actionMapping.findForward("success");
	}

}
