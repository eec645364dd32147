/*
 * Reads and writes the getWorldTop arguments, a password string and a TRatingType request, in
 * Thrift's standard field-tagged encoding. read() loops over the incoming fields until the stop
 * marker, fills each field whose id and type both match, skips anything else, and validates at the
 * end. write() validates first and writes each non-null field between its header and end marker.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import com.telrilin.drbikes.server.protocol.race.TRatingType;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class WorldTopArgsStandardScheme extends StandardScheme {
	private WorldTopArgsStandardScheme() {
	}

	WorldTopArgsStandardScheme(byte ignored) {
		this();
	}

	@Override
	public final void read(TProtocol protocol, TBase base)
			throws TException {
		TTournamentRatingService$getWorldTop_args worldTopArgs = (TTournamentRatingService$getWorldTop_args) base;
		protocol.readStructBegin();
		while (true) {
			TField field = protocol.readFieldBegin();
			// type 0 marks the end of the struct
			if (field.type == 0) {
				protocol.readStructEnd();
				// Validation runs only once the stop marker is reached, after every field has been
				// consumed.
				worldTopArgs.validate();
				return;
			}
			switch (field.id) {
			case 1:
				// Type 11 is a Thrift string.
				if (field.type == 11) {
					worldTopArgs.password = protocol.readString();
					// Each consumed field is closed with readFieldEnd, mirroring the writeFieldEnd
					// calls in write().
					protocol.readFieldEnd();
					continue;
				}
				break;
			case 2:
				// Type 12 is a struct; the request object decodes its own fields.
				if (field.type == 12) {
					worldTopArgs.request = new TRatingType();
					worldTopArgs.request.read(protocol);
					protocol.readFieldEnd();
					continue;
				}
				break;
			}
			// unknown field or unexpected type
			TProtocolUtil.skip(protocol, field.type);
			// Skipped fields are closed the same way, so the loop stays aligned with the next
			// field header.
			protocol.readFieldEnd();
		}
	}

	@Override
	public final void write(TProtocol protocol, TBase base)
			throws TException {
		TTournamentRatingService$getWorldTop_args worldTopArgs = (TTournamentRatingService$getWorldTop_args) base;
		worldTopArgs.validate();
		TStruct structDesc = TTournamentRatingService$getWorldTop_args.STRUCT_DESC;
		protocol.writeStructBegin(TTournamentRatingService$getWorldTop_args.STRUCT_DESC);
		// A null field is left out entirely, and the reader then keeps it unset.
		if (worldTopArgs.password != null) {
			protocol
					.writeFieldBegin(TTournamentRatingService$getWorldTop_args.PASSWORD_FIELD_DESC);
			protocol.writeString(worldTopArgs.password);
			protocol.writeFieldEnd();
		}
		if (worldTopArgs.request != null) {
			protocol
					.writeFieldBegin(TTournamentRatingService$getWorldTop_args.REQUEST_FIELD_DESC);
			worldTopArgs.request.write(protocol);
			protocol.writeFieldEnd();
		}
		protocol.writeFieldStop();
		protocol.writeStructEnd();
	}
}
