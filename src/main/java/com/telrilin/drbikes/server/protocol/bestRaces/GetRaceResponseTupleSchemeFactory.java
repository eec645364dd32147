/*
 * Implements Thrift's SchemeFactory for the tuple encoding and returns a fresh
 * GetRaceResponseTupleScheme from each getScheme call, so no scheme object is reused.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetRaceResponseTupleSchemeFactory implements SchemeFactory {
	private GetRaceResponseTupleSchemeFactory() {
	}

	// The argument only selects this package-visible constructor.
	GetRaceResponseTupleSchemeFactory(byte ignored) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new GetRaceResponseTupleScheme((byte) 0);
	}
}
