/*
 * Reads and writes TBestRacesRaceService$saveRace_args in Thrift's tuple encoding. A 3-bit
 * presence set comes first, with bit 0 for password, bit 1 for race and bit 2 for time. Only the
 * values whose bits are set follow, in that order, so the reader can leave absent fields
 * untouched.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

import com.telrilin.drbikes.server.protocol.race.TRaceData;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class SaveRaceArgsTupleScheme extends TupleScheme {
	private SaveRaceArgsTupleScheme() {
	}

	// The argument only selects this package-visible constructor.
	SaveRaceArgsTupleScheme(byte ignored) {
		this();
	}

	@Override
	public final void read(TProtocol prot, TBase struct)
			throws TException {
		TBestRacesRaceService$saveRace_args args = (TBestRacesRaceService$saveRace_args) struct;
		TTupleProtocol iprot = (TTupleProtocol) prot;
		BitSet incoming = iprot.readBitSet(3);
		if (incoming.get(0)) {
			args.password = iprot.readString();
		}
		if (incoming.get(1)) {
			args.race = new TRaceData();
			args.race.read(iprot);
		}
		if (incoming.get(2)) {
			args.time = iprot.readI32();
			// Marks time as present, because a primitive int cannot show that it is absent.
			args.setTimeIsSet();
		}
	}

	@Override
	public final void write(TProtocol prot, TBase struct)
			throws TException {
		TBestRacesRaceService$saveRace_args args = (TBestRacesRaceService$saveRace_args) struct;
		TTupleProtocol oprot = (TTupleProtocol) prot;
		// For example, with password and time set but race unset, bits {0, 2} are written, then
		// the string and the int, and the reader does not read a TRaceData.
		BitSet optionals = new BitSet();
		if (args.isSetPassword()) {
			optionals.set(0);
		}
		if (args.isSetRace()) {
			optionals.set(1);
		}
		if (args.isSetTime()) {
			optionals.set(2);
		}
		oprot.writeBitSet(optionals, 3);
		if (args.isSetPassword()) {
			oprot.writeString(args.password);
		}
		if (args.isSetRace()) {
			args.race.write(oprot);
		}
		if (args.isSetTime()) {
			oprot.writeI32(args.time);
		}
	}
}
