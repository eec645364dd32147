/*
 * Converts TFriendsService$removeFriend_args to and from a tagged Thrift stream with two string
 * fields, password (id 1) and playerId (id 2). read loops over field headers until the stop marker
 * and then validates. write validates first and emits only the non-null fields before the stop
 * marker.
 */
package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class RemoveFriendArgsStandardScheme extends StandardScheme {
    private RemoveFriendArgsStandardScheme() {
    }

    RemoveFriendArgsStandardScheme(byte b) {
        this();
    }

    @Override
    public final void read(TProtocol iprot, TBase tbase)
            throws TException {
        TFriendsService$removeFriend_args struct = (TFriendsService$removeFriend_args) tbase;
        iprot.readStructBegin();
        do {
            TField field = iprot.readFieldBegin();
            // Type 0 is STOP and ends the loop.
            if (field.type == 0) {
                break;
            }
            switch (field.id) {
                case 1:
                    // Only a STRING (type 11) is taken as the password; a different type is
                    // skipped so the stream stays aligned.
                    if (field.type == 11) {
                        struct.password = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;

                case 2:
                    // playerId follows the same rule: its value is left as it was when the type
                    // does not match.
                    if (field.type == 11) {
                        struct.playerId = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;

                // Unknown ids are skipped, so extra fields from a peer are tolerated.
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
        TFriendsService$removeFriend_args struct = (TFriendsService$removeFriend_args) tbase;
        struct.validate();
        TStruct structDesc = TFriendsService$removeFriend_args.STRUCT_DESC;
        oprot.writeStructBegin(TFriendsService$removeFriend_args.STRUCT_DESC);
        if (struct.password != null) {
            oprot.writeFieldBegin(TFriendsService$removeFriend_args.PASSWORD_FIELD_DESC);
            oprot.writeString(struct.password);
        }
        // A null playerId is left off entirely, so a reader sees no field 2.
        if (struct.playerId != null) {
            oprot.writeFieldBegin(TFriendsService$removeFriend_args.PLAYER_ID_FIELD_DESC);
            oprot.writeString(struct.playerId);
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }


}
