package com.telrilin.drbikes.server.protocol.tournament;

import com.telrilin.drbikes.server.protocol.race.TRatingType;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Tuple form: a 2-bit mask, with bit 0 for password and bit 1 for request, then the set fields in
 * that order.
 */
final class ShieldRaceArgsTupleScheme extends TupleScheme {
  private ShieldRaceArgsTupleScheme() {
  }

  ShieldRaceArgsTupleScheme(byte ignored) {
    this();
  }

  @Override
  public final void b(TProtocol prot, TBase struct) throws TException {
    TTournamentService$shieldRace_args args;
    TTupleProtocol tTupleProtocol;
    args = (TTournamentService$shieldRace_args)struct;
    tTupleProtocol = (TTupleProtocol)prot;
    BitSet bitSet = tTupleProtocol.b(2);
    if (bitSet.get(0)) {
        args.password = tTupleProtocol.q();
    }
    if (bitSet.get(1)) {
        args.request = new TRatingType();
        args.request.a(tTupleProtocol);
    }
}

  @Override
  public final void a(TProtocol prot, TBase struct) throws TException {
    TTournamentService$shieldRace_args args;
    TTupleProtocol tTupleProtocol;
    args = (TTournamentService$shieldRace_args)struct;
    tTupleProtocol = (TTupleProtocol)prot;
    BitSet bitSet = new BitSet();
    if (args.isSetPassword()) {
        bitSet.set(0);
    }
    if (args.isSetRequest()) {
        bitSet.set(1);
    }
    // The mask goes out before any value, because the reader needs it to know which values follow.
    tTupleProtocol.a(bitSet, 2);
    if (args.isSetPassword()) {
        tTupleProtocol.a(args.password);
    }
    if (args.isSetRequest()) {
        args.request.b(tTupleProtocol);
    }
}
}
