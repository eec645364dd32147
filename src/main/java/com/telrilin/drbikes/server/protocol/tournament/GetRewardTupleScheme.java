/*
 * Converts the getReward args struct to and from the Thrift tuple encoding, where fields carry no
 * ids. A one-bit mask says whether a password string follows. write() sets the bit from
 * isSetPassword() and then writes the string. read() reads the mask and reads the string only when
 * the bit is on, leaving password unchanged otherwise.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class GetRewardTupleScheme extends TupleScheme {

  private GetRewardTupleScheme() {
  }

  GetRewardTupleScheme(byte marker) {
    this();
  }

  // Writes the args struct.
  @Override
  public final void write(TProtocol prot, TBase base) throws TException {
    TTournamentRatingService$getReward_args struct = (TTournamentRatingService$getReward_args) base;
    TTupleProtocol oprot = (TTupleProtocol) prot;
    BitSet optionals = new BitSet();
    if (struct.isSetPassword()) {
      optionals.set(0);
    }
    // Bit 0 means a password follows. The width 1 must match iprot.readBitSet(1) on the read side.
    oprot.writeBitSet(optionals, 1);
    if (struct.isSetPassword()) {
      oprot.writeString(struct.password);
    }
  }

  // Reads the args struct.
  @Override
  public final void read(TProtocol prot, TBase base) throws TException {
    TTournamentRatingService$getReward_args struct = (TTournamentRatingService$getReward_args) base;
    TTupleProtocol iprot = (TTupleProtocol) prot;
    // A clear bit means nothing more of this struct is on the wire.
    BitSet incoming = iprot.readBitSet(1);
    if (incoming.get(0)) {
      struct.password = iprot.readString();
    }
  }
}
