/*
 * Supplies a new GetServerTimeResultTupleScheme on every getScheme call; the byte constructor
 * argument is ignored.
 */
package com.cm.purchase.check.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetServerTimeResultTupleSchemeFactory implements SchemeFactory {
	private GetServerTimeResultTupleSchemeFactory() {
	}

	GetServerTimeResultTupleSchemeFactory(byte b) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new GetServerTimeResultTupleScheme((byte) 0);
	}
}
