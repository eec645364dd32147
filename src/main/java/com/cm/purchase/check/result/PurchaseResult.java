package com.cm.purchase.check.result;

/**
 * Represents the result of an in-app billing operation.
 * A result is composed of a response code (an integer) and a
 * message (String). You can inquire whether a result is a success by
 * calling {@link #isSuccess()}.
 */
public final class PurchaseResult {
	int responseCode;
	String message;

	public PurchaseResult(int response, String message) {
		responseCode = response;
		// A null message throws NullPointerException here; a blank one is replaced by the code's
		// description alone.
		if (message.trim().length() == 0) {
			this.message = ResponseCodes.getDescription(response);
		} else {
			this.message = message + " (response: " + ResponseCodes.getDescription(response) + ")";
		}
	}

	public final boolean isSuccess() {
		// Only code 0 is success.
		return responseCode == 0;
	}

	@Override
	public final String toString() {
		return "IabResult [response=" + responseCode + ", message=" + message
				+ "]";
	}
}
