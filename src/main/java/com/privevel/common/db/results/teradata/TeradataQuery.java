/*
 * Teradata query layer that rewrites SQL for paging and grouped summaries, then runs it through
 * the inherited ds, sp and bdu members. Each queryList or querySortList opens one connection and
 * passes its SQL through getPageSql. It expands parameters with sp.getExecSingleQuerySqlOfMap,
 * reads the rows as maps with bdu.getListOfMap, and closes the connection in finally. The paging
 * SQL built by the int-based getPageSql carries the AWP_AVP_COUNT column, and getTotalNum reads
 * AWP_AVP_TOTAL from the first row so a total can be placed at index 0. addGroup and addRstGroup
 * build grouped SQL whose rows get a rowno column from row_number.
 */
package com.privevel.common.db.results.teradata;

import com.privevel.common.db.common.DbException;
import com.privevel.common.db.common.DbUtils;
import com.privevel.common.db.common.GroupCondBean;
import com.privevel.common.db.common.SingleExecSql;
import com.privevel.common.db.common.StrSqlUtils;
import com.privevel.common.db.results.DefaultDbQuery;
import com.privevel.impfile.avp.dto.T02_tp_exec_qry;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.RandomStringUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.log4j.Logger;

public class TeradataQuery extends DefaultDbQuery {
	private static final Logger logger = Logger.getLogger(TeradataQuery.class);
	
	/**
	 * 执行查询Sql,并返回封装好的ArrayList.
	 * @param sqlList ArrayList 根据查询id取得的查询SQL串列表
	 * @param searchMap HashMap 查询条件Map
	 * @param pageNum String 起始记录 
	 * @param pagerecnum String 终止记录 
	 * @param isFastQry String 是否是快速查询  0 否 1是
	 * @return ArrayList 返回数据列表, 0为查询到的记录总数
	 * @throws DbException SQL异常的包装异常
	 */
	@Override
	public ArrayList queryList(ArrayList sqlList, HashMap searchMap, String pageNum , String pagerecnum, String isFastQry) throws DbException {
		Connection conn = null;
		SingleExecSql ses = null;
		ArrayList rsltList = new ArrayList(11);
		String mainSql = null;
		String pageMainSql = null;
		ArrayList dataList = null;
		try {
			// One connection serves every statement in sqlList, and the statements run in list
			// order, so each update runs before or after the main query exactly as the list places
			// it.
			conn = ds.getConnection();
			Iterator iter = sqlList.iterator();
			T02_tp_exec_qry exec_qry = null;
			while (iter.hasNext()) {
				exec_qry = (T02_tp_exec_qry) iter.next();
				// Only entries whose ismainquery is "1" are paged and returned; every other entry
				// runs as an update on the same connection and adds nothing to the result. If
				// several entries are main queries, their rows are appended one after another.
				if (exec_qry.getIsmainquery().equals("1")){
					mainSql = exec_qry.getExecsql();
					pageMainSql = getPageSql(mainSql,pageNum,pagerecnum );
					ses = sp.getExecSingleQuerySqlOfMap(pageMainSql , searchMap);
					dataList = bdu.getListOfMap(conn, ses);		
					// The total goes in front only on page "1" of a query whose isFastQry is "0";
					// in every other case the list holds data rows only, so index 0 is not always
					// a count.
					if (StringUtils.trimToEmpty(pageNum).equals("1") && StringUtils.equals(isFastQry, "0")){
						String totalNum = getTotalNum(dataList);
						rsltList.add(totalNum);
					}
					rsltList.addAll(dataList);
				}	else {
					ses = sp.getExecSingleQuerySqlOfMap(exec_qry.getExecsql() , searchMap);
					bdu.execSingleUpdateSql(conn, ses);
				}
			}
			return rsltList;
		} catch (SQLException e) {
			e.printStackTrace();
			// Only the message is carried into DbException; the stack trace is printed just
			// before.
			throw new DbException(e.getMessage());
		} finally {
			// Closed on success and on failure, so no connection outlives the call.
			DbUtils.close(conn);
		}
	}
	
	/**
	 * 根据查询SQL串,查询条件Map,以及分页开始和结束,查询总数返回值,返回包装好的list
	 * @param mainSql String 查询SQL串
	 * @param searchMap HashMap 查询条件Map
	 * @param pageNum String 起始记录 
	 * @param pagerecnum String 终止记录 
	 * @param totalRows String 总记录数 
	 * @return ArrayList index 0 为总数 1~N 分别为查询出的各行记录
	 * @throws DbException SQL异常包装类
	 */
 @Override
 public ArrayList queryList(String mainSql, HashMap searchMap, String pageNum , String pagerecnum, String totalRows ) throws DbException {
		Connection conn = null;
		SingleExecSql ses = null;
		ArrayList rsltList = new ArrayList(11);
		String pageMainSql = null;
		ArrayList dataList = null;
		try {
			conn = ds.getConnection();
			pageMainSql = getPageSql(mainSql,pageNum,pagerecnum );
			ses = sp.getExecSingleQuerySqlOfMap(pageMainSql , searchMap);
			dataList = bdu.getListOfMap(conn, ses);		
			// Unlike the sqlList overload, this one always puts the total at index 0, which is "0"
			// when no rows came back.
			String totalNum = getTotalNum(dataList);
			rsltList.add(totalNum);
			rsltList.addAll(dataList);
		} catch (SQLException e) {
			e.printStackTrace();
			throw new DbException(e.getMessage());
		} finally {
			DbUtils.close(conn);
		}	
		return rsltList;
	}

 /**
  * 判断本数据库查询是否需要增加order by? 在子类中进行具体的实现
  * @return boolean 需要或者不需要
  */
 @Override
 public boolean isNeedOrderBy(){
	 // Paging on this database needs an order by: the int-based getPageSql throws DbException when
	 // the SQL has none.
	 return true;
 }
 
 /**
  *图表重用入口方法
  * @param mainSql String 查询SQL串
  * @param searchMap HashMap 查询条件Map
  * @param pageNum String 起始记录 
  * @param pagerecnum String 终止记录 
  * @param newsearchflag int 是否是快速查询? 1 or 0
  * @return ArrayList 0为总记录数 1~N 为各行记录
  * @throws DbException  SQL异常包装类
  */
 @Override
 public ArrayList queryList(String mainSql, HashMap searchMap, String pageNum , String pagerecnum, int newsearchflag) throws DbException {
		Connection conn = null;
		SingleExecSql ses = null;
		ArrayList rsltList = new ArrayList(11);
		String pageMainSql = null;
		ArrayList dataList = null;
		String totalNum = "0";
		try {
			conn = ds.getConnection();
			pageMainSql = getPageSql(mainSql,pageNum,pagerecnum );
			ses = sp.getExecSingleQuerySqlOfMap(pageMainSql , searchMap);
			dataList = bdu.getListOfMap(conn, ses);	
			totalNum = getTotalNum(dataList);
			rsltList.add(totalNum);
			rsltList.addAll(dataList);
		} catch (SQLException e) {
			e.printStackTrace();
			throw new DbException(e.getMessage());
		} finally {
			DbUtils.close(conn);
		}	
		return rsltList;
	}
 
 /**
  *根据排序需要,拼接排序Sql
  * @param sqlStr String 原始的输入SQL串
  * @param sort_cond String[] 排序串顺序必须与输出的一致
  * @param pageNum String 起始记录 
  * @param pagerecnum String 终止记录 
  * @param isCount String 是否需要总数 "1"表示需要增加总数返回
  * @return ArrayList 符合查询条件的所有列
  * @throws DbException SQL包装异常
  */
 @Override
 public ArrayList querySortList(String sqlStr, HashMap searchMap, String[] sort_cond,String pageNum, String pagerecnum, String isCount) throws DbException{
	    Connection conn = null;
		SingleExecSql ses = null;
		ArrayList rsltList = new ArrayList(11);
		String mainSql = null;
		String pageMainSql = null;
		ArrayList dataList = null;
		try {
			conn = ds.getConnection();
			// The sort columns are added before paging, so the paging step finds an order by and
			// numbers the rows in that sort order.
			mainSql = StrSqlUtils.addOrderBy(sqlStr, sort_cond);
			pageMainSql = getPageSql(mainSql,pageNum,pagerecnum );
			ses = sp.getExecSingleQuerySqlOfMap(pageMainSql , searchMap);
			dataList = bdu.getListOfMap(conn, ses);		
			// The total is prepended only when isCount is exactly "1"; otherwise the list is data
			// rows only.
			if (StringUtils.equals(isCount, "1")){
				String totalNum = getTotalNum(dataList);
				rsltList.add(totalNum);
			}
			rsltList.addAll(dataList);
		} catch (SQLException e) {
			e.printStackTrace();
			throw new DbException(e.getMessage());
		} finally {
			DbUtils.close(conn);
		}
		return rsltList;
 }
     
 /**
  *老方法 返回字符串 包含"(cs)"
  * @return String 返回字符串 包含"(cs)"
  */
	@Override
	public String getDbStrChg() {
		return " (cs) ";
	}
	
	/**
	 * 具体数据库实现代码增加分组汇总
	 * @param inSql String 输入SQL串
	 * @param gcb GroupCondBean 分组汇总Bean
	 * @param isTotal boolean 是否为总计
	 * @return String 增加汇总后的SQL串
	 */
	@Override
	protected String addGroup(String inSql, GroupCondBean gcb , boolean isTotal) {	
		boolean isCompSql = false;
		HashMap grpMap = gcb.getSelGrpMap();
		HashMap sumMap = gcb.getSelSumMap();
		String[] stat_fun = gcb.getStat_modes();
		boolean isFirst = true;
		String orderByStr = null;
		
		// Null or empty SQL is returned as given, and no grouping is attempted.
		if(StringUtils.isEmpty(inSql))
			return inSql;
		
		// Any existing order by is stripped because the grouped SQL gets its own ordering below.
		String strSql = StrSqlUtils.clrOrderBy(StrSqlUtils.clearSql(inSql));
		// Composite SQL (more than one " select ", or isCompSql) is wrapped whole as derived table
		// avp_t and its columns are referenced by alias. Other SQL has its select list replaced by
		// the OUTCOLCD expressions over its own from clause.
		if(StringUtils.countMatches(strSql, " select ")>1||StrSqlUtils.isCompSql(strSql))
			isCompSql = true;
		
		StringBuffer sb = new StringBuffer(512);
		StringBuffer selCols = new StringBuffer(256);
		StringBuffer grpCols = new StringBuffer(256);
		StringBuffer orderBYCols = new StringBuffer(256);
		
		//group by 部分列的生成
		Iterator iter = grpMap.keySet().iterator();
		// The total row uses a label in rowno and a blank literal per group alias, so it lines up
		// with the grouped rows while having no group by.
		if(isTotal) {
			selCols.append("'总计' as rowno");
			while(iter.hasNext()) {
				selCols.append(",").append("' ' as ").append(iter.next());
				
			}
		}
		else {
			while(iter.hasNext()) {
				String colaliascd = (String)iter.next();
				// A comma goes before every column except the first, in all three buffers at once,
				// so select, group and order lists stay in step.
				if(isFirst) isFirst = false;
				else {
					selCols.append(",");
					grpCols.append(",");
					orderBYCols.append(",");
				}
				if(isCompSql) {
					selCols.append("avp_t.").append(colaliascd);
					grpCols.append("avp_t.").append(colaliascd);
				}
				else {
					//非组合式sql
					selCols.append(((HashMap)grpMap.get(colaliascd)).get("OUTCOLCD"));
					selCols.append(" as ").append(colaliascd);
					grpCols.append(((HashMap)grpMap.get(colaliascd)).get("OUTCOLCD"));
				}
				// Ordering uses the aliases because it is applied to the outer wrapper, where only
				// the aliases are visible.
				orderBYCols.append(colaliascd);
				
			}
		}
		
		//统计部分列生成
		StringBuffer sumColsBf = new StringBuffer(256);
		iter = sumMap.keySet().iterator();
		isFirst = true;
		while(iter.hasNext()) {
			String colaliascd = (String)iter.next();
			//count 单独处理
			for(int i=0;i<stat_fun.length;i++) {
				// count is skipped per column here and added once below as count(1).
				if(stat_fun[i].equals("count"))
					continue;
				if(isFirst) {
					isFirst = false;
					// The first aggregate needs a leading comma only if selCols already holds
					// something, which is a group column or the total label.
					if(grpCols.length()>0||isTotal)
						sumColsBf.append(",");
				}
				else
					sumColsBf.append(",");
				if(isCompSql) {
					sumColsBf.append(stat_fun[i]).append("(avp_t.").append(colaliascd).append(")");
					sumColsBf.append(" as ").append(colaliascd).append("_").append(stat_fun[i]);
				}
				else {
					//非组合式sql
					sumColsBf.append(stat_fun[i]).append("(").append(((HashMap)sumMap.get(colaliascd)).get("OUTCOLCD")).append(")");
					sumColsBf.append(" as ").append(colaliascd).append("_").append(stat_fun[i]);
				}
				// With no group columns, the ordering falls back to the first aggregate alias, for
				// example amt_sum for column amt with sum.
				if(orderBYCols.length()<1)
					orderBYCols.append(colaliascd).append("_").append(stat_fun[i]);
			}
		}
		// count(1) is added once under the SUM_COUNT alias; its comma is left off only when
		// nothing else is selected.
		if(ArrayUtils.contains(stat_fun, "count"))
			if(sumColsBf.length()<1&&selCols.length()<1)
				sumColsBf.append("count(1) ").append(SUM_COUNT);
			else
				sumColsBf.append(",count(1) ").append(SUM_COUNT);
		
		//order by 语句
		orderByStr = new StringBuilder(" order by ").append(orderBYCols.toString()).toString();
		
		// Example, non-composite: group key region with OUTCOLCD r.reg, sum key amt with OUTCOLCD
		// r.amt, stat_fun [sum, count] gives select r.reg as region,sum(r.amt) as amt_sum,count(1)
		// with SUM_COUNT, then the original from part and group by r.reg.
		if(isCompSql) {
			//语句中有组合
			sb.append("select ").append(selCols).append(sumColsBf).append(" from (");
			sb.append(strSql);
			sb.append(")  avp_t");
			if(!isTotal&&grpCols.length()>0)
				sb.append(" group by ").append(grpCols);
		}
		else {
			//语句中无组合 
			sb.append("select ").append(selCols).append(sumColsBf);
			// Everything from the first " from " (with its spaces) onward is kept, so the original
			// select list is replaced and the SQL must contain that text.
			sb.append(" ").append(strSql.substring(strSql.indexOf(" from ")));
			if(!isTotal&&grpCols.length()>0)
				sb.append(" group by ").append(grpCols);
		}
		
		
		// The total SQL is returned bare. Grouped SQL is wrapped so rowno comes from row_number
		// over the same order by that sorts the outer result, making rowno follow output order.
		if(isTotal) return sb.toString();
		else
			return new StringBuilder("select t.*, row_number() over(")
			.append(orderByStr)
			.append(") as rowno from (")
			.append(sb.toString()).append(") t")
			.append(orderByStr).toString();
	}
   
	/**
	 * 具体数据库的分页实现,必须增加order by
	 * 生成的"count(*) over  (rows between unbounded preceding and 
	 * unbounded following) as awp_avp_total"这段格式固定,
	 * 参数分析时会被整体替换为"^^^~~~"
	 * 注意:tmpTab2不会以数字开头
	 * @param inSql String 当前Sql语句
	 * @param  beginRec int 开始rec, 依赖于该数据库的表达式到页面的转换程序
	 * @param  endRec int 结束rec 
	 * @return String 返回执行后Sql串
	 */	
	@Override
	protected String getPageSql(String inSql, int beginRec, int endRec) throws DbException {
		// beginRec below 1 becomes 1, and a window of 20000 rows or more is cut to 20000: begin 1,
		// end 30000 gives 29999 >= 20000, so end becomes 20000.
		beginRec = beginRec < 1 ? 1 : beginRec;
		endRec = endRec - beginRec >= 20000?beginRec + 19999 : endRec;
		// Random eight-digit suffixes give the two derived tables their names on each call.
		String tmpTab1 = new StringBuilder("t1").append(RandomStringUtils.randomNumeric(8)).toString();
		String tmpTab2 = new StringBuilder("t2").append(RandomStringUtils.randomNumeric(8)).toString();
		String tmpSql = StrSqlUtils.clearSql(inSql);
		// The last " order " is taken, so an order by inside a subquery counts only if no later
		// one exists; SQL with none is rejected.
		int orderByPos = StringUtils.lastIndexOf(tmpSql, " order ");
		if(orderByPos<0) {
			logger.error(new StringBuilder("请修改[").append(tmpSql).append("],增加order by").toString());
			throw new DbException("由于分页需要，Teradata数据库查询必须加 order by...");
		}
		StringBuffer sb = new StringBuffer(tmpSql.length()+128); 
		String orderByStr = new StringBuilder(" order by ").append(StrSqlUtils.removeTabAlaisPre(tmpSql.substring(orderByPos))).toString();
		String partStr = StrSqlUtils.clrOrderBy(tmpSql);
		
		//仅包含order by ,而无group by的场合。
		if(StrSqlUtils.isRealCompSql(tmpSql)) {
			sb.append("select ").append(tmpTab1).append(".* from ");
			sb.append("(select top ").append(endRec).append(" row_number() over(").append(orderByStr).append(") as rowno,");
			//注意该部分一但改动破坏掉格式, 将影响参数分析程序
			sb.append(tmpTab2).append(".*,");
			sb.append(AWP_AVP_COUNT + " from ");
			sb.append("(").append(partStr).append(") ").append(tmpTab2);
			sb.append(" ").append(orderByStr).append(") ");
			sb.append(tmpTab1).append(" where ").append(tmpTab1).append(".rowno >= ").append(beginRec);
		}
		else {
			//初匹配还不能完全分离,只能认为在中间的group by 都是global的	
			orderByStr = tmpSql.substring(orderByPos);
			//去掉前后两头      select
			partStr = tmpSql.substring(tmpSql.indexOf("select ")+7,orderByPos);
			sb.append("select  ").append(tmpTab1).append(".* from (select top ").append(endRec).append(" row_number() over(").append(orderByStr).append(") as rowno,");
			sb.append(AWP_AVP_COUNT + ",").append(partStr); 
			sb.append(" ").append(orderByStr).append(") ");
			sb.append(tmpTab1).append(" where ").append(tmpTab1).append(".rowno >= ").append(beginRec);
		}
		// The page is returned sorted by its row number.
		sb.append(" order by rowno");
		return sb.toString();
	}
	
	/**
	 * 获取所有的参数名称和默认值
	 * @param strSql String 输入SQL串
	 * @return HashMap 部分默认值为空
	 */
	@Override
	protected HashMap getParmMap(String strSql)
	{
	 // Every parameter name maps to the same fixed string. A dynamic name is the match minus its
	 // first and last character. A static name is the match with those characters removed,
	 // lowercased, split on SEPARATOR and cut to the first piece. A repeated name leaves one key.
	 HashMap parmMap = new HashMap();
	 Pattern p = Pattern.compile(DYNC_PARRERN);
	 Matcher m = p.matcher(strSql);
	 String parmObj = "20011111";
	 while (m.find()) {
	     String findStr = m.group();
	        parmMap.put(findStr.substring(1,findStr.length() - 1), parmObj);
	 }
	 
	 p = Pattern.compile(STATIC_PARRERN);
	 m = p.matcher(strSql);
	 while (m.find())
	 {
	     String findStr = m.group();
	     String tmpStr = findStr.substring(1, findStr.length() - 1);
	     String keyStr[] = StringUtils.split(tmpStr.toLowerCase(), SEPARATOR);
	     parmMap.put(keyStr[0], parmObj);
	 }

	   return parmMap;
	}

	/**
	 * 私有方法取得总数字符串
	 * @param dataList
	 * @return 总数
	 */
	private String getTotalNum(ArrayList dataList) {
		// Yields "0" for a null or empty list, and NumberUtils.toInt also gives 0 for a missing or
		// non-numeric value; a first-row value of "137" yields "137".
		int totalNum = 0;
		if (dataList !=null && dataList.size() > 0 ) {
			HashMap rowMap = (HashMap) dataList.get(0);
			totalNum = NumberUtils.toInt(	(String)rowMap.get(AWP_AVP_TOTAL));
		}
		return String.valueOf(totalNum);
	}

	/***************** 未实现的方法 *******************************************/	
	@Override
	public String getMetPageSql(String sql, Integer beginRec, Integer endRec) throws DbException {
		throw new DbException("本方法未实现");
	}

	@Override
	public String getMetPageSql(String sql, int maxTabData) throws Exception {
		throw new Exception("本方法未实现");
	}

	@Override
	public String getCreateTmpTabSql(String tableName, String columns,
			String tableSpace) throws DbException {
		throw new DbException("本方法未实现");
	}

	@Override
	public String getHierarchyExtractCol(String hierarchyColsStr,
			String orderColsStr) throws DbException {
		throw new DbException("本方法未实现");
	}

	@Override
	public String getTrendExtractCol(String calCol, String partitionColsStr,
			String orderColsStr, String direct) throws Exception {
		throw new DbException("本方法未实现");
	}
  
	@Override
	public String getCreateSessionTabSql(String tableName, String columns)
			throws Exception {
		throw new DbException("本方法未实现");
	}
	/************** end  of 未实现方法 *****************************/
	
	public String getIntersectKeyword() {
		// The set-operator keywords are padded with spaces so they can be spliced between two
		// queries; the difference operator is except.
		return " intersect ";
	}

	
	public String getMinusKeyword() {
		return " except ";
	}

	
	public String getUnionKeyword() {
		return " union ";
	}

	
	public String getDatabaseType() {
		// Names this implementation's database type.
		return "TERADATA";
	}

	@Override
	public int getTableCountNumber(String tablename, String tabschema)
			throws SQLException, DbException {
		throw new DbException("本方法未实现");
	}
	
	
	
	/**
	 * 具体数据库实现代码增加分组汇总
	 * @param inSql String 输入SQL串
	 * @param gcb GroupCondBean 分组汇总Bean
	 * @param isTotal boolean 是否为总计
	 * @param rstColList ArrayList 结果列设置列表
	 * @return String 增加汇总后的SQL串
	 */
	@Override
	protected String addRstGroup(String inSql, GroupCondBean gcb , boolean isTotal, ArrayList rstColList) {	
		boolean isCompSql = false;
		StringBuffer orderByCols = new StringBuffer(256);
		StringBuffer selCols = new StringBuffer(256);
		StringBuffer grpCols = new StringBuffer(256);
		StringBuffer sb = new StringBuffer(512);
		HashMap rstSubColMap = new HashMap();
		boolean isFirst = true;
		String orderByStr = null;
		
		// SQL is returned unchanged when it is empty or when no result-column list is given.
		if(StringUtils.isEmpty(inSql) || rstColList == null)
			return inSql;
		
		String strSql = StrSqlUtils.clrOrderBy(StrSqlUtils.clearSql(inSql));
		if(StringUtils.countMatches(strSql, " select ")>1||StrSqlUtils.isCompSql(strSql))
			isCompSql = true;
		
		Iterator it = rstColList.iterator();
		while (it.hasNext()) {
			String distinctStr = "";
			rstSubColMap = (HashMap) it.next();
			// COLUSETYPE "1" marks an aggregated column; every other column is selected as is and
			// grouped on.
			Object colusetype = rstSubColMap.get("COLUSETYPE");
			//拼接行取数据
			if (isFirst)
				isFirst = false;
			else 
				selCols.append(",");
			
						
			if(isCompSql) {
				//组合式sql,select去原始字段,且放在grpCols
				if ("1".equals(colusetype)) {
					// STATTYPE "3" puts distinct inside the aggregate. The function name comes
					// from getStat_modeMap keyed by STATTYPE, and the output is aliased by the
					// quoted STATCOLKEY.
					if ("3".equals(rstSubColMap.get("STATTYPE"))) {
						distinctStr = "distinct";
					}
					selCols.append(gcb.getStat_modeMap().get(rstSubColMap.get("STATTYPE")))
					.append("(").append(distinctStr)
					.append(" avp_t.").append(rstSubColMap.get("COLALIASCD")).append(")")
					.append(" as \"").append(rstSubColMap.get("STATCOLKEY")).append("\"");
							
					
				}else {
					//组合sql类别需要前面加上表别名
					selCols.append("avp_t.").append(rstSubColMap.get("COLALIASCD")).append(" as \"")
							.append(rstSubColMap.get("STATCOLKEY")).append("\"");
					// Grouping and ordering columns are each added with a leading comma, and the
					// first comma is removed after the loop.
					grpCols.append(",").append("avp_t.").append(rstSubColMap.get("COLALIASCD"));
					//行标志为1时，则加入排序字段
					Object rowColFlag = rstSubColMap.get("ROWCOLFLAG");
					// Only columns with ROWCOLFLAG "1" are ordered on, by their quoted alias, with
					// the direction text taken from getOrder_modeMap keyed by SORTTYPE.
					if ("1".equals(rowColFlag)) {
						orderByCols.append(",").append("\"").append(rstSubColMap.get("STATCOLKEY")).append("\"")
						.append(gcb.getOrder_modeMap().get(rstSubColMap.get("SORTTYPE")));
					}
					
				}

			}
			else {
				//非组合式sql
				if ("1".equals(colusetype)) {
					if ("3".equals(rstSubColMap.get("STATTYPE"))) {
						distinctStr = "distinct ";
					}
					selCols.append(gcb.getStat_modeMap().get(rstSubColMap.get("STATTYPE")))
						.append("(").append(distinctStr)
						.append(rstSubColMap.get("OUTCOLCD")).append(")")
						.append(" as \"").append(rstSubColMap.get("STATCOLKEY")).append("\"");
					
				}else {
					//非统计字段直接取出
					selCols.append(rstSubColMap.get("OUTCOLCD")).append(" as \"")
						.append(rstSubColMap.get("STATCOLKEY")).append("\"");
					//加入分组字段
					grpCols.append(",").append(rstSubColMap.get("OUTCOLCD"));
					//行标志为1时，则加入排序字段
					Object rowColFlag = rstSubColMap.get("ROWCOLFLAG");
					if ("1".equals(rowColFlag)) {
						orderByCols.append(",").append("\"").append(rstSubColMap.get("STATCOLKEY")).append("\"")
						.append(gcb.getOrder_modeMap().get(rstSubColMap.get("SORTTYPE")));
					}
				}	
			}
		}
		
		// delete(0, 1) drops the leading comma and leaves an empty buffer empty.
		grpCols = grpCols.delete(0, 1);
		orderByCols = orderByCols.delete(0, 1);
		// When no column is row-flagged, ordering is by position 1, the first output column.
		if (orderByCols.length()<1) {
			orderByCols.append("1");
		}		
		
		//order by 语句
		orderByStr = new StringBuilder(" order by ").append(orderByCols.toString()).toString();
		
		if(isCompSql) {
			//语句中有组合
			sb.append("select ").append(selCols).append(" from (");
			sb.append(strSql);
			sb.append(")  avp_t");
			if( grpCols.length()>0)
				sb.append(" group by ").append(grpCols);
		}
		else {
			//语句中无组合 
			sb.append("select ").append(selCols);
			sb.append(" ").append(strSql.substring(strSql.indexOf(" from ")));
			if(grpCols.length()>0)
				sb.append(" group by ").append(grpCols);
		}
				
		// The result is always wrapped so rowno is numbered in the same order the outer query
		// sorts by.
		return new StringBuilder("select t.*, row_number() over(")
		.append(orderByStr)
		.append(") as rowno from (")
		.append(sb.toString()).append(") t")
		.append(orderByStr).toString();
	}
	
	/**
	 * 根据SQL串获取执行后的返回列的所有信息
	 * 
	 * @param sql
	 *            String 执行SQL
	 * @return ArrayList ArrayList包含TableColumnMap类
	 * @throws DbException
	 *             DbException 对SQLException等异常的包装
	 */
	@Override
	public ArrayList getRsltMetaInfo(String sql)  throws DbException {
		// Delegates to the two-argument getRsltMetaInfo, passing a Teradata date cast expression
		// as the second argument.
		return getRsltMetaInfo(sql, " cast('20111111' as date format 'yyyymmdd')");
	}
}
