<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- Upload dialog of versioned attachments (uploadT01_attachment_new of T01_attachment_newAction). --%>
<html>
<head><title>上传文档</title></head>
<body>
<h2>上传文档</h2>
<p>允许的类型: <c:out value="${suffixStr}"/></p>
<form method="post" enctype="multipart/form-data" action="${pageContext.request.contextPath}/cmp/attachment/t01_attachment_new_upload_do.do">
  文件 <input type="file" name="filename"/><br/>
  重命名 <input type="text" name="rename"/><br/>
  保存方式 <select name="savetype"><option value="2">多版本</option><option value="1">覆盖</option></select><br/>
  <input type="hidden" name="attachtype" value="<c:out value='${attachtype}'/>"/>
  <input type="hidden" name="systemkey" value="<c:out value='${systemkey}'/>"/>
  <input type="hidden" name="isBack" value="<c:out value='${isBack}'/>"/>
  <input type="hidden" name="businesskey" value="<c:out value='${businesskey}'/>"/>
  <input type="hidden" name="issave" value="<c:out value='${issave}'/>"/>
  <input type="hidden" name="othersedit" value="<c:out value='${othersedit}'/>"/>
  <input type="submit" value="上传"/>
</form>
</body>
</html>
