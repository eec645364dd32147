/*
 * Holds a JSON string and its signature, both fixed at construction. The constructor throws
 * IllegalArgumentException when either is null, and it checks json first.
 */
package com.cm.purchase.check.thrift;

public final class SignedJson {
	private String json;
	private String signature;

	public SignedJson(String json, String signature) {
		if (json == null)
			throw new IllegalArgumentException("Json argument is null");
		this.json = json;
		if (signature == null)
			throw new IllegalArgumentException("Signature is null");
		this.signature = signature;
	}

	public final String getJson() {
		return json;
	}

	public final String getSignature() {
		return signature;
	}
}
