/*
 * Implements Thrift's SchemeFactory for the tuple encoding and returns a new
 * SaveRaceResultTupleScheme from each getScheme call, so every caller gets its own scheme.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class SaveRaceResultTupleSchemeFactory implements SchemeFactory {
	private SaveRaceResultTupleSchemeFactory() {
	}

	// The argument only selects this package-visible constructor.
	SaveRaceResultTupleSchemeFactory(byte ignored) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new SaveRaceResultTupleScheme((byte) 0);
	}
}
