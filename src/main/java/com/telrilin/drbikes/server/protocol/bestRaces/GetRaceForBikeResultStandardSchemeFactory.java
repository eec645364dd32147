/*
 * Supplies the standard scheme for the get-race-for-bike result, creating a new
 * GetRaceForBikeResultStandardScheme on each getScheme call.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetRaceForBikeResultStandardSchemeFactory implements
		SchemeFactory {
	private GetRaceForBikeResultStandardSchemeFactory() {
	}

	GetRaceForBikeResultStandardSchemeFactory(byte b) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new GetRaceForBikeResultStandardScheme((byte) 0);
	}
}
