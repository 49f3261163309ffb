<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- Sign-in page of the sign-in stand-in (stubs/.../LoginServlet). --%>
<html>
<head><title>登录</title></head>
<body>
<h2>登录</h2>
<c:if test="${not empty message}"><p class="error"><c:out value="${message}"/></p></c:if>
<form method="post" action="${pageContext.request.contextPath}/login">
  用户名 <input type="text" name="username"/><br/>
  密码 <input type="password" name="password"/><br/>
  <input type="submit" value="登录"/>
</form>
</body>
</html>
