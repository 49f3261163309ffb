/*
 * Turns a workflow form submission and a workflow step into data for the form pages. formPutMap
 * reads each FormColumn from the request into a map. Predefined columns with no input get a value
 * from the class named in their source, through getDefaultValue. The acting user and the current
 * time are added last. getFieldStep and getFieldStepDetail sort the columns by whether the step id
 * appears in their comma-separated step list, and store the resulting jQuery-style selector
 * strings as request attributes for the view.
 */
package com.privevel.common.workflow.client.controller;

import com.privevel.common.Authorization;
import com.privevel.common.base.BaseAction;
import com.privevel.common.util.DateUtils;
import com.privevel.common.workflow.client.WorkFlowCommon;
import com.privevel.common.workflow.client.dto.FormColumn;
import com.privevel.common.workflow.client.form.predefine.Predefine;
import com.privevel.common.workflow.client.service.WorkFlowService;
import com.opensymphony.workflow.spi.Step;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;

public class WorkflowBaseAction extends BaseAction {

    /**
     * Map形式のformデータを取得
     */
    protected Map formPutMap(HttpServletRequest request, List columns, int stepId) throws ClassNotFoundException, InstantiationException,
            IllegalAccessException {
        Map formMap = new HashMap();
        String tmp = "";
        FormColumn col = null;
        Iterator it = columns.iterator();
        while (it.hasNext()) {
            col = (FormColumn) it.next();
            tmp = request.getParameter(col.getName());
            // The first test compares the whole step string with stepId, so a column whose step is
            // "3" matches step 3 but "2,3" does not. A matching non-predefined column is stored
            // even when its parameter is blank, which clears any earlier value.
            if (StringUtils.isNotBlank(tmp) || (String.valueOf(stepId).equals(col.getStep()) && !"1".equals(col.getType()))) {
                // A missing parameter becomes "" so that trim() never sees null.
                tmp = tmp == null ? "" : tmp;
                formMap.put(col.getName(), tmp.trim());
            } else if (Arrays.asList(col.getStep().split(",")).indexOf(String.valueOf(stepId)) != -1) {
                // 入力なしの事前定義項目はデフォルト値を設定
                if ("1".equals(col.getType())) {
                    // Example: at step 2, a type "1" column with step "1,2" and a blank parameter
                    // gets its value from its Predefine class.
                    formMap.put(col.getName(), getDefaultValue(col, request));
                }
            }
        }
        // These keys are written after the loop, so they overwrite any column that has the same
        // name.
        formMap.put("W_OPT_USERNAME", getUserName(request));
        formMap.put("W_OPT_USER", getRealName(request));
        formMap.put("W_OPT_DATE", DateUtils.getCurrTime());
        return formMap;
    }

    /**
     * デフォルト値を取得
     */
    protected String getDefaultValue(FormColumn column, HttpServletRequest request) throws ClassNotFoundException, InstantiationException,
            IllegalAccessException {
        // The source must hold a class name that can be loaded, has a no-argument constructor and
        // implements Predefine. Otherwise the reflection exceptions, or a ClassCastException,
        // reach the caller.
        Class clazz = Class.forName(column.getSource().trim());
        Predefine predefine = (Predefine) clazz.newInstance();
        // context and cm are inherited from BaseAction and passed through to the predefine.
        return predefine.getValue(context, cm, request);
    }

    /**
     * ログインユーザ名取得
     */
    protected String getUserName(HttpServletRequest request) {
        Authorization auth = getAuthorization(request);
        // This assumes that the request is authorized and has a user. A null at either level
        // throws a NullPointerException.
        String userName = auth.getT00_user().getUsername();
        return userName;
    }

    /**
     * ログインユーザ実名取得
     */
    protected String getRealName(HttpServletRequest request) {
        Authorization auth = getAuthorization(request);
        String userName = auth.getT00_user().getRealname();
        return userName;
    }

    /**
     * 経路DisableField設定
     */
    protected void getFieldStep(Step step, List list, HttpServletRequest request) {
        WorkFlowService ws = (WorkFlowService) getWebApplicationContext()
                .getBean("workflowService");
        StringBuffer sb = new StringBuffer();
        StringBuffer sbn = new StringBuffer();
        FormColumn fc = null;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            fc = (FormColumn) it.next();
            if (Arrays.asList(fc.getStep().split(",")).indexOf(String.valueOf(step.getStepId())) != -1) {
                // Each field listed for this step adds five selectors, each followed by a comma.
                // For example, NAME gives "#NAME,#NAME_BUTTON,#NAME_IMG,#NAME_LINE,#NAME_HIS,".
                sb.append("#").append(fc.getName()).append(",#").append(fc.getName()).append("_BUTTON,").append("#").append(fc.getName()).append(
                        "_IMG,").append("#").append(fc.getName()).append("_LINE,").append("#").append(fc.getName()).append("_HIS,");
            }else{
                sbn.append("#").append(fc.getName()).append(",#").append(fc.getName()).append("_BUTTON,").append("#").append(fc.getName()).append(
                        "_IMG,").append("#").append(fc.getName()).append("_LINE,").append("#").append(fc.getName()).append("_HIS,");
            }
        }
        if (step.getStepId()==WorkFlowCommon.INIT_STEP_ID) {
            // Only the initial step adds the question button, with no trailing comma. Every other
            // step leaves the string ending in a comma.
            sb.append("#QUESTION_BUTTON");
        }
        request.setAttribute("WORKFLOW_FIELD", sb.toString());
        request.setAttribute("WORKFLOW_NOT_FIELD", sbn.toString());
    }

    /**
     * 経路DisableField設定
     */
    protected void getFieldStepDetail(long stepid, List list, HttpServletRequest request) {
        StringBuffer sb = new StringBuffer();
        StringBuffer sbn = new StringBuffer();
        FormColumn fc = null;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            fc = (FormColumn) it.next();
            if (Arrays.asList(fc.getStep().split(",")).indexOf(String.valueOf(stepid)) != -1) {
                // Unlike getFieldStep, this adds only the field and its button, and it takes the
                // raw step id rather than a Step.
                sb.append("#").append(fc.getName()).append(",#").append(fc.getName()).append("_BUTTON,");
            }else{
                sbn.append("#").append(fc.getName()).append(",#").append(fc.getName()).append("_BUTTON,");
            }
        }
        if (stepid==WorkFlowCommon.INIT_STEP_ID) {
            sb.append("#QUESTION_BUTTON");
        }
        request.setAttribute("WORKFLOW_FIELD", sb.toString());
        request.setAttribute("WORKFLOW_NOT_FIELD", sbn.toString());
        // The edit mode flag is set only on this detail path.
        request.setAttribute("WORKFLOW_MODE", "edit");
    }
}
