<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="html" uri="http://struts.apache.org/tags-html" %>
<%@ taglib prefix="bean" uri="http://struts.apache.org/tags-bean" %>
<%-- Result of an import: the saved messages and the service's row messages (messages). --%>
<html>
<head><title>导入结果</title></head>
<body>
<html:messages id="msg" message="true"><p class="message"><bean:write name="msg"/></p></html:messages>
<c:forEach var="m" items="${messages}"><p class="row"><c:out value="${m.text}"/></p></c:forEach>
<p><a href="${pageContext.request.contextPath}/cmp/metadata/t01_custom_data/getT01_custom_dataList.do?newsearchflag=1">返回</a></p>
</body>
</html>
