/*
 * Hands out a new PurchaseResourceForGoldArgsStandardScheme for every getScheme call, built
 * through the package-level constructor, which ignores its byte argument.
 */
package com.telrilin.drbikes.server.protocol.resources;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class PurchaseResourceForGoldArgsStandardSchemeFactory
		implements SchemeFactory {

	private PurchaseResourceForGoldArgsStandardSchemeFactory() {}

	PurchaseResourceForGoldArgsStandardSchemeFactory(byte b) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new PurchaseResourceForGoldArgsStandardScheme((byte) 0);
	}
}
