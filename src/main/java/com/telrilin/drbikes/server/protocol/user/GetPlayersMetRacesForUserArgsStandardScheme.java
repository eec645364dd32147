/*
 * Converts TFriendsService$getPlayersMetRacesForUser_args to and from a tagged Thrift stream,
 * where each field carries its own id and type. read loops over field headers until the stop
 * marker and only then calls validate. write calls validate first, emits the password only when it
 * is non-null, and then writes the stop marker.
 */
package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class GetPlayersMetRacesForUserArgsStandardScheme extends StandardScheme {
    private GetPlayersMetRacesForUserArgsStandardScheme() {
    }

    GetPlayersMetRacesForUserArgsStandardScheme(byte b) {
        this();
    }

    @Override
    public final void read(TProtocol iprot, TBase tbase)
            throws TException {
        TFriendsService$getPlayersMetRacesForUser_args struct = (TFriendsService$getPlayersMetRacesForUser_args) tbase;
        iprot.readStructBegin();
        do {
            TField field = iprot.readFieldBegin();
            // Type 0 is Thrift's STOP marker, which ends the field list.
            if (field.type == 0) {
                break;
            }
            switch (field.id) {
                case 1:
                    // Id 1 is accepted only as a STRING (type 11); any other type is skipped
                    // rather than misread, and password keeps its prior value.
                    if (field.type == 11) {
                        struct.password = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;

                // Unknown ids are skipped, so a peer that sends extra fields can still be parsed.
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
        TFriendsService$getPlayersMetRacesForUser_args struct = (TFriendsService$getPlayersMetRacesForUser_args) tbase;
        struct.validate();
        TStruct structDesc = TFriendsService$getPlayersMetRacesForUser_args.STRUCT_DESC;
        oprot.writeStructBegin(TFriendsService$getPlayersMetRacesForUser_args.STRUCT_DESC);
        // A null password is left off the wire entirely, so the reader never assigns that field.
        if (struct.password != null) {
            oprot.writeFieldBegin(TFriendsService$getPlayersMetRacesForUser_args.PASSWORD_FIELD_DESC);
            oprot.writeString(struct.password);
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }


}
