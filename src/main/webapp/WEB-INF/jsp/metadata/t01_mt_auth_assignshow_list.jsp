<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- Users' table permissions: user to table rows (t01_mt_authShowList, pageInfo). --%>
<c:set var="base" value="${pageContext.request.contextPath}/cmp/metadata/t01_mt_auth"/>
<c:set var="f" value="${sessionScope.T01_mt_authActionForm}"/>
<html>
<head><title>用户表权限</title></head>
<body>
<h3>用户表权限</h3>
<form method="post" action="${base}/getT01_mt_auth_assignshowList.do">
  <input type="hidden" name="newsearchflag" value="1"/>
  <input type="hidden" name="savesearch" value="1"/>
  用户 <input type="text" name="owneruser" value="<c:out value='${f.owneruser}'/>"/>
  表编号 <input type="text" name="tablekey_query" value="<c:out value='${f.tablekey_query}'/>"/>
  排序 <select name="sort"><c:forEach var="o" items="${sortMap}"><option value="${o.value}"><c:out value="${o.label}"/></option></c:forEach></select>
  <select name="sort_type"><option value="asc">升序</option><option value="desc">降序</option></select>
  <input type="submit" value="查询"/>
</form>
<table border="1">
  <tr><th>用户</th><th>表</th></tr>
  <c:forEach var="r" items="${t01_mt_authShowList}">
  <tr><td><c:out value="${r.owneruser}"/> <c:out value="${r.owneruser_disp}"/></td><td><c:out value="${r.tablekey}"/> <c:out value="${r.tablekey_disp}"/></td></tr>
  </c:forEach>
</table>
<p class="pager"><c:out value="${pageInfo}" escapeXml="false"/></p>
</body>
</html>
