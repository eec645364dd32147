/*
 * Checked exception that wraps server and JSON failures and keeps the original as its cause.
 */
package com.evvavo.sdk.android.datasource;

public class DataStorageException extends Exception {
    public DataStorageException(final String message, final Throwable throwable) {
        super(message, throwable);
    }
}
