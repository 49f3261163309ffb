<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="html" uri="http://struts.apache.org/tags-html" %>
<%@ taglib prefix="bean" uri="http://struts.apache.org/tags-bean" %>
<%-- Shared result page: shows the messages an action saved (key error.common). --%>
<html>
<head><title>信息</title></head>
<body>
<html:messages id="msg" message="true"><p class="message"><bean:write name="msg"/></p></html:messages>
</body>
</html>
