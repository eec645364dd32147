/*
 * Status fields (a numeric code plus error and status messages) shared by each response type here.
 */
package com.evvavo.sdk.android.datasource.c;

public abstract class ResponseBase {
	public int statusCode;
	public String errorMessage;
	public String statusMessage;
}
