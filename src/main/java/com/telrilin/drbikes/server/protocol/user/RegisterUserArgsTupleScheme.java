/*
 * Converts the registerUser arguments to and from Thrift's tuple encoding. A two-bit presence set
 * comes first, with bit 0 for os and bit 1 for country. The present values follow in that order:
 * os as its i32 value, then country as a string. read decodes the bits and reads only the
 * announced values.
 */
package com.telrilin.drbikes.server.protocol.user;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class RegisterUserArgsTupleScheme extends TupleScheme {

  private RegisterUserArgsTupleScheme() {}

  // The argument only selects this constructor; its value is not used.
  RegisterUserArgsTupleScheme(byte unused) {
    this();
  }

  @Override
  public void write(TProtocol prot, TBase struct) throws TException {
    TUsersService$registerUser_args struct$ = (TUsersService$registerUser_args) struct;
    TTupleProtocol oprot$ = (TTupleProtocol) prot;
    // For example, os set and country unset gives bits {0}, followed by a single i32.
    BitSet optionals = new BitSet();
    if (struct$.isSetOs()) optionals.set(0);
    if (struct$.isSetCountry()) optionals.set(1);
    // The width of 2 must equal the width passed to readBitSet in read.
    oprot$.writeBitSet(optionals, 2);
    if (struct$.isSetOs()) {
      // os is written as its numeric value, and read turns it back into an OsType through
      // findByValue.
      oprot$.writeI32(struct$.os.getValue());
    }
    if (struct$.isSetCountry()) {
      oprot$.writeString(struct$.country);
    }
  }

  @Override
  public void read(TProtocol iprot, TBase struct) throws TException {
    TUsersService$registerUser_args struct$ = (TUsersService$registerUser_args) struct;
    TTupleProtocol iprot$ = (TTupleProtocol) iprot;
    // The bits decide which values follow, because the tuple encoding writes no field ids.
    BitSet read$ = iprot$.readBitSet(2);
    if (read$.get(0)) {
      struct$.os = com.telrilin.drbikes.server.protocol.user.OsType.findByValue(iprot$.readI32());
    }
    // Country is read second, matching its position after os in write.
    if (read$.get(1)) {
      struct$.country = iprot$.readString();
    }
  }

}
