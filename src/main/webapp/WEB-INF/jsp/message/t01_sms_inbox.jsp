<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- Inbox: all of it (getT01_smsList2, T01_smsmoreList) or paged (getSmsListMore, smsListMore). --%>
<c:set var="m" value="${pageContext.request.contextPath}/cmp/message"/>
<c:set var="rows" value="${empty smsListMore ? T01_smsmoreList : smsListMore}"/>
<html>
<head><title>收件箱</title></head>
<body>
<h2>收件箱</h2>
<form method="post" action="${m}/deleteT01_sms_personDo.do">
<table border="1">
<tr><th></th><th>标题</th><th>发送人</th><th>发送时间</th><th>已读</th></tr>
<c:forEach var="s" items="${rows}">
<tr><td><input type="checkbox" name="selectkey" value="${s.smskey}"/></td>
<td><a href="${m}/getT01_smsDisp.do?smskey=${s.smskey}&amp;flag=0"><c:out value="${s.smstitle}"/></a></td>
<td><c:out value="${s.sender}"/></td><td><c:out value="${s.sendtime}"/></td><td><c:out value="${s.isread_disp}"/></td></tr>
</c:forEach>
</table>
<p>${pageInfo}</p>
<input type="submit" value="删除"/>
</form>
<p><a href="${m}/addT01_sms.do">写消息</a></p>
</body>
</html>
