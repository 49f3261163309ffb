<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- Table link of one database link: live tables not yet registered (leftTabList) and the
     registered table definitions (rightTabList). The action builds each entry as
     LabelValueBean(tablekey, "tableename(tablecname)"), so the name is the bean's value. --%>
<html>
<head><title>表链接</title></head>
<body>
<h3>表链接: <c:out value="${t01_metadata_link.dblinkkey} (${t01_metadata_link.dblinkname})"/></h3>
<table border="1">
  <tr><th>未导入的表</th><th>已导入的表</th></tr>
  <tr>
    <td><select name="lefttablist" multiple="multiple" size="20">
      <c:forEach var="o" items="${leftTabList}"><option value="<c:out value='${o.label}'/>"><c:out value="${o.value}"/></option></c:forEach>
    </select></td>
    <td><select name="righttablist" multiple="multiple" size="20">
      <c:forEach var="o" items="${rightTabList}"><option value="<c:out value='${o.label}'/>"><c:out value="${o.value}"/></option></c:forEach>
    </select></td>
  </tr>
</table>
<c:forEach var="o" items="${rightTabList}"><a href="${pageContext.request.contextPath}/cmp/metadata/t01_mt_col_pro/getT01_mt_col_proList.do?newsearchflag=1&amp;tablekey=<c:out value='${o.label}'/>">字段: <c:out value="${o.value}"/></a><br/></c:forEach>
<a href="${pageContext.request.contextPath}/bmp/metadata/t01_db_link/getT01_db_linkList.do">返回</a>
</body>
</html>
