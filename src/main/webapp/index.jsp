<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- Welcome page: asks for sign-in, then links each screen's entry URL. --%>
<c:if test="${empty sessionScope.authBean}"><c:redirect url="/login"/></c:if>
<html>
<head><title>首页</title></head>
<body>
<p>用户: <c:out value="${sessionScope.authBean.authToken.t00_user.realname}"/></p>
<ul>
<li><a href="cmp/workdate/getT01_workdateList.do?tabletype=1">工作日历(财产)</a></li>
<li><a href="cmp/workdate/getT01_workdateList.do?tabletype=2">工作日历(投资)</a></li>
<li><a href="bmp/metadata/t01_db_link/getT01_db_linkList.do?newsearchflag=1">数据库链接</a></li>
<li><a href="cmp/metadata/t01_mt_property/getT01_mt_propertyIndex.do">表定义</a></li>
</ul>
</body>
</html>
