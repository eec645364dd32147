/*
 * Reads and writes a TBestRace in Thrift's tuple encoding, which has no field ids, type tags or
 * stop marker. The values follow in a fixed order: the nested TRatingData, then time, then bikeId,
 * with each int sent as 32 bits. No presence bits are sent, so all three values are always sent
 * and reader and writer must keep exactly this order.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

import com.telrilin.drbikes.server.protocol.race.TRatingData;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class BestRaceTupleScheme extends TupleScheme {
	private BestRaceTupleScheme() {
	}

	// The argument only selects this package-visible constructor.
	BestRaceTupleScheme(byte ignored) {
		this();
	}

	@Override
	public final void read(TProtocol prot, TBase struct)
			throws TException {
		TBestRace race = (TBestRace) struct;
		TTupleProtocol iprot = (TTupleProtocol) prot;
		// A new TRatingData is always created before reading, which replaces any object the struct
		// held.
		race.ratingData = new TRatingData();
		race.ratingData.read(iprot);
		race.time = iprot.readI32();
		// No field header marks time as present, so the flag is set right after its value is read.
		race.setTimeSet();
		race.bikeId = iprot.readI32();
		race.setBikeIdSet();
	}

	@Override
	public final void write(TProtocol prot, TBase struct)
			throws TException {
		TBestRace race = (TBestRace) struct;
		TTupleProtocol oprot = (TTupleProtocol) prot;
		// Nothing checks ratingData here, so it must be non-null before writing.
		race.ratingData.write(oprot);
		oprot.writeI32(race.time);
		oprot.writeI32(race.bikeId);
	}
}
