/*
 * Reads and writes the result of the get-race-for-bike call with the field-tagged standard Thrift
 * scheme. The result carries either a success payload (field id 0, a TBestRacesGetRaceResponse) or
 * a TDragRacingBEException (field id 1). read loops until the stop marker, filling a member only
 * when both id and wire type match, then validates. write validates first and emits only non-null
 * members.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class GetRaceForBikeResultStandardScheme extends StandardScheme {
	private GetRaceForBikeResultStandardScheme() {
	}

	// Entry point for the scheme factory.
	GetRaceForBikeResultStandardScheme(byte b) {
		this();
	}

	/**
	 * Mismatched or unknown fields are skipped with TProtocolUtil.skip, so the struct stays
	 * readable when extra fields appear.
	 */
	@Override
	public final void read(TProtocol iprot, TBase struct)
			throws TException {
		TBestRacesRaceService$getRaceForBike_result tStruct = (TBestRacesRaceService$getRaceForBike_result) struct;
		iprot.readStructBegin();
		while (true) {
			TField schemeField = iprot.readFieldBegin();
			// Type 0 marks the end of the field list and is the only way out of the loop.
			if (schemeField.type == 0) {
				break;
			} else {
				switch (schemeField.id) {
				// Id 0 holds the success value; type 12 is a struct, so a fresh response object is
				// built and parses itself from the protocol.
				case 0:
					if (schemeField.type == 12) {
						tStruct.success = new TBestRacesGetRaceResponse();
						tStruct.success.read(iprot);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				// Id 1 carries the service exception, parsed the same way into a new
				// TDragRacingBEException.
				case 1:
					if (schemeField.type == 12) {
						tStruct.dragRacingException = new TDragRacingBEException();
						tStruct.dragRacingException.read(iprot);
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
		// Validation runs after all fields are read, so it sees the final state of both members.
		tStruct.validate();
	}

	@Override
	public final void write(
			TProtocol oprot,
			TBase struct)
			throws TException {
		TBestRacesRaceService$getRaceForBike_result tStruct = (TBestRacesRaceService$getRaceForBike_result) struct;
		// Validating before anything is written keeps a struct that fails the check from producing
		// partial output.
		tStruct.validate();
		TStruct structDesc = TBestRacesRaceService$getRaceForBike_result.STRUCT_DESC;
		oprot.writeStructBegin(TBestRacesRaceService$getRaceForBike_result.STRUCT_DESC);
		// Each member is written only when non-null; with success set and the exception null, only
		// field 0 and the stop marker go out.
		if (tStruct.success != null) {
			oprot.writeFieldBegin(TBestRacesRaceService$getRaceForBike_result.SUCCESS_FIELD_DESC);
			tStruct.success.write(oprot);
		}
		if (tStruct.dragRacingException != null) {
			oprot.writeFieldBegin(TBestRacesRaceService$getRaceForBike_result.DRAG_RACING_EXCEPTION_FIELD_DESC);
			tStruct.dragRacingException.write(oprot);
		}
		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}
}
