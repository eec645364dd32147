/*
 * Implements Thrift's SchemeFactory for the tuple encoding and returns a new
 * SaveRaceArgsTupleScheme from each getScheme call, so no scheme object is reused.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class SaveRaceArgsTupleSchemeFactory implements SchemeFactory {
	private SaveRaceArgsTupleSchemeFactory() {
	}

	// The argument only selects this package-visible constructor.
	SaveRaceArgsTupleSchemeFactory(byte ignored) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new SaveRaceArgsTupleScheme((byte) 0);
	}
}
