package ralbero.config;

import org.springframework.context.annotation.Configuration;

/**
 * Scheduling configuration; the channel back office schedules no jobs.
 */
@Configuration
public class QuartzConfig {
}
