/*
 * Serializes the getRace result struct in Thrift's tuple form: a two-bit presence set, then the
 * TFriendsGetRaceResponse and then the TDragRacingBEException, each only when its bit is on. Reads
 * must follow the writer's order exactly, since the stream names no fields.
 */
package com.telrilin.drbikes.server.protocol.user;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class GetRaceResultTupleScheme extends TupleScheme {
    private GetRaceResultTupleScheme() {
    }

    GetRaceResultTupleScheme(byte byte0) {
        this();
    }

    @Override
    public final void read(TProtocol prot, TBase tbase)
            throws TException {
        TFriendsService$getRace_result struct = (TFriendsService$getRace_result) tbase;
        TTupleProtocol iprot = (TTupleProtocol) prot;
        // Bit 0 flags success and bit 1 flags the exception; the width of 2 must match the one
        // used in write.
        BitSet set = iprot.readBitSet(2);
        if (set.get(0)) {
            struct.success = new TFriendsGetRaceResponse();
            struct.success.read(iprot);
        }
        if (set.get(1)) {
            struct.dragRacingException = new TDragRacingBEException();
            struct.dragRacingException.read(iprot);
        }
    }

    @Override
    public final void write(TProtocol prot, TBase tbase)
            throws TException {
        TFriendsService$getRace_result struct = (TFriendsService$getRace_result) tbase;
        TTupleProtocol oprot = (TTupleProtocol) prot;
        BitSet bitset = new BitSet();
        if (struct.isSetSuccess()) {
            bitset.set(0);
        }
        if (struct.isSetDragRacingException()) {
            bitset.set(1);
        }
        // For example, with only the exception set the bits are {1}, so no response is written and
        // the exception struct follows the bit set directly.
        oprot.writeBitSet(bitset, 2);
        if (struct.isSetSuccess()) {
            struct.success.write(oprot);
        }
        if (struct.isSetDragRacingException()) {
            struct.dragRacingException.write(oprot);
        }
    }


}
