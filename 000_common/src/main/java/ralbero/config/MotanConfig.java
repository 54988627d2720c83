package ralbero.config;

import com.weibo.api.motan.config.springsupport.AnnotationBean;
import com.weibo.api.motan.config.springsupport.BasicRefererConfigBean;
import com.weibo.api.motan.config.springsupport.BasicServiceConfigBean;
import com.weibo.api.motan.config.springsupport.ProtocolConfigBean;
import com.weibo.api.motan.config.springsupport.RegistryConfigBean;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Motan RPC without a registry server: @MotanService beans of the ralbero.channel packages are
 * exported on motan.port, and @MotanReferer fields that name motanClientBasicConfig reach the admin
 * services directly at motan.admin.address.
 */
@Configuration
public class MotanConfig {

    /**
     * Exports and refers for the beans of the packages. It scans for none itself: @MotanService is a
     * @Component, so the application's component scan registers the services, with its profiles.
     */
    @Bean
    public static AnnotationBean motanAnnotationBean() {
        // The empty override is what switches off the bean's own scan. Its per-bean
        // post-processing still exports @MotanService beans and injects @MotanReferer fields.
        AnnotationBean annotationBean = new AnnotationBean() {
            @Override
            public void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory) {
            }
        };
        // Only beans whose class is in ralbero.channel or below it get exported or have referers
        // injected.
        annotationBean.setPackage("ralbero.channel");
        return annotationBean;
    }

    @Bean(name = "motan")
    public ProtocolConfigBean motanProtocol() {
        ProtocolConfigBean protocol = new ProtocolConfigBean();
        protocol.setName("motan");
        // Default protocol, so a service or referer that names none uses this one.
        protocol.setDefault(true);
        return protocol;
    }

    @Bean(name = "localRegistry")
    public RegistryConfigBean localRegistry() {
        RegistryConfigBean registry = new RegistryConfigBean();
        // Exports are recorded only in this JVM; nothing is announced to a registry server.
        registry.setRegProtocol("local");
        return registry;
    }

    @Bean(name = "adminRegistry")
    public RegistryConfigBean adminRegistry(@Value("${motan.admin.address}") String address) {
        RegistryConfigBean registry = new RegistryConfigBean();
        // Referers connect straight to motan.admin.address with no lookup. If the property is
        // missing, startup fails.
        registry.setRegProtocol("direct");
        registry.setAddress(address);
        return registry;
    }

    @Bean(name = "motanServerBasicConfig")
    public BasicServiceConfigBean motanServerBasicConfig(@Value("${motan.port}") int port) {
        BasicServiceConfigBean config = new BasicServiceConfigBean();
        // Protocol id, then port: a motan.port of 8002 gives motan:8002. The id has to match the
        // protocol bean named motan.
        config.setExport("motan:" + port);
        config.setRegistry("localRegistry");
        return config;
    }

    /**
     * Check is off, so the application starts while the admin server is down; calls wait up to
     * three seconds.
     */
    @Bean(name = "motanClientBasicConfig")
    public BasicRefererConfigBean motanClientBasicConfig() {
        BasicRefererConfigBean config = new BasicRefererConfigBean();
        config.setProtocol("motan");
        config.setRegistry("adminRegistry");
        config.setCheck(false);
        config.setRequestTimeout(3000);
        return config;
    }
}
