/*
 * Implements Thrift's SchemeFactory for the tuple encoding and returns a new BestRaceTupleScheme
 * from each getScheme call, so no scheme object is reused between callers.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class BestRaceTupleSchemeFactory implements SchemeFactory {
	private BestRaceTupleSchemeFactory() {
	}

	// The argument only selects this package-visible constructor.
	BestRaceTupleSchemeFactory(byte ignored) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new BestRaceTupleScheme((byte) 0);
	}
}
