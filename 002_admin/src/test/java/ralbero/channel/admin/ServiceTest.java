/*
 * Exercises the channel, commission-rate, product-plan and agreement services against the database
 * through the Spring context that AdminTestBase sets up. Each test saves its own rows, then pins
 * down how list, page and search methods treat soft-deleted rows, blank or catch-all filter values
 * and unknown ids. Agreement dates are relative to now, so the status filters are checked at the
 * edges of today.
 */
package ralbero.channel.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;

import ralbero.channel.api.DemoApi;
import ralbero.channel.model.ChannelAgreement;
import ralbero.channel.model.ChannelChannel;
import ralbero.channel.model.ChannelCommissionRate;
import ralbero.channel.model.ProductPlansRecord;
import ralbero.channel.service.ChannelAgreementService;
import ralbero.channel.service.ChannelService;
import ralbero.channel.service.CommissionRateService;
import ralbero.channel.service.ProductPlansRecordService;

public class ServiceTest extends AdminTestBase {
    /**
     * First page of ten rows, more than any test saves, so only the test that asks for a smaller
     * page has its results cut by paging.
     */
    static final PageRequest PAGE = new PageRequest(0, 10);

    @Autowired ChannelService channelService;
    @Autowired CommissionRateService commissionRateService;
    @Autowired ProductPlansRecordService productPlansRecordService;
    @Autowired ChannelAgreementService channelAgreementService;
    @Autowired DemoApi demoApi;

    /** Today at this time, moved by days. */
    static Date day(int days) {
        // Keeps the current time of day, so day(0) is this moment, not midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, days);
        return calendar.getTime();
    }

    static ChannelChannel channel(String code, String name, String linker, String status, boolean deleted) {
        ChannelChannel channel = new ChannelChannel();
        channel.setChannelCode(code);
        channel.setChannelName(name);
        channel.setLinkerName(linker);
        channel.setValidStatus(status);
        channel.setDelete(deleted);
        return channel;
    }

    static ChannelAgreement agreement(String no, String validStatus, int startDays, int endDays) {
        ChannelAgreement agreement = new ChannelAgreement();
        agreement.setAgreementNo(no);
        agreement.setAgreementName("协议" + no);
        agreement.setValidStatus(validStatus);
        agreement.setValidStartDate(day(startDays));
        agreement.setValidEndDate(day(endDays));
        return agreement;
    }

    /**
     * Agreement numbers are compared as a set because the order of rows in a page is not asserted.
     */
    static Set<String> numbers(Page<ChannelAgreement> page) {
        Set<String> numbers = new HashSet<>();
        for (ChannelAgreement agreement : page) {
            numbers.add(agreement.getAgreementNo());
        }
        return numbers;
    }

    static Set<String> set(String... values) {
        return new HashSet<>(Arrays.asList(values));
    }

    @Test
    public void channelService() {
        // saveChannel answers with a map whose status entry reports the result; null input gives
        // an empty map.
        assertEquals("success", channelService.saveChannel(channel("CH01", "网销渠道", "张三", "0", false)).get("status"));
        channelService.saveChannel(channel("CH02", "电销渠道", "李四", "1", false));
        channelService.saveChannel(channel("CH03", "旧渠道", "张三", "0", true));
        assertTrue(channelService.saveChannel(null).isEmpty());
        // The full list keeps the deleted CH03 while paging drops it, 3 against 2.
        assertEquals(3, channelService.getChannellList().size());
        assertEquals(2, channelService.getChannelByPage(PAGE).getTotalElements());

        // CH0 matches CH01 and CH02 but not the deleted CH03; the empty linker string acts as no
        // filter, like null.
        assertEquals(2, channelService.getChannelByParamsAndPage("CH0", null, "", null, PAGE).getTotalElements());
        // 全部 as the status means any status, so only the name 网销 narrows the result to CH01.
        assertEquals(1, channelService.getChannelByParamsAndPage(null, "网销", null, "全部", PAGE).getTotalElements());
        // 张 matches CH01 and CH03; CH03 is dropped as deleted, leaving 1.
        assertEquals(1, channelService.getChannelByParamsAndPage(null, null, "张", "0", PAGE).getTotalElements());

        String id = channelService.getChannelByParamsAndPage("CH01", null, null, null, PAGE).getContent().get(0).getId();
        assertEquals("网销渠道", channelService.findChannelById(id).getChannelName());
        // Disabling sets validStatus to 1 and keeps the row, so it is still found by id.
        assertEquals("success", channelService.disableById(id).get("status"));
        assertEquals("1", channelService.findChannelById(id).getValidStatus());
        // A blank id and an id with no row both give status error.
        assertEquals("error", channelService.disableById("").get("status"));
        assertEquals("error", channelService.disableById("unknown").get("status"));
    }

    @Test
    public void commissionRateService() {
        for (String code : new String[] {"C1", "C2", "C3"}) {
            ChannelCommissionRate rate = new ChannelCommissionRate();
            rate.setClassCode(code);
            rate.setClassName("险类" + code);
            rate.setCommissionScale(new BigDecimal("0.15"));
            // C3 is saved as deleted, so the counts below separate the plain list from the paged
            // and searched ones.
            rate.setDelete("C3".equals(code));
            assertNotNull(commissionRateService.saveCommission(rate).getId());
        }
        // Unlike saveChannel, null input here gives null rather than an empty map.
        assertNull(commissionRateService.saveCommission(null));
        assertEquals(3, commissionRateService.getChannelCommissionList().size());
        assertEquals(2, commissionRateService.getChannelCommissionByPage(PAGE).getTotalElements());
        // A null code and a blank name act as no filter, giving 2.
        assertEquals(2, commissionRateService.getChannelCommissionByParamsAndPage(null, "", PAGE).getTotalElements());
        assertEquals(1, commissionRateService.getChannelCommissionByParamsAndPage("C2", "险类", PAGE).getTotalElements());

        ChannelCommissionRate c1 = commissionRateService.findCommissionByClassCode("C1");
        // compareTo ignores scale, so 0.15 matches a value read back as 0.1500, which equals would
        // reject.
        assertEquals(0, new BigDecimal("0.15").compareTo(commissionRateService.findCommissionById(c1.getId()).getCommissionScale()));
        // Lookup by class code skips the deleted C3.
        assertNull(commissionRateService.findCommissionByClassCode("C3"));
    }

    @Test
    public void productPlansAreGroupedByClassAndRisk() {
        String[][] rows = {{"C1", "意外险", "R1", "综合意外", "P1", "计划一"}, {"C1", "意外险", "R1", "综合意外", "P2", "计划二"},
                {"C1", "意外险", "R2", "交通意外", "P3", "计划三"}, {"C2", "健康险", "R3", "住院医疗", "P4", "计划四"}};
        for (String[] row : rows) {
            ProductPlansRecord record = new ProductPlansRecord();
            record.setClassCode(row[0]);
            record.setClassName(row[1]);
            record.setRiskCode(row[2]);
            record.setRiskName(row[3]);
            record.setPlanCode(row[4]);
            record.setPlanName(row[5]);
            // Rows go straight through the repository from AdminTestBase, since the test calls
            // only the service's reading methods.
            productPlansRecordRepos.save(record);
        }
        // Rows are grouped by class: four records form two classes, so a page of size 1 holds one
        // class and totals 2.
        Page<ProductPlansRecord> classes = productPlansRecordService.getByClassName(new PageRequest(0, 1));
        assertEquals(1, classes.getContent().size());
        assertEquals(2, classes.getTotalElements());
        // Here C matches both C1 and C2, while getByClassCode below needs the whole code and gives
        // 0 for C.
        assertEquals(2, productPlansRecordService.getByParamOrderByClassName("C", null, PAGE).getTotalElements());
        assertEquals("健康险", productPlansRecordService.getByParamOrderByClassName(null, "健康", PAGE).getContent().get(0).getClassName());

        // C1 has three plans under two risks, R1 and R2, and the result has one row per risk.
        assertEquals(2, productPlansRecordService.getByClassCode("C1", null, null, PAGE).getContent().size());
        // An empty third argument acts as no filter.
        assertEquals("交通意外", productPlansRecordService.getByClassCode("C1", "R2", "", PAGE).getContent().get(0).getRiskName());
        assertEquals(0, productPlansRecordService.getByClassCode("C", null, null, PAGE).getTotalElements());

        // R1 groups the plans P1 and P2; searching 二 keeps only 计划二.
        assertEquals(2, productPlansRecordService.getByRiskCode("R1", null, null, PAGE).getTotalElements());
        assertEquals("P2", productPlansRecordService.getByRiskCode("R1", null, "二", PAGE).getContent().get(0).getPlanCode());
    }

    @Test
    public void agreementStatusFiltersCutAtTodayAndYesterday() {
        // FUTURE starts tomorrow, TODAY ends now, DISABLED is in date but has validStatus 1,
        // YESTERDAY ended a day ago, and DELETED is in date but deleted and never returned.
        channelAgreementService.saveChannelAgreement(agreement("FUTURE", "0", 1, 30));
        channelAgreementService.saveChannelAgreement(agreement("TODAY", "0", -30, 0));
        channelAgreementService.saveChannelAgreement(agreement("DISABLED", "1", -30, 30));
        channelAgreementService.saveChannelAgreement(agreement("YESTERDAY", "0", -30, -1));
        ChannelAgreement deleted = agreement("DELETED", "0", -30, 30);
        deleted.setDelete(true);
        channelAgreementService.saveChannelAgreement(deleted);

        assertEquals(4, channelAgreementService.getChannelAgreementByPage(PAGE).getTotalElements());
        // The third argument picks by dates: 1 not yet started, 2 in effect, 3 ended, 5 any; the
        // fourth filters validStatus, with 5, empty or null meaning any.
        assertEquals(set("FUTURE"), numbers(channelAgreementService.getChannelAgreementByParamsAndPage(null, null, "1", "5", PAGE, null)));
        // TODAY ended at the moment it was saved, before this query, yet counts as in effect, so
        // the cut falls on the day, not the instant.
        assertEquals(set("TODAY", "DISABLED"), numbers(channelAgreementService.getChannelAgreementByParamsAndPage("", null, "2", "", PAGE, null)));
        assertEquals(set("TODAY"), numbers(channelAgreementService.getChannelAgreementByParamsAndPage(null, null, "2", "0", PAGE, null)));
        assertEquals(set("YESTERDAY"), numbers(channelAgreementService.getChannelAgreementByParamsAndPage(null, null, "3", "5", PAGE, null)));
        // With api as the last argument, status 0 no longer drops DISABLED, while the ended
        // YESTERDAY stays out.
        assertEquals(set("FUTURE", "TODAY", "DISABLED"), numbers(channelAgreementService.getChannelAgreementByParamsAndPage(null, null, "5", "0", PAGE, "api")));
        // 协议 is part of every agreement name, so this matches all four rows that are not deleted.
        assertEquals(set("FUTURE", "TODAY", "DISABLED", "YESTERDAY"), numbers(channelAgreementService.getChannelAgreementByParamsAndPage(null, "协议", "5", null, PAGE, null)));
        // DIS matches only DISABLED among the numbers.
        assertEquals(set("DISABLED"), numbers(channelAgreementService.getChannelAgreementByParamsAndPage("DIS", null, "5", "5", PAGE, null)));
    }

    @Test
    public void agreementServiceFindsSavesAndDisables() {
        // Like saveChannel, null input gives an empty map.
        assertTrue(channelAgreementService.saveChannelAgreement(null).isEmpty());
        assertEquals("success", channelAgreementService.saveChannelAgreement(agreement("A001", "0", -1, 1)).get("status"));
        channelAgreementService.saveChannelAgreement(agreement("A002", "0", -1, 1));
        assertEquals(2, channelAgreementService.getChannelAgreementList().size());

        ChannelAgreement found = channelAgreementService.findAgreementByAgreementNo("A001");
        assertEquals("协议A001", channelAgreementService.findAgreementById(found.getId()).getAgreementName());
        // An unknown number gives null.
        assertNull(channelAgreementService.findAgreementByAgreementNo("A003"));
        assertEquals("success", channelAgreementService.disableById(found.getId()).get("status"));
        assertEquals("1", channelAgreementService.findAgreementById(found.getId()).getValidStatus());
        // A null id and an id with no row both give error.
        assertEquals("error", channelAgreementService.disableById(null).get("status"));
        assertEquals("error", channelAgreementService.disableById("unknown").get("status"));
    }

    @Test
    public void demoApiReadsTheAgreementsAndAnswersADemo() {
        channelAgreementService.saveChannelAgreement(agreement("A001", "0", -1, 1));
        // viewDemo only has to return something once A001 exists; its content is not checked.
        assertNotNull(demoApi.viewDemo("A001"));
    }
}
