/*
 * Implements Thrift's SchemeFactory for the standard encoding and returns a fresh
 * BestRacesListStandardScheme from every getScheme call instead of reusing one instance.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class BestRacesListStandardSchemeFactory implements SchemeFactory {
	private BestRacesListStandardSchemeFactory() {
	}

	// The argument only selects this package-visible constructor.
	BestRacesListStandardSchemeFactory(byte ignored) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new BestRacesListStandardScheme((byte) 0);
	}
}
