/*
 * Writes and reads the argument struct of the getRace call in Thrift's standard field-tagged
 * encoding. Field 1 is the password string, field 2 a nested TRatingType and field 3 a nested
 * TBet. Each field is written only when non-null, and on read each is filled only when both its id
 * and its wire type match. validate is called before writing and again after a full read, so the
 * same checks guard both directions.
 */
package com.telrilin.drbikes.server.protocol.betAndRace;

import com.telrilin.drbikes.server.protocol.race.TRatingType;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class GetRaceArgsStandardScheme extends StandardScheme {

	private GetRaceArgsStandardScheme() {
	}

	GetRaceArgsStandardScheme(final byte ignored) {
		this();
	}

	@Override
	public final void write(final TProtocol iProt, final TBase base) throws TException {
		TBetAndRaceRaceService$getRace_args iStruct = (TBetAndRaceRaceService$getRace_args) base;
		iStruct.validate();
		TStruct tstruct = TBetAndRaceRaceService$getRace_args.STRUCT_DESC;
		iProt.writeStructBegin(tstruct);
		// Presence here is decided by null checks rather than set flags, so a null argument simply
		// produces no field.
		if (iStruct.password != null) {
			iProt.writeFieldBegin(TBetAndRaceRaceService$getRace_args.PASSWORD_FIELD_DESC);

			iProt.writeString(iStruct.password);
		}
		if (iStruct.ratingType != null) {
			iProt.writeFieldBegin(TBetAndRaceRaceService$getRace_args.RATING_TYPE_FIELD_DESC);

			iStruct.ratingType.write(iProt);
		}
		if (iStruct.bet != null) {
			iProt.writeFieldBegin(TBetAndRaceRaceService$getRace_args.BET_FIELD_DESC);

			iStruct.bet.write(iProt);
		}

		iProt.writeFieldStop();
		iProt.writeStructEnd();
	}

	@Override
	public final void read(final TProtocol iProt, final TBase base) throws TException {
		TBetAndRaceRaceService$getRace_args iStruct = (TBetAndRaceRaceService$getRace_args) base;
		iProt.readStructBegin();
		while (true) {
			TField schemeField = iProt.readFieldBegin();
			if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
				break;
			}
			// A field whose id is unknown, or whose type differs from the expected one, is skipped
			// with TProtocolUtil.skip so the stream stays aligned for the next field header.
			switch (schemeField.id) {

			case 1:
				if (schemeField.type != org.apache.thrift.protocol.TType.STRING) {
					TProtocolUtil.skip(iProt, schemeField.type);
				} else {
					iStruct.password = iProt.readString();
				}
				break;

			case 2:
				if (schemeField.type != org.apache.thrift.protocol.TType.STRUCT) {
					TProtocolUtil.skip(iProt, schemeField.type);
				} else {
					// A fresh TRatingType is created for each incoming field and replaces any
					// earlier value on the struct.
					iStruct.ratingType = new TRatingType();
					iStruct.ratingType.read(iProt);
				}
				break;

			case 3:
				if (schemeField.type != org.apache.thrift.protocol.TType.STRUCT) {
					TProtocolUtil.skip(iProt, schemeField.type);
				} else {
					iStruct.bet = new TBet();
					iStruct.bet.read(iProt);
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
