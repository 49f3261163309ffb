<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- Import a file into an existing custom table; isimport 1 clears the table first. --%>
<c:set var="f" value="${T01_custom_dataActionForm}"/>
<html>
<head><title>导入数据</title></head>
<body>
<h3>导入数据: <c:out value="${f.tableename} (${f.tablecname})"/></h3>
<form method="post" enctype="multipart/form-data" action="${pageContext.request.contextPath}/cmp/metadata/t01_custom_data/addT01_custom_dataImportDo.do">
  <input type="hidden" name="tablekey" value="<c:out value='${f.tablekey}'/>"/>
  <input type="hidden" name="isoperation" value="<c:out value='${isoperation}'/>"/>
  <p>文件 <input type="file" name="inputFile"/></p>
  <p><label><input type="checkbox" name="isimport" value="1"/>先清空表</label><input type="hidden" name="isimport" value="0"/></p>
  <p>含标题行 <select name="isContainTitle"><option value="1">是</option><option value="0">否</option></select>
     标题行号 <input type="text" name="title_index" value="${f.title_index}" size="3"/>
     分隔符 <input type="text" name="splitChar" value="<c:out value='${f.splitChar}'/>" size="3"/>
     工作表序号 <input type="text" name="sheet_index" value="${f.sheet_index}" size="3"/>
     <input type="hidden" name="previewCount" value="${f.previewCount}"/></p>
  <input type="submit" value="导入"/>
</form>
</body>
</html>
