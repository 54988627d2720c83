/*
 * Under the mockdev profile, registered as a component so it runs as a servlet filter, this puts a
 * fixed channel admin menu and a placeholder user into each request before passing it on, standing
 * in for what the interceptor loads from the admin services outside that profile.
 */
package ralbero.channel.admin.mock;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.List;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.context.annotation.Profile;
import org.springframework.stereotype.Component;
import org.springframework.web.filter.OncePerRequestFilter;

import ralbero.admin.sso.AdminMenu;
import ralbero.admin.sso.AdminUser;

/**
 * 制作上下文里面的菜单
 */
@Component
@Profile("mockdev")
public class MockBaseInfoFilter extends OncePerRequestFilter {
    @Override
    protected void doFilterInternal(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, FilterChain filterChain) throws ServletException, IOException {
        List<AdminMenu> adminMenus = Lists.newArrayList();

        AdminMenu adminMenu=new AdminMenu();
        adminMenu.setName("渠道管理");
        adminMenu.setUrl("/channel-admin/channel/channelList");
        adminMenu.setCode("channelList");
        adminMenu.setTarget("main.ftl");

        adminMenus.add(adminMenu);


        // A second root entry with the same name, URL, code and target as the first; it gets no
        // children, so views see two roots of which only the first expands.
        AdminMenu adminMenu1 = new AdminMenu();
        adminMenu1.setName("渠道管理");
        adminMenu1.setUrl("/channel-admin/channel/channelList");
        adminMenu1.setCode("channelList");
        adminMenu1.setTarget("main.ftl");
        adminMenus.add(adminMenu1);
        List<AdminMenu> adminMenus2 = Lists.newArrayList();

        // The children point at the agreement list and channel list pages; the channel list child
        // reuses its parent's code channelList.
        AdminMenu adminMenu2 = new AdminMenu();
        adminMenu2.setName("协议列表");
        adminMenu2.setUrl("/channel-admin/agreement/list");
        adminMenu2.setCode("agreementList");
        adminMenus2.add(adminMenu2);

        AdminMenu adminMenu3 = new AdminMenu();
        adminMenu3.setName("渠道列表");
        adminMenu3.setUrl("/channel-admin/channel/list");
        adminMenu3.setCode("channelList");
        adminMenus2.add(adminMenu3);


        adminMenu.setChilds(adminMenus2);

        // These attribute names match those the interceptor sets, so templates read adminMenus and
        // user the same way in both profiles.
        httpServletRequest.setAttribute("adminMenus",adminMenus);
        AdminUser adminUser=new AdminUser();
        adminUser.setUsername("测试用户");
        httpServletRequest.setAttribute("user",adminUser);
        filterChain.doFilter(httpServletRequest, httpServletResponse);
    }
}
