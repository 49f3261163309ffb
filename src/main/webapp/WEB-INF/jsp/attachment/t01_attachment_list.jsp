<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- Attachments of a record (BaseAction.getAttachmentList); links them to it or copies them (goTest). --%>
<c:set var="cmp" value="${pageContext.request.contextPath}/cmp/attachment"/>
<html>
<head><title>附件列表</title></head>
<body>
<h2>附件列表 <c:out value="${businesskey}"/></h2>
<table border="1">
<tr><th>编号</th><th>文件名</th><th>大小(KB)</th><th>类型</th><th>创建人</th><th>创建时间</th><th></th></tr>
<c:forEach var="a" items="${t01_attachmentList}">
<tr><td><c:out value="${a.attachkey}"/></td><td><c:out value="${a.sfilename}"/></td><td><c:out value="${a.filesize}"/></td>
<td><c:out value="${a.attachtype}"/></td><td><c:out value="${a.creator_disp}"/></td><td><c:out value="${a.createdate}"/></td>
<td><a href="${cmp}/t01_attachment_disp.do?attachkey=${a.attachkey}">下载</a>
<c:if test="${mode == 'edit'}"><a href="${cmp}/t01_attachment_control.do?attachkey=${a.attachkey}">在线编辑</a></c:if></td></tr>
</c:forEach>
</table>
<c:if test="${mode == 'edit'}">
<p><a href="${cmp}/t01_attachment_upload.do?attachtype=${attachtype}&amp;systemkey=${systemkey}">上传附件</a>
<a href="${cmp}/t01_attachment_create.do?attachtype=${attachtype}&amp;systemkey=${systemkey}&amp;title=<c:out value='${title}'/>&amp;template=${template}">新建文档</a></p>
<form method="post" action="${cmp}/t01_attachment_list.do">
  附件编号(逗号分隔) <input type="text" name="attachkeys"/>
  <select name="goTest"><option value="save">关联</option><option value="copy">复制</option></select>
  <input type="submit" value="确定"/>
</form>
</c:if>
</body>
</html>
