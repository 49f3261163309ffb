<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- Upload-document dialog (uploadT01_attachment_doc). --%>
<html>
<head><title>上传文档</title></head>
<body>
<h2>上传文档</h2>
<form method="post" enctype="multipart/form-data" action="${pageContext.request.contextPath}/cmp/attachment/t01_attachment_doc_do.do">
  文件 <input type="file" name="filename"/><br/>
  名称 <input type="text" name="rename" value="<c:out value='${rename}'/>"/><br/>
  <input type="hidden" name="attachtype" value="<c:out value='${attachtype}'/>"/>
  <input type="hidden" name="systemkey" value="<c:out value='${systemkey}'/>"/>
  <input type="submit" value="上传"/>
</form>
</body>
</html>
