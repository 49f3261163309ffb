<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- Database links: search, the paged list (t01_db_linkList, pageInfo), add, modify, delete. --%>
<c:set var="base" value="${pageContext.request.contextPath}/bmp/metadata/t01_db_link"/>
<html>
<head><title>数据库链接</title></head>
<body>
<h3>数据库链接</h3>
<form method="post" action="${base}/getT01_db_linkList.do">
  <input type="hidden" name="newsearchflag" value="1"/>
  Spring注入ID <input type="text" name="dblinkkey"/>
  名称 <input type="text" name="dblinkname"/>
  <input type="submit" value="查询"/>
</form>
<form method="post" action="${base}/modifyT01_db_link.do">
<table border="1">
  <tr><th></th><th>Spring注入ID</th><th>名称</th><th>类型</th><th>URL</th><th>用户</th><th>状态</th><th>顺序</th><th></th></tr>
  <c:forEach var="link" items="${t01_db_linkList}">
  <tr>
    <td><input type="checkbox" name="selecteddblink" value="${link.dblinkkey}"/></td>
    <td><a href="${base}/getT01_db_linkDisp.do?dblinkkey=${link.dblinkkey}"><c:out value="${link.dblinkkey}"/></a></td>
    <td><c:out value="${link.dblinkname}"/></td>
    <td><c:out value="${link.dbtype_disp}"/></td>
    <td><c:out value="${link.dburl}"/></td>
    <td><c:out value="${link.dbuser}"/></td>
    <td><c:out value="${link.flag_disp}"/></td>
    <td><c:out value="${link.dispseq}"/></td>
    <td><a href="${base}/modifyT01_metadata_link_tab.do?dblinkkey=${link.dblinkkey}">表链接</a></td>
  </tr>
  </c:forEach>
</table>
<p class="pager"><c:out value="${pageInfo}" escapeXml="false"/></p>
<a href="${base}/addT01_db_link.do">新增</a>
<input type="submit" value="修改"/>
<input type="submit" value="删除" formaction="${base}/deleteT01_db_linkLogicDo.do"/>
</form>
</body>
</html>
