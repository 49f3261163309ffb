/*
 * Declares the read side of database access: running query lists or raw SQL with parameter maps,
 * paging, sorting, grouping and sampling results, producing SQL text for paging and for temporary
 * or session tables, and reading catalog metadata for tables, columns, keys and indexes. It also
 * exposes the DataSource, a Connection, the database type and the SqlParse.
 */
package com.privevel.common.db.results;

import com.privevel.common.db.common.DbException;
import com.privevel.common.db.common.ExampleBean;
import com.privevel.common.db.common.GroupCondBean;
import com.privevel.common.db.common.SqlParse;
import com.privevel.common.db.dto.Index;
import com.privevel.common.db.dto.PrimaryKey;
import com.privevel.common.metadata.dto.T01_mt_col_pro;
import com.privevel.common.metadata.dto.T01_mt_property;
import com.privevel.impfile.met.dto.NodeRsltVo;
import com.privevel.impfile.met.dto.T05_nd_qry;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

public interface I_DatabaseQuery {
	/**
	 * The four metQryList overloads run T05_nd_qry lists or one SQL string against a
	 * String-to-String parameter map. They differ in paging by pageNo and pageSize, in taking an
	 * extra file and database type, or in returning a NodeRsltVo.
	 */
	public ArrayList<HashMap<String, String>> metQryList(ArrayList<T05_nd_qry> qryList, HashMap<String, String> pMap, String stepArea, String xmlPlFile, String datbType) throws DbException;

	public String getHierarchyExtractCol(String tableName, String selectCol) throws Exception;

	public void metExecDdlSql(String ddlSql) throws SQLException, DbException;

	public String getTrendExtractCol(String tableName, String startDate, String endDate, String qryTestFlg)  throws Exception ;
	public ArrayList<HashMap<String, String>> metQryList(ArrayList<T05_nd_qry> qryList,HashMap<String,String> pMap, String stepArea,int pageNo,int pageSize)  throws DbException ;
	public ArrayList<HashMap<String, String>> metQryList(String curSql,HashMap<String,String> pMap,int pageNo,int pageSize)  throws DbException ;

	public NodeRsltVo metQryList(ArrayList<T05_nd_qry> qryList,HashMap<String,String> curMap,String stepExceptionName,String withConn)  throws DbException ;
	/**
	 * Count companion to the paged metQryList, taking the same query list and parameter map.
	 */
	public int metQryTotalNum(ArrayList<T05_nd_qry> qryList,HashMap<String,String> curMap) throws DbException ;
	/**
	 * The getMetPageSql overloads turn SQL text into a paged form, either by page number and size
	 * or by a total record count with an optional extra map.
	 */
	public String getMetPageSql(String beforPageSql, Integer pageNo, Integer pageSize) throws Exception;

	public String getMetPageSql(String prePageSql,int totalRec) throws Exception;
	public String getMetPageSql(String prePageSql,HashMap<String,String> pagMap,int totalRec) throws Exception;
	/**
	 * Return SQL text for creating temporary or session tables; isCanCreateSessionTab reports
	 * whether the session variant is available.
	 */
	public String getCreateTmpTabSql(String sessionId,String nodeId,String tabytp) throws Exception;
	public String getCreateSessionTabSql(String tabName,String tabytp) throws Exception;
	public boolean isCanCreateSessionTab();
	public boolean canPublishSQLToQuery(String query_cond);
	public String getSessionTabName(String users_table_nm);
	public void dropTable(String users_table_nm);
	
	public boolean isNeedOrderBy();
	public String getClrTabSql(String tab_name,String extra_datefld);

	/**
	 * The queryList overloads take either a list of SQL pieces or one SQL string with conditions
	 * in a raw HashMap, and vary by paging, the inpMdCdStr and inpCdStr pair, and langId.
	 */
	public ArrayList queryList(ArrayList paList,HashMap pMap,int pageNo,int pageSize) throws DbException;
	public ArrayList queryList(ArrayList paList,HashMap pMap,String inpMdCdStr,String inpCdStr,String langId) throws DbException;
    /**
     * The querySortList overloads order an existing data list or a query by sortCols, using either
     * order and way strings or page size and current page.
     */
    public ArrayList querySortList(ArrayList dataList, HashMap pMap,
                                   String[] sortCols, String sortOrder, String sortWay)  throws DbException;
    public ArrayList querySortList(ArrayList dataList, HashMap pMap,
                                   String[] sortCols, int pageSize, int currPage)  throws DbException;
    /**
     * Groups the results of the SQL list by the columns and statistics described in groupCond.
     */
    public ArrayList queryGroupList(ArrayList aplSqlList, HashMap aplMap, GroupCondBean groupCond)  throws DbException;

    /**
     * The querySampList overloads take an ExampleBean that drives how rows are sampled, from a SQL
     * list or one SQL string.
     */
    public ArrayList querySampList(ArrayList aplSqlList, HashMap aplMap, String[] sortCols,ExampleBean exampleBean)  throws DbException;
    public ArrayList queryList(String qrySql,HashMap qryConds) throws DbException;
    
    public ArrayList queryList(String qrySql,HashMap qryConds,String inpMdCdStr,String inpCdStr,int pageSize) throws DbException;

    public ArrayList queryList(String qrySql,HashMap qryConds,String inpMdCdStr,String inpCdStr,String langId) throws DbException;

    public ArrayList queryListOfBean(String qrySql,HashMap qryConds,String inpMdCdStr,String inpCdStr,String langId,boolean beanFlg) throws DbException;
    
    public ArrayList querySortList(String qrySql,HashMap qryConds,String[] sortCols, String sortOrder, String sortWay, String langId)  throws DbException;
    
    public ArrayList querySampList(String querySql,HashMap qryConds, String[] sortCols,ExampleBean exampleBean)  throws DbException;
    public ArrayList querySingleColList(String qrySql,HashMap pMap,String colName) throws DbException;
    
    public ArrayList querySampList(String querySql,HashMap qryConds, String[] sortCols,ExampleBean backGroundsample,boolean extFlg)  throws DbException;
    
    /**
     * Returns an ArrayList describing a query's result, built from one SQL string or from SQL
     * pieces with conditions, a time string and a page size.
     */
    public ArrayList getRsltMetaInfo(String qrySql) throws DbException;
    public ArrayList getRsltMetaInfo(ArrayList paList,HashMap qryConds,String stime,Integer pageSize) throws DbException;
    public String getBolbValue(ArrayList blob_array,HashMap qryConds) throws DbException ;
	public String getDbStrChg();
	 public String getCreatetableSql(String tab_name,String schema) throws DbException ;	
	/**
	 * Catalog lookups take catalog, schema-pattern and table-name-pattern arguments and return
	 * typed metadata DTOs.
	 */
	public ArrayList<T01_mt_property> getDbTableList(String catalog, String schemaPattern,String tableNamePattern) throws DbException ;
	
	public ArrayList<T01_mt_col_pro> getTableColumnList(String tab_name, String schema)throws DbException ;
	
	/**
	 * One overload returns keys for a whole schema as a map of string maps; the other returns a
	 * PrimaryKey list for one table.
	 */
	public HashMap<String, HashMap<String,String>> getPrimaryKeys(String catalog, String schemaPattern)throws DbException ;
	public List<PrimaryKey> getPrimaryKeys(String catalog, String schemaPattern,String tableName)throws DbException ;
	
	public List<Index> getIndices(String catalog, String schemaPattern,String tableName)throws DbException ;
	
    /**
     * Count companion to getDatabaseTables, which pages the same match by pgNum and pgSize.
     */
    public int getDatabaseTableCount(String catalog, String schemaPattern,String tableNamePattern) throws DbException;
    
    public List<Map<String,String>> getDatabaseTables(String catalog, String schemaPattern,String tableNamePattern,int pgNum,int pgSize) throws DbException;
 
    public List<Map<String,String>> getTableColumns(String catalog, String tableName) throws DbException;

    public List<Map<String,String>> getTablePrimaryKeys(String catalog, String tableName) throws DbException;
    
    public List<Map<String,String>> getTableIndexes(String catalog, String tableName) throws DbException;
    /**
     * Return the keyword strings for the union, intersect and minus set operations.
     */
    public String getUnionKeyword() throws Exception ;
    public String getIntersectKeyword() throws Exception ;
    public String getMinusKeyword() throws Exception ;
    
	public Connection getConnection() throws DbException;

	public DataSource getDs();

	public String getDatabaseType();
	
	public SqlParse getSqlParse();
	
	public int getTableCountNumber(String schema, String nodeId) throws SQLException, DbException;
	
	public String getTrendGroupSql() throws Exception ;
	/**
	 * Grouping variant that also takes the title list for the grouped output.
	 */
	public ArrayList queryRstGroupList(ArrayList paList,HashMap pMap,GroupCondBean groupCond,ArrayList titleList) throws DbException;
}
