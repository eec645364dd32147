/*
 * Signals a reply that cannot be turned into a response, optionally wrapping the underlying cause.
 */
package com.privito.sdk.network.response;

public class ResponseException extends Exception {

    public ResponseException(String detailMessage) {
        super(detailMessage);
    }

    public ResponseException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

}
