/*
 * Serializes the getRace argument struct in Thrift's tuple form: a three-bit presence set,
 * followed by password, friendId and ratingType, each only when its bit is on. The writer and the
 * reader must use the same bit width and field order, because the tuple stream carries no field
 * ids or types.
 */
package com.telrilin.drbikes.server.protocol.user;

import com.telrilin.drbikes.server.protocol.race.TRatingType;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class GetRaceArgsTupleScheme extends TupleScheme {
    private GetRaceArgsTupleScheme() {
    }

    GetRaceArgsTupleScheme(byte byte0) {
        this();
    }

    @Override
    public final void read(TProtocol prot, TBase tbase)
            throws TException {
        TFriendsService$getRace_args struct = (TFriendsService$getRace_args) tbase;
        TTupleProtocol iprot = (TTupleProtocol) prot;
        // Bits 0, 1 and 2 flag password, friendId and ratingType, in that order.
        BitSet set = iprot.readBitSet(3);
        if (set.get(0)) {
            struct.password = iprot.readString();
        }
        if (set.get(1)) {
            struct.friendId = iprot.readString();
        }
        if (set.get(2)) {
            struct.ratingType = new TRatingType();
            struct.ratingType.read(iprot);
        }
    }

    @Override
    public final void write(TProtocol prot, TBase tbase)
            throws TException {
        TFriendsService$getRace_args struct = (TFriendsService$getRace_args) tbase;
        TTupleProtocol oprot = (TTupleProtocol) prot;
        BitSet bitset = new BitSet();
        if (struct.isSetPassword()) {
            bitset.set(0);
        }
        if (struct.isSetFriendId()) {
            bitset.set(1);
        }
        if (struct.isSetRatingType()) {
            bitset.set(2);
        }
        // For example, with password and ratingType set and friendId unset, the bits are {0, 2};
        // then come the password string and the TRatingType struct, with nothing written for
        // friendId.
        oprot.writeBitSet(bitset, 3);
        if (struct.isSetPassword()) {
            oprot.writeString(struct.password);
        }
        if (struct.isSetFriendId()) {
            oprot.writeString(struct.friendId);
        }
        if (struct.isSetRatingType()) {
            struct.ratingType.write(oprot);
        }
    }


}
