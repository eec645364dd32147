/*
 * Encodes the saveRace response in tuple form with no presence bits: the RaceResult as a 32-bit
 * value, then the TResourceContainer, both always. Each is dereferenced directly, so write needs
 * result and resourses to be non-null.
 */
package com.telrilin.drbikes.server.protocol.betAndRace;

import com.telrilin.drbikes.server.protocol.race.RaceResult;
import com.telrilin.drbikes.server.protocol.resources.TResourceContainer;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class SaveRaceResponseTupleScheme extends TupleScheme {

	private SaveRaceResponseTupleScheme() {
	}

	SaveRaceResponseTupleScheme(final byte ignored) {
		this();
	}

	@Override
	public final void write(final TProtocol iProt, final TBase base) throws TException {
		TBetAndRaceSaveRaceResponse iStruct = (TBetAndRaceSaveRaceResponse) base;
		TTupleProtocol oProt = (TTupleProtocol) iProt;
		oProt.writeI32(iStruct.result.getValue());
		iStruct.resourses.write(oProt);
	}

	@Override
	public final void read(final TProtocol iProt, final TBase base) throws TException {
		TBetAndRaceSaveRaceResponse iStruct = (TBetAndRaceSaveRaceResponse) base;
		TTupleProtocol iiProt = (TTupleProtocol) iProt;
		// Read must take the i32 before the container, mirroring write order, because no field ids
		// are present to realign on.
		iStruct.result = RaceResult.findByValue(iiProt.readI32());
		iStruct.resourses = new TResourceContainer();
		iStruct.resourses.read(iiProt);

	}
}
