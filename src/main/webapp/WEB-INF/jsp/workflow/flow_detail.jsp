<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- FlowDetailAction getFlowDetailList: one row per step in time order. --%>
<html>
<head><title>流程跟踪</title></head>
<body>
<h3>流程跟踪</h3>
<table border="1">
<tr><th>步骤</th><th>动作</th><th>处理人</th><th>执行人</th><th>开始时间</th><th>完成时间</th><th>状态</th></tr>
<c:forEach items="${list}" var="s">
<tr class="step"><td><c:out value="${s.STEPDESC}"/></td><td><c:out value="${s.ACTIONDESC}"/></td><td><c:out value="${s.OWNER}"/></td>
<td><c:out value="${s.CALLER}"/></td><td><c:out value="${s.START_DATE}"/></td><td><c:out value="${s.FINISH_DATE}"/></td><td><c:out value="${s.STATUS}"/></td></tr>
</c:forEach>
</table>
<p><a href="${pageContext.request.contextPath}/cmp/workflow/flowTraceIndex.do">返回</a></p>
</body>
</html>
