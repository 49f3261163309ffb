<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- One column definition (t01_mt_col_pro). --%>
<c:set var="col" value="${t01_mt_col_pro}"/>
<html>
<head><title>字段定义</title></head>
<body>
<h3>字段定义: <c:out value="${col.colename}"/></h3>
<table border="1">
  <tr><td>中文名</td><td><c:out value="${col.colcname}"/></td></tr>
  <tr><td>表达式</td><td><c:out value="${col.colexpress}"/></td></tr>
  <tr><td>类型</td><td><c:out value="${col.coltype}(${col.colprecision},${col.colscale})"/></td></tr>
  <tr><td>状态</td><td><c:out value="${col.flag}"/></td></tr>
  <tr><td>目标代码</td><td><c:out value="${col.targetcd} ${col.targetcd_disp}"/></td></tr>
  <tr><td>脱敏级别</td><td><c:out value="${col.desenlevel}"/></td></tr>
  <tr><td>备注</td><td><c:out value="${col.des}"/></td></tr>
</table>
<a href="${pageContext.request.contextPath}/cmp/metadata/t01_mt_col_pro/getT01_mt_col_proList.do">返回</a>
</body>
</html>
