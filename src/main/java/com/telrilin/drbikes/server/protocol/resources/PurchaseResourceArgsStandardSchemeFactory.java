/*
 * Supplies a fresh PurchaseResourceArgsStandardScheme on each getScheme call, so callers never
 * share a scheme instance.
 */
package com.telrilin.drbikes.server.protocol.resources;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class PurchaseResourceArgsStandardSchemeFactory
		implements SchemeFactory {

	private PurchaseResourceArgsStandardSchemeFactory() {}

	/**
	 * The byte argument is unused; this constructor forwards to the private one.
	 */
	PurchaseResourceArgsStandardSchemeFactory(byte b) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new PurchaseResourceArgsStandardScheme((byte) 0);
	}
}
