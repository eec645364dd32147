package com.telrilin.drbikes.server.protocol.tournament;

import com.telrilin.drbikes.server.protocol.race.TRatingType;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Tuple encoding of TTournamentService$getRace_args: a 2-bit mask of the fields that are set, then
 * those fields in id order.
 */
final class GetRaceArgsTupleScheme extends TupleScheme {
    private GetRaceArgsTupleScheme() {
    }

    GetRaceArgsTupleScheme(byte ignored) {
        this();
    }

    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
        TTournamentService$getRace_args struct = (TTournamentService$getRace_args) base;
        TTupleProtocol oprot = (TTupleProtocol) prot;
        BitSet optionals = new BitSet();
        if (struct.isSetPassword()) {
            optionals.set(0);
        }
        if (struct.isSetRequest()) {
            optionals.set(1);
        }
        oprot.writeBitSet(optionals, 2);
        if (struct.isSetPassword()) {
            oprot.writeString(struct.password);
        }
        if (struct.isSetRequest()) {
            struct.request.write(oprot);
        }
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
        TTournamentService$getRace_args struct = (TTournamentService$getRace_args) base;
        TTupleProtocol iprot = (TTupleProtocol) prot;
        BitSet incoming = iprot.readBitSet(2);
        if (incoming.get(0)) {
            struct.password = iprot.readString();
        }
        if (incoming.get(1)) {
            struct.request = new TRatingType();
            struct.request.read(iprot);
        }
    }
}
