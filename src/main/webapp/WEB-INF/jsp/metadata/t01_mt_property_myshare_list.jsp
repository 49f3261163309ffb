<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- The shares I applied for (myShareDataList, pageInfo); each row cancels my share of that table. --%>
<c:set var="base" value="${pageContext.request.contextPath}/cmp/metadata/t01_mt_property"/>
<html>
<head><title>我申请的共享服务</title></head>
<body>
<h3>我申请的共享服务</h3>
<table border="1">
  <tr><th>英文名</th><th>中文名</th><th>共享人</th><th>可操作</th><th></th></tr>
  <c:forEach var="t" items="${myShareDataList}">
  <tr>
    <td><c:out value="${t.tableename}"/></td>
    <td><c:out value="${t.tablecname}"/></td>
    <td><c:out value="${t.creator_disp}"/></td>
    <td><c:out value="${t.isoperation}"/></td>
    <td><form method="post" action="${base}/cancel_sharedata.do">
      <input type="hidden" name="tableename" value="<c:out value='${t.tableename}'/>"/>
      <input type="hidden" name="shareuser" value="<c:out value='${sessionScope.authBean.authToken.t00_user.username}'/>"/>
      <input type="submit" value="取消共享"/>
    </form></td>
  </tr>
  </c:forEach>
</table>
<p class="pager"><c:out value="${pageInfo}" escapeXml="false"/></p>
</body>
</html>
