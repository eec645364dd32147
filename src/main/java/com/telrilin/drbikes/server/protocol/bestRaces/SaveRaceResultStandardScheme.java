package com.telrilin.drbikes.server.protocol.bestRaces;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;
import com.telrilin.drbikes.server.protocol.race.TSaveRaceResponse;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Field-tagged form of saveRace results: id 0 carries success as a TSaveRaceResponse, and id 1
 * carries dragRacingException.
 */
final class SaveRaceResultStandardScheme extends StandardScheme {
	private SaveRaceResultStandardScheme() {
	}

	// The argument only selects this package-visible constructor.
	SaveRaceResultStandardScheme(byte ignored) {
		this();
	}

	@Override
	public final void b(TProtocol iprot, TBase struct)
			throws TException {
		TBestRacesRaceService$saveRace_result result = (TBestRacesRaceService$saveRace_result) struct;
		iprot.e();
		while (true) {
			TField schemeField = iprot.g();
			// A type code of 0 marks the end of the fields.
			if (schemeField.b == (byte) 0) {
				break;
			}
			switch (schemeField.c) {
			case (short) 0:
				// A matching id with the wrong type code is skipped instead of failing the read.
				if (schemeField.b != (byte) 12) {
					TProtocolUtil.a(iprot, schemeField.b);
					break;
				} else {
					result.success = new TSaveRaceResponse();
					result.success.a(iprot);
					break;
				}
			case (short) 1:
				if (schemeField.b != (byte) 12) {
					TProtocolUtil.a(iprot, schemeField.b);
					break;
				} else {
					result.dragRacingException = new TDragRacingBEException();
					result.dragRacingException.a(iprot);
					break;
				}
			default:
				// Unknown ids are skipped, so extra fields in the input are ignored.
				TProtocolUtil.a(iprot, schemeField.b);
				break;
			}
		}
		iprot.f();
		result.validate();
	}

	@Override
	public final void a(TProtocol oprot, TBase struct)
			throws TException {
		TBestRacesRaceService$saveRace_result result = (TBestRacesRaceService$saveRace_result) struct;
		// If validate throws, no output has begun.
		result.validate();
		TStruct tStruct = TBestRacesRaceService$saveRace_result.STRUCT_DESC;
		oprot.a();
		// Absent fields are simply omitted, and the reader then leaves them untouched.
		if (result.success != null) {
			oprot.a(TBestRacesRaceService$saveRace_result.SUCCESS_FIELD_DESC);
			result.success.b(oprot);
		}
		if (result.dragRacingException != null) {
			oprot.a(TBestRacesRaceService$saveRace_result.DRAG_RACING_EXCEPTION_FIELD_DESC);
			result.dragRacingException.b(oprot);
		}
		oprot.c();
		oprot.b();
	}
}
