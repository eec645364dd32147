/*
 * Tuple encoding of the getBestRacesOverall reply: a two-bit presence mask, then each present
 * value in field order, with no ids or type tags. read mirrors write bit for bit, so the bit order
 * and the value order must stay in step on both sides.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class GetBestRacesOverallResultTupleScheme extends TupleScheme {

    private GetBestRacesOverallResultTupleScheme() {
    }

    @Override
    public final void write(TProtocol prot, TBase struct) throws TException {
        TBestRacesRaceService$getBestRacesOverall_result tBestRacesRaceService$getBestRacesOverall_result = (TBestRacesRaceService$getBestRacesOverall_result) struct;
        TTupleProtocol oprot = (TTupleProtocol) prot;
        // Bit 0 marks success and bit 1 marks the exception. For example, a reply holding only the
        // exception has bit 0 clear and bit 1 set, and only the exception body follows the mask.
        BitSet optionals = new BitSet();
        if (tBestRacesRaceService$getBestRacesOverall_result.isSetSuccess()) {
            optionals.set(0);
        }
        if (tBestRacesRaceService$getBestRacesOverall_result.isSetDragRacingException()) {
            optionals.set(1);
        }
        // The width 2 must match readBitSet(2) in read.
        oprot.writeBitSet(optionals, 2);
        if (tBestRacesRaceService$getBestRacesOverall_result.isSetSuccess()) {
            tBestRacesRaceService$getBestRacesOverall_result.success.write(oprot);
        }
        if (tBestRacesRaceService$getBestRacesOverall_result.isSetDragRacingException()) {
            tBestRacesRaceService$getBestRacesOverall_result.dragRacingException.write(oprot);
        }
    }

    @Override
    public final void read(TProtocol prot, TBase struct) throws TException {
        TBestRacesRaceService$getBestRacesOverall_result tBestRacesRaceService$getBestRacesOverall_result = (TBestRacesRaceService$getBestRacesOverall_result) struct;
        TTupleProtocol iprot = (TTupleProtocol) prot;
        // A clear bit leaves that member untouched, so any value already on the struct stays.
        BitSet incoming = iprot.readBitSet(2);
        if (incoming.get(0)) {
            tBestRacesRaceService$getBestRacesOverall_result.success = new TBestRacesList();
            tBestRacesRaceService$getBestRacesOverall_result.success.read(iprot);
        }
        if (incoming.get(1)) {
            tBestRacesRaceService$getBestRacesOverall_result.dragRacingException = new TDragRacingBEException();
            tBestRacesRaceService$getBestRacesOverall_result.dragRacingException.read(iprot);
        }
    }

    GetBestRacesOverallResultTupleScheme(byte b) {
        this();
    }
}
