/*
 * Writes and reads the saveRace result in Thrift's tuple form. A 2-bit mask marks whether the
 * response and the exception are present, and only the flagged structs follow, response first.
 * Reader and writer share this bit order and width, so changing one side alone misaligns every
 * byte after the mask.
 */
package com.telrilin.drbikes.server.protocol.user;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;
import com.telrilin.drbikes.server.protocol.race.TSaveRaceResponse;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class SaveRaceResultTupleScheme extends TupleScheme<TFriendsService$saveRace_result> {

  @Override
  public final void write(TProtocol prot, TFriendsService$saveRace_result struct)
      throws TException {
    TTupleProtocol oprot;
    BitSet optionals;
    oprot = (TTupleProtocol) prot;
    optionals = new BitSet();
    if (struct.isSuccessSet()) {
      optionals.set(0);
    }
    if (struct.isDragRacingExceptionSet()) {
      optionals.set(1);
    }
    oprot.writeBitSet(optionals, 2);
    if (struct.isSuccessSet()) {
      struct.success.write(oprot);
    }
    if (struct.isDragRacingExceptionSet()) {
      struct.dragRacingException.write(oprot);
    }
  }

  @Override
  public final void read(TProtocol prot, TFriendsService$saveRace_result struct)
      throws TException {
    TTupleProtocol iprot;
    BitSet incoming;
    iprot = (TTupleProtocol) prot;
    // The width 2 here must equal the width passed to writeBitSet, because the mask carries no
    // length of its own.
    incoming = iprot.readBitSet(2);
    if (incoming.get(0)) {
      struct.success = new TSaveRaceResponse();
      struct.success.read(iprot);
    }
    if (incoming.get(1)) {
      struct.dragRacingException = new TDragRacingBEException();
      struct.dragRacingException.read(iprot);
    }
  }

  private SaveRaceResultTupleScheme() {
  }

  SaveRaceResultTupleScheme(byte b) {
    this();
  }
}
