/*
 * Checks sign-in and the page frame in the setup of AdminTestBase. Form login accepts admin with
 * admin123 and lands on the agreement list, while a wrong password or a missing sign-in is
 * refused. A signed-in page carries the user and the admin server's menu, both as request
 * attributes and in its HTML.
 */
package ralbero.channel.admin;

import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.hasProperty;
import static org.hamcrest.Matchers.hasSize;
import static org.hamcrest.Matchers.is;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestBuilders.formLogin;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.user;
import static org.springframework.security.test.web.servlet.response.SecurityMockMvcResultMatchers.authenticated;
import static org.springframework.security.test.web.servlet.response.SecurityMockMvcResultMatchers.unauthenticated;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.request;

import org.junit.Test;

public class SignInTest extends AdminTestBase {

    @Test
    public void formLoginAcceptsTheSampleUserOnly() throws Exception {
        mockMvc.perform(formLogin().user("admin").password("admin123"))
                .andExpect(authenticated().withUsername("admin"))
                .andExpect(redirectedUrl("/channel-admin/agreement/list"));
        mockMvc.perform(formLogin().user("admin").password("wrong")).andExpect(unauthenticated());
        // Without a session the page redirects to login; MockMvc serves as localhost, so the
        // target is absolute.
        mockMvc.perform(get("/channel-admin/agreement/list")).andExpect(redirectedUrl("http://localhost/login"));
    }

    @Test
    public void pageShowsUserAndMenuFromTheAdminServer() throws Exception {
        // user() puts an authenticated principal straight on the request and skips the form, so
        // this checks only how the page gets its user and menu.
        mockMvc.perform(get("/channel-admin/agreement/list").with(user("admin")))
                .andExpect(request().attribute("user", hasProperty("username", is("admin"))))
                .andExpect(request().attribute("adminMenus", hasSize(1)))
                .andExpect(content().string(containsString("用户：admin")))
                .andExpect(content().string(containsString("<a href=\"/channel-admin/agreement/list\">协议列表</a>")));
    }
}
