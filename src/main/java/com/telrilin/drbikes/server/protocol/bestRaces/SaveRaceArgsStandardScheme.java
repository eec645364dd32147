/*
 * Decodes and encodes TBestRacesRaceService$saveRace_args in Thrift's standard field-tagged
 * encoding. Field 1 is the password string, field 2 is a nested TRaceData struct and field 3 is
 * the 32-bit time. Reading takes field headers until the stop marker, stores each recognized
 * field, skips unknown ids or wrong types, and then validates. Writing validates first and emits
 * password and race only when they are non-null, while time is always emitted.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

import com.telrilin.drbikes.server.protocol.race.TRaceData;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class SaveRaceArgsStandardScheme extends StandardScheme {
	private SaveRaceArgsStandardScheme() {
	}

	// The argument only selects this package-visible constructor.
	SaveRaceArgsStandardScheme(byte ignored) {
		this();
	}

	@Override
	public final void read(TProtocol iprot, TBase struct)
			throws TException {
		TBestRacesRaceService$saveRace_args args = (TBestRacesRaceService$saveRace_args) struct;
		iprot.readStructBegin();
		while (true) {
			TField schemeField = iprot.readFieldBegin();
			// Type 0 is the stop marker that ends the loop.
			if (schemeField.type == (byte) 0) {
				break;
			}
			switch (schemeField.id) {
			case (short) 1:
				// 11 is the string type; a field 1 of any other type is skipped and password stays
				// as it was.
				if (schemeField.type != (byte) 11) {
					TProtocolUtil.skip(iprot, schemeField.type);
					break;
				} else {
					args.password = iprot.readString();
					break;
				}
			case (short) 2:
				if (schemeField.type != (byte) 12) {
					TProtocolUtil.skip(iprot, schemeField.type);
					break;
				} else {
					args.race = new TRaceData();
					args.race.read(iprot);
					break;
				}
			case (short) 3:
				// 8 is the 32-bit integer type.
				if (schemeField.type != (byte) 8) {
					TProtocolUtil.skip(iprot, schemeField.type);
					break;
				} else {
					args.time = iprot.readI32();
					// time is a primitive int, so a separate flag records that it is present; if
					// field 3 never arrives, the flag stays unset.
					args.setTimeIsSet();
					break;
				}
			default:
				TProtocolUtil.skip(iprot, schemeField.type);
				break;
			}
		}
		iprot.readStructEnd();
		args.validate();
	}

	@Override
	public final void write(TProtocol oprot, TBase struct)
			throws TException {
		TBestRacesRaceService$saveRace_args args = (TBestRacesRaceService$saveRace_args) struct;
		args.validate();
		TStruct tStruct = TBestRacesRaceService$saveRace_args.STRUCT_DESC;
		oprot.writeStructBegin(TBestRacesRaceService$saveRace_args.STRUCT_DESC);
		if (args.password != null) {
			oprot.writeFieldBegin(TBestRacesRaceService$saveRace_args.PASSWORD_FIELD_DESC);
			oprot.writeString(args.password);
		}
		if (args.race != null) {
			oprot.writeFieldBegin(TBestRacesRaceService$saveRace_args.RACE_FIELD_DESC);
			args.race.write(oprot);
		}
		// time is written with no presence check, so an unset time goes out as whatever int the
		// field currently holds.
		oprot.writeFieldBegin(TBestRacesRaceService$saveRace_args.TIME_FIELD_DESC);
		oprot.writeI32(args.time);
		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}
}
