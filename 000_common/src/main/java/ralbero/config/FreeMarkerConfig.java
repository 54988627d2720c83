package ralbero.config;

import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.view.freemarker.FreeMarkerViewResolver;

/**
 * Lets the FreeMarker views read request attributes, such as the user and adminMenus that the
 * interceptors and filters put into the request.
 */
@Configuration
public class FreeMarkerConfig {

    /**
     * Static, so the post-processor can be registered without first creating this configuration
     * class. Otherwise it would be created too early to be post-processed.
     */
    @Bean
    public static BeanPostProcessor freeMarkerRequestAttributes() {
        return new BeanPostProcessor() {
            @Override
            public Object postProcessBeforeInitialization(Object bean, String beanName) {
                // This is set before initialization, so the resolver builds its views with request
                // attributes exposed. Every other bean passes through unchanged.
                if (bean instanceof FreeMarkerViewResolver) {
                    ((FreeMarkerViewResolver) bean).setExposeRequestAttributes(true);
                }
                return bean;
            }

            @Override
            public Object postProcessAfterInitialization(Object bean, String beanName) {
                return bean;
            }
        };
    }
}
