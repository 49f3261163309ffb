<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- Upload dialog (uploadT01_attachment, uploadT01_attachmentType). --%>
<html>
<head><title>上传附件</title></head>
<body>
<h2>上传附件</h2>
<p>允许的类型: <c:out value="${suffixStr}"/></p>
<form method="post" enctype="multipart/form-data" action="${pageContext.request.contextPath}/cmp/attachment/t01_attachment_upload_do.do">
  文件 <input type="file" name="filename"/><br/>
  重命名 <input type="text" name="rename"/><br/>
  <c:choose>
    <c:when test="${not empty attchtypeList}">类型 <select name="attachtype">
      <c:forEach var="t" items="${attchtypeList}"><option value="<c:out value='${t.attachtype}#${t.attachtypename}'/>"><c:out value="${t.attachtypename}"/></option></c:forEach>
    </select><br/></c:when>
    <c:otherwise><input type="hidden" name="attachtype" value="<c:out value='${attachtype}'/>"/></c:otherwise>
  </c:choose>
  <input type="hidden" name="systemkey" value="<c:out value='${systemkey}'/>"/>
  <input type="hidden" name="isBack" value="<c:out value='${isBack}'/>"/>
  <input type="hidden" name="programakey" value="<c:out value='${param.programakey}'/>"/>
  <input type="submit" value="上传"/>
</form>
</body>
</html>
