/*
 * Reads and writes the saveRace result in Thrift's standard field-tagged form, carrying a success
 * response under id 0 or a backend exception under id 1. read loops until the STOP marker, builds
 * each member when its id and struct type match, skips everything else and then validates. write
 * validates first and emits each non-null member as a complete field before the STOP marker.
 */
package com.telrilin.drbikes.server.protocol.betAndRace;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

final class SaveRaceResultStandardScheme extends StandardScheme {

    private SaveRaceResultStandardScheme() {}

    SaveRaceResultStandardScheme(byte b) {
        this();
    }

    @Override
    public final void read(TProtocol prot, TBase struct) throws TException {
        TBetAndRaceRaceService$saveRace_result struct1 = (TBetAndRaceRaceService$saveRace_result) struct;
        TField schemeField;
        prot.readStructBegin();
        while (true) {
            schemeField = prot.readFieldBegin();
            if (schemeField.type == TType.STOP) {
                break;
            }
            switch (schemeField.id) {
                // A new response object is created and fills itself from the stream, replacing any
                // earlier value in the struct.
                case 0:
                    if (schemeField.type == TType.STRUCT) {
                        struct1.success = new TBetAndRaceSaveRaceResponse();
                        (struct1.success).read(prot);

                        continue;
                    } else {
                        TProtocolUtil.skip(prot, schemeField.type);
                        continue;
                    }
                // If both ids appear in the stream, both members end up set, since the loop does
                // not require that only one of them is present.
                case 1:
                    if (schemeField.type == TType.STRUCT) {
                        struct1.dragRacingException = new TDragRacingBEException();
                        (struct1.dragRacingException).read(prot);

                        continue;
                    } else {
                        TProtocolUtil.skip(prot, schemeField.type);
                        continue;
                    }
                // Unknown ids are skipped whole, so the loop stays aligned on field boundaries.
                default:
                    TProtocolUtil.skip(prot, schemeField.type);
                    continue;
            }
        }
        prot.readStructEnd();
        struct1.validate();
    }

    @Override
    public final void write(TProtocol oprot, TBase struct) throws TException {
        TBetAndRaceRaceService$saveRace_result struct1 = (TBetAndRaceRaceService$saveRace_result) struct;
        struct1.validate();

        TStruct struct_desc = TBetAndRaceRaceService$saveRace_result.STRUCT_DESC;
        oprot.writeStructBegin(TBetAndRaceRaceService$saveRace_result.STRUCT_DESC);
        // Null members are left out, so a result with neither member set writes only the struct
        // frame and the STOP marker.
        if (struct1.success != null) {
            TField field = TBetAndRaceRaceService$saveRace_result.SUCCESS_FIELD_DESC;
            oprot.writeFieldBegin(field);
            (struct1.success).write(oprot);
            oprot.writeFieldEnd();
        }
        if (struct1.dragRacingException != null) {
            TField field = TBetAndRaceRaceService$saveRace_result.DRAG_RACING_EXCEPTION_FIELD_DESC;
            oprot.writeFieldBegin(field);
            (struct1.dragRacingException).write(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

}
