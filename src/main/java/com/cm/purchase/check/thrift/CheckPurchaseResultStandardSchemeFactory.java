/*
 * Gives Thrift a standard scheme for checkPurchase results, creating a new
 * CheckPurchaseResultStandardScheme on each getScheme call.
 */
package com.cm.purchase.check.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class CheckPurchaseResultStandardSchemeFactory implements SchemeFactory {
	private CheckPurchaseResultStandardSchemeFactory() {
	}

	CheckPurchaseResultStandardSchemeFactory(byte b) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new CheckPurchaseResultStandardScheme((byte)0);
	}
}
