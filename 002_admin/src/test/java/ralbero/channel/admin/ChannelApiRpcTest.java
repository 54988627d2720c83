package ralbero.channel.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.weibo.api.motan.config.ProtocolConfig;
import com.weibo.api.motan.config.RefererConfig;

import org.junit.Test;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;

import ralbero.channel.api.ChannelApi;
import ralbero.channel.model.ChannelAgreement;
import ralbero.channel.model.ChannelChannel;

/**
 * A remote caller of ChannelApi, referring directly to the service that the application exports on
 * motan.port.
 */
public class ChannelApiRpcTest extends AdminTestBase {

    @Test
    public void remoteCallerGetsChannelsAndPages() {
        ChannelAgreement agreement = agreementRepos.save(ServiceTest.agreement("A001", "0", -1, 1));
        ChannelChannel first = ServiceTest.channel("CH01", "网销渠道", "张三", "0", false);
        first.setAgreement(agreement);
        String id = channelRepos.save(first).getId();
        channelRepos.save(ServiceTest.channel("CH02", "电销渠道", "李四", "0", false));
        // CH03 has validStatus "1" but still counts among the three that getChannelList returns.
        channelRepos.save(ServiceTest.channel("CH03", "代理渠道", "王五", "1", false));

        RefererConfig<ChannelApi> referer = new RefererConfig<ChannelApi>();
        referer.setInterface(ChannelApi.class);
        ProtocolConfig protocol = new ProtocolConfig();
        protocol.setId("motan");
        protocol.setName("motan");
        referer.setProtocol(protocol);
        // motan.port must be set as a system property before the test runs; no registry is used.
        referer.setDirectUrl("127.0.0.1:" + System.getProperty("motan.port"));
        referer.setRequestTimeout(5000);
        ChannelApi channelApi = referer.getRef();

        ChannelChannel channel = channelApi.getChannelById(id);
        assertEquals("网销渠道", channel.getChannelName());
        // The agreement field is transient, so it does not travel over RPC and arrives as null
        // even though the row has a link.
        assertNull(channel.getAgreement());
        assertEquals(3, channelApi.getChannelList().size());

        // Page numbers are zero-based: page 1 of size 1 is the second channel, and three channels
        // make 3 pages.
        Page<ChannelChannel> page = channelApi.getChannelByPage(new PageRequest(1, 1));
        assertEquals(1, page.getNumber());
        assertEquals(1, page.getSize());
        assertEquals(3, page.getTotalPages());
        assertEquals(1, page.getContent().size());

        // The null filters do not narrow the search, so code CH02 alone matches one row.
        Page<ChannelChannel> byCode = channelApi.getChannelByParamsAndPage("CH02", null, null, null, new PageRequest(0, 10));
        assertEquals("电销渠道", byCode.getContent().get(0).getChannelName());
        assertEquals(1, byCode.getTotalElements());
        // Name "销" matches 网销渠道 and 电销渠道 but not 代理渠道, so there are 2 results; "" and "全部" exclude
        // neither of them.
        assertEquals(2, channelApi.getChannelByParamsAndPage(null, "销", "", "全部", new PageRequest(0, 10)).getTotalElements());
        // Releases the referer's client resources.
        referer.destroy();
    }
}
