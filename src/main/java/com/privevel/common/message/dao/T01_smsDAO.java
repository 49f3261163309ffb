package com.privevel.common.message.dao;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.privevel.common.base.BaseDAO;
import com.privevel.common.message.dto.T01_sms;
import com.privevel.common.util.StringUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 
 * <p>T01_smsDAO</p>
 * <p>発信ボックス、受信ボックス、全体情報查詢</p>
 */
public class T01_smsDAO extends BaseDAO{
    /**
     * <p>
     * メッセージ一覧ページ制御getT01_smsListメソッド
     * メッセージ検索クエリーを行う
     * </p>
     *
     * @param sqlMap      SqlMapClient
     * @param record T01_sms
     * @param iStartRec   int
     * @param iPageSize   int
     * @throws SQLException
     * @return T01_smsList List
     */
    public List getT01_smsList(SqlMapClient sqlMap,T01_sms record,int iStartRec,int iPageSize) throws SQLException {
        //クエリーを行う
        ArrayList list = (ArrayList)sqlMap.queryForList("getT01_smsList",record,iStartRec,iPageSize);
        //クエリー結果を保存する
        ArrayList T01_smsList = new ArrayList();
        //発信者表示のため,キャッシュから取得する
        LinkedHashMap userCacheMap = cm.getMapFromCache("t00_user");
        //ステータス表示のため,キャッシュから取得する
        LinkedHashMap isreadCacheMap = cm.getMapFromCache("T10002");
        //クエリー結果により,表示データを生成する
        
        Iterator iter = list.iterator();
        //データにより、処理を行う
        while (iter.hasNext()) {
            // queryForList skips iStartRec rows and reads at most iPageSize rows. For example, 20
            // and 10 give rows 21 to 30. Each row must map to T01_sms, or the cast throws
            // ClassCastException.
            T01_sms T01_sms_personPageData = (T01_sms) iter.next();
            // Replaces the stored sender key with its name from the t00_user cache. A key missing
            // from the cache leaves sender null, and the key itself is no longer on this object.
            T01_sms_personPageData.setSender((String)userCacheMap.get(T01_sms_personPageData.getSender()));
            // isread keeps the raw code; only isread_disp gets the T10002 text, which is null when
            // the code is not in the map.
            T01_sms_personPageData.setIsread_disp((String)isreadCacheMap.get(T01_sms_personPageData.getIsread()));
            // flag is looked up in the same T10002 map as isread and overwritten with the text.
            // After this loop the flag code is no longer available on the object.
            T01_sms_personPageData.setFlag((String)isreadCacheMap.get(T01_sms_personPageData.getFlag()));
            // Only this list fills smstitle_disp, through StringUtils.subStr with 36; smstitle
            // keeps the full title.
            T01_sms_personPageData.setSmstitle_disp(StringUtils.subStr(T01_sms_personPageData.getSmstitle(),36));
            T01_smsList.add(T01_sms_personPageData);
        }
        // A new list, but it holds the same objects the query returned, already altered above.
        return T01_smsList;
    }
    
        /**
     * <p>
     * メッセージ一覧ページ制御getT01_smsList1メソッド
     * メッセージ検索クエリーを行う
     * </p>
     *
     * @param sqlMap      SqlMapClient
     * @param record T01_sms
     * @param iStartRec   int
     * @param iPageSize   int
     * @throws SQLException
     * @return T01_smsList List
     */
    public List getT01_smsList1(SqlMapClient sqlMap,T01_sms record,int iStartRec,int iPageSize) throws SQLException {
        //クエリーを行う
        ArrayList list = (ArrayList)sqlMap.queryForList("getT01_smsList1",record,iStartRec,iPageSize);
        //クエリー結果を保存する
        ArrayList T01_smsList = new ArrayList();
        //発信者表示のため,キャッシュから取得する
        LinkedHashMap userCacheMap = cm.getMapFromCache("t00_user");
        //ステータス表示のため,キャッシュから取得する
        LinkedHashMap isreadCacheMap = cm.getMapFromCache("T10002");
        //クエリー結果により,表示データを生成する
        
        Iterator iter = list.iterator();
        //データにより、処理を行う
        while (iter.hasNext()) {
            // Same mapping as getT01_smsList, except smstitle_disp is not filled. It stays as the
            // query mapped it, or "".
            T01_sms T01_sms_personPageData = (T01_sms) iter.next();
            T01_sms_personPageData.setSender((String)userCacheMap.get(T01_sms_personPageData.getSender()));
            T01_sms_personPageData.setIsread_disp((String)isreadCacheMap.get(T01_sms_personPageData.getIsread()));
            T01_sms_personPageData.setFlag((String)isreadCacheMap.get(T01_sms_personPageData.getFlag()));
            T01_smsList.add(T01_sms_personPageData);
        }
        
        
        return T01_smsList;
    }
    
        /**
     * <p>
     * メッセージ一覧検索getT01_smsList2メソッド
     * メッセージ検索クエリーを行う
     * </p>
     *
     * @param sqlMap      SqlMapClient
     * @param record T01_sms
     * @throws SQLException
     * @return T01_smsList List
     */
    public List getT01_smsList2(SqlMapClient sqlMap,T01_sms record) throws SQLException {
        //クエリーを行う
        ArrayList list = (ArrayList)sqlMap.queryForList("getT01_smsList2",record);
        //クエリー結果を保存する
        ArrayList T01_smsList = new ArrayList();
        //発信者表示のため,キャッシュから取得する
        LinkedHashMap userCacheMap = cm.getMapFromCache("t00_user");
        
        //ステータス表示のため,キャッシュから取得する
        LinkedHashMap isreadCacheMap = cm.getMapFromCache("T10002");
        
        
        //クエリー結果により,表示データを生成する
        
        Iterator iter = list.iterator();
        //データにより、処理を行う
        while (iter.hasNext()) {
            // No skip count or page size here, so every matching row is loaded and mapped in one
            // pass.
            T01_sms T01_sms_personPageData = (T01_sms) iter.next();
            T01_sms_personPageData.setSender((String)userCacheMap.get(T01_sms_personPageData.getSender()));
            T01_sms_personPageData.setIsread_disp((String)isreadCacheMap.get(T01_sms_personPageData.getIsread()));
            T01_sms_personPageData.setFlag((String)isreadCacheMap.get(T01_sms_personPageData.getFlag()));
            
            T01_smsList.add(T01_sms_personPageData);
        }
        
        
        return T01_smsList;
    }

    /**
     * <p>
     * メッセージ詳細情報検索getT01_smsDispメソッド
     * メッセージ詳細検索クエリーを行う
     *</p>
     * @param sqlMap          SqlMapClient
     * @param smskey     String
     * @throws SQLException
     * @return T01_sms_personDisp T01_sms
     */
    public T01_sms getT01_smsDisp(SqlMapClient sqlMap,String smskey) throws SQLException {
        //クエリーを行う
        T01_sms T01_sms_personDisp =(T01_sms) sqlMap.queryForObject("getT01_smsDisp",smskey);
        //発信者表示のため,キャッシュから取得する
        LinkedHashMap userCacheMap = cm.getMapFromCache("t00_user");
        // Sender is translated only when a row was found, but the cache is read either way.
        if (T01_sms_personDisp != null) {
            T01_sms_personDisp.setSender((String)userCacheMap.get(T01_sms_personDisp.getSender()));
        }
        //クエリー結果が存在しない場合
        if (T01_sms_personDisp == null ) {
            // Callers never receive null. A key with no row yields a blank T01_sms whose strings
            // are "" and whose issend is "0".
            T01_sms_personDisp = new T01_sms();
        }
        return T01_sms_personDisp;
    }
    
        /**
     * <p>
     * 個人メッセージ詳細情報検索getT01_sms_personDispメソッド
     * 個人メッセージ詳細検索クエリーを行う
     *</p>
     * @param sqlMap          SqlMapClient
     * @param record     T01_sms
     * @throws SQLException
     * @return T01_sms_personDisp T01_sms
     */
    public T01_sms getT01_sms_personDisp(SqlMapClient sqlMap,T01_sms record) throws SQLException {
        //クエリーを行う
        T01_sms T01_sms_personDisp =(T01_sms) sqlMap.queryForObject("getT01_sms_personDisp",record);
        LinkedHashMap userCacheMap = cm.getMapFromCache("t00_user");
        if (T01_sms_personDisp != null) {
            // Same sender translation as getT01_smsDisp, but the row is selected by the whole
            // record rather than by smskey alone.
            T01_sms_personDisp.setSender((String)userCacheMap.get(T01_sms_personDisp.getSender()));
        }
        //クエリー結果が存在しない場合
        if (T01_sms_personDisp == null ) {
            T01_sms_personDisp = new T01_sms();
        }
        return T01_sms_personDisp;
    }
    
        /**
     * <p>
     * 個人メッセージ詳細情報検索getT01_sms_personDisp1メソッド
     * 個人メッセージ詳細検索クエリーを行う
     *</p>
     * @param sqlMap          SqlMapClient
     * @param record     T01_sms
     * @throws SQLException
     * @return T01_sms_personDisp T01_sms
     */
    public T01_sms getT01_sms_personDisp1(SqlMapClient sqlMap,T01_sms record) throws SQLException {
        //クエリーを行う
        T01_sms T01_sms_personDisp =(T01_sms) sqlMap.queryForObject("getT01_sms_personDisp1",record);
        //クエリー結果が存在しない場合
        if (T01_sms_personDisp == null ) {
            // Unlike getT01_sms_personDisp, sender is not translated here and keeps the stored
            // key.
            T01_sms_personDisp = new T01_sms();
        }
        return T01_sms_personDisp;
    }
    
    /**
     * <p>
     * メッセージ情報登録insertT01_smsメソッド
     * メッセージ情報登録クエリーを行う
     * </p>
     *
     * @param sqlMap          SqlMapClient
     * @param record T01_sms
     * @throws SQLException
     * @return int
     */
    public int insertT01_sms(SqlMapClient sqlMap,T01_sms record) throws SQLException {
        //クエリーを行う
        int iRowNum =  sqlMap.update("insertT01_sms",record);
        // Row count from the insert statement run through update; 0 means nothing was written.
        return iRowNum;
    }
    
    

    /**
     * <p>
     * 個人メッセージ情報登録insertT01_sms_personメソッド
     * 個人メッセージ情報登録クエリーを行う
     * </p>
     *
     * @param sqlMap          SqlMapClient
     * @param record T01_sms
     * @throws SQLException
     * @return int
     */
    public int insertT01_sms_person(SqlMapClient sqlMap,T01_sms record) throws SQLException {
        //クエリーを行う
        int iRowNum =  sqlMap.update("insertT01_sms_person",record);
        return iRowNum;
    }
    
    /**
     * <p>
     * メッセージ情報変更modifyT01_smsメソッド
     * メッセージ情報変更クエリーを行う
     * </p>
     *
     * @param sqlMap          SqlMapClient
     * @param record T01_sms
     * @throws SQLException
     * @return int
     */
    public int modifyT01_sms(SqlMapClient sqlMap,T01_sms record) throws SQLException {
        //クエリーを行う
        int iRowNum =  sqlMap.update("modifyT01_sms",record);
        // Number of rows changed; 0 when the statement matched no row.
        return iRowNum;
    }
    
     /**
     * <p>
     * 個人メッセージ既読変更modifyT01_sms_personisreadメソッド
     * 個人メッセージ情報変更クエリーを行う
     * </p>
     *
     * @param sqlMap          SqlMapClient
     * @param record T01_sms
     * @throws SQLException
     * @return int
     */
    public int modifyT01_sms_personisread(SqlMapClient sqlMap,T01_sms record) throws SQLException {
        //クエリーを行う
        int iRowNum =  sqlMap.update("modifyT01_sms_personisread",record);
        return iRowNum;
    }
    
    /**
     * <p>
     * 個人メッセージステータス変更modifyT01_sms_personstautsメソッド
     * 個人メッセージ情報変更クエリーを行う
     * </p>
     *
     * @param sqlMap          SqlMapClient
     * @param record T01_sms
     * @throws SQLException
     * @return int
     */
    public int modifyT01_sms_personstauts(SqlMapClient sqlMap,T01_sms record) throws SQLException {
        //クエリーを行う
        int iRowNum =  sqlMap.update("modifyT01_sms_personstauts",record);
        return iRowNum;
    }
    
    
    /**
     * <p>
     * メッセージフラグ変更modifyT01_smsflagメソッド
     * メッセージ情報変更クエリーを行う
     * </p>
     *
     * @param sqlMap          SqlMapClient
     * @param record T01_sms
     * @throws SQLException
     * @return int
     */
    public int modifyT01_smsflag(SqlMapClient sqlMap,T01_sms record) throws SQLException {
        //クエリーを行う
        int iRowNum =  sqlMap.update("modifyT01_smsflag",record);
        return iRowNum;
    }
    
    /**
     * <p>
     * メッセージステータス変更modifyT01_smsstautsメソッド
     * メッセージ情報変更クエリーを行う
     * </p>
     *
     * @param sqlMap          SqlMapClient
     * @param record T01_sms
     * @throws SQLException
     * @return int
     */
    public int modifyT01_smsstauts(SqlMapClient sqlMap,T01_sms record) throws SQLException {
        //クエリーを行う
        int iRowNum =  sqlMap.update("modifyT01_smsstauts",record);
        return iRowNum;
    }
    /**
     * <p>
     * メッセージ情報削除deleteT01_smsメソッド
     * メッセージ情報削除クエリーを行う
     * </p>
     *
     * @param sqlMap          SqlMapClient
     * @param smskey String
     * @throws SQLException
     * @return int
     */
    public int deleteT01_sms(SqlMapClient sqlMap,String smskey) throws SQLException {
        //クエリーを行う
        int iRowNum =  sqlMap.update("deleteT01_sms",smskey);
        // Rows removed for smskey; 0 when no message had that key.
        return iRowNum;
    }
    
    /**
     * <p>
     * メッセージフラグ件數getT01_smsflagcountメソッド
     * 件数検索クエリーを行う
     *</p>
     * @param sqlMap          SqlMapClient
     * @param record     T01_sms
     * @throws SQLException
     * @return int
     */
    public int getT01_smsflagcount(SqlMapClient sqlMap,T01_sms record) throws SQLException {
        //クエリーを行う
        Integer icount =(Integer) sqlMap.queryForObject("getT01_smsflagcount",record);
        // Auto-unboxed on return, so the count statement must always yield a row; a null result
        // throws NullPointerException here.
        return icount;
    }
    
    
    
}
