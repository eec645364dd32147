/*
 * Serializes a TBestRacesList in Thrift's compact tuple form: an i32 element count, then each
 * TBestRace written by its own write method, with no field headers or stop marker. Reading follows
 * the same order, so writer and reader must agree on this layout exactly.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

import java.util.ArrayList;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class BestRacesListTupleScheme extends TupleScheme {

    private BestRacesListTupleScheme() {
    }

    /**
     * Package-visible constructor for the factory. The byte argument is ignored and only selects
     * this overload over the private one.
     */
    BestRacesListTupleScheme(byte b) {
        this();
    }

    @Override
    public final void write(TProtocol iprot, TBase struct) throws TException {
        TBestRacesList tBestRacesList = (TBestRacesList) struct;
        TTupleProtocol oprot = (TTupleProtocol) iprot;
        // The count goes first so read knows how many elements follow. races must be non-null
        // here, since size() is called on it.
        oprot.writeI32(tBestRacesList.races.size());
        for (TBestRace tBestRace : tBestRacesList.races) {
            tBestRace.write(oprot);
        }
    }

    @Override
    public final void read(TProtocol iprot, TBase struct) throws TException {
        TBestRacesList tBestRacesList = (TBestRacesList) struct;
        TTupleProtocol iprot2 = (TTupleProtocol) iprot;
        // Type 12 is Thrift's struct type. The count read here sizes the new list, so 3 yields
        // three TBestRace reads, and the races field is replaced rather than appended to.
        TList _list0 = new TList((byte) 12, iprot2.readI32());
        tBestRacesList.races = new ArrayList(_list0.size);
        for (int _i1 = 0; _i1 < _list0.size; _i1++) {
            TBestRace _elem2 = new TBestRace();
            _elem2.read(iprot2);
            tBestRacesList.races.add(_elem2);
        }
    }
}
