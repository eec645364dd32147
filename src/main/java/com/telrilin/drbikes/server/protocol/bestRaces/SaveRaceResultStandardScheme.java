/*
 * Decodes and encodes TBestRacesRaceService$saveRace_result in Thrift's standard field-tagged
 * encoding. Field id 0 carries the success value, a TSaveRaceResponse, and field id 1 carries a
 * TDragRacingBEException; both are nested structs. Reading goes through field headers until the
 * stop marker, builds whichever of the two appears, skips unknown ids or mismatched types, and
 * then validates. Writing validates first and emits each field only when it is non-null.
 */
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

final class SaveRaceResultStandardScheme extends StandardScheme {
	private SaveRaceResultStandardScheme() {
	}

	// The argument only selects this package-visible constructor.
	SaveRaceResultStandardScheme(byte ignored) {
		this();
	}

	@Override
	public final void read(TProtocol iprot, TBase struct)
			throws TException {
		TBestRacesRaceService$saveRace_result result = (TBestRacesRaceService$saveRace_result) struct;
		iprot.readStructBegin();
		while (true) {
			TField schemeField = iprot.readFieldBegin();
			// Type 0 is the stop marker that ends the loop.
			if (schemeField.type == (byte) 0) {
				break;
			}
			switch (schemeField.id) {
			case (short) 0:
				// Id 0 holds the success TSaveRaceResponse; 12 is the struct type, and a field of
				// any other type is skipped.
				if (schemeField.type != (byte) 12) {
					TProtocolUtil.skip(iprot, schemeField.type);
					break;
				} else {
					result.success = new TSaveRaceResponse();
					result.success.read(iprot);
					break;
				}
			case (short) 1:
				// Id 1 holds the exception struct; any other id falls to the default branch and is
				// skipped.
				if (schemeField.type != (byte) 12) {
					TProtocolUtil.skip(iprot, schemeField.type);
					break;
				} else {
					result.dragRacingException = new TDragRacingBEException();
					result.dragRacingException.read(iprot);
					break;
				}
			default:
				TProtocolUtil.skip(iprot, schemeField.type);
				break;
			}
		}
		iprot.readStructEnd();
		result.validate();
	}

	@Override
	public final void write(TProtocol oprot, TBase struct)
			throws TException {
		TBestRacesRaceService$saveRace_result result = (TBestRacesRaceService$saveRace_result) struct;
		result.validate();
		TStruct tStruct = TBestRacesRaceService$saveRace_result.STRUCT_DESC;
		oprot.writeStructBegin(TBestRacesRaceService$saveRace_result.STRUCT_DESC);
		if (result.success != null) {
			oprot.writeFieldBegin(TBestRacesRaceService$saveRace_result.SUCCESS_FIELD_DESC);
			result.success.write(oprot);
		}
		// This is checked separately from success, so when both are set both go out, success
		// first.
		if (result.dragRacingException != null) {
			oprot.writeFieldBegin(TBestRacesRaceService$saveRace_result.DRAG_RACING_EXCEPTION_FIELD_DESC);
			result.dragRacingException.write(oprot);
		}
		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}
}
