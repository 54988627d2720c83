/*
 * Pulls the shared data source, template, Motan RPC, scheduler, MVC, admin security and session
 * configurations into this app, and points component, entity and JPA repository scanning at the
 * channel packages outside this admin module.
 */
package ralbero.channel.admin.config;

import org.springframework.boot.autoconfigure.ImportAutoConfiguration;
import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.ComponentScans;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;

import ralbero.config.AdminSecurityConfig;
import ralbero.config.DruidConfig;
import ralbero.config.FreeMarkerConfig;
import ralbero.config.MotanConfig;
import ralbero.config.QuartzConfig;
import ralbero.config.SessionConfig;
import ralbero.config.SpringMvcConfig;
import ralbero.utils.springsecurity.SecuritySqlProperties;

@Configuration
@ImportAutoConfiguration({

        DruidConfig.class,
        FreeMarkerConfig.class,
        MotanConfig.class,
        QuartzConfig.class,
        SpringMvcConfig.class,
        AdminSecurityConfig.class,
        SessionConfig.class

})
@ComponentScans({
        // Service and API implementation beans come from these packages, which is how the
        // controllers here can autowire the channel services.
        @ComponentScan(basePackages = {"ralbero.channel.api.impl","ralbero.channel.service"})
})
@EntityScan(basePackages = {"ralbero.channel.model"})
@EnableJpaRepositories(basePackages = {"ralbero.channel.repository","ralbero.channel.model"})
public class AutoImportConfig {

    /**
     * 后台安全相关的SQL配置，取自 admin.security
     */
    @Bean
    @ConfigurationProperties(prefix = "admin.security")
    SecuritySqlProperties securitySqlProperties(){
        // Spring binds the admin.security properties onto this instance after the method returns,
        // so it starts empty and is filled from configuration.
        return new SecuritySqlProperties();
    }
}
