<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- Versions of a document (getT01_attachment_his_list). --%>
<html>
<head><title>历史版本</title></head>
<body>
<table border="1">
<tr><th>版本</th><th>文件名</th><th>大小(KB)</th><th>操作人</th><th>时间</th></tr>
<c:forEach var="h" items="${attach_his_list}">
<tr><td><a href="${pageContext.request.contextPath}/cmp/attachment/t01_attachment_new_his_disp.do?attachkey=${h.attachkey}&amp;versionum=${h.versionum}"><c:out value="${h.versionum}"/></a></td>
<td><c:out value="${h.sfilename}"/></td><td><c:out value="${h.filesize}"/></td><td><c:out value="${h.operatingps}"/></td><td><c:out value="${h.operatedate}"/></td></tr>
</c:forEach>
</table>
</body>
</html>
