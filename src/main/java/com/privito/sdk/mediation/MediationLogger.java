/*
 * Logging contract for mediation code: error and debug messages can carry an exception, and a flag
 * reports debug mode.
 */
package com.privito.sdk.mediation;

public interface MediationLogger {
    void error(final String message);
    void error(final String message, final Exception e);
    void warn(final String message);
    void info(final String message);
    void debug(final String message);
    void debug(final String message, final Exception e);

    boolean isDebugMode();
}
