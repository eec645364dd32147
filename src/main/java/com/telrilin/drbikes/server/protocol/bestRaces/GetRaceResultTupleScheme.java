/*
 * Reads and writes TBestRacesRaceService$getRace_result in Thrift's tuple encoding. A 2-bit
 * presence set comes first, with bit 0 for success and bit 1 for dragRacingException. It is
 * followed by one nested struct for each set bit, in that order, and both sides must use the same
 * bit width and order.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class GetRaceResultTupleScheme extends TupleScheme {
	private GetRaceResultTupleScheme() {
	}

	// The argument only selects this package-visible constructor.
	GetRaceResultTupleScheme(byte ignored) {
		this();
	}

	@Override
	public final void read(TProtocol prot, TBase struct)
			throws TException {
		TBestRacesRaceService$getRace_result result = (TBestRacesRaceService$getRace_result) struct;
		TTupleProtocol iprot = (TTupleProtocol) prot;
		// For example, bits {1} mean only the exception follows, so success stays null and one
		// struct is read.
		BitSet incoming = iprot.readBitSet(2);
		if (incoming.get(0)) {
			result.success = new TBestRacesGetRaceResponse();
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
		TBestRacesRaceService$getRace_result result = (TBestRacesRaceService$getRace_result) struct;
		TTupleProtocol oprot = (TTupleProtocol) prot;
		// The same isSet checks decide both the bits and the writes below, which keeps the bit set
		// in step with the structs that follow.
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
