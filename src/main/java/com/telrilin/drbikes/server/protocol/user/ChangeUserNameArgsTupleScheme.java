/*
 * Encodes the same changeUserName arguments in Thrift's compact tuple form, which carries no field
 * ids or types. write first emits a two-bit set marking which of name (bit 0) and password (bit 1)
 * are set, then only those strings in that order. read takes the bit set back and reads strings in
 * the same order, so both sides must agree on the bit positions and the field order.
 */
package com.telrilin.drbikes.server.protocol.user;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class ChangeUserNameArgsTupleScheme extends TupleScheme {

  // write
  @Override
  public void write(TProtocol prot, TBase struct) throws TException {
    TUsersService$changeUserName_args changeUserName_args = (TUsersService$changeUserName_args) struct;
    TTupleProtocol oprot = (TTupleProtocol) prot;
    BitSet optionals = new BitSet();
    if (changeUserName_args.isSetName()) {
      optionals.set(0);
    }
    if (changeUserName_args.isSetPassword()) {
      optionals.set(1);
    }
    // For example, with only the password set the bits are {1}, and the stream holds just the
    // password string after them.
    oprot.writeBitSet(optionals, 2);
    if (changeUserName_args.isSetName()) {
      oprot.writeString(changeUserName_args.name);
    }
    if (changeUserName_args.isSetPassword()) {
      oprot.writeString(changeUserName_args.password);
    }
  }
  
  // read
  @Override
  public void read(TProtocol prot, TBase struct) throws TException {
    TUsersService$changeUserName_args changeUserName_args = (TUsersService$changeUserName_args) struct;
    TTupleProtocol iprot = (TTupleProtocol) prot;
    BitSet incoming = iprot.readBitSet(2);
    if (incoming.get(0)) {
      changeUserName_args.name = iprot.readString();
    }
    if (incoming.get(1)) {
      changeUserName_args.password = iprot.readString();
    }
  }

}
