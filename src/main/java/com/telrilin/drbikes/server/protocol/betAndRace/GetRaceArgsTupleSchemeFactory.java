/*
 * Returns a new GetRaceArgsTupleScheme on every getScheme call so the getRace arguments can travel
 * in tuple form; the byte argument is ignored.
 */
package com.telrilin.drbikes.server.protocol.betAndRace;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetRaceArgsTupleSchemeFactory implements SchemeFactory {

	private GetRaceArgsTupleSchemeFactory() {
	}

	GetRaceArgsTupleSchemeFactory(final byte ignored) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new GetRaceArgsTupleScheme((byte) 0);
	}
}
