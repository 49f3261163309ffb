<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- Import a custom table into a check-list table: the audit objective (targetkey) whose
     check-list type names the check-list table. --%>
<c:set var="f" value="${T01_custom_dataActionForm}"/>
<html>
<head><title>导入清单</title></head>
<body>
<h3>导入清单: <c:out value="${f.tableename} (${f.tablecname})"/></h3>
<form method="post" action="${pageContext.request.contextPath}/cmp/metadata/t01_custom_data/addT01_custom_dataImportCheckListPreview.do">
  <input type="hidden" name="tablekey" value="<c:out value='${f.tablekey}'/>"/>
  <input type="hidden" name="tableename" value="<c:out value='${f.tableename}'/>"/>
  审计目标 <input type="text" name="targetkey"/>
  <input type="submit" value="下一步"/>
</form>
</body>
</html>
