/*
 * Converts TFriendsService$getRace_result to and from a tagged Thrift stream. Field id 0 holds a
 * TFriendsGetRaceResponse and id 1 a TDragRacingBEException, and each nested struct reads and
 * writes itself. read consumes field headers until the stop marker and then validates; write
 * validates first and writes only the non-null fields.
 */
package com.telrilin.drbikes.server.protocol.user;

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
        this();
    }

    @Override
    public final void read(TProtocol iprot, TBase tbase)
            throws TException {
        TFriendsService$getRace_result struct = (TFriendsService$getRace_result) tbase;
        iprot.readStructBegin();
        do {
            TField field = iprot.readFieldBegin();
            // Type 0 is STOP, the end of the field list.
            if (field.type == 0) {
                break;
            }
            switch (field.id) {
                case 0:
                    // Both ids expect a STRUCT (type 12); any other type is skipped, and the field
                    // stays as it was.
                    if (field.type == 12) {
                        struct.success = new TFriendsGetRaceResponse();
                        struct.success.read(iprot);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;

                case 1:
                    if (field.type == 12) {
                        struct.dragRacingException = new TDragRacingBEException();
                        struct.dragRacingException.read(iprot);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;

                // Unrecognized ids are skipped, so extra fields from a peer do not break the read.
                default:
                    TProtocolUtil.skip(iprot, field.type);
                    break;
            }
        } while (true);
        iprot.readStructEnd();
        struct.validate();
    }

    @Override
    public final void write(TProtocol oprot, TBase tbase)
            throws TException {
        TFriendsService$getRace_result struct = (TFriendsService$getRace_result) tbase;
        struct.validate();
        TStruct structDesc = TFriendsService$getRace_result.STRUCT_DESC;
        oprot.writeStructBegin(TFriendsService$getRace_result.STRUCT_DESC);
        // After this field header, the nested struct's own write supplies the value.
        if (struct.success != null) {
            oprot.writeFieldBegin(TFriendsService$getRace_result.SUCCESS_FIELD_DESC);
            struct.success.write(oprot);
        }
        // Nothing here stops both fields from being written when both are non-null.
        if (struct.dragRacingException != null) {
            oprot.writeFieldBegin(TFriendsService$getRace_result.DRAG_RACING_EXCEPTION_FIELD_DESC);
            struct.dragRacingException.write(oprot);
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }


}
