/*
 * Tuple-protocol codec for the saveRace result. A two-bit presence mask comes first, then each
 * present value in bit order: success as a TTournamentSaveRaceResponse, then dragRacingException
 * as a TDragRacingBEException. There are no field ids or stop marker, so reader and writer must
 * agree exactly on mask width and order.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class SaveRaceResultTupleScheme extends TupleScheme {
  private SaveRaceResultTupleScheme() {
  }

  SaveRaceResultTupleScheme(byte ignored) {
    this();
  }

  @Override
  public final void read(TProtocol prot, TBase struct) throws TException {
    TTournamentService$saveRace_result result;
    TTupleProtocol tTupleProtocol;
    result = (TTournamentService$saveRace_result)struct;
    tTupleProtocol = (TTupleProtocol)prot;
    // Bit 0 is success and bit 1 is dragRacingException. This order must match the one the writer
    // uses in write.
    BitSet bitSet = tTupleProtocol.readBitSet(2);
    if (bitSet.get(0)) {
        result.success = new TTournamentSaveRaceResponse();
        result.success.read(tTupleProtocol);
    }
    // A cleared bit leaves the field as it was, and nothing here resets it to null.
    if (bitSet.get(1)) {
        result.dragRacingException = new TDragRacingBEException();
        result.dragRacingException.read(tTupleProtocol);
    }
}

  @Override
  public final void write(TProtocol prot, TBase struct) throws TException {
    TTournamentService$saveRace_result result;
    TTupleProtocol tTupleProtocol;
    result = (TTournamentService$saveRace_result)struct;
    tTupleProtocol = (TTupleProtocol)prot;
    // The mask and the payload writes below test the same isSet conditions, so the bits always
    // describe exactly the values that follow.
    BitSet bitSet = new BitSet();
    if (result.isSetSuccess()) {
        bitSet.set(0);
    }
    if (result.isSetDragRacingException()) {
        bitSet.set(1);
    }
    tTupleProtocol.writeBitSet(bitSet, 2);
    if (result.isSetSuccess()) {
        result.success.write(tTupleProtocol);
    }
    if (result.isSetDragRacingException()) {
        result.dragRacingException.write(tTupleProtocol);
    }
}
}
