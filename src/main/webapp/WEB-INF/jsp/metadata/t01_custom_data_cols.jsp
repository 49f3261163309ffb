<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- Columns of a custom table (t01_mt_col_proList), with the way to its data. --%>
<html>
<head><title>字段信息</title></head>
<body>
<h3>字段信息: <c:out value="${t01_mt_property.tableename} (${t01_mt_property.tablecname})"/></h3>
<table border="1">
  <tr><th>英文名</th><th>中文名</th><th>类型</th><th>长度</th><th>精度</th><th>主键</th></tr>
  <c:forEach var="col" items="${t01_mt_col_proList}">
  <tr><td><c:out value="${col.colename}"/></td><td><c:out value="${col.colcname}"/></td><td><c:out value="${col.coltype}"/></td>
    <td><c:out value="${col.colprecision}"/></td><td><c:out value="${col.colscale}"/></td><td><c:out value="${col.ispk}"/></td></tr>
  </c:forEach>
</table>
<a href="${pageContext.request.contextPath}/cmp/metadata/t01_custom_data/getCustomdata_colsdataList.do?newsearchflag=1&amp;tablekey=<c:out value='${t01_mt_property.tablekey}'/>">查看数据</a>
</body>
</html>
