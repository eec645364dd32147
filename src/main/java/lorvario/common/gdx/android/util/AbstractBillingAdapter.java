/*
 * Bridges the payment event bus and a billing backend of type T. The constructor registers the
 * adapter as a consumer on PaymentApiImpl and passes itself to billing.a(); request events then
 * become backend calls, and the onBillingError, onBillingStateChanged and onInfoProvided callbacks
 * become PaymentApi events. As a LifecycleListener, dispose() releases the backend and unregisters
 * from the bus, while pause and resume do nothing.
 */
package lorvario.common.gdx.android.util;

import com.badlogic.gdx.LifecycleListener;
import com.cm.billing.PurchaseState;
import com.cm.billing.a.d;
import com.cm.billing.b_2;

import java.util.List;

import lorvario.common.gdx.api.billing.PaymentApi;
import lorvario.common.gdx.api.billing.SkuDetails;
import lorvario.common.gdx.api.billing.impl.PaymentApiImpl;
import lorvario.util.lang.event.Event;
import lorvario.util.lang.event.EventConsumer;

public class AbstractBillingAdapter<T extends d> implements LifecycleListener, b_2, EventConsumer {

	protected final T billing; 

	private final PaymentApiImpl androidPaymentApi;

	public AbstractBillingAdapter(T billing, PaymentApiImpl androidPaymentApi) {
		super();
		this.billing = billing;
		this.androidPaymentApi = androidPaymentApi;
		androidPaymentApi.addEventConsumer(this);
		billing.a(this);
	}

	public void checkItemsOnServer() {
		billing.checkItemsOnServer();		
	}

	@Override
	public void consumeEvent(Event event) {
		if (event.is(PaymentApi.EVENT_REQUEST_PURCHASE_INFO)) {
			
			// The SKU list arrives as argument 0 and is copied into an array sized to it for
			// getInfo.
			List<String> sku = event.getArg(0);
			String[] productIds = sku.toArray(new String[sku.size()]);
			
			billing.getInfo(productIds);
		
		} else if (event.is(PaymentApi.EVENT_REQUEST_PURCHASE)) {

			// Only an explicit Boolean.FALSE passes false; null or TRUE in argument 1 passes true.
			billing.buyItem(event.<String>getArg(0), ! Boolean.FALSE.equals(event.getArg(1)));
		
		} else if (event.is(PaymentApi.EVENT_CHECK_PERSISTENT_ITEM)) {
			
			String product = event.getArg(String.class, 0);
			// Answered at once by firing EVENT_HAS_PERSISTENT_ITEM with the product and the
			// backend's answer.
			androidPaymentApi.fireEvent(PaymentApi.EVENT_HAS_PERSISTENT_ITEM, product, billing.hasPersistenItem(product));
		}
		
	}
	
	@Override
	public void dispose() {
		billing.dispose();
		androidPaymentApi.removeEventConsumer(this);
	}
	
	public T getBilling() {
		return billing;
	}

	@Override
	public void onBillingError(String errorMessage) {
		// Only this exact message marks billing unsupported and fires its own event; any other
		// message fires the generic error event.
		if ("Billing is not supported.".equals(errorMessage)) {
			androidPaymentApi.setBillingSupported(false);
			androidPaymentApi.fireEvent(PaymentApi.EVENT_ERROR_BILLING_IS_NOT_SUPPORTED, errorMessage);
		}
		else androidPaymentApi.fireEvent(PaymentApi.EVENT_ERROR_OCCURED, errorMessage);
	}

	@Override
	public void onBillingStateChanged(String sku, PurchaseState state) {
		// Only PURCHASED and CANCELED fire events; other states are ignored.
		switch (state) {
		case PURCHASED:
			androidPaymentApi.fireEvent(PaymentApi.EVENT_STATUS_PURCHASED, sku);
			break;
		case CANCELED:
			androidPaymentApi.fireEvent(PaymentApi.EVENT_STATUS_CANCELLED, sku);
			break;			
		}
	}

	@Override
	public void onInfoProvided(List<SkuDetails> res) {
		androidPaymentApi.fireEvent(PaymentApi.EVENT_INFO_FEEDBACK, res);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}	
}
