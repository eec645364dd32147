/*
 * Compact tuple encoding for the getRace result. A two-bit presence mask comes first, then each
 * present field in bit order: bit 0 for success and bit 1 for dragRacingException. The writer and
 * the reader must agree on this order and on the width of 2.
 */
package com.telrilin.drbikes.server.protocol.face2face;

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

    GetRaceResultTupleScheme(byte b) {
        super();
    }

    @Override
    public final void read(TProtocol prot, TBase struct) throws TException {
        TFaceToFaceRaceService$getRace_result raceResult = (TFaceToFaceRaceService$getRace_result) struct;
        TTupleProtocol tuple = (TTupleProtocol) prot;
        // Reads the mask that write sent. For example, a mask with only bit 1 set means only the
        // exception follows, and success is not touched.
        BitSet bitset = tuple.readBitSet(2);
        if (bitset.get(0)) {
            raceResult.success = new TFaceToFaceGetRaceResponse();
            raceResult.success.read(tuple);
        }
        if (bitset.get(1)) {
            raceResult.dragRacingException = new TDragRacingBEException();
            raceResult.dragRacingException.read(tuple);
        }
    }

    @Override
    public final void write(TProtocol prot, TBase struct) throws TException {
        TFaceToFaceRaceService$getRace_result raceResult = (TFaceToFaceRaceService$getRace_result) struct;
        TTupleProtocol tuple = (TTupleProtocol) prot;
        // The mask is built from the same isSet checks that later gate each write, so the bits
        // always match the fields that follow.
        java.util.BitSet bitset = new BitSet();
        if (raceResult.isSetSuccess())
            bitset.set(0);
        if (raceResult.isSetDragRacingException())
            bitset.set(1);
        tuple.writeBitSet(bitset, 2);
        if (raceResult.isSetSuccess())
            raceResult.success.write(tuple);
        if (raceResult.isSetDragRacingException())
            raceResult.dragRacingException.write(tuple);
    }
}
