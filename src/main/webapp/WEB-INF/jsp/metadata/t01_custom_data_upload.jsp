<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- Upload a txt/csv/xls/xlsx file to preview it as a new custom data table. --%>
<c:set var="f" value="${T01_custom_dataActionForm}"/>
<html>
<head><title>上传文件</title></head>
<body>
<h3>上传文件建表</h3>
<form method="post" enctype="multipart/form-data" action="${pageContext.request.contextPath}/cmp/metadata/t01_custom_data/addT01_custom_dataPreview.do">
  <p>文件(txt/csv/xls/xlsx) <input type="file" name="inputFile"/></p>
  <p>表中文名 <input type="text" name="tablecname"/> 说明 <input type="text" name="dataDes"/></p>
  <p>含标题行 <select name="isContainTitle"><option value="1">是</option><option value="0" ${f.isContainTitle == '0' ? 'selected' : ''}>否</option></select>
     标题行号 <input type="text" name="title_index" value="${f.title_index}" size="3"/>
     分隔符 <input type="text" name="splitChar" value="<c:out value='${f.splitChar}'/>" size="3"/>
     工作表序号 <input type="text" name="sheet_index" value="${f.sheet_index}" size="3"/>
     预览条数 <input type="text" name="previewCount" value="${f.previewCount}" size="3"/></p>
  <input type="submit" value="预览"/>
</form>
</body>
</html>
