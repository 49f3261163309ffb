<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- Preview of the uploaded file (columnList with inferred type 1 text/2 number/3 date, length and
     precision; dataList rows), and the column definitions to save: one
     "name$length$precision$pk(1/0)$type" per column, joined with "$$". --%>
<c:set var="f" value="${T01_custom_dataActionForm}"/>
<html>
<head><title>文件预览</title></head>
<body>
<h3>文件预览 <c:out value="${f.filename} ${f.sheetName}"/></h3>
<table border="1">
  <tr><c:forEach var="col" items="${columnList}"><th><c:out value="${col.name}"/><br/>(${col.type}, ${col.length}, ${col.precision})</th></c:forEach></tr>
  <c:forEach var="row" items="${dataList}">
  <tr><c:forEach var="col" items="${columnList}"><td><c:out value="${row.data[col.code]}"/></td></c:forEach></tr>
  </c:forEach>
</table>
<form method="post" action="${pageContext.request.contextPath}/cmp/metadata/t01_custom_data/addT01_custom_dataDo.do">
  <c:set var="cols" value=""/>
  <c:forEach var="col" items="${columnList}" varStatus="s"><c:set var="cols" value="${cols}${s.first ? '' : '$$'}${col.name}$${col.length}$${col.precision}$0$${col.type}"/></c:forEach>
  <p>列定义 <textarea name="columnListStr" rows="3" cols="80"><c:out value="${cols}"/></textarea></p>
  <c:forEach var="n" items="filePath,tablecname,dataDes,isContainTitle,title_index,splitChar,sheet_index,previewCount">
  <input type="hidden" name="${n}" value="<c:out value='${f[n]}'/>"/>
  </c:forEach>
  <input type="submit" value="保存"/>
</form>
</body>
</html>
