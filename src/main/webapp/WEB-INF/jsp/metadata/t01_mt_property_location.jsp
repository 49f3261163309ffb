<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- Add a table: the live tables of the chosen link (list, pageInfo, tableviewMap); each row saves
     that table with the Chinese name entered. --%>
<c:set var="base" value="${pageContext.request.contextPath}/cmp/metadata/t01_mt_property"/>
<c:set var="f" value="${t01_mt_propertyActionForm}"/>
<html>
<head><title>选择表</title></head>
<body>
<h3>选择表</h3>
<form method="post" action="${base}/locationT01_mt_propertyList.do">
  <input type="hidden" name="newsearchflag" value="1"/>
  <input type="hidden" name="dblinkkey" value="<c:out value='${f.dblinkkey}'/>"/>
  <input type="hidden" name="categorykey" value="<c:out value='${param.categorykey}'/>"/>
  表名 <input type="text" name="tablename" value="<c:out value='${param.tablename}'/>"/>
  类型 <select name="tableview_type">
    <c:forEach var="o" items="${tableviewMap}"><option value="${o.value}" ${o.value == param.tableview_type ? 'selected' : ''}><c:out value="${o.label}"/></option></c:forEach>
  </select>
  schema <input type="text" name="tabschema" value="<c:out value='${param.tabschema}'/>"/>
  <input type="submit" value="查询"/>
</form>
<table border="1">
  <tr><th>英文名</th><th>schema</th><th>说明</th><th>中文名</th></tr>
  <c:forEach var="t" items="${list}">
  <tr><form method="post" action="${base}/addT01_mt_propertyDo.do">
    <input type="hidden" name="dblinkkey" value="<c:out value='${f.dblinkkey}'/>"/>
    <input type="hidden" name="categorykey" value="<c:out value='${param.categorykey}'/>"/>
    <input type="hidden" name="tableename" value="<c:out value='${t.tableename}'/>"/>
    <input type="hidden" name="tabschema" value="<c:out value='${t.tabschema}'/>"/>
    <input type="hidden" name="objtype" value="<c:out value='${t.objtype}'/>"/>
    <input type="hidden" name="flag" value="1"/>
    <input type="hidden" name="iscodetable" value="0"/>
    <td><c:out value="${t.tableename}"/></td>
    <td><c:out value="${t.tabschema}"/></td>
    <td><c:out value="${t.des}"/></td>
    <td><input type="text" name="tablecname" value="<c:out value='${t.tablecname}'/>"/> <input type="submit" value="保存"/></td>
  </form></tr>
  </c:forEach>
</table>
<p class="pager"><c:out value="${pageInfo}" escapeXml="false"/></p>
</body>
</html>
