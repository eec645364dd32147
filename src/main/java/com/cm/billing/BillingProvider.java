package com.cm.billing;

import lorvario.common.gdx.api.IPaymentProvider;

/**
 * Extends the payment API with teardown, debug logging and a single event listener.
 */
public interface BillingProvider extends IPaymentProvider {

	/**
	 * Terminates service request executors and release resources.
	 */
	public void dispose();

	/**
	 * Enables or disables addition debug logging
	 */
	void setDebugEnabled(boolean enabled);

	/**
	 * Sets main event listener.
	 */
	void setListener(BillingListener listener);
}
