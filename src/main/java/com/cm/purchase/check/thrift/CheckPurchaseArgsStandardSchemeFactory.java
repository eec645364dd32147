/*
 * Gives Thrift a standard scheme for checkPurchase arguments, creating a new
 * CheckPurchaseArgsStandardScheme on each getScheme call.
 */
package com.cm.purchase.check.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class CheckPurchaseArgsStandardSchemeFactory implements SchemeFactory {
	private CheckPurchaseArgsStandardSchemeFactory() {
	}

	CheckPurchaseArgsStandardSchemeFactory(byte b) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new CheckPurchaseArgsStandardScheme((byte)0);
	}
}
