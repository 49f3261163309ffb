<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- Welcome page: asks for sign-in, then links each screen's entry URL. --%>
<c:if test="${empty sessionScope.authBean}"><c:redirect url="/login"/></c:if>
<html>
<head><title>首页</title></head>
<body>
<p>用户: <c:out value="${sessionScope.authBean.authToken.t00_user.realname}"/></p>
<ul>
<li><a href="${pageContext.request.contextPath}/cmp/workflow/new.do?WORKFLOW_NAME=T01_WF_APPLY&amp;target=failure">发起申请 (流程)</a></li>
<li><a href="${pageContext.request.contextPath}/cmp/workflow/flowTraceIndex.do">流程跟踪 / 办理</a></li>
</ul>
</body>
</html>
