<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<%-- FlowDetailAction flowTraceIndex: enter an instance number (or "1,2" for batch) to trace, open,
     view, batch-handle or delete it. --%>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>流程</title></head>
<body>
<h3>流程</h3>
<c:if test="${fn:contains(WORKFLOW_FIELD, 'TRACEBACK_BUTTON')}">
<form method="get" action="${ctx}/cmp/workflow/flowDetail.do">流程编号 <input name="WORKFLOW_ID"/> <button type="submit">流程跟踪</button></form>
</c:if>
<form method="get" action="${ctx}/cmp/workflow/edit.do"><input type="hidden" name="WORKFLOW_MODE" value="edit"/>流程编号 <input name="WORKFLOW_ID"/> <button type="submit">办理</button></form>
<form method="get" action="${ctx}/cmp/workflow/view.do">流程编号 <input name="WORKFLOW_ID"/> <button type="submit">查看</button></form>
<form method="get" action="${ctx}/cmp/workflow/batchChoose.do">流程编号(逗号分隔) <input name="WORKFLOW_ID"/> <button type="submit">批量处理</button></form>
<form method="get" action="${ctx}/cmp/workflow/delete.do"><input type="hidden" name="target" value="done"/>流程编号 <input name="WORKFLOW_ID"/> <button type="submit">删除草稿</button></form>
<p><a href="${ctx}/">首页</a></p>
</body>
</html>
