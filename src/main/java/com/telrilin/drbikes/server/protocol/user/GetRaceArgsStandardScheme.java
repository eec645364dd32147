/*
 * Converts TFriendsService$getRace_args to and from a tagged Thrift stream with three fields:
 * password (id 1), friendId (id 2), and a nested TRatingType (id 3) that reads and writes itself.
 * read loops over field headers until the stop marker and then validates. write validates first
 * and emits only the non-null fields, in id order.
 */
package com.telrilin.drbikes.server.protocol.user;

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

    GetRaceArgsStandardScheme(byte b) {
        this();
    }

    @Override
    public final void read(TProtocol iprot, TBase tbase) throws TException {
        TFriendsService$getRace_args struct = (TFriendsService$getRace_args) tbase;
        iprot.readStructBegin();
        do {
            TField field = iprot.readFieldBegin();
            // Type 0 is the STOP marker that closes the field list.
            if (field.type == 0) {
                break;
            }
            switch (field.id) {
                case 1:
                    // Strings (type 11) are stored; a field of the wrong type is skipped and keeps
                    // its prior value.
                    if (field.type == 11) {
                        struct.password = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;

                case 2:
                    if (field.type == 11) {
                        struct.friendId = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;

                case 3:
                    // The rating type must arrive as a STRUCT (type 12); a new TRatingType is
                    // built each time, so it is decoded from scratch rather than merged into an
                    // older value.
                    if (field.type == 12) {
                        struct.ratingType = new TRatingType();
                        struct.ratingType.read(iprot);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;

                // Ids other than 1 to 3 are skipped, so peers can send extra fields without
                // breaking this reader.
                default:
                    TProtocolUtil.skip(iprot, field.type);
                    break;
            }
        } while (true);
        iprot.readStructEnd();
        struct.validate();
    }

    @Override
    public final void write(TProtocol oprot, TBase tbase) throws TException {
        TFriendsService$getRace_args struct = (TFriendsService$getRace_args) tbase;
        struct.validate();
        TStruct structDesc = TFriendsService$getRace_args.STRUCT_DESC;
        oprot.writeStructBegin(TFriendsService$getRace_args.STRUCT_DESC);
        if (struct.password != null) {
            oprot.writeFieldBegin(TFriendsService$getRace_args.PASSWORD_FIELD_DESC);
            oprot.writeString(struct.password);
        }
        if (struct.friendId != null) {
            oprot.writeFieldBegin(TFriendsService$getRace_args.FRIEND_ID_FIELD_DESC);
            oprot.writeString(struct.friendId);
        }
        // A null ratingType is left off the wire rather than written as an empty struct.
        if (struct.ratingType != null) {
            oprot.writeFieldBegin(TFriendsService$getRace_args.RATING_TYPE_FIELD_DESC);
            struct.ratingType.write(oprot);
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }


}
