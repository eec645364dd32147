/*
 * Hands out a new GetRaceArgsStandardScheme on every getScheme call; the byte argument of the
 * constructor is ignored.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetRaceArgsStandardSchemeFactory implements SchemeFactory {
	private GetRaceArgsStandardSchemeFactory() {
	}

	GetRaceArgsStandardSchemeFactory(byte b) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new GetRaceArgsStandardScheme((byte) 0);
	}
}
