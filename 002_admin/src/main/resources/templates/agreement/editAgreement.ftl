<#import "../layout.ftl" as layout>
<#-- One commission row; its selects offer the row's own value and the rates of commissionList. -->
<#macro commissionRow i c={}>
<tr>
    <td><input type="hidden" name="commissions[${i}].id" value="${c.id!}">
        <select name="commissions[${i}].className"><#if c.classCode??><option value="${c.classCode}--${c.className!}">${c.className!}</option></#if>
        <#list commissionList as o><option value="${o.classCode!}--${o.className!}">${o.className!}</option></#list></select></td>
    <td><select name="commissions[${i}].riskName"><#if c.riskCode??><option value="${c.riskCode}--${c.riskName!}">${c.riskName!}</option></#if>
        <#list commissionList as o><option value="${o.riskCode!}--${o.riskName!}">${o.riskName!}</option></#list></select></td>
    <td><select name="commissions[${i}].planName"><#if c.planCode??><option value="${c.planCode}--${c.planName!}">${c.planName!}</option></#if>
        <#list commissionList as o><option value="${o.planCode!}--${o.planName!}">${o.planName!}</option></#list></select></td>
    <td><input name="commissions[${i}].commissionScale" value="${(c.commissionScale?c)!}"></td>
    <td><input name="commissions[${i}].insuredType" value="${c.insuredType!}"></td>
</tr>
</#macro>
<@layout.page title=agreement???then("编辑协议", "添加协议")>
<form id="agreementForm">
    <#if agreement??><input type="hidden" name="id" value="${agreement.id}"></#if>
    <p>协议号 <input name="agreementNo" value="${(agreement.agreementNo)!}">
    协议名称 <input name="agreementName" value="${(agreement.agreementName)!}">
    归属机构 <input name="comCode" value="${(agreement.comCode)!}"></p>
    <p>签订日期 <input type="date" name="inputDatetemp" value="${(agreement.inputDate?string('yyyy-MM-dd'))!}">
    生效日期 <input type="date" name="validStartDatetemp" value="${(agreement.validStartDate?string('yyyy-MM-dd'))!}">
    失效日期 <input type="date" name="validEndDatetemp" value="${(agreement.validEndDate?string('yyyy-MM-dd'))!}">
    是否禁用 <select name="validStatus"><option value="0">启用</option><option value="1"<#if (agreement.validStatus)! == "1"> selected</#if>>禁用</option></select></p>
    <table id="commissions">
        <thead><tr><th>险类</th><th>险种</th><th>计划</th><th>佣金比例</th><th>被保险人类型</th></tr></thead>
        <tbody>
        <#if agreement?? && agreement.commissions?has_content>
            <#list agreement.commissions as c><@commissionRow i=c?index c=c/></#list>
        <#else>
            <@commissionRow i=0/>
        </#if>
        </tbody>
    </table>
    <button type="button" id="addRow">添加费率</button>
    <button type="button" id="save">保存</button>
    <a href="list">返回列表</a>
</form>
<#if channel?has_content>
<h3>渠道</h3>
<table id="channels">
    <thead><tr><th>渠道编码</th><th>渠道名称</th><th>联系人</th><th>是否禁用</th></tr></thead>
    <#list channel as ch><tr><td>${ch.channelCode!}</td><td>${ch.channelName!}</td><td>${ch.linkerName!}</td><td>${(ch.validStatus! == "1")?then("禁用", "启用")}</td></tr></#list>
</table>
</#if>
<script>
$('#addRow').click(function () {
    var rows = $('#commissions tbody tr'), row = rows.last().clone();
    row.find('[name]').each(function () { this.name = this.name.replace(/\[\d+\]/, '[' + rows.length + ']'); });
    row.find('input').val('');
    $('#commissions tbody').append(row);
});
$('#save').click(function () {
    $.post('saveAgreement', $('#agreementForm').serialize(), function (answer) {
        $('#message').text(answer.message || answer.status);
    });
});
</script>
</@layout.page>
