<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- Quick send (addT01_sms_send) or supervision send (addT01_sms_forSupervision): sent at once. --%>
<c:set var="m" value="${pageContext.request.contextPath}/cmp/message"/>
<c:set var="f" value="${T01_smsActionForm}"/>
<c:set var="mapping" value="${requestScope['org.apache.struts.action.mapping.instance']}"/>
<html>
<head><title>发送消息</title></head>
<body>
<form method="post" action="${m}/${mapping.parameter == 'addT01_sms_forSupervision' ? 'addT01_sms_sendok_forSupervision' : 'addT01_sms_sendok'}.do">
<table>
<tr><td>接收人(用户名,逗号分隔)</td><td><input type="text" name="receiver" value="<c:out value='${f.receiver}'/>"/></td></tr>
<tr><td>接收人(显示)</td><td><input type="text" name="receiver_disp" value="<c:out value='${f.receiver_disp}'/>"/></td></tr>
<tr><td>标题</td><td><input type="text" name="smstitle" value="<c:out value='${f.smstitle}'/>"/></td></tr>
<tr><td>内容</td><td><textarea name="smscontent"><c:out value="${f.smscontent}"/></textarea></td></tr>
</table>
<input type="submit" value="发送"/>
</form>
</body>
</html>
