<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- Batch sync, step 1: the live tables of a link not yet defined (leftTabMap) and the chosen ones
     (rightTabMap); ticked tables are posted as righttablist (cname||ENAME). --%>
<c:set var="base" value="${pageContext.request.contextPath}/cmp/metadata/t01_mt_property"/>
<html>
<head><title>批量同步表定义</title></head>
<body>
<h3>批量同步表定义</h3>
<form method="post" action="${base}/addT01_mt_propertyBatch1.do">
  <input type="hidden" name="isroot" value="<c:out value='${isroot}'/>"/>
  数据库链接 <select name="dblinkkey">
    <c:forEach var="o" items="${metadata_linkMap}"><option value="${o.value}" ${o.value == param.dblinkkey ? 'selected' : ''}><c:out value="${o.label}"/></option></c:forEach>
  </select>
  表名 <input type="text" name="tablename" value="<c:out value='${param.tablename}'/>"/>
  类型 <select name="tableview_type">
    <c:forEach var="o" items="${tableviewMap}"><option value="${o.value}" ${o.value == param.tableview_type ? 'selected' : ''}><c:out value="${o.label}"/></option></c:forEach>
  </select>
  <input type="submit" value="查询"/>
  <table border="1">
    <tr><th>未定义的表</th><th>已选的表</th></tr>
    <tr>
      <td class="left"><c:forEach var="o" items="${leftTabMap}">
        <label><input type="checkbox" name="righttablist" value="<c:out value='${o.value}'/>"/><c:out value="${o.label}"/></label><br/>
      </c:forEach></td>
      <td class="right"><c:forEach var="o" items="${rightTabMap}">
        <label><input type="checkbox" name="righttablist" value="<c:out value='${o.value}'/>" checked/><c:out value="${o.label}"/></label><br/>
      </c:forEach></td>
    </tr>
  </table>
  <input type="submit" value="下一步" formaction="${base}/addT01_mt_propertyBatch2.do"/>
</form>
</body>
</html>
