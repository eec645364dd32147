/*
 * Supplies a new PurchaseResourceArgsTupleScheme on each getScheme call; the scheme's constructor
 * ignores the byte passed to it.
 */
package com.telrilin.drbikes.server.protocol.resources;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class PurchaseResourceArgsTupleSchemeFactory
		implements SchemeFactory {

	private PurchaseResourceArgsTupleSchemeFactory() {}

	/**
	 * Forwards to the private constructor; the argument is unused.
	 */
	PurchaseResourceArgsTupleSchemeFactory(byte b) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new PurchaseResourceArgsTupleScheme((byte) 0);
	}
}
