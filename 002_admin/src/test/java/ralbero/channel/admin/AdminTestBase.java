package ralbero.channel.admin;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.jdbc.Sql;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;

import ralbero.admin.server.AdminStandInServer;
import ralbero.channel.repository.ChannelAgreementRepos;
import ralbero.channel.repository.ChannelCommissionRateRepos;
import ralbero.channel.repository.ChannelRepos;
import ralbero.channel.repository.ProductPlansRecordRepos;

/**
 * The application's context on the test database, with the stand-in admin server exported in the
 * same JVM on admin.motan.port and its user table loaded; each test starts with no channel data.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = ChannelAdminApp.class)
@AutoConfigureMockMvc
@Sql("classpath:admin-user.sql")
public abstract class AdminTestBase {

    static {
        AdminStandInServer.main(new String[0]);
    }

    @Autowired protected MockMvc mockMvc;
    @Autowired protected ChannelRepos channelRepos;
    @Autowired protected ChannelCommissionRateRepos commissionRateRepos;
    @Autowired protected ProductPlansRecordRepos productPlansRecordRepos;
    @Autowired protected ChannelAgreementRepos agreementRepos;

    @Before
    public void clean() {
        // Channels and rates hold agreement_id, so they are deleted before the agreements they
        // point at.
        channelRepos.deleteAll();
        commissionRateRepos.deleteAll();
        productPlansRecordRepos.deleteAll();
        agreementRepos.deleteAll();
    }
}
