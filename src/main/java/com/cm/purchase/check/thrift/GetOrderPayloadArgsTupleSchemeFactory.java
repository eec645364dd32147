/*
 * Supplies a new GetOrderPayloadArgsTupleScheme on every getScheme call; the byte constructor
 * argument is ignored.
 */
package com.cm.purchase.check.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetOrderPayloadArgsTupleSchemeFactory implements
		SchemeFactory {
	private GetOrderPayloadArgsTupleSchemeFactory() {
	}

	GetOrderPayloadArgsTupleSchemeFactory(byte b) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new GetOrderPayloadArgsTupleScheme((byte) 0);
	}
}
