/*
 * Reads and writes TBestRacesRaceService$saveRace_result in Thrift's tuple encoding. A 2-bit
 * presence set comes first, with bit 0 for success and bit 1 for dragRacingException. It is
 * followed by one nested struct for each set bit, in that order, and both sides must use the same
 * bit width and order.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;
import com.telrilin.drbikes.server.protocol.race.TSaveRaceResponse;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class SaveRaceResultTupleScheme extends TupleScheme {
	private SaveRaceResultTupleScheme() {
	}

	// The argument only selects this package-visible constructor.
	SaveRaceResultTupleScheme(byte ignored) {
		this();
	}

	@Override
	public final void read(TProtocol prot, TBase struct)
			throws TException {
		TBestRacesRaceService$saveRace_result result = (TBestRacesRaceService$saveRace_result) struct;
		TTupleProtocol iprot = (TTupleProtocol) prot;
		// For example, bits {0} mean only a TSaveRaceResponse follows, so dragRacingException
		// stays null.
		BitSet incoming = iprot.readBitSet(2);
		if (incoming.get(0)) {
			result.success = new TSaveRaceResponse();
			result.success.read(iprot);
		}
		if (incoming.get(1)) {
			result.dragRacingException = new TDragRacingBEException();
			result.dragRacingException.read(iprot);
		}
	}

	@Override
	public final void write(TProtocol prot, TBase struct)
			throws TException {
		TBestRacesRaceService$saveRace_result result = (TBestRacesRaceService$saveRace_result) struct;
		TTupleProtocol oprot = (TTupleProtocol) prot;
		// The same isSet checks build the bits and guard the writes below, so the bit set and the
		// structs written after it agree.
		BitSet optionals = new BitSet();
		if (result.isSetSuccess()) {
			optionals.set(0);
		}
		if (result.isSetDragRacingException()) {
			optionals.set(1);
		}
		oprot.writeBitSet(optionals, 2);
		if (result.isSetSuccess()) {
			result.success.write(oprot);
		}
		if (result.isSetDragRacingException()) {
			result.dragRacingException.write(oprot);
		}
	}
}
