/*
 * Serializes TBetAndRaceSaveRaceResponse in Thrift's standard encoding, where field 1 is a
 * RaceResult enum sent as its 32-bit value and field 2 a nested TResourceContainer. Each field is
 * written only when non-null and read only when both its id and its wire type match. validate is
 * called before write and after read.
 */
package com.telrilin.drbikes.server.protocol.betAndRace;

import com.telrilin.drbikes.server.protocol.race.RaceResult;
import com.telrilin.drbikes.server.protocol.resources.TResourceContainer;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class SaveRaceResponseStandardScheme extends StandardScheme {

	private SaveRaceResponseStandardScheme() {
	}

	SaveRaceResponseStandardScheme(final byte ignored) {
		this();
	}

	@Override
	public final void write(final TProtocol iProt, final TBase base) throws TException {
		TBetAndRaceSaveRaceResponse iStruct = (TBetAndRaceSaveRaceResponse) base;
		iStruct.validate();
		TStruct tstruct = TBetAndRaceSaveRaceResponse.structDesc;
		iProt.writeStructBegin(tstruct);
		if (iStruct.result != null) {
			iProt.writeFieldBegin(TBetAndRaceSaveRaceResponse.resultFieldDesc);

			// The enum travels as the int from getValue, so those numeric values are the wire
			// contract and must stay stable.
			iProt.writeI32(iStruct.result.getValue());
		}
		if (iStruct.resourses != null) {
			iProt.writeFieldBegin(TBetAndRaceSaveRaceResponse.resoursesFieldDesc);

			iStruct.resourses.write(iProt);
		}

		iProt.writeFieldStop();
		iProt.writeStructEnd();
	}

	@Override
	public final void read(final TProtocol iProt, final TBase base) throws TException {
		TBetAndRaceSaveRaceResponse iStruct = (TBetAndRaceSaveRaceResponse) base;
		iProt.readStructBegin();
		while (true) {
			TField schemeField = iProt.readFieldBegin();
			if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
				break;
			}
			switch (schemeField.id) {

			case 1:
				if (schemeField.type != org.apache.thrift.protocol.TType.I32) {
					TProtocolUtil.skip(iProt, schemeField.type);
				} else {
					// The int is mapped back through RaceResult.findByValue, so reader and writer
					// must share the same enum numbering.
					iStruct.result = RaceResult.findByValue(iProt.readI32());
				}
				break;

			case 2:
				if (schemeField.type != org.apache.thrift.protocol.TType.STRUCT) {
					TProtocolUtil.skip(iProt, schemeField.type);
				} else {
					iStruct.resourses = new TResourceContainer();
					iStruct.resourses.read(iProt);
				}
				break;

			default:
				// Any other id is skipped whole, including nested structs, which keeps the reader
				// aligned on the next field header.
				TProtocolUtil.skip(iProt, schemeField.type);
			}
		}

		iProt.readStructEnd();
		iStruct.validate();

	}
}
