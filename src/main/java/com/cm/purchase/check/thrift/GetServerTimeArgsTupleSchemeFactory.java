/*
 * Supplies a new GetServerTimeArgsTupleScheme on every getScheme call; the byte constructor
 * argument is ignored.
 */
package com.cm.purchase.check.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetServerTimeArgsTupleSchemeFactory implements SchemeFactory {
	private GetServerTimeArgsTupleSchemeFactory() {
	}

	GetServerTimeArgsTupleSchemeFactory(byte b) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new GetServerTimeArgsTupleScheme((byte) 0);
	}
}
