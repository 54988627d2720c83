package ralbero.utils.log;

import org.slf4j.LoggerFactory;

public class Logs {

    /**
     * The log of the class that calls this method.
     */
    public static Log getLog() {
        // Element 1 is the caller of getLog. Calling it through a helper method would name the
        // helper's class instead.
        return new Log(LoggerFactory.getLogger(new Throwable().getStackTrace()[1].getClassName()));
    }
}
