package lorvario.common.gdx.api.billing;

import lorvario.util.api.Api;
import lorvario.util.lang.event.EventHelper;

public interface PaymentApi extends Api {

	/**
	 * Every event name below starts with this prefix, which keeps them apart from other Api
	 * events.
	 */
	String EVENT_PREFIX = EventHelper.getEventPrefix(PaymentApi.class);

	/**
	 * event is fired to start purchase flow<br/>
	 * Object[0] = String, sku<br/>
	 * Object[1] = Boolean, same as is consumable
	 */
	String EVENT_REQUEST_PURCHASE = EVENT_PREFIX + "_REQUEST_PURCHASE";

	/**
	 * event is fired to request purchase info<br/>
	 * Object[0] = List<String>, set of known skus
	 */
	String EVENT_REQUEST_PURCHASE_INFO = EVENT_PREFIX + "EVENT_REQUEST_PURCHASE_INFO";

	/**
	 * is fired to check persistent stored item<br/>
	 * Object[0] = String sku 
	 */
	String EVENT_CHECK_PERSISTENT_ITEM = EVENT_PREFIX + "EVENT_CHECK_PERSISTENT_ITEM";
	
	String EVENT_HAS_PERSISTENT_ITEM = EVENT_PREFIX + "EVENT_HAS_PERSISTENT_ITEM";

	String EVENT_STATUS_PURCHASED = EVENT_PREFIX + "_STATUS_PURCHASED";
	String EVENT_STATUS_CANCELLED = EVENT_PREFIX + "_STATUS_CANCELLED";
	String EVENT_STATUS_REFUNDED = EVENT_PREFIX + "_STATUS_REFUNDED";

	String EVENT_BILLING_CHECKED = EVENT_PREFIX + "_BILLING_CHECKED";

	/**
	 * requests purchase of given sku
	 */
	@Deprecated
	void requestPurchase(String sku);

	/**
	 * requests purchase of given sku, isConsumable tells whether item is consumable
	 */
	void requestPurchase(String sku, boolean isConsumable);

	/**
	 * Object[0] = List<SkuDetails>
	 */
	String EVENT_INFO_FEEDBACK = EVENT_PREFIX + "EVENT_INFO_FEEDBACK";

	String EVENT_ERROR_OCCURED = EVENT_PREFIX + "EVENT_ERROR_OCCURED";

	/**
	 * Object[0] = String - error message
	 */
	String EVENT_ERROR_BILLING_IS_NOT_SUPPORTED = EVENT_PREFIX + "EVENT_ERROR_BILLING_IS_NOT_SUPPORTED";

	/**
	 * s holds the skus to describe, the same set carried by EVENT_REQUEST_PURCHASE_INFO.
	 */
	void requestInfo(String[] s);

	/**
	 * This only requests the check; no answer is returned from this call.
	 */
	void checkPersistentItem(String sku);

	/**
	 * Pairs with EVENT_ERROR_BILLING_IS_NOT_SUPPORTED, which reports the same condition with a
	 * message.
	 */
	boolean isBillingSupported();
}
