/*
 * Tuple-encoding serializer for getTime arguments whose read and write do nothing, so the empty
 * argument struct puts no bytes on the wire and consumes none when read.
 */
package com.telrilin.drbikes.server.protocol.sync;

import org.apache.thrift.TBase;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class GetTimeArgsTupleScheme extends TupleScheme {

	private GetTimeArgsTupleScheme() {
	}

	// Package-level entry point; the argument is ignored.
	GetTimeArgsTupleScheme(final byte ignored) {
		this();
	}

	@Override
	public final void read(final TProtocol protocol, final TBase base) {
	}

	@Override
	public final void write(final TProtocol protocol, final TBase base) {
	}
	
}
