/*
 * Serves the agreement admin pages: GET on the base path renders the list view, POST returns one
 * DataTables page of agreements with a status worked out from today's date, edit and add render
 * one shared form, saveAgreement rebuilds commission rows from code--name strings before saving,
 * and disable hands the id to the service. Reads and writes go through ChannelAgreementService,
 * and CommissionRateService supplies the rates for the add form. The JSON replies report their
 * outcome under the status key.
 */
package ralbero.channel.admin.web;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

import ralbero.channel.admin.vo.JqueryDataTablesVo;
import ralbero.channel.admin.vo.query.ChannelAgreementQueryVo;
import ralbero.channel.model.ChannelAgreement;
import ralbero.channel.model.ChannelChannel;
import ralbero.channel.model.ChannelCommissionRate;
import ralbero.channel.service.ChannelAgreementService;
import ralbero.channel.service.ChannelService;
import ralbero.channel.service.CommissionRateService;
import ralbero.utils.Lang;
import ralbero.utils.data.DateUtils;
import ralbero.utils.log.Log;
import ralbero.utils.log.Logs;

@Controller
@RequestMapping("/channel-admin/agreement")
public class AgreementController {
    private static final Log log = Logs.getLog();
    @Autowired
    ChannelAgreementService channelAgreementService;
    @Autowired
    CommissionRateService commissionRateService;
    @Autowired
    ChannelService channelService;

    /**
     * Returns only the view name; the table rows come later from the POST handler mapped to the
     * same base path.
     */
    @RequestMapping(value ={ "", "list" }, method = RequestMethod.GET)
    public String index() {

        return "agreement/agreementList";
    }

    /**
     * 渠道协议列表数据
     */
    @RequestMapping(value={"", "agreementList"}, method=RequestMethod.POST)
    @ResponseBody
    public Map channelList(Map returnMap, Pageable pageable, JqueryDataTablesVo jqueryDataTablesVo,
                           ChannelAgreementQueryVo channelAgreementQueryVo, String source) {
        // DataTables sends a row offset, and integer division turns it into a zero-based page:
        // start 20 with length 10 gives page 2. A display length of 0 throws ArithmeticException.
        int pageindex = jqueryDataTablesVo.getiDisplayStart() / jqueryDataTablesVo.getiDisplayLength();
        Sort.Order order1 = new Sort.Order(Sort.Direction.DESC, "dateCreated");
        List<Sort.Order> orders = new ArrayList<>();
        orders.add(order1);
        // Newest agreements come first, and the Pageable bound from the request is replaced by
        // this one.
        Sort sort=new Sort(orders);
        //分页
        pageable = new PageRequest(pageindex, jqueryDataTablesVo.getiDisplayLength(), sort);

        Page<ChannelAgreement> agreementPage = null;
        Map returnModel = new HashMap();
        //判断协议名称和协议号为空且未选择状态
        if (Lang.isEmpty(channelAgreementQueryVo.getAgreementName()) && Lang.isEmpty(channelAgreementQueryVo.getAgreementNo())
                && "5".equals(channelAgreementQueryVo.getZhuangTai()) && "5".equals(channelAgreementQueryVo.getValidStatus()) && Lang.isEmpty(source)){
            // The unfiltered query is used only when name and number are empty, both status fields
            // hold "5" and source is empty; any other mix goes to the parameterised query along
            // with source.
            agreementPage = channelAgreementService.getChannelAgreementByPage(pageable);
        } else {
            /*查询渠道协议列表信息分页列表*/
            agreementPage = channelAgreementService.getChannelAgreementByParamsAndPage(channelAgreementQueryVo.getAgreementNo(), channelAgreementQueryVo.getAgreementName(),
                    channelAgreementQueryVo.getZhuangTai(), channelAgreementQueryVo.getValidStatus(), pageable, source);
        }
        // Echo fields from the DataTables request are copied first, then the data and total keys
        // are added.
        returnModel.putAll(jqueryDataTablesVo.toMap());
        List<ChannelAgreement> agreementlList = agreementPage.getContent();
        List<ChannelAgreement> agreementlListVo = new ArrayList<>();
        ChannelAgreement channelAgreementTemp;
        Date nowDate = DateUtils.getNowDate();
        for (int i = 0; i < agreementlList.size(); i++) {
            channelAgreementTemp = agreementlList.get(i);
            // Status is derived from the validity window on every load, overwriting what the
            // entity held: "1" before validStartDate, "3" once now passes
            // DateUtils.getNextDay(validEndDate), "2" otherwise. Both dates must be non-null
            // because getTime is called on them.
            if (nowDate.getTime() < channelAgreementTemp.getValidStartDate().getTime()) {
                channelAgreementTemp.setStatus("1");
            } else if (nowDate.getTime() > DateUtils.getNextDay(channelAgreementTemp.getValidEndDate()).getTime()) {
                channelAgreementTemp.setStatus("3");
            } else if (nowDate.getTime() >= channelAgreementTemp.getValidStartDate().getTime() && nowDate.getTime() <= DateUtils.getNextDay(channelAgreementTemp.getValidEndDate()).getTime()) {
                // This branch is the exact complement of the first two, so every row gets one of
                // the three values.
                channelAgreementTemp.setStatus("2");
            }
            agreementlListVo.add(channelAgreementTemp);
        }
        returnModel.put("aaData", agreementlListVo);
        // Both totals carry the same page total element count.
        returnModel.put("iTotalRecords", agreementPage.getTotalElements());
        returnModel.put("iTotalDisplayRecords", agreementPage.getTotalElements());
        return returnModel;
    }

    /**
     * 编辑协议页面
     */
    @RequestMapping("edit")
    public String agreementEdit(String id, Map model) {
        // Stays empty for edit; only the add page loads the commission list from
        // CommissionRateService.
        List<ChannelCommissionRate> commissionList = new ArrayList<>();
        List<ChannelChannel> channels = null;
        try {
            // With an empty id nothing is loaded and the form gets only the empty commission list.
            if (!Lang.isEmpty(id)) {
                ChannelAgreement agreement = channelAgreementService.findAgreementById(id);
                List<ChannelCommissionRate> channelCommissions = agreement.getCommissions();
                agreement.setCommissions(channelCommissions);
                /*修改时获取渠道对象*/
                if (!Lang.isEmpty(agreement)) {
                    // Channels come from the agreement's own association.
                    channels = agreement.getChannels();
                }
                model.put("agreement", agreement);
                model.put("channel", channels);
            }

        } catch (Exception e) {
            // Errors are only logged; the form still renders with any model entries already set.
            log.info("修改渠道信息错误.");
            e.printStackTrace();
        }
        model.put("commissionList", commissionList);
        return "agreement/editAgreement";
    }

    /**
     * 添加协议页面
     */
    @RequestMapping("add")
    public String channelAdd(Map model) {
        try {
            /*获取险种信息*/
            List<ChannelCommissionRate> commissionList = commissionRateService.getChannelCommissionList();
            // On failure the form renders without commissionList.
            model.put("commissionList", commissionList);

        } catch (Exception e) {
            log.info("打开添加协议页面错误");
            e.printStackTrace();
        }
        return "agreement/editAgreement";
    }

    /**
     * 保存渠道协议信息
     */
    @RequestMapping(value = "saveAgreement", method = RequestMethod.POST)
    @ResponseBody
    public Map saveAgreement(ChannelAgreement channelAgreement, String validStartDatetemp, String validEndDatetemp, String inputDatetemp) {
        String responseMessage = "";
        // Defaults to success; only the service result or an exception changes it to error.
        String resultStatus = "success";
        Map model = new HashMap();
        try {

            /*取险种对象*/
            List<ChannelCommissionRate> commissionListTemp = channelAgreement.getCommissions();
            // New rate objects are built from the submitted ones, and each points back to this
            // agreement before the list replaces the old one.
            List<ChannelCommissionRate> commissionList = new ArrayList<>();
            if (!Lang.isEmpty(commissionListTemp)) {
                for (int i = 0; i < commissionListTemp.size(); i++) {
                    ChannelCommissionRate commissionTemp = new ChannelCommissionRate();
                    /*险类编码：险类名称*/
                    String classCode = commissionListTemp.get(i).getClassName().split("--")[0];
                    String className = commissionListTemp.get(i).getClassName().split("--")[1];
                    /*险种编码：险种名称*/
                    String riskCode = commissionListTemp.get(i).getRiskName().split("--")[0];
                    String riskName = commissionListTemp.get(i).getRiskName().split("--")[1];
                    /*计划编码：计划名称*/
                    String planCode = commissionListTemp.get(i).getPlanName().split("--")[0];
                    String planName = commissionListTemp.get(i).getPlanName().split("--")[1];
                    /*费率*/
                    BigDecimal commissionScale = commissionListTemp.get(i).getCommissionScale();
                    /*被保险人类型*/
                    String insuredType = commissionListTemp.get(i).getInsuredType();
                    String commissionId = commissionListTemp.get(i).getId();
                    // The id is kept only when present, so rows without one are saved as new
                    // rates.
                    if (!Lang.isEmpty(commissionId)) {
                        commissionTemp.setId(commissionId);
                    }
                    commissionTemp.setClassCode(classCode);
                    commissionTemp.setClassName(className);
                    commissionTemp.setRiskCode(riskCode);
                    commissionTemp.setRiskName(riskName);
                    commissionTemp.setPlanCode(planCode);
                    commissionTemp.setPlanName(planName);
                    commissionTemp.setCommissionScale(commissionScale);
                    commissionTemp.setInsuredType(insuredType);
                    commissionTemp.setAgreement(channelAgreement);
                    commissionList.add(commissionTemp);
                }
            }
            channelAgreement.setCommissions(commissionList);

            // Each date string overrides the bound value only when non-empty; otherwise the field
            // keeps what binding set.
            if (!Lang.isEmpty(validStartDatetemp)) {
                channelAgreement.setValidStartDate(DateUtils.strToDate(validStartDatetemp));
            }
            if (!Lang.isEmpty(validEndDatetemp)) {
                channelAgreement.setValidEndDate(DateUtils.strToDate(validEndDatetemp));
            }
            if (!Lang.isEmpty(inputDatetemp)) {
                channelAgreement.setInputDate(DateUtils.strToDate(inputDatetemp));
            }

            /**
             * 保存协议
             */
            if (Lang.isEmpty(channelAgreement.getId())) {
                // Add versus modify is decided by whether the agreement had an id before saving.
                responseMessage = "数据添加成功!";
            } else {
                responseMessage = "数据修改成功!";
            }
            Map map = channelAgreementService.saveChannelAgreement(channelAgreement);
            // The service reports failure through its own status key; a map without that key
            // throws NullPointerException here, which the catch reports as error.
            if (map.get("status").equals("error")) {
                resultStatus = "error";
                responseMessage = "数据保存失败!";
            }
            model.put("status", resultStatus);
            model.put("message", responseMessage);
        } catch (Exception e) {
            // On exception the reply carries status error but no message key.
            model.put("status", "error");
            log.info("保存协议信息错误");
            e.printStackTrace();
        }
        return model;
    }

    /**
     * 禁用协议
     */
    @RequestMapping("disable")
    @ResponseBody
    public Map disableChannel(String id) {
        Map model = new HashMap();
        // With an id the service's map is returned as is; only an empty id gets the fixed error
        // reply built here.
        if (!Lang.isEmpty(id)) {
            model = channelAgreementService.disableById(id);
        } else {
            model.put("status", "error");
            model.put("message", "渠道禁用操作失败!");
        }
        return model;
    }
}
