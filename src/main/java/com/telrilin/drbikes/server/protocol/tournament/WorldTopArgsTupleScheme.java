/*
 * Reads and writes the getWorldTop arguments in Thrift's tuple form, which has no field ids, so
 * position alone identifies each value. write() sends a two-bit presence set, then the password
 * string and the request struct, each only when its bit is set. read() reads the same bits and
 * consumes the flagged values in the same order.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import com.telrilin.drbikes.server.protocol.race.TRatingType;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class WorldTopArgsTupleScheme extends TupleScheme {
	private WorldTopArgsTupleScheme() {
	}

	WorldTopArgsTupleScheme(byte ignored) {
		this();
	}

	@Override
	public final void read(TProtocol protocol, TBase base)
			throws TException {
		TTournamentRatingService$getWorldTop_args worldTopArgs = (TTournamentRatingService$getWorldTop_args) base;
		TTupleProtocol tupleProtocol = (TTupleProtocol) protocol;
		// Width 2 must match writeBitSet in write(); bit 0 is password, bit 1 request.
		BitSet presentFields = tupleProtocol.readBitSet(2);
		if (presentFields.get(0)) {
			// A clear bit leaves password untouched, so the args object keeps whatever value it
			// held before.
			worldTopArgs.password = tupleProtocol.readString();
		}
		if (presentFields.get(1)) {
			worldTopArgs.request = new TRatingType();
			worldTopArgs.request.read(tupleProtocol);
		}
	}

	@Override
	public final void write(TProtocol protocol, TBase base)
			throws TException {
		TTournamentRatingService$getWorldTop_args worldTopArgs = (TTournamentRatingService$getWorldTop_args) base;
		TTupleProtocol tupleProtocol = (TTupleProtocol) protocol;
		// bit 0: password, bit 1: request
		BitSet presentFields = new BitSet();
		if (worldTopArgs.isSetPassword()) {
			presentFields.set(0);
		}
		if (worldTopArgs.isSetRequest()) {
			presentFields.set(1);
		}
		tupleProtocol.writeBitSet(presentFields, 2);

		// The payloads are gated by the same isSet checks as the bits, so the flags and the data
		// never disagree.
		if (worldTopArgs.isSetPassword()) {
			tupleProtocol.writeString(worldTopArgs.password);
		}
		if (worldTopArgs.isSetRequest()) {
			worldTopArgs.request.write(tupleProtocol);
		}
	}
}
