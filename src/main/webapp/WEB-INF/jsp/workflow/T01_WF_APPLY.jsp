<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<%@ taglib prefix="html" uri="http://struts.apache.org/tags-html" %>
<%@ taglib prefix="bean" uri="http://struts.apache.org/tags-bean" %>
<%-- Form T01_WF_APPLY (New/Edit/View): a field is editable unless WORKFLOW_NOT_FIELD names it or the
     mode is view; a read-only field goes with the post as a hidden input, so each step keeps it.
     New starts the instance; edit saves, or posts the fields on to choose.do. --%>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="ro" value="${WORKFLOW_MODE == 'view'}"/>
<c:set var="nf" value="${WORKFLOW_NOT_FIELD}"/>
<html>
<head><title>申请单</title></head>
<body>
<html:messages id="msg" message="true"><p class="message"><bean:write name="msg"/></p></html:messages>
<h3>申请单</h3>
<p>流程编号: <span id="WORKFLOW_ID"><c:out value="${WORKFLOW_ID}"/></span>
   模式: <span id="WORKFLOW_MODE"><c:out value="${WORKFLOW_MODE}"/></span>
   项目: <c:out value="${FORM_MAP.PROJECTNAME}"/> <c:out value="${FORM_MAP.PROJECTKEY}"/></p>
<form method="post" action="${ctx}/cmp/workflow/handle.do">
<input type="hidden" name="WORKFLOW_ID" value="${WORKFLOW_ID}"/>
<input type="hidden" name="WORKFLOW_NAME" value="${WORKFLOW_NAME}"/>
<input type="hidden" name="WORKFLOW_MODE" value="edit"/>
<input type="hidden" name="PROJECTKEY" value="${FORM_MAP.PROJECTKEY}"/>
<input type="hidden" name="ID" value="${FORM_MAP.ID}"/>
<input type="hidden" name="ENTRYID" value="${FORM_MAP.ENTRYID}"/>
<input type="hidden" name="STEPID" value="${FORM_MAP.STEPID}"/>
<input type="hidden" name="DOCATTCHID" value="${FORM_MAP.DOCATTCHID}"/>
<input type="hidden" name="target" value="done"/>
<table>
<tr><td>标题</td><td><c:choose>
  <c:when test="${!ro && !fn:contains(nf, '#TITLE,')}"><input name="TITLE" value="${fn:escapeXml(FORM_MAP.TITLE)}"/></c:when>
  <c:otherwise><c:out value="${FORM_MAP.TITLE}"/><input type="hidden" name="TITLE" value="${fn:escapeXml(FORM_MAP.TITLE)}"/></c:otherwise></c:choose></td></tr>
<tr><td>内容</td><td><c:choose>
  <c:when test="${!ro && !fn:contains(nf, '#CONTENT,')}"><textarea name="CONTENT" rows="4" cols="60"><c:out value="${FORM_MAP.CONTENT}"/></textarea></c:when>
  <c:otherwise><c:out value="${FORM_MAP.CONTENT}"/><input type="hidden" name="CONTENT" value="${fn:escapeXml(FORM_MAP.CONTENT)}"/></c:otherwise></c:choose></td></tr>
<tr><td>申请日期</td><td><c:choose>
  <c:when test="${!ro && !fn:contains(nf, '#APPLYDATE,')}"><input name="APPLYDATE" value="${fn:escapeXml(FORM_MAP.APPLYDATE)}"/></c:when>
  <c:otherwise><c:out value="${FORM_MAP.APPLYDATE}"/><input type="hidden" name="APPLYDATE" value="${fn:escapeXml(FORM_MAP.APPLYDATE)}"/></c:otherwise></c:choose></td></tr>
<tr><td>意见</td><td>
  <div id="OPINION_HIS">${FORM_MAP.OPINION_HIS}</div>
  <c:choose>
  <c:when test="${!ro && !fn:contains(nf, '#OPINION,')}"><textarea name="OPINION" rows="3" cols="60"><c:out value="${FORM_MAP.OPINION}"/></textarea>
    <c:forEach items="${opinionMapEntrySet}" var="o"> [<c:out value="${o.value}"/>]</c:forEach></c:when>
  <c:otherwise><c:out value="${FORM_MAP.OPINION}"/></c:otherwise></c:choose></td></tr>
</table>
<c:choose>
  <c:when test="${WORKFLOW_MODE == 'new'}"><button type="submit">发起</button></c:when>
  <c:when test="${WORKFLOW_MODE == 'edit'}">
    <button type="submit" name="ACTION" value="save">保存</button>
    <button type="submit" formaction="${ctx}/cmp/workflow/choose.do">提交</button></c:when>
</c:choose>
</form>
<c:if test="${WORKFLOW_MODE != 'new'}">
<p><a href="${ctx}/cmp/workflow/flowDetail.do?WORKFLOW_ID=${WORKFLOW_ID}">流程跟踪</a>
   <a href="${ctx}/cmp/workflow/view.do?WORKFLOW_ID=${WORKFLOW_ID}">查看</a>
   <a href="${ctx}/cmp/workflow/delete.do?WORKFLOW_ID=${WORKFLOW_ID}&amp;target=done">删除草稿</a></p>
</c:if>
<p><a href="${ctx}/">首页</a></p>
</body>
</html>
