package ralbero.config;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.config.annotation.authentication.builders.AuthenticationManagerBuilder;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;
import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;

import ralbero.utils.springsecurity.SecuritySqlProperties;

/**
 * Every page but the static resources asks for a form login, checked against the user table with
 * the SQL of admin.security.
 */
@Configuration
@EnableWebSecurity
public class AdminSecurityConfig extends WebSecurityConfigurerAdapter {

    @Autowired
    DataSource dataSource;

    @Autowired
    SecuritySqlProperties securitySqlProperties;

    /** Where a login that was not sent from another page lands. */
    @Value("${admin.home-page:/}")
    String homePage;

    @Override
    protected void configure(AuthenticationManagerBuilder auth) throws Exception {
        // Spring Security's JDBC user store reads the columns of each query by position, so their
        // order in the configured SQL matters.
        auth.jdbcAuthentication().dataSource(dataSource)
                .usersByUsernameQuery(securitySqlProperties.getUsersByUsernameQuery())
                .authoritiesByUsernameQuery(securitySqlProperties.getAuthoritiesByUsernameQuery());
    }

    @Override
    protected void configure(HttpSecurity http) throws Exception {
        // The webjars rule must stay before anyRequest, because the first matching rule wins.
        // Login and logout are permitted so that a user who is not signed in can reach them.
        http.authorizeRequests().antMatchers("/webjars/**").permitAll().anyRequest().authenticated()
                .and().formLogin().defaultSuccessUrl(homePage).permitAll()
                .and().logout().permitAll();
    }
}
