<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- Add one column or modify one (a filled form carries colkey); the expression can be tested
     against the live table first. --%>
<c:set var="base" value="${pageContext.request.contextPath}/cmp/metadata/t01_mt_col_pro"/>
<c:set var="f" value="${t01_mt_col_proActionForm}"/>
<html>
<head><title>字段定义</title></head>
<body>
<h3><c:out value="${empty f.colkey ? '新增字段' : '修改字段'}: ${t01_mt_property.tableename}"/></h3>
<form method="post" action="${base}/modifyT01_mt_col_proDo.do">
  <input type="hidden" name="colkey" value="<c:out value='${f.colkey}'/>"/>
  <input type="hidden" name="tablekey" value="<c:out value='${t01_mt_property.tablekey}'/>"/>
  <table>
    <tr><td>英文名</td><td><select name="colename">
      <c:forEach var="o" items="${colsListMap}"><option value="<c:out value='${o.label}'/>" ${o.label == f.colename ? 'selected' : ''}><c:out value="${o.label}(${o.value})"/></option></c:forEach>
    </select></td></tr>
    <tr><td>中文名</td><td><input type="text" name="colcname" value="<c:out value='${f.colcname}'/>"/></td></tr>
    <tr><td>表达式</td><td><input type="text" name="colexpress" value="<c:out value='${f.colexpress}'/>"/></td></tr>
    <tr><td>状态</td><td><select name="flag">
      <c:forEach var="o" items="${stsMap}"><option value="${o.value}" ${o.value == f.flag ? 'selected' : ''}><c:out value="${o.label}"/></option></c:forEach>
    </select></td></tr>
    <tr><td>顺序</td><td><input type="text" name="dispseq" value="<c:out value='${f.dispseq}'/>"/></td></tr>
    <tr><td>代码字段</td><td><input type="text" name="iscd" value="<c:out value='${f.iscd}'/>"/></td></tr>
    <tr><td>目标代码</td><td><input type="text" name="targetcd" value="<c:out value='${f.targetcd}'/>"/></td></tr>
    <tr><td>机构字段</td><td><input type="text" name="isorgan" value="<c:out value='${f.isorgan}'/>"/></td></tr>
    <tr><td>脱敏</td><td><input type="text" name="isdesensitization" value="<c:out value='${f.isdesensitization}'/>"/></td></tr>
    <tr><td>脱敏级别</td><td><select name="desenlevel">
      <c:forEach var="o" items="${levelMap}"><option value="${o.value}" ${o.value == f.desenlevel ? 'selected' : ''}><c:out value="${o.label}"/></option></c:forEach>
    </select></td></tr>
    <tr><td>脱敏算法</td><td><input type="text" name="desentype" value="<c:out value='${f.desentype}'/>"/></td></tr>
    <tr><td>数据范围</td><td><input type="text" name="datacond" value="<c:out value='${f.datacond}'/>"/></td></tr>
    <tr><td>备注</td><td><input type="text" name="des" value="<c:out value='${f.des}'/>"/></td></tr>
  </table>
  <input type="submit" value="保存"/>
  <input type="submit" value="测试表达式" formaction="${base}/testT01_mt_col_pro_expressDo.do"/>
</form>
<a href="${base}/getT01_mt_col_proList.do">返回</a>
</body>
</html>
