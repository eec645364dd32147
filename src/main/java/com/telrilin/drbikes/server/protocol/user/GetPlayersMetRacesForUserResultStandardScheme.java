/*
 * Converts TFriendsService$getPlayersMetRacesForUser_result to and from a tagged Thrift stream.
 * The struct holds a success list of TFriendRaceRecord entries under field id 0 and a
 * TDragRacingBEException under id 1. Each record and the exception read and write themselves
 * through their own read and write methods. read consumes field headers until the stop marker and
 * then validates; write validates first and emits only the non-null fields.
 */
package com.telrilin.drbikes.server.protocol.user;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class GetPlayersMetRacesForUserResultStandardScheme extends StandardScheme {
    private GetPlayersMetRacesForUserResultStandardScheme() {
    }

    GetPlayersMetRacesForUserResultStandardScheme(byte b) {
        this();
    }

    @Override
    public final void read(TProtocol iprot, TBase tbase)
            throws TException {
        TFriendsService$getPlayersMetRacesForUser_result struct = (TFriendsService$getPlayersMetRacesForUser_result) tbase;
        iprot.readStructBegin();
        do {
            TField field = iprot.readFieldBegin();
            // Type 0 is the STOP marker and ends the loop.
            if (field.type == 0) {
                break;
            }
            switch (field.id) {
                case 0:
                    // Id 0 is accepted only as a LIST (type 15); the list header supplies the
                    // element count, which presizes the list and bounds the loop.
                    if (field.type == 15) {
                        TList list = iprot.readListBegin();
                        // A fresh list replaces any earlier value; a negative count from a
                        // malformed stream makes the ArrayList constructor throw
                        // IllegalArgumentException.
                        struct.success = new ArrayList(list.size);
                        for (int i = 0; i < list.size; i++) {
                            TFriendRaceRecord record =
                                    new TFriendRaceRecord();
                            record.read(iprot);
                            struct.success.add(record);
                        }

                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;

                case 1:
                    // Id 1 is decoded as the exception only when it arrives as a STRUCT (type 12);
                    // otherwise it is skipped.
                    if (field.type == 12) {
                        struct.unknownError = new TDragRacingBEException();
                        struct.unknownError.read(iprot);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;

                // Ids other than 0 and 1 are skipped, which keeps the stream aligned for the
                // fields that follow.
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
        TFriendsService$getPlayersMetRacesForUser_result struct = (TFriendsService$getPlayersMetRacesForUser_result) tbase;
        struct.validate();
        TStruct structDesc = TFriendsService$getPlayersMetRacesForUser_result.STRUCT_DESC;
        oprot.writeStructBegin(TFriendsService$getPlayersMetRacesForUser_result.STRUCT_DESC);
        if (struct.success != null) {
            oprot.writeFieldBegin(TFriendsService$getPlayersMetRacesForUser_result.SUCCESS_FIELD_DESC);
            // Element type 12 marks every entry as a struct, and the count in the header must
            // equal the number of records written after it; for example, 3 records give a header
            // count of 3.
            oprot.writeListBegin(new TList((byte) 12, struct.success.size()));
            for (Iterator iterator = struct.success.iterator(); iterator.hasNext(); ) {
                TFriendRaceRecord record = (TFriendRaceRecord) iterator.next();
                record.write(oprot);
            }

        }
        // Both fields are written when both are non-null; nothing here makes them exclusive.
        if (struct.unknownError != null) {
            oprot.writeFieldBegin(TFriendsService$getPlayersMetRacesForUser_result.UNKNOWN_ERROR_FIELD_DESC);
            struct.unknownError.write(oprot);
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }


}
