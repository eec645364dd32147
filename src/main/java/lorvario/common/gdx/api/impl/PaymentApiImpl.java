/*
 * Emulates a billing backend for testing. Billing support is a settable flag that starts true, and
 * purchase and persistent-item calls only log the SKU. requestInfo answers a non-empty SKU array
 * by firing EVENT_INFO_FEEDBACK with one generated SkuDetails per SKU, in array order.
 */
package lorvario.common.gdx.api.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lorvario.common.gdx.api.PaymentApi;
import lorvario.common.gdx.api.SkuDetails;
import lorvario.util.lang.LangHelper;
import lorvario.util.log.Log;
import lorvario.util.log.LogFactory;

public class PaymentApiImpl extends AbstractApi implements PaymentApi {

	/**
	 * The SKU details class picks from this array by item position modulo its length.
	 */
	static final String[] currensyEmulation = new String[] {"€", "$", "₪", "฿", "₴", "¥", "￥"};

	private static final Log LOG = LogFactory.getLog(PaymentApiImpl.class);

	protected boolean isBillingSupported = true;

	@Override
	public boolean isBillingSupported() {
		return isBillingSupported;
	}

	private void billingIsNotSupportedEmulation() {
		System.out.println("PaymentApiImpl.billingIsNotSupportedEmulation()");
		isBillingSupported = false;
		fireEvent(EVENT_ERROR_BILLING_IS_NOT_SUPPORTED, "Billing is not supported. Please make sure You have latest market application version.");
	}
	
	public void setBillingSupported(boolean billingSupported) {
		isBillingSupported = billingSupported;
	}
	
	@Override
	public void requestPurchase(String sku) {
		if (LOG.isInfoEnabled()) {
			LOG.info(String.format("request purchase: %s", sku));
		}
	}
	
	
	@Override
	public void requestPurchase(String sku, boolean managed) {
		if (LOG.isInfoEnabled()) {
			LOG.info(String.format("request purchase: %s", sku));
		}
	}

	@Override
	public void checkPersistentItem(String sku) {
		if (LOG.isInfoEnabled()) {
			LOG.info(String.format("hasPersistentItem: %s", sku));
		}
	}
	
	@Override
	public void requestInfo(String[] skus) {
		if (LOG.isInfoEnabled()) {
			LOG.info(String.format("request info: %s", Arrays.toString(skus)));			
		}
		// Arrays that LangHelper.isEmpty rejects produce no feedback event at all.
		if(!LangHelper.isEmpty(skus)) {
			skuDetailsFeedbackEmulation(skus);
		}
			
	}
	
	private void skuDetailsFeedbackEmulation(String[] skus) {
		
		List<SkuDetails> details = new ArrayList<SkuDetails>(skus.length);
		// Positions start at 0 in array order, so the first SKU gets the first symbol and "title
		// 0".
		int index = 0;
		for (String sku : skus) {
			details.add(new PaymentApiImpl$SkuDetailsImpl(sku, index++));
		}
		fireEvent(EVENT_INFO_FEEDBACK, details);
		
	}
}
