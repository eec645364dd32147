/*
 * Field-tagged Thrift encoding for TFaceToFaceSaveRaceResponse: result as a RaceResult enum sent
 * as a 32-bit int under id 1, rating as a TEloRating struct under id 2, and opponentPoints as a
 * 32-bit int under id 3. read loops over fields until the stop marker, then validates. write
 * validates, emits result and rating only when non-null, always emits opponentPoints, and closes
 * with a stop marker.
 */
package com.telrilin.drbikes.server.protocol.face2face;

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

    SaveRaceResponseStandardScheme(byte b) {
        super();
    }

    @Override
    public final void read(TProtocol iprot, TBase struct) throws TException {
        TFaceToFaceSaveRaceResponse response = (TFaceToFaceSaveRaceResponse) struct;
        iprot.readStructBegin();

        // Reads one field per pass until a type 0 STOP field ends the struct.
        do {
            TField schemeField = iprot.readFieldBegin();
            if (schemeField.type == 0)
                break;
            switch (schemeField.id) {
                case 1:
                    // Type 8 is a 32-bit int, mapped back to the enum through
                    // RaceResult.findByValue. write sends getValue(), so the two mappings must
                    // stay inverse.
                    if (schemeField.type == 8) {
                        response.result = RaceResult.findByValue(iprot.readI32());
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;

                case 2:
                    // Type 12 is a struct. A fresh TEloRating is read in place, using whatever
                    // scheme the protocol selects for it.
                    if (schemeField.type == 12) {
                        response.rating = new TEloRating();
                        response.rating.read(iprot);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;

                case 3:
                    if (schemeField.type == 8) {
                        // Because opponentPoints is a primitive, the explicit set flag is the only
                        // record that it arrived.
                        response.opponentPoints = iprot.readI32();
                        response.setOpponentPointsIsSet();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;

                // Unknown ids are skipped so extra fields do not stop decoding.
                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
            }
            // Closes the current field before the next header is read.
            iprot.readFieldEnd();
        } while (true);

        iprot.readStructEnd();
        response.validate();
    }

    @Override
    public final void write(TProtocol oprot, TBase struct) throws TException {
        TFaceToFaceSaveRaceResponse response = (TFaceToFaceSaveRaceResponse) struct;
        response.validate();
        TStruct structDesc = TFaceToFaceSaveRaceResponse.STRUCT_DESC;
        // begins the struct
        oprot.writeStructBegin(TFaceToFaceSaveRaceResponse.STRUCT_DESC);
        // The enum is sent as its numeric value rather than its name.
        if (response.result != null) {
            oprot.writeFieldBegin(TFaceToFaceSaveRaceResponse.RESULT_FIELD_DESC);
            oprot.writeI32(response.result.getValue());
            oprot.writeFieldEnd();
        }
        if (response.rating != null) {
            oprot.writeFieldBegin(TFaceToFaceSaveRaceResponse.RATING_FIELD_DESC);
            response.rating.write(oprot);
            oprot.writeFieldEnd();
        }
        // opponentPoints has no null state, so it is written every time, whether or not its set
        // flag is on.
        oprot.writeFieldBegin(TFaceToFaceSaveRaceResponse.OPPONENT_POINTS_FIELD_DESC);
        oprot.writeI32(response.opponentPoints);
        oprot.writeFieldEnd();
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
