/*
 * Serializes the removeFriend argument struct in Thrift's tuple form: a two-bit presence set, then
 * the password and playerId strings, each only when its bit is on. The reader and the writer must
 * share the bit width and field order, because the tuple stream carries no ids or types.
 */
package com.telrilin.drbikes.server.protocol.user;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class RemoveFriendArgsTupleScheme extends TupleScheme {
    private RemoveFriendArgsTupleScheme() {
    }

    RemoveFriendArgsTupleScheme(byte byte0) {
        this();
    }

    @Override
    public final void read(TProtocol prot, TBase tbase)
            throws TException {
        TFriendsService$removeFriend_args struct = (TFriendsService$removeFriend_args) tbase;
        TTupleProtocol iprot = (TTupleProtocol) prot;
        // Bit 0 flags the password and bit 1 flags the playerId.
        BitSet set = iprot.readBitSet(2);
        if (set.get(0)) {
            struct.password = iprot.readString();
        }
        if (set.get(1)) {
            struct.playerId = iprot.readString();
        }
    }

    @Override
    public final void write(TProtocol prot, TBase tbase)
            throws TException {
        TFriendsService$removeFriend_args struct = (TFriendsService$removeFriend_args) tbase;
        TTupleProtocol oprot = (TTupleProtocol) prot;
        BitSet bitset = new BitSet();
        if (struct.isSetPassword()) {
            bitset.set(0);
        }
        if (struct.isSetPlayerId()) {
            bitset.set(1);
        }
        // For example, with only playerId set the bits are {1}, followed by just the playerId
        // string.
        oprot.writeBitSet(bitset, 2);
        if (struct.isSetPassword()) {
            oprot.writeString(struct.password);
        }
        if (struct.isSetPlayerId()) {
            oprot.writeString(struct.playerId);
        }
    }


}
