<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- One table grant (t01_mt_auth). --%>
<html>
<head><title>表授权</title></head>
<body>
<h3>表授权</h3>
<table border="1">
  <tr><th>授权类型</th><td><c:out value="${t01_mt_auth.authtype}"/></td></tr>
  <tr><th>授权对象</th><td><c:out value="${t01_mt_auth.useobj}"/> <c:out value="${t01_mt_auth.useobj_disp}"/></td></tr>
  <tr><th>表</th><td><c:out value="${t01_mt_auth.tablekey_disp}"/></td></tr>
  <tr><th>生效日期</th><td><c:out value="${t01_mt_auth.vailddt}"/></td></tr>
  <tr><th>失效日期</th><td><c:out value="${t01_mt_auth.invailddt}"/></td></tr>
  <tr><th>创建人</th><td><c:out value="${t01_mt_auth.creator}"/> <c:out value="${t01_mt_auth.createdate}"/></td></tr>
  <tr><th>修改人</th><td><c:out value="${t01_mt_auth.modifier}"/> <c:out value="${t01_mt_auth.modifydate}"/></td></tr>
</table>
</body>
</html>
