/*
 * Thin wrapper over an SLF4J Logger; the package-private constructor is used by Logs.getLog.
 */
package ralbero.utils.log;

import org.slf4j.Logger;

/**
 * 日志
 */
public class Log {
    private final Logger logger;

    Log(Logger logger) {
        this.logger = logger;
    }

    public void info(String message) {
        logger.info(message);
    }
}
