/*
 * Hands out a new RewardResultTupleScheme on each getScheme() call; the byte it passes is not read
 * by the scheme.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class RewardResultTupleSchemeFactory implements SchemeFactory {
	private RewardResultTupleSchemeFactory() {
	}

	RewardResultTupleSchemeFactory(byte ignored) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new RewardResultTupleScheme((byte) 0);
	}
}
