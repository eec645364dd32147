/*
 * Checked exception raised by the response builders when the raw text is malformed JSON or a
 * required field is missing.
 */
package com.belleria.sdk.network.parsers;

public class ResponseParsingException extends Exception {

    public ResponseParsingException(String detailMessage) {
        super(detailMessage);
    }

    public ResponseParsingException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
