<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- Batch add: tick live columns not yet defined (colsListMap: label = colename, value =
     colcname), or paste "COLENAME,cname,remark" lines. --%>
<c:set var="base" value="${pageContext.request.contextPath}/cmp/metadata/t01_mt_col_pro"/>
<c:set var="tablekey" value="${t01_mt_property.tablekey}"/>
<html>
<head><title>批量新增字段</title></head>
<body>
<h3>批量新增字段: <c:out value="${t01_mt_property.tableename} (${t01_mt_property.tablecname})"/></h3>
<form method="post" action="${base}/addT01_mt_col_proBatch.do">
  <input type="hidden" name="tablekey" value="<c:out value='${tablekey}'/>"/>
  <c:forEach var="o" items="${colsListMap}">
    <label><input type="checkbox" name="cols_id_selected" value="<c:out value='${o.label}'/>"/><c:out value="${o.label}(${o.value})"/></label><br/>
  </c:forEach>
  <input type="submit" value="新增所选字段"/>
</form>
<form method="post" action="${base}/addT01_mt_col_proBatch2.do">
  <input type="hidden" name="tablekey" value="<c:out value='${tablekey}'/>"/>
  <textarea name="cols_id_textarea" rows="8" cols="60"></textarea><br/>
  <input type="submit" value="按文本新增或更新"/>
</form>
<a href="${base}/getT01_mt_col_proList.do">返回</a>
</body>
</html>
