/*
 * Produces a new GetRaceResponseStandardScheme per getScheme call, giving the getRace response its
 * standard encoding; the byte constructor argument is not used.
 */
package com.telrilin.drbikes.server.protocol.betAndRace;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetRaceResponseStandardSchemeFactory implements SchemeFactory {

	private GetRaceResponseStandardSchemeFactory() {
	}

	GetRaceResponseStandardSchemeFactory(final byte ignored) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new GetRaceResponseStandardScheme((byte) 0);
	}
}
