<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- My custom data tables (t01_mt_propertyList, pageInfo): search by name; on ticked tables the
     columns and data, import, share, check-list import and delete; upload a new one. --%>
<c:set var="base" value="${pageContext.request.contextPath}/cmp/metadata/t01_custom_data"/>
<html>
<head><title>自定义数据表</title></head>
<body>
<h3>自定义数据表</h3>
<form method="post" action="${base}/getT01_custom_dataList.do">
  <input type="hidden" name="newsearchflag" value="1"/>
  中文名 <input type="text" name="tablecname" value="<c:out value='${T01_custom_dataActionForm.tablecname}'/>"/>
  英文名 <input type="text" name="tableename" value="<c:out value='${T01_custom_dataActionForm.tableename}'/>"/>
  <input type="submit" value="查询"/>
</form>
<form method="post" action="${base}/deleteT01_custom_dataDo.do">
<table border="1">
  <tr><th></th><th>英文名</th><th>中文名</th><th>说明</th><th>创建时间</th><th></th></tr>
  <c:forEach var="r" items="${t01_mt_propertyList}">
  <tr>
    <td><input type="checkbox" name="selectedtable" value="<c:out value='${r.tablekey}'/>"/></td>
    <td><c:out value="${r.tableename}"/></td>
    <td><c:out value="${r.tablecname}"/></td>
    <td><c:out value="${r.des}"/></td>
    <td><c:out value="${r.createdate}"/></td>
    <td><a href="${base}/getCustomdata_colsList.do?tablekey=${r.tablekey}">字段</a>
      <a href="${base}/getCustomdata_colsdataList.do?newsearchflag=1&amp;tablekey=${r.tablekey}">数据</a></td>
  </tr>
  </c:forEach>
</table>
<p class="pager"><c:out value="${pageInfo}" escapeXml="false"/></p>
<a href="${base}/addT01_custom_data.do">上传文件建表</a>
<input type="submit" value="导入数据" formaction="${base}/addT01_custom_dataImport.do"/>
<input type="submit" value="共享" formaction="${base}/shareT01_custom_data.do"/>
<input type="submit" value="批量共享" formaction="${base}/batch_shareT01_custom_data.do"/>
<input type="submit" value="导入清单" formaction="${base}/addT01_custom_dataImportCheckList.do"/>
<input type="submit" value="删除"/>
</form>
</body>
</html>
