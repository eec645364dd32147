/*
 * Implements Thrift's SchemeFactory for the tuple encoding and returns a new
 * GetRaceResultTupleScheme from each getScheme call, so every caller gets its own scheme.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetRaceResultTupleSchemeFactory implements SchemeFactory {
	private GetRaceResultTupleSchemeFactory() {
	}

	// The argument only selects this package-visible constructor.
	GetRaceResultTupleSchemeFactory(byte ignored) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new GetRaceResultTupleScheme((byte) 0);
	}
}
