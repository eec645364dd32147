/*
 * Serializes and deserializes the result of a getRace call in Thrift's compact tuple form, where a
 * leading two-bit presence set says which members follow. write sets bit 0 for the success
 * response and bit 1 for the exception, then writes each present member in that order, and read
 * mirrors it by reading the bit set first and then only the flagged members. A result with neither
 * member set writes only the empty bit set.
 */
package com.telrilin.drbikes.server.protocol.betAndRace;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class GetRaceResultTupleScheme extends TupleScheme {

    private GetRaceResultTupleScheme() {}

    GetRaceResultTupleScheme(byte b) {
        this();
    }

    @Override
    public final void write(TProtocol prot, TBase struct) throws TException {
        TBetAndRaceRaceService$getRace_result struct1 = (TBetAndRaceRaceService$getRace_result) struct;
        TTupleProtocol oprot = (TTupleProtocol) prot;
        BitSet optionals = new BitSet();
        if (struct1.isSetSuccess()) {
            optionals.set(0);
        }
        if (struct1.isSetDragRacingException()) {
            optionals.set(1);
        }
        // The width 2 must match readBitSet(2) in read, because the tuple form carries no field
        // ids and both sides agree on layout only by position.
        oprot.writeBitSet(optionals, 2);
        if (struct1.isSetSuccess()) {
            (struct1.success).write(oprot);
        }
        if (struct1.isSetDragRacingException()) {
            (struct1.dragRacingException).write(oprot);
        }
    }

    @Override
    public final void read(TProtocol prot, TBase struct) throws TException {
        TBetAndRaceRaceService$getRace_result struct1 = (TBetAndRaceRaceService$getRace_result) struct;
        TTupleProtocol iprot = (TTupleProtocol) prot;
        // Members whose bit is clear are not touched and keep whatever value the struct already
        // held.
        BitSet incoming = iprot.readBitSet(2);
        if (incoming.get(0)) {
            struct1.success = new TBetAndRaceGetRaceResponse();
            (struct1.success).read(iprot);
        }
        if (incoming.get(1)) {
            struct1.dragRacingException = new TDragRacingBEException();
            (struct1.dragRacingException).read(iprot);
        }
    }

}
