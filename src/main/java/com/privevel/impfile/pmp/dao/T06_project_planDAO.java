/*
 * Data access for project plans: each method runs a named statement on the SqlMapClient the caller
 * passes in, or raw SQL through getJdbcTemplate, and then fills display fields on the returned
 * T06_project_plan objects. Code values such as psource, pm, quacm, bcategory, state and entitykey
 * are turned into text through maps from getMapFromCache. The schedule methods build fixed-width
 * grids, 12 cells per year or one cell per day, where cells inside a date range hold a style name
 * and all other cells are empty strings. The plan overview nests calls: getV06_project_plankeys
 * uses setAuditPlanInfo, getV06_project_bcategory and getV06_project_projectkey, and the last of
 * these calls getT06_project_planDisp for each project. Many methods change the objects they
 * receive or return, so callers get back the same instances they passed in, now filled in.
 */
package com.privevel.impfile.pmp.dao;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.privevel.common.base.BaseDAO;
import com.privevel.common.util.DateUtils;
import com.privevel.common.util.StringUtils;
import com.privevel.impfile.pmp.dto.T06_audit_plan;
import com.privevel.impfile.pmp.dto.T06_project_plan;

import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * The code maps are fetched again on each call and are not kept in fields, so each call sees
 * whatever getMapFromCache returns at that moment.
 */
public class T06_project_planDAO extends BaseDAO {

    /**
     * 获得报表出力用数据
     * @param sqlMap SqlMapClient
     * @throws SQLException
     */
    public List getT06_project_planList(SqlMapClient sqlMap,
            T06_project_plan t06_project_plan,
            int iStartRec,
            int iPageSize) throws SQLException {
        // iStartRec and iPageSize are passed straight to queryForList as the skip count and the
        // maximum row count, so paging happens in this query call and not in the statement's
        // parameters.
        List list = sqlMap.queryForList(
                "getT06_project_planList", t06_project_plan, iStartRec, iPageSize);
        // The code maps are loaded only when at least one row came back, so an empty page never
        // touches the cache.
        if (list.size() > 0) {
            Iterator it = list.iterator();
            T06_project_plan dto = null;
            // 加载所需代码
            Map t00_organMap = cm.getMapFromCache("t00_organ");
            // pm and quacm are both decoded through the same user map, while psource, bcategory
            // and state each have their own code table.
            Map psourceMap = cm.getMapFromCache("T16016");
            Map t00_userMap = cm.getMapFromCache("t00_user");
            Map bcategoryMap = cm.getMapFromCache("T16003");
            Map stateMap = cm.getMapFromCache("T16009");

            // 代码转换显示
            while (it.hasNext()) {
                dto = (T06_project_plan) it.next();
                dto.setPsource_disp(StringUtils
                        .null2String((String) psourceMap.get(dto.getPsource())));
                dto.setPm_disp(StringUtils.null2String((String) t00_userMap.get(dto.getPm())));
                dto.setQuacm_disp(StringUtils.null2String((String) t00_userMap.get(dto.getQuacm())));
                dto.setBcategory_disp(StringUtils.null2String((String) bcategoryMap.get(dto.getBcategory())));
                dto.setState_disp(StringUtils.null2String((String) stateMap.get(dto.getState())));
                // entitykey may hold several comma-separated organ keys. splitTogther turns them
                // into a comma-joined list of names in the same order.
                dto.setEntitykey_disp(splitTogther(dto.getEntitykey(), t00_organMap));
                String begindt = org.apache.commons.lang.StringUtils.trimToEmpty(dto.getBegindt());
                String enddt = org.apache.commons.lang.StringUtils.trimToEmpty(dto.getEnddt());
                // dif starts at 0, so a row that lacks either date gets implperiod "0".
                // getT06_project_planDisp leaves implperiod unset in that case.
                int dif = 0;
                if (org.apache.commons.lang.StringUtils.isNotBlank(begindt) && org.apache.commons.lang.StringUtils.isNotBlank(enddt)) {
                    // The end date is the first argument and the begin date the second. This order
                    // must match the other period calculations in this class, so that a later end
                    // date gives a positive period.
                    dif = DateUtils.diffTwoDateDay(DateUtils.stringToDateShort(enddt), DateUtils.stringToDateShort(begindt));
                }
                // implperiod is stored as text, so the int is turned into a String by adding an
                // empty string.
                dto.setImplperiod(dif + "");
            }
        }
        return list;
    }
    public List getT06_project_superviseList(SqlMapClient sqlMap,
            T06_project_plan t06_project_plan,
            int iStartRec,
            int iPageSize) throws SQLException {
        // This uses the same decoding as getT06_project_planList but reads from a different
        // statement. It computes no period and changes only realbegindt.
        List list = sqlMap.queryForList(
                "getT06_project_superviseList", t06_project_plan, iStartRec, iPageSize);
        if (list.size() > 0) {
            Iterator it = list.iterator();
            T06_project_plan dto = null;
            // 加载所需代码
            Map t00_organMap = cm.getMapFromCache("t00_organ");
            Map psourceMap = cm.getMapFromCache("T16016");
            Map t00_userMap = cm.getMapFromCache("t00_user");
            Map bcategoryMap = cm.getMapFromCache("T16003");
            Map stateMap = cm.getMapFromCache("T16009");

            // 代码转换显示
            while (it.hasNext()) {
                dto = (T06_project_plan) it.next();
                dto.setPsource_disp(StringUtils
                        .null2String((String) psourceMap.get(dto.getPsource())));
                dto.setPm_disp(StringUtils.null2String((String) t00_userMap.get(dto.getPm())));
                dto.setQuacm_disp(StringUtils.null2String((String) t00_userMap.get(dto.getQuacm())));
                dto.setBcategory_disp(StringUtils.null2String((String) bcategoryMap.get(dto.getBcategory())));
                dto.setState_disp(StringUtils.null2String((String) stateMap.get(dto.getState())));
                dto.setEntitykey_disp(splitTogther(dto.getEntitykey(), t00_organMap));
                // A non-blank realbegindt is parsed with the full date parser and then written
                // back in short form, so the list shows only the date part. A blank value is left
                // as it is.
                if (org.apache.commons.lang.StringUtils.isNotBlank(dto.getRealbegindt())) {
                    dto.setRealbegindt(DateUtils.dateToStringShort(DateUtils.stringToDate(dto.getRealbegindt())));
                }
            }
        }
        return list;
    }

    /**
     * 获得projectkey的出力数据
     * @param sqlMap SqlMapClient
     * @param projectkey 项目编号
     * @return {T06_project_plan}
     * @throws SQLException
     */
    public T06_project_plan getT06_project_planDisp(SqlMapClient sqlMap, String projectkey) throws SQLException {
        // getT06_project_planInfo reads from this same statement but returns the row without
        // decoding anything.
        T06_project_plan t06_project_plan = (T06_project_plan) sqlMap.queryForObject(
                "getT06_project_planDisp", projectkey);
        // When no row matches, the caller gets an empty object instead of null, and none of the
        // display fields are filled.
        if (t06_project_plan == null) {
            t06_project_plan = new T06_project_plan();
        } else {
            Map t00_organMap = cm.getMapFromCache("t00_organ");
            Map psourceMap = cm.getMapFromCache("T16016");
            Map t00_userMap = cm.getMapFromCache("t00_user");
            Map bcategoryMap = cm.getMapFromCache("T16003");
            Map stateMap = cm.getMapFromCache("T16009");

            // The empty T06_project_plan works as a filter with no conditions. The whole
            // plankey-to-planname map is loaded on every call, just to look up this one plan's
            // name.
            T06_project_plan tmp = new T06_project_plan();
            Map planMap = getT06_audit_planMap(sqlMap, tmp);

            t06_project_plan.setPsource_disp(StringUtils
                    .null2String((String) psourceMap.get(t06_project_plan
                            .getPsource())));
            t06_project_plan.setPm_disp(StringUtils
                    .null2String((String) t00_userMap.get(t06_project_plan.getPm())));
            t06_project_plan.setQuacm_disp(StringUtils
                    .null2String((String) t00_userMap.get(t06_project_plan.getQuacm())));
            t06_project_plan.setBcategory_disp(StringUtils
                    .null2String((String) bcategoryMap.get(t06_project_plan.getBcategory())));
            t06_project_plan.setState_disp(StringUtils
                    .null2String((String) stateMap.get(t06_project_plan.getState())));
            t06_project_plan.setPlanname(StringUtils
                    .null2String((String) planMap.get(t06_project_plan.getPlankey())));
            t06_project_plan.setEntitykey_disp(splitTogther(t06_project_plan.getEntitykey(), t00_organMap));

            // 立项周期，单位：天
            String begindt = StringUtils.null2String(t06_project_plan.getBegindt());
            // The normalized begin and end dates are written back to the object. The period below
            // is computed only when both dates are non-empty, so otherwise implperiod keeps
            // whatever the query loaded.
            t06_project_plan.setBegindt(begindt);
            String enddt = StringUtils.null2String(t06_project_plan.getEnddt());
            t06_project_plan.setEnddt(enddt);
            if (!"".equals(begindt) && !"".equals(enddt)) {
                t06_project_plan.setImplperiod(DateUtils.diffTwoDateDay(
                        DateUtils.stringToDateShort(enddt), DateUtils
                                .stringToDateShort(begindt)) + "");
            }
        }
        return t06_project_plan;
    }

    /**
     * 插入新的实施项目计划
     * @param sqlMap SqlMapClient
     * @param {T06_project_plan}
     * @return {int}
     * @throws SQLException
     */
    public int insertT06_project_plan(SqlMapClient sqlMap, T06_project_plan t06_project_plan) throws SQLException {
        // SqlMapClient.update returns the number of affected rows. The insert statement is run
        // through update, and the count is passed back unchanged.
        int i = sqlMap.update("insertT06_project_plan", t06_project_plan);
        return i;
    }

    /**
     * 插入项目流程表
     * @param sqlMap
     * @param t06_project_plan
     * @return
     * @throws SQLException
     */
    public int insertT06_project_flow(SqlMapClient sqlMap, T06_project_plan t06_project_plan) throws SQLException {
        // The flow row is inserted from the same T06_project_plan object as the plan itself. Which
        // of its properties are used is decided by the mapped statement.
        int i = sqlMap.update("insertT06_project_flow", t06_project_plan);
        return i;
    }

    /**
     * 修改实施项目计划
     * @param sqlMap SqlMapClient
     * @param {T06_project_plan}
     * @return {int}
     * @throws SQLException
     */
    public int modifyT06_project_plan(SqlMapClient sqlMap, T06_project_plan t06_project_plan) throws SQLException {
        // Returns the affected row count, so 0 means no row matched the statement's key condition.
        int i = sqlMap.update("modifyT06_project_plan", t06_project_plan);
        return i;
    }

    /**
     * 修改实施项目计划的状态
     * @param sqlMap SqlMapClient
     * @param {T06_project_plan}
     * @return {int}
     * @throws SQLException
     */
    public int modifyT06_project_planState(SqlMapClient sqlMap, T06_project_plan t06_project_plan) throws SQLException {
        // Runs a separate statement from modifyT06_project_plan, so a state change does not depend
        // on the other fields being filled in.
        int i = sqlMap.update("modifyT06_project_planState", t06_project_plan);
        return i;
    }

    /**
     * 删除实施项目计划
     * @param sqlMap SqlMapClient
     * @param projectkey 项目编号
     * @throws SQLException
     */
    public int deleteT06_project_plan(SqlMapClient sqlMap, String projectkey) throws SQLException {
        // The key alone is the parameter. The return value is the number of rows removed, and 0
        // means no match.
        int i = sqlMap.update("deleteT06_project_plan", projectkey);
        return i;
    }

    /**
     * 获得计划编号->计划名称
     * @param sqlMap SqlMapClient
     * @param t06_project_plan 查询条件
     * @return {Map}
     * @throws SQLException
     */
    public Map getT06_audit_planMap(SqlMapClient sqlMap, T06_project_plan t06_project_plan) throws SQLException {
        // Builds the plankey-to-planname map from all rows. An empty result gives an empty map and
        // never null.
        Map rMap = new HashMap();
        List list = sqlMap.queryForList("getT06_audit_planListForProject", t06_project_plan);
        Iterator it = list.iterator();
        T06_project_plan dto = null;
        while (it.hasNext()) {
            dto = (T06_project_plan) it.next();
            // If two rows share a plankey, the later row's name replaces the earlier one, because
            // HashMap.put overwrites.
            rMap.put(dto.getPlankey(), dto.getPlanname());
        }
        return rMap;
    }

    /**
     * 获得项目的参加部门的名字
     * @param organkeys
     * @param map
     * @return
     */
    public String splitTogther(String organkeys, Map map) {
        String organnames = "";
        // A null or empty key string, or a missing map, gives "" straight away, so callers can
        // pass raw DTO values.
        if (organkeys == null || "".equals(organkeys) || map == null) {
            return "";
        }
        // commons-lang split drops empty tokens, so "01,,02" yields two keys. The result has one
        // name slot per non-empty key.
        String keys[] = org.apache.commons.lang.StringUtils.split(organkeys, ",");
        for (int i = 0; i < keys.length; i++) {
            // A comma follows every name except the last. A key missing from the map still keeps
            // its slot and its comma, so for "01,02" with only 01 mapped the result ends with a
            // comma.
            if (i == keys.length - 1) {
                organnames += StringUtils.null2String((String) map.get(keys[i]));
            } else {
                organnames += StringUtils.null2String((String) map.get(keys[i])) + ",";
            }
        }
        return organnames;
    }
    /**
     * 插入项目组成员
     * @param sqlMap
     * @param paramMap
     * @return
     * @throws SQLException
     */
    public int insertT06_AP_01(SqlMapClient sqlMap, Map paramMap) throws SQLException {
        // The team member data comes as a plain Map whose keys must match the properties used by
        // the mapped statement. The affected row count is returned.
        return sqlMap.update("insertT06_AP_01", paramMap);
    }

    /**
     * 根据月度查询所有项目
     * @param sqlMap
     * @param t06_project_plan
     * @return
     * @throws SQLException
     */
    public List getT06_audit_projectMonthList(SqlMapClient sqlMap, T06_project_plan t06_project_plan) throws SQLException {
        // Each returned row is filled with two 12-entry month lists, one for the planned dates and
        // one for the real dates. Rows also get an entryid and decoded labels.
        List list = sqlMap.queryForList("getT06_audit_projectMonthList", t06_project_plan);
        Map bcategoryMap = cm.getMapFromCache("T16003");
        Map psourceMap = cm.getMapFromCache("T16016");
        for (int i = 0; i < list.size(); i++) {
            T06_project_plan t06_projectplan = (T06_project_plan) list.get(i);
            // A row without a projectkey still gets two all-blank 12-entry lists, so a page that
            // renders them can index every row the same way.
            if (StringUtils.isEmpty(t06_projectplan.getProjectkey())) {
                List plantime_ = new ArrayList();
                List realtime_ = new ArrayList();
                for (int j = 0; j < 12; j++) {
                    plantime_.add("");
                    realtime_.add("");
                }
                t06_projectplan.setPlantime(plantime_);
                t06_projectplan.setRealtime(realtime_);
            } else {
                // The planned dates come from the stored project record loaded by key. The real
                // dates come from the begindt and enddt of the month-list row itself.
                T06_project_plan tmp = getT06_project_planInfo(sqlMap, t06_projectplan.getProjectkey());
                List plantime = null;
                List realtime = null;
                // If any of the four dates is empty, both lists become blank. One missing date
                // therefore hides both bars for that row.
                if (StringUtils.isEmpty(tmp.getBegindt()) || StringUtils.isEmpty(tmp.getEnddt()) || StringUtils.isEmpty(t06_projectplan.getBegindt()) || StringUtils.isEmpty(t06_projectplan.getEnddt())) {
                    plantime = new ArrayList();
                    realtime = new ArrayList();
                    for (int j = 0; j < 12; j++) {
                        plantime.add("");
                        realtime.add("");
                    }
                } else {
                    Date bdate_plan = DateUtils.stringToDateShort(tmp.getBegindt());
                    Date edate_plan = DateUtils.stringToDateShort(tmp.getEnddt());
                    Date bdate = DateUtils.stringToDateShort(t06_projectplan.getBegindt());
                    Date edate = DateUtils.stringToDateShort(t06_projectplan.getEnddt());
                    // Planned months are marked with "art_blue" and real months with "art_red".
                    // Both lists come from getMarkedTimeList.
                    plantime = getMarkedTimeList(bdate_plan, edate_plan, "art_blue");
                    realtime = getMarkedTimeList(bdate, edate, "art_red");
                }
                t06_projectplan.setPlantime(plantime);
                t06_projectplan.setRealtime(realtime);
            }
            String entryid = "";
            // entryid is looked up only when a plankey exists. A plankey with no match gets
            // whatever queryForObject returns, which is null.
            if ((t06_projectplan.getPlankey() == null) || "".equals(t06_projectplan.getPlankey())) {
                entryid = "";
            } else {
                entryid = (String) sqlMap.queryForObject("getT06_ap00_entryidInfo", t06_projectplan.getPlankey());
            }
            t06_projectplan.setEntryid(entryid);
            // Unlike the list methods above, this stores the raw map value without null2String, so
            // an unknown bcategory leaves bcategory_disp null.
            t06_projectplan.setBcategory_disp((String) bcategoryMap.get(t06_projectplan.getBcategory()));
            // psource must be non-null here because equals is called on it. For any psource other
            // than "1", the psource label replaces planname.
            if (!t06_projectplan.getPsource().equals("1")) {
                t06_projectplan.setPlanname((String) psourceMap.get(t06_projectplan.getPsource()));
            }
        }
        return list;
    }

    /**
     * 查询所有的项目进度
     * @param sqlMap
     * @param t06_project_plan
     * @return
     * @throws SQLException
     */
    public List getT06_audit_projectViewList(SqlMapClient sqlMap, T06_project_plan t06_project_plan) throws SQLException {
        // This reads from the same statement as the month list, but instead of building grids it
        // attaches a full decoded plan to each row through getT06_project_planDisp. That is one
        // extra query per row.
        List list = sqlMap.queryForList("getT06_audit_projectMonthList", t06_project_plan);
        for (int i = 0; i < list.size(); i++) {
            T06_project_plan dto = (T06_project_plan) list.get(i);
            // The key is passed through null2String before the lookup. A row whose lookup finds
            // nothing gets an empty T06_project_plan as its projectdisp.
            T06_project_plan temp = getT06_project_planDisp(sqlMap, StringUtils.null2String(dto.getProjectkey()));
            dto.setProjectdisp(temp);
        }
        return list;
    }

    /**
     * 以日为单位查询所有项目
     * @param sqlMap
     * @param t06_project_plan
     * @return
     * @throws SQLException
     * @throws ParseException
     */
    public List getT06_audit_projectDateList(SqlMapClient sqlMap, T06_project_plan t06_project_plan) throws SQLException, ParseException {
        // This is the day-level version of getT06_audit_projectMonthList. It builds per-day lists
        // instead of 12 month cells, and it sets no entryid.
        List list = sqlMap.queryForList("getT06_audit_projectMonthList", t06_project_plan);
        Map bcategoryMap = cm.getMapFromCache("T16003");
        Map psourceMap = cm.getMapFromCache("T16016");
        for (int i = 0; i < list.size(); i++) {
            T06_project_plan t06_projectplan = (T06_project_plan) list.get(i);
            if (StringUtils.isEmpty(t06_projectplan.getProjectkey())) {
                List dateplantime = new ArrayList();
                List daterealtime = new ArrayList();
                // The blank fallback always has 365 entries, whatever the year. The marked lists
                // from getMarkedDateTimeList can have a different length, because they add padding
                // for the weekday and take their span from date differences.
                for (int j = 0; j < 365; j++) {
                    dateplantime.add("");
                    daterealtime.add("");
                }
                t06_projectplan.setDateplantime(dateplantime);
                t06_projectplan.setDaterealtime(daterealtime);
            } else {
                T06_project_plan tmp = getT06_project_planInfo(sqlMap, t06_projectplan.getProjectkey());
                List dateplantime = null;
                List daterealtime = null;
                if (StringUtils.isEmpty(tmp.getBegindt()) || StringUtils.isEmpty(tmp.getEnddt()) || StringUtils.isEmpty(t06_projectplan.getBegindt()) || StringUtils.isEmpty(t06_projectplan.getEnddt())) {
                    dateplantime = new ArrayList();
                    daterealtime = new ArrayList();
                    for (int j = 0; j < 365; j++) {
                        dateplantime.add("");
                        daterealtime.add("");
                    }
                } else {
                    Date bdate_plan = DateUtils.stringToDateShort(tmp.getBegindt());
                    Date edate_plan = DateUtils.stringToDateShort(tmp.getEnddt());
                    Date bdate = DateUtils.stringToDateShort(t06_projectplan.getBegindt());
                    Date edate = DateUtils.stringToDateShort(t06_projectplan.getEnddt());
                    // As in the month view, the planned span uses the stored project's dates and
                    // the real span uses the row's own dates.
                    dateplantime = getMarkedDateTimeList(bdate_plan, edate_plan, "art_blue");
                    daterealtime = getMarkedDateTimeList(bdate, edate, "art_red");
                }
                t06_projectplan.setDateplantime(dateplantime);
                t06_projectplan.setDaterealtime(daterealtime);
            }
            t06_projectplan.setBcategory_disp((String) bcategoryMap.get(t06_projectplan.getBcategory()));
            // The same psource rule as the month list applies: it needs a non-null psource, and
            // any value but "1" makes planname the psource label.
            if (!t06_projectplan.getPsource().equals("1")) {
                t06_projectplan.setPlanname((String) psourceMap.get(t06_projectplan.getPsource()));
            }
        }
        return list;
    }

    /**
     * 根据审计计划编号，查询该审计计划的详细信息
     * @param sqlMap
     * @param plankey
     * @return
     * @throws SQLException
     */
    public T06_audit_plan getT06_audit_planDisp(SqlMapClient sqlMap, String plankey) throws SQLException {
        // When no plan matches, an empty T06_audit_plan is returned, so callers never get null.
        T06_audit_plan t06_audit_plan = (T06_audit_plan) sqlMap.queryForObject("getT06_audit_planDisp", plankey);
        if (t06_audit_plan == null) {
            t06_audit_plan = new T06_audit_plan();
        }
        return t06_audit_plan;
    }

    /**
     * 获取项目计划时间的List<String>
     * @param bdate
     * @param edate
     * @param style
     * @return
     */
    public List getMarkedTimeList(Date bdate, Date edate, String style) {
        List timelist = new ArrayList();
        // If either date is missing, the result is 12 blanks, the same width as a full marked
        // list.
        if ((bdate == null) || (edate == null)) {
            for (int i = 0; i < 12; i++) {
                timelist.add("");
            }
            return timelist;
        }
        String bmonth = DateUtils.getMonth(bdate);
        String emonth = DateUtils.getMonth(edate);
        Integer bm = Integer.valueOf(bmonth);
        Integer em = Integer.valueOf(emonth);
        // The list has bm-1 leading blanks, then em-bm+1 style cells, then 12-em trailing blanks.
        // For bm 3 and em 5 that is 2+3+7 = 12 entries. The total is 12 only when bm is at most
        // em.
        for (int i = 1; i < bm; i++) {//前面的空缺
            timelist.add("");
        }
        for (int i = bm; i <= em; i++) {
            timelist.add(style);
        }
        // The loop starts at em rather than em+1, which together with the strict limit of 12 gives
        // 12-em trailing blanks.
        for (int i = em; i < 12; i++) {//后面的空缺
            timelist.add("");
        }
        return timelist;
    }

    /**
     * @param bdate
     * @param edate
     * @param style
     * @return
     * @throws ParseException
     */
    public List getMarkedDateTimeList(Date bdate, Date edate, String style) throws ParseException {
        List timelist = new ArrayList();
        Calendar ca;
        int ndays = 0;//当年1月1日是一星期的第几天
        int sdays = 0, mdays = 0, edays = 0;
        String year = "";
        // Without both dates, the blank list has as many entries as diffTwoDateDay reports between
        // 1 January and 31 December of the current year.
        if ((bdate == null) || (edate == null)) {
            year = DateUtils.getYear(DateUtils.getCurrDateTime());
            // The year is written into text as "yyyy-01-01" and "yyyy-12-31" and parsed back, so
            // these limits do not depend on time of day.
            int days = DateUtils.diffTwoDateDay(DateUtils.stringToDateShort(year + "-12-31"), DateUtils.stringToDateShort(year + "-01-01"));
            for (int i = 0; i < days; i++) {
                timelist.add("");
            }
            return timelist;
        }
        // Every offset is measured inside the year of bdate. An edate in a later year still counts
        // its days from bdate, and diffTwoDateDay then measures from edate to 31 December of
        // bdate's year.
        year = DateUtils.getYear(bdate);
        sdays = DateUtils.diffTwoDateDay(bdate, DateUtils.stringToDateShort(year + "-01-01"));//计划开始之前的天数
        ca = Calendar.getInstance();
        ca.setTime(DateUtils.stringToDateShort(year + "-01-01"));
        // The list first gets one blank for each weekday before 1 January, so that the cells line
        // up under a Sunday-first weekday header. If 1 January is a Tuesday, DAY_OF_WEEK is 3 and
        // two blanks are added.
        ndays = ca.get(Calendar.DAY_OF_WEEK);
        for (int i = 1; i < ndays; i++) {
            timelist.add("");
        }
        // sdays blanks come next, one for each day that diffTwoDateDay counts from 1 January up to
        // bdate.
        for (int i = 0; i < sdays; i++) {
            timelist.add("");
        }
        // One is added to the difference so that both the start day and the end day get a style
        // cell. If diffTwoDateDay gives 4 from the start to the end, there are 5 marked cells.
        mdays = DateUtils.diffTwoDateDay(edate, bdate);
        mdays++;
        for (int i = 0; i < mdays; i++) {//计划时间段
            timelist.add(style);
        }
        // Trailing blanks fill the rest of the year after edate. The total length is the weekday
        // padding plus sdays, mdays and edays.
        edays = DateUtils.diffTwoDateDay(DateUtils.stringToDateShort(year + "-12-31"), edate);
        for (int i = 0; i < edays; i++) {
            timelist.add("");
        }
        return timelist;
    }

    /**
     * 根据项目编号，查询该项目的详细信息
     * @param sqlMap
     * @param projectkey
     * @return
     * @throws SQLException
     */
    public T06_project_plan getT06_project_planInfo(SqlMapClient sqlMap, String projectkey) throws SQLException {
        // This reads from the same statement as getT06_project_planDisp but decodes nothing. It is
        // used where only the raw dates are needed, and a missing row gives an empty object.
        T06_project_plan t06_project_plan = (T06_project_plan) sqlMap.queryForObject("getT06_project_planDisp", projectkey);
        if (t06_project_plan == null) {
            t06_project_plan = new T06_project_plan();
        }
        return t06_project_plan;

    }

    /**
     * 查询已审计计划编号
     * @param sqlMap
     * @param searchplan
     * @return
     */
    public List getV06_project_plankeys(SqlMapClient sqlMap, T06_project_plan searchplan) throws SQLException, IllegalAccessException, InvocationTargetException, NoSuchMethodException {

        // This builds a three-level tree. Each plan row gets its summary and counts, then its list
        // of business categories, and each category gets its projects with their full details.
        List list = sqlMap.queryForList("getV06_project_plankeys", searchplan);
        for (int i = 0; i < list.size(); i++) {
            T06_project_plan tPlan = (T06_project_plan) list.get(i);
            setAuditPlanInfo(sqlMap, tPlan);
            List bcategorylist = getV06_project_bcategory(sqlMap, tPlan);
            tPlan.setBcategorylist(bcategorylist);
            // getV06_project_bcategory has already set plankey on each category row, so
            // getV06_project_projectkey can filter projects by both plan and category.
            for (int j = 0; j < bcategorylist.size(); j++) {
                T06_project_plan tPlan2 = (T06_project_plan) bcategorylist.get(j);
                List projectlist = getV06_project_projectkey(sqlMap, tPlan2);
                tPlan2.setProjectlist(projectlist);
            }
        }
        return list;
    }

    /**
     * 查询审计计划信息
     * 1.复制计划信息
     * 2.按状态统计项目数
     * @param sqlMap
     * @param tPlan
     * @throws SQLException
     */
    public void setAuditPlanInfo(SqlMapClient sqlMap, T06_project_plan tPlan) throws SQLException, IllegalAccessException, InvocationTargetException, NoSuchMethodException {
        // Only the first row of the result is used. If the result is empty, tPlan is left
        // unchanged and no counts are set.
        List listtemp = sqlMap.queryForList("getV06_auditproject_info", tPlan);
        if (!listtemp.isEmpty()) {
            T06_project_plan tProjectPlan = (T06_project_plan) listtemp.get(0);
            // PropertyUtils.copyProperties copies from the second argument into the first. tPlan
            // is therefore overwritten with the query row's readable properties, which may replace
            // fields the caller had set.
            PropertyUtils.copyProperties(tPlan, tProjectPlan);

            // The copied row is reused as the count parameter, and only its state changes between
            // the four queries. State "" gives pjs_all, and "2", "1" and "0" give the completed,
            // processing and not-started counts in that order.
            tProjectPlan.setState("");
            String pjs_all = (String) sqlMap.queryForObject("getV06_auditproject_nums", tProjectPlan);
            tPlan.setPjs_all(pjs_all);
            tProjectPlan.setState("2");
            String pjs_comepleted = (String) sqlMap.queryForObject("getV06_auditproject_nums", tProjectPlan);
            tPlan.setPjs_completed(pjs_comepleted);
            tProjectPlan.setState("1");
            String pjs_processing = (String) sqlMap.queryForObject("getV06_auditproject_nums", tProjectPlan);
            tPlan.setPjs_processing(pjs_processing);
            tProjectPlan.setState("0");
            String pjs_notstart = (String) sqlMap.queryForObject("getV06_auditproject_nums", tProjectPlan);
            tPlan.setPjs_notstart(pjs_notstart);
        }
    }

    public List getV06_project_bcategory(SqlMapClient sqlMap, T06_project_plan t06_project_plan) throws SQLException, IllegalAccessException, InvocationTargetException, NoSuchMethodException {
        // The caller's object is changed here: its bcategory is cleared before the query, so the
        // statement returns every category under the plan.
        t06_project_plan.setBcategory("");
        List list = sqlMap.queryForList("getV06_project_bcategory", t06_project_plan);
        Map bcategoryMap = cm.getMapFromCache("T16003");
        for (int i = 0; i < list.size(); i++) {
            T06_project_plan tPlan = (T06_project_plan) list.get(i);
            tPlan.setPjs_all(String.valueOf(list.size()));
            tPlan.setPlankey(t06_project_plan.getPlankey());
            tPlan.setBcategory_disp(StringUtils.null2String((String) bcategoryMap.get(tPlan.getBcategory())));

            //每个事业类别获取项目与状态信息
            T06_project_plan searchPlan = new T06_project_plan();
            // Each count query uses a fresh copy of the category row. Changing the state on
            // searchPlan therefore never changes the tPlan that goes back in the list.
            PropertyUtils.copyProperties(searchPlan, tPlan);

            // Setting state to "", "2", "1" and "0" gives the total, completed, processing and
            // not-started counts for this category, in the same order as setAuditPlanInfo.
            searchPlan.setState("");
            String pjs_all = (String) sqlMap.queryForObject("getV06_project_projectnums", searchPlan);
            tPlan.setPjs_all(pjs_all);
            searchPlan.setState("2");
            String pjs_completed = (String) sqlMap.queryForObject("getV06_project_projectnums", searchPlan);
            tPlan.setPjs_completed(pjs_completed);
            searchPlan.setState("1");
            String pjs_processing = (String) sqlMap.queryForObject("getV06_project_projectnums", searchPlan);
            tPlan.setPjs_processing(pjs_processing);
            searchPlan.setState("0");
            String pjs_notstart = (String) sqlMap.queryForObject("getV06_project_projectnums", searchPlan);
            tPlan.setPjs_notstart(pjs_notstart);
        }
        return list;
    }

    public List getV06_project_projectkey(SqlMapClient sqlMap, T06_project_plan t06_project_plan) throws SQLException {
        // Each project row gets a fully decoded plan as projectdisp. That is one
        // getT06_project_planDisp query per row, so the cost grows with the number of projects.
        List list = sqlMap.queryForList("getV06_project_projectkey", t06_project_plan);
        for (int i = 0; i < list.size(); i++) {
            T06_project_plan dto = (T06_project_plan) list.get(i);
            T06_project_plan temp = getT06_project_planDisp(sqlMap, StringUtils.null2String(dto.getProjectkey()));
            dto.setProjectdisp(temp);
        }
        return list;
    }

    /**
     * 以周为单位获取一年中各周的起止日期List
     * "yyyy年MM月dd日 - yyyy年MM月dd日"
     * @param year 年份
     * @return 各周的起止日期
     */
    public List getDaysbyWeekInYear(int year) throws ParseException {
        List daysList = new ArrayList();
        String str;
        Calendar ca = Calendar.getInstance();
        // Parsing just the year with the "yyyy" pattern sets the Calendar to 1 January of that
        // year at midnight.
        ca.setTime(new SimpleDateFormat("yyyy").parse(year + ""));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        int num = 0;
        do {
            str = "";
            str = sdf.format(ca.getTime());
            // The first pass formats ca as the week start, moves forward six days and appends the
            // end date. After the step of 7 at the bottom of the loop, ca points at the end of the
            // next week. For 1 January this gives "Jan 1 - Jan 7", and ca moves on to 14 January.
            if (num == 0) {
                ca.add(Calendar.DATE, 6);
                str += " - " + sdf.format(ca.getTime());
                num = 1;
            } else {
                // In later passes ca holds the week's end. The code steps back six days to format
                // the start, then forward six again to restore the end. From 14 January this gives
                // "Jan 8 - Jan 14".
                ca.add(Calendar.DATE, -6);
                str = sdf.format(ca.getTime()) + " - " + str;
                //Calendar.datetime 重新赋值
                ca.add(Calendar.DATE, 6);
            }
            daysList.add(str);
            // The loop stops once the end of the next seven-day block falls in the following year.
            // That block is not added, and the days left over in December are handled below.
            ca.add(Calendar.DATE, 7);
        } while (ca.get(Calendar.YEAR) <= year);
        // The day of the month of that overflow end date tells how many of the block's seven days
        // spill into the next year. Stepping back seven days puts ca on the last full block's end
        // date.
        int dayofmonth = ca.get(Calendar.DAY_OF_MONTH);
        ca.add(Calendar.DATE, -7);
        str = "";
        String first = "";
        // The loop adds one day at a time, 7 minus the day of the month times. In a non-leap year
        // the last block ends 30 December and the overflow end is 6 January, which gives the
        // single-day entry for 31 December. In a leap year the last block ends 29 December, which
        // gives "Dec 30 - Dec 31".
        for (int j = 1; j <= 7 - dayofmonth; j++) {
            ca.add(Calendar.DATE, 1);
            if (!first.equals("")) {
                str = first + " - " + sdf.format(ca.getTime());
            } else {
                first = sdf.format(ca.getTime());
                str = first;
            }
        }
        daysList.add(str);
        return daysList;
    }

    /**
     * @param year
     * @param mode
     * @return
     * @throws ParseException
     */
    public List getDayStyleofWeek(int year, String mode) throws ParseException {
        List daysList = new ArrayList();
        Calendar ca = Calendar.getInstance();
        // Only the weekday of 1 January of the given year decides the result. The list always has
        // seven entries, in Sunday-first order.
        ca.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(year + "-01-01"));
        int ndays = 0;//当年1月1日是一星期的第几天
        ndays = ca.get(Calendar.DAY_OF_WEEK);
        // In "head" mode the labels run from 1 January's weekday through Saturday, with blanks
        // before them. This matches the leading padding in getMarkedDateTimeList.
        if ("head".equals(mode)) {
            switch (ndays) {
                case Calendar.SUNDAY:
                    daysList.add("日");
                    daysList.add("一");
                    daysList.add("二");
                    daysList.add("三");
                    daysList.add("四");
                    daysList.add("五");
                    daysList.add("六");
                    break;

                case Calendar.MONDAY:
                    daysList.add("");
                    daysList.add("一");
                    daysList.add("二");
                    daysList.add("三");
                    daysList.add("四");
                    daysList.add("五");
                    daysList.add("六");
                    break;
                case Calendar.TUESDAY:
                    daysList.add("");
                    daysList.add("");
                    daysList.add("二");
                    daysList.add("三");
                    daysList.add("四");
                    daysList.add("五");
                    daysList.add("六");
                    break;
                case Calendar.WEDNESDAY:
                    daysList.add("");
                    daysList.add("");
                    daysList.add("");
                    daysList.add("三");
                    daysList.add("四");
                    daysList.add("五");
                    daysList.add("六");
                    break;
                case Calendar.THURSDAY:
                    daysList.add("");
                    daysList.add("");
                    daysList.add("");
                    daysList.add("");
                    daysList.add("四");
                    daysList.add("五");
                    daysList.add("六");
                    break;
                case Calendar.FRIDAY:
                    daysList.add("");
                    daysList.add("");
                    daysList.add("");
                    daysList.add("");
                    daysList.add("");
                    daysList.add("五");
                    daysList.add("六");
                    break;
                case Calendar.SATURDAY:
                    daysList.add("");
                    daysList.add("");
                    daysList.add("");
                    daysList.add("");
                    daysList.add("");
                    daysList.add("");
                    daysList.add("六");
                    break;
                // DAY_OF_WEEK always gives one of the seven named constants, so seven blanks only
                // result if that fails.
                default:
                    daysList.add("");
                    daysList.add("");
                    daysList.add("");
                    daysList.add("");
                    daysList.add("");
                    daysList.add("");
                    daysList.add("");
            }
        } else if ("tail".equals(mode)) {
            // In "tail" mode the labels run from Sunday through 1 January's weekday, with blanks
            // after them. Any mode other than "head" or "tail" returns an empty list.
            switch (ndays) {
                case Calendar.SUNDAY:
                    daysList.add("日");
                    daysList.add("");
                    daysList.add("");
                    daysList.add("");
                    daysList.add("");
                    daysList.add("");
                    daysList.add("");
                    break;

                case Calendar.MONDAY:
                    daysList.add("日");
                    daysList.add("一");
                    daysList.add("");
                    daysList.add("");
                    daysList.add("");
                    daysList.add("");
                    daysList.add("");
                    break;
                case Calendar.TUESDAY:
                    daysList.add("日");
                    daysList.add("一");
                    daysList.add("二");
                    daysList.add("");
                    daysList.add("");
                    daysList.add("");
                    daysList.add("");
                    break;
                case Calendar.WEDNESDAY:
                    daysList.add("日");
                    daysList.add("一");
                    daysList.add("二");
                    daysList.add("三");
                    daysList.add("");
                    daysList.add("");
                    daysList.add("");
                    break;
                case Calendar.THURSDAY:
                    daysList.add("日");
                    daysList.add("一");
                    daysList.add("二");
                    daysList.add("三");
                    daysList.add("四");
                    daysList.add("");
                    daysList.add("");
                    break;
                case Calendar.FRIDAY:
                    daysList.add("日");
                    daysList.add("一");
                    daysList.add("二");
                    daysList.add("三");
                    daysList.add("四");
                    daysList.add("五");
                    daysList.add("");
                    break;
                case Calendar.SATURDAY:
                    daysList.add("日");
                    daysList.add("一");
                    daysList.add("二");
                    daysList.add("三");
                    daysList.add("四");
                    daysList.add("五");
                    daysList.add("六");
                    break;
                default:
                    daysList.add("");
                    daysList.add("");
                    daysList.add("");
                    daysList.add("");
                    daysList.add("");
                    daysList.add("");
                    daysList.add("");
            }
        }
        return daysList;
    }
    //归档项目查询

    public List getT06_archive_projectList(SqlMapClient sqlMap, T06_project_plan t06_project_plan,
            int iStartRec,
            int iPageSize) throws SQLException {
        List list = sqlMap.queryForList("getT06_archive_projectList", t06_project_plan, iStartRec, iPageSize);
        convertCodesList(list);
        return list;
    }

    /**
     * 代码转换
     * @param list
     */
    private void convertCodesList(List list) {
        // A null list is skipped. Each row is changed in place, with no copy made.
        if (list == null) {
            return;
        }
        // 加载所需代码
        Map t00_organMap = cm.getMapFromCache("t00_organ");
        Map psourceMap = cm.getMapFromCache("T16016");
        Map t00_userMap = cm.getMapFromCache("t00_user");
        Map bcategoryMap = cm.getMapFromCache("T16003");
        Map stateMap = cm.getMapFromCache("T16009");
        for (int i = 0; i < list.size(); i++) {
            T06_project_plan dto = (T06_project_plan) list.get(i);
            dto.setPsource_disp(StringUtils.null2String((String) psourceMap.get(dto.getPsource())));
            dto.setPm_disp(StringUtils.null2String((String) t00_userMap.get(dto.getPm())));
            dto.setQuacm_disp(StringUtils.null2String((String) t00_userMap.get(dto.getQuacm())));
            dto.setBcategory_disp(StringUtils.null2String((String) bcategoryMap.get(dto.getBcategory())));
            dto.setState_disp(StringUtils.null2String((String) stateMap.get(dto.getState())));
            String[] entitykeys = null;
            String entitykey_disp = "";
            if (!StringUtils.isEmpty(dto.getEntitykey())) {
                // String.split keeps empty tokens in the middle, but names are only added for keys
                // that map to a non-empty name. Unknown or empty keys therefore leave no empty
                // segments, unlike splitTogther.
                entitykeys = dto.getEntitykey().split(",");
                for (String string : entitykeys) {
                    if (!StringUtils.null2String((String) t00_organMap.get(string)).equals("")) {
                        entitykey_disp += StringUtils.null2String((String) t00_organMap.get(string)) + ",";
                    }
                }
            }
            // The loop leaves a trailing comma, so it is removed once when anything was added. For
            // "01,02,03" with 02 unknown, the result is "A,C" and not "A,C,".
            if (!entitykey_disp.equals("")) {
                entitykey_disp = entitykey_disp.substring(0, entitykey_disp.length() - 1);
            }
            dto.setEntitykey_disp(entitykey_disp);
        }

    }

    /**
     * 根据账号，查询账号所属审计项目信息
     * @param sqlMap
     * @param username
     * @return
     * @throws SQLException
     */
    public ArrayList getProjectInfoByUsername(SqlMapClient sqlMap, String username) throws SQLException {
        // If the query returns null, an empty list is returned instead, so callers can iterate
        // over the result at once.
        ArrayList infolist = (ArrayList) sqlMap.queryForList("getProjectInfoByUsername", username);
        if (infolist == null) {
            infolist = new ArrayList();
        }
        return infolist;
    }

    /**
     * 根据部门查询项目计划
     * @param sqlMap
     * @param t06_project_plan
     * @return
     * @throws SQLException
     */
    public List getT06_project_planListByEntitykey(SqlMapClient sqlMap, T06_project_plan t06_project_plan) throws SQLException {
        // The rows are returned as the statement maps them, with no code decoding.
        List list = sqlMap.queryForList("getT06_project_planListByEntitykey", t06_project_plan);
        return list;
    }

    /**
     * formname is joined into the SQL as the name of the table to query, while projectkey is bound
     * as a parameter. Only rows whose workflow entry has a STATE other than 3 are returned.
     */
    public List getEntryid(String formname, String projectkey, boolean flag) {
        String sql = "";
        if (flag) {
            // With flag set, OPERATOR is also selected, so DISTINCT applies to each
            // entry-and-operator pair. An entry can then appear once for each operator.
            sql = "SELECT DISTINCT A.ENTRYID,A.OPERATOR FROM " + formname + " A ,T01_OS_WFENTRY B " +
                    "WHERE A.PROJECTKEY= ? AND A.ENTRYID = B.ID AND B.\"STATE\" != 3 ";
        } else {
            sql = "SELECT DISTINCT A.ENTRYID FROM " + formname + " A ,T01_OS_WFENTRY B " +
                    "WHERE A.PROJECTKEY= ? AND A.ENTRYID = B.ID AND B.\"STATE\" != 3 ";
        }
        // JdbcTemplate.queryForList with bound arguments returns one Map per row, keyed by column
        // name.
        List list = getJdbcTemplate().queryForList(sql, new Object[]{projectkey});
        return list;
    }

    public String getState(String wfid, String dictkey) {
        String state = "";
        String sql = "SELECT A.\"STATE\" from T01_OS_WFENTRY A, T01_OS_WORKFLOWDEFS B where A.ID = ? and B.FORMNAME  = ? and B.WF_NAME = A.NAME";
        // wfid must be numeric text, because new Long throws NumberFormatException otherwise. The
        // workflow definition is matched by formname and by name against the entry.
        List list = getJdbcTemplate().queryForList(sql, new Object[]{new Long(wfid), dictkey});
        if (list != null && list.size() > 0) {
            Map map = (Map) list.get(0);
            // Only the first row's STATE is used and turned into text. When no row matches, the
            // method returns "".
            state = map.get("STATE").toString();
        }
        return state;
    }

    /**
     * 查询项目下项目组成员
     * @param projectkey
     * @return
     */
    public List getPjTeam(String projectkey) {
        // Each result row is a Map with USERNAME and TEAMNAME. A null result becomes an empty
        // list.
        String sql = "SELECT USERNAME,TEAMNAME FROM T06_AP_01_PJ_TEAM WHERE PROJECTKEY = ? ";
        List list = getJdbcTemplate().queryForList(sql, new Object[]{projectkey});
        if (list == null) {
            list = new ArrayList();
        }
        return list;
    }
}
