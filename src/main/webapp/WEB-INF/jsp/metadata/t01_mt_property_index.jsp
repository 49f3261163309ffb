<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- Table definitions home page: the entry links of the table-definition, data and sharing screens. --%>
<c:set var="base" value="${pageContext.request.contextPath}/cmp/metadata/t01_mt_property"/>
<html>
<head><title>表定义</title></head>
<body>
<h3>表定义</h3>
<ul>
<li><a href="${base}/getT01_mt_propertyList.do?newsearchflag=1&isnew=1&categorykey=100000&isroot=1">表定义列表(全部分类)</a></li>
<li><a href="${base}/addT01_mt_propertyBatch1.do?isroot=1">批量同步表定义</a></li>
<li><a href="${base}/getT01_cdata_manageList.do?newsearchflag=1">自定义数据管理</a></li>
<li><a href="${base}/getBusidataMngList.do?newsearchflag=1">业务数据归档</a></li>
<li><a href="${base}/getSharedataMngList.do?newsearchflag=1">共享服务</a></li>
<li><a href="${base}/my_sharedata_list.do?newsearchflag=1">我申请的共享服务</a></li>
<li><a href="${base}/my_collect_data_list.do">我收藏的表</a></li>
</ul>
</body>
</html>
