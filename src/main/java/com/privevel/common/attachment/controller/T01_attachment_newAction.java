/*
 * Handles document attachments for a Struts web application: picking and uploading a file, editing
 * it through an online control, saving the edited copy back, and downloading the current file or
 * an older version. The mapping parameter selects one of seven handlers in execute, and each
 * handler looks up its DAOs and helpers from the shared context by bean name. Upload and online
 * save both write the file to disk first, then batch the attachment, mapping, history and log rows
 * through sqlMap in one transaction that a finally block always ends. Version numbers come from
 * the highest history version plus one, and each write or download adds a log row.
 */
package com.privevel.common.attachment.controller;

import com.privevel.common.Authorization;
import com.privevel.common.FileUpload;
import com.privevel.common.attachment.common.AttaConstant;
import com.privevel.common.attachment.dao.T01_attach_mapDAO;
import com.privevel.common.attachment.dao.T01_attachmentDAO;
import com.privevel.common.attachment.dao.T01_attachment_hisDAO;
import com.privevel.common.attachment.dao.T01_attachment_logDAO;
import com.privevel.common.attachment.dto.T01_attach_map;
import com.privevel.common.attachment.dto.T01_attachment;
import com.privevel.common.attachment.dto.T01_attachment_his;
import com.privevel.common.attachment.dto.T01_attachment_log;
import com.privevel.common.base.BaseAction;
import com.privevel.common.properties.XMLProperties;
import com.privevel.common.util.DateUtils;
import com.privevel.common.util.StringUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.codec.binary.Base64;
import org.apache.commons.fileupload.FileItemIterator;
import org.apache.commons.fileupload.FileItemStream;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.fileupload.util.Streams;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.upload.FormFile;

/**
 * Struts action whose behavior depends only on the mapping parameter, so one class serves several
 * URLs; it relies on cm, context, sqlMap, preExecute, getAuthorization and getSequenceNextVal from
 * BaseAction.
 */
public class T01_attachment_newAction extends BaseAction
{
    /* (non-Javadoc)
    * @see org.apache.struts.action.Action#execute(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
    */
    public ActionForward execute(ActionMapping mapping, ActionForm form,
        HttpServletRequest request, HttpServletResponse response)
    {
        ActionForward myforward = null;
        // The parameter configured on the action mapping, not a request parameter, names the
        // operation; it is compared case-insensitively below.
        String myaction = mapping.getParameter();

        // preExecute runs before any handler; when it sets the goWayFlag attribute to "false", its
        // forward is returned and no handler runs.
        myforward = preExecute(mapping, form, request, response);
        if ("false".equals(request.getAttribute("goWayFlag")))
        {
            return myforward;
        }

        if ("uploadT01_attachment_new".equalsIgnoreCase(myaction))
        {
            myforward = performAddT01_attachment_new(mapping, form, request,
                    response);
        }
        else if ("uploadT01_attachment_newDo".equalsIgnoreCase(myaction))
        {
            myforward = performAddT01_attachment_newDo(mapping, form, request,
                    response);
        }
        else if ("getT01_attachment_newControl".equalsIgnoreCase(myaction))
        {
            myforward = performGetT01_attachment_newController(mapping, form,
                    request, response);
        }
        else if ("getT01_attachment_newSave".equalsIgnoreCase(myaction))
        {
            myforward = performGetT01_attachment_newSave(mapping, form, request,
                    response);
        }
        else if ("getT01_attachment_newDisp".equalsIgnoreCase(myaction))
        {
            myforward = performGetT01_attachment_newDisp(mapping, form, request,
                    response);
        }
        else if ("getT01_attachment_his_list".equalsIgnoreCase(myaction))
        {
            myforward = performGetT01_attachment_his_list(mapping, form,
                    request, response);
        }
        else if ("getT01_attachment_hisDisp".equalsIgnoreCase(myaction))
        {
            myforward = performGetT01_attachment_hisDisp(mapping, form, request,
                    response);
        }

        // If no name matches, the forward from preExecute is returned unchanged.
        return myforward;
    }

    /**
     * Method Name: performAddT01_attachment_new
     *
     * Description: 单文档上传
     *
     * @param actionMapping
     * @param actionForm
     * @param request
     * @param response
     *
     * @return ActionForward
     */
    public ActionForward performAddT01_attachment_new(
        ActionMapping actionMapping, ActionForm actionForm,
        HttpServletRequest request, HttpServletResponse response)
    {
        // Copies the incoming parameters into request attributes so the upload page can post them
        // back with the file.
        request.setAttribute("attachtype", request.getParameter("attachtype"));
        request.setAttribute("systemkey", request.getParameter("systemkey"));
        request.setAttribute("isBack", request.getParameter("isBack"));
        // An empty othersedit or issave parameter falls back to the AttaConstant "no" value, so
        // the page always receives a value.
        request.setAttribute("othersedit",
            StringUtils.isEmpty(request.getParameter("othersedit")) ? AttaConstant.OTHERS_EDIT_NO
                                                                   : request
            .getParameter("othersedit"));
        request.setAttribute("issave",
            StringUtils.isEmpty(request.getParameter("issave")) ? AttaConstant.IS_SAVE_NO
                                                                : request
            .getParameter("issave"));
        request.setAttribute("businesskey",
            request.getParameter("businesskey"));

        // This cache map is keyed by lowercase file extension; only its keys are used here, to
        // build the list the page offers.
        LinkedHashMap suffixMap = cm.getMapFromCache("T10030");

        String suffixStr = "";

        for (Iterator it = suffixMap.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry entry = (Map.Entry) it.next();

            String key = (String) entry.getKey();
            // Joins the keys with a trailing comma, e.g. keys doc and pdf give "doc,pdf,".
            suffixStr += key + ",";
        }

        // Drops the trailing comma, giving "doc,pdf"; with an empty map the length is 0,
        // substring(0, -1) throws StringIndexOutOfBoundsException, and nothing here catches it.
        suffixStr = suffixStr.substring(0, (suffixStr.length() - 1));

        request.setAttribute("suffixStr", suffixStr);

        return actionMapping.findForward("success");
    }

    /**
     * Method Name: performAddT01_attachment_newDo
     *
     * Description: 文档上传操作
     *
     * @param actionMapping
     * @param actionForm
     * @param request
     * @param response
     *
     * @return ActionForward
     */
    public ActionForward performAddT01_attachment_newDo(
        ActionMapping actionMapping, ActionForm actionForm,
        HttpServletRequest request, HttpServletResponse response)
    {
        // Errors collected here are saved to the request only in the catch block and shown on the
        // failure page.
        ActionErrors errors = new ActionErrors();
        T01_attachmentDAO t01_attachmentDAO = (T01_attachmentDAO) context.getBean(
                "t01_attachmentDAO");
        T01_attach_mapDAO t01_attach_mapDAO = (T01_attach_mapDAO) context.getBean(
                "t01_attach_mapDAO");
        T01_attachment_logDAO t01_attachment_logDAO = (T01_attachment_logDAO) context.getBean(
                "t01_attachment_logDAO");
        T01_attachment_hisDAO t01_attachment_hisDAO = (T01_attachment_hisDAO) context.getBean(
                "t01_attachment_hisDAO");
        T01_attachment t01_attachment = new T01_attachment();
        T01_attach_map t01_attach_map = new T01_attach_map();
        FileUpload fileUpload = (FileUpload) context.getBean("fileUpload");
        XMLProperties sysConfig = (XMLProperties) context.getBean("sysConfig");

        Authorization auth = getAuthorization(request);
        String currUserName = auth.getT00_user().getUsername();
        String realName = auth.getT00_user().getRealname();
        String attachtype_disp = "";
        T01_attachment_newActionForm form;
        // The same extension map as the page builder; here a value of "y" decides whether an
        // extension may be uploaded.
        LinkedHashMap suffixMap = cm.getMapFromCache("T10030");
        // Stays 0 unless the new-version branch below computes the next history version.
        int vnum = 0;

        try
        {
            form = (T01_attachment_newActionForm) actionForm;

            FormFile file = form.getFilename();

            // The attachtype value may arrive as "code#label": "A01#Contracts" stores "A01" and
            // keeps "Contracts" for display; with no '#' or more than one, it is left as is and
            // the label stays empty.
            if (form.getAttachtype().split("#").length == 2)
            {
                attachtype_disp = form.getAttachtype().split("#")[1];
                form.setAttachtype(form.getAttachtype().split("#")[0]);
            }

            // Size in whole kilobytes, truncated: 1500 bytes gives 1, and any file under 1024
            // bytes gives 0.
            Integer fileSize = new Integer(file.getFileSize() / 1024);
            // data.size_limit is read as kilobytes, so a limit of 10240 rejects files of 10241 KB
            // or more.
            int sizeLimit = Integer.parseInt(sysConfig.getProperty(
                        "data.size_limit"));

            if (fileSize.intValue() > sizeLimit)
            {
                throw new Exception("上传文件太大！");
            }

            String rename = form.getRename();
            String fname = file.getFileName();

            //检查文件类型是否允许上传，不允许则报错
            String suffix = (String) suffixMap.get(fname.substring(fname
                        .lastIndexOf('.') + 1).toLowerCase());

            // Both a missing key and any value other than "y" (case-insensitive) reject the file.
            if ((suffix == null) || !suffix.equalsIgnoreCase("y"))
            {
                throw new Exception("不允许上传该类型的文件！");
            }
            else
            {
                // A non-empty rename replaces the base name but keeps the original extension with
                // its case: rename "report" on "a.PDF" gives "report.PDF".
                if ((rename != null) && !rename.equalsIgnoreCase(""))
                {
                    fname = rename +
                        fname.substring(fname.lastIndexOf('.'));
                }
            }

            List t01_attachmentList = null;

            // Existing attachments are looked up only when a business key is given; with none,
            // every upload creates a new attachment.
            if (!StringUtils.isEmpty(form.getBusinesskey()))
            {
                t01_attachment.setBusinesskey(form.getBusinesskey());
                t01_attachmentList = t01_attachmentDAO.getT01_attachmentList(sqlMap,
                        t01_attachment);
            }

            Iterator it;
            T01_attachment t01_attachment_temp = null;
            boolean issynonym = false;

            if (t01_attachmentList != null)
            {
                // Stops at the first attachment of this business whose source file name equals the
                // (possibly renamed) upload name; a match turns this upload into a replacement of
                // that attachment.
                for (it = t01_attachmentList.iterator(); it.hasNext();)
                {
                    t01_attachment_temp = (T01_attachment) it.next();

                    if (fname.equals(t01_attachment_temp.getSfilename()))
                    {
                        issynonym = true;

                        break;
                    }
                }
            }

            String attachmentkey = "";
            String newfname = "";

            // A replacement keeps the attachment key of the matched record, so no new sequence
            // value is taken for it later.
            if (issynonym)
            {
                attachmentkey = t01_attachment_temp.getAttachkey();

                // Single save type reuses the stored file name, so the new upload overwrites the
                // old file and no version is kept.
                if (AttaConstant.SAVE_TYPE_SINGLE.equals(form.getSavetype()))
                {
                    newfname = t01_attachment_temp.getTfilename();
                }
                else if (AttaConstant.SAVE_TYPE_MANY.equals(form.getSavetype()))
                {
                    // A new version is made only when: nobody has modified it yet, the current
                    // user created it and issave is yes; or the last modifier is another user; or
                    // the current user is the last modifier and issave is yes. Otherwise newfname
                    // stays empty and the default name below is used.
                    if (((StringUtils.isEmpty(
                                t01_attachment_temp.getModifier()) &&
                            t01_attachment_temp.getCreator().equals(currUserName) &&
                            AttaConstant.IS_SAVE_YES.equals(form.getIssave())) ||
                            (!StringUtils.isEmpty(
                                t01_attachment_temp.getModifier()) &&
                            !t01_attachment_temp.getModifier().equals(currUserName)) ||
                            (!StringUtils.isEmpty(
                                t01_attachment_temp.getModifier()) &&
                            t01_attachment_temp.getModifier().equals(currUserName) &&
                            AttaConstant.IS_SAVE_YES.equals(form.getIssave()))))
                    {
                        // The next version is the highest history version plus one: a maximum of 2
                        // gives vnum 3.
                        vnum = t01_attachment_hisDAO.getT01_attachment_hisMaxVnum(sqlMap,
                                t01_attachment_temp.getAttachkey());
                        vnum++;

                        int newvnum = vnum;
                        String newFileName = "";

                        // Inserts the version before the extension: "plan.doc" with version 3
                        // gives "plan_3.doc"; a name without a dot leaves newFileName empty, and
                        // the empty string is what gets passed on.
                        if (fname.indexOf(".") > -1)
                        {
                            int dot = fname.lastIndexOf('.');
                            newFileName = fname.substring(0, dot) + "_" +
                                newvnum + fname.substring(dot);
                        }

                        // The stored name passed to uploadFile comes from makeSaveFileNameMD5
                        // applied to the versioned name, so each version gets its own stored name.
                        newfname = fileUpload.makeSaveFileNameMD5(newFileName);
                    }
                }
            }

            // Covers new attachments, and replacements for which no stored name was chosen above.
            if (StringUtils.isEmpty(newfname))
            {
                newfname = fileUpload.makeSaveFileNameMD5(fname);
            }

            InputStream streamIn = file.getInputStream();
            String dirDate = sysConfig.getProperty("data.dir_date");
            // The file is written before the database transaction starts; an empty returned path
            // means the directory could not be created and aborts the upload.
            String newFilePathAndPath = fileUpload.uploadFile(newfname,
                    streamIn, form.getAttachtype(), dirDate);

            if (newFilePathAndPath.equals(""))
            {
                throw new Exception("文件目录创建失败！");
            }

            // All database writes from here to the commit are batched in one transaction; the
            // finally block ends it whether or not the commit ran.
            sqlMap.startTransaction();
            sqlMap.startBatch();

            T01_attachment_log t01_attachment_log = new T01_attachment_log();

            // A fresh key is drawn from the sequence only for a new attachment.
            if (StringUtils.isEmpty(attachmentkey))
            {
                attachmentkey = getSequenceNextVal(
                        "T01_ATTACHMENT__ATTACHKEY");
            }

            if (issynonym)
            {
                // Starts from a copy of the matched record so its creator and other fields carry
                // over, then points it at the newly written file.
                PropertyUtils.copyProperties(t01_attachment,
                    t01_attachment_temp);
                t01_attachment.setTfilename(newfname);
                t01_attachment.setTpath(newFilePathAndPath);

                // The first test is implied by the second, so a history row is written for every
                // many-version replacement; it copies the old record and carries vnum, which is 0
                // when the version condition above was not met.
                if (!AttaConstant.SAVE_TYPE_SINGLE.equals(form.getSavetype()) &&
                        AttaConstant.SAVE_TYPE_MANY.equals(form.getSavetype()))
                {
                    T01_attachment_his t01_attachment_his = new T01_attachment_his();
                    PropertyUtils.copyProperties(t01_attachment_his,
                        t01_attachment_temp);
                    t01_attachment_his.setVersionum(vnum);
                    t01_attachment_his.setOperatingps(currUserName);
                    t01_attachment_his.setOperatedate(DateUtils.getCurrTime());
                    t01_attachment_hisDAO.insertT01_attachment_his(sqlMap,
                        t01_attachment_his);
                }

                // The size shown after a replacement is that of the new file, in KB.
                t01_attachment.setFilesize(new Integer(fileSize.intValue()));
                t01_attachment.setModifier(currUserName);
                t01_attachment.setModifydate(DateUtils.getCurrTime());
                t01_attachmentDAO.modifyT01_attachment(sqlMap, t01_attachment);
                // Log operation type "3" is used for a replacement and "1" for a new attachment.
                t01_attachment_log.setOperatetype("3");

                request.setAttribute("modifier", realName);
                request.setAttribute("modifydate", DateUtils.getCurrTime());
            }
            else
            {
                // A new attachment stores the user's file name as the source name and the
                // generated one as the stored name, and the map row links the key to the business,
                // type and system.
                t01_attachment.setAttachkey(attachmentkey);
                t01_attachment.setSfilename(fname);
                t01_attachment.setTfilename(newfname);
                t01_attachment.setTpath(newFilePathAndPath);
                t01_attachment.setFilesize(fileSize);
                t01_attachment.setCreator(currUserName);
                t01_attachment.setCreatedate(DateUtils.getCurrTime());

                t01_attach_map.setAttachkey(attachmentkey);
                t01_attach_map.setBusinesskey(form.getBusinesskey());
                t01_attach_map.setAttachtype(form.getAttachtype());
                t01_attach_map.setSystemkey(form.getSystemkey());

                t01_attachmentDAO.insertT01_attachment(sqlMap, t01_attachment);
                t01_attach_mapDAO.insertT01_attach_map(sqlMap, t01_attach_map);
                t01_attachment_log.setOperatetype("1");
            }

            String attachment_logkey = getSequenceNextVal(
                    "T01_ATTACHMENT_LOG__KEY");

            // A log row never carries a version below 1, so first uploads and single-type
            // replacements are logged as version 1.
            if (vnum < 1)
            {
                vnum = 1;
            }

            t01_attachment_log.setLogkey(attachment_logkey);
            t01_attachment_log.setAttachkey(attachmentkey);
            t01_attachment_log.setVersionum(vnum);
            t01_attachment_log.setOperatingps(currUserName);
            t01_attachment_log.setOperatedate(DateUtils.getCurrTime());
            t01_attachment_logDAO.insertT01_attachment_log(sqlMap,
                t01_attachment_log);
            // The batched statements are sent first, then committed; a failure in either goes to
            // the catch block and the transaction is ended, uncommitted, in finally.
            sqlMap.executeBatch();
            sqlMap.commitTransaction();

            // Links built from the new or reused key let the page open the file for viewing or for
            // online editing.
            request.setAttribute("dispAttachPath",
                request.getContextPath() +
                "/cmp/attachment/t01_attachment_new_disp.do?attachkey=" +
                attachmentkey);
            request.setAttribute("editAttachPath",
                request.getContextPath() +
                "/cmp/attachment/t01_attachment_new_control.do?attachkey=" +
                attachmentkey);

            // isBack "1" asks for an image preview: an image extension exposes the key as picUrl,
            // any other type switches the form to "2".
            if (form.getIsBack().equals("1"))
            {
                boolean flag = false;
                String fileType = fname.substring(fname.lastIndexOf('.') + 1)
                                       .toLowerCase();
                // Matching is exact and case-insensitive against this fixed list, e.g. "photo.JPG"
                // matches "jpg".
                String[] arr = "bmp,rle,pib,gif,jpg,jpeg,jpe,png,tif,tiff".split(",");

                for (int i = 0; i < arr.length; i++)
                {
                    if (fileType.equalsIgnoreCase(arr[i]))
                    {
                        flag = true;

                        break;
                    }
                }

                if (flag)
                {
                    request.setAttribute("picUrl", attachmentkey);
                }
                else
                {
                    form.setIsBack("2");
                }
            }

            request.setAttribute("attachkey", attachmentkey);
            request.setAttribute("fname", fname);
            request.setAttribute("fileSize", fileSize);
            request.setAttribute("creator", realName);
            request.setAttribute("creatordate", DateUtils.getCurrTime());
            request.setAttribute("attachtype", attachtype_disp);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Any failure, from size and type checks to DAO errors, ends here with its message
            // shown under the common error key and the dialog left open.
            errors.add("org.apache.struts.action.GLOBAL_MESSAGE",
                new ActionMessage("error.common", e.getMessage()));
            this.saveMessages(request, errors);
            request.setAttribute("isClosed", "n");

            return actionMapping.findForward("failure");
        }
        finally
        {
            // Runs on success and on failure, including before the failure forward is returned, so
            // the returned page gets the extension list either way; an exception here is swallowed
            // and only leaves suffixStr unset.
            try
            {
                sqlMap.endTransaction();

                String suffixStr = "";

                for (Iterator it = suffixMap.entrySet().iterator(); it.hasNext();)
                {
                    Map.Entry entry = (Map.Entry) it.next();
                    String key = (String) entry.getKey();
                    suffixStr += key + ",";
                }

                suffixStr = suffixStr.substring(0, (suffixStr.length() - 1));
                request.setAttribute("suffixStr", suffixStr);
            }
            catch (Exception ex)
            {
            }
        }

        // Marks the upload dialog as closable, which is reached only when no exception occurred.
        request.setAttribute("isClosed", "y");

        return actionMapping.findForward("success");
    }

    /**
     * Method Name: performGetT01_attachment_newController
     *
     * Description: 点击在线控件显示信息
     *
     * @param actionMapping
     * @param actionForm
     * @param request
     * @param response
     *
     * @return ActionForward
     */
    public ActionForward performGetT01_attachment_newController(
        ActionMapping actionMapping, ActionForm actionForm,
        HttpServletRequest request, HttpServletResponse response)
    {
        ActionErrors errors = new ActionErrors();
        T01_attachment t01_attachment = new T01_attachment();
        T01_attachmentDAO t01_attachmentDAO = (T01_attachmentDAO) context.getBean(
                "t01_attachmentDAO");
        // Only the catch block changes the target to failure.
        String target = "success";
        String attachkey = request.getParameter("attachkey");
        String mode = request.getParameter("mode");
        String doctype = request.getParameter("doctype");

        Authorization auth = getAuthorization(request);
        String realName = auth.getT00_user().getRealname();

        // A stored name with no usable extension keeps "doc" as the extension passed to the
        // control.
        String extName = "doc";

        try
        {
            t01_attachment = t01_attachmentDAO.getT01_attachmentDisp(sqlMap,
                    attachkey);

            // The test is > 0, not >= 0, so a name starting with its only dot, such as ".doc",
            // keeps the default; "abc.xlsx" gives "xlsx".
            if ((t01_attachment.getTfilename()).lastIndexOf(".") > 0)
            {
                extName = (t01_attachment.getTfilename()).substring((t01_attachment
                        .getTfilename()).lastIndexOf(".") + 1);
            }

            // The key from the request is set on the result so the page receives it even when the
            // DAO returns a record without one.
            t01_attachment.setAttachkey(attachkey);

            // A document type replaces the displayed name with the title cached for that type plus
            // the stored extension, e.g. a title for type 2 and extension "xls" gives
            // "<title>.xls".
            if (!StringUtils.isEmpty(doctype))
            {
                Map doctitleMap = cm.getMapFromCache("T16020");
                t01_attachment.setSfilename(StringUtils.null2String(
                        (String) doctitleMap.get(doctype)) + "." + extName);
            }
            else if (StringUtils.isEmpty(t01_attachment.getSfilename()))
            {
                // A record without a source name is offered under a fixed default .doc name.
                t01_attachment.setSfilename("空白文档.doc");
            }

            //docx文件名按doc处理
            if (org.apache.commons.lang.StringUtils.contains(t01_attachment.getSfilename(),
                        "docx"))
            {
                t01_attachment.setSfilename(suffix_office2007(t01_attachment.getSfilename()));
            }

            request.setAttribute("mode", mode);
            request.setAttribute("t01_attachment", t01_attachment);
            request.setAttribute("extName", extName);
            request.setAttribute("ModifyOperator", realName);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            errors.add("org.apache.struts.action.GLOBAL_MESSAGE",
                new ActionMessage("error.common", e.getMessage()));
            this.saveMessages(request, errors);
            target = "failure";
        }

        return actionMapping.findForward(target);
    }

    /**
     * Method Name: performGetT01_attachment_newSave
     *
     * Description: 文档在线编辑新版本存储
     *
     * @param actionMapping
     * @param actionForm
     * @param request
     * @param response
     *
     * @return ActionForward
     */
    public ActionForward performGetT01_attachment_newSave(
        ActionMapping actionMapping, ActionForm actionForm,
        HttpServletRequest request, HttpServletResponse response)
    {
        // Errors are saved to the request on failure, but both outcomes return the forward named
        // by an empty string.
        ActionErrors errors = new ActionErrors();
        T01_attachmentDAO t01_attachmentDAO = (T01_attachmentDAO) context.getBean(
                "t01_attachmentDAO");
        T01_attachment_hisDAO t01_attachment_hisDAO = (T01_attachment_hisDAO) context.getBean(
                "t01_attachment_hisDAO");
        T01_attachment_logDAO t01_attachment_logDAO = (T01_attachment_logDAO) context.getBean(
                "t01_attachment_logDAO");
        FileUpload fileUpload = (FileUpload) context.getBean("fileUpload");
        XMLProperties sysConfig = (XMLProperties) context.getBean("sysConfig");

        String attachkey = request.getParameter("attachkey");
        String filename = request.getParameter("filename");

        // The filename parameter is Base64 text; the decoded bytes become a String in the platform
        // default charset.
        filename = new String(Base64.decodeBase64(filename));

        Authorization auth = getAuthorization(request);

        String currUserName = auth.getT00_user().getUsername();
        String filePath = "";
        String tfilename = "";
        String[] realPath = null;
        String newfilePath = "";
        int vnum = 0;

        String savetype = request.getParameter("savetype");
        String issave = request.getParameter("issave");
        int newvnum = 0;

        try
        {
            // A record whose attachkey is empty is treated as not yet existing, and a new file and
            // record are created for the key given in the request.
            T01_attachment t01_attachment = t01_attachmentDAO.getT01_attachmentDisp(sqlMap,
                    attachkey);

            if (StringUtils.isEmpty(t01_attachment.getAttachkey()))
            {
                tfilename = fileUpload.makeSaveFileNameMD5(filename);

                String dirDate = sysConfig.getProperty("data.dir_date");
                // For a new document the stored name is derived from the decoded name; createDir
                // returns null on failure, and its second element is the relative path appended to
                // data.import and later saved as tpath.
                realPath = fileUpload.createDir(tfilename, "", dirDate);

                if (realPath == null)
                {
                    throw new Exception("文件目录创建失败！");
                }

                filePath = sysConfig.getProperty("data.import") + realPath[1];

                newfilePath = filePath;
            }
            else
            {
                // An existing attachment is rewritten at the path recorded for it, under the
                // data.import root.
                filePath = sysConfig.getProperty("data.import") +
                    t01_attachment.getTpath();
                tfilename = t01_attachment.getTfilename();

                newfilePath = filePath;

                // Read before any change so it can serve both the version test and the history
                // row.
                vnum = t01_attachment_hisDAO.getT01_attachment_hisMaxVnum(sqlMap,
                        attachkey);

                // Same three-way rule as in upload, but many-version save type must be given
                // explicitly; otherwise the existing file is overwritten in place.
                if (AttaConstant.SAVE_TYPE_MANY.equals(savetype) &&
                        ((StringUtils.isEmpty(t01_attachment.getModifier()) &&
                        t01_attachment.getCreator().equals(currUserName) &&
                        AttaConstant.IS_SAVE_YES.equals(issave)) ||
                        (!StringUtils.isEmpty(t01_attachment.getModifier()) &&
                        !t01_attachment.getModifier().equals(currUserName)) ||
                        (!StringUtils.isEmpty(t01_attachment.getModifier()) &&
                        t01_attachment.getModifier().equals(currUserName) &&
                        AttaConstant.IS_SAVE_YES.equals(issave))))
                {
                    // With a maximum history version of 2, newvnum and vnum both become 3, and a
                    // non-zero newvnum tells the history step below that the branch ran.
                    newvnum = vnum + 1;
                    vnum++;

                    String newFileName = "";

                    if (filename.indexOf(".") > -1)
                    {
                        int dot = filename.lastIndexOf('.');
                        newFileName = filename.substring(0, dot) + "_" +
                            newvnum + filename.substring(dot);
                    }

                    // The versioned name, e.g. "plan_3.doc", is hashed into a new stored name and
                    // downgraded from docx/xlsx, so older versions keep their own files.
                    tfilename = fileUpload.makeSaveFileNameMD5(newFileName);

                    tfilename = suffix_office2007(tfilename);

                    // Every occurrence of the old stored name in the full path is replaced by the
                    // new one, so the new version sits in the same directory.
                    newfilePath = newfilePath.replace(t01_attachment.getTfilename(),
                            tfilename);
                }
            }

            // The write path is downgraded too, which makes the file on disk match the stored name
            // recorded later.
            newfilePath = suffix_office2007(newfilePath);

            // The edited document is the multipart file field EDITFILE; a false result means no
            // such field or a non-multipart request, and aborts the save before any database
            // write.
            boolean issucce = saveFileTo(request, sysConfig, "EDITFILE",
                    newfilePath, "1");

            if (!issucce)
            {
                throw new Exception("文件保存失败！");
            }

            long fileSize = 0;

            if (issucce)
            {
                File f = new File(newfilePath);

                if (f.isFile())
                {
                    // Size is read back from the written file in whole KB; if the path is not a
                    // regular file it stays 0.
                    fileSize = f.length() / 1024;
                }
            }

            if (StringUtils.isEmpty(t01_attachment.getAttachkey()))
            {
                // A new document gets only an attachment row here, with no history, log or map
                // row.
                sqlMap.startTransaction();
                sqlMap.startBatch();
                t01_attachment.setAttachkey(attachkey);
                t01_attachment.setSfilename(filename);
                t01_attachment.setTfilename(tfilename);
                t01_attachment.setTpath(realPath[1]);
                t01_attachment.setFilesize(new Integer((int) fileSize));
                t01_attachment.setCreatedate(DateUtils.getCurrTime());
                t01_attachment.setCreator(currUserName);
                t01_attachmentDAO.insertT01_attachment(sqlMap, t01_attachment);
                sqlMap.executeBatch();
                sqlMap.commitTransaction();
            }
            else
            {
                sqlMap.startTransaction();
                sqlMap.startBatch();

                // A history row is written whenever someone other than the creator saves, or the
                // creator saves with issave set to yes.
                if ((t01_attachment.getCreator().equals(currUserName) &&
                        AttaConstant.IS_SAVE_YES.equals(issave)) ||
                        (!t01_attachment.getCreator().equals(currUserName)))
                {
                    // Either way the history gets the highest version plus one: with a maximum of
                    // 2, a skipped version branch leaves vnum 2 and sets newvnum 3, while a taken
                    // branch already set vnum and newvnum to 3.
                    if (newvnum == 0)
                    {
                        newvnum = vnum + 1;
                    }
                    else
                    {
                        newvnum = vnum;
                    }

                    T01_attachment_his t01_attachment_his = new T01_attachment_his();
                    // The copy is taken before the record is updated below, so the history row
                    // keeps the previous stored name and path.
                    PropertyUtils.copyProperties(t01_attachment_his,
                        t01_attachment);
                    t01_attachment_his.setVersionum(newvnum);
                    t01_attachment_his.setOperatingps(currUserName);
                    t01_attachment_his.setOperatedate(DateUtils.getCurrTime());
                    t01_attachment_hisDAO.insertT01_attachment_his(sqlMap,
                        t01_attachment_his);
                }

                T01_attachment_log t01_attachment_log = new T01_attachment_log();

                String attachment_logkey = getSequenceNextVal(
                        "T01_ATTACHMENT_LOG__KEY");

                // The log records vnum, which is the new version if one was made and otherwise the
                // current highest, never below 1.
                if (vnum < 1)
                {
                    vnum = 1;
                }

                t01_attachment_log.setLogkey(attachment_logkey);
                t01_attachment_log.setAttachkey(attachkey);
                t01_attachment_log.setVersionum(vnum);
                t01_attachment_log.setOperatingps(currUserName);
                t01_attachment_log.setOperatedate(DateUtils.getCurrTime());
                t01_attachment_log.setOperatetype("3");
                t01_attachment_logDAO.insertT01_attachment_log(sqlMap,
                    t01_attachment_log);

                t01_attachment.setAttachkey(attachkey);
                t01_attachment.setFilesize(new Integer((int) fileSize));
                tfilename = suffix_office2007(tfilename);
                // The stored path is rewritten by replacing the old stored name with the new one,
                // mirroring the path used for writing.
                t01_attachment.setTpath(t01_attachment.getTpath()
                                                      .replace(t01_attachment
                            .getTfilename(), tfilename));
                t01_attachment.setTfilename(tfilename);
                t01_attachment.setModifier(currUserName);
                t01_attachment.setModifydate(DateUtils.getCurrTime());
                // The user-facing name is downgraded the same way, so an edited "a.docx" is
                // recorded as "a.doc".
                filename = suffix_office2007(filename);
                t01_attachment.setSfilename(filename);
                t01_attachmentDAO.modifyT01_attachment(sqlMap, t01_attachment);
                sqlMap.executeBatch();
                sqlMap.commitTransaction();
            }

            request.setAttribute("attachkey", attachkey);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            errors.add("org.apache.struts.action.GLOBAL_MESSAGE",
                new ActionMessage("error.common", e.getMessage()));
            this.saveMessages(request, errors);

            return actionMapping.findForward("");
        }
        finally
        {
            try
            {
                // Ends whatever transaction was started above, including after a failed commit;
                // any exception here is ignored.
                sqlMap.endTransaction();
            }
            catch (Exception ex)
            {
            }
        }

        return actionMapping.findForward("");
    }

    /**
     * Method Name: saveFileTo
     *
     * Description: save file
     *
     * @param request
     * @param sysConfig
     * @param paramName
     * @param strPath
     * @param flag
     *
     * @return boolean
     *
     * @throws Exception
     */
    public boolean saveFileTo(HttpServletRequest request,
        XMLProperties sysConfig, String paramName, String strPath, String flag)
        throws Exception
    {
        // Returns false unless a matching file part was found and copied.
        boolean issucce = false;
        String fileNameTmp = "";

        if (!ServletFileUpload.isMultipartContent(request))
        {
            return issucce;
        }

        DiskFileItemFactory dff = new DiskFileItemFactory();
        // Parts larger than the threshold of 1024000 bytes are buffered as temporary files in
        // data.dir_temp.
        dff.setRepository(new File(sysConfig.getProperty("data.dir_temp")));

        dff.setSizeThreshold(1024000);

        ServletFileUpload sfu = new ServletFileUpload(dff);
        // data.size_limit is in KB, so 10240 gives 10485760 bytes for both a single file and the
        // whole request; exceeding either makes the iterator throw, and the caller reports the
        // failure.
        sfu.setFileSizeMax(Long.parseLong(sysConfig.getProperty("data.size_limit")) *
            1024);
        sfu.setSizeMax(Long.parseLong(sysConfig.getProperty("data.size_limit")) *
            1024);

        // The streaming iterator reads parts in request order, so each part must be consumed
        // before moving to the next one.
        FileItemIterator fii = sfu.getItemIterator(request);

        while (fii.hasNext())
        {
            FileItemStream fis = fii.next();

            // Only the first file part named paramName is saved; form fields and other files are
            // skipped.
            if (!fis.isFormField() && fis.getFieldName().equals(paramName))
            {
                if (fis.getName().lastIndexOf("\\") > 0)
                {
                    fileNameTmp = fis.getName()
                                     .substring(fis.getName().lastIndexOf("\\"));
                }
                else
                {
                    fileNameTmp = fis.getName();
                }

                BufferedInputStream in = new BufferedInputStream(fis.openStream());
                BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(
                            new File(strPath)));
                // Streams.copy with true closes both streams after copying, so the target file is
                // complete when the method returns.
                Streams.copy(in, out, true);
                issucce = true;

                break;
            }
        }

        return issucce;
    }

    /**
     * Method Name: performGetT01_attachment_newDisp
     *
     * Description: 文档在线查看
     *
     * @param actionMapping
     * @param actionForm
     * @param request
     * @param response
     *
     * @return ActionForward
     */
    public ActionForward performGetT01_attachment_newDisp(
        ActionMapping actionMapping, ActionForm actionForm,
        HttpServletRequest request, HttpServletResponse response)
    {
        ActionErrors errors = new ActionErrors();
        T01_attachment t01_attachment = new T01_attachment();
        FileUpload fileUpload = (FileUpload) context.getBean("fileUpload");
        T01_attachmentDAO t01_attachmentDAO = (T01_attachmentDAO) context.getBean(
                "t01_attachmentDAO");
        T01_attachment_logDAO t01_attachment_logDAO = (T01_attachment_logDAO) context.getBean(
                "t01_attachment_logDAO");
        T01_attachment_hisDAO t01_attachment_hisDAO = (T01_attachment_hisDAO) context.getBean(
                "t01_attachment_hisDAO");
        // Only the attachment key is needed; the file location and download name come from the
        // stored record.
        String attachkey = request.getParameter("attachkey");

        try
        {
            // If the lookup fails, the success forward is returned with the error message saved,
            // and no file is sent.
            t01_attachment = t01_attachmentDAO.getT01_attachmentDisp(sqlMap,
                    attachkey);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            errors.add("org.apache.struts.action.GLOBAL_MESSAGE",
                new ActionMessage("error.common", e.getMessage()));
            this.saveMessages(request, errors);

            return actionMapping.findForward("success");
        }

        String rootPath = fileUpload.getRootPath();
        // The file is located under fileUpload's root path plus the stored relative path.
        File tfile = new File(rootPath + t01_attachment.getTpath());

        String contentType = "";
        String filename = t01_attachment.getSfilename();

        contentType = "application/x-download";

        try
        {
            // URL-encoding keeps non-ASCII names intact in the header; URLEncoder turns spaces
            // into '+'.
            filename = URLEncoder.encode(filename, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
        }

        byte[] buffer = new byte[8192];
        int bytesRead = 0;

        // Only an existing regular file is streamed; otherwise a short not-found message is
        // written as the response body.
        if (tfile.isFile())
        {
            response.setContentType(contentType);
            response.setHeader("content-disposition",
                "attachment;filename=\"" + filename + "\"");

            try
            {
                FileInputStream is = new FileInputStream(tfile);

                try
                {
                    BufferedOutputStream oStream = new BufferedOutputStream(response.getOutputStream());

                    // Copies in 8 KB chunks until read returns -1.
                    while ((bytesRead = is.read(buffer, 0, buffer.length)) != -1)
                    {
                        oStream.write(buffer, 0, bytesRead);
                    }

                    oStream.flush();

                    if (oStream != null)
                    {
                        oStream.close();
                    }
                }
                finally
                {
                    // The file stream is closed even if writing to the client fails.
                    is.close();
                }

                // The download is logged with type "4" only after all bytes were sent, so failed
                // transfers leave no log row.
                response.flushBuffer();

                String attachment_logkey = getSequenceNextVal(
                        "T01_ATTACHMENT_LOG__KEY");
                T01_attachment_log t01_attachment_log = new T01_attachment_log();
                t01_attachment_log.setLogkey(attachment_logkey);
                t01_attachment_log.setAttachkey(t01_attachment.getAttachkey());
                t01_attachment_log.setOperatingps(this.getAuthorization(request)
                                                      .getT00_user()
                                                      .getUsername());
                t01_attachment_log.setOperatedate(DateUtils.getCurrTime());
                t01_attachment_log.setOperatetype("4");

                // The log version is the highest history version, or 1 when there is no history.
                int vnum = t01_attachment_hisDAO.getT01_attachment_hisMaxVnum(sqlMap,
                        attachkey);

                if (vnum < 1)
                {
                    vnum = 1;
                }

                t01_attachment_log.setVersionum(vnum);
                t01_attachment_logDAO.insertT01_attachment_log(sqlMap,
                    t01_attachment_log);
            }
            catch (Exception e)
            {
                // By this point headers and part of the body may already be sent, so the error
                // text is appended to the response body.
                e.printStackTrace();

                try
                {
                    BufferedOutputStream errorOut = new BufferedOutputStream(response.getOutputStream());
                    errorOut.write("读取文件出错!".getBytes());
                    errorOut.flush();
                    errorOut.close();
                }
                catch (Exception ex)
                {
                }

                return actionMapping.findForward("");
            }
        }
        else
        {
            try
            {
                BufferedOutputStream fileNotExist = new BufferedOutputStream(response.getOutputStream());
                // getBytes without a charset encodes the message in the platform default charset.
                fileNotExist.write("文档不存在！".getBytes());
                fileNotExist.flush();
                fileNotExist.close();
            }
            catch (Exception e)
            {
            }
        }

        return actionMapping.findForward("");
    }

    /**
     * Method Name: performGetT01_attachment_his_list
     *
     * Description: 多版本列表
     *
     * @param actionMapping
     * @param actionForm
     * @param request
     * @param response
     *
     * @return ActionForward
     */
    public ActionForward performGetT01_attachment_his_list(
        ActionMapping actionMapping, ActionForm actionForm,
        HttpServletRequest request, HttpServletResponse response)
    {
        T01_attachment_hisDAO t01_attachment_hisDAO = (T01_attachment_hisDAO) context.getBean(
                "t01_attachment_hisDAO");
        // Stays null if the query fails, and the page then receives a null list.
        List attach_his_list = null;

        try
        {
            T01_attachment_newActionForm form = (T01_attachment_newActionForm) actionForm;

            T01_attachment_his t01_attachment_his = new T01_attachment_his();
            t01_attachment_his.setAttachkey(form.getAttachkey());

            // Offset 0 and Integer.MAX_VALUE fetch every history row for the key.
            attach_his_list = t01_attachment_hisDAO.getT01_attachment_hisList(sqlMap,
                    t01_attachment_his, 0, Integer.MAX_VALUE);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        request.setAttribute("attach_his_list", attach_his_list);

        return actionMapping.findForward("success");
    }

    /**
     * Method Name: performGetT01_attachment_hisDisp
     *
     * Description: 多版本查看
     *
     * @param actionMapping
     * @param actionForm
     * @param request
     * @param response
     *
     * @return ActionForward
     */
    public ActionForward performGetT01_attachment_hisDisp(
        ActionMapping actionMapping, ActionForm actionForm,
        HttpServletRequest request, HttpServletResponse response)
    {
        ActionErrors errors = new ActionErrors();
        T01_attachment_his t01_attachment_his = new T01_attachment_his();
        FileUpload fileUpload = (FileUpload) context.getBean("fileUpload");
        T01_attachment_hisDAO t01_attachment_hisDAO = (T01_attachment_hisDAO) context.getBean(
                "t01_attachment_hisDAO");
        T01_attachment_logDAO t01_attachment_logDAO = (T01_attachment_logDAO) context.getBean(
                "t01_attachment_logDAO");
        String attachkey = request.getParameter("attachkey");
        // Parsed outside the try block, so a missing or non-numeric versionum throws
        // NumberFormatException out of the handler.
        int versionum = Integer.parseInt(request.getParameter("versionum"));

        try
        {
            t01_attachment_his.setAttachkey(attachkey);
            t01_attachment_his.setVersionum(versionum);

            // The history row is chosen by key and version number together.
            t01_attachment_his = t01_attachment_hisDAO.getT01_attachment_hisDispByObj(sqlMap,
                    t01_attachment_his);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            errors.add("org.apache.struts.action.GLOBAL_MESSAGE",
                new ActionMessage("error.common", e.getMessage()));
            this.saveMessages(request, errors);

            return actionMapping.findForward("success");
        }

        String rootPath = fileUpload.getRootPath();
        File tfile = new File(rootPath + t01_attachment_his.getTpath());

        String contentType = "";
        String file_name = getFileNameNoEx(t01_attachment_his.getSfilename());
        String ExtensionName = getExtensionName(t01_attachment_his.getSfilename());
        // Adds the version to the download name: "plan.doc" version 3 gives "plan_V3.doc".
        String filename = file_name + "_V" + versionum + "." + ExtensionName;

        contentType = "application/x-download";

        try
        {
            filename = URLEncoder.encode(filename, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
        }

        byte[] buffer = new byte[8192];
        int bytesRead = 0;

        // Same streaming and messages as the current-file download, but from the history row's
        // path.
        if (tfile.isFile())
        {
            response.setContentType(contentType);
            response.setHeader("content-disposition",
                "attachment;filename=\"" + filename + "\"");

            try
            {
                FileInputStream is = new FileInputStream(tfile);

                try
                {
                    BufferedOutputStream oStream = new BufferedOutputStream(response.getOutputStream());

                    while ((bytesRead = is.read(buffer, 0, buffer.length)) != -1)
                    {
                        oStream.write(buffer, 0, bytesRead);
                    }

                    oStream.flush();

                    if (oStream != null)
                    {
                        oStream.close();
                    }
                }
                finally
                {
                    is.close();
                }

                response.flushBuffer();

                String attachment_logkey = getSequenceNextVal(
                        "T01_ATTACHMENT_LOG__KEY");
                T01_attachment_log t01_attachment_log = new T01_attachment_log();
                t01_attachment_log.setLogkey(attachment_logkey);
                t01_attachment_log.setAttachkey(t01_attachment_his.getAttachkey());
                t01_attachment_log.setOperatingps(this.getAuthorization(request)
                                                      .getT00_user()
                                                      .getUsername());
                t01_attachment_log.setOperatedate(DateUtils.getCurrTime());
                t01_attachment_log.setOperatetype("4");
                // Unlike the current download, the log records the requested version rather than
                // the highest one.
                t01_attachment_log.setVersionum(versionum);
                t01_attachment_logDAO.insertT01_attachment_log(sqlMap,
                    t01_attachment_log);
            }
            catch (Exception e)
            {
                e.printStackTrace();

                try
                {
                    BufferedOutputStream errorOut = new BufferedOutputStream(response.getOutputStream());
                    errorOut.write("读取文件出错!".getBytes());
                    errorOut.flush();
                    errorOut.close();
                }
                catch (Exception ex)
                {
                }

                return actionMapping.findForward("");
            }
        }
        else
        {
            try
            {
                BufferedOutputStream fileNotExist = new BufferedOutputStream(response.getOutputStream());
                fileNotExist.write("文档不存在！".getBytes());
                fileNotExist.flush();
                fileNotExist.close();
            }
            catch (Exception e)
            {
            }
        }

        return actionMapping.findForward("");
    }

    /**
     * Returns the text after the last dot: "a.txt" gives "txt"; a name ending in a dot, such as
     * "a.", or with no dot is returned whole; null and "" are returned as is.
     */
    public static String getExtensionName(String filename)
    {
        if ((filename != null) && (filename.length() > 0))
        {
            int dot = filename.lastIndexOf('.');

            if ((dot > -1) && (dot < (filename.length() - 1)))
            {
                return filename.substring(dot + 1);
            }
        }

        return filename;
    }

    /**
     * Returns the text before the last dot: "a.txt" gives "a", "a." gives "a", ".cfg" gives ""; a
     * name without a dot, null and "" are returned as is.
     */
    public static String getFileNameNoEx(String filename)
    {
        if ((filename != null) && (filename.length() > 0))
        {
            int dot = filename.lastIndexOf('.');

            if ((dot > -1) && (dot < (filename.length())))
            {
                return filename.substring(0, dot);
            }
        }

        return filename;
    }

    /**
     * DESCRIPTION: 将office2007后缀名替换为旧版后缀名
     */
    private String suffix_office2007(String tfilename)
    {
        // Only one kind is replaced, docx first, and every occurrence is replaced: "x.docx" gives
        // "x.doc", "y.xlsx" gives "y.xls"; a null argument throws NullPointerException.
        if (tfilename.contains("docx"))
        {
            tfilename = tfilename.replaceAll("docx", "doc");
        }
        else if (tfilename.contains("xlsx"))
        {
            tfilename = tfilename.replaceAll("xlsx", "xls");
        }

        return tfilename;
    }
}
