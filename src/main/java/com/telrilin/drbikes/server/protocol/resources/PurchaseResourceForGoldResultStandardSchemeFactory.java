/*
 * Builds a new PurchaseResourceForGoldResultStandardScheme on each getScheme call; the scheme's
 * constructor ignores the byte passed to it.
 */
package com.telrilin.drbikes.server.protocol.resources;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class PurchaseResourceForGoldResultStandardSchemeFactory
		implements SchemeFactory {

	private PurchaseResourceForGoldResultStandardSchemeFactory() {}

	PurchaseResourceForGoldResultStandardSchemeFactory(byte b) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new PurchaseResourceForGoldResultStandardScheme((byte) 0);
	}
}
