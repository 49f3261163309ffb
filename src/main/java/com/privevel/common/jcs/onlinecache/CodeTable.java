/*
 * Loads configuration rows from database tables into a JCS cache as name-keyed index maps, then
 * fills cache entries for one requested key on demand. initCatchIndex builds five LinkedHashMap
 * indexes: locations, trees, list SQL, map SQL and dictionary types. initCatchCodeTable checks
 * which index holds the key and loads that data; if no index matches, it rebuilds the indexes and
 * tries once more. Every query goes through ExeSQL2List, which picks a DataSource by name and
 * returns either a list of DTO objects or a map built from the first two columns of each row.
 */
package com.privevel.common.jcs.onlinecache;

import com.privevel.common.LogUtils;
import com.privevel.onlineserver.dto.T00_dict;
import com.privevel.onlineserver.dto.T00_jcs_location;
import com.privevel.onlineserver.dto.T00_jcs_sql;
import com.privevel.impfile.bmp.platform.dto.T00_tree;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.jcs.JCS;
import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;

public class CodeTable 
{

    private static Logger logger = LogUtils.getLogger(CodeTable.class);
    private DataSource dataSource = null;
    /**
     * Maps data source names (the JDATASOURCE column) to DataSource objects; ExeSQL2List falls
     * back to dataSource when a name is not present.
     */
    private HashMap dsMap = null;

    public CodeTable(DataSource dataSource, HashMap dsMap)
    {
        this.dataSource = dataSource;
        this.dsMap = dsMap;
    }

    /**
     *功能描述：初始化索引信息
     * @param awpCommonCache
     * @return
     */
    public boolean initCatchIndex(JCS awpCommonCache)
    {
        // Never assigned after this line, so initCatchIndex always returns false.
        boolean haveKey = false;
        try
        {
            LinkedHashMap locationcacheMap = new LinkedHashMap();
            // Each table load has its own try block, so one failing query skips only that index's
            // put; the loads before and after it still run.
            try
            {
                String sqlStr = "SELECT JNAME,T1.SYSTEMKEY,JDTO,JSQL,JCSQL,JTITLE,JDATASOURCE,JDES FROM T00_JCS_LOCATION T1," +
                    "T00_SYSTEM T2 WHERE T1.SYSTEMKEY=T2.SYSTEMKEY AND T1.FLAG='1' AND T2.FLAG='1' ORDER BY T2.SYSTEMKEY";
                List list = (ArrayList) ExeSQL2List(sqlStr, "com.privevel.onlineserver.dto.T00_jcs_location", "");

                Iterator iter = list.iterator();
                while (iter.hasNext())
                {
                    T00_jcs_location location = (T00_jcs_location) iter.next();
                    String key = location.getJname();
                    // On a duplicate JNAME the later row replaces the value but keeps the first
                    // key's position; rows are ordered by SYSTEMKEY, so the higher system key
                    // wins.
                    locationcacheMap.put(key, location);
                }
                awpCommonCache.put("jcs_sys_location_catch_index", locationcacheMap);
            }
            catch (Exception e)
            {
                logger.error("INIT T00_JCS_LOCATION ERROR!");
                e.printStackTrace();
            }

            LinkedHashMap treecacheMap = new LinkedHashMap();
            try
            {
                String sqlStr = "SELECT MENUID,T1.SYSTEMKEY,ROOTTITLE,ROOTURL,UPKEYURL,KEYURL,TARGET,PKNAME,SQLMID,SQLMIDPARAM,JDATASOURCE " +
                    "FROM T00_TREE T1,T00_SYSTEM T2 WHERE T1.SYSTEMKEY=T2.SYSTEMKEY AND T1.FLAG='1' AND T2.FLAG='1' ORDER BY T2.SYSTEMKEY";
                List list = (ArrayList) ExeSQL2List(sqlStr, "com.privevel.impfile.bmp.platform.dto.T00_tree", "");

                Iterator iter = list.iterator();
                while (iter.hasNext())
                {
                    T00_tree tree = (T00_tree) iter.next();
                    String key = tree.getMenuid();
                    treecacheMap.put(key, tree);
                }
                awpCommonCache.put("jcs_sys_tree_catch_index", treecacheMap);
            }
            catch (Exception e)
            {
                logger.error("INIT T00_TREE ERROR!");
                e.printStackTrace();
            }
            LinkedHashMap listcacheMap = new LinkedHashMap();
            //加载LIST类的索引
            try
            {
                // Rows with a JDTO class go to the list index; the query below takes rows with
                // blank or null JDTO for the map index, so the two queries split T00_JCS_SQL
                // between them.
                String sqlStr = "SELECT JNAME,JDTO,JSQL,JDATASOURCE,JDES,T1.SYSTEMKEY FROM T00_JCS_SQL T1,T00_SYSTEM T2 " +
                    "WHERE T1.SYSTEMKEY=T2.SYSTEMKEY AND T1.FLAG='1' AND T2.FLAG='1' AND  T1.JDTO IS NOT NULL ORDER BY T2.SYSTEMKEY";

                List list = (ArrayList) ExeSQL2List(sqlStr, "com.privevel.onlineserver.dto.T00_jcs_sql", "");

                Iterator iter = list.iterator();
                while (iter.hasNext())
                {
                    T00_jcs_sql sql = (T00_jcs_sql) iter.next();
                    String key = sql.getJname();
                    listcacheMap.put(key, sql);
                }
                awpCommonCache.put("jcs_sys_list_catch_index", listcacheMap);
            }
            catch (Exception e)
            {
                logger.error("INIT T00_JCS_SQL ERROR!");
                e.printStackTrace();
            }
            //加载SQLMAP类的索引
            LinkedHashMap hash_sqlcacheMap = new LinkedHashMap();
            try
            {
                String sqlStr = "SELECT JNAME,JDTO,JSQL,JDATASOURCE,JDES,T1.SYSTEMKEY FROM T00_JCS_SQL T1," +
                    "T00_SYSTEM T2 WHERE T1.SYSTEMKEY=T2.SYSTEMKEY AND T1.FLAG='1' AND T2.FLAG='1' AND (T1.JDTO='' OR T1.JDTO IS NULL) ORDER BY T2.SYSTEMKEY";


                List list = (ArrayList) ExeSQL2List(sqlStr, "com.privevel.onlineserver.dto.T00_jcs_sql", "");

                Iterator iter = list.iterator();
                while (iter.hasNext())
                {
                    T00_jcs_sql sql = (T00_jcs_sql) iter.next();
                    String key = sql.getJname();
                    hash_sqlcacheMap.put(key, sql);
                }
                awpCommonCache.put("jcs_sys_hash_sql_catch_index", hash_sqlcacheMap);
            }
            catch (Exception e)
            {
                logger.error("INIT T00_JCS_SQL ERROR!");
                e.printStackTrace();
            }
            //加载字典类的索引
            LinkedHashMap hash_dictcacheMap = new LinkedHashMap();
            try
            {
                // Only the distinct type codes are loaded here; the index is used just to test
                // whether a key names a dictionary type, and the entries themselves are loaded by
                // initCatchDict.
                String sqlStr = "select distinct disctype,disctypename from t00_dict order by disctype";

                List list = (ArrayList) ExeSQL2List(sqlStr, "com.privevel.onlineserver.dto.T00_dict", "");

                Iterator iter = list.iterator();
                while (iter.hasNext())
                {
                    T00_dict dict = (T00_dict) iter.next();
                    String key = dict.getDisctype();
                    hash_dictcacheMap.put(key, dict);
                }
                awpCommonCache.put("jcs_sys_hash_dict_catch_index", hash_dictcacheMap);
            }
            catch (Exception e)
            {
                logger.error("INIT T00_DICT ERROR!");
                e.printStackTrace();
            }
        }
        catch (Exception e)
        {
            logger.error("INIT error!");
            e.printStackTrace();
        }
        return haveKey;
    }

    /**
     *功能描述：选择区域缓存索引加载
     * @param awpCommonCache
     * @param key
     * @return
     */
    public String initCatchLocation(JCS awpCommonCache, String key)
    {
        // The key argument is unused; the call rebuilds every index, and the method always returns
        // an empty string.
        String synctype = "";
        initCatchIndex(awpCommonCache);
        return synctype;
    }

    /**
     *功能描述：树类缓存索引加载
     * @param awpCommonCache
     * @param key
     * @return
     */
    public String initCatchTree(JCS awpCommonCache, String key)
    {
        String synctype = "";
        // Like initCatchLocation, this ignores key, rebuilds all indexes and returns an empty
        // string.
        initCatchIndex(awpCommonCache);

        return synctype;
    }

    /**
     *功能描述：根据KEY加载缓存
     * @param awpCommonCache
     * @param key
     * @return
     */
    public String initCatchCodeTable(JCS awpCommonCache, String key)
    {
        // An empty result means the key is in no index, or an index was missing from the cache.
        // The indexes are then rebuilt and the lookup is tried once more; a second empty result is
        // returned as is.
        String synctype = initCatchCodeTableDO(awpCommonCache, key);
        if (synctype.equals(""))
        {
            logger.error("索引[" + key + "]没有加载成功，重新加载索引，如果重复出现，请检查相关初始化数据是否完善！");
            initCatchIndex(awpCommonCache);
            synctype = initCatchCodeTableDO(awpCommonCache, key);
        }
        return synctype;
    }

    /**
     *功能描述：根据KEY加载缓存
     * @param awpCommonCache
     * @param key
     * @return
     */
    private String initCatchCodeTableDO(JCS awpCommonCache, String key)
    {
        String synctype = "";

        try
        {
            // The checks run in a fixed order, so a key found in several indexes is treated as a
            // dictionary type first, then as map SQL, then as list SQL. If an index entry is
            // absent from the cache, get returns null and the cast call throws; the catch below
            // turns this into an empty result, which makes the caller rebuild the indexes.
            if (((LinkedHashMap) awpCommonCache.get("jcs_sys_hash_dict_catch_index")).containsKey(key))
            {
                synctype = "dict";
                // Loads every dictionary type, not only the requested one.
                initCatchDict(awpCommonCache);
            }
            else if (((LinkedHashMap) awpCommonCache.get("jcs_sys_hash_sql_catch_index")).containsKey(key))
            {
                synctype = "sql_map";
                T00_jcs_sql t00_jcs_sql = (T00_jcs_sql) ((LinkedHashMap) awpCommonCache.get(
                    "jcs_sys_hash_sql_catch_index")).get(key);
                // The map path passes no DTO name, so ExeSQL2List returns a LinkedHashMap from the
                // first column's value to the second column's value.
                initCatchSQLForMap(awpCommonCache, t00_jcs_sql);
            }
            else if (((LinkedHashMap) awpCommonCache.get("jcs_sys_list_catch_index")).containsKey(key))
            {
                synctype = "sql_list";
                T00_jcs_sql t00_jcs_sql = (T00_jcs_sql) ((LinkedHashMap) awpCommonCache.get(
                    "jcs_sys_list_catch_index")).get(key);
                logger.debug("key=" + key);
                logger.debug("t00_jcs_sql=" + t00_jcs_sql);
                initCatchSQLForList(awpCommonCache, t00_jcs_sql);
            }
        }
        catch (Exception e)
        {
            // The load helpers catch their own errors, so exceptions reaching here come from the
            // index lookups, and synctype is returned empty.
            logger.debug("缓存过期！" + e.getMessage());
        }

        return synctype;
    }

    private boolean initCatchDict(JCS awpCommonCache)
    {
        // Starts true and is never cleared, so the method returns true even when the query fails.
        boolean havekey = true;

        try
        {
            // Sorting by disctype and then dispseq keeps each inner map in display order.
            String sqlStr = "select disctype,disckey,discname,disctypename from t00_dict order by disctype,dispseq";
            List list = (ArrayList) ExeSQL2List(sqlStr, "com.privevel.onlineserver.dto.T00_dict", "");

            if (list == null)
            {
                list = new ArrayList();
            }

            LinkedHashMap hash = new LinkedHashMap();
            Iterator iter = list.iterator();
            while (iter.hasNext())
            {
                T00_dict dict = (T00_dict) iter.next();
                String disctype = dict.getDisctype();
                String disckey = dict.getDisckey();
                String discname = dict.getDiscname();
                String disctypename = dict.getDisctypename();
                // Groups rows by type code. For example, rows (A,1,x), (A,2,y), (B,1,z) give A to
                // {1=x, 2=y} and B to {1=z}.
                Map _map = new LinkedHashMap();
                if (hash.containsKey(disctype))
                    _map = (LinkedHashMap) hash.get(disctype);
                _map.put(disckey, discname);
                hash.put(disctype, _map);
            }
            iter = hash.keySet().iterator();
            while (iter.hasNext())
            {
                String _disctype = (String) iter.next();
                LinkedHashMap _map = (LinkedHashMap) hash.get(_disctype);
                // Each dictionary type is stored as its own top-level cache entry under its type
                // code, in the same key space as the SQL names, so initCatchCodeTableDO's key
                // lookup finds it.
                awpCommonCache.put(_disctype, _map);
            }
        }
        catch (Exception e)
        {
            logger.error("INIT config file error!");
            e.printStackTrace();
        }
        return havekey;
    }

    private boolean initCatchSQLForMap(JCS awpCommonCache, T00_jcs_sql t00_jcs_sql)
    {
        boolean havekey = false;

        try
        {
            String sqlStr = t00_jcs_sql.getJsql();
            String dsName = t00_jcs_sql.getJdatasource();

            Object obj = ExeSQL2List(sqlStr, "", dsName);

            if (obj == null)
            {
                obj = new ArrayList();
            }

            // Stores the result under the configured JNAME, which is the key initCatchCodeTable
            // was called with.
            awpCommonCache.put(t00_jcs_sql.getJname(), obj);
            havekey = true;
        }
        catch (Exception e)
        {
            logger.error("INIT config file error!");
            e.printStackTrace();
        }
        return havekey;
    }

    private boolean initCatchSQLForList(JCS awpCommonCache, T00_jcs_sql t00_jcs_sql)
    {
        boolean havekey = false;

        try
        {
            String sqlStr = t00_jcs_sql.getJsql();
            String dtoStr = t00_jcs_sql.getJdto();
            String dsName = t00_jcs_sql.getJdatasource();
            // The JDTO value decides the result shape. A class name gives a list of that DTO. A
            // name containing "Map" after its first character gives a map, as on the map path.
            Object obj = ExeSQL2List(sqlStr, dtoStr, dsName);

            if (obj == null)
            {
                obj = new ArrayList();
            }

            awpCommonCache.put(t00_jcs_sql.getJname(), obj);
            havekey = true;
        }
        catch (Exception e)
        {
            logger.error("INIT config file error!");
            e.printStackTrace();
        }
        return havekey;
    }

    /**
     * Runs sqlStr with no parameters and converts the rows. With a DTO class name, the result is
     * an ArrayList of instances filled from the row columns. With a blank name, or one containing
     * "Map" after position 0, the result is a LinkedHashMap from the first column to the second.
     */
    private Object ExeSQL2List(String sqlStr, String _dtoStr, String dsName) throws Exception
    {
        Object retObj = null;
        String dtoStr = _dtoStr;
        DataSource ds = null;
        // An unknown or blank data source name uses the default dataSource.
        if (dsMap.containsKey(dsName))
        {
            ds = (DataSource) dsMap.get(dsName);
        }
        else
        {
            ds = dataSource;
        }
        JdbcTemplate jdbc = new JdbcTemplate(ds);
        Object[] objs = new Object[0];
        // Spring returns one Map per row, keyed by column name.
        List list = jdbc.queryForList(sqlStr, objs);
        Class clazz = null;
        // With no rows the loop below does nothing, so this branch alone sets the empty return
        // type. It follows the same map-versus-list rule as the row loop.
        if (list.size() == 0)
        {
            // indexOf greater than 0 means "Map" occurs past the first character, as in
            // "java.util.LinkedHashMap". A name that begins with "Map" gives 0 and is treated as a
            // class name.
            if (dtoStr.equals("") || dtoStr.indexOf("Map") > 0)
            {
                retObj = new LinkedHashMap();
            }
            else
            {
                retObj = new ArrayList();
            }
        }
        else if (!dtoStr.equals("") && dtoStr.indexOf("Map") <= 0)
        {
            // The DTO class is loaded only when rows exist; it is needed for field type lookups
            // and for creating instances.
            clazz = java.lang.Class.forName(dtoStr);
        }
        Map map;
        Iterator iter = list.iterator();
        while (iter.hasNext())
        {
            LinkedHashMap lMap = new LinkedHashMap();
            String tempKey1 = "";
            String tempKey2 = "";
            map = (Map) iter.next();
            Iterator mIter = map.keySet().iterator();
            while (mIter.hasNext())
            {
                String key = mIter.next().toString();
                Object value = map.get(key);
                // Non-String values are rewritten. If the DTO field named by the lower-cased
                // column is Long, the value becomes a Long; otherwise it becomes an Integer. For
                // example, 42 for a Long field becomes Long 42. A value such as 3.5 fails parsing,
                // and a missing field throws NoSuchFieldException; both leave the original value
                // in place.
                if (!(value instanceof String) && value != null)
                {
                    try
                    {
                        Field field = null;
                        if (!dtoStr.equals("") && dtoStr.indexOf("Map") <= 0)
                        {
                            field = clazz.getDeclaredField(key.toLowerCase());
                        }
                        if (field != null && "java.lang.Long".equals(field.getType().getName()))
                        {
                            value = new Long(value.toString());
                        }
                        else
                        {
                            value = new Integer(value.toString());
                        }
                    }
                    catch (Exception e)
                    {
                        logger.debug("value==" + value);
                    }
                }

                // Keys are lower-cased so PropertyUtils.copyProperties can match them to the DTO's
                // lower-case property names.
                lMap.put(key.toLowerCase(), value);
                // Records the first two column names in the row map's iteration order, for use as
                // the key and the value in map mode.
                if (tempKey1.equals(""))
                {
                    tempKey1 = key;
                }
                else
                {
                    if (tempKey2.equals(""))
                    {
                        tempKey2 = key;
                    }
                }
            }
            Object targetObj = null;
            if (!dtoStr.equals("") && dtoStr.indexOf("Map") <= 0)
            {
                try
                {
                    // If the instance cannot be created, the row is skipped. If creation works but
                    // copying fails, the partly filled object is still added.
                    targetObj = clazz.newInstance();
                    PropertyUtils.copyProperties(targetObj, lMap);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                if (retObj == null)
                {
                    retObj = new ArrayList();
                }
                if (targetObj != null)
                    ((ArrayList) retObj).add(targetObj);
            }
            else
            {
                if (retObj == null)
                {
                    retObj = new LinkedHashMap();
                }
                ((LinkedHashMap) retObj).put(map.get(tempKey1) + "", map.get(tempKey2));
            }
        }
        return retObj;
    }

}
