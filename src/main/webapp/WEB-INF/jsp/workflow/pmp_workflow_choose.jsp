<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="html" uri="http://struts.apache.org/tags-html" %>
<%@ taglib prefix="bean" uri="http://struts.apache.org/tags-bean" %>
<%-- ChooseAction: the available actions (actionList) with their candidate handlers. Each choice
     posts the form fields it was given on to handle.do with ACTION_ID and TARGET_NAME. --%>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>选择处理人</title></head>
<body>
<html:messages id="msg" message="true"><p class="message"><bean:write name="msg"/></p></html:messages>
<h3>选择下一步及处理人</h3>
<c:forEach items="${actionList}" var="action">
<p class="action">${action.actionId} <c:out value="${action.actionName}"/></p>
<c:forEach items="${action[action.actionName]}" var="user">
<form method="post" action="${ctx}/cmp/workflow/handle.do">
  <c:forEach items="${paramValues}" var="p"><c:if test="${p.key != 'ACTION_ID' && p.key != 'TARGET_NAME' && p.key != 'ACTION'}"><c:forEach items="${p.value}" var="v"><input type="hidden" name="${p.key}" value="<c:out value='${v}'/>"/></c:forEach></c:if></c:forEach>
  <input type="hidden" name="ACTION_ID" value="${action.actionId}"/>
  <input type="hidden" name="TARGET_NAME" value="${user.username}"/>
  <button type="submit"><c:out value="${user.buttonName}"/>: <c:out value="${user.realname}"/> (${user.username})</button>
</form>
</c:forEach>
</c:forEach>
</body>
</html>
