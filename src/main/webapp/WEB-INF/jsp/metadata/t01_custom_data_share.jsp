<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<%-- Share one table (shareT01_custom_data) or several (batch: tablekey and owneruser are lists):
     the users (user names joined with ","), read-only (0) or operate (1). --%>
<c:set var="f" value="${T01_mt_shareActionForm}"/>
<c:set var="batch" value="${fn:contains(requestScope['javax.servlet.forward.servlet_path'], 'batch_')}"/>
<html>
<head><title>共享</title></head>
<body>
<h3>共享 <c:out value="${f.tablekey} ${f.tablecname}"/></h3>
<form method="post" action="${pageContext.request.contextPath}/cmp/metadata/t01_custom_data/${batch ? 'batch_' : ''}shareT01_custom_dataDo.do">
  <input type="hidden" name="tablekey" value="<c:out value='${f.tablekey}'/>"/>
  <input type="hidden" name="owneruser" value="<c:out value='${f.owneruser}'/>"/>
  <input type="hidden" name="shareuser" value="<c:out value='${f.shareuser}'/>"/>
  <input type="hidden" name="old_isoperation" value="<c:out value='${f.isoperation}'/>"/>
  <p>已共享: <c:out value="${f.shareuser_disp}"/></p>
  <p>共享用户 <input type="text" name="shareuser_new" value="<c:out value='${f.shareuser_new}'/>" size="40"/></p>
  <p><label><input type="radio" name="isoperation" value="0" ${f.isoperation != '1' ? 'checked' : ''}/>只读</label>
     <label><input type="radio" name="isoperation" value="1" ${f.isoperation == '1' ? 'checked' : ''}/>可操作</label></p>
  <input type="submit" value="保存"/>
</form>
</body>
</html>
