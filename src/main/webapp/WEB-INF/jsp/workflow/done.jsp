<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="html" uri="http://struts.apache.org/tags-html" %>
<%@ taglib prefix="bean" uri="http://struts.apache.org/tags-bean" %>
<%-- Result of handle (advance), batch handle and delete: the saved messages and the instance. --%>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>处理结果</title></head>
<body>
<html:messages id="msg" message="true"><p class="message"><bean:write name="msg"/></p></html:messages>
<p>处理完成。</p>
<c:if test="${!empty WORKFLOW_ID}">
<p>流程编号 <c:out value="${WORKFLOW_ID}"/>:
   <a href="${ctx}/cmp/workflow/flowDetail.do?WORKFLOW_ID=${WORKFLOW_ID}">流程跟踪</a>
   <a href="${ctx}/cmp/workflow/view.do?WORKFLOW_ID=${WORKFLOW_ID}">查看</a></p>
</c:if>
<p><a href="${ctx}/cmp/workflow/flowTraceIndex.do">流程跟踪</a> <a href="${ctx}/">首页</a></p>
</body>
</html>
