/*
 * Logging interface given to mediation configs, with error and debug variants carrying exceptions.
 */
package com.belleria.sdk.mediation;

public interface MediationLogger {

    void error(String message, Exception exception);

    void error(String message);

    void warn(String message);

    void debug(String message);

    void debug(String message, Exception exception);

    void info(String message);

    boolean isDebugMode();
}
