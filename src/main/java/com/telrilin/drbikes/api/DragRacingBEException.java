package com.telrilin.drbikes.api;

/**
 * Unchecked exception carrying an Error; its message is always the Error's message.
 */
public class DragRacingBEException extends RuntimeException {
    private final Error error;

    private DragRacingBEException(Error error) {
        // The cause is passed as null, so this exception never wraps another.
        super(error.getMessage(), null);
        this.error = error;
    }

    /** Constructor used by {@link Error}; the byte argument is ignored. */
    public DragRacingBEException(Error error, byte unused) {
        this(error);
    }
}
