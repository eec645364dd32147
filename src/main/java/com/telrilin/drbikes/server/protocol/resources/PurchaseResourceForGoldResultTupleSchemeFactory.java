/*
 * Supplies a new PurchaseResourceForGoldResultTupleScheme for each getScheme call, through the
 * package-level constructor, which does not use its byte argument.
 */
package com.telrilin.drbikes.server.protocol.resources;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class PurchaseResourceForGoldResultTupleSchemeFactory
		implements SchemeFactory {

	private PurchaseResourceForGoldResultTupleSchemeFactory() {}

	PurchaseResourceForGoldResultTupleSchemeFactory(byte b) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new PurchaseResourceForGoldResultTupleScheme((byte) 0);
	}
}
