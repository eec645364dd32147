/*
 * Reads and writes the getWorldTop reply in Thrift's tuple form. A two-bit presence set, with bit
 * 0 for the success response and bit 1 for the exception, comes before the flagged structs in bit
 * order. With no field ids on the wire, read() depends on decoding the bits and the structs in
 * exactly the order write() sends them.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class WorldTopResultTupleScheme extends TupleScheme {
	private WorldTopResultTupleScheme() {
	}

	WorldTopResultTupleScheme(byte ignored) {
		this();
	}

	@Override
	public final void read(TProtocol protocol, TBase base)
			throws TException {
		TTournamentRatingService$getWorldTop_result worldTopResult = (TTournamentRatingService$getWorldTop_result) base;
		TTupleProtocol tupleProtocol = (TTupleProtocol) protocol;
		// Width 2 matches writeBitSet in write(); bit 0 is success, bit 1 the exception.
		BitSet presentFields = tupleProtocol.readBitSet(2);
		if (presentFields.get(0)) {
			// Each struct is created fresh before reading, so data from an earlier decode into the
			// same object is replaced rather than merged.
			worldTopResult.success = new TTournamentTopResponse();
			worldTopResult.success.read(tupleProtocol);
		}
		if (presentFields.get(1)) {
			worldTopResult.dragRacingException = new TDragRacingBEException();
			worldTopResult.dragRacingException.read(tupleProtocol);
		}
	}

	@Override
	public final void write(TProtocol protocol, TBase base)
			throws TException {
		TTournamentRatingService$getWorldTop_result worldTopResult = (TTournamentRatingService$getWorldTop_result) base;
		TTupleProtocol tupleProtocol = (TTupleProtocol) protocol;
		// bit 0: success, bit 1: dragRacingException
		BitSet presentFields = new BitSet();
		if (worldTopResult.isSetSuccess()) {
			presentFields.set(0);
		}
		if (worldTopResult.isSetDragRacingException()) {
			presentFields.set(1);
		}
		tupleProtocol.writeBitSet(presentFields, 2);

		// The same isSet checks as the bits above gate these writes, keeping the flags and the
		// payload in step.
		if (worldTopResult.isSetSuccess()) {
			worldTopResult.success.write(tupleProtocol);
		}
		if (worldTopResult.isSetDragRacingException()) {
			worldTopResult.dragRacingException.write(tupleProtocol);
		}
	}
}
