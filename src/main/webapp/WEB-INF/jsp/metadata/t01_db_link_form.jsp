<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- Add or modify one database link: a filled form (modify) posts dblinkkey_old with the fields. --%>
<c:set var="base" value="${pageContext.request.contextPath}/bmp/metadata/t01_db_link"/>
<c:set var="f" value="${t01_db_linkActionForm}"/>
<c:set var="modify" value="${not empty f.dblinkkey}"/>
<html>
<head><title>数据库链接</title></head>
<body>
<h3><c:out value="${modify ? '修改数据库链接' : '新增数据库链接'}"/></h3>
<form method="post" action="${base}/${modify ? 'modifyT01_db_linkDo' : 'addT01_db_linkDo'}.do">
  <c:if test="${modify}"><input type="hidden" name="dblinkkey_old" value="<c:out value='${f.dblinkkey}'/>"/></c:if>
  <table>
    <tr><td>Spring注入ID</td><td><input type="text" name="dblinkkey" value="<c:out value='${f.dblinkkey}'/>"/></td></tr>
    <tr><td>名称</td><td><input type="text" name="dblinkname" value="<c:out value='${f.dblinkname}'/>"/></td></tr>
    <tr><td>类型</td><td><select name="dbtype">
      <c:forEach var="o" items="${link_typeMap}"><option value="${o.value}" ${o.value == f.dbtype ? 'selected' : ''}><c:out value="${o.label}"/></option></c:forEach>
    </select></td></tr>
    <tr><td>URL</td><td><input type="text" name="dburl" value="<c:out value='${f.dburl}'/>"/></td></tr>
    <tr><td>用户</td><td><input type="text" name="dbuser" value="<c:out value='${f.dbuser}'/>"/></td></tr>
    <tr><td>密码</td><td><input type="password" name="dbpass" value="<c:out value='${f.dbpass}'/>"/></td></tr>
    <tr><td>表空间</td><td><input type="text" name="itablespace" value="<c:out value='${f.itablespace}'/>"/></td></tr>
    <tr><td>索引表空间</td><td><input type="text" name="indexname" value="<c:out value='${f.indexname}'/>"/></td></tr>
    <tr><td>状态</td><td><select name="flag">
      <c:forEach var="o" items="${stsMap}"><option value="${o.value}" ${o.value == f.flag ? 'selected' : ''}><c:out value="${o.label}"/></option></c:forEach>
    </select></td></tr>
    <tr><td>顺序</td><td><input type="text" name="dispseq" value="<c:out value='${f.dispseq}'/>"/></td></tr>
    <tr><td>描述</td><td><input type="text" name="des" value="<c:out value='${f.des}'/>"/></td></tr>
  </table>
  <input type="submit" value="保存"/>
</form>
<a href="${base}/getT01_db_linkList.do">返回</a>
</body>
</html>
