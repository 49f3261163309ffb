<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- One database link (t01_db_link), with its physical delete. --%>
<c:set var="base" value="${pageContext.request.contextPath}/bmp/metadata/t01_db_link"/>
<html>
<head><title>数据库链接</title></head>
<body>
<h3>数据库链接</h3>
<table border="1">
  <tr><td>Spring注入ID</td><td><c:out value="${t01_db_link.dblinkkey}"/></td></tr>
  <tr><td>名称</td><td><c:out value="${t01_db_link.dblinkname}"/></td></tr>
  <tr><td>类型</td><td><c:out value="${t01_db_link.dbtype_disp}"/></td></tr>
  <tr><td>URL</td><td><c:out value="${t01_db_link.dburl}"/></td></tr>
  <tr><td>用户</td><td><c:out value="${t01_db_link.dbuser}"/></td></tr>
  <tr><td>表空间</td><td><c:out value="${t01_db_link.itablespace}"/></td></tr>
  <tr><td>索引表空间</td><td><c:out value="${t01_db_link.indexname}"/></td></tr>
  <tr><td>状态</td><td><c:out value="${t01_db_link.flag_disp}"/></td></tr>
  <tr><td>顺序</td><td><c:out value="${t01_db_link.dispseq}"/></td></tr>
  <tr><td>描述</td><td><c:out value="${t01_db_link.des}"/></td></tr>
  <tr><td>创建</td><td><c:out value="${t01_db_link.creator} ${t01_db_link.createdate}"/></td></tr>
  <tr><td>修改</td><td><c:out value="${t01_db_link.modifier} ${t01_db_link.modifydate}"/></td></tr>
</table>
<form method="post" action="${base}/deleteT01_db_linkDo.do">
  <input type="hidden" name="dblinkkey" value="<c:out value='${t01_db_link.dblinkkey}'/>"/>
  <input type="submit" value="删除"/>
</form>
<a href="${base}/getT01_db_linkList.do">返回</a>
</body>
</html>
