/*
 * Supplies the tuple scheme for the get-race-for-bike result, returning a new
 * GetRaceForBikeResultTupleScheme on each getScheme call.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetRaceForBikeResultTupleSchemeFactory implements SchemeFactory {
	private GetRaceForBikeResultTupleSchemeFactory() {
	}

	GetRaceForBikeResultTupleSchemeFactory(byte b) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new GetRaceForBikeResultTupleScheme((byte) 0);
	}
}
