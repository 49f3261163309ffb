<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- Batch sync, step 2: the chosen tables (rightTabList) and their category; saving defines them. --%>
<c:set var="base" value="${pageContext.request.contextPath}/cmp/metadata/t01_mt_property"/>
<html>
<head><title>批量同步表定义</title></head>
<body>
<h3>批量同步表定义: 表属性</h3>
<form method="post" action="${base}/addT01_mt_propertyBatchDo.do">
  <input type="hidden" name="isroot" value="<c:out value='${isroot}'/>"/>
  <input type="hidden" name="dblinkkey" value="<c:out value='${param.dblinkkey}'/>"/>
  <input type="hidden" name="tableview_type" value="<c:out value='${param.tableview_type}'/>"/>
  <table border="1">
    <tr><th>英文名</th><th>中文名</th></tr>
    <c:forEach var="t" items="${rightTabList}">
    <tr>
      <td><input type="hidden" name="righttablist" value="<c:out value='${t.tablecname}||${t.tableename}'/>"/><c:out value="${t.tableename}"/></td>
      <td><c:out value="${t.tablecname}"/></td>
    </tr>
    </c:forEach>
  </table>
  分类 <select name="categorykey">
    <c:forEach var="o" items="${metadata_typeMap}"><option value="${o.value}"><c:out value="${o.label}"/></option></c:forEach>
  </select>
  <input type="submit" value="保存"/>
</form>
</body>
</html>
