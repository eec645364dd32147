/*
 * Converts saveRace arguments to and from Thrift's tuple form. A leading three-bit set records
 * which of password, race and time are present, and only those values follow, with no field ids.
 * write and read must agree on bit order and width, because the stream has no tags to recover from
 * a mismatch.
 */
package com.telrilin.drbikes.server.protocol.ridersBattle;

import com.telrilin.drbikes.server.protocol.race.TRaceData;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class SaveRaceArgsTupleScheme extends TupleScheme {

  @Override
  public final void write(TProtocol prot, TBase struct)
  throws TException
  {
    TRidersBattleRaceService$saveRace_args args = (TRidersBattleRaceService$saveRace_args)struct;
    TTupleProtocol oprot = (TTupleProtocol)prot;
    // Bit 0 is password, bit 1 race, bit 2 time. The width 3 given to oprot.writeBitSet must equal the 3
    // passed to iprot.readBitSet when reading, and values must follow in the same order.
    BitSet optionals = new BitSet()
    ;if (args.isSetPassword()) {
      optionals.set(0);
    }
    if (args.isSetRace()) {
      optionals.set(1);
    }
    if (args.isSetTime()) {
      optionals.set(2);
    }
    oprot.writeBitSet(optionals, 3);
    // Presence is tested again with the same isSet calls, so the values follow exactly the bits
    // just written.
    if (args.isSetPassword()) {
      oprot.writeString(args.password);
    }
    if (args.isSetRace()) {
      args.race.write(oprot);
    }
    if (args.isSetTime())
      oprot.writeI32(args.time);
  }

  @Override
  public final void read(TProtocol prot, TBase struct) throws TException
  {
    TRidersBattleRaceService$saveRace_args args = (TRidersBattleRaceService$saveRace_args)struct;
    TTupleProtocol iprot = (TTupleProtocol)prot;
    // A clear bit leaves that member as it was, so reading into a reused struct keeps its earlier
    // value for absent members.
    BitSet incoming = iprot.readBitSet(3);
    if (incoming.get(0)) {
      args.password = iprot.readString();
    }
    if (incoming.get(1)) {
      args.race = new TRaceData();
      args.race.read(iprot);
    }
    if (incoming.get(2)) {
      args.time = iprot.readI32();
      args.setTimeIsSet();
    }
  }

  private SaveRaceArgsTupleScheme() { }

  SaveRaceArgsTupleScheme(byte ignored) {
    this();
  }
}
