/*
 * Encodes TRaceData in the compact tuple form, which has no field headers. Values go in a fixed
 * order: bike, distance, action count and actions, startRPM, then a one-bit presence mask,
 * followed by bikerColour when that bit is set. read consumes exactly the same sequence, so any
 * change to the order in one method must be mirrored in the other.
 */
package com.telrilin.drbikes.server.protocol.race;

import com.telrilin.drbikes.server.protocol.bike.TBike;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Iterator;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class RaceDataTupleScheme extends TupleScheme {
    @Override
    public final void write(TProtocol protocol, TBase base) throws TException {
        TRaceData data = (TRaceData) base;
        TTupleProtocol tuple = (TTupleProtocol) protocol;
        // Bike, distance and actions are written without null checks, so the caller must fill all
        // three, or a NullPointerException is thrown.
        data.bike.write(tuple);
        tuple.writeI32(data.distance.getValue());
        tuple.writeI32(data.actions.size());
        for (Iterator iterator = data.actions.iterator(); iterator.hasNext();) {
            TRaceAction action = (TRaceAction) iterator.next();
            action.write(tuple);
        }
        tuple.writeI32(data.startRPM);
        BitSet bitSet = new BitSet();
        if (data.isSetBikerColour()) {
            bitSet.set(0);
        }
        // The mask has a single bit; bit 0 tells the reader whether a colour value follows.
        tuple.writeBitSet(bitSet, 1);
        if (data.isSetBikerColour()) {
            tuple.writeI32(data.bikerColour);
        }
    }

    @Override
    public final void read(TProtocol protocol, TBase base) throws TException {
        TRaceData data = (TRaceData) base;
        TTupleProtocol tuple = (TTupleProtocol) protocol;
        data.bike = new TBike();
        data.bike.read(tuple);
        data.distance = TDistance.findByValue(tuple.readI32());
        // The struct element type is fixed here because the tuple form stores only the count, for
        // example 3 followed by three action structs.
        TList list = new TList((byte) 12, tuple.readI32());
        data.actions = new ArrayList(list.size);
        for (int i = 0; i < list.size; i++) {
            TRaceAction action = new TRaceAction();
            action.read(tuple);
            data.actions.add(action);
        }
        data.startRPM = tuple.readI32();
        // startRPM is always present in this form, so its flag is set without a check.
        data.setStartRPMIsSet();
        BitSet bitSet = tuple.readBitSet(1);
        if (bitSet.get(0)) {
            data.bikerColour = tuple.readI32();
            data.setBikerColourIsSet();
        }
    }

    private RaceDataTupleScheme() {
    }

    RaceDataTupleScheme(byte b) {
        this();
    }
}
