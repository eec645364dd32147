/*
 * Encodes and decodes a TGetRaceResponseData with Thrift's field-tagged standard scheme. read
 * walks tagged fields until the stop marker and fills race, opponent and opponentTime. write emits
 * each present field with its descriptor. Both directions call the struct's validate: read calls
 * it after decoding, write calls it before encoding. Instances come from
 * GetRaceResponseDataStandardSchemeFactory through the byte-taking constructor.
 */
package com.telrilin.drbikes.server.protocol.race;

import com.telrilin.drbikes.server.protocol.user.TUser;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class GetRaceResponseDataStandardScheme extends StandardScheme {

    private GetRaceResponseDataStandardScheme() {
    }

    @Override
    public final void read(TProtocol iprot, TBase struct) throws TException {
        TGetRaceResponseData typedStruct = (TGetRaceResponseData) struct;
        iprot.readStructBegin();

        // Loops until readFieldBegin returns a field of type 0, Thrift's stop marker. Fields may
        // therefore arrive in any order, and absent ones leave their members untouched.
        while (true) {
			TField schemeField = iprot.readFieldBegin();
			if (schemeField.type == 0) {
				break;
			}

            switch (schemeField.id) {
                case 1:
                    // Field 1 is decoded only when it is tagged as a struct (type 12). A
                    // mismatched type is skipped rather than failing, and a fresh TRaceData
                    // replaces any earlier value.
                    if (schemeField.type == 12) {
                        typedStruct.race = new TRaceData();
                        typedStruct.race.read(iprot);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    if (schemeField.type == 12) {
                        typedStruct.opponent = new TUser();
                        typedStruct.opponent.read(iprot);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3:
                    if (schemeField.type == 8) {
                        typedStruct.opponentTime = iprot.readI32();
                        // Marks opponentTime as present, because a primitive int cannot show by
                        // itself whether it was received.
                        typedStruct.setOpponentTimeIsSet();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                // Unknown field ids are skipped whole, so data carrying extra fields still
                // decodes.
                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
            }
        }

        iprot.readStructEnd();
        // Validation runs only after the struct end is consumed, so it checks the fully decoded
        // result.
        typedStruct.validate();
    }

    @Override
    public final void write(TProtocol oprot, TBase struct) throws TException {
        TGetRaceResponseData typedStruct = (TGetRaceResponseData) struct;
        // Validating before any bytes are written keeps an invalid struct from leaving a partial
        // encoding on the protocol.
        typedStruct.validate();
        TStruct structDesc = TGetRaceResponseData.STRUCT_DESC;
        // begins the struct
        oprot.writeStructBegin(TGetRaceResponseData.STRUCT_DESC);
        if (typedStruct.race != null) {
            oprot.writeFieldBegin(TGetRaceResponseData.RACE_FIELD_DESC);
            typedStruct.race.write(oprot);
        }
        if (typedStruct.opponent != null) {
            oprot.writeFieldBegin(TGetRaceResponseData.OPPONENT_FIELD_DESC);
            typedStruct.opponent.write(oprot);
        }
        // opponentTime is written whether or not it was marked set, unlike race and opponent,
        // which depend on being non-null.
        oprot.writeFieldBegin(TGetRaceResponseData.OPPONENT_TIME_FIELD_DESC);
        oprot.writeI32(typedStruct.opponentTime);
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * Used by the factory. The byte argument is ignored, and the constructor only delegates to the
     * private one.
     */
    GetRaceResponseDataStandardScheme(byte b) {
        this();
    }
}
