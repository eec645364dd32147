/*
 * Checked exception thrown when no adapter can be built for a command; constructors mirror
 * Exception's message and cause forms.
 */
package com.belleria.sdk.mediation;

public class InvalidConfigurationException extends Exception {

    public InvalidConfigurationException(String message,
                                         Throwable cause) {
        super(message, cause);
    }

    public InvalidConfigurationException(Throwable cause) {
        super(cause);
    }

    public InvalidConfigurationException(String message) {
        super(message);
    }
}
