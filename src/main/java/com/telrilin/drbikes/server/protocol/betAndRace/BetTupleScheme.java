/*
 * Encodes TBet in Thrift's compact tuple form: a leading two-bit bitset records which fields are
 * present, followed by only those values in a fixed order. Reader and writer must agree on bit
 * positions and order, because no field ids are sent.
 */
package com.telrilin.drbikes.server.protocol.betAndRace;

import com.telrilin.drbikes.server.protocol.resources.TGold;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class BetTupleScheme extends TupleScheme {

	private BetTupleScheme() {
	}

	BetTupleScheme(final byte ignored) {
		this();
	}

	@Override
	public final void write(final TProtocol iProt, final TBase base) throws TException {
		TBet iStruct = (TBet) base;
		TTupleProtocol oProt = (TTupleProtocol) iProt;
		BitSet optionals = new BitSet();
		if (iStruct.isSetCredits()) {
			optionals.set(0);
		}
		if (iStruct.isSetGold()) {
			optionals.set(1);
		}
		// Bit 0 means credits and bit 1 means gold; for example, with only credits set the bitset
		// is {0}, followed by a single i32 and no TGold.
		oProt.writeBitSet(optionals, 2);
		if (iStruct.isSetCredits()) {
			oProt.writeI32(iStruct.credits);
		}
		if (iStruct.isSetGold()) {
			iStruct.gold.write(oProt);
		}
	}

	@Override
	public final void read(final TProtocol iProt, final TBase base) throws TException {
		TBet iStruct = (TBet) base;
		TTupleProtocol iiProt = (TTupleProtocol) iProt;
		BitSet incoming = iiProt.readBitSet(2);
		if (incoming.get(0)) {
			iStruct.credits = iiProt.readI32();
			iStruct.setCreditsIsSet();
		}
		if (incoming.get(1)) {
			iStruct.gold = new TGold();
			iStruct.gold.read(iiProt);
		}
	}
}
