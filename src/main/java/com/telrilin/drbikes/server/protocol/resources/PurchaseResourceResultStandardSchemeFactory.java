/*
 * Returns a new PurchaseResourceResultStandardSchemeFactory scheme, a
 * PurchaseResourceResultStandardScheme, each time getScheme is called, passing a byte that the
 * scheme's constructor ignores.
 */
package com.telrilin.drbikes.server.protocol.resources;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class PurchaseResourceResultStandardSchemeFactory
		implements SchemeFactory {

	private PurchaseResourceResultStandardSchemeFactory() {}

	PurchaseResourceResultStandardSchemeFactory(byte b) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new PurchaseResourceResultStandardScheme((byte) 0);
	}
}
