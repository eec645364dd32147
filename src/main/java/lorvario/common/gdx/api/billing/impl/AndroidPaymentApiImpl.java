/*
 * Sends each billing request on as an event that carries its arguments, after the base class has
 * logged it. requestInfo does not call the base version, so no generated feedback is fired here.
 * Instead the skus are copied into a List and fired as EVENT_REQUEST_PURCHASE_INFO.
 */
package lorvario.common.gdx.api.billing.impl;

import java.util.ArrayList;
import java.util.List;

import lorvario.util.lang.LangHelper;

public class AndroidPaymentApiImpl extends PaymentApiImpl {

	@Override
	public void checkPersistentItem(String sku) {
		super.checkPersistentItem(sku);
		fireEvent(EVENT_CHECK_PERSISTENT_ITEM, sku);
	}

	@Override
	public void requestInfo(String[] skusList) {
		if (!LangHelper.isEmpty(skusList)) {
			List<String> l = new ArrayList<String>(skusList.length);
			for (String sku : skusList) {
				l.add(sku);
			}
			fireEvent(EVENT_REQUEST_PURCHASE_INFO, l);
		}
	}

	@Override
	public void requestPurchase(String sku) {
		// The one-argument form treats the item as consumable.
		requestPurchase(sku, true);
	}

	@Override
	public void requestPurchase(String sku, boolean isConsumable) {
		super.requestPurchase(sku, isConsumable);
		fireEvent(EVENT_REQUEST_PURCHASE, sku, isConsumable);
	}
}
