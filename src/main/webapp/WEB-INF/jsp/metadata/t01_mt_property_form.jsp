<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- Add or modify one table definition. Add: pick a link and browse its tables (location list), or
     enter the table and save; modify: the filled form posts tablekey with the fields. --%>
<c:set var="base" value="${pageContext.request.contextPath}/cmp/metadata/t01_mt_property"/>
<c:set var="f" value="${t01_mt_propertyActionForm}"/>
<c:set var="modify" value="${not empty t01_mt_propertyname}"/>
<html>
<head><title>表定义</title></head>
<body>
<h3><c:out value="${modify ? '修改表定义' : '新增表定义'}"/></h3>
<form method="post" action="${base}/${modify ? 'modifyT01_mt_propertyDo' : 'addT01_mt_propertyDo'}.do">
  <input type="hidden" name="isroot" value="<c:out value='${isroot}'/>"/>
  <input type="hidden" name="isnew" value="<c:out value='${isnew}'/>"/>
  <c:if test="${modify}"><input type="hidden" name="tablekey" value="<c:out value='${f.tablekey}'/>"/></c:if>
  <table>
    <tr><td>数据库链接</td><td><select name="dblinkkey">
      <c:forEach var="o" items="${metadata_linkMap}"><option value="${o.value}" ${o.value == f.dblinkkey ? 'selected' : ''}><c:out value="${o.label}"/></option></c:forEach>
    </select>
    <c:if test="${not modify}"><input type="submit" value="浏览表" formaction="${base}/locationT01_mt_propertyList.do?newsearchflag=1&categorykey=${f.categorykey}"/></c:if></td></tr>
    <tr><td>英文名</td><td><input type="text" name="tableename" value="<c:out value='${f.tableename}'/>"/></td></tr>
    <tr><td>中文名</td><td><input type="text" name="tablecname" value="<c:out value='${f.tablecname}'/>"/></td></tr>
    <tr><td>schema</td><td><input type="text" name="tabschema" value="<c:out value='${f.tabschema}'/>"/></td></tr>
    <tr><td>分类</td><td>
      <c:choose>
        <c:when test="${modify}"><select name="categorykey">
          <c:forEach var="o" items="${metadata_typeMap}"><option value="${o.value}" ${o.value == f.categorykey ? 'selected' : ''}><c:out value="${o.label}"/></option></c:forEach>
        </select></c:when>
        <c:otherwise><input type="hidden" name="categorykey" value="<c:out value='${f.categorykey}'/>"/><c:out value="${categorykey_disp}"/></c:otherwise>
      </c:choose></td></tr>
    <tr><td>类型</td><td><select name="objtype">
      <option value="2" ${f.objtype == '1' ? '' : 'selected'}>表</option><option value="1" ${f.objtype == '1' ? 'selected' : ''}>视图</option>
    </select></td></tr>
    <tr><td>代码表</td><td><select name="iscodetable">
      <c:forEach var="o" items="${yesnoMap}"><option value="${o.value}" ${o.value == f.iscodetable ? 'selected' : ''}><c:out value="${o.label}"/></option></c:forEach>
    </select></td></tr>
    <tr><td>状态</td><td><select name="flag">
      <c:forEach var="o" items="${stsMap}"><option value="${o.value}" ${o.value == f.flag ? 'selected' : ''}><c:out value="${o.label}"/></option></c:forEach>
    </select></td></tr>
    <tr><td>顺序</td><td><input type="text" name="dispseq" value="<c:out value='${f.dispseq}'/>"/></td></tr>
    <tr><td>描述</td><td><input type="text" name="des" value="<c:out value='${f.des}'/>"/></td></tr>
  </table>
  <input type="submit" value="保存"/>
</form>
<a href="${base}/getT01_mt_propertyList.do?newsearchflag=1">返回</a>
</body>
</html>
