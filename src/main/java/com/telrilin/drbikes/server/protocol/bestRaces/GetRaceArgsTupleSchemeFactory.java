/*
 * Implements Thrift's SchemeFactory by returning a new GetRaceArgsTupleScheme on each getScheme
 * call, so every caller gets a separate scheme object.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetRaceArgsTupleSchemeFactory implements SchemeFactory {
	private GetRaceArgsTupleSchemeFactory() {
	}

	// The argument only selects this package-visible constructor.
	GetRaceArgsTupleSchemeFactory(byte ignored) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new GetRaceArgsTupleScheme((byte) 0);
	}
}
