/*
 * Before each handler runs, resolves the logged-in Spring Security principal to an AdminUser
 * through the Motan admin user service and stores it as the request attribute user; for non-AJAX
 * requests it also loads that user's menu for the current URI into adminMenus. Both remote
 * references share the motanClientBasicConfig client settings, and the postHandle and
 * afterCompletion hooks do nothing.
 */
package ralbero.channel.admin.interceptor;

import com.weibo.api.motan.config.springsupport.annotation.MotanReferer;

import java.util.List;

import org.springframework.context.annotation.Profile;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.stereotype.Component;
import org.springframework.ui.ModelMap;
import org.springframework.web.context.request.WebRequest;
import org.springframework.web.servlet.handler.DispatcherServletWebRequest;

import ralbero.admin.api.AdminMenuApi;
import ralbero.admin.api.AdminUserApi;
import ralbero.admin.sso.AdminMenu;
import ralbero.admin.sso.AdminUser;
import ralbero.utils.interceptor.BusinessWebInterceptor;

/**
 * 公共interceptor; under mockdev the mock filter gives the user and menu instead.
 */
@Component
@Profile("!mockdev")
public class CommonInterceptor extends BusinessWebInterceptor {
    @MotanReferer(basicReferer = "motanClientBasicConfig")
    AdminUserApi adminUserApi;

    @MotanReferer(basicReferer = "motanClientBasicConfig")
    AdminMenuApi adminMenuApi;

    @Override
    public void preHandle(WebRequest request) throws Exception {
        //是否登录
        if(!SecurityContextHolder.getContext().getAuthentication().isAuthenticated()) {
            return;
        }


        // Principals that are not UserDetails, such as the plain string Spring Security uses for
        // anonymous access, end here with no user or menu attributes set.
        if(! (SecurityContextHolder.getContext().getAuthentication().getPrincipal() instanceof UserDetails)){
            return;
        }
        UserDetails userDetails=(UserDetails)SecurityContextHolder.getContext().getAuthentication().getPrincipal();

        if(userDetails!=null){
            request.setAttribute("user",adminUserApi.findByUsername(userDetails.getUsername()),WebRequest.SCOPE_REQUEST);
        }

        // Requests carrying X-Requested-With, the header AJAX calls usually send, skip the menu
        // lookup; so does a request whose user lookup returned null.
        if (request.getHeader("X-Requested-With") == null && request.getAttribute("user",WebRequest.SCOPE_REQUEST)!=null) {
            AdminUser user = (AdminUser)request.getAttribute("user",WebRequest.SCOPE_REQUEST);
            // The cast requires the WebRequest to be a DispatcherServletWebRequest, from which the
            // raw request URI is taken.
            List<AdminMenu> adminMenuList = adminMenuApi.loadMenu("login", user.getUsername(), ((DispatcherServletWebRequest)request).getRequest().getRequestURI());
            request.setAttribute("adminMenus",adminMenuList,WebRequest.SCOPE_REQUEST);
        }
    }

    @Override
    public void postHandle(WebRequest request, ModelMap model) throws Exception {

    }

    @Override
    public void afterCompletion(WebRequest request, Exception ex) throws Exception {

    }
}
