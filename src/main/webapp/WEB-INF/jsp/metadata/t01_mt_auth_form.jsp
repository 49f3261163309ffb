<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- Add a grant, or modify one (t01_mt_authname set): the grant type, the use-object and the
     table keys (comma separated; category keys are skipped). --%>
<c:set var="base" value="${pageContext.request.contextPath}/cmp/metadata/t01_mt_auth"/>
<c:set var="f" value="${sessionScope.T01_mt_authActionForm}"/>
<c:set var="modify" value="${not empty requestScope.t01_mt_authname}"/>
<html>
<head><title>表授权</title></head>
<body>
<h3>${modify ? '修改' : '新增'}表授权</h3>
<form method="post" action="${base}/${modify ? 't01_mt_auth_assignModify_do' : 't01_mt_auth_assignshowAdd_do'}.do">
<table>
  <tr><td>授权类型</td><td><c:choose>
    <c:when test="${modify}"><input type="hidden" name="authtype" value="<c:out value='${f.authtype}'/>"/><c:forEach var="o" items="${authtypeMap}"><c:if test="${o.value == f.authtype}"><c:out value="${o.label}"/></c:if></c:forEach></c:when>
    <c:otherwise><select name="authtype"><c:forEach var="o" items="${authtypeMap}"><option value="${o.value}" ${o.value == f.authtype ? 'selected' : ''}><c:out value="${o.label}"/></option></c:forEach></select></c:otherwise>
  </c:choose></td></tr>
  <c:choose>
  <c:when test="${modify}">
  <tr><td>授权对象</td><td><input type="hidden" name="useobj" value="<c:out value='${f.useobj}'/>"/><c:out value="${f.useobj} ${f.useobj_disp}"/></td></tr>
  <tr><td>新授权对象</td><td><input type="text" name="useobj_new"/></td></tr>
  <tr><td>原授权表</td><td><input type="hidden" name="tablekey_dele" value="<c:out value='${f.tablekey_dele}'/>"/><c:out value="${f.tablekey_disp}"/></td></tr>
  </c:when>
  <c:otherwise><tr><td>授权对象</td><td><input type="text" name="useobj"/></td></tr></c:otherwise>
  </c:choose>
  <tr><td>表编号(逗号分隔)</td><td><input type="text" name="tablekey" size="60" value="<c:out value='${f.tablekey}'/>"/></td></tr>
  <tr><td>生效日期</td><td><input type="text" name="vailddt"/></td></tr>
  <tr><td>失效日期</td><td><input type="text" name="invailddt"/></td></tr>
</table>
<input type="submit" value="保存"/>
</form>
</body>
</html>
