/*
 * Hands out a new PurchaseResourceResultTupleScheme for every getScheme call, through the
 * constructor, which ignores its byte argument.
 */
package com.telrilin.drbikes.server.protocol.resources;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class PurchaseResourceResultTupleSchemeFactory
		implements SchemeFactory {

	private PurchaseResourceResultTupleSchemeFactory() {}

	PurchaseResourceResultTupleSchemeFactory(byte b) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new PurchaseResourceResultTupleScheme((byte) 0);
	}
}
