/*
 * Compact tuple encoding for the saveRace arguments, using a three-bit presence mask followed by
 * each present field in bit order. Bit 0 marks password, bit 1 marks race and bit 2 marks time.
 * The mask width of 3 and the order of the fields must match between read and write.
 */
package com.telrilin.drbikes.server.protocol.face2face;

import com.telrilin.drbikes.server.protocol.race.TRaceData;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class SaveRaceArgsTupleScheme extends TupleScheme {
    private SaveRaceArgsTupleScheme() {
    }

    SaveRaceArgsTupleScheme(byte b) {
        super();
    }

    @Override
    public final void read(TProtocol prot, TBase struct) throws TException {
        TFaceToFaceRaceService$saveRace_args raceArgs = (TFaceToFaceRaceService$saveRace_args) struct;
        TTupleProtocol tuple = (TTupleProtocol) prot;
        // For example, if password and time were sent but race was not, bits 0 and 2 are set, and
        // the stream holds a string and then an int.
        BitSet bitset = tuple.readBitSet(3);
        if (bitset.get(0))
            raceArgs.password = tuple.readString();
        if (bitset.get(1)) {
            raceArgs.race = new TRaceData();
            raceArgs.race.read(tuple);
        }
        if (bitset.get(2)) {
            // Setting time alone does not record presence, so setTimeIsSet marks it explicitly.
            raceArgs.time = tuple.readI32();
            raceArgs.setTimeIsSet();
        }
    }

    @Override
    public final void write(TProtocol prot, TBase struct) throws TException {
        TFaceToFaceRaceService$saveRace_args raceArgs = (TFaceToFaceRaceService$saveRace_args) struct;
        TTupleProtocol tuple = (TTupleProtocol) prot;
        // The mask is built from the same isSet checks that gate the writes below, so the bits and
        // the payload cannot disagree.
        java.util.BitSet bitset = new BitSet();
        if (raceArgs.isSetPassword())
            bitset.set(0);
        if (raceArgs.isSetRace())
            bitset.set(1);
        if (raceArgs.isSetTime())
            bitset.set(2);
        tuple.writeBitSet(bitset, 3);
        if (raceArgs.isSetPassword())
            tuple.writeString(raceArgs.password);
        if (raceArgs.isSetRace())
            raceArgs.race.write(tuple);
        if (raceArgs.isSetTime())
            tuple.writeI32(raceArgs.time);
    }
}
