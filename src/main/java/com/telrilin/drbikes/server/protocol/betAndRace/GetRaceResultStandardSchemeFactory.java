/*
 * Creates a new GetRaceResultStandardScheme on every getScheme call for the getRace result struct;
 * the byte argument has no effect.
 */
package com.telrilin.drbikes.server.protocol.betAndRace;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetRaceResultStandardSchemeFactory implements SchemeFactory {

	private GetRaceResultStandardSchemeFactory() {
	}

	GetRaceResultStandardSchemeFactory(final byte ignored) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new GetRaceResultStandardScheme((byte) 0);
	}
}
