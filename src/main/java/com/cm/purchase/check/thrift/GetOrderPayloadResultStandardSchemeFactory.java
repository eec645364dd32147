/*
 * Supplies a new GetOrderPayloadResultStandardScheme on every getScheme call; the byte argument
 * accepted by the constructor is ignored.
 */
package com.cm.purchase.check.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetOrderPayloadResultStandardSchemeFactory implements
		SchemeFactory {
	private GetOrderPayloadResultStandardSchemeFactory() {
	}

	GetOrderPayloadResultStandardSchemeFactory(byte b) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new GetOrderPayloadResultStandardScheme((byte) 0);
	}
}
