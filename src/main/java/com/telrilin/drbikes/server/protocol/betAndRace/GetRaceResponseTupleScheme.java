/*
 * Writes and reads the getRace response in tuple form with no presence bitset: responseData and
 * then resourses are always written and always read, in that order. Each field is dereferenced
 * directly, so both must be non-null before write, and the reader always allocates both nested
 * objects.
 */
package com.telrilin.drbikes.server.protocol.betAndRace;

import com.telrilin.drbikes.server.protocol.race.TGetRaceResponseData;
import com.telrilin.drbikes.server.protocol.resources.TResourceContainer;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class GetRaceResponseTupleScheme extends TupleScheme {

	private GetRaceResponseTupleScheme() {
	}

	GetRaceResponseTupleScheme(final byte ignored) {
		this();
	}

	@Override
	public final void write(final TProtocol iProt, final TBase base) throws TException {
		TBetAndRaceGetRaceResponse iStruct = (TBetAndRaceGetRaceResponse) base;
		TTupleProtocol oProt = (TTupleProtocol) iProt;
		iStruct.responseData.write(oProt);
		iStruct.resourses.write(oProt);
	}

	@Override
	public final void read(final TProtocol iProt, final TBase base) throws TException {
		TBetAndRaceGetRaceResponse iStruct = (TBetAndRaceGetRaceResponse) base;
		TTupleProtocol iiProt = (TTupleProtocol) iProt;
		// Read order must mirror write order exactly, because the tuple stream carries no field
		// ids to realign on.
		iStruct.responseData = new TGetRaceResponseData();
		iStruct.responseData.read(iiProt);
		iStruct.resourses = new TResourceContainer();
		iStruct.resourses.read(iiProt);
	}
}
