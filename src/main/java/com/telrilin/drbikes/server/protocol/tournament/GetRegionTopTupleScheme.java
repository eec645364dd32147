/*
 * Converts the getRegionTop result struct to and from the Thrift tuple encoding. write() sends a
 * two-bit presence mask, then the success response and then the exception, each only if it is set.
 * read() takes the same mask and creates and reads just the flagged members, in that same order.
 * Instances are made through the byte-taking constructor, whose argument is not used.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class GetRegionTopTupleScheme extends TupleScheme {

  private GetRegionTopTupleScheme() {
  }

  GetRegionTopTupleScheme(byte marker) {
    this();
  }

  // Writes the result struct.
  @Override
  public final void write(TProtocol prot, TBase base) throws TException {
    TTournamentRatingService$getRegionTop_result struct = (TTournamentRatingService$getRegionTop_result) base;
    TTupleProtocol oprot = (TTupleProtocol) prot;
    BitSet optionals = new BitSet();
    if (struct.isSetSuccess()) {
      optionals.set(0);
    }
    if (struct.isSetDragRacingException()) {
      optionals.set(1);
    }
    // Bit 0 is success and bit 1 is dragRacingException. The width 2 and this bit order must match
    // iprot.readBitSet(2) on the read side.
    oprot.writeBitSet(optionals, 2);
    if (struct.isSetSuccess()) {
      struct.success.write(oprot);
    }
    if (struct.isSetDragRacingException()) {
      struct.dragRacingException.write(oprot);
    }
  }

  // Reads the result struct.
  @Override
  public final void read(TProtocol prot, TBase base) throws TException {
    TTournamentRatingService$getRegionTop_result struct = (TTournamentRatingService$getRegionTop_result) base;
    TTupleProtocol iprot = (TTupleProtocol) prot;
    BitSet incoming = iprot.readBitSet(2);
    if (incoming.get(0)) {
      // A new TTournamentTopResponse is created before reading, so any earlier success value is
      // replaced. A member whose bit is clear is left as it was.
      struct.success = new TTournamentTopResponse();
      struct.success.read(iprot);
    }
    if (incoming.get(1)) {
      struct.dragRacingException = new TDragRacingBEException();
      struct.dragRacingException.read(iprot);
    }
  }
}
