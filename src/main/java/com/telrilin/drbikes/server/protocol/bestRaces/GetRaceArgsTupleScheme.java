package com.telrilin.drbikes.server.protocol.bestRaces;

import com.telrilin.drbikes.server.protocol.race.TRatingType;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class GetRaceArgsTupleScheme extends TupleScheme {
	private GetRaceArgsTupleScheme() {
	}

	// Entry point for the scheme factory.
	GetRaceArgsTupleScheme(byte b) {
		this();
	}

	@Override
	public final void write(TProtocol prot, TBase struct) throws TException {
		TBestRacesRaceService$getRace_args tStruct = (TBestRacesRaceService$getRace_args) struct;
		TTupleProtocol oprot = (TTupleProtocol) prot;
		BitSet optionals = new BitSet();
		if (tStruct.isSetPassword()) {
			optionals.set(0);
		}
		if (tStruct.isSetRatingType()) {
			optionals.set(1);
		}
		// Bit 0 marks password and bit 1 marks ratingType. The writes below and the reads in read()
		// keep that order. With only ratingType set, bits {1} go out, then just ratingType.
		oprot.writeBitSet(optionals, 2);
		if (tStruct.isSetPassword()) {
			oprot.writeString(tStruct.password);
		}
		if (tStruct.isSetRatingType()) {
			tStruct.ratingType.write(oprot);
		}
	}

	@Override
	public final void read(TProtocol prot, TBase struct) throws TException {
		TBestRacesRaceService$getRace_args tStruct = (TBestRacesRaceService$getRace_args) struct;
		TTupleProtocol iprot = (TTupleProtocol) prot;
		// The width of 2 must match the writer. Fields whose bit is clear keep whatever value they
		// already had.
		BitSet incoming = iprot.readBitSet(2);
		if (incoming.get(0)) {
			tStruct.password = iprot.readString();
		}
		if (incoming.get(1)) {
			tStruct.ratingType = new TRatingType();
			tStruct.ratingType.read(iprot);
		}
	}
}
