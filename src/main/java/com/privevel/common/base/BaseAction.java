/*
 * Base for Struts actions wired through Spring. onInit takes the web application context and draws
 * from it the SqlMapClient and cache manager that the later helpers share. preExecute gates each
 * request on an initialized AuthBean in the session. The search helpers either copy the form into
 * a DTO or reuse one saved in the session under the DTO's class name, then count the rows and
 * build the paging links. Other helpers draw beans from the context for sequences, the temp upload
 * folder, attachments and the column maps of a check-list table.
 */
package com.privevel.common.base;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.privevel.common.AuthBean;
import com.privevel.common.Authorization;
import com.privevel.common.LogUtils;
import com.privevel.common.PageUtils;
import com.privevel.common.attachment.bo.AttachmentManage;
import com.privevel.common.attachment.dao.T01_attachmentDAO;
import com.privevel.common.attachment.dto.T01_attachment;
import com.privevel.common.checklist.dao.Checklist_typeDAO;
import com.privevel.common.checklist.dto.Trp_target;
import com.privevel.common.jcs.CatchManager;
import com.privevel.common.metadata.dao.T01_db_linkDAO;
import com.privevel.common.metadata.dto.T01_mt_col_pro;
import com.privevel.common.properties.XMLProperties;
import com.privevel.common.util.StringUtils;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.log4j.Logger;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.LabelValueBean;
import org.springframework.context.ApplicationContext;
import org.springframework.web.struts.ActionSupport;

/**
 * Action基底: sets context, sqlMap and cm from the Spring context when Struts hands the action its
 * servlet, and holds the paging, search, sequence and attachment helpers of the actions.
 */
public class BaseAction extends ActionSupport {

    /**
     * ログイン画面へのグローバルフォワード名.
     */
    public static final String LOGIN_FORWARD = "login";

    /**
     * ログ.
     */
    public Logger logger = LogUtils.getLogger(getClass().getName());

    /**
     * Springコンテキスト.
     */
    public ApplicationContext context = null;

    /**
     * SqlMapClient.
     */
    public SqlMapClient sqlMap = null;

    /**
     * キャッシュ.
     */
    public CatchManager cm = null;

    /**
     * 現在ページ.
     */
    public int intPage = 1;

    /**
     * 1ページの件数.
     */
    private int intPageSize = 10;

    /**
     * 初期化: Struts calls this once per action instance, before any execute.
     */
    protected void onInit() {
        // getWebApplicationContext comes from Spring's ActionSupport. Every helper that uses
        // context, sqlMap or cm depends on this having run first.
        setContext(getWebApplicationContext());
    }

    /**
     * Springコンテキストを設定し、sqlMapとcmを取得.
     */
    public void setContext(ApplicationContext context) {
        this.context = context;
        // The beans "sqlMapClient" and "catchManager" must be defined in the context, because
        // getBean throws when a name is unknown.
        this.sqlMap = (SqlMapClient) context.getBean("sqlMapClient");
        this.cm = (CatchManager) context.getBean("catchManager");
    }

    /**
     * 前処理(権限控制): without a signed-in user the request stops (goWayFlag "false") and goes to
     * the sign-in.
     */
    public ActionForward preExecute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {
        // The session attribute "authBean" holds the sign-in state. A bean that is present but not
        // initialized counts as signed out.
        AuthBean authBean = (AuthBean) request.getSession().getAttribute("authBean");
        if (authBean == null || !authBean.isInitialized()) {
            request.setAttribute("goWayFlag", "false");
            return mapping.findForward(LOGIN_FORWARD);
        }
        request.setAttribute("goWayFlag", "true");
        // A null return tells the caller to go on with the action. A forward means stop.
        return null;
    }

    /**
     * 認証情報を取得.
     */
    public Authorization getAuthorization(HttpServletRequest request) {
        AuthBean authBean = (AuthBean) request.getSession().getAttribute("authBean");
        // There is no null check here, so the precondition is that preExecute has already let this
        // request through.
        return authBean.getAuthToken();
    }

    /**
     * 検索条件を取得し、総数とページ情報(pageInfo)を設定.
     */
    public Object getSearchObject(BaseDTO dto, HttpServletRequest request, ActionForm form,
            String countId, String url) throws Exception {
        BaseDTO searchObj = (BaseDTO) getSearchObject(dto, request, form);
        // countId is run with the search DTO as its parameter and must return an Integer total.
        Integer total = (Integer) sqlMap.queryForObject(countId, searchObj);
        searchObj.setTotalRow(total.intValue());
        // param is empty here, so the paging links add only intPage to url.
        request.setAttribute("pageInfo", getPageInfoStr(total.intValue(), searchObj.getIntPage(), url, ""));
        return searchObj;
    }

    /**
     * 検索条件を取得: a new search ("newsearchflag" = "1") or one with none saved copies the form
     * into the DTO, otherwise the saved search of the session is taken; only a new search starts
     * again at page 1, else the page comes from "intPage".
     */
    public Object getSearchObject(BaseDTO dto, HttpServletRequest request, ActionForm form)
            throws Exception {
        // Saved searches are keyed by the DTO's fully qualified class name, so there is one saved
        // search per DTO class per session, written by saveSearchObject.
        BaseDTO saved = (BaseDTO) request.getSession().getAttribute(dto.getClass().getName());
        BaseDTO searchObj = dto;
        // Any value other than "1", including a missing parameter, is normalized to "0".
        String newsearchflag = "1".equals(request.getParameter("newsearchflag")) ? "1" : "0";
        if ("1".equals(newsearchflag) || saved == null) {
            // BeanUtils.copyProperties(dest, orig) copies same-named form properties into the dto
            // passed in, so the caller's object itself is filled.
            BeanUtils.copyProperties(searchObj, form);
        } else {
            searchObj = saved;
        }
        searchObj.setNewsearchflag(newsearchflag);
        int page = PageUtils.intPage(request, searchObj.getNewsearchflag());
        // Pages below 1 are raised to 1; for example, 0 or -3 both give page 1. No upper bound is
        // applied here.
        searchObj.setIntPage(page < 1 ? 1 : page);
        return searchObj;
    }

    /**
     * 検索条件をセッションに保存.
     */
    public void saveSearchObject(BaseDTO dto, HttpServletRequest request) throws Exception {
        request.getSession().setAttribute(dto.getClass().getName(), dto);
    }

    /**
     * 開始レコード(0から).
     */
    public int getStartRec(int page) throws Exception {
        // The offset is zero-based. Page 3 at 10 per page gives (3-1)*10 = 20, and page 0 or below
        // gives 0.
        return (page < 1 ? 0 : page - 1) * intPageSize;
    }

    public int getIntPageSize() throws Exception {
        return intPageSize;
    }

    public void setIntPageSize(int intPageSize) throws Exception {
        this.intPageSize = intPageSize;
    }

    /**
     * ページ情報HTML.
     */
    public String getPageInfoStr(int totalRow, int page, String url, String param) {
        // A page size below 1 is treated as 1, which keeps the division below from dividing by
        // zero.
        int pageSize = intPageSize < 1 ? 1 : intPageSize;
        // This is ceiling division: 25 rows at 10 per page gives (25+9)/10 = 3 pages, and 0 rows
        // gives 0 pages.
        int pageCount = (totalRow + pageSize - 1) / pageSize;
        // "?" or "&" is chosen by whether url already has a query. The separator after param is
        // added only when param is non-empty. For example, url "list.do?a=1" with param "" gives
        // "list.do?a=1&intPage=".
        String link = url + (url.indexOf('?') < 0 ? "?" : "&") + param
            + (StringUtils.isEmpty(param) ? "" : "&") + "intPage=";
        StringBuffer sb = new StringBuffer();
        // For example, 25 rows viewed on page 2 gives the text 共25条 第2/3页.
        sb.append("共").append(totalRow).append("条 第").append(page).append("/")
            .append(pageCount).append("页 ");
        // First and previous links appear only after page 1. Next and last links appear only
        // before the last page, so 0 pages produces no links.
        if (page > 1) {
            sb.append("<a href=\"").append(link).append(1).append("\">首页</a> ");
            sb.append("<a href=\"").append(link).append(page - 1).append("\">上一页</a> ");
        }
        if (page < pageCount) {
            sb.append("<a href=\"").append(link).append(page + 1).append("\">下一页</a> ");
            sb.append("<a href=\"").append(link).append(pageCount).append("\">末页</a>");
        }
        return sb.toString();
    }

    /**
     * コードマップを選択肢リスト(LabelValueBean)に変換.
     * @param map code to label
     * @param notInMap codes to leave out, or null
     * @param addBlank true puts an empty option first
     */
    public Object getOptionsListByMap(Map map, Map notInMap, boolean addBlank) {
        List options = new ArrayList();
        if (addBlank) {
            options.add(new LabelValueBean("", ""));
        }
        if (map != null) {
            for (Iterator iter = map.entrySet().iterator(); iter.hasNext();) {
                Map.Entry entry = (Map.Entry) iter.next();
                // Entries keep the map's iteration order, and codes present as keys in notInMap
                // are skipped. String.valueOf turns a null key or value into "null".
                if (notInMap == null || !notInMap.containsKey(entry.getKey())) {
                    // The map value becomes the label and the map key becomes the option value.
                    options.add(new LabelValueBean(String.valueOf(entry.getValue()),
                        String.valueOf(entry.getKey())));
                }
            }
        }
        return options;
    }

    /**
     * 次のシーケンス値を取得.
     */
    public String getSequenceNextVal(String seqname) throws Exception {
        // Each call builds a new BaseDAO and hands it this action's cache and SqlMapClient, so it
        // must run after setContext.
        BaseDAO dao = new BaseDAO();
        dao.setCm(cm);
        dao.setSqlMapClient(sqlMap);
        return dao.getSequenceNextVal(seqname);
    }

    /**
     * アップロード一時フォルダ(末尾に区切り付き).
     */
    public String getTempPath() throws Exception {
        XMLProperties sysConfig = (XMLProperties) context.getBean("sysConfig");
        // The folder is data.dir_temp under data.dir_root, both read from the sysConfig bean.
        // mkdirs creates any missing parents, and an existing folder is fine.
        File dir = new File(sysConfig.getProperty("data.dir_root"), sysConfig.getProperty("data.dir_temp"));
        dir.mkdirs();
        // The trailing separator lets callers append a file name directly.
        return dir.getPath() + File.separator;
    }

    /**
     * 現在のDMデータ区のデータベース接続キー.
     */
    public String getCurrentDbLinkKey() throws Exception {
        // The key is read from the cached map "t00_system_param" under "hpom-dm". A missing or
        // empty value throws instead of being returned.
        String dblinkkey = (String) cm.getMapFromCache("t00_system_param").get("hpom-dm");
        if (StringUtils.isEmpty(dblinkkey)) {
            throw new Exception("未对DM数据区的数据库连接方式进行设置！");
        }
        return dblinkkey;
    }

    /**
     * 業務の添付ファイル一覧をリクエストに設定(attachment sub-page).
     */
    public void getAttachmentList(HttpServletRequest request, String businesskey, String mode,
            String systemkey, String attachtype, String title, String template) throws SQLException {
        T01_attachmentDAO t01_attachmentDAO = (T01_attachmentDAO) context.getBean("t01_attachmentDAO");
        T01_attachment t01_attachment = new T01_attachment();
        t01_attachment.setBusinesskey(businesskey);
        // The list is filtered only by businesskey. The other arguments are handed to the page
        // unchanged as request attributes.
        request.setAttribute("t01_attachmentList", t01_attachmentDAO.getT01_attachmentList(sqlMap, t01_attachment));
        request.setAttribute("businesskey", businesskey);
        request.setAttribute("mode", mode);
        request.setAttribute("systemkey", systemkey);
        request.setAttribute("attachtype", attachtype);
        request.setAttribute("title", title);
        request.setAttribute("template", template);
    }

    /**
     * 添付ファイルを業務に関連付け.
     */
    public boolean saveAttachment(SqlMapClient sqlMap, HttpServletRequest request, String businesskey)
            throws Exception {
        AttachmentManage attachmentManage = (AttachmentManage) context.getBean("attachmentManage");
        // The sqlMap parameter shadows the field, so the caller chooses which client the save runs
        // on.
        return attachmentManage.saveAttachment(sqlMap, request, businesskey);
    }

    /**
     * 清单表: the check-list table of an audit objective, i.e. T06_CHECKLIST_TYPE.CLISTABLE of the
     * objective's check-list type (T06_TRP_TARGET.LISTYPE).
     */
    public String getCheckListTable(String targetkey) throws Exception {
        Checklist_typeDAO checklist_typeDAO = (Checklist_typeDAO) context.getBean("checklist_typeDAO");
        Trp_target trp_target = checklist_typeDAO.getAudit_objectiveDisp(sqlMap, targetkey);
        // The objective's listype selects the check-list type whose clistable is used. An empty
        // result throws an exception that names the targetkey.
        String clistable = checklist_typeDAO.getChecklist_typeDisp(sqlMap, trp_target.getListype()).getClistable();
        if (StringUtils.isEmpty(clistable)) {
            throw new Exception("审计目标[" + targetkey + "]未设置清单表！");
        }
        return clistable;
    }

    /**
     * 清单表の列一覧(ImportingDataDto の列Map: COLUMN_NAME, COLUMN_COMMENT, COLUMN_TYPE,
     * COLUMN_LENGTH, COLUMN_POINT, COLUMN_IS_DEFAULT ...), read from the table itself over the
     * current database link. Default columns come first: the key column takes the sequence
     * "<table>__<column>" (auto_sequence), TARGETKEY takes the audit objective targetkey.
     * @param clistable check-list table; empty means the table of targetkey (getCheckListTable)
     */
    public List addDefault2CheckListColumnListOfMap(String clistable, String targetkey) throws Exception {
        if (StringUtils.isEmpty(clistable)) {
            // An empty table name falls back to the objective's table, so targetkey must then
            // resolve.
            clistable = getCheckListTable(targetkey);
        }
        T01_db_linkDAO t01_db_linkDAO = (T01_db_linkDAO) context.getBean("t01_db_linkDAO");
        // Columns are read over the current DM database link, so a missing link setting throws
        // here too.
        List colsList = t01_db_linkDAO.getTableColumnList(context, getCurrentDbLinkKey(), clistable, "");
        List defaultList = new ArrayList();
        List columnList = new ArrayList();
        for (Iterator iter = colsList.iterator(); iter.hasNext();) {
            T01_mt_col_pro col = (T01_mt_col_pro) iter.next();
            Map columnMap = new HashMap();
            columnMap.put("COLUMN_NAME", col.getColename());
            columnMap.put("COLUMN_COMMENT", col.getColcname());
            columnMap.put("COLUMN_TYPE", col.getColtype());
            // a DATE column's dictionary length (7) is no limit on the text of a date
            columnMap.put("COLUMN_LENGTH", "DATE".equalsIgnoreCase(col.getColtype()) ? null : col.getColprecision());
            columnMap.put("COLUMN_POINT", col.getColscale());
            // Each column starts marked as default, and only the last branch below resets the flag
            // to "0".
            columnMap.put("COLUMN_IS_DEFAULT", "1");
            // The key test comes first, so a TARGETKEY column that is also the key gets the
            // sequence, not the targetkey value.
            if ("1".equals(col.getIspk())) {
                columnMap.put("COLUMN_DEFAULT_VALUE_TYPE", "auto_sequence");
                // For example, table t06_list with key column ID gives the sequence name
                // T06_LIST__ID. Only the table name is upper-cased.
                columnMap.put("COLUMN_SEQUENCE_NAME", clistable.toUpperCase() + "__" + col.getColename());
                defaultList.add(columnMap);
            } else if ("TARGETKEY".equalsIgnoreCase(col.getColename())) {
                columnMap.put("COLUMN_DEFAULT_VALUE_TYPE", "default");
                columnMap.put("COLUMN_DEFAULT_VALUE", targetkey);
                defaultList.add(columnMap);
            } else {
                columnMap.put("COLUMN_IS_DEFAULT", "0");
                columnList.add(columnMap);
            }
        }
        // Default columns come first, then the others, each group in the order the DAO returned
        // them.
        defaultList.addAll(columnList);
        return defaultList;
    }

    /**
     * 清单表の非デフォルト列(COLUMN_IS_DEFAULT が "1" でない列).
     */
    public List getNotDefaultCheckListColumnListOfMap(List columnListOfMap) throws Exception {
        List list = new ArrayList();
        for (Iterator iter = columnListOfMap.iterator(); iter.hasNext();) {
            Map columnMap = (Map) iter.next();
            // Any flag other than exactly "1", including a missing one, counts as non-default.
            if (!"1".equals(columnMap.get("COLUMN_IS_DEFAULT"))) {
                list.add(columnMap);
            }
        }
        return list;
    }

    /**
     * 清单表のデフォルト列と、選択された列(選択順、列名は大小文字を区別しない).
     */
    public List getDefaultAndSelectedCheckListColumnListOfMap(String clistable, String targetkey,
            List selectedColumns) throws Exception {
        List all = addDefault2CheckListColumnListOfMap(clistable, targetkey);
        List list = new ArrayList();
        for (Iterator iter = all.iterator(); iter.hasNext();) {
            Map columnMap = (Map) iter.next();
            // Defaults and the non-default candidates both come from the same single column read.
            if ("1".equals(columnMap.get("COLUMN_IS_DEFAULT"))) {
                list.add(columnMap);
            }
        }
        List notDefault = getNotDefaultCheckListColumnListOfMap(all);
        // The result follows the order of selectedColumns, not the table order. Names are trimmed,
        // a name listed twice adds its column twice, and a name that matches no column adds
        // nothing.
        for (Iterator sel = selectedColumns.iterator(); sel.hasNext();) {
            String name = String.valueOf(sel.next()).trim();
            for (Iterator iter = notDefault.iterator(); iter.hasNext();) {
                Map columnMap = (Map) iter.next();
                if (name.equalsIgnoreCase((String) columnMap.get("COLUMN_NAME"))) {
                    list.add(columnMap);
                }
            }
        }
        return list;
    }
}
