<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- The tables I collected (my_collect_data_list); cancel the ticked ones. --%>
<c:set var="base" value="${pageContext.request.contextPath}/cmp/metadata/t01_mt_property"/>
<html>
<head><title>我收藏的表</title></head>
<body>
<h3>我收藏的表</h3>
<form method="post" action="${base}/cancel_collect_data.do">
<table border="1">
  <tr><th></th><th>英文名</th><th>中文名</th><th>类型</th><th>数据库链接</th><th>创建人</th></tr>
  <c:forEach var="t" items="${my_collect_data_list}">
  <tr>
    <td><input type="checkbox" name="selectedtable" value="${t.tablekey}"/></td>
    <td><c:out value="${t.tableename}"/></td>
    <td><c:out value="${t.tablecname}"/></td>
    <td><c:out value="${t.tabtype_disp}"/></td>
    <td><c:out value="${t.dblinkkey_disp}"/></td>
    <td><c:out value="${t.creator_disp}"/></td>
  </tr>
  </c:forEach>
</table>
<input type="submit" value="取消收藏"/>
</form>
</body>
</html>
