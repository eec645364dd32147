/*
 * Hands Thrift a tuple scheme for check-if-order-exist results. Each getScheme call constructs a
 * new CheckIfOrderExistResultTupleScheme.
 */
package com.cm.purchase.check.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class CheckIfOrderExistResultTupleSchemeFactory implements SchemeFactory {
	private CheckIfOrderExistResultTupleSchemeFactory() {
	}

	CheckIfOrderExistResultTupleSchemeFactory(byte b) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new CheckIfOrderExistResultTupleScheme((byte)0);
	}
}
