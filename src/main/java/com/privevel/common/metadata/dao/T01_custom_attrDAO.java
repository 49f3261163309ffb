package com.privevel.common.metadata.dao;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.privevel.common.base.BaseDAO;
import com.privevel.common.metadata.dto.T01_custom_attr;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
  * <p>Title: T01_custom_attrDAO
  * <p/>
  * 自定义属性DAO封装了ibatis的数据操作
  */
public class T01_custom_attrDAO extends BaseDAO {

    /**
     * 获取大对象自定义属性实体列表（分页用）
     * @param sqlMap SqlMapClient
     * @param t01_custom_attr bean
     * @param iStartRec int
     * @param iPageSize int
     * @return List
     */
    public List getT01_custom_attrList(SqlMapClient sqlMap, T01_custom_attr t01_custom_attr, int iStartRec, int iPageSize)throws SQLException {
        List list = (ArrayList) sqlMap.queryForList("getT01_custom_attrList", t01_custom_attr, iStartRec, iPageSize);
        return list;
    }
    
    /**
     * 获取大对象自定义属性实体列表
     * @param sqlMap SqlMapClient
     * @param t01_custom_attr bean
     * @return List
     */
    public List getT01_custom_attrList(SqlMapClient sqlMap, T01_custom_attr t01_custom_attr)throws SQLException {
        List list = (ArrayList) sqlMap.queryForList("getT01_custom_attrList", t01_custom_attr);
        return list;
    }

    /**
     * 根据大对象自定义属性主键信息显示bean
     * @param sqlMap SqlMapClient
     * @param pk 大对象自定义属性主键信息
     * @return T01_custom_attr bean
     */
    public T01_custom_attr getT01_custom_attrDisp(SqlMapClient sqlMap, String pk)throws SQLException {
        T01_custom_attr t01_custom_attr = (T01_custom_attr)sqlMap.queryForObject("getT01_custom_attrDisp", pk);
        if (t01_custom_attr == null) {
            t01_custom_attr = new T01_custom_attr();
        }
        return t01_custom_attr;
    }

    /**
     * 根据大对象自定义属性主键信息显示bean
     * @param sqlMap SqlMapClient
     * @param t01_custom_attr 大对象自定义属性bean
     * @return T01_custom_attr bean
     */
    public T01_custom_attr getT01_custom_attrDisp(SqlMapClient sqlMap, T01_custom_attr t01_custom_attr)throws SQLException {
    	T01_custom_attr temp = (T01_custom_attr)sqlMap.queryForObject("getT01_custom_attrDisp", t01_custom_attr);
        if (temp == null) {
        	temp = new T01_custom_attr();
        }
        return temp;
    }

    /**
     * 插入大对象自定义属性信息
     * @param sqlMap SqlMapClient
     * @param t01_custom_attr bean
     * @return 返回值
     */
    public int insertT01_custom_attr(SqlMapClient sqlMap, T01_custom_attr t01_custom_attr)throws SQLException {
        int i = sqlMap.update("insertT01_custom_attr", t01_custom_attr);
        return i;
    }
    
    /**
     * 修改大对象自定义属性信息
     * @param sqlMap SqlMapClient
     * @param t01_custom_attr bean
     * @return 返回值
     */
    public int modifyT01_custom_attr(SqlMapClient sqlMap, T01_custom_attr t01_custom_attr)throws SQLException {
        int i = sqlMap.update("modifyT01_custom_attr", t01_custom_attr);
        return i;
    }
    /**
     * 删除大对象自定义属性信息
     * @param sqlMap SqlMapClient
     * @param pk 大对象自定义属性主键信息
     * @return 返回值
     */
    public int deleteT01_custom_attr(SqlMapClient sqlMap, String pk)throws SQLException {
        int i = sqlMap.delete("deleteT01_custom_attr", pk);
        return i;
    }
    /**
     * 删除大对象自定义属性信息
     * @param sqlMap SqlMapClient
     * @param t01_custom_attr bean
     * @return 返回值
     */
    public int deleteT01_custom_attr(SqlMapClient sqlMap, T01_custom_attr t01_custom_attr)throws SQLException {
        int i = sqlMap.update("deleteT01_custom_attr", t01_custom_attr);
        return i;
    }
    
    /**
     * 删除临时表信息
     * @param sqlMap SqlMapClient
     * @param tableName 表名称
     * @return 返回值
     */
    public int dropT68_tmp_Table(SqlMapClient sqlMap, String tableName)throws SQLException {
        int i = sqlMap.delete("dropT68_tmp_", tableName);
        return i;
    }
}
