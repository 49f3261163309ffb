<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- The check-list table's columns to fill (columnList) and the custom table's columns
     (customColumnMap); the mapping is "target columns;source columns", each list joined with ",". --%>
<c:set var="f" value="${T01_custom_dataActionForm}"/>
<html>
<head><title>清单字段</title></head>
<body>
<h3>清单字段</h3>
<table border="1">
  <tr><th>清单字段</th><th>说明</th><th>类型</th></tr>
  <c:forEach var="col" items="${columnList}">
  <tr><td><c:out value="${col.COLUMN_NAME}"/></td><td><c:out value="${col.COLUMN_COMMENT}"/></td><td><c:out value="${col.COLUMN_TYPE}"/></td></tr>
  </c:forEach>
</table>
<p>数据表字段: <c:forEach var="e" items="${customColumnMap}"><c:out value="${e.key} (${e.value})"/> </c:forEach></p>
<form method="post" action="${pageContext.request.contextPath}/cmp/metadata/t01_custom_data/addT01_custom_dataImportCheckListDo.do">
  <input type="hidden" name="tablekey" value="<c:out value='${f.tablekey}'/>"/>
  <input type="hidden" name="tableename" value="<c:out value='${f.tableename}'/>"/>
  <input type="hidden" name="targetkey" value="<c:out value='${f.targetkey}'/>"/>
  对应关系 <input type="text" name="columnListStr" size="60"/> (清单字段,…;数据表字段,…)
  <input type="submit" value="导入"/>
</form>
</body>
</html>
