<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- Compose (addT01_sms) or edit a message not sent yet (modifyT01_sms, smskey set), with its
     attachments (BaseAction.getAttachmentList): attachkeys lists the ones the message keeps. --%>
<c:set var="m" value="${pageContext.request.contextPath}/cmp/message"/>
<c:set var="f" value="${T01_smsActionForm}"/>
<html>
<head><title>写消息</title></head>
<body>
<form method="post" action="${m}/${empty smskey ? 'addT01_smsok' : 'modifyT01_smsDo'}.do">
<input type="hidden" name="smskey" value="<c:out value='${smskey}'/>"/>
<table>
<tr><td>接收人(用户名,逗号分隔)</td><td><input type="text" name="receiver" value="<c:out value='${f.receiver}'/>"/></td></tr>
<tr><td>接收人(显示)</td><td><input type="text" name="receiver_disp" value="<c:out value='${f.receiver_disp}'/>"/></td></tr>
<tr><td>标题</td><td><input type="text" name="smstitle" value="<c:out value='${f.smstitle}'/>"/></td></tr>
<tr><td>内容</td><td><textarea name="smscontent"><c:out value="${f.smscontent}"/></textarea></td></tr>
<tr><td>发送方式</td><td><label><input type="radio" name="tg" value="0" ${f.tg != '1' ? 'checked' : ''}/>立即</label>
 <label><input type="radio" name="tg" value="1" ${f.tg == '1' ? 'checked' : ''}/>定时</label>
 <input type="text" name="smstimer" value="<c:out value='${f.smstimer}'/>"/></td></tr>
<tr><td>立即发送</td><td><select name="issend"><c:forEach var="o" items="${flagMap}">
 <option value="${o.value}" ${o.value == f.issend ? 'selected' : ''}><c:out value="${o.label}"/></option></c:forEach></select></td></tr>
<tr><td>附件</td><td><c:forEach var="a" items="${t01_attachmentList}">
 <a href="${pageContext.request.contextPath}/cmp/attachment/t01_attachment_disp.do?attachkey=${a.attachkey}"><c:out value="${a.sfilename}"/></a>
 <c:set var="keys" value="${keys}${empty keys ? '' : ','}${a.attachkey}"/></c:forEach>
 <a target="_blank" href="${pageContext.request.contextPath}/cmp/attachment/t01_attachment_upload.do?attachtype=${attachtype}&amp;systemkey=${systemkey}">上传附件</a><br/>
 附件编号(逗号分隔) <input type="text" name="attachkeys" value="<c:out value='${keys}'/>"/></td></tr>
</table>
<input type="submit" value="保存"/>
</form>
</body>
</html>
