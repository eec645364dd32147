package com.cm.purchase.check.thrift;

/**
 * An order to be tracked by the purchase check server: the purchase's original json and its
 * signature, as PurchaseCheckerAsync.storeOrder sends them in an UnsecureOrderInfo.
 */
public final class OrderInfo {
	private String originalJson;
	private String signature;

	public OrderInfo(String originalJson, String signature) {
		this.originalJson = originalJson;
		this.signature = signature;
	}

	public final String getOriginalJson() {
		return originalJson;
	}

	public final String getSignature() {
		return signature;
	}
}
