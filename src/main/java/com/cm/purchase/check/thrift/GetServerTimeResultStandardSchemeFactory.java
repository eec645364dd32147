/*
 * Supplies a new GetServerTimeResultStandardScheme on every getScheme call; the byte argument
 * accepted by the constructor is ignored.
 */
package com.cm.purchase.check.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetServerTimeResultStandardSchemeFactory implements
		SchemeFactory {
	private GetServerTimeResultStandardSchemeFactory() {
	}

	GetServerTimeResultStandardSchemeFactory(byte b) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new GetServerTimeResultStandardScheme((byte) 0);
	}
}
