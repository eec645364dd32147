/*
 * Decodes and encodes a TBestRacesGetRaceResponse in Thrift's standard field-tagged encoding,
 * where field id 1 holds a nested TGetRaceResponseData struct. Reading goes through field headers
 * until the stop marker. It hands the nested struct to that struct's own read, skips every other
 * field, and validates at the end. Writing validates first and emits field 1 only when
 * responseData is non-null, so an empty response is written as just the stop marker.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

import com.telrilin.drbikes.server.protocol.race.TGetRaceResponseData;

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

	// The argument only selects this package-visible constructor.
	GetRaceResponseStandardScheme(byte ignored) {
		this();
	}

	@Override
	public final void read(TProtocol iprot, TBase struct)
			throws TException {
		TBestRacesGetRaceResponse response = (TBestRacesGetRaceResponse) struct;
		iprot.readStructBegin();
		while (true) {
			TField schemeField = iprot.readFieldBegin();
			// Type 0 is the stop marker that ends the field list.
			if (schemeField.type == (byte) 0) {
				break;
			}
			switch (schemeField.id) {
			case (short) 1:
				// 12 is the struct type; a field 1 sent with any other type is skipped, and
				// responseData stays unset.
				if (schemeField.type != (byte) 12) {
					TProtocolUtil.skip(iprot, schemeField.type);
					break;
				} else {
					// A new nested object is built for each field 1 that arrives, so a repeated
					// field keeps only its last value.
					response.responseData = new TGetRaceResponseData();
					response.responseData.read(iprot);
					break;
				}
			default:
				TProtocolUtil.skip(iprot, schemeField.type);
				break;
			}
		}
		iprot.readStructEnd();
		response.validate();
	}

	@Override
	public final void write(TProtocol oprot, TBase struct)
			throws TException {
		TBestRacesGetRaceResponse response = (TBestRacesGetRaceResponse) struct;
		response.validate();
		TStruct tStruct = TBestRacesGetRaceResponse.STRUCT_DESC;
		oprot.writeStructBegin(TBestRacesGetRaceResponse.STRUCT_DESC);
		if (response.responseData != null) {
			oprot.writeFieldBegin(TBestRacesGetRaceResponse.RESPONSE_DATA_FIELD_DESC);
			response.responseData.write(oprot);
		}
		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}
}
