/*
 * Creates a new GetRaceArgsStandardScheme for each getScheme request, letting the getRace
 * arguments use standard encoding; the byte passed in carries no meaning.
 */
package com.telrilin.drbikes.server.protocol.betAndRace;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetRaceArgsStandardSchemeFactory implements SchemeFactory {

	private GetRaceArgsStandardSchemeFactory() {
	}

	GetRaceArgsStandardSchemeFactory(final byte ignored) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new GetRaceArgsStandardScheme((byte) 0);
	}
}
