/*
 * Loads and stores workflow form documents through the inherited JdbcTemplate. Each operation is
 * driven by the FormTable column definitions found by table name in workTableFactory, which must
 * be set first. Reading goes through getDocByWorkflowId: it loads the main row for id, entry and
 * step, then the signed opinion texts and their history, then single-row lookups for type "5"
 * columns and row lists for type "4" and "6" columns, each keyed by a value from that row. Saving
 * and updating split the caller's map by column type. Form fields (types "0" and "1" on insert,
 * "0" only on update) go to the form table, and type "3" opinions for the current step go to
 * T01_WF_OPINION_OWER and T01_WF_OPINION in 2000-character chunks.
 */
package com.privevel.common.workflow.client.dao;

import com.privevel.common.workflow.client.WorkFlowCommon;
import com.privevel.common.workflow.client.dto.FormColumn;
import com.privevel.common.workflow.client.dto.FormTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.dao.DataAccessException;

/**
 *<p>Title:流程表单数据操作类</p>
 *<p>Description:流程表单数据操作类，包括增加、修改和查询</p>
 */

public class WorkFormDao extends WorkflowBaseDao {

	/**
	 * Maps a form table name to its FormTable definition; every lookup casts the entry and walks
	 * its column list, so each table name passed in must have an entry.
	 */
	private Map workTableFactory = null;

	/**
	 * 拼接 INSERT 语句，值直接写入语句中
	 */
	protected StringBuffer arrayToInsert(String tablename, Object[] arrayKey, Object[] arrayValue) {

		// ArrayUtils.toString renders the keys as "{A,B}"; swapping the braces gives the column
		// list "(A,B)".
		String insertsql1 = StringUtils.replaceChars(ArrayUtils.toString(arrayKey), "{}", "()");

		// Same text with every identifier replaced by one marker, so "(A,B)" becomes "(?,?)", one
		// marker per column.
		String insertsql2 =
			StringUtils
				.replaceChars(ArrayUtils.toString(arrayKey), "{}", "()")
				.replaceAll("[a-zA-Z0-9_]+", "?");

		// Markers are filled left to right from arrayValue, so values must follow the key order.
		insertsql2 = fillLiterals(insertsql2, arrayValue);

		StringBuffer sql =
			new StringBuffer(" INSERT INTO ").append(tablename).append(insertsql1).append(" VALUES ").append(
				insertsql2);

		return sql;
	}

	/**
	 * 拼接带占位符的 INSERT 语句
	 */
	protected StringBuffer arrayToInsert(String tablename, Object[] arrayKey) {

		// Same column list and marker list as the literal variant, left as placeholders; keys
		// {A,B} on table T give " INSERT INTO T(A,B) VALUES (?,?)".
		StringBuffer sql =
			new StringBuffer(" INSERT INTO ").append(tablename).append(StringUtils.replaceChars(ArrayUtils.toString(arrayKey), "{}", "()")).append(" VALUES ").append(
				StringUtils
					.replaceChars(ArrayUtils.toString(arrayKey), "{}", "()")
					.replaceAll("[a-zA-Z0-9_]+", "?"));

		return sql;
	}

	/**
	 * 拼接 UPDATE 语句，值直接写入语句中
	 */
	protected StringBuffer arrayToUpdate(
		String tablename,
		Object[] arrayKey,
		Object[] arrayValue) {
		// Drops the opening brace, then turns each comma and the closing brace into an assignment
		// marker: "{A,B}" becomes "A,B}", then "A = ?,B}", then "A = ?,B= ?".
		String updateSql =
			StringUtils
				.replaceChars(ArrayUtils.toString(arrayKey), "{", "")
				.replaceAll(",", " = ?,")
				.replaceAll("}", "= ?");

		updateSql = fillLiterals(updateSql, arrayValue);

		StringBuffer sql = new StringBuffer(" UPDATE ").append(tablename).append(" SET ").append(
			updateSql);

		return sql;
	}

	/**
	 * Copies the template, replacing the i-th '?' with values[i]. Strings are wrapped in single
	 * quotes after StringEscapeUtils.escapeSql doubles any embedded quote, and other values use
	 * toString, so none may be null; template "(?,?)" with values {"it's", 5} gives "('it''s',5)".
	 */
	private static String fillLiterals(String template, Object[] values) {
		StringBuffer out = new StringBuffer();
		int pos = 0;
		for (int i = 0; i < values.length; i++) {
			int mark = template.indexOf('?', pos);
			// With more values than markers the extra values are ignored; with fewer values the
			// remaining markers stay in place.
			if (mark < 0) {
				break;
			}
			out.append(template.substring(pos, mark));
			if (values[i] instanceof String) {
				out.append('\'').append(StringEscapeUtils.escapeSql((String) values[i])).append('\'');
			} else {
				out.append(values[i].toString());
			}
			pos = mark + 1;
		}
		// Appends whatever follows the last filled marker, including any unfilled markers.
		out.append(template.substring(pos));
		return out.toString();
	}

	/**
	 * 拼接带占位符的 UPDATE 语句
	 */
	protected StringBuffer arrayToUpdate(String tablename, Object[] arrayKey) {

		// Placeholder form of the update list: keys {A,B} give " UPDATE T SET A = ?,B= ?". The
		// caller appends its WHERE clause and binds the values in key order, followed by the key
		// parameters.
		StringBuffer sql =
			new StringBuffer(" UPDATE ").append(tablename).append(" SET ").append(
				StringUtils
					.replaceChars(ArrayUtils.toString(arrayKey), "{", "")
					.replaceAll(",", " = ?,")
					.replaceAll("}", "= ?"));

		return sql;
	}

	/**
	 * 拼接带占位符的 SELECT 语句
	 */
	protected StringBuffer arrayToSelect(String tablename, Object[] arrayKey) {

		// Joins the conditions with AND instead of commas: "{A,B}" on T becomes " SELECT * FROM T
		// WHERE A = ? AND B= ?".
		StringBuffer sql =
			new StringBuffer(" SELECT * FROM ").append(tablename).append(" WHERE ").append(
				StringUtils
					.replaceChars(ArrayUtils.toString(arrayKey), "{", "")
					.replaceAll(",", " = ? AND ")
					.replaceAll("}", "= ?"));

		return sql;
	}

	/**
	 * @param id 文书id
	 * @return 文书map
	 * @throws DataAccessException
	 */
	public Map getDocByWorkflowId(long id, long wfId, long stepId, String tablename)
		throws DataAccessException {

		Map map = new HashMap();

		// When a row exists, the row map replaces this empty map, so the later steps add their
		// keys to the row itself.
		map = getFormByWorkflowId(id, wfId, stepId, tablename, map);

		getOptByWorkflowId(id, wfId, stepId, map);

		// Type "5" and sub-table lookups read their parameters from the row, so they must run
		// after it is loaded.
		getSqlByWorkflowId(tablename, map);

		getSubTableByWorkflowId(tablename, map);

		return map;

	}

	/**
	 * For each type "5" column with a non-blank source, runs the source as a query whose only
	 * parameter is the row's value of the ref column. The result columns are merged into the map,
	 * overwriting same-named keys, and Spring's queryForMap expects exactly one result row.
	 */
	private void getSqlByWorkflowId(String tablename, Map map) {

		FormTable formTable = (FormTable) workTableFactory.get(tablename);
		FormColumn formColumn = null;

		Iterator colIterator = null;

		String sql = "";
		String colRef = "";

		Iterator iterator = null;
		Map sMap = null;

		for (colIterator = formTable.getColumnList().iterator(); colIterator.hasNext();) {
			formColumn = (FormColumn) colIterator.next();

			if ("5".equals(formColumn.getType())) {

				sql = formColumn.getSource();
				colRef = formColumn.getRef();

				if (StringUtils.isNotBlank(sql)) {
					sMap = getJdbcTemplate().queryForMap(sql, new Object[] { map.get(colRef)});

					if (sMap != null && sMap.size() != 0) {
						map.putAll(sMap);
					}
				}
			}
		}

	}

	/**
	 * For type "4" and "6" columns, loads the rows of the source table whose ref column equals the
	 * row's value and stores that list under the column name. Nothing is stored when there are no
	 * subcolumns or no rows.
	 */
	private void getSubTableByWorkflowId(String tablename, Map map) {

		FormTable formTable = (FormTable) workTableFactory.get(tablename);
		FormColumn formColumn = null;

		Iterator colIterator = null;

		String table = "";
		String colRef = "";

		StringBuffer sql = null;

		Iterator iterator = null;
		List list = null;

		for (colIterator = formTable.getColumnList().iterator(); colIterator.hasNext();) {
			formColumn = (FormColumn) colIterator.next();

			if ("4".equals(formColumn.getType()) || "6".equals(formColumn.getType())) {

				table = formColumn.getSource();
				colRef = formColumn.getRef();

				if (StringUtils.isNotBlank(table)) {

					sql = new StringBuffer().append(" SELECT ");

					iterator = formColumn.getSubcolumn().iterator();
					if (iterator.hasNext()) {
						while (iterator.hasNext()) {
							sql.append(iterator.next()).append(", ");
						}

						// The constant 1 closes the trailing comma of the select list: subcolumns
						// A and B on table T with ref PID give " SELECT A, B, 1 FROM T WHERE PID =
						// ?".
						sql
							.append("1 FROM ")
							.append(table)
							.append(" WHERE ")
							.append(colRef)
							.append(" = ?");

						list = getJdbcTemplate().queryForList(sql.toString(), new Object[] { map.get(colRef)});

						if (list != null && !list.isEmpty()) {
							map.put(formColumn.getName(), list);
						}

					}
				}
			}
		}

	}

	/**
	 * Returns the first row matching id, entry and step as a new map, or the passed map unchanged
	 * when no row matches.
	 */
	private Map getFormByWorkflowId(long id, long wfId, long stepId, String tablename, Map map) {

		StringBuffer sql =
			new StringBuffer(" SELECT * FROM ").append(tablename).append(" WHERE id = ? AND entryid = ? AND stepid = ? ");

		List list =
			getJdbcTemplate().queryForList(
				sql.toString(),
				new Object[] { new Long(id), new Long(wfId), new Long(stepId)});

		if (list != null && !list.isEmpty()) {
			map = (Map) list.get(0);
		}

		return map;
	}

	/**
	 * @param id 步骤id
	 * @param map 文书map
	 */
	private void getOptByWorkflowId(long id, long wfId, long stepId, Map map) {

		cm.getMapFromCache("t00_user");

		// Reads this entry's opinion chunks for owner ids up to id, ordered by column, owner id
		// and chunk sequence. Each owner's chunks therefore arrive together, and an owner equal to
		// id comes last within its column.
		StringBuffer sql =
			new StringBuffer()
				.append(" SELECT T0.ID, T0.OPTCOL, T0.OPERATOR, ")
				.append(" T0.OPERATEDT, T1.CONTENT FROM T01_WF_OPINION_OWER ")
				.append(
					" T0,T01_WF_OPINION T1 WHERE T0.ID = T1.ID AND T0.ID <= ? ")
				.append(" AND T0.ENTRYID = ? ORDER BY T0.OPTCOL,T0.ID,T1.SEQ ");

		List list =
			getJdbcTemplate().queryForList(
				sql.toString(),
				new Object[] { new Long(id), new Long(wfId)});

		if (list != null && !list.isEmpty()) {

			Map optMap = null;
			String key = null;
			StringBuffer value = null;
			String ID = null;
			String optusername= null;
			String operator = null;
			String operatedt = null;

			// Walks the rows as groups: key is the current column, ID the current owner and value
			// the text gathered so far, while operator and operatedt describe the last owner read.
			for (Iterator iterator = list.iterator(); iterator.hasNext();) {
				optMap = (Map) iterator.next();
				
				// The first row starts the first group.
				if (key == null) {
					ID = optMap.get("ID").toString();
					key = (String) optMap.get("OPTCOL");
					value = new StringBuffer().append(optMap.get("CONTENT"));
					optusername = (String) optMap.get("OPERATOR");
					
					operator = getOperator(Long.parseLong(ID), optMap);

					operatedt = (String) optMap.get("OPERATEDT");
					
				} else if (key.equals((String) optMap.get("OPTCOL"))) {
					// Same column and same owner means a further chunk of one opinion, appended to
					// rebuild the text that was split on save.
					if( ID.equals(optMap.get("ID").toString()) ){
						value.append(optMap.get("CONTENT"));
						optusername = (String) optMap.get("OPERATOR");
						operator = getOperator(Long.parseLong(ID), optMap);
						operatedt = (String) optMap.get("OPERATEDT");
					} else {
						
						// The owner changed within the column, so the finished opinion gets a
						// signature line: 20 spaces, "--", the operator, then the first ten
						// characters of the date.
						value
						.append("\r\n").append(StringUtils.repeat(" ", 20))
						.append("--").append(operator)
						.append("   ")
						.append(operatedt.substring(0, 10))
						.append("\r\n\r\n");
				
						// When the finished owner is id, its text becomes the column value and
						// value restarts. Otherwise the growing history is HTML-escaped into
						// key_HIS, placed after any value already under key, and each later write
						// replaces it with the longer text.
						if( ID.equals(String.valueOf(id)) ){
							map.put(key, value.toString());
							value = new StringBuffer();
						}else{
							map.put(
								new StringBuilder(String.valueOf(key)).append("_HIS").toString(),
								rhtml(map.get(key) == null ? value.toString():new StringBuilder(((String)map.get(key))).append(value.toString()).toString())
							);
						}
						
						ID = optMap.get("ID").toString();
						// Earlier owners keep appending to the history; the owner matching id
						// starts fresh with its first chunk.
						if( Long.parseLong(ID) != id ){
							value.append(optMap.get("CONTENT"));
						}else{
							value = new StringBuffer((String)optMap.get("CONTENT"));
						}
						
						optusername = (String) optMap.get("OPERATOR");
						operator = getOperator(Long.parseLong(ID), optMap);
						
						operatedt = (String) optMap.get("OPERATEDT");
					}
					
				} else {
					
					// The column changed, so the previous group is flushed; when its owner matches
					// id, it also supplies W_OPT_USERNAME, W_OPT_USER and W_OPT_DATE.
					if( ID.equals(String.valueOf(id)) ){
						map.put("W_OPT_USERNAME", optusername);
						map.put("W_OPT_USER", operator);
						map.put("W_OPT_DATE", operatedt.substring(0, 10));
						map.put(key, value.toString());
					}else{
							
						value
							.append("\r\n").append(StringUtils.repeat(" ", 20))
							.append("--").append(operator)
							.append("   ")
							.append(operatedt.substring(0, 10))
							.append("\r\n\r\n");
						
						map.put(
							new StringBuilder(String.valueOf(key)).append("_HIS").toString(),
							rhtml(map.get(key) == null ? value.toString():new StringBuilder(((String)map.get(key))).append(value.toString()).toString())
						);
						
					}
					// Starts the next column's group from this row.
					ID = optMap.get("ID").toString();
					key = (String) optMap.get("OPTCOL");
					optusername = (String) optMap.get("OPERATOR");
					value = new StringBuffer().append(optMap.get("CONTENT"));
					
					operator = getOperator(Long.parseLong(ID), optMap);

					operatedt = (String) optMap.get("OPERATEDT");
				}
			}
				
			// The last group has no following row to trigger its flush, so it is flushed here in
			// the same way.
			if( ID.equals(String.valueOf(id)) ){
				map.put("W_OPT_USERNAME", optusername);
				map.put("W_OPT_USER", operator);
				map.put("W_OPT_DATE", operatedt.substring(0, 10));
				map.put(key, value.toString());
			}else{
					
				value
					.append("\r\n").append(StringUtils.repeat(" ", 20))
					.append("--").append(operator)
					.append("   ")
					.append(operatedt.substring(0, 10))
					.append("\r\n\r\n");
				
				map.put(
					new StringBuilder(String.valueOf(key)).append("_HIS").toString(),
					rhtml(map.get(key) == null ? value.toString():new StringBuilder(((String)map.get(key))).append(value.toString()).toString())
				);
				
			}
		}
	}

	/**
	 * Resolves the display name of the row's OPERATOR through the cached t00_user map. If an
	 * agency record links the owner id to an agent, it returns "name (agentName 代)", where
	 * String.valueOf turns a missing name into "null"; otherwise it returns the name alone.
	 */
	private String getOperator(long id, Map optMap) {
		String operator;
		Map t00_userMap = cm.getMapFromCache("t00_user");
		String agentSql =
			"SELECT T0.AGENTUSER FROM T01_WF_AGENCY_WORK T0, "
				+ "T01_WF_AGENCY_USER T1 WHERE T0.AGENCYKEY = T1.AGENCYKEY AND T1.ID = ? ";
		List list =
			getJdbcTemplate().queryForList(
				agentSql,
				new Object[] { new Long(id)});

		if (list != null && list.size() != 0) {

			Map agentMap = (Map) list.get(0);

			operator =
				new StringBuilder(
					String.valueOf((String) t00_userMap.get(optMap.get("OPERATOR")))).append(" (").append(
					(String) t00_userMap.get(agentMap.get("AGENTUSER"))).append(" 代)").toString();
		} else {
			operator = (String) t00_userMap.get(optMap.get("OPERATOR"));
		}
		return operator;
	}
	/**
	 * @param id 步骤id
	 * @param map 文书map
	 * @throws DataAccessException
	 */
	public void saveWorkForm(
		long id,
		long wfId,
		long stepId,
		String tablename,
		Map map)
		throws DataAccessException {

		// The opinion inserts read ID, ENTRYID and STEPID from this map, and the caller's map
		// keeps these entries afterwards.
		map.put("ID", new Long(id));
		map.put("ENTRYID", new Long(wfId));
		map.put("STEPID", new Long(stepId));

		List tableList = getWorkflowTableStructure(tablename);

		Map colMap = null;
		Map optMap = null;
		Iterator colIterator = null;
		FormColumn column = null;

		colMap = new HashMap();
		optMap = new HashMap();

		for (colIterator = tableList.iterator(); colIterator.hasNext();) {
			column = (FormColumn) colIterator.next();

			if (map.get(column.getName()) != null) {

				// Types "0" and "1" are both written on insert; updateWorkForm writes only type
				// "0".
				if ("0".equals(column.getType()) || "1".equals(column.getType())) {
					colMap.put(column.getName(), map.get(column.getName()));
				}
				// An opinion column is saved only when stepId is one of the comma-separated tokens
				// of its step list, compared exactly: with "3,7", step 7 matches but step 37 does
				// not.
				if ("3".equals(column.getType()) && Arrays.asList(column.getStep().split(",")).indexOf(String.valueOf(stepId)) != -1) {
					optMap.put(column.getName(), map.get(column.getName()));
				}
			}
		}

		// The form row is written first, then one opinion record for each collected column.
		saveFormTable(tablename, colMap);
		saveFormOptinion(map, optMap);
	}

	/**
	 * For each type "4" column, copies the sub-table rows that reference id as new rows
	 * referencing newId, using one INSERT ... SELECT. The ref column is rewritten only when it is
	 * among the subcolumns: subcolumns PID and A with ref PID and newId 9 give " INSERT INTO T
	 * (PID, A)  SELECT 9, A FROM T WHERE PID = ?", bound to id.
	 */
	public void copySubTable(
		long id,
		long newId,
		String tablename)
		throws DataAccessException {
		
		FormTable formTable = (FormTable) workTableFactory.get(tablename);
		FormColumn formColumn = null;
		
		Iterator colIterator = null;
		
		String table = "";
		String colRef = "";
		String col = "";
		
		StringBuffer sql = null;
		StringBuffer sqlInsert = null;
		StringBuffer sqlSelect = null;
		
		Iterator iterator = null;
		
		for (colIterator = formTable.getColumnList().iterator(); colIterator.hasNext();) {
			formColumn = (FormColumn) colIterator.next();
		
			if ("4".equals(formColumn.getType())) {
		
				table = formColumn.getSource();
				colRef = formColumn.getRef();
		
				if (StringUtils.isNotBlank(table)) {
		
					sqlInsert = new StringBuffer().append(" INSERT INTO ").append(table).append(" (");
					sqlSelect = new StringBuffer().append(" SELECT ");
		
					iterator = formColumn.getSubcolumn().iterator();
					if (iterator.hasNext()) {
						while (iterator.hasNext()) {
			    
							col = iterator.next().toString();
		
							sqlInsert.append(col).append(", ");
		
							if( colRef.equals(col) ){
								sqlSelect.append(newId).append(", ");
							}else{
								sqlSelect.append(col).append(", ");
							}
						}
		
						sql =
							new StringBuffer()
								.append(StringUtils.removeEnd(sqlInsert.toString(), ", "))
								.append(") ")
								.append(StringUtils.removeEnd(sqlSelect.toString(), ", "));
		
						sql
							.append(" FROM ")
							.append(table)
							.append(" WHERE ")
							.append(colRef)
							.append(" = ?");
		
						getJdbcTemplate().update(sql.toString(), new Object[] { new Long(id)});
					}
				}
			}
		}
	}

	/**
	 * @param map 文书map
	 * @param optMap 意见map
	 */
	private void saveFormOptinion(Map map, Map optMap) {
        Map.Entry entry = null;
		String optCol = null;
		String opt = null;
		
		for(Iterator iterator = optMap.entrySet().iterator(); iterator.hasNext();){
		    entry = (Map.Entry)iterator.next();
		    
			optCol = (String)entry.getKey();
			opt = (String)entry.getValue();
	    	
			// Each opinion gets one owner row, signed with W_OPT_USERNAME and W_OPT_DATE from the
			// map.
			StringBuffer sql_ower =
				new StringBuffer(" INSERT INTO ")
					.append(" T01_WF_OPINION_OWER ")
					.append(" (ID, ENTRYID, STEPID,OPTCOL, OPERATOR, OPERATEDT) ")
					.append(" VALUES ")
					.append("( ?,?,?,?,?,? )");
	    	
			getJdbcTemplate().update(
				sql_ower.toString(),
				new Object[] {	map.get("ID"),
								map.get("ENTRYID"),
								map.get("STEPID"),
								optCol, 
								map.get("W_OPT_USERNAME"),
								map.get("W_OPT_DATE") });
	    	
			int i = 0;
			String subOpt = null;
			StringBuffer sql = null;
			// Content is stored in 2000-character chunks numbered by SEQ from 0: 4500 characters
			// give chunks of 2000, 2000 and 500, exactly 4000 give two chunks, and an empty
			// opinion gives none.
			while(opt.length()>=2000){
	    		
				subOpt = opt.substring(0,2000);
	    		
				sql = new StringBuffer(" INSERT INTO ")
							.append(" T01_WF_OPINION ")
							.append(" (ID, SEQ, CONTENT) ")
							.append(" VALUES ")
							.append("( ?,?,? )");
	    	        
				getJdbcTemplate().update(sql.toString(), new Object[]{map.get("ID"),new Long(i),subOpt});
	    	        
				opt = opt.substring(2000);
				i++;
			}
	        
			// Stores the remainder shorter than 2000 characters, if any.
			if(opt.length()>0){
				sql = new StringBuffer(" INSERT INTO ")
							.append(" T01_WF_OPINION ")
							.append(" (ID, SEQ, CONTENT) ")
							.append(" VALUES ")
							.append("( ?,?,? )");
	    	        
				getJdbcTemplate().update(sql.toString(), new Object[]{map.get("ID"),new Long(i),opt});
			}
		}
	}

	/**
	 * @param tablename 表名
	 * @param colMap 字段map
	 */
	private void saveFormTable(String tablename, Map colMap) {

		// 移除意见人及意见日期字段
		colMap.remove("W_OPT_DATE");
		colMap.remove("W_OPT_USER");
		colMap.remove("W_OPT_USERNAME");

		// Keys and values must come out in matching positions, because the values bind to the
		// generated placeholders by position.
		Object[] arrayKey = WorkFlowCommon.mapToArray(colMap, "key");
		Object[] arrayValue = WorkFlowCommon.mapToArray(colMap, "value");

		// Both database types build the same placeholder insert; any other type skips the form
		// row.
		if (cm.isDbType("oracle")) {
			StringBuffer sql = arrayToInsert(tablename, arrayKey);

			getJdbcTemplate().update(sql.toString(), arrayValue);

		} else if (cm.isDbType("db2")) {
			StringBuffer sql = arrayToInsert(tablename, arrayKey);

			getJdbcTemplate().update(sql.toString(), arrayValue);

		}
	}

	/**
	 * @param id 步骤id
	 * @param map 文书map
	 * @throws DataAccessException
	 */
	public void updateWorkForm(
		long id,
		long wfId,
		long stepId,
		String tablename,
		Map map)
		throws DataAccessException {

		List tableList = getWorkflowTableStructure(tablename);

		Map colMap = null;
		Map optMap = null;
		Iterator colIterator = null;
		FormColumn column = null;

		colMap = new HashMap();
		optMap = new HashMap();

		for (colIterator = tableList.iterator(); colIterator.hasNext();) {
			column = (FormColumn) colIterator.next();

			if (map.get(column.getName()) != null) {

				// Only type "0" columns are updated; type "1" fields are written on insert only.
				if ("0".equals(column.getType())) {
					colMap.put(column.getName(), map.get(column.getName()));
				}
				if ("3".equals(column.getType()) && Arrays.asList(column.getStep().split(",")).indexOf(String.valueOf(stepId)) != -1) {
					optMap.put(column.getName(), map.get(column.getName()));
				}
			}
		}

		// Unlike saveWorkForm, this method does not add ID, ENTRYID or STEPID to the map, so the
		// caller must supply them for the opinion owner insert fallback.
		updateFormTable(id, wfId, stepId, tablename, colMap);
		updateFormOptinion(id, wfId, stepId, map, optMap);
	}

	/**
	 * @param id 步骤id
	 * @param map 文书map
	 * @param optMap 意见map
	 */
	private void updateFormOptinion(long id, long wfId, long stepId, Map map, Map optMap) {
		
		Map.Entry entry = null;
		String optCol = null;
		String opt = null;
		
		for(Iterator iterator = optMap.entrySet().iterator(); iterator.hasNext();){
		    entry = (Map.Entry)iterator.next();
		    
			optCol = (String)entry.getKey();
			opt = (String)entry.getValue();
		    
			StringBuffer sql_ower =
				new StringBuffer(" UPDATE ")
					.append(" T01_WF_OPINION_OWER SET")
					.append(" OPTCOL = ?, OPERATOR = ?, OPERATEDT = ? ")
					.append(" WHERE ID = ? AND ENTRYID = ? AND STEPID = ?  ");
		    
			int i=0;
			
			// Updates the owner row for this step; when zero rows are affected, the row is
			// inserted instead.
			i = getJdbcTemplate().update(
		    	sql_ower.toString(),
		    	new Object[]{	optCol,
		    					map.get("W_OPT_USERNAME"),
								map.get("W_OPT_DATE"),
								new Long(id),
								new Long(wfId),
								new Long(stepId) });
		    
			if(i==0){
				sql_ower =
					new StringBuffer(" INSERT INTO ")
						.append(" T01_WF_OPINION_OWER ")
						.append(" (ID, ENTRYID, STEPID,OPTCOL, OPERATOR, OPERATEDT) ")
						.append(" VALUES ")
						.append("( ?,?,?,?,?,? )");
	        
				getJdbcTemplate().update(
					sql_ower.toString(),
					new Object[] {	map.get("ID"),
									map.get("ENTRYID"),
									map.get("STEPID"),
									optCol, 
									map.get("W_OPT_USERNAME"),
									map.get("W_OPT_DATE") });
			}
		    
			// All chunks for id are deleted before rewriting, so a shorter new text leaves no
			// stale chunks with a higher SEQ.
			getJdbcTemplate().update(" DELETE FROM T01_WF_OPINION WHERE ID = ?",new Object[]{new Long(id)});
		    
			i = 0;
			String subOpt = null;
			StringBuffer sql = null;
			// Same 2000-character chunking as saveFormOptinion.
			while(opt.length()>=2000){
	    		
				subOpt = opt.substring(0,2000);
	    		
				sql = new StringBuffer(" INSERT INTO ")
							.append(" T01_WF_OPINION ")
							.append(" (ID, SEQ, CONTENT) ")
							.append(" VALUES ")
							.append("( ?,?,? )");
	    	        
				getJdbcTemplate().update(sql.toString(), new Object[]{map.get("ID"),new Long(i),subOpt});
	    	        
				opt = opt.substring(2000);
				i++;
			}
	        
			if(opt.length()>0){
				sql = new StringBuffer(" INSERT INTO ")
							.append(" T01_WF_OPINION ")
							.append(" (ID, SEQ, CONTENT) ")
							.append(" VALUES ")
							.append("( ?,?,? )");
	    	        
				getJdbcTemplate().update(sql.toString(), new Object[]{map.get("ID"),new Long(i),opt});
			}
		}
	}

	/**
	 * @param id 步骤id
	 * @param colMap 字段map
	 */
	private void updateFormTable(long id, long wfId, long stepId, String tablename, Map colMap) {

		StringBuffer sql = null;

		// 移除意见人及意见日期字段
		colMap.remove("W_OPT_DATE");
		colMap.remove("W_OPT_USER");
		colMap.remove("W_OPT_USERNAME");

		Object[] arrayKey = WorkFlowCommon.mapToArray(colMap, "key");
		Object[] arrayValue = WorkFlowCommon.mapToArray(colMap, "value");

		// Both database types issue the same statement; any other type updates nothing.
		if (cm.isDbType("oracle")) {
			sql = arrayToUpdate(tablename, arrayKey);

			sql.append(" WHERE ID = ? AND ENTRYID = ? AND STEPID = ? ");

			// The key parameters follow the field values, matching the order of the markers in the
			// statement.
			getJdbcTemplate().update(
				sql.toString(),
				ArrayUtils.addAll(arrayValue, new Object[] { new Long(id), new Long(wfId), new Long(stepId)}));

		}
		else if (cm.isDbType("db2")) {
			sql = arrayToUpdate(tablename, arrayKey);

			sql.append(" WHERE ID = ? AND ENTRYID = ? AND STEPID = ? ");

			getJdbcTemplate().update(
				sql.toString(),
				ArrayUtils.addAll(arrayValue, new Object[] { new Long(id), new Long(wfId), new Long(stepId)}));

		}
	}

	public String getDataRef(String columnKey, FormColumn columnValue) {
		return null;
	}

	public Map getWorkTableFactory() {
		return workTableFactory;
	}

	public void setWorkTableFactory(Map workTableFactory) {
		this.workTableFactory = workTableFactory;
	}

	/**
	 * Returns the columns of types "0", "1" and "3", the only ones that save and update examine,
	 * in definition order.
	 */
	public List getWorkflowTableStructure(String workflowName) {

		FormTable formTable = (FormTable) workTableFactory.get(workflowName);
		FormColumn formColumn = null;

		Iterator colIterator = null;

		String tableName = "";

		List colList = null;

		colList = new ArrayList();

		for (colIterator = formTable.getColumnList().iterator(); colIterator.hasNext();) {
			formColumn = (FormColumn) colIterator.next();
			if ("0".equals(formColumn.getType()) || "1".equals(formColumn.getType()) || "3".equals(formColumn.getType()) ) {
				colList.add(formColumn);
			}
		}

		return colList;
	}

	/**
	 * @param formname
	 * @param projectkey
	 * @return
	 */
	public String getEntryid(String formname, String projectkey) {
		String wfid = "";
		// Returns the ENTRYID of the first row with this project key as a string, or an empty
		// string when no row has it.
		String sql =
			new StringBuilder("SELECT DISTINCT ENTRYID FROM ").append(formname).append(" WHERE PROJECTKEY=?").toString();

		List list = getJdbcTemplate().queryForList(sql, new Object[] { projectkey });

		if (list != null && list.size() > 0) {
			Map map = (Map) list.get(0);
			wfid = map.get("ENTRYID").toString();
		}
		
		return wfid;
	}

	/**
	 * Makes plain text displayable as HTML. It escapes &, <, > and double quotes in one pass, so
	 * the ampersands it introduces are not escaped again, then turns spaces into &nbsp; and line
	 * breaks into <br>. Null, empty or whitespace-only input is returned as is, and "a <b>\r\n"
	 * becomes "a&nbsp;&lt;b&gt;<br>".
	 */
	public static String rhtml(String content){
		if(StringUtils.isBlank(content)){
			return content;
		}
		
		String html = StringUtils.replaceEach(content, new String[] { "&", "<", ">", "\"" }, new String[] { "&amp;", "&lt;", "&gt;", "&quot;" });
		
		html = StringUtils.replace(html, " ", "&nbsp;");
		// CRLF is replaced before bare LF so that it yields one <br> rather than a leftover \r.
		html = StringUtils.replace(html, "\r\n", "<br>");
		html = StringUtils.replace(html, "\n", "<br>");
		
		return html; 
	}

	/**
	 * Records who acted on a step and when, as one T01_WF_OPERATE row.
	 */
	public void saveOperating(long stepId, String username, String datetime) {
		
		Object[] objects = {new Long(stepId), username, datetime};
		
		String sql =
			"INSERT INTO T01_WF_OPERATE (ID, OPERATOR, OPERATEDT) VALUES (?, ?, ?)";
		
		getJdbcTemplate().update(sql, objects);
	}
	
}
