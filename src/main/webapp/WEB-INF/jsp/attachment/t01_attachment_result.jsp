<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- Result of an upload or a new document: the stored attachment and its links. --%>
<html>
<head><title>附件</title></head>
<body>
<p id="isClosed"><c:out value="${isClosed}"/></p>
<table>
<tr><td>编号</td><td id="attachkey"><c:out value="${attachkey}"/></td></tr>
<tr><td>文件名</td><td><c:out value="${fname}"/></td></tr>
<tr><td>大小(KB)</td><td><c:out value="${fileSize}"/></td></tr>
<tr><td>类型</td><td><c:out value="${attachtype}"/></td></tr>
<tr><td>创建人</td><td><c:out value="${creator}"/> <c:out value="${creatordate}"/></td></tr>
<c:if test="${not empty modifier}"><tr><td>修改人</td><td><c:out value="${modifier}"/> <c:out value="${modifydate}"/></td></tr></c:if>
</table>
<p><a id="disp" href="<c:out value='${dispAttachPath}'/>">查看</a> <a id="edit" href="<c:out value='${editAttachPath}'/>">在线编辑</a></p>
<c:if test="${not empty picUrl}"><img src="${pageContext.request.contextPath}/cmp/attachment/t01_attachment_disp.do?attachkey=${picUrl}"/></c:if>
</body>
</html>
