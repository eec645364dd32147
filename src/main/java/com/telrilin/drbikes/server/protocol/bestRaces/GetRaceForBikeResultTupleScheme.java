/*
 * Reads and writes the get-race-for-bike result with the compact tuple scheme, which sends no
 * field tags. write sends a two-bit presence set and then only the present members in fixed order;
 * read consumes the same two bits and reads members in the same order. Both sides must agree on
 * the bit positions and order, since nothing else on the wire identifies a field.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class GetRaceForBikeResultTupleScheme extends TupleScheme {
	private GetRaceForBikeResultTupleScheme() {
	}

	// Entry point for the scheme factory.
	GetRaceForBikeResultTupleScheme(byte b) {
		this();
	}

	@Override
	public final void write(TProtocol prot,
			TBase struct) throws TException {
		TBestRacesRaceService$getRaceForBike_result tStruct = (TBestRacesRaceService$getRaceForBike_result) struct;
		TTupleProtocol oprot = (TTupleProtocol) prot;
		// Bit 0 marks success and bit 1 marks the exception; with both set, bits {0,1} go out,
		// then success, then the exception.
		BitSet optionals = new BitSet();
		if (tStruct.isSetSuccess()) {
			optionals.set(0);
		}
		if (tStruct.isSetDragRacingException()) {
			optionals.set(1);
		}
		// Exactly two bits are written because the struct has two members; read must ask for the
		// same count.
		oprot.writeBitSet(optionals, 2);
		if (tStruct.isSetSuccess()) {
			tStruct.success.write(oprot);
		}
		if (tStruct.isSetDragRacingException()) {
			tStruct.dragRacingException.write(oprot);
		}
	}

	@Override
	public final void read(
			TProtocol prot,
			TBase struct)
			throws TException {
		TBestRacesRaceService$getRaceForBike_result tStruct = (TBestRacesRaceService$getRaceForBike_result) struct;
		TTupleProtocol iprot = (TTupleProtocol) prot;
		// The order of the checks below must match write, since values are read positionally with
		// no field ids.
		BitSet incoming = iprot.readBitSet(2);
		if (incoming.get(0)) {
			tStruct.success = new TBestRacesGetRaceResponse();
			tStruct.success.read(iprot);
		}
		if (incoming.get(1)) {
			tStruct.dragRacingException = new TDragRacingBEException();
			tStruct.dragRacingException.read(iprot);
		}
	}
}
