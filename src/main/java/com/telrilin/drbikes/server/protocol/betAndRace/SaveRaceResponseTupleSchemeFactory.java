/*
 * Returns a new SaveRaceResponseTupleScheme per getScheme call, letting the saveRace response use
 * tuple encoding; the byte argument is ignored.
 */
package com.telrilin.drbikes.server.protocol.betAndRace;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class SaveRaceResponseTupleSchemeFactory implements SchemeFactory {

	private SaveRaceResponseTupleSchemeFactory() {
	}

	SaveRaceResponseTupleSchemeFactory(final byte ignored) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new SaveRaceResponseTupleScheme((byte) 0);
	}
}
