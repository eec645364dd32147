package com.cm.billing;

import java.util.List;

import lorvario.common.gdx.api.SkuDetails;
import lorvario.util.lang.event.EventHelper;

/**
 * Callbacks can arrive on a background worker thread rather than the thread that made the request.
 */
public interface BillingListener {
	
	/**
	 * Every event name below starts with the prefix derived from this interface's class.
	 */
	String EVENT_PREFIX =  EventHelper.getEventPrefix(BillingListener.class);
	
	String ITEM_RECEIVED_EVENT = EVENT_PREFIX + "EVENT_ITEM_RECEIVED";
	String INFO_PROVIDED_EVENT = EVENT_PREFIX + "EVENT_INFO_PROVIDED";
	String ITEM_SERVER_VALIDATION_NO_NETWORK_EVENT = EVENT_PREFIX + "EVENT_ITEM_SERVER_VALIDATION_NO_NETWORK";
	String ITEM_SERVER_VALIDATION_HACK_DETECTED_EVENT = EVENT_PREFIX + "EVENT_ITEM_SERVER_VALIDATION_HACK_DETECTED";

	
	/**
	 * View model collection has been populated.
	 * @param skuCollection list of SkuDetails or null if none of requested items can be resolved.
	 */
	void onInfoProvided(List<SkuDetails> skuCollection);

	/**
	 * Users item ownership state changed callback.
	 */
	void onPurchaseStateChanged(String productId, PurchaseState state);
	
	/**
	 * Some error occurs during information update or purchase request processing.
	 */
	void onError(String message);

}
