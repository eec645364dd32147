package com.telrilin.drbikes.server.protocol.tournament;

import com.telrilin.drbikes.server.protocol.race.TRaceData;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Tuple encoding of TTournamentService$saveRace_args: a 3-bit mask of the fields that are set,
 * then those fields in id order.
 */
final class SaveRaceArgsTupleScheme extends TupleScheme {
    private SaveRaceArgsTupleScheme() {
    }

    SaveRaceArgsTupleScheme(byte ignored) {
        this();
    }

    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
        TTournamentService$saveRace_args struct = (TTournamentService$saveRace_args) base;
        TTupleProtocol oprot = (TTupleProtocol) prot;
        BitSet optionals = new BitSet();
        if (struct.isSetPassword()) {
            optionals.set(0);
        }
        if (struct.isSetRace()) {
            optionals.set(1);
        }
        if (struct.isSetTime()) {
            optionals.set(2);
        }
        oprot.writeBitSet(optionals, 3);
        if (struct.isSetPassword()) {
            oprot.writeString(struct.password);
        }
        if (struct.isSetRace()) {
            struct.race.write(oprot);
        }
        if (struct.isSetTime()) {
            oprot.writeI32(struct.time);
        }
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
        TTournamentService$saveRace_args struct = (TTournamentService$saveRace_args) base;
        TTupleProtocol iprot = (TTupleProtocol) prot;
        BitSet incoming = iprot.readBitSet(3);
        if (incoming.get(0)) {
            struct.password = iprot.readString();
        }
        if (incoming.get(1)) {
            struct.race = new TRaceData();
            struct.race.read(iprot);
        }
        if (incoming.get(2)) {
            struct.time = iprot.readI32();
            struct.setTimeSet();
        }
    }
}
