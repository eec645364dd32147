/*
 * Tuple-protocol codec for getServerTime_args; the struct has no fields, so write and read touch
 * neither the protocol nor the object and nothing goes on the wire.
 */
package com.cm.purchase.check.thrift;

import org.apache.thrift.TBase;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class GetServerTimeArgsTupleScheme extends TupleScheme {
	private GetServerTimeArgsTupleScheme() {
	}

	GetServerTimeArgsTupleScheme(byte b) {
		this();
	}

	@Override
	public final void write(TProtocol tprotocol, TBase tbase) {
	}

	@Override
	public final void read(TProtocol tprotocol, TBase tbase) {
	}
}
