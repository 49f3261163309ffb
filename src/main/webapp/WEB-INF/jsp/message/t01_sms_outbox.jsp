<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- Outbox: my sent messages (flag 1) or those not sent yet (flag 0), to edit, send or delete. --%>
<c:set var="m" value="${pageContext.request.contextPath}/cmp/message"/>
<c:set var="flag" value="${T01_smsActionForm.flag}"/>
<html>
<head><title>发件箱</title></head>
<body>
<h2><c:out value="${flag == '1' ? '已发送' : '草稿箱'}"/></h2>
<form method="post" action="${m}/deleteT01_smsDo.do">
<input type="hidden" name="flag" value="<c:out value='${flag}'/>"/>
<table border="1">
<tr><th></th><th>标题</th><th>接收人</th><th>发送时间</th><th>定时</th></tr>
<c:forEach var="s" items="${T01_smsmoreList}">
<tr><td><input type="checkbox" name="selectkey" value="${s.smskey}"/></td>
<td><a href="${m}/getT01_smsDisp.do?smskey=${s.smskey}&amp;flag=1"><c:out value="${s.smstitle}"/></a></td>
<td><c:out value="${s.receiver}"/></td><td><c:out value="${s.sendtime}"/></td><td><c:out value="${s.smstimer}"/></td></tr>
</c:forEach>
</table>
<p>${pageInfo}</p>
<input type="submit" value="删除"/>
<c:if test="${flag == '0'}">
<input type="submit" value="修改" formaction="${m}/modifyT01_sms.do"/>
<input type="submit" value="发送" formaction="${m}/sendT01_smsDo.do"/>
</c:if>
</form>
<p><a href="${m}/getT01_smsList1.do?flag=1&amp;newsearchflag=1">已发送</a>
<a href="${m}/getT01_smsList1.do?flag=0&amp;newsearchflag=1">草稿箱</a>
<a href="${m}/addT01_sms.do">写消息</a></p>
</body>
</html>
