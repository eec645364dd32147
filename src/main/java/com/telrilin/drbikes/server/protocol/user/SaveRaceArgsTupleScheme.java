/*
 * Writes and reads the saveRace arguments in Thrift's tuple form. A 3-bit mask records which of
 * password, race and time are present, and only those values follow, in that order. Unlike the
 * standard form, time is sent only when its flag is set, so an unflagged time stays off the wire
 * entirely.
 */
package com.telrilin.drbikes.server.protocol.user;

import com.telrilin.drbikes.server.protocol.race.TRaceData;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class SaveRaceArgsTupleScheme extends TupleScheme<TFriendsService$saveRace_args> {

  @Override
  public final void write(TProtocol prot, TFriendsService$saveRace_args struct)
      throws TException {
    TTupleProtocol oprot;
    BitSet optionals;
    oprot = (TTupleProtocol) prot;
    optionals = new BitSet();
    if (struct.isPasswordSet()) {
      optionals.set(0);
    }
    if (struct.isRaceSet()) {
      optionals.set(1);
    }
    if (struct.isTimeSet()) {
      optionals.set(2);
    }
    // Example: with password and time set but race null, bits 0 and 2 are on. The stream then
    // holds the mask, the password string, and the I32 time.
    oprot.writeBitSet(optionals, 3);
    if (struct.isPasswordSet()) {
      oprot.writeString(struct.password);
    }
    if (struct.isRaceSet()) {
      struct.race.write(oprot);
    }
    if (struct.isTimeSet()) {
      oprot.writeI32(struct.time);
    }
  }

  @Override
  public final void read(TProtocol prot, TFriendsService$saveRace_args struct)
      throws TException {
    TTupleProtocol iprot;
    BitSet incoming;
    iprot = (TTupleProtocol) prot;
    incoming = iprot.readBitSet(3);
    if (incoming.get(0)) {
      struct.password = iprot.readString();
    }
    if (incoming.get(1)) {
      struct.race = new TRaceData();
      struct.race.read(iprot);
    }
    if (incoming.get(2)) {
      struct.time = iprot.readI32();
      struct.setTimeIsSet();
    }
  }

  private SaveRaceArgsTupleScheme() {
  }

  SaveRaceArgsTupleScheme(byte b) {
    this();
  }
}
