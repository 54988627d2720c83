/*
 * Adds each BusinessWebInterceptor bean to Spring MVC's interceptor chain, in the order Spring
 * injects the list.
 */
package ralbero.config;

import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;

import ralbero.utils.interceptor.BusinessWebInterceptor;

/**
 * Registers every BusinessWebInterceptor bean with Spring MVC, beside Boot's own MVC setup.
 */
@Configuration
public class SpringMvcConfig extends WebMvcConfigurerAdapter {

    /**
     * The field is not required, so with no interceptor bean it keeps the empty list: the loop
     * adds nothing and startup does not fail.
     */
    @Autowired(required = false)
    private List<BusinessWebInterceptor> interceptors = Collections.emptyList();

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        for (BusinessWebInterceptor interceptor : interceptors) {
            // No path patterns are given, so each interceptor runs on every handled request.
            registry.addWebRequestInterceptor(interceptor);
        }
    }
}
