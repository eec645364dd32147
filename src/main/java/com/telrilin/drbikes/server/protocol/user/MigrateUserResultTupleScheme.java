/*
 * Converts the migrateUser result to and from Thrift's tuple encoding. A two-bit presence set is
 * written first, with bit 0 for success (a TUser) and bit 1 for generationFailed (a
 * TDragRacingBEException). Each present struct follows in bit order. read mirrors this, creating a
 * new object for each present field before reading into it.
 */
package com.telrilin.drbikes.server.protocol.user;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class MigrateUserResultTupleScheme extends TupleScheme {

  private MigrateUserResultTupleScheme() {}

  // The argument only selects this constructor; its value is not used.
  MigrateUserResultTupleScheme(byte unused) {
    this();
  }

  @Override
  public void write(TProtocol prot, TBase struct) throws TException {
    TUsersService$migrateUser_result struct$ = (TUsersService$migrateUser_result) struct;
    TTupleProtocol oprot$ = (TTupleProtocol) prot;
    // For example, a result holding only generationFailed gives bits {1}, and only that exception
    // struct follows.
    BitSet optionals = new BitSet();
    if (struct$.isSetSuccess()) optionals.set(0);
    if (struct$.isSetGenerationFailed()) optionals.set(1);
    // Both bits are always written, even when neither field is set, so the reader can always read
    // exactly 2 bits.
    oprot$.writeBitSet(optionals, 2);
    if (struct$.isSetSuccess()) {
      // Nested structs write themselves in the same protocol, so their own tuple layout follows
      // inline.
      struct$.success.write(oprot$);
    }
    if (struct$.isSetGenerationFailed()) {
      struct$.generationFailed.write(oprot$);
    }
  }

  @Override
  public void read(TProtocol iprot, TBase struct) throws TException {
    TUsersService$migrateUser_result struct$ = (TUsersService$migrateUser_result) struct;
    TTupleProtocol iprot$ = (TTupleProtocol) iprot;
    // Must use the same width of 2 as write, since the bit set's encoded size depends on it.
    BitSet read$ = iprot$.readBitSet(2);
    if (read$.get(0)) {
      // A new TUser is created only when bit 0 is set, so an absent success leaves any earlier
      // value in place.
      struct$.success = new TUser();
      struct$.success.read(iprot$);
    }
    if (read$.get(1)) {
      // Read after success, matching the order in which write emits the two fields.
      struct$.generationFailed = new TDragRacingBEException();
      struct$.generationFailed.read(iprot$);
    }
  }

}
