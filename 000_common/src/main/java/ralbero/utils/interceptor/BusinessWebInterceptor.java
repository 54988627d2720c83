package ralbero.utils.interceptor;

import org.springframework.web.context.request.WebRequestInterceptor;

/**
 * Base of the business interceptors; SpringMvcConfig registers every bean of this type.
 */
public abstract class BusinessWebInterceptor implements WebRequestInterceptor {
}
