/*
 * Servlet filter that fills each request with a hard-coded admin menu tree and a placeholder user,
 * then passes the request on, so views can read the same request attributes the real login path
 * would set.
 */
package ralbero.channel.admin.devmock;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.List;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.context.annotation.Profile;
import org.springframework.web.filter.OncePerRequestFilter;

import ralbero.admin.sso.AdminMenu;
import ralbero.admin.sso.AdminUser;

/**
 * 制作上下文里面的菜单
 */
@Profile("mockdev")
public class MockBaseInfoFilter extends OncePerRequestFilter {
    /**
     * Not registered: the filter of the mock package serves the mockdev profile. This one puts a
     * fixed menu tree and a fake user into the request so pages render without the admin services.
     */
    @Override
    protected void doFilterInternal(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, FilterChain filterChain) throws ServletException, IOException {
        List<AdminMenu> adminMenus = Lists.newArrayList();
        AdminMenu adminMenu=new AdminMenu();
        adminMenu.setName("测试菜单");
        adminMenu.setUrl("/xxx");
        adminMenu.setCode("testcode");
        adminMenus.add(adminMenu);
        List<AdminMenu> adminMenus2 = Lists.newArrayList();

        // Adds three children that differ only by URL, /xxx0 to /xxx2; name and code repeat on
        // each one.
        for (int i = 0; i < 3; i++) {
            AdminMenu adminMenu2=new AdminMenu();
            adminMenu2.setName("测试菜单");
            adminMenu2.setUrl("/xxx"+i);
            adminMenu2.setCode("testcode");
            adminMenus2.add(adminMenu2);
        }
        // The children hang under the single top menu, so the list given to views has one root.
        adminMenu.setChilds(adminMenus2);

        httpServletRequest.setAttribute("adminMenus",adminMenus);
        AdminUser adminUser=new AdminUser();
        adminUser.setUsername("测试用户");
        httpServletRequest.setAttribute("user",adminUser);
        // The attributes must be set before the chain continues, since downstream handlers and
        // views read them.
        filterChain.doFilter(httpServletRequest, httpServletResponse);
    }
}
