/*
 * Base DAO on Spring's JdbcDaoSupport that adds an injected cache manager and SqlMapClient. Its
 * helpers run raw SQL either through iBATIS mapped statements ("executeSql", "getValueLong") or
 * through plain JDBC on a connection from the SqlMapClient's DataSource, turning rows into maps or
 * lists of strings with SQL NULL read as "". dictConvert uses cm to copy display text from cached
 * dictionaries into bean properties, and initSql wraps a query for row-range paging. cm and
 * sqlMapClient must be set before the sequence or dictionary methods run.
 */
package com.privevel.common.base;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.privevel.common.LogUtils;
import com.privevel.common.jcs.CatchManager;
import com.opensymphony.util.BeanUtils;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

/**
 * DAO基底.
 */

public class BaseDAO extends JdbcDaoSupport implements Serializable{
    /**
     * Separates the three parts of a dictConvert entry; String.split reads it as a regex, where
     * "#" has no special meaning.
     */
    public static final String DICT_CONVERT_SPLIT_CHAR = "#";
    
    /**
     * ログ.
     */
    public Logger logger =LogUtils.getLogger(getClass().getName());
    /**
     * キャッシュ.
     */
    public CatchManager cm = null;
    
    /**
     * SqlMapClient.
     */
    public SqlMapClient sqlMapClient = null;

    /**
     * 総数取得.
     * @param sqlMap SqlMap
     * @param SqlMapID SqlMapID
     * @param dto DTO
     * @return 総数
     * @throws SQLException SQLException
     *
     */

    public int getListCount(SqlMapClient sqlMap,String SqlMapID,BaseDTO dto) throws SQLException {
            // 総数取得
        Integer iCount = (Integer) sqlMap.queryForObject(SqlMapID, dto);
        // Unboxes the Integer the count statement returns; dto supplies that statement's
        // parameters.
        return iCount;
    }
    
    /**
     * 次のシーケンス値を取得.
     *
     * @param seqname の引数
     *
     * @return String seqNextV;
     */
    public String getSequenceNextVal(String seqname) throws Exception{
        String key        ="";    //声明键值。
        String sql          ="";    //声明SQL语句。        
        //根据数据类另构造取得键值SQL语句
        if(cm.isDbType("oracle")){
            // cm picks the dialect, so it must be injected first; seqname is spliced into the SQL
            // as given.
            sql = "select "+seqname+".Nextval  from dual";
        }else if(cm.isDbType("db2")){
            sql =" select NEXTVAL FOR "+seqname+" from sysibm.sysdummy1 ";
        }else{
           throw new Exception("不支持此数据库！");
        }
        //取得主键
        Long seqNextV = (Long)sqlMapClient.queryForObject("getValueLong", sql);
        // The Long becomes its decimal text, e.g. 1045 gives "1045".
        key = String.valueOf(seqNextV);
        if(key.equals("")){
           throw new Exception("获取主键失败！");
        }
        return key ;
    }       
    
    /**
     * @return the cm
     */
    public CatchManager getCm() {
        return cm;
    }

    /**
     * @param cm セットする cm
     */
    public void setCm(CatchManager cm) {
        this.cm = cm;
    }

    /**
     * @param sqlMapClient セットする sqlMapClient
     */
    public void setSqlMapClient(SqlMapClient sqlMapClient) {
        this.sqlMapClient = sqlMapClient;
    }

    /**
     * @return the sqlMapClient
     */
    public SqlMapClient getSqlMapClient() {
        return sqlMapClient;
    }
    
    /**
     * 执行一条sql语句(insert/update/delete).
     * @param sqlMap SqlMap
     * @param sql SQL
     * @return int
     * @throws SQLException SQLException
     *
     */
    public int executeSql(SqlMapClient sqlMap,String sql) throws SQLException {
        // The raw SQL is the parameter of the mapped statement "executeSql"; the result is the
        // update count it reports.
        int i = sqlMap.update("executeSql",sql);
        return i;
    }
    
    /**
     * 执行返回一条记录.
     * @param sqlMap SqlMap
     * @param sql sql
     * @param isChange 是否要把换行符替换为&lt;br&gt;
     * @return Map
     * @throws Exception SQLException
     *
     */
    public Map getMapResult(SqlMapClient sqlMap,String sql,boolean isChange) throws Exception {
        Map result = new HashMap();
        Connection conn = null;
        Statement st = null;
        ResultSet rs = null;
        String colName = "";
        String colValue = "";
        try {
            // A connection is opened per call and closed in finally, so the caller manages none of
            // these resources.
            conn = sqlMap.getDataSource().getConnection();
            st = conn.createStatement();
            rs = st.executeQuery(sql);
            // 有数据
            if (rs.next()) {
                // Only the first row is read; with no rows the empty map is returned at the end.
                ResultSetMetaData data = rs.getMetaData();
                for (int i = 1; i <= data.getColumnCount(); i++) {
                    // 获取字段名称
                    colName = data.getColumnName(i);
                    // 获取字段值
                    colValue = rs.getString(colName);
                    // SQL NULL becomes "", so callers never get null values.
                    if (colValue == null) {
                        colValue = "";
                    }
                    if(isChange){
                        // Each CRLF pair becomes <br>, e.g. "a\r\nb" gives "a<br>b"; a lone \n is
                        // left unchanged.
                        colValue = colValue.replaceAll("\r\n", "<br>");
                    }
                    // Keyed by the column name the driver reports; two columns with the same name
                    // leave only one entry.
                    result.put(colName, colValue);
                }
                return result;
            }
        } catch (Exception e) {
            throw e;
        } finally {
            // Closed in reverse order of opening; close errors are swallowed so the finally block
            // itself never throws.
            if(rs != null){
                try{ rs.close();}catch(Exception e){}
            }
            if(st != null){
                try{ st.close();}catch(Exception e){}
            }
            if (conn != null) {
                try{ conn.close();}catch(Exception e){}
            }
        }
        return result;
    }
    
    /**
     * 执行返回第1个字段值到第2个字段值的Map.
     * @param sqlMap SqlMap
     * @param sql sql
     * @return Map
     * @throws Exception SQLException
     *
     */
    public Map getMapResult(SqlMapClient sqlMap,String sql) throws Exception {
        Map result = new HashMap();
        Connection conn = null;
        Statement st = null;
        ResultSet rs = null;
        String colName = "";
        String colValue = "";
        String colName2 = "";
        String colValue2 = "";
        try {
            conn = sqlMap.getDataSource().getConnection();
            st = conn.createStatement();
            rs = st.executeQuery(sql);
            // 有数据
            while (rs.next()) {
                // Each row adds one entry from its first column's value to its second column's
                // value, so the query must return at least two columns.
                ResultSetMetaData data = rs.getMetaData();
                // 获取第1个字段名称
                colName = data.getColumnName(1);
                // 获取第1个字段值
                colValue = rs.getString(colName);
                if (colValue == null) {
                    colValue = "";
                }
                // 获取第2个字段名称
                colName2 = data.getColumnName(2);
                // 获取第2个字段值
                colValue2 = rs.getString(colName2);
                if (colValue2 == null) {
                    colValue2 = "";
                }
                // A repeated first value keeps the later row, e.g. rows (A,1) and (A,2) give
                // {A=2}; a null first value is stored under "".
                result.put(colValue, colValue2);
            }// end while
            // With no rows this is an empty map.
            return result;
        } catch (Exception e) {
            throw e;
        } finally {
            if(rs != null){
                try{ rs.close();}catch(Exception e){}
            }
            if(st != null){
                try{ st.close();}catch(Exception e){}
            }
            if (conn != null) {
                try{ conn.close();}catch(Exception e){}
            }
        }
    }
    
    /**
     * 执行返回全部记录.
     * @param sqlMap SqlMap
     * @param sql sql
     * @return List list嵌套list
     * @throws Exception SQLException
     *
     */
    @SuppressWarnings("unchecked")
    public List getListResult(SqlMapClient sqlMap,String sql) throws Exception {
        List result = new ArrayList();
        Connection conn = null;
        Statement st = null;
        ResultSet rs = null;
        String colName = "";
        String colValue = "";
        try {
            conn = sqlMap.getDataSource().getConnection();
            st = conn.createStatement();
            rs = st.executeQuery(sql);
            // 有数据
            while (rs.next()) {
                ResultSetMetaData data = rs.getMetaData();
                // One inner list per row, holding every column as a String in column order.
                List rowList = new ArrayList();
                for (int i = 1; i <= data.getColumnCount(); i++) {
                    // 获取字段名称
                    colName = data.getColumnName(i);
                    // 获取字段值
                    colValue = rs.getString(colName);
                    if (colValue == null) {
                        colValue = "";
                    }
                    rowList.add(colValue);
                }
                result.add(rowList);
            }// end while
            return result;
        } catch (Exception e) {
            throw e;
        } finally {
            if(rs != null){
                try{ rs.close();}catch(Exception e){}
            }
            if(st != null){
                try{ st.close();}catch(Exception e){}
            }
            if (conn != null) {
                try{ conn.close();}catch(Exception e){}
            }
        }
    }
    
    
    /**
     * 执行返回结果放到一个list里,
     * 循环结束条件：1，遍历完全部，2，大于规定的top个数。
     * conn由调用方关闭。
     * @param conn Connection
     * @param sql sql
     * @param top 取几条
     * @return List list或map
     * @throws Exception SQLException
     *
     */
    @SuppressWarnings("unchecked")
    public List getTopListOfMap(Connection conn, String sql,int top)throws Exception{
        List result = new ArrayList();
        Statement st = null;
        ResultSet rs = null;
        String colName = "";
        String colValue = "";
        int count = 0;
        try {
            //可滚动光标，只读
            st = conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
            rs = st.executeQuery(sql);            
            //小于1时使用默认的前20条
            if(top <1){
                // A top below 1, e.g. 0 or -5, falls back to 20 rows.
                top = 20;
            }
            // 有数据
            while (rs.next() && count < top) {
                ResultSetMetaData data = rs.getMetaData();
                Map rowMap = new HashMap();
                for (int i = 1; i <= data.getColumnCount(); i++) {
                    // 获取字段名称
                    colName = data.getColumnName(i);
                    // 获取字段值
                    colValue = rs.getString(colName);
                    if (colValue == null) {
                        colValue = "";
                    }

                    // Each row becomes a map from column name to string value, with NULL read as
                    // "".
                    rowMap.put(colName, colValue);
                }
                result.add(rowMap);
                // count stops the loop at top rows, e.g. top=5 yields at most 5 maps however many
                // rows the query returns.
                count++;
            }// end while
        } catch (Exception e) {
            throw e;
        } finally {
            if(rs != null){
                try{ rs.close();}catch(Exception e){}
            }
            if(st != null){
                try{ st.close();}catch(Exception e){}
            }
        }
        return result;
    }
    
    /**
     * 通过数据库Map象的字典转换.
     * 例如:enable = 'Y' 转从字典里找to转成"启用"
     * @param datalist 被转换的list
     * @param convertConfigArray 字典转换的对应数组
     * ["enable#enable_chi#DICT_enable","creator#createName#DICT_creator","purchase#purchase_name#DICT_url_path"]
     */
    @SuppressWarnings("unchecked")
    public void dictConvert(Collection datalist,String[] convertConfigArray){
        // Null or empty data or config means there is nothing to convert, and the beans are left
        // untouched.
        if(datalist==null||datalist.isEmpty()||convertConfigArray==null||convertConfigArray.length==0){
           return;
        }
        // Dictionaries are fetched once, before the loop over beans, and index-aligned with
        // convertConfigArray.
        Map[] allDictMap=getDictMapArray(convertConfigArray);
        Iterator it=datalist.iterator();
        while(it.hasNext()){
            Object bean=it.next();
            for(int i=0;i<convertConfigArray.length;i++){
                String convertConfig=convertConfigArray[i];
                // Entries that are empty or do not split into exactly three parts are skipped here
                // just as in getDictMapArray, so a null slot in allDictMap is never read.
                if(StringUtils.isEmpty(convertConfig)){
                    //配置项不存在
                    continue;
                }
                Map dictMap=allDictMap[i];
                String[] convertConfigDetail=convertConfig.split(DICT_CONVERT_SPLIT_CHAR);
                if(convertConfigDetail.length==3){
                   // For "enable#enable_chi#DICT_enable", property enable, say "Y", is looked up
                   // in the DICT_enable map and the result goes to enable_chi; the source property
                   // must hold a String.
                   String beanValue=(String)BeanUtils.getValue(bean,convertConfigDetail[0]);
                   if(beanValue==null||StringUtils.isEmpty(beanValue)){
                       //要转换的值不存在或为空，不用处理
                       continue;
                   }   
                   Object objConvertedVal=dictMap.get(beanValue);
                   String convertedVal="";
                   // A value missing from the dictionary writes "" to the target property,
                   // replacing whatever it held.
                   if(objConvertedVal==null){
                       convertedVal="";
                   }else{
                       convertedVal=(String)objConvertedVal;
                   }
                   BeanUtils.setValue(bean,convertConfigDetail[1],convertedVal);
                }else{
                   //配置不符合规范，继续处理下一项
                   continue;
                }
            }
        }
    }
    
    /**
     * 获取字典配置数组相对应的数组
     * @param convertConfigArray
     * @return 数组Map[] 长度与convertConfigArray相同
     */
    @SuppressWarnings("unchecked")
    private Map[] getDictMapArray(String[] convertConfigArray){
        // Slots for skipped entries stay null; dictConvert skips the same entries.
        Map[] dictMapArray=new Map[convertConfigArray.length];
        for(int i=0;i<convertConfigArray.length;i++){
            String convertConfig=convertConfigArray[i];
            if(StringUtils.isEmpty(convertConfig)){
                //配置项不存在
                continue;
            }
            String[] convertConfigDetail=convertConfig.split(DICT_CONVERT_SPLIT_CHAR);
            if(convertConfigDetail.length!=3){
                //配置不符合规范，继续处理下一项
                continue;
            }
            //取出字典Map并加入数组中
            // Index 2 is the cache key; one cache lookup per config entry, shared by every bean in
            // the list.
            Map dictMap=cm.getMapFromCache(convertConfigDetail[2]);
            dictMapArray[i]=dictMap;                     
        }
        return dictMapArray;
    }
   
    /** 
    * 程序: 共通方法.<br>
    * Logic:格式化SQL加上分页.<br>
    * @param datatype 
    * @param sql 
    * @param starpage 
    * @param pageSize 
    */
    
    protected static String initSql(String datatype,String sql,int starpage,int pageSize){
        //第一页..
        if(starpage<=0){
            // Negative offsets clamp to 0.
            starpage=0;
        }
        // starpage is a row offset, not a page number, and endPage is the last row kept; e.g.
        // starpage=20 and pageSize=10 give endPage=30.
        int endPage=starpage+pageSize;   
        // Any datatype other than oracle, in any case, gets the rownumber()/fetch-first form;
        // datatype must be non-null.
        if(datatype.toLowerCase().equals("oracle")){
            // With the numbers above, the inner query keeps rownum<=30 and the outer one keeps
            // rowno>20, giving rows 21 to 30.
            sql="select * from (select t.*, rownum as rowno from ("+sql+")t where rownum<="+endPage+") where rowno>"+starpage;
        }else{
            //返回最上面几记录
            sql="  select * from (select t.*, (rownumber() over()) as rowno from ("+sql+") t fetch  first "+endPage+" rows  only ) t where rowno >"+starpage;
        }
        // The caller's SQL is nested unchanged as a subquery aliased t.
        return sql;
    }  
}
