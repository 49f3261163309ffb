<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- Welcome page: asks for sign-in, then links each screen's entry URL. --%>
<c:if test="${empty sessionScope.authBean}"><c:redirect url="/login"/></c:if>
<html>
<head><title>首页</title></head>
<body>
<p>用户: <c:out value="${sessionScope.authBean.authToken.t00_user.realname}"/></p>
<ul>
<li><a href="cmp/workdate/getT01_workdateList.do?tabletype=1">工作日历(财产)</a></li>
<li><a href="cmp/workdate/getT01_workdateList.do?tabletype=2">工作日历(投资)</a></li>
<li><a href="bmp/metadata/t01_db_link/getT01_db_linkList.do?newsearchflag=1">数据库链接</a></li>
  <li><a href="${pageContext.request.contextPath}/cmp/attachment/t01_attachment_list.do">附件列表</a></li>
  <li><a href="${pageContext.request.contextPath}/cmp/attachment/t01_attachment_upload_type.do?programakey=P01">上传附件(按功能项目类型)</a></li>
  <li><a href="${pageContext.request.contextPath}/cmp/attachment/t01_attachment_doc.do?attachtype=08">上传文档</a></li>
  <li><a href="${pageContext.request.contextPath}/cmp/attachment/t01_attachment_new_upload.do?attachtype=08&amp;businesskey=DOC1&amp;issave=1">上传文档(多版本)</a></li>
<li><a href="${pageContext.request.contextPath}/cmp/workflow/new.do?WORKFLOW_NAME=T01_WF_APPLY&amp;target=failure">发起申请 (流程)</a></li>
<li><a href="${pageContext.request.contextPath}/cmp/workflow/flowTraceIndex.do">流程跟踪 / 办理</a></li>
<li><a href="${pageContext.request.contextPath}/cmp/message/getSmsListMore.do?newsearchflag=1">收件箱</a>
 (<a href="${pageContext.request.contextPath}/cmp/message/getT01_smsList.do?newsearchflag=1">最新</a>)</li>
<li><a href="${pageContext.request.contextPath}/cmp/message/addT01_sms.do">写消息</a></li>
<li><a href="${pageContext.request.contextPath}/cmp/message/getT01_smsList1.do?flag=1&amp;newsearchflag=1">发件箱</a>
 (<a href="${pageContext.request.contextPath}/cmp/message/getT01_smsList1.do?flag=0&amp;newsearchflag=1">草稿箱</a>)</li>
<li><a href="${pageContext.request.contextPath}/cmp/metadata/t01_mt_auth/getT01_mt_auth_groupList.do?newsearchflag=1">表授权</a></li>
<li><a href="${pageContext.request.contextPath}/cmp/metadata/t01_mt_auth/getT01_mt_auth_assignshowList.do?newsearchflag=1&amp;authtype=">用户表权限</a></li>
<li><a href="cmp/metadata/t01_mt_property/getT01_mt_propertyIndex.do">表定义</a></li>
<li><a href="${pageContext.request.contextPath}/cmp/metadata/t01_custom_data/getT01_custom_dataList.do?newsearchflag=1">我的自定义数据表</a></li>
</ul>
</body>
</html>
