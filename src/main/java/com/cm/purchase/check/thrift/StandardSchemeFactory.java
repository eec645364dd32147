/*
 * Returns a new GetOrderPayloadArgsStandardScheme on every getScheme call; the byte constructor
 * argument is ignored.
 */
package com.cm.purchase.check.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class StandardSchemeFactory implements SchemeFactory {
	private StandardSchemeFactory() {
	}

	StandardSchemeFactory(byte b) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new GetOrderPayloadArgsStandardScheme((byte) 0);
	}
}
