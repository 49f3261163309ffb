<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- Table grants: each use-object of the grant type with its tables (t01_mt_authList, pageInfo);
     add, modify, delete, and one table grant. --%>
<c:set var="base" value="${pageContext.request.contextPath}/cmp/metadata/t01_mt_auth"/>
<c:set var="f" value="${sessionScope.T01_mt_authActionForm}"/>
<html>
<head><title>表授权</title></head>
<body>
<h3>表授权</h3>
<form method="post" action="${base}/getT01_mt_auth_groupList.do">
  <input type="hidden" name="newsearchflag" value="1"/>
  <input type="hidden" name="saveserach" value="1"/>
  授权类型 <select name="authtype">
    <c:forEach var="o" items="${authtypeMap}"><option value="${o.value}" ${o.value == f.authtype ? 'selected' : ''}><c:out value="${o.label}"/></option></c:forEach>
  </select>
  表编号 <input type="text" name="tablekey_query" value="<c:out value='${f.tablekey_query}'/>"/>
  排序 <select name="sort"><c:forEach var="o" items="${sortMap}"><option value="${o.value}"><c:out value="${o.label}"/></option></c:forEach></select>
  <select name="sort_type"><option value="asc">升序</option><option value="desc">降序</option></select>
  <input type="submit" value="查询"/>
</form>
<form method="post" action="${base}/t01_mt_auth_assignModify.do">
<table border="1">
  <tr><th></th><th>授权对象</th><th>名称</th><th>表</th></tr>
  <c:forEach var="r" items="${t01_mt_authList}">
  <tr>
    <td><input type="checkbox" name="tablekeys" value="<c:out value='${r.authtype}~,${r.useobj}~,${r.tablekey}'/>"/></td>
    <td><c:out value="${r.useobj}"/></td>
    <td><c:out value="${r.useobj_disp}"/></td>
    <td><c:out value="${r.tablekey_disp}"/>
      (<c:forTokens var="k" items="${r.tablekey}" delims=","><c:url var="disp" value="/cmp/metadata/t01_mt_auth/getT01_mt_authDisp.do"><c:param name="tablekeys" value="${r.authtype}~,${r.useobj}~,${k}"/></c:url><a href="${disp}"><c:out value="${k}"/></a> </c:forTokens>)</td>
  </tr>
  </c:forEach>
</table>
<p class="pager"><c:out value="${pageInfo}" escapeXml="false"/></p>
<a href="${base}/t01_mt_auth_assignAdd.do?authtype=${f.authtype}">新增</a>
<input type="submit" value="修改"/>
<input type="submit" value="删除" formaction="${base}/deleteT01_mt_auth_assign_do.do"/>
</form>
</body>
</html>
