/*
 * Reads and writes the getWorldTop reply in Thrift's standard field-tagged encoding. Field 0 holds
 * a TTournamentTopResponse and field 1 a TDragRacingBEException. read() loops until the stop
 * marker, decodes a field only when both its id and its type (12, struct) match, skips the rest,
 * and then validates. write() validates first and emits only the non-null fields before the stop
 * marker.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class WorldTopResultStandardScheme extends StandardScheme {
	private WorldTopResultStandardScheme() {
	}

	WorldTopResultStandardScheme(byte ignored) {
		this();
	}

	@Override
	public final void read(TProtocol protocol, TBase base)
			throws TException {
		TTournamentRatingService$getWorldTop_result worldTopResult = (TTournamentRatingService$getWorldTop_result) base;
		protocol.readStructBegin();
		while (true) {
			TField field = protocol.readFieldBegin();
			// type 0 marks the end of the struct
			if (field.type == 0) {
				protocol.readStructEnd();
				// Validation waits until the stop marker, after all fields are consumed.
				worldTopResult.validate();
				return;
			}
			switch (field.id) {
			case 0:
				// Id 0 carries the successful response and id 1 the exception; both are nested
				// structs that read their own fields.
				if (field.type == 12) {
					worldTopResult.success = new TTournamentTopResponse();
					worldTopResult.success.read(protocol);
					continue;
				}
				// A matching id with another wire type breaks out to the skip below, so the field
				// is discarded rather than misread.
				break;
			case 1:
				if (field.type == 12) {
					worldTopResult.dragRacingException = new TDragRacingBEException();
					worldTopResult.dragRacingException
							.read(protocol);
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
		TTournamentRatingService$getWorldTop_result worldTopResult = (TTournamentRatingService$getWorldTop_result) base;
		worldTopResult.validate();
		TStruct structDesc = TTournamentRatingService$getWorldTop_result.STRUCT_DESC;
		protocol.writeStructBegin(TTournamentRatingService$getWorldTop_result.STRUCT_DESC);
		if (worldTopResult.success != null) {
			protocol
					.writeFieldBegin(TTournamentRatingService$getWorldTop_result.SUCCESS_FIELD_DESC);
			worldTopResult.success.write(protocol);
		}
		// If both fields are set, both are written, with success first.
		if (worldTopResult.dragRacingException != null) {
			protocol
					.writeFieldBegin(TTournamentRatingService$getWorldTop_result.DRAG_RACING_EXCEPTION_FIELD_DESC);
			worldTopResult.dragRacingException
					.write(protocol);
		}
		// The stop marker ends the reader's field loop.
		protocol.writeFieldStop();
		protocol.writeStructEnd();
	}
}
