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
 * Field-tagged reader and writer for getRace results: field id 0 is success and id 1 is
 * dragRacingException. Fields may come in any order.
 */
final class GetRaceResultStandardScheme extends StandardScheme {
	private GetRaceResultStandardScheme() {
	}

	// The argument only selects this package-visible constructor.
	GetRaceResultStandardScheme(byte ignored) {
		this();
	}

	@Override
	public final void b(TProtocol iprot, TBase struct)
			throws TException {
		TBestRacesRaceService$getRace_result result = (TBestRacesRaceService$getRace_result) struct;
		iprot.e();
		while (true) {
			TField schemeField = iprot.g();
			// A type code of 0 ends the field loop.
			if (schemeField.b == (byte) 0) {
				break;
			}
			switch (schemeField.c) {
			case (short) 0:
				// A known id with an unexpected type code is skipped, not rejected. The field
				// keeps its prior value.
				if (schemeField.b != (byte) 12) {
					TProtocolUtil.a(iprot, schemeField.b);
					break;
				} else {
					result.success = new TBestRacesGetRaceResponse();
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
			// Unknown ids are skipped, so input carrying extra fields still reads.
			default:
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
		TBestRacesRaceService$getRace_result result = (TBestRacesRaceService$getRace_result) struct;
		// If validate throws, nothing has been written yet.
		result.validate();
		TStruct tStruct = TBestRacesRaceService$getRace_result.STRUCT_DESC;
		oprot.a();
		// Null fields are left out. A reader then leaves them untouched.
		if (result.success != null) {
			oprot.a(TBestRacesRaceService$getRace_result.SUCCESS_FIELD_DESC);
			result.success.b(oprot);
		}
		if (result.dragRacingException != null) {
			oprot.a(TBestRacesRaceService$getRace_result.DRAG_RACING_EXCEPTION_FIELD_DESC);
			result.dragRacingException.b(oprot);
		}
		oprot.c();
		oprot.b();
	}
}
