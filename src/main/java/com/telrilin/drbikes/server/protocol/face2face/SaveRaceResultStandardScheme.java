/*
 * Field-tagged Thrift encoding for the result of the saveRace call. The result holds a success
 * value of type TFaceToFaceSaveRaceResponse under id 0, or a dragRacingException under id 1. read
 * fills whichever fields arrive, closing each one, until the stop marker. write emits only the
 * non-null fields, each with a field end, then the stop marker. validate runs after reading and
 * before writing.
 */
package com.telrilin.drbikes.server.protocol.face2face;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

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

    SaveRaceResultStandardScheme(byte b) {
        super();
    }

    @Override
    public final void read(TProtocol iprot, TBase struct) throws TException {
        TFaceToFaceRaceService$saveRace_result raceResult = (TFaceToFaceRaceService$saveRace_result) struct;
        iprot.readStructBegin();

        // Loops until a field of type 0, the STOP marker, arrives.
        do {
            TField schemeField = iprot.readFieldBegin();
            if (schemeField.type == 0)
                break;
            switch (schemeField.id) {
                case 0:
                    // Type 12 is a struct. A field with id 0 but another type is skipped, which
                    // leaves success unset.
                    if (schemeField.type == 12) {
                        raceResult.success = new TFaceToFaceSaveRaceResponse();
                        raceResult.success.read(iprot);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;

                case 1:
                    // The exception arrives as a struct under id 1 and is decoded independently of
                    // success.
                    if (schemeField.type == 12) {
                        raceResult.dragRacingException = new TDragRacingBEException();
                        raceResult.dragRacingException.read(iprot);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;

                // Unknown ids are skipped so unexpected fields do not break decoding.
                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
            }
            // Each field, including skipped ones, is closed before the next header is read.
            iprot.readFieldEnd();
        } while (true);

        iprot.readStructEnd();
        raceResult.validate();
    }

    @Override
    public final void write(TProtocol oprot, TBase struct) throws TException {
        TFaceToFaceRaceService$saveRace_result raceResult = (TFaceToFaceRaceService$saveRace_result) struct;
        raceResult.validate();
        TStruct structDesc = TFaceToFaceRaceService$saveRace_result.structDesc;
        // begins the struct
        oprot.writeStructBegin(TFaceToFaceRaceService$saveRace_result.structDesc);
        // If neither field is set, the output is a struct holding only the stop marker.
        if (raceResult.success != null) {
            oprot.writeFieldBegin(TFaceToFaceRaceService$saveRace_result.SUCCESS_FIELD_DESC);
            raceResult.success.write(oprot);
            oprot.writeFieldEnd();
        }
        if (raceResult.dragRacingException != null) {
            oprot.writeFieldBegin(TFaceToFaceRaceService$saveRace_result.DRAG_RACING_EXCEPTION_FIELD_DESC);
            raceResult.dragRacingException.write(oprot);
            oprot.writeFieldEnd();
        }
        // The stop marker ends the reader's loop on the other side.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
