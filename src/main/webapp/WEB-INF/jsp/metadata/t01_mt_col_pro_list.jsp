<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- Column definitions of one table (t01_mt_property, t01_mt_col_proList): add, modify, delete,
     expression preview. --%>
<c:set var="base" value="${pageContext.request.contextPath}/cmp/metadata/t01_mt_col_pro"/>
<c:set var="tablekey" value="${t01_mt_property.tablekey}"/>
<html>
<head><title>字段定义</title></head>
<body>
<h3>字段定义: <c:out value="${t01_mt_property.tableename} (${t01_mt_property.tablecname})"/></h3>
<form method="post" action="${base}/modifyT01_mt_col_pro.do">
<input type="hidden" name="tablekey" value="<c:out value='${tablekey}'/>"/>
<table border="1">
  <tr><th></th><th>英文名</th><th>中文名</th><th>表达式</th><th>类型</th><th>状态</th><th>代码字段</th><th>顺序</th></tr>
  <c:forEach var="col" items="${t01_mt_col_proList}">
  <tr>
    <td><input type="checkbox" name="colkeys" value="${col.colkey}"/></td>
    <td><a href="${base}/getT01_mt_col_proDisp.do?colkey=${col.colkey}"><c:out value="${col.colename}"/></a></td>
    <td><c:out value="${col.colcname}"/></td>
    <td><c:out value="${col.colexpress}"/></td>
    <td><c:out value="${empty col.coltype_disp ? col.coltype : col.coltype_disp}"/></td>
    <td><c:out value="${col.flag_disp}"/></td>
    <td><c:out value="${col.iscd_disp}"/></td>
    <td><c:out value="${col.dispseq}"/></td>
  </tr>
  </c:forEach>
</table>
<input type="submit" value="修改"/>
<input type="submit" value="删除" formaction="${base}/deleteT01_mt_col_proDo.do"/>
</form>
<a href="${base}/addT01_mt_col_pro.do?tablekey=${tablekey}">批量新增</a>
<a href="${base}/addT01_mt_col_pro_page.do?tablekey=${tablekey}">新增</a>
<a href="${pageContext.request.contextPath}/bmp/metadata/t01_mt_col_pro/testT01_mt_col_proDo.do?newsearchflag=1&amp;tablekey=${tablekey}">测试数据</a>
</body>
</html>
