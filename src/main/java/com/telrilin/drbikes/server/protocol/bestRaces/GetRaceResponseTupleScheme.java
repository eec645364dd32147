/*
 * Reads and writes a TBestRacesGetRaceResponse in Thrift's tuple encoding, where the whole payload
 * is the nested TGetRaceResponseData with no field header and no presence bits.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

import com.telrilin.drbikes.server.protocol.race.TGetRaceResponseData;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class GetRaceResponseTupleScheme extends TupleScheme {
	private GetRaceResponseTupleScheme() {
	}

	// The argument only selects this package-visible constructor.
	GetRaceResponseTupleScheme(byte ignored) {
		this();
	}

	@Override
	public final void read(TProtocol prot, TBase struct)
			throws TException {
		TBestRacesGetRaceResponse response = (TBestRacesGetRaceResponse) struct;
		TTupleProtocol iprot = (TTupleProtocol) prot;
		// Reading always builds a new TGetRaceResponseData, because the tuple form assumes the
		// value is present.
		response.responseData = new TGetRaceResponseData();
		response.responseData.read(iprot);
	}

	@Override
	public final void write(TProtocol prot, TBase struct)
			throws TException {
		TBestRacesGetRaceResponse response = (TBestRacesGetRaceResponse) struct;
		// responseData must be non-null before writing, because nothing here checks it or records
		// whether it is there.
		response.responseData.write((TTupleProtocol) prot);
	}
}
