<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- Custom-data management (page_type ""), business-data archive ("busidata") and tables shared
     with me ("sharedata"): the paged list (t01_mt_propertyCusList, pageInfo); export, collect and,
     for custom data, delete the ticked tables. --%>
<c:set var="base" value="${pageContext.request.contextPath}/cmp/metadata/t01_mt_property"/>
<c:set var="f" value="${t01_mt_propertyActionForm}"/>
<c:choose>
  <c:when test="${page_type == 'busidata'}"><c:set var="list" value="getBusidataMngList"/><c:set var="title" value="业务数据归档"/><c:set var="failpath" value="busi"/></c:when>
  <c:when test="${page_type == 'sharedata'}"><c:set var="list" value="getSharedataMngList"/><c:set var="title" value="共享服务"/><c:set var="failpath" value="share"/></c:when>
  <c:otherwise><c:set var="list" value="getT01_cdata_manageList"/><c:set var="title" value="自定义数据管理"/><c:set var="failpath" value="custom"/></c:otherwise>
</c:choose>
<html>
<head><title><c:out value="${title}"/></title></head>
<body>
<h3><c:out value="${title}"/></h3>
<form method="post" action="${base}/${list}.do">
  <input type="hidden" name="newsearchflag" value="1"/>
  中文名 <input type="text" name="tablecname" value="<c:out value='${f.tablecname}'/>"/>
  英文名 <input type="text" name="tableename" value="<c:out value='${f.tableename}'/>"/>
  排序 <select name="sort">
    <c:forEach var="o" items="${sortMap}"><option value="${o.value}" ${o.value == f.sort ? 'selected' : ''}><c:out value="${o.label}"/></option></c:forEach>
  </select>
  <input type="submit" value="查询"/>
</form>
<form method="post" action="${base}/exprotT01_mt_propertyData.do">
<input type="hidden" name="failpath" value="${failpath}"/>
<table border="1">
  <tr><th></th><th>英文名</th><th>中文名</th><th>类型</th><th>数据库链接</th><th>创建人</th><th>创建时间</th><c:if test="${page_type == 'sharedata'}"><th>可操作</th></c:if></tr>
  <c:forEach var="t" items="${t01_mt_propertyCusList}">
  <tr>
    <td><input type="checkbox" name="selectedtable" value="${t.tablekey}"/></td>
    <td><c:choose><c:when test="${empty page_type}"><a href="${pageContext.request.contextPath}/cmp/metadata/t01_custom_data/getCustomdata_colsList.do?tablekey=${t.tablekey}"><c:out value="${t.tableename}"/></a></c:when>
      <c:otherwise><a href="${pageContext.request.contextPath}/cmp/metadata/t01_mt_col_pro/getCusdata_colsList.do?newsearchflag=1&amp;tablekey=${t.tablekey}&amp;page_type=${page_type}&amp;isoperation=${t.isoperation}"><c:out value="${t.tableename}"/></a></c:otherwise></c:choose></td>
    <td><c:out value="${t.tablecname}"/></td>
    <td><c:out value="${t.tabtype_disp}"/></td>
    <td><c:out value="${t.dblinkkey_disp}"/></td>
    <td><c:out value="${t.creator_disp}"/></td>
    <td><c:out value="${t.createdate}"/></td>
    <c:if test="${page_type == 'sharedata'}"><td><c:out value="${t.isoperation}"/></td></c:if>
  </tr>
  </c:forEach>
</table>
<p class="pager"><c:out value="${pageInfo}" escapeXml="false"/></p>
导出行 <input type="text" name="beginNumer" value="1"/> - <input type="text" name="endNumer" value="1000"/>
<input type="submit" value="导出"/>
<input type="submit" value="收藏" formaction="${base}/collect_data.do"/>
<c:if test="${empty page_type}"><input type="submit" value="删除" formaction="${base}/deleteT01_mt_proCusdataLogicDo.do"/></c:if>
</form>
</body>
</html>
