/*
 * Builds a fake SKU detail whose price is the symbol at index modulo the symbol count (index 8 of
 * seven symbols gives symbol 1), followed by a random amount from 0.00 to 100.00.
 */
package lorvario.common.gdx.api.impl;

import lorvario.common.gdx.api.SkuDetails;

final class PaymentApiImpl$SkuDetailsImpl extends SkuDetails {

	public PaymentApiImpl$SkuDetailsImpl(String sku, int index) {
		super();
		this.sku = sku;
		description = "Generated test items " + index;
		title = "title " + index;
		type = "test";
		
		price = PaymentApiImpl.currensyEmulation[index % PaymentApiImpl.currensyEmulation.length];
		// Replacing the comma keeps a dot as decimal separator under locales whose default format
		// writes "12,34".
		price += String.format("%.2f", Math.random() * 100.0).replace(',', '.');
	}
}
