package com.telrilin.drbikes.server.protocol.bestRaces;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Handles the getRaceForBike result: a success response under field 0 and a TDragRacingBEException
 * under field 1.
 */
final class GetRaceForBikeResultStandardScheme extends StandardScheme {
	private GetRaceForBikeResultStandardScheme() {
	}

	// Entry point for the scheme factory.
	GetRaceForBikeResultStandardScheme(byte b) {
		this();
	}

	@Override
	public final void b(TProtocol iprot, TBase struct)
			throws TException {
		TBestRacesRaceService$getRaceForBike_result tStruct = (TBestRacesRaceService$getRaceForBike_result) struct;
		iprot.e();
		while (true) {
			TField schemeField = iprot.g();
			if (schemeField.b == 0) {
				break;
			} else {
				// Unknown ids, and known ids carrying a different type code, are skipped rather
				// than failing the read.
				switch (schemeField.c) {
				case 0:
					if (schemeField.b == 12) {
						tStruct.success = new TBestRacesGetRaceResponse();
						tStruct.success.a(iprot);
					} else {
						TProtocolUtil.skip(iprot, schemeField.b);
					}
					break;
				case 1:
					if (schemeField.b == 12) {
						tStruct.dragRacingException = new TDragRacingBEException();
						tStruct.dragRacingException.a(iprot);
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
		// Validation runs only after every field of the struct has been read.
		tStruct.validate();
	}

	@Override
	public final void a(
			TProtocol oprot,
			TBase struct)
			throws TException {
		TBestRacesRaceService$getRaceForBike_result tStruct = (TBestRacesRaceService$getRaceForBike_result) struct;
		// Validation runs before any output. Each field below is written only when non-null.
		tStruct.validate();
		TStruct structDesc = TBestRacesRaceService$getRaceForBike_result.STRUCT_DESC;
		oprot.a();
		if (tStruct.success != null) {
			oprot.writeFieldBegin(TBestRacesRaceService$getRaceForBike_result.SUCCESS_FIELD_DESC);
			tStruct.success.b(oprot);
		}
		if (tStruct.dragRacingException != null) {
			oprot.writeFieldBegin(TBestRacesRaceService$getRaceForBike_result.DRAG_RACING_EXCEPTION_FIELD_DESC);
			tStruct.dragRacingException.b(oprot);
		}
		oprot.c();
		oprot.b();
	}
}
