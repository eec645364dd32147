/*
 * Encodes the getRace arguments in Thrift's tuple form: a three-bit presence bitset comes first,
 * then only the set fields, in the order password, ratingType, bet. Because no ids or types are
 * sent, the reader depends on the same bit order and field order as the writer.
 */
package com.telrilin.drbikes.server.protocol.betAndRace;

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

	GetRaceArgsTupleScheme(final byte ignored) {
		this();
	}

	@Override
	public final void write(final TProtocol iProt, final TBase base) throws TException {
		TBetAndRaceRaceService$getRace_args iStruct = (TBetAndRaceRaceService$getRace_args) base;
		TTupleProtocol oProt = (TTupleProtocol) iProt;
		BitSet optionals = new BitSet();
		if (iStruct.isSetPassword()) {
			optionals.set(0);
		}
		if (iStruct.isSetRatingType()) {
			optionals.set(1);
		}
		if (iStruct.isSetBet()) {
			optionals.set(2);
		}
		// Bit 0 is password, bit 1 ratingType and bit 2 bet; with only password and bet set the
		// bitset is {0, 2}, and no rating type is written.
		oProt.writeBitSet(optionals, 3);
		if (iStruct.isSetPassword()) {
			oProt.writeString(iStruct.password);
		}
		if (iStruct.isSetRatingType()) {
			iStruct.ratingType.write(oProt);
		}
		if (iStruct.isSetBet()) {
			iStruct.bet.write(oProt);
		}

	}

	@Override
	public final void read(final TProtocol iProt, final TBase base) throws TException {
		TBetAndRaceRaceService$getRace_args iStruct = (TBetAndRaceRaceService$getRace_args) base;
		TTupleProtocol iiProt = (TTupleProtocol) iProt;
		// Fields whose bit is clear are left untouched on the target struct.
		BitSet incoming = iiProt.readBitSet(3);
		if (incoming.get(0)) {
			iStruct.password = iiProt.readString();
		}
		if (incoming.get(1)) {
			iStruct.ratingType = new TRatingType();
			iStruct.ratingType.read(iiProt);
		}
		if (incoming.get(2)) {
			iStruct.bet = new TBet();
			iStruct.bet.read(iiProt);
		}

	}
}
