/*
 * Reads and writes the save-race response in Thrift's standard field-tagged encoding. The response
 * holds a race result and a tournament stage, each sent as a 32-bit enum code, plus a top-info
 * struct. read() loops over the fields until the stop marker, skips unknown ids and mismatched
 * types, and then validates. write() validates first, emits the result if it is non-null, and
 * emits the other two only when they are non-null and also reported present.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import com.telrilin.drbikes.server.protocol.race.RaceResult;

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

	SaveRaceResponseStandardScheme(byte ignored) {
		this();
	}

	@Override
	public final void read(TProtocol protocol, TBase base)
			throws TException {
		TTournamentSaveRaceResponse response = (TTournamentSaveRaceResponse) base;
		protocol.readStructBegin();
		while (true) {
			TField field = protocol.readFieldBegin();
			// type 0 marks the end of the struct
			if (field.type == 0) {
				protocol.readStructEnd();
				// Validation happens only after every field up to the stop marker has been
				// consumed.
				response.validate();
				return;
			}
			switch (field.id) {
			case 1:
				// Type 8 is a 32-bit integer, the wire form of these enums.
				if (field.type == 8) {
					// The integer code is mapped back to the enum through findByValue, the inverse
					// of the getValue call in write().
					response.result = RaceResult
							.findByValue(protocol.readI32());
					continue;
				}
				break;
			case 2:
				if (field.type == 8) {
					response.newStage = TournamentStage
							.findByValue(protocol.readI32());
					continue;
				}
				break;
			case 3:
				// Type 12 is a struct; the top-info object reads its own fields and stop marker.
				if (field.type == 12) {
					response.topInfo = new TTournamentTopInfo();
					response.topInfo.read(protocol);
					continue;
				}
				break;
			}
			// unknown field or unexpected type
			TProtocolUtil.skip(protocol, field.type);
		}
	}

	@Override
	public final void write(TProtocol protocol, TBase base)
			throws TException {
		TTournamentSaveRaceResponse response = (TTournamentSaveRaceResponse) base;
		response.validate();
		TStruct structDesc = TTournamentSaveRaceResponse.STRUCT_DESC;
		protocol.writeStructBegin(TTournamentSaveRaceResponse.STRUCT_DESC);
		if (response.result != null) {
			protocol
					.writeFieldBegin(TTournamentSaveRaceResponse.RESULT_FIELD_DESC);
			protocol.writeI32(response.result
					.getValue());
		}
		// newStage and topInfo need both a non-null value and a true has-check to be written,
		// while result needs only to be non-null.
		if ((response.newStage != null)
				&& (response.hasNewStage())) {
			protocol
					.writeFieldBegin(TTournamentSaveRaceResponse.NEW_STAGE_FIELD_DESC);
			protocol.writeI32(response.newStage
					.getValue());
		}
		if ((response.topInfo != null)
				&& (response.hasTopInfo())) {
			protocol
					.writeFieldBegin(TTournamentSaveRaceResponse.TOP_INFO_FIELD_DESC);
			// The nested struct writes its own fields and stop marker between this field header
			// and the outer stop marker.
			response.topInfo.write(protocol);
		}
		protocol.writeFieldStop();
		protocol.writeStructEnd();
	}
}
