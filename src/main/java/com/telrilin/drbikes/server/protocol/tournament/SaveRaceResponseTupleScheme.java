/*
 * Reads and writes the save-race response in Thrift's tuple form, where the result enum is a
 * leading required value and the other two fields are optional. The layout is the result as a
 * 32-bit code, then a two-bit presence set (bit 0 newStage, bit 1 topInfo), then the flagged
 * fields in bit order. read() follows that layout step by step, so any change to write() must be
 * mirrored in read().
 */
package com.telrilin.drbikes.server.protocol.tournament;

import com.telrilin.drbikes.server.protocol.race.RaceResult;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class SaveRaceResponseTupleScheme extends TupleScheme {
	private SaveRaceResponseTupleScheme() {
	}

	SaveRaceResponseTupleScheme(byte ignored) {
		this();
	}

	@Override
	public final void read(TProtocol protocol, TBase base)
			throws TException {
		TTournamentSaveRaceResponse response = (TTournamentSaveRaceResponse) base;
		TTupleProtocol tupleProtocol = (TTupleProtocol) protocol;
		// result is read before the bit set because write() writes it unconditionally ahead of it.
		response.result = RaceResult
				.findByValue(tupleProtocol.readI32());
		// The width 2 must match the writeBitSet call in write().
		BitSet presentFields = tupleProtocol.readBitSet(2);
		if (presentFields.get(0)) {
			response.newStage = TournamentStage
					.findByValue(tupleProtocol.readI32());
		}
		if (presentFields.get(1)) {
			// A fresh struct is created before reading, so an earlier topInfo is replaced rather
			// than merged.
			response.topInfo = new TTournamentTopInfo();
			response.topInfo.read(tupleProtocol);
		}
	}

	@Override
	public final void write(TProtocol protocol, TBase base)
			throws TException {
		TTournamentSaveRaceResponse response = (TTournamentSaveRaceResponse) base;
		TTupleProtocol tupleProtocol = (TTupleProtocol) protocol;
		// the result field is always written, the others are flagged in the bit set
		tupleProtocol.writeI32(response.result
				.getValue());
		BitSet presentFields = new BitSet();
		if (response.hasNewStage()) {
			presentFields.set(0);
		}
		if (response.hasTopInfo()) {
			presentFields.set(1);
		}
		tupleProtocol.writeBitSet(presentFields, 2);

		// The same hasNewStage and hasTopInfo checks that set the bits also gate the payloads,
		// which keeps the flags and the data in step.
		if (response.hasNewStage()) {
			tupleProtocol.writeI32(response.newStage
					.getValue());
		}
		if (response.hasTopInfo()) {
			response.topInfo.write(tupleProtocol);
		}
	}

}
