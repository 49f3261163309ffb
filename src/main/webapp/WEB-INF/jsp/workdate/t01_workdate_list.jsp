<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<%-- Work-day calendar: the month grid (mycal, row 0 = weekday header), holidays from holidayList[0];
     each day posts its holiday flag change. The month shown is daykey_disp (yyyy-MM) or the current one. --%>
<jsp:useBean id="now" class="java.util.Date"/>
<fmt:setLocale value="zh_CN"/>
<fmt:formatDate var="ym" value="${now}" pattern="yyyy-MM"/>
<c:if test="${fn:length(param.daykey_disp) == 7}"><c:set var="ym" value="${fn:escapeXml(param.daykey_disp)}"/></c:if>
<c:set var="tt" value="${fn:escapeXml(tabletype)}"/>
<html>
<head><title>工作日历</title></head>
<body>
<form action="getT01_workdateList.do" method="get">
<input type="hidden" name="tabletype" value="${tt}"/>
<select name="daykey_disp">
<c:forEach var="m" items="${t01_workdateList}"><option value="${m}"<c:if test="${m == ym}"> selected</c:if>>${m}</option></c:forEach>
</select>
<input type="submit" value="查询"/>
</form>
<table border="1">
<c:forEach var="row" items="${mycal}" varStatus="r">
<tr>
<c:forEach var="d" items="${row}">
<c:choose>
<c:when test="${r.first}"><th>${d}</th></c:when>
<c:when test="${empty d}"><td></td></c:when>
<c:otherwise>
<c:set var="key" value="${ym}-${fn:length(d) == 1 ? '0' : ''}${d}"/>
<c:set var="h" value="${holidayList[0][key] != null}"/>
<td id="${key}" class="${h ? 'holiday' : 'workday'}">${d}
<form action="modifyT01_workdateDo.do" method="post">
<input type="hidden" name="tabletype" value="${tt}"/>
<input type="hidden" name="daykey_disp" value="${ym}"/>
<input type="hidden" name="day" value="${d}"/>
<input type="hidden" name="isholiday" value="${h ? '0' : '1'}"/>
<input type="submit" value="${h ? '设为工作日' : '设为节假日'}"/>
</form></td>
</c:otherwise>
</c:choose>
</c:forEach>
</tr>
</c:forEach>
</table>
</body>
</html>
