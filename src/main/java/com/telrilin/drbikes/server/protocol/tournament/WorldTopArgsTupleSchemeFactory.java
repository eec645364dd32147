/*
 * Returns a new WorldTopArgsTupleScheme on each getScheme() call, passing a byte that is not read.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class WorldTopArgsTupleSchemeFactory implements SchemeFactory {
	private WorldTopArgsTupleSchemeFactory() {
	}

	WorldTopArgsTupleSchemeFactory(byte ignored) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new WorldTopArgsTupleScheme((byte) 0);
	}
}
