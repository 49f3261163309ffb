<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="html" uri="http://struts.apache.org/tags-html" %>
<%@ taglib prefix="bean" uri="http://struts.apache.org/tags-bean" %>
<%-- BatchChooseAction: the actions of the first selected instance with their candidate handlers;
     each choice posts workflowIds, ACTION_ID, TARGET_NAME and the opinion to batchHandle.do. --%>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>批量处理</title></head>
<body>
<html:messages id="msg" message="true"><p class="message"><bean:write name="msg"/></p></html:messages>
<h3>批量处理: <c:forEach items="${workflowids}" var="id"> ${id}</c:forEach></h3>
<c:forEach items="${actionList}" var="action">
<p class="action">${action.actionId} <c:out value="${action.actionName}"/></p>
<c:forEach items="${action[action.actionName]}" var="user">
<form method="post" action="${ctx}/cmp/workflow/batchHandle.do">
  <c:forEach items="${workflowids}" var="id"><input type="hidden" name="workflowIds" value="${id}"/></c:forEach>
  <input type="hidden" name="ACTION_ID" value="${action.actionId}"/>
  <input type="hidden" name="TARGET_NAME" value="${user.username}"/>
  <input type="hidden" name="opinionColName" value="${editOpinionColName}"/>
  <c:if test="${!empty editOpinionColName}"><textarea name="${editOpinionColName}" rows="2" cols="40"></textarea>
    <c:forEach items="${opinionMapEntrySet}" var="o"> [<c:out value="${o.value}"/>]</c:forEach></c:if>
  <button type="submit"><c:out value="${user.buttonName}"/>: <c:out value="${user.realname}"/> (${user.username})</button>
</form>
</c:forEach>
</c:forEach>
</body>
</html>
