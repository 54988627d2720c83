/*
 * Drives the agreement pages through MockMvc as a signed-in admin with a CSRF token, then checks
 * the JSON answers, the view model and the stored rows. The helpers build the save form (agreement
 * fields plus indexed commissions[i].* pairs) and the DataTables list request. The tests cover the
 * list and add pages, newest-first listing with computed status, splitting "code--name" values
 * into commission rows, updating rows by id, rejecting a duplicate agreement number, and
 * disabling. AdminTestBase empties the tables before each test.
 */
package ralbero.channel.admin;

import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasProperty;
import static org.hamcrest.Matchers.hasSize;
import static org.hamcrest.Matchers.is;
import static org.junit.Assert.assertEquals;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.csrf;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.user;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;

import java.text.SimpleDateFormat;
import java.util.List;

import org.junit.Test;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import ralbero.channel.model.ChannelAgreement;
import ralbero.channel.model.ChannelChannel;
import ralbero.channel.model.ChannelCommissionRate;
import ralbero.utils.data.DateUtils;

public class AgreementControllerTest extends AdminTestBase {

    /**
     * Flattened name/value pairs: each even index is a parameter name and the next entry is its
     * value. They describe two commission rows, and each class, risk and plan value is
     * "code--name", e.g. "C1--意外险".
     */
    static final String[] TWO_ROWS = {"commissions[0].className", "C1--意外险", "commissions[0].riskName", "R1--综合意外",
            "commissions[0].planName", "P1--计划一", "commissions[0].commissionScale", "0.15", "commissions[0].insuredType", "1",
            "commissions[1].className", "C2--健康险", "commissions[1].riskName", "R2--住院医疗",
            "commissions[1].planName", "P2--计划二", "commissions[1].commissionScale", "0.2", "commissions[1].insuredType", "2"};


    /**
     * user("admin") puts an authenticated principal on the request so that the form login is
     * bypassed; csrf() adds a valid token, without which Spring Security rejects the POSTs.
     */
    ResultActions perform(MockHttpServletRequestBuilder request) throws Exception {
        return mockMvc.perform(request.with(user("admin")).with(csrf()));
    }

    /**
     * Posts the agreement form with validStatus 0 and the start date reused as the input date.
     * commissionFields must have an even length, or reading i + 1 throws
     * ArrayIndexOutOfBoundsException.
     */
    ResultActions save(String id, String no, String start, String end, String... commissionFields) throws Exception {
        MockHttpServletRequestBuilder request = post("/channel-admin/agreement/saveAgreement").param("agreementNo", no)
                .param("agreementName", "协议" + no).param("validStatus", "0")
                .param("validStartDatetemp", start).param("validEndDatetemp", end).param("inputDatetemp", start);
        // The id is sent only for updates; without one the controller inserts a new agreement, and
        // with one it answers "数据修改成功!".
        if (id != null) {
            request.param("id", id);
        }
        // Steps over the pairs two at a time: name, then value.
        for (int i = 0; i < commissionFields.length; i += 2) {
            request.param(commissionFields[i], commissionFields[i + 1]);
        }
        return perform(request);
    }

    /**
     * Formats ServiceTest.day(days) as yyyy-MM-dd, the pattern the form dates use; the list test
     * treats date(-1) as yesterday and date(0) as today.
     */
    static String date(int days) {
        return new SimpleDateFormat("yyyy-MM-dd").format(ServiceTest.day(days));
    }

    /**
     * sEcho 3 lets the test check that the answer echoes it; validStatus 5 selects every valid
     * status, and zhuangTai picks the computed-status filter.
     */
    ResultActions list(String start, String length, String zhuangTai) throws Exception {
        return perform(post("/channel-admin/agreement/agreementList").param("sEcho", "3").param("iDisplayStart", start)
                .param("iDisplayLength", length).param("zhuangTai", zhuangTai).param("validStatus", "5"));
    }

    @Test
    public void listPageAndAddPage() throws Exception {
        // One stored rate should produce exactly one commissionList entry on the add page.
        ChannelCommissionRate rate = new ChannelCommissionRate();
        rate.setClassCode("C1");
        rate.setClassName("意外险");
        commissionRateRepos.save(rate);
        // The list page must point DataTables at the relative agreementList URL.
        perform(get("/channel-admin/agreement/list")).andExpect(content().string(containsString("sAjaxSource: 'agreementList'")));
        // The option value joins code and name as "C1--意外险", the same form that save splits apart
        // again.
        perform(get("/channel-admin/agreement/add")).andExpect(model().attribute("commissionList", hasSize(1)))
                .andExpect(content().string(containsString("<option value=\"C1--意外险\">")));
    }

    @Test
    public void listPagesNewestFirstWithComputedStatus() throws Exception {
        // Valid through the day after the end date: ended yesterday is expired, ends today is in force.
        save(null, "EXPIRED", date(-30), date(-1));
        // The pauses give each agreement a distinct millisecond creation time, so the newest-first
        // order is fixed.
        Thread.sleep(5);
        save(null, "FUTURE", date(1), date(30));
        Thread.sleep(5);
        // CURRENT starts and ends today and also carries the two commission rows.
        save(null, "CURRENT", date(0), date(0), TWO_ROWS);
        ChannelChannel channel = ServiceTest.channel("CH01", "网销渠道", "张三", "0", false);
        // Links the channel to CURRENT, so the list must nest it under that agreement's channels.
        channel.setAgreement(agreementRepos.findByAgreementNoAndIsDelete("CURRENT", false));
        channelRepos.save(channel);

        // iTotalRecords counts all three. Newest first gives CURRENT, FUTURE, EXPIRED, with
        // computed statuses 2, 1 and 3.
        list("0", "10", "5").andExpect(jsonPath("$.sEcho").value("3")).andExpect(jsonPath("$.iTotalRecords").value(3))
                .andExpect(jsonPath("$.aaData[*].agreementNo", contains("CURRENT", "FUTURE", "EXPIRED")))
                .andExpect(jsonPath("$.aaData[*].status", contains("2", "1", "3")))
                .andExpect(jsonPath("$.aaData[0].channels[0].channelCode").value("CH01"))
                .andExpect(jsonPath("$.aaData[0].commissions", hasSize(2)));
        // Start 1 with length 1 is the second row, FUTURE, while iTotalDisplayRecords still
        // reports all 3 matches.
        list("1", "1", "5").andExpect(jsonPath("$.aaData[*].agreementNo", contains("FUTURE")))
                .andExpect(jsonPath("$.iTotalDisplayRecords").value(3));
        // zhuangTai 3 keeps only the agreement whose end date has passed.
        list("0", "10", "3").andExpect(jsonPath("$.aaData[*].agreementNo", contains("EXPIRED")));
    }

    @Test
    public void saveSplitsCommissionRowsAndUpdatesThemById() throws Exception {
        save(null, "A001", "2026-01-01", "2027-12-31", TWO_ROWS).andExpect(jsonPath("$.status").value("success"));
        ChannelAgreement agreement = agreementRepos.findByAgreementNoAndIsDelete("A001", false);
        // The end date is stored as entered, at local midnight, not shifted by the extra day of
        // validity.
        assertEquals(DateUtils.strToDate("2027-12-31").getTime(), agreement.getValidEndDate().getTime());
        List<ChannelCommissionRate> rates = commissionRateRepos.findAll();
        assertEquals(2, rates.size());
        // findAll gives no order, so the R1 row is chosen by its code.
        ChannelCommissionRate first = "R1".equals(rates.get(0).getRiskCode()) ? rates.get(0) : rates.get(1);
        assertEquals("综合意外", first.getRiskName());
        // "R1--综合意外" and "P1--计划一" were split into code and name columns.
        assertEquals("P1", first.getPlanCode());

        // The edit page renders each rate's id as a form value, so it can be posted back as
        // commissions[i].id.
        perform(get("/channel-admin/agreement/edit").param("id", agreement.getId()))
                .andExpect(model().attribute("agreement", hasProperty("agreementNo", is("A001"))))
                .andExpect(content().string(containsString("value=\"" + first.getId() + "\"")));

        // Posts only row 0, with the existing rate's id and a new plan value.
        save(agreement.getId(), "A001", "2026-01-01", "2028-12-31", "commissions[0].className", "C1--意外险",
                "commissions[0].riskName", "R1--综合意外", "commissions[0].planName", "P9--计划九",
                "commissions[0].commissionScale", "0.3", "commissions[0].id", first.getId())
                .andExpect(jsonPath("$.message").value("数据修改成功!"));
        // Still two rows: the row with a posted id is updated in place, and the row that was not
        // posted is kept rather than deleted.
        assertEquals(2, commissionRateRepos.count());
        assertEquals("P9", commissionRateRepos.findOne(first.getId()).getPlanCode());
        // The agreement's own end date is updated by the same save.
        assertEquals(DateUtils.strToDate("2028-12-31").getTime(), agreementRepos.findOne(agreement.getId()).getValidEndDate().getTime());

        // A new agreement reusing the number A001 is refused with an error status.
        save(null, "A001", "2026-01-01", "2027-12-31").andExpect(jsonPath("$.status").value("error"));
    }

    @Test
    public void disable() throws Exception {
        save(null, "A001", "2026-01-01", "2027-12-31");
        String id = agreementRepos.findByAgreementNoAndIsDelete("A001", false).getId();
        perform(post("/channel-admin/agreement/disable").param("id", id)).andExpect(jsonPath("$.status").value("success"));
        // Disabling sets validStatus to "1".
        assertEquals("1", agreementRepos.findOne(id).getValidStatus());
        // An empty id is answered with an error rather than a success.
        perform(post("/channel-admin/agreement/disable").param("id", "")).andExpect(jsonPath("$.status").value("error"));
    }
}
