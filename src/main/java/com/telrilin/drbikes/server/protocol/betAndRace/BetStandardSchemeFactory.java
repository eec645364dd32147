/*
 * Supplies a fresh BetStandardScheme on each getScheme call; the byte constructor argument is
 * ignored, as in the scheme itself.
 */
package com.telrilin.drbikes.server.protocol.betAndRace;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class BetStandardSchemeFactory implements SchemeFactory {

	private BetStandardSchemeFactory() {
	}

	BetStandardSchemeFactory(final byte ignored) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new BetStandardScheme((byte) 0);
	}
}
