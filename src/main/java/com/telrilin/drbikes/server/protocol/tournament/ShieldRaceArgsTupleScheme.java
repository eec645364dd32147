/*
 * Tuple-protocol codec for shieldRace arguments. A two-bit mask, with bit 0 for password and bit 1
 * for request, comes before the present values, which follow in that order. No ids are written, so
 * read depends on write using the same width and order.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import com.telrilin.drbikes.server.protocol.race.TRatingType;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class ShieldRaceArgsTupleScheme extends TupleScheme {
  private ShieldRaceArgsTupleScheme() {
  }

  ShieldRaceArgsTupleScheme(byte ignored) {
    this();
  }

  @Override
  public final void read(TProtocol prot, TBase struct) throws TException {
    TTournamentService$shieldRace_args args;
    TTupleProtocol tTupleProtocol;
    args = (TTournamentService$shieldRace_args)struct;
    tTupleProtocol = (TTupleProtocol)prot;
    // With both bits set, the stream holds the password string followed by the TRatingType struct.
    // With only bit 1 set, it holds just the struct.
    BitSet bitSet = tTupleProtocol.readBitSet(2);
    if (bitSet.get(0)) {
        args.password = tTupleProtocol.readString();
    }
    if (bitSet.get(1)) {
        args.request = new TRatingType();
        args.request.read(tTupleProtocol);
    }
}

  @Override
  public final void write(TProtocol prot, TBase struct) throws TException {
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
    // This width of 2 must equal the width read passes to readBitSet. Otherwise every value after
    // the mask is misaligned.
    tTupleProtocol.writeBitSet(bitSet, 2);
    if (args.isSetPassword()) {
        tTupleProtocol.writeString(args.password);
    }
    if (args.isSetRequest()) {
        args.request.write(tTupleProtocol);
    }
}
}
