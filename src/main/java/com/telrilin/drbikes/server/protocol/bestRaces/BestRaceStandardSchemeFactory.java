/*
 * Implements Thrift's SchemeFactory for the standard encoding by building a new
 * TBestRaceStandardScheme on every getScheme call, so each caller receives its own scheme object.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class BestRaceStandardSchemeFactory implements SchemeFactory {
	private BestRaceStandardSchemeFactory() {
	}

	// The argument only selects this package-visible constructor.
	BestRaceStandardSchemeFactory(byte ignored) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new TBestRaceStandardScheme((byte) 0);
	}
}
