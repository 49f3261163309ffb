<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- Portal widget: my first three sent-to-me messages and a link to the rest. --%>
<c:set var="m" value="${pageContext.request.contextPath}/cmp/message"/>
<html>
<head><title>我的消息</title></head>
<body>
<ul>
<c:forEach var="s" items="${T01_smsList}">
<li><a href="${m}/getT01_smsDisp.do?smskey=${s.smskey}&amp;flag=0"><c:out value="${s.smstitle_disp}"/></a>
 <c:out value="${s.sender}"/> <c:out value="${s.sendtime}"/> <c:out value="${s.isread_disp}"/></li>
</c:forEach>
</ul>
<a href="${m}/getSmsListMore.do?newsearchflag=1">更多...</a>
</body>
</html>
