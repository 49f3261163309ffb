<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- One message (T01_sms) and its attachments. --%>
<html>
<head><title>消息</title></head>
<body>
<table>
<tr><td>标题</td><td id="smstitle"><c:out value="${T01_sms.smstitle}"/></td></tr>
<tr><td>发送人</td><td><c:out value="${T01_sms.sender}"/></td></tr>
<tr><td>接收人</td><td><c:out value="${T01_sms.receiver}"/></td></tr>
<tr><td>发送时间</td><td><c:out value="${T01_sms.sendtime}"/></td></tr>
<tr><td>内容</td><td id="smscontent"><c:out value="${T01_sms.smscontent}"/></td></tr>
<tr><td>附件</td><td><c:forEach var="a" items="${t01_attachmentList}">
 <a href="${pageContext.request.contextPath}/cmp/attachment/t01_attachment_disp.do?attachkey=${a.attachkey}"><c:out value="${a.sfilename}"/></a>
</c:forEach></td></tr>
</table>
</body>
</html>
