/*
 * Serializes the getPlayersMetRacesForUser result struct in Thrift's tuple form. It writes a
 * two-bit presence set, then the success list as an i32 count followed by the records, then the
 * exception, each only when its bit is on. The order of writes in write must mirror the order of
 * reads in read, because nothing on the wire identifies a field.
 */
package com.telrilin.drbikes.server.protocol.user;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Iterator;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class GetPlayersMetRacesForUserResultTupleScheme extends TupleScheme {
    private GetPlayersMetRacesForUserResultTupleScheme() {
    }

    GetPlayersMetRacesForUserResultTupleScheme(byte byte0) {
        this();
    }

    @Override
    public final void read(TProtocol prot, TBase tbase)
            throws TException {
        TFriendsService$getPlayersMetRacesForUser_result struct =
                (TFriendsService$getPlayersMetRacesForUser_result) tbase;
        TTupleProtocol iprot = (TTupleProtocol) prot;
        BitSet set = iprot.readBitSet(2);
        if (set.get(0)) {
            // No list header is read here, only the raw i32 count; the TList just carries that
            // count, paired with a fixed struct element type.
            TList list = new TList((byte) 12, iprot.readI32());
            struct.success = new ArrayList(list.size);
            for (int i = 0; i < list.size; i++) {
                TFriendRaceRecord record = new TFriendRaceRecord();
                record.read(iprot);
                struct.success.add(record);
            }

        }
        if (set.get(1)) {
            struct.unknownError = new TDragRacingBEException();
            struct.unknownError.read(iprot);
        }
    }

    @Override
    public final void write(TProtocol prot, TBase tbase)
            throws TException {
        TFriendsService$getPlayersMetRacesForUser_result struct =
                (TFriendsService$getPlayersMetRacesForUser_result) tbase;
        TTupleProtocol oprot = (TTupleProtocol) prot;
        // Bit 0 flags success and bit 1 flags the exception.
        BitSet bitset = new BitSet();
        if (struct.isSetSuccess()) {
            bitset.set(0);
        }
        if (struct.isSetUnknownError()) {
            bitset.set(1);
        }
        // For example, success set with 3 records and no exception gives bits {0}, then the count
        // 3, then the three records.
        oprot.writeBitSet(bitset, 2);
        if (struct.isSetSuccess()) {
            oprot.writeI32(struct.success.size());
            for (Iterator iterator = struct.success.iterator(); iterator.hasNext(); ) {
                TFriendRaceRecord record = (TFriendRaceRecord) iterator.next();
                record.write(oprot);
            }

        }
        if (struct.isSetUnknownError()) {
            struct.unknownError.write(oprot);
        }
    }


}
