package com.belleria.sdk.mediation;

import com.belleria.sdk.utils.BelleriaLogger;

/**
 * Bridges the mediation logging interface to the static BelleriaLogger; it is package-private, so
 * configs receive it only from the registry.
 */
final class BelleriaMediationLogger implements MediationLogger {
    BelleriaMediationLogger() {
    }

    @Override
    public final void error(String message, Exception e) {
        BelleriaLogger.error(message, e);
    }

    @Override
    public final void error(String message) {
        BelleriaLogger.error(message);
    }

    @Override
    public final void warn(String message) {
        BelleriaLogger.warn(message);
    }

    @Override
    public final void debug(String message) {
        BelleriaLogger.debug(message);
    }

    @Override
    public final void debug(String message, Exception e) {
        BelleriaLogger.debug(message, e);
    }

    @Override
    public final void info(String message) {
        BelleriaLogger.info(message);
    }

    /**
     * Reports BelleriaLogger's debug flag unchanged.
     */
    @Override
    public final boolean isDebugMode() {
        return BelleriaLogger.isDebugMode();
    }
}
