/*
 * Returns a new PurchaseResourceForGoldArgsTupleScheme on each getScheme call, using the
 * package-level constructor; its byte argument plays no part in construction.
 */
package com.telrilin.drbikes.server.protocol.resources;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class PurchaseResourceForGoldArgsTupleSchemeFactory
		implements SchemeFactory {

	private PurchaseResourceForGoldArgsTupleSchemeFactory() {}

	PurchaseResourceForGoldArgsTupleSchemeFactory(byte b) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new PurchaseResourceForGoldArgsTupleScheme((byte) 0);
	}
}
