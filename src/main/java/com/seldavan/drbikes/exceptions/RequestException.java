/*
 * Checked exception that carries a RequestExceptionTypes value and uses that type's description as
 * its message; the no-argument form uses NONE for both.
 */
package com.seldavan.drbikes.exceptions;

public class RequestException extends Exception {

    private final RequestExceptionTypes mErrorType;

    public RequestException() {
        super(RequestExceptionTypes.NONE.getDescription());

        mErrorType = RequestExceptionTypes.NONE;
    }

    public RequestException(final RequestExceptionTypes type) {
        super(type.getDescription());

        mErrorType = type;
    }

    public final RequestExceptionTypes getErrorType() {

        return mErrorType;
    }
}
