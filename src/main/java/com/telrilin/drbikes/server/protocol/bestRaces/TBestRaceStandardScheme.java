package com.telrilin.drbikes.server.protocol.bestRaces;

import com.telrilin.drbikes.server.protocol.race.TRatingData;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class TBestRaceStandardScheme extends StandardScheme {
	private TBestRaceStandardScheme() {
	}

	// Entry point for the scheme factory.
	TBestRaceStandardScheme(byte b) {
		this();
	}

	@Override
	public final void b(TProtocol iprot, TBase struct) throws TException {
		TBestRace tStruct = (TBestRace) struct;
		iprot.e();
		while (true) {
			TField schemeField = iprot.g();
			if (schemeField.b == 0) {
				break;
			} else {
				// Ids other than 1 to 3, and known ids with a different type code, are skipped, so
				// the rest of the struct can still be read.
				switch (schemeField.c) {
				case 1:
					if (schemeField.b == 12) {
						tStruct.ratingData = new TRatingData();
						tStruct.ratingData.a(iprot);
					} else {
						TProtocolUtil.skip(iprot, schemeField.b);
					}
					break;
				case 2:
					if (schemeField.b == 8) {
						tStruct.time = iprot.n();
						// An int field has no null to mark absence, so the set flag records that
						// the value arrived.
						tStruct.setTimeSet();
					} else {
						TProtocolUtil.skip(iprot, schemeField.b);
					}
					break;
				case 3:
					if (schemeField.b == 8) {
						tStruct.bikeId = iprot.n();
						tStruct.setBikeIdSet();
					} else {
						TProtocolUtil.skip(iprot, schemeField.b);
					}
					break;
				default:
					TProtocolUtil.skip(iprot, schemeField.b);
				}
			}
		}
		iprot.f();
		tStruct.validate();
	}

	@Override
	public final void a(TProtocol oprot, TBase struct) throws TException {
		TBestRace tStruct = (TBestRace) struct;
		// Validation runs before anything is written, so an invalid struct throws with no partial
		// output.
		tStruct.validate();
		TStruct structDesc = TBestRace.STRUCT_DESC;
		oprot.a();
		if (tStruct.ratingData != null) {
			oprot.writeFieldBegin(TBestRace.RATING_DATA_FIELD_DESC);
			tStruct.ratingData.b(oprot);
		}
		// time and bikeId are always written. Only ratingData is left out when null.
		oprot.writeFieldBegin(TBestRace.TIME_FIELD_DESC);
		oprot.writeI32(tStruct.time);
		oprot.writeFieldBegin(TBestRace.BIKE_ID_FIELD_DESC);
		oprot.writeI32(tStruct.bikeId);
		oprot.c();
		oprot.b();
	}
}
