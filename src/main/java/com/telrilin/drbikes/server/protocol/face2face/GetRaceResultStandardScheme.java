/*
 * Field-tagged Thrift encoding for the result of the getRace call. The result carries a success
 * value of type TFaceToFaceGetRaceResponse under field id 0, or a dragRacingException under field
 * id 1. read fills whichever fields arrive and write emits only the non-null ones, then a stop
 * marker. validate is called after a full read and before any write.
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

final class GetRaceResultStandardScheme extends StandardScheme {
    private GetRaceResultStandardScheme() {
    }

    GetRaceResultStandardScheme(byte b) {
        super();
    }

    @Override
    public final void read(TProtocol iprot, TBase struct) throws TException {
        TFaceToFaceRaceService$getRace_result raceResult = (TFaceToFaceRaceService$getRace_result) struct;
        iprot.readStructBegin();

        // Reads field by field until it meets a field of type 0, Thrift's STOP marker, which ends
        // the struct.
        do {
            TField schemeField = iprot.readFieldBegin();
            if (schemeField.type == 0)
                break;
            switch (schemeField.id) {
                case 0:
                    // Type 12 is a Thrift struct. A field with id 0 but any other type is skipped
                    // rather than parsed, which leaves success unset.
                    if (schemeField.type == 12) {
                        raceResult.success = new TFaceToFaceGetRaceResponse();
                        raceResult.success.read(iprot);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;

                case 1:
                    // The exception field is decoded the same way as success, and the two fields
                    // are independent of each other.
                    if (schemeField.type == 12) {
                        raceResult.dragRacingException = new TDragRacingBEException();
                        raceResult.dragRacingException.read(iprot);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;

                // Unknown field ids are skipped whole, so a reply carrying fields this struct does
                // not define still decodes.
                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
            }
        } while (true);

        iprot.readStructEnd();
        raceResult.validate();
    }

    @Override
    public final void write(TProtocol oprot, TBase struct) throws TException {
        TFaceToFaceRaceService$getRace_result raceResult = (TFaceToFaceRaceService$getRace_result) struct;
        raceResult.validate();
        TStruct structDesc = TFaceToFaceRaceService$getRace_result.structDesc;
        // begins the struct
        oprot.writeStructBegin(TFaceToFaceRaceService$getRace_result.structDesc);
        // A field is written only when it is non-null, so a result with neither field set comes
        // out as a struct holding just the stop marker.
        if (raceResult.success != null) {
            oprot.writeFieldBegin(TFaceToFaceRaceService$getRace_result.SUCCESS_FIELD_DESC);
            raceResult.success.write(oprot);
        }
        if (raceResult.dragRacingException != null) {
            oprot.writeFieldBegin(TFaceToFaceRaceService$getRace_result.DRAG_RACING_EXCEPTION_FIELD_DESC);
            raceResult.dragRacingException.write(oprot);
        }
        // The stop marker is what ends the read loop on the other side.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
