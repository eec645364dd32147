/*
 * Serializes the same argument struct in Thrift's compact tuple form: a one-bit presence set,
 * followed by the password string only when that bit is on. No field ids or types go on the wire,
 * so the reader and the writer must agree on the bit count and the field order.
 */
package com.telrilin.drbikes.server.protocol.user;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class GetPlayersMetRacesForUserArgsTupleScheme extends TupleScheme {
    private GetPlayersMetRacesForUserArgsTupleScheme() {
    }

    GetPlayersMetRacesForUserArgsTupleScheme(byte byte0) {
        this();
    }

    @Override
    public final void read(TProtocol prot, TBase tbase)
            throws TException {
        TFriendsService$getPlayersMetRacesForUser_args struct = (TFriendsService$getPlayersMetRacesForUser_args) tbase;
        TTupleProtocol iprot = (TTupleProtocol) prot;
        // Bit 0 flags the password; the width of 1 must match the width the writer used.
        BitSet set = iprot.readBitSet(1);
        if (set.get(0)) {
            struct.password = iprot.readString();
        }
    }

    @Override
    public final void write(TProtocol prot, TBase tbase)
            throws TException {
        TFriendsService$getPlayersMetRacesForUser_args struct = (TFriendsService$getPlayersMetRacesForUser_args) tbase;
        TTupleProtocol oprot = (TTupleProtocol) prot;
        BitSet bitset = new BitSet();
        if (struct.isSetPassword()) {
            bitset.set(0);
        }
        // The presence bit goes out before the value, so the reader knows whether a string
        // follows.
        oprot.writeBitSet(bitset, 1);
        if (struct.isSetPassword()) {
            oprot.writeString(struct.password);
        }
    }


}
