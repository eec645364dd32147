/*
 * Hands Thrift a new PurchaseAutoTuneResultTupleScheme on every getScheme call; the byte
 * constructor ignores its argument and only runs the private no-argument one.
 */
package com.telrilin.drbikes.server.protocol.resources;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class ResourceStandardSchemeFactory2 implements SchemeFactory {
	private ResourceStandardSchemeFactory2() {
	}

	ResourceStandardSchemeFactory2(byte marker) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new PurchaseAutoTuneResultTupleScheme((byte) 0);
	}
}
