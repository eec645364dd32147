/*
 * Compact tuple encoding for the saveRace result. A two-bit presence mask comes first, then each
 * present field in bit order: bit 0 for success and bit 1 for dragRacingException. The width of 2
 * and the field order must match between read and write.
 */
package com.telrilin.drbikes.server.protocol.face2face;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class SaveRaceResultTupleScheme extends TupleScheme {
    private SaveRaceResultTupleScheme() {
    }

    SaveRaceResultTupleScheme(byte b) {
        super();
    }

    @Override
    public final void read(TProtocol prot, TBase struct) throws TException {
        TFaceToFaceRaceService$saveRace_result raceResult = (TFaceToFaceRaceService$saveRace_result) struct;
        TTupleProtocol tuple = (TTupleProtocol) prot;
        // For example, a mask with only bit 0 set means just a TFaceToFaceSaveRaceResponse
        // follows, and dragRacingException is not touched.
        BitSet bitset = tuple.readBitSet(2);
        if (bitset.get(0)) {
            raceResult.success = new TFaceToFaceSaveRaceResponse();
            raceResult.success.read(tuple);
        }
        if (bitset.get(1)) {
            raceResult.dragRacingException = new TDragRacingBEException();
            raceResult.dragRacingException.read(tuple);
        }
    }

    @Override
    public final void write(TProtocol prot, TBase struct) throws TException {
        TFaceToFaceRaceService$saveRace_result raceResult = (TFaceToFaceRaceService$saveRace_result) struct;
        TTupleProtocol tuple = (TTupleProtocol) prot;
        // The bits come from the same isSet checks that gate the writes below, so the mask always
        // describes the fields that follow.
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
