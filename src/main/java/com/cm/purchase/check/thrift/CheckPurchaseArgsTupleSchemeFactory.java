/*
 * Gives Thrift a tuple scheme for checkPurchase arguments, creating a new
 * CheckPurchaseArgsTupleScheme on each getScheme call.
 */
package com.cm.purchase.check.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class CheckPurchaseArgsTupleSchemeFactory implements SchemeFactory {
	private CheckPurchaseArgsTupleSchemeFactory() {
	}

	CheckPurchaseArgsTupleSchemeFactory(byte b) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new CheckPurchaseArgsTupleScheme((byte)0);
	}
}
