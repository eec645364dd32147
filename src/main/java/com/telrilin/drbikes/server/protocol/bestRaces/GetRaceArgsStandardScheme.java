/*
 * Reads and writes the get-race call's argument struct (a password string and a rating-type
 * struct) using the field-tagged standard Thrift scheme. read loops over tagged fields until the
 * stop marker, fills the matching members, then validates. write validates first, then emits only
 * the non-null members followed by the stop marker.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

import com.telrilin.drbikes.server.protocol.race.TRatingType;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class GetRaceArgsStandardScheme extends StandardScheme {
	private GetRaceArgsStandardScheme() {
	}

	// Entry point for the scheme factory.
	GetRaceArgsStandardScheme(byte b) {
		this();
	}

	/**
	 * Field ids and wire types must both match before a member is filled; any other combination is
	 * skipped, so an unexpected field never aborts the read.
	 */
	@Override
	public final void read(TProtocol iprot, TBase struct) throws TException {
		TBestRacesRaceService$getRace_args tStruct = (TBestRacesRaceService$getRace_args) struct;
		iprot.readStructBegin();
		while (true) {
			TField schemeField = iprot.readFieldBegin();
			// Type 0 is the stop marker that ends the struct's field list, so it is the loop's
			// only exit.
			if (schemeField.type == 0) {
				break;
			} else {
				switch (schemeField.id) {
				case 1:
					// Wire type 11 is a string; a field 1 arriving with another type is skipped
					// and password stays as it was.
					if (schemeField.type == 11) {
						tStruct.password = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 2:
					// A new TRatingType is created before reading, so the nested struct parses
					// into a fresh object rather than reusing an earlier one.
					if (schemeField.type == 12) {
						tStruct.ratingType = new TRatingType();
						tStruct.ratingType.read(iprot);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				default:
					TProtocolUtil.skip(iprot, schemeField.type);
				}
			}
		}
		iprot.readStructEnd();
		// Validation runs only after every field is consumed, so it checks the struct as a whole.
		tStruct.validate();
	}

	@Override
	public final void write(TProtocol oprot, TBase struct)
			throws TException {
		TBestRacesRaceService$getRace_args tStruct = (TBestRacesRaceService$getRace_args) struct;
		// Validating before writeStructBegin means a struct that fails validation throws before
		// any bytes reach the protocol.
		tStruct.validate();
		TStruct structDesc = TBestRacesRaceService$getRace_args.STRUCT_DESC;
		oprot.writeStructBegin(TBestRacesRaceService$getRace_args.STRUCT_DESC);
		// Null members are left off the wire entirely, so a reader sees them as absent and leaves
		// them null.
		if (tStruct.password != null) {
			oprot.writeFieldBegin(TBestRacesRaceService$getRace_args.PASSWORD_FIELD_DESC);
			oprot.writeString(tStruct.password);
		}
		if (tStruct.ratingType != null) {
			oprot.writeFieldBegin(TBestRacesRaceService$getRace_args.RATING_TYPE_FIELD_DESC);
			tStruct.ratingType.write(oprot);
		}
		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}
}
