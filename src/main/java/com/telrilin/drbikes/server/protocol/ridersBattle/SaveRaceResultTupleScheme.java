/*
 * Writes and reads a saveRace result in Thrift's tuple form. A two-bit set says whether the
 * success response and the exception are present, and each present struct then writes or reads
 * itself in bit order. Both directions must keep the same layout: bit 0 for success, bit 1 for the
 * exception.
 */
package com.telrilin.drbikes.server.protocol.ridersBattle;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;
import com.telrilin.drbikes.server.protocol.race.TSaveRaceResponse;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class SaveRaceResultTupleScheme extends TupleScheme {

  @Override
  public final void write(TProtocol prot, TBase struct)
  throws TException
  {
    TRidersBattleRaceService$saveRace_result result = (TRidersBattleRaceService$saveRace_result)struct;
    TTupleProtocol oprot = (TTupleProtocol)prot;
    BitSet optionals = new BitSet()
    ;if (result.isSetSuccess()) {
      optionals.set(0);
    }
    if (result.isSetDragRacingException()) {
      optionals.set(1);
    }
    // The width 2 here must equal the width given to iprot.readBitSet on read. Adding a member means
    // changing both and keeping the bit order.
    oprot.writeBitSet(optionals, 2);
    // With both bits set, success is written before the exception, which matches the read order
    // below.
    if (result.isSetSuccess()) {
      result.success.write(oprot);
    }
    if (result.isSetDragRacingException())
      result.dragRacingException.write(oprot);
  }

  @Override
  public final void read(TProtocol prot, TBase struct) throws TException
  {
    TRidersBattleRaceService$saveRace_result result = (TRidersBattleRaceService$saveRace_result)struct;
    TTupleProtocol iprot = (TTupleProtocol)prot;
    // A clear bit leaves that member untouched rather than nulling it, so a reused result keeps
    // whatever it held.
    BitSet incoming = iprot.readBitSet(2);
    if (incoming.get(0)) {
      result.success = new TSaveRaceResponse();
      result.success.read(iprot);
    }
    if (incoming.get(1)) {
      result.dragRacingException = new TDragRacingBEException();
      result.dragRacingException.read(iprot);
    }
  }

  private SaveRaceResultTupleScheme() { }

  SaveRaceResultTupleScheme(byte ignored) {
    this();
  }
}
