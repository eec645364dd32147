/*
 * Serializes TBetAndRaceGetRaceResponse with Thrift's standard encoding, where field 1 is a nested
 * TGetRaceResponseData and field 2 a nested TResourceContainer. Write emits only the non-null
 * fields, each tagged with its descriptor, then a STOP marker. Read loops over incoming fields
 * until STOP and builds a new nested object for each recognised struct field. validate runs before
 * write and after read.
 */
package com.telrilin.drbikes.server.protocol.betAndRace;

import com.telrilin.drbikes.server.protocol.race.TGetRaceResponseData;
import com.telrilin.drbikes.server.protocol.resources.TResourceContainer;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class GetRaceResponseStandardScheme extends StandardScheme {

	private GetRaceResponseStandardScheme() {
	}

	GetRaceResponseStandardScheme(final byte ignored) {
		this();
	}

	@Override
	public final void write(final TProtocol iProt, final TBase base) throws TException {
		TBetAndRaceGetRaceResponse iStruct = (TBetAndRaceGetRaceResponse) base;
		iStruct.validate();
		TStruct tstruct = TBetAndRaceGetRaceResponse.structDesc;
		iProt.writeStructBegin(tstruct);
		if (iStruct.responseData != null) {
			iProt.writeFieldBegin(TBetAndRaceGetRaceResponse.responseDataFieldDesc);

			iStruct.responseData.write(iProt);
		}
		if (iStruct.resourses != null) {
			iProt.writeFieldBegin(TBetAndRaceGetRaceResponse.resoursesFieldDesc);

			iStruct.resourses.write(iProt);
		}

		iProt.writeFieldStop();
		iProt.writeStructEnd();
	}

	@Override
	public final void read(final TProtocol iProt, final TBase base) throws TException {
		TBetAndRaceGetRaceResponse iStruct = (TBetAndRaceGetRaceResponse) base;
		iProt.readStructBegin();
		while (true) {
			TField schemeField = iProt.readFieldBegin();
			if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
				break;
			}
			// Mismatched types and unknown ids are skipped, so extra fields from a peer do not
			// break parsing; the affected member keeps its prior value.
			switch (schemeField.id) {

			case 1:
				if (schemeField.type != org.apache.thrift.protocol.TType.STRUCT) {
					TProtocolUtil.skip(iProt, schemeField.type);
				} else {
					iStruct.responseData = new TGetRaceResponseData();
					iStruct.responseData.read(iProt);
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
				TProtocolUtil.skip(iProt, schemeField.type);
			}
		}

		iProt.readStructEnd();
		// Validation runs only after the struct end is consumed, so it checks the complete result
		// rather than a partly read one.
		iStruct.validate();

	}
}
