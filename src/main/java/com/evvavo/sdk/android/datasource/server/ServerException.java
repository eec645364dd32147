/*
 * Checked exception for request and server failures, with or without a cause.
 */
package com.evvavo.sdk.android.datasource.server;

public class ServerException extends Exception {

	public ServerException(String message) {
		super(message);
	}

	public ServerException(String message, Throwable cause) {
		super(message, cause);
	}
}
