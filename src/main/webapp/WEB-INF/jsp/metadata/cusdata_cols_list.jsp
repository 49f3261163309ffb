<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- Columns of a business or shared table (page_type busidata / sharedata), with the way to its
     data. --%>
<html>
<head><title>字段信息</title></head>
<body>
<h3>字段信息: <c:out value="${t01_mt_property.tableename} (${t01_mt_property.tablecname})"/></h3>
<table border="1">
  <tr><th>英文名</th><th>中文名</th><th>类型</th></tr>
  <c:forEach var="col" items="${t01_mt_col_proList}">
  <tr><td><c:out value="${col.colename}"/></td><td><c:out value="${col.colcname}"/></td><td><c:out value="${col.coltype}"/></td></tr>
  </c:forEach>
</table>
<c:url var="data" value="/cmp/metadata/t01_mt_col_pro/getCusdata_colsdataList.do">
  <c:param name="newsearchflag" value="1"/>
  <c:param name="tablekey" value="${t01_mt_property.tablekey}"/>
  <c:param name="dblinkkey" value="${t01_mt_property.dblinkkey}"/>
  <c:param name="page_type" value="${page_type}"/>
</c:url>
<a href="${data}">查看数据</a>
</body>
</html>
