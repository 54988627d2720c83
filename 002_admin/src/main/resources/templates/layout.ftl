<#-- Page frame: the signed-in user, the menu from adminMenus, jQuery and DataTables. -->
<#macro page title>
<!DOCTYPE html>
<html>
<head>
<meta charset="utf-8">
<title>${title}</title>
<link rel="stylesheet" href="/webjars/datatables/1.10.19/css/jquery.dataTables.min.css">
<script src="/webjars/jquery/1.12.4/jquery.min.js"></script>
<script src="/webjars/datatables/1.10.19/js/jquery.dataTables.min.js"></script>
<#if _csrf??><script>$.ajaxSetup({headers: {'${_csrf.headerName}': '${_csrf.token}'}});</script></#if>
</head>
<body>
<div id="user">用户：${(user.username)!}</div>
<ul id="menu">
<#list adminMenus![] as menu>
    <li><a href="${menu.url!}">${menu.name!}</a>
    <#if menu.childs??><ul><#list menu.childs as child><li><a href="${child.url!}">${child.name!}</a></li></#list></ul></#if>
    </li>
</#list>
</ul>
<h2>${title}</h2>
<div id="message"></div>
<#nested>
</body>
</html>
</#macro>
