/*
 * Runs the admin web app under the mockdev profile. Form sign-in checks admin against the rows
 * that admin-user.sql loads, yet the page shows a fixed user name and menu instead of the
 * signed-in account's own. A second test boots the app through main and checks over real HTTP that
 * its command-line options take effect.
 */
package ralbero.channel.admin;

import static org.hamcrest.Matchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestBuilders.formLogin;
import static org.springframework.security.test.web.servlet.response.SecurityMockMvcResultMatchers.authenticated;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.jdbc.Sql;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;

/**
 * Under mockdev the admin server is never asked: nothing listens at the address it is given here.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = ChannelAdminApp.class, properties = {"motan.port=18003", "motan.admin.address=127.0.0.1:18009"})
@AutoConfigureMockMvc
@ActiveProfiles("mockdev")
@Sql("classpath:admin-user.sql")
public class MockDevTest {

    @Autowired
    MockMvc mockMvc;

    @Test
    public void pageShowsTheMockMenuAndUser() throws Exception {
        // MockMvc carries no cookies between calls, so the signed-in session is kept and passed to
        // the next request; without it the page request would go out unauthenticated.
        MockHttpSession session = (MockHttpSession) mockMvc.perform(formLogin().user("admin").password("admin123"))
                .andExpect(authenticated()).andReturn().getRequest().getSession();
        // Signed in as admin, the page must still greet 测试用户 and link the channel list, so the
        // name and menu are not read from the account.
        mockMvc.perform(get("/channel-admin/agreement/list").session(session))
                .andExpect(content().string(containsString("用户：测试用户")))
                .andExpect(content().string(containsString("<a href=\"/channel-admin/channel/list\">渠道列表</a>")));
    }

    @Test
    public void startOptionsReachTheApp() throws Exception {
        // motan.port 18004 keeps this second app in the same JVM off the test context's 18003.
        ChannelAdminApp.main(new String[]{"--server.port=18086", "--motan.port=18004", "--spring.profiles.active=mockdev"});
        HttpURLConnection login = (HttpURLConnection) new URL("http://127.0.0.1:18086/login").openConnection();
        // A 200 from /login on 18086 shows that --server.port reached the app.
        assertEquals(200, login.getResponseCode());
    }
}
