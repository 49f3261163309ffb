<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<%-- Host page of the Office online-editing control: the control (an outside browser plug-in) opens the
     document and posts the edited file as multipart field EDITFILE, with the Base64 file name, to the save URL. --%>
<c:set var="self" value="${requestScope['javax.servlet.forward.servlet_path']}"/>
<html>
<head><title>在线编辑</title></head>
<body>
<h2><c:out value="${t01_attachment.sfilename}"/></h2>
<p>模式: <c:out value="${mode}"/> 扩展名: <c:out value="${extName}"/> 修改人: <c:out value="${ModifyOperator}"/></p>
<p>打开: <c:out value="${pageContext.request.contextPath}${fn:replace(self, 'control', 'disp')}?attachkey=${t01_attachment.attachkey}"/></p>
<p>保存: <span id="saveUrl"><c:out value="${pageContext.request.contextPath}${fn:replace(self, 'control', 'save')}?attachkey=${t01_attachment.attachkey}"/></span></p>
<p><a href="${pageContext.request.contextPath}/cmp/attachment/t01_attach_control_close.do">关闭</a></p>
</body>
</html>
