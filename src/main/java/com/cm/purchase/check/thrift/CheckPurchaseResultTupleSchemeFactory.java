/*
 * Gives Thrift a tuple scheme for checkPurchase results, creating a new
 * CheckPurchaseResultTupleScheme on each getScheme call.
 */
package com.cm.purchase.check.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class CheckPurchaseResultTupleSchemeFactory implements SchemeFactory {
	private CheckPurchaseResultTupleSchemeFactory() {
	}

	CheckPurchaseResultTupleSchemeFactory(byte b) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new CheckPurchaseResultTupleScheme((byte)0);
	}
}
