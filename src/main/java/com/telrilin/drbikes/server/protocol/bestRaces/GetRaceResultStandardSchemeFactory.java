/*
 * Implements Thrift's SchemeFactory for the standard encoding and returns a fresh
 * GetRaceResultStandardScheme from every getScheme call instead of reusing one instance.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetRaceResultStandardSchemeFactory implements SchemeFactory {
	private GetRaceResultStandardSchemeFactory() {
	}

	// The argument only selects this package-visible constructor.
	GetRaceResultStandardSchemeFactory(byte ignored) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new GetRaceResultStandardScheme((byte) 0);
	}
}
