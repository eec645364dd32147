/*
 * Returns a new GetRaceResponseTupleScheme for each getScheme call so the getRace response can use
 * tuple encoding; its byte argument is ignored.
 */
package com.telrilin.drbikes.server.protocol.betAndRace;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetRaceResponseTupleSchemeFactory implements SchemeFactory {

	private GetRaceResponseTupleSchemeFactory() {
	}

	GetRaceResponseTupleSchemeFactory(final byte ignored) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new GetRaceResponseTupleScheme((byte) 0);
	}
}
