/*
 * Reads and writes the saveRace result in Thrift's tuple form: a two-bit presence set, bit 0 for
 * the success response and bit 1 for the exception, followed by only the flagged members in that
 * order. Both sides agree on layout only by position, so write and read must keep the same bit
 * width and member order.
 */
package com.telrilin.drbikes.server.protocol.betAndRace;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class SaveRaceResultTupleScheme extends TupleScheme {

    private SaveRaceResultTupleScheme() {}

    SaveRaceResultTupleScheme(byte b) {
        this();
    }

    @Override
    public final void write(TProtocol prot, TBase struct) throws TException {
        TBetAndRaceRaceService$saveRace_result struct1 = (TBetAndRaceRaceService$saveRace_result) struct;
        TTupleProtocol oprot = (TTupleProtocol) prot;
        BitSet optionals = new BitSet();
        if (struct1.isSetSuccess()) {
            optionals.set(0);
        }
        if (struct1.isSetDragRacingException()) {
            optionals.set(1);
        }
        // For example, a failed save with only the exception set writes a bit set with just bit 1
        // on, then the exception struct.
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
        TBetAndRaceRaceService$saveRace_result struct1 = (TBetAndRaceRaceService$saveRace_result) struct;
        TTupleProtocol iprot = (TTupleProtocol) prot;
        // Members whose bit is clear are left untouched and keep whatever value the struct already
        // held.
        BitSet incoming = iprot.readBitSet(2);
        if (incoming.get(0)) {
            struct1.success = new TBetAndRaceSaveRaceResponse();
            (struct1.success).read(iprot);
        }
        if (incoming.get(1)) {
            struct1.dragRacingException = new TDragRacingBEException();
            (struct1.dragRacingException).read(iprot);
        }
    }

}
