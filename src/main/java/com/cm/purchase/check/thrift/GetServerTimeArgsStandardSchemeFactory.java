/*
 * Supplies a new GetServerTimeArgsStandardScheme on every getScheme call; the byte argument
 * accepted by the constructor is ignored.
 */
package com.cm.purchase.check.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetServerTimeArgsStandardSchemeFactory implements
		SchemeFactory {
	private GetServerTimeArgsStandardSchemeFactory() {
	}

	GetServerTimeArgsStandardSchemeFactory(byte b) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new GetServerTimeArgsStandardScheme((byte) 0);
	}
}
