/*
 * Reads and writes one best-race record (nested rating data, a time and a bike id) with the
 * field-tagged standard Thrift scheme. read loops over tagged fields until the stop marker,
 * records which int fields arrived through their set flags, then validates. write validates first,
 * writes ratingData only when non-null, and always writes time and bikeId, each field closed with
 * writeFieldEnd.
 */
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
	public final void read(TProtocol iprot, TBase struct) throws TException {
		TBestRace tStruct = (TBestRace) struct;
		iprot.readStructBegin();
		while (true) {
			TField schemeField = iprot.readFieldBegin();
			if (schemeField.type == 0) {
				break;
			} else {
				switch (schemeField.id) {
				// Field 1 must be a struct (type 12); a fresh TRatingData is created and parses
				// itself from the protocol.
				case 1:
					if (schemeField.type == 12) {
						tStruct.ratingData = new TRatingData();
						tStruct.ratingData.read(iprot);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 2:
					// Type 8 is a 32-bit int; setTimeSet records that time arrived, since a
					// primitive int cannot be null to show absence.
					if (schemeField.type == 8) {
						tStruct.time = iprot.readI32();
						tStruct.setTimeSet();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 3:
					if (schemeField.type == 8) {
						// bikeId follows the same pattern, with setBikeIdSet marking it present.
						tStruct.bikeId = iprot.readI32();
						tStruct.setBikeIdSet();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				default:
					TProtocolUtil.skip(iprot, schemeField.type);
				}
				// readFieldEnd is called after every field, including skipped ones, to keep the
				// protocol's field framing balanced.
				iprot.readFieldEnd();
			}
		}
		iprot.readStructEnd();
		tStruct.validate();
	}

	@Override
	public final void write(TProtocol oprot, TBase struct) throws TException {
		TBestRace tStruct = (TBestRace) struct;
		// A record that fails validation throws here, before any field is written.
		tStruct.validate();
		TStruct structDesc = TBestRace.STRUCT_DESC;
		oprot.writeStructBegin(TBestRace.STRUCT_DESC);
		if (tStruct.ratingData != null) {
			oprot.writeFieldBegin(TBestRace.RATING_DATA_FIELD_DESC);
			tStruct.ratingData.write(oprot);
			oprot.writeFieldEnd();
		}
		// time and bikeId are written without a presence check, so whatever values they hold go
		// out even if they were never set.
		oprot.writeFieldBegin(TBestRace.TIME_FIELD_DESC);
		oprot.writeI32(tStruct.time);
		oprot.writeFieldEnd();
		oprot.writeFieldBegin(TBestRace.BIKE_ID_FIELD_DESC);
		oprot.writeI32(tStruct.bikeId);
		oprot.writeFieldEnd();
		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}
}
