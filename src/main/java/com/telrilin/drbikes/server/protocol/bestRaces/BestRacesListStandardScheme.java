package com.telrilin.drbikes.server.protocol.bestRaces;

import java.util.ArrayList;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Field-tagged form of TBestRacesList. Field id 1 holds the races list.
 */
final class BestRacesListStandardScheme extends StandardScheme {
	private BestRacesListStandardScheme() {
	}

	// The argument only selects this package-visible constructor.
	BestRacesListStandardScheme(byte ignored) {
		this();
	}

	@Override
	public final void b(TProtocol iprot, TBase struct)
			throws TException {
		TBestRacesList racesList = (TBestRacesList) struct;
		iprot.e();
		while (true) {
			TField schemeField = iprot.g();
			if (schemeField.b == (byte) 0) {
				break;
			}
			switch (schemeField.c) {
			case (short) 1:
				if (schemeField.b != (byte) 15) {
					TProtocolUtil.a(iprot, schemeField.b);
					break;
				} else {
					TList listBegin = iprot.i();
					// The list is presized from the count in the list header and filled with that
					// many TBestRace elements, in order.
					racesList.races = new ArrayList<TBestRace>(listBegin.b);
					// A count of 0 leaves races as an empty list rather than null.
					for (int i = 0; i < listBegin.b; i++) {
						TBestRace race = new TBestRace();
						race.a(iprot);
						racesList.races.add(race);
					}
					break;
				}
			default:
				TProtocolUtil.a(iprot, schemeField.b);
				break;
			}
		}
		iprot.f();
		racesList.validate();
	}

	@Override
	public final void a(TProtocol oprot, TBase struct)
			throws TException {
		TBestRacesList racesList = (TBestRacesList) struct;
		racesList.validate();
		TStruct tStruct = TBestRacesList.STRUCT_DESC;
		oprot.a();
		// A null races list is omitted, and reading then leaves races unchanged.
		if (racesList.races != null) {
			oprot.a(TBestRacesList.FIELD_DESC);
			// The count written must equal races.size(), because the reader loops exactly that
			// many times.
			oprot.a(new TList((byte) 12, racesList.races.size()));
			for (TBestRace race : racesList.races) {
				race.b(oprot);
			}
		}
		oprot.c();
		oprot.b();
	}
}
