<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<%-- Rows of a custom table a page at a time (dataKeys, keyNames, testDataList, pageInfo); with
     key columns (isPK, pkname) ticked rows, given by their key values joined with ",", are deleted. --%>
<c:set var="base" value="${pageContext.request.contextPath}/cmp/metadata/t01_custom_data"/>
<html>
<head><title>数据</title></head>
<body>
<h3>数据: <c:out value="${t01_mt_property.tableename} (${t01_mt_property.tablecname})"/></h3>
<form method="post" action="${base}/deleteCustomdata_colsdata.do">
<input type="hidden" name="key_name" value="<c:out value='${t01_mt_property.tablekey},${t01_mt_property.tableename}'/>"/>
<input type="hidden" name="pkname" value="<c:out value='${pkname}'/>"/>
<table border="1">
  <tr><th></th><c:forEach var="name" items="${keyNames}"><th><c:out value="${name}"/></th></c:forEach></tr>
  <c:forEach var="row" items="${testDataList}">
  <c:set var="pk" value=""/>
  <c:forTokens var="k" items="${pkname}" delims=","><c:set var="pk" value="${pk}${empty pk ? '' : ','}${row[fn:toUpperCase(k)]}"/></c:forTokens>
  <tr><td><c:if test="${isPK}"><input type="checkbox" name="selectedtable" value="<c:out value='${pk}'/>"/></c:if></td>
    <c:forEach var="key" items="${dataKeys}"><td><c:out value="${row[key]}"/></td></c:forEach></tr>
  </c:forEach>
</table>
<p class="pager"><c:out value="${pageInfo}" escapeXml="false"/></p>
<c:if test="${isPK}"><input type="submit" value="删除"/></c:if>
</form>
</body>
</html>
