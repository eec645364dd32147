package com.cm.purchase.check;

/**
 * This interface is used to manage asynchronous calls
 * 
 */
interface AsyncObservable {
	/**
	 * Called once per finished asynchronous step. The id says which call completed.
	 */
	void dispatch(CallbackId callbackId);

	public enum CallbackId {
		GetServerTime,
		GetOrderPayload,
		CheckPurchase,
		CheckIfOrderExist,
		StoreOrder;
	}
}
