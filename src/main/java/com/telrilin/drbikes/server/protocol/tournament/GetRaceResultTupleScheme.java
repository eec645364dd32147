package com.telrilin.drbikes.server.protocol.tournament;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Tuple encoding of TTournamentService$getRace_result: a 2-bit mask of the fields that are set,
 * then those fields in id order.
 */
final class GetRaceResultTupleScheme extends TupleScheme {
    private GetRaceResultTupleScheme() {
    }

    GetRaceResultTupleScheme(byte ignored) {
        this();
    }

    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
        TTournamentService$getRace_result struct = (TTournamentService$getRace_result) base;
        TTupleProtocol oprot = (TTupleProtocol) prot;
        BitSet optionals = new BitSet();
        if (struct.isSetSuccess()) {
            optionals.set(0);
        }
        if (struct.isSetDragRacingException()) {
            optionals.set(1);
        }
        oprot.writeBitSet(optionals, 2);
        if (struct.isSetSuccess()) {
            struct.success.write(oprot);
        }
        if (struct.isSetDragRacingException()) {
            struct.dragRacingException.write(oprot);
        }
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
        TTournamentService$getRace_result struct = (TTournamentService$getRace_result) base;
        TTupleProtocol iprot = (TTupleProtocol) prot;
        BitSet incoming = iprot.readBitSet(2);
        if (incoming.get(0)) {
            struct.success = new TTournamentGetRaceResponse();
            struct.success.read(iprot);
        }
        if (incoming.get(1)) {
            struct.dragRacingException = new TDragRacingBEException();
            struct.dragRacingException.read(iprot);
        }
    }
}
