<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- New-document dialog (uploadT01_attachment_new of T01_attachmentAction): a Word document from a template. --%>
<c:set var="cmp" value="${pageContext.request.contextPath}/cmp/attachment"/>
<html>
<head><title>新建文档</title></head>
<body>
<h2>新建文档</h2>
<form method="post" action="${cmp}/t01_attachment_create_do.do">
  名称 <input type="text" name="rename" value="<c:out value='${rename}'/>"/><br/>
  模板 <input type="text" name="template" value="<c:out value='${template}'/>"/><br/>
  <input type="hidden" name="attachtype" value="<c:out value='${attachtype}'/>"/>
  <input type="hidden" name="systemkey" value="<c:out value='${systemkey}'/>"/>
  <input type="submit" value="新建"/>
  <button type="submit" formaction="${cmp}/t01_attachment_create_do2.do">新建(2)</button>
</form>
</body>
</html>
