/*
 * Serializes and deserializes TBet with Thrift's field-tagged standard encoding, where each
 * present field is written with its descriptor and read back by id until a STOP marker. credits is
 * id 1 as a 32-bit integer and gold is id 2 as a nested TGold struct, and either may be absent on
 * the wire.
 */
package com.telrilin.drbikes.server.protocol.betAndRace;

import com.telrilin.drbikes.server.protocol.resources.TGold;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class BetStandardScheme extends StandardScheme {

	private BetStandardScheme() {
	}

	/**
	 * The byte argument is unused; it lets package code construct the scheme while the no-argument
	 * constructor stays private.
	 */
	BetStandardScheme(final byte ignored) {
		this();
	}

	@Override
	public final void write(final TProtocol iProt, final TBase base) throws TException {
		TBet iStruct = (TBet) base;
		iStruct.validate();
		TStruct tstruct = TBet.structDesc;
		iProt.writeStructBegin(tstruct);
		if (iStruct.isSetCredits()) {
			iProt.writeFieldBegin(TBet.creditsFieldDesc);

			iProt.writeI32(iStruct.credits);
		}
		// gold is written only when non-null and reported set, so an absent gold leaves no field
		// on the wire.
		if ((iStruct.gold != null) && (iStruct.isSetGold())) {
			iProt.writeFieldBegin(TBet.goldFieldDesc);

			iStruct.gold.write(iProt);
		}

		iProt.writeFieldStop();
		iProt.writeStructEnd();
	}

	@Override
	public final void read(final TProtocol iProt, final TBase base) throws TException {
		TBet iStruct = (TBet) base;
		iProt.readStructBegin();
		while (true) {
			TField schemeField = iProt.readFieldBegin();
			if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
				break;
			}
			// Unknown ids, and known ids whose wire type does not match, are skipped rather than
			// rejected, so the reader stays aligned on the next field.
			switch (schemeField.id) {

			case 1:
				if (schemeField.type != org.apache.thrift.protocol.TType.I32) {
					TProtocolUtil.skip(iProt, schemeField.type);
				} else {
					iStruct.credits = iProt.readI32();
					iStruct.setCreditsIsSet();
				}
				break;

			case 2:
				if (schemeField.type != org.apache.thrift.protocol.TType.STRUCT) {
					TProtocolUtil.skip(iProt, schemeField.type);
				} else {
					iStruct.gold = new TGold();
					iStruct.gold.read(iProt);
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
