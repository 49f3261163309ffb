<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- Table definitions: categories (metadata_typeMap), search, the paged list (t01_mt_propertyList,
     pageInfo); add, modify, delete and collect the ticked tables. --%>
<c:set var="base" value="${pageContext.request.contextPath}/cmp/metadata/t01_mt_property"/>
<c:set var="f" value="${t01_mt_propertyActionForm}"/>
<html>
<head><title>表定义列表</title></head>
<body>
<h3>表定义列表</h3>
<p>分类:
  <c:forEach var="o" items="${metadata_typeMap}">
    <a href="${base}/getT01_mt_propertyList.do?newsearchflag=1&isnew=1&categorykey=${o.value}"><c:out value="${o.label}"/></a>
  </c:forEach>
</p>
<form method="post" action="${base}/getT01_mt_propertyList.do">
  <input type="hidden" name="newsearchflag" value="1"/>
  <input type="hidden" name="isnew" value="<c:out value='${isnew}'/>"/>
  <input type="hidden" name="categorykey" value="<c:out value='${categorykey}'/>"/>
  中文名 <input type="text" name="tablecname" value="<c:out value='${f.tablecname}'/>"/>
  英文名 <input type="text" name="tableename" value="<c:out value='${f.tableename}'/>"/>
  数据库链接 <select name="dblinkkey">
    <c:forEach var="o" items="${metadata_linkMap}"><option value="${o.value}" ${o.value == f.dblinkkey ? 'selected' : ''}><c:out value="${o.label}"/></option></c:forEach>
  </select>
  排序 <select name="sort">
    <c:forEach var="o" items="${sortMap}"><option value="${o.value}" ${o.value == f.sort ? 'selected' : ''}><c:out value="${o.label}"/></option></c:forEach>
  </select>
  <input type="submit" value="查询"/>
</form>
<form method="post" action="${base}/modifyT01_mt_property.do">
<table border="1">
  <tr><th></th><th>英文名</th><th>中文名</th><th>数据库链接</th><th>分类</th><th>代码表</th><th>状态</th><th>顺序</th></tr>
  <c:forEach var="t" items="${t01_mt_propertyList}">
  <tr>
    <td><input type="checkbox" name="selectedtable" value="${t.tablekey}"/></td>
    <td><a href="${pageContext.request.contextPath}/cmp/metadata/t01_mt_col_pro/getT01_mt_col_proList.do?newsearchflag=1&amp;tablekey=${t.tablekey}"><c:out value="${t.tableename}"/></a></td>
    <td><c:out value="${t.tablecname}"/></td>
    <td><c:out value="${t.dblinkkey_disp}"/></td>
    <td><c:out value="${t.categorykey_disp}"/></td>
    <td><c:out value="${t.iscodetable_disp}"/></td>
    <td><c:out value="${t.flag_disp}"/></td>
    <td><c:out value="${t.dispseq}"/></td>
  </tr>
  </c:forEach>
</table>
<p class="pager"><c:out value="${pageInfo}" escapeXml="false"/></p>
<a href="${base}/addT01_mt_property.do?categorykey=${categorykey}&isnew=${isnew}&isroot=${isroot}">新增</a>
<a href="${base}/addT01_mt_propertyBatch1.do?isroot=${isroot}">批量同步</a>
<input type="submit" value="修改"/>
<input type="submit" value="删除" formaction="${base}/deleteT01_mt_propertyLogicDo.do"/>
<input type="submit" value="收藏" formaction="${base}/collect_data.do"/>
</form>
</body>
</html>
