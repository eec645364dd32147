package com.telrilin.bikes.android.payment.google.util;

/**
 * Represents the result of an in-app billing operation.
 * A result is composed of a response code (an integer) and possibly a
 * message (String). You can get the response code by calling
 * {@link #getResponse()}. You can also inquire whether a result is a
 * success by calling {@link #isSuccess()}.
 */
public final class IabResult {
	int mResponse;
	String mMessage;

	public IabResult(int response, String message) {
		mResponse = response;
		// A blank message is replaced by the response description. Otherwise the description is
		// appended, as in "msg (response: desc)".
		if (message == null || message.trim().length() == 0) {
		    mMessage = BillingHelper.getResponseDesc(response);
		} else {
		    mMessage = message + " (response: " + BillingHelper.getResponseDesc(response) + ")"; 
		}
	}
	public final int getResponse() { return mResponse; }
	/**
	 * Only response code 0 counts as success.
	 */
	public final boolean isSuccess() { return mResponse == 0; }

	@Override
	public final String toString() { return "IabResult: " + mMessage; }
}
