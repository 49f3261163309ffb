package com.privevel.common.jcs;

import com.privevel.common.jcs.onlinecache.CodeTable;
import com.privevel.common.properties.XMLProperties;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.LinkedHashMap;

import javax.sql.DataSource;

import org.apache.jcs.JCS;
import org.apache.jcs.access.exception.CacheException;

/**
 * コードテーブルキャッシュ管理(catchManager).
 * A key not yet in the JCS region is loaded through CodeTable: "Txxxxx" keys from T00_DICT,
 * other keys from the SQL that T00_JCS_SQL names for them.
 */
public class CatchManager {

    /**
     * JCSリージョン名.
     */
    public static final String REGION = "awpCommonCache";

    private DataSource dataSource = null;

    private HashMap dsMap = new HashMap();

    private XMLProperties sysConfig = null;

    private JCS cache = null;

    private CodeTable codeTable = null;

    /**
     * 初期化(Spring init-method): loads the cache index that CodeTable reads first; the bean
     * depends on the database initializer.
     */
    public void init() throws CacheException {
        cache = JCS.getInstance(REGION);
        codeTable = new CodeTable(dataSource, dsMap);
        codeTable.initCatchIndex(cache);
    }

    /**
     * キャッシュからマップを取得.
     * @param key dictionary type or T00_JCS_SQL name
     * @return a copy of the code to label map, the caller's own; empty when the key is unknown
     */
    public LinkedHashMap getMapFromCache(String key) {
        return new LinkedHashMap(getCachedMap(key));
    }

    /**
     * コードの表示名を取得.
     */
    public String getValueFromCatch(String key, String code) {
        return (String) getCachedMap(key).get(code);
    }

    /**
     * The cached map itself, loaded on its first read; only read from, never handed out.
     */
    private LinkedHashMap getCachedMap(String key) {
        Object obj = cache.get(key);
        if (obj == null) {
            codeTable.initCatchCodeTable(cache, key);
            obj = cache.get(key);
        }
        if (obj instanceof LinkedHashMap) {
            return (LinkedHashMap) obj;
        }
        return new LinkedHashMap();
    }

    /**
     * キャッシュ同期: the key is dropped and reloaded from the database on its next read.
     */
    public void syncCache(String key) throws SQLException {
        try {
            cache.remove(key);
        } catch (CacheException e) {
            throw new SQLException(e.getMessage());
        }
    }

    /**
     * データベース種類の判定.
     */
    public boolean isDbType(String dbType) {
        return getDbType().equalsIgnoreCase(dbType);
    }

    /**
     * データベース種類(setting database.dbtype).
     */
    public String getDbType() {
        return sysConfig.getProperty("database.dbtype");
    }

    public XMLProperties getSysConfig() {
        return sysConfig;
    }

    public void setSysConfig(XMLProperties sysConfig) {
        this.sysConfig = sysConfig;
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public void setDsMap(HashMap dsMap) {
        this.dsMap = dsMap;
    }
}
