/*
 * Provides a payment API that performs no real billing. Purchase and persistent-item requests are
 * only logged. An info request is answered at once by building one generated SkuDetails per sku
 * and firing the list as EVENT_INFO_FEEDBACK. isBillingSupported reports a flag that starts true
 * and that setBillingSupported can change.
 */
package lorvario.common.gdx.api.billing.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lorvario.common.api.AbstractApi;
import lorvario.common.gdx.api.billing.PaymentApi;
import lorvario.common.gdx.api.billing.SkuDetails;
import lorvario.util.lang.LangHelper;
import lorvario.util.log.Log;
import lorvario.util.log.LogFactory;

public class PaymentApiImpl extends AbstractApi implements PaymentApi {

	private static final Log LOG = LogFactory.getLog(PaymentApiImpl.class);

	/**
	 * Currency symbols are picked by item index for generated prices, so with seven symbols the
	 * eighth item wraps back to the first.
	 */
	static final String[] currensyEmulation = new String[] { "€", "$", "₪", "฿", "₴", "¥", "￥" };

	protected boolean isBillingSupported = true;

	private void billingIsNotSupportedEmulation() {
		System.out.println("PaymentApiImpl.billingIsNotSupportedEmulation()");
		isBillingSupported = false;
		fireEvent(EVENT_ERROR_BILLING_IS_NOT_SUPPORTED, "Billing is not supported. Please make sure You have latest market application version.");
	}

	private void skuDetailsFeedbackEmulation(final String[] skusList) {
		List<SkuDetails> l = new ArrayList<SkuDetails>(skusList.length);
		// i is the sku's position in skusList, so the first sku gets "title 0" and the first
		// symbol.
		int i = 0;
		for (String sku : skusList) {
			l.add(new SkuDetailsImpl(sku, i));
			++i;
		}
		fireEvent(EVENT_INFO_FEEDBACK, l);
	}

	@Override
	public void checkPersistentItem(String sku) {
		if (LOG.isInfoEnabled()) {
			LOG.info(String.format("hasPersistentItem: %s", sku));
		}
	}

	@Override
	public boolean isBillingSupported() {
		return isBillingSupported;
	}

	@Override
	public void requestInfo(String[] skusList) {
		if (LOG.isInfoEnabled()) {
			LOG.info(String.format("request info: %s", Arrays.toString(skusList)));
		}

		if (!LangHelper.isEmpty(skusList)) {
			skuDetailsFeedbackEmulation(skusList);
		}
	}

	@Override
	public void requestPurchase(String sku) {
		if (LOG.isInfoEnabled()) {
			LOG.info(String.format("request purchase: %s", sku));
		}
	}

	@Override
	public void requestPurchase(String sku, boolean isConsumable) {
		if (LOG.isInfoEnabled()) {
			LOG.info(String.format("request purchase: %s", sku));
		}
	}

	public void setBillingSupported(boolean supported) {
		this.isBillingSupported = supported;
	}

	static final class SkuDetailsImpl extends SkuDetails {

		/**
		 * For index 9 the symbol is currensyEmulation[9 % 7 = 2], giving a price such as "₪42.17"
		 * with a random amount in the range 0 to 100.
		 */
		public SkuDetailsImpl(String sku, int i) {
			this.sku = sku;
			this.description = "Generated test items " + i;
			this.title = "title "+i;
			this.type = "test";
			this.price = currensyEmulation[i % currensyEmulation.length];
			// String.format uses the default locale, which may write a comma as the decimal
			// separator, so it is replaced to always give a period.
			this.price += String.format("%.2f", Math.random() * 100).replace(',', '.');
		}
	}
}
