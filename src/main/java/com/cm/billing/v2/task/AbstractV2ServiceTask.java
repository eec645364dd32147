package com.cm.billing.v2.task;

import android.os.Bundle;

import com.android.vending.billing.IMarketBillingService;
import com.cm.billing.core.task.AbstractTask;

public abstract class AbstractV2ServiceTask extends AbstractTask<IMarketBillingService> {
	// default request id
	protected static long requestId = -1;
	// in case of unsuccessful completion, keep error code here
	private int errorCode; 


	/**
	 * Builds the request bundle that contains the billing request,
	 * the API version and the package name of the application.
	 */
	protected static Bundle buildRequestBundle(String packageName, String json) {
		// API_VERSION is always 1 in every bundle built here.
		Bundle request = new Bundle();                	
		request.putString("BILLING_REQUEST", json);
		request.putInt("API_VERSION", 1);
		request.putString("PACKAGE_NAME", packageName);
		return request;
	}
	

	/**
	 * The code is stored before fail is called. The description is the constant's name, or UNKNOWN
	 * ERROR when the code is out of range.
	 */
	protected final void reportError(int errorCode) {
		this.errorCode = errorCode;
		fail(AbstractV2ServiceTask$ResponseCode.getErrorDescription(errorCode));
	}
	
	protected final void logMessage(String message) {
		System.out.println("BillingV2Service " + getClass().getSimpleName() + " " + message);
	}
	
}
