/*
 * Base class for business objects that holds a logger named after the runtime subclass, plus an
 * XML config, a cache manager and an iBATIS SqlMapClient, all injected through setters.
 * getSequenceNextVal uses cm to pick the SQL dialect and sqlMapClient to run it, so both must be
 * set before it is called.
 */
package com.privevel.common.base;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.privevel.common.LogUtils;
import com.privevel.common.jcs.CatchManager;
import com.privevel.common.properties.XMLProperties;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * ビジネスロジック基底.
 */

public class BaseBO implements Serializable {
    /**
     * ログ.
     */
    public Logger logger =LogUtils.getLogger(getClass().getName());
    
    /**
     * コンフィグXML.
     */
    public XMLProperties sysConfig = null;

    /**
     * キャッシュ.
     */
    public CatchManager cm = null;
    
    /**
     * SqlMapClient.
     */
    public SqlMapClient sqlMapClient = null;
    
    /**
     * 次のシーケンス値を取得.
     *
     * @param seqname の引数
     *
     * @return String seqNextV;
     */
    public String getSequenceNextVal(String seqname) throws Exception{
        String key        ="";   //声明键值。
        String sql          ="";   //声明SQL语句。
        
        //根据数据类另构造取得键值SQL语句
        if(cm.isDbType("oracle")){
            // Oracle reads the next value from dual; seqname is spliced into the SQL text as
            // given.
            sql = "select "+seqname+".Nextval  from dual";
        }else if(cm.isDbType("db2")){
            sql =" select NEXTVAL FOR "+seqname+" from sysibm.sysdummy1 ";
        }else{
           // Any database other than oracle or db2 throws before sqlMapClient is touched.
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
     * @return the sysConfig
     */
    public XMLProperties getSysConfig() {
        return sysConfig;
    }

    /**
     * @param sysConfig セットする sysConfig
     */
    public void setSysConfig(XMLProperties sysConfig) {
        this.sysConfig = sysConfig;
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
        // Needed by getSequenceNextVal, which passes the built SQL to the mapped statement
        // "getValueLong".
        this.sqlMapClient = sqlMapClient;
    }
}
