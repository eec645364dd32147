/*
 * Hands out a new BetTupleScheme per getScheme call so TBet can use the tuple encoding; the byte
 * argument is unused.
 */
package com.telrilin.drbikes.server.protocol.betAndRace;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class BetTupleSchemeFactory implements SchemeFactory {

	private BetTupleSchemeFactory() {
	}

	BetTupleSchemeFactory(final byte ignored) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new BetTupleScheme((byte) 0);
	}
}
