/*
 * Encodes the result wrapper of the getRace call in Thrift's standard form. Field 0 carries the
 * returned TBetAndRaceGetRaceResponse and field 1 a TDragRacingBEException, and each is written
 * only when non-null. On read, fields that match are rebuilt as new objects and others are
 * skipped. validate runs after the STOP marker and the struct end.
 */
package com.telrilin.drbikes.server.protocol.betAndRace;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class GetRaceResultStandardScheme extends StandardScheme {

	private GetRaceResultStandardScheme() {
	}

	GetRaceResultStandardScheme(final byte ignored) {
		this();
	}

	@Override
	public final void write(final TProtocol iProt, final TBase base) throws TException {
		TBetAndRaceRaceService$getRace_result iStruct = (TBetAndRaceRaceService$getRace_result) base;
		// validate runs first, so an invalid result fails before any bytes reach the protocol.
		iStruct.validate();
		TStruct tstruct = TBetAndRaceRaceService$getRace_result.STRUCT_DESC;
		iProt.writeStructBegin(tstruct);
		if (iStruct.success != null) {
			iProt.writeFieldBegin(TBetAndRaceRaceService$getRace_result.SUCCESS_FIELD_DESC);

			iStruct.success.write(iProt);
		}
		// The exception is serialized like any other struct; RaceServiceClient.recvGetRace
		// rethrows it when no success value is set.
		if (iStruct.dragRacingException != null) {
			iProt.writeFieldBegin(TBetAndRaceRaceService$getRace_result.DRAG_RACING_EXCEPTION_FIELD_DESC);

			iStruct.dragRacingException.write(iProt);
		}

		iProt.writeFieldStop();
		iProt.writeStructEnd();
	}

	@Override
	public final void read(final TProtocol iProt, final TBase base) throws TException {
		TBetAndRaceRaceService$getRace_result iStruct = (TBetAndRaceRaceService$getRace_result) base;
		iProt.readStructBegin();
		while (true) {
			TField schemeField = iProt.readFieldBegin();
			if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
				break;
			}
			switch (schemeField.id) {

			// Id 0 is the slot for the call's return value, so the exception sits at id 1.
			case 0:
				if (schemeField.type != org.apache.thrift.protocol.TType.STRUCT) {
					TProtocolUtil.skip(iProt, schemeField.type);
				} else {
					iStruct.success = new TBetAndRaceGetRaceResponse();
					iStruct.success.read(iProt);
				}
				break;

			case 1:
				if (schemeField.type != org.apache.thrift.protocol.TType.STRUCT) {
					TProtocolUtil.skip(iProt, schemeField.type);
				} else {
					iStruct.dragRacingException = new TDragRacingBEException();
					iStruct.dragRacingException.read(iProt);
				}
				break;

			default:
				TProtocolUtil.skip(iProt, schemeField.type);
			}
		}

		iProt.readStructEnd();
		iStruct.validate();

	}
}
