package com.telrilin.drbikes.server.protocol.tournament;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Tuple encoding of TTournamentService$getStages_args: a 1-bit mask of the fields that are set,
 * then those fields in id order.
 */
final class GetStagesArgsTupleScheme extends TupleScheme {
    private GetStagesArgsTupleScheme() {
    }

    GetStagesArgsTupleScheme(byte ignored) {
        this();
    }

    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
        TTournamentService$getStages_args struct = (TTournamentService$getStages_args) base;
        TTupleProtocol oprot = (TTupleProtocol) prot;
        BitSet optionals = new BitSet();
        if (struct.isSetPassword()) {
            optionals.set(0);
        }
        oprot.writeBitSet(optionals, 1);
        if (struct.isSetPassword()) {
            oprot.writeString(struct.password);
        }
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
        TTournamentService$getStages_args struct = (TTournamentService$getStages_args) base;
        TTupleProtocol iprot = (TTupleProtocol) prot;
        BitSet incoming = iprot.readBitSet(1);
        if (incoming.get(0)) {
            struct.password = iprot.readString();
        }
    }
}
