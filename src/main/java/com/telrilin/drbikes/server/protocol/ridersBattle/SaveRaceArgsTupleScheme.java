package com.telrilin.drbikes.server.protocol.ridersBattle;

import com.telrilin.drbikes.server.protocol.race.TRaceData;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Compact form of saveRace_args: a presence bit set comes first, then only the present values, in
 * bit order.
 */
final class SaveRaceArgsTupleScheme extends TupleScheme {

  @Override
  public final void a(TProtocol prot, TBase struct)
  throws TException
  {
    TRidersBattleRaceService$saveRace_args args = (TRidersBattleRaceService$saveRace_args)struct;
    TTupleProtocol oprot = (TTupleProtocol)prot;
    // Bit 0 is password, bit 1 race, bit 2 time. The width 3 given to oprot.a must equal the 3
    // passed to iprot.b when reading, and values must follow in the same order.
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
    oprot.a(optionals, 3);
    if (args.isSetPassword()) {
      oprot.a(args.password);
    }
    if (args.isSetRace()) {
      args.race.b(oprot);
    }
    if (args.isSetTime())
      oprot.a(args.time);
  }

  @Override
  public final void b(TProtocol prot, TBase struct) throws TException
  {
    TRidersBattleRaceService$saveRace_args args = (TRidersBattleRaceService$saveRace_args)struct;
    TTupleProtocol iprot = (TTupleProtocol)prot;
    BitSet incoming = iprot.b(3);
    if (incoming.get(0)) {
      args.password = iprot.q();
    }
    if (incoming.get(1)) {
      args.race = new TRaceData();
      args.race.a(iprot);
    }
    // Unlike the standard reader, this one never calls validate().
    if (incoming.get(2)) {
      args.time = iprot.n();
      args.markTimeSet();
    }
  }

  private SaveRaceArgsTupleScheme() { }

  SaveRaceArgsTupleScheme(byte ignored) {
    this();
  }
}
