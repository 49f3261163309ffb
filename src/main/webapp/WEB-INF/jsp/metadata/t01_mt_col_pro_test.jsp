<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- Test data: the first rows of the table read through its column expressions (testDataList,
     rows keyed by the upper-case column name). --%>
<html>
<head><title>测试数据</title></head>
<body>
<h3>测试数据: <c:out value="${t01_mt_property.tableename} (${t01_mt_property.tablecname})"/></h3>
<table border="1">
  <tr><c:forEach var="col" items="${metadata_colsList}"><th><c:out value="${col.colcname}"/></th></c:forEach></tr>
  <c:forEach var="row" items="${testDataList}">
  <tr><c:forEach var="col" items="${metadata_colsList}"><td><c:out value="${row[col.colename]}"/></td></c:forEach></tr>
  </c:forEach>
</table>
<p class="pager"><c:out value="${pageInfo}" escapeXml="false"/></p>
<a href="${pageContext.request.contextPath}/cmp/metadata/t01_mt_col_pro/getT01_mt_col_proList.do">返回</a>
</body>
</html>
