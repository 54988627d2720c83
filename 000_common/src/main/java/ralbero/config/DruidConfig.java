/*
 * Supplies the DataSource bean that AdminSecurityConfig's JDBC login autowires.
 */
package ralbero.config;

import javax.sql.DataSource;

import com.alibaba.druid.pool.DruidDataSource;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Druid connection pool, set from spring.datasource.* (url, username, password, driver-class-name).
 */
@Configuration
public class DruidConfig {

    /**
     * Spring binds the properties first and then calls init, so the pool opens with the bound url
     * and credentials; close releases the pool's connections on shutdown.
     */
    @Bean(initMethod = "init", destroyMethod = "close")
    @ConfigurationProperties(prefix = "spring.datasource")
    public DataSource dataSource() {
        return new DruidDataSource();
    }
}
