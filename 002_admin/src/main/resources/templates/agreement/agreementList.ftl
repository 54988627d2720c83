<#import "../layout.ftl" as layout>
<@layout.page title="协议列表">
<form id="query">
    协议号 <input name="agreementNo">
    协议名称 <input name="agreementName">
    状态 <select name="zhuangTai"><option value="5">全部</option><option value="1">未生效</option><option value="2">生效中</option><option value="3">已失效</option></select>
    是否禁用 <select name="validStatus"><option value="5">全部</option><option value="0">启用</option><option value="1">禁用</option></select>
    <button type="button" id="search">查询</button>
    <a href="add">添加协议</a>
</form>
<table id="agreements" class="display">
    <thead><tr><th>协议号</th><th>协议名称</th><th>归属机构</th><th>签订日期</th><th>生效日期</th><th>失效日期</th><th>是否禁用</th><th>状态</th><th>操作</th></tr></thead>
</table>
<script>
function day(t) {
    if (t == null) return '';
    var d = new Date(t);
    return d.getFullYear() + '-' + ('0' + (d.getMonth() + 1)).slice(-2) + '-' + ('0' + d.getDate()).slice(-2);
}
var statusNames = {'1': '未生效', '2': '生效中', '3': '已失效'};
var table = $('#agreements').dataTable({
    bServerSide: true, bFilter: false, bSort: false,
    sAjaxSource: 'agreementList', sServerMethod: 'POST',
    fnServerParams: function (aoData) {
        $.each($('#query').serializeArray(), function (i, field) { aoData.push(field); });
    },
    aoColumns: [
        {mData: 'agreementNo'}, {mData: 'agreementName'}, {mData: 'comCode'},
        {mData: 'inputDate', mRender: day}, {mData: 'validStartDate', mRender: day}, {mData: 'validEndDate', mRender: day},
        {mData: 'validStatus', mRender: function (v) { return v == '1' ? '禁用' : '启用'; }},
        {mData: 'status', mRender: function (v) { return statusNames[v] || ''; }},
        {mData: 'id', mRender: function (id) {
            return '<a href="edit?id=' + id + '">编辑</a> <a href="#" class="disable" data-id="' + id + '">禁用</a>';
        }}
    ]
});
$('#search').click(function () { table.fnDraw(); });
$('#agreements').on('click', '.disable', function () {
    $.post('disable', {id: $(this).data('id')}, function (answer) { $('#message').text(answer.message); table.fnDraw(false); });
    return false;
});
</script>
</@layout.page>
