/*
 * Supplies a new GetOrderPayloadResultTupleScheme on every getScheme call; the byte argument
 * accepted by the constructor is ignored.
 */
package com.cm.purchase.check.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetOrderPayloadResultTupleSchemeFactory implements
		SchemeFactory {
	private GetOrderPayloadResultTupleSchemeFactory() {
	}

	GetOrderPayloadResultTupleSchemeFactory(byte b) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new GetOrderPayloadResultTupleScheme((byte) 0);
	}
}
