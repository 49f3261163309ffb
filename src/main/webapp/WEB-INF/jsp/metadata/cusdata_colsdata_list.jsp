<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<%-- Rows of a business or shared table read over its database link, a page at a time (dataKeys
     and keyNames in lower case, testDataList, pageInfo). The page links carry what the action
     reads on each page: tablekey, dblinkkey, page_type, isoperation. --%>
<c:set var="f" value="${t01_mt_col_proActionForm}"/>
<c:url var="again" value="">
  <c:param name="tablekey" value="${f.tablekey}"/>
  <c:param name="dblinkkey" value="${f.dblinkkey}"/>
  <c:param name="page_type" value="${page_type}"/>
  <c:param name="isoperation" value="${isoperation}"/>
</c:url>
<html>
<head><title>数据</title></head>
<body>
<h3>数据: <c:out value="${t01_mt_property.tableename} (${t01_mt_property.tablecname})"/></h3>
<table border="1">
  <tr><c:forEach var="name" items="${keyNames}"><th><c:out value="${name}"/></th></c:forEach></tr>
  <c:forEach var="row" items="${testDataList}">
  <tr><c:forEach var="key" items="${dataKeys}"><td><c:out value="${row[key]}"/></td></c:forEach></tr>
  </c:forEach>
</table>
<c:set var="again" value="${again}&intPage="/>
<p class="pager"><c:out value="${fn:replace(pageInfo, '?intPage=', again)}" escapeXml="false"/></p>
</body>
</html>
