package ralbero.config;

import org.springframework.context.annotation.Configuration;

/**
 * Session configuration; sessions stay in the web container, none is shared.
 */
@Configuration
public class SessionConfig {
}
