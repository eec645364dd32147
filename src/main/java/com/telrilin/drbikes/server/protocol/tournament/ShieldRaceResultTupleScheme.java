/*
 * Tuple-protocol codec for the shieldRace result. A two-bit mask comes first, with bit 0 for
 * success and bit 1 for dragRacingException. Then come the stage as a bare i32 and the exception
 * struct, each only when its bit is set. No ids are written, so field order and mask width are
 * fixed by position.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class ShieldRaceResultTupleScheme extends TupleScheme {
  private ShieldRaceResultTupleScheme() {
  }

  ShieldRaceResultTupleScheme(byte ignored) {
    this();
  }

  @Override
  public final void read(TProtocol prot, TBase struct) throws TException {
    TTournamentService$shieldRace_result result;
    TTupleProtocol tTupleProtocol;
    result = (TTournamentService$shieldRace_result)struct;
    tTupleProtocol = (TTupleProtocol)prot;
    // A mask with only bit 1 set, for example, means no i32 follows and the exception struct
    // starts right after the mask.
    BitSet bitSet = tTupleProtocol.readBitSet(2);
    if (bitSet.get(0)) {
        // The stage travels as its getValue number and is mapped back through findByValue.
        result.success = TournamentStage.findByValue(tTupleProtocol.readI32());
    }
    if (bitSet.get(1)) {
        result.dragRacingException = new TDragRacingBEException();
        result.dragRacingException.read(tTupleProtocol);
    }
}

  @Override
  public final void write(TProtocol prot, TBase struct) throws TException {
    TTournamentService$shieldRace_result result;
    TTupleProtocol tTupleProtocol;
    result = (TTournamentService$shieldRace_result)struct;
    tTupleProtocol = (TTupleProtocol)prot;
    BitSet bitSet = new BitSet();
    if (result.isSetSuccess()) {
        bitSet.set(0);
    }
    if (result.isSetDragRacingException()) {
        bitSet.set(1);
    }
    // The mask is written first so that read() knows which values follow. Both sides must use width 2.
    tTupleProtocol.writeBitSet(bitSet, 2);
    if (result.isSetSuccess()) {
        tTupleProtocol.writeI32(result.success.getValue());
    }
    if (result.isSetDragRacingException()) {
        result.dragRacingException.write(tTupleProtocol);
    }
}
}
