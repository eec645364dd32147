/*
 * Encodes the changeUserName reply in Thrift's tuple form, with no field tags. write sets bit 0
 * when success is set and bit 1 when unknownUser is set, writes that two-bit set, and then writes
 * the boolean and the nested exception struct in that order. read mirrors it, restoring the
 * success flag and building a new exception object that reads itself.
 */
package com.telrilin.drbikes.server.protocol.user;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class ChangeUserNameResultTupleScheme extends TupleScheme {

  // write
  @Override
  public void write(TProtocol prot, TBase struct) throws TException {
    TUsersService$changeUserName_result changeUserName_result = (TUsersService$changeUserName_result) struct;
    TTupleProtocol oprot = (TTupleProtocol) prot;
    BitSet optionals = new BitSet();
    if (changeUserName_result.isSetSuccess()) {
      optionals.set(0);
    }
    if (changeUserName_result.isSetUnknownUser()) {
      optionals.set(1);
    }
    // For example, a reply that carries only the exception writes bits {1}, then just the
    // exception struct, and the reader reads no boolean.
    oprot.writeBitSet(optionals, 2);
    if (changeUserName_result.isSetSuccess()) {
      oprot.writeBool(changeUserName_result.success);
    }
    if (changeUserName_result.isSetUnknownUser()) {
      changeUserName_result.unknownUser.write(oprot);
    }
  }
  
  // read
  @Override
  public void read(TProtocol prot, TBase struct) throws TException {
    TUsersService$changeUserName_result changeUserName_result = (TUsersService$changeUserName_result) struct;
    TTupleProtocol iprot = (TTupleProtocol) prot;
    BitSet incoming = iprot.readBitSet(2);
    if (incoming.get(0)) {
      changeUserName_result.success = iprot.readBool();
      changeUserName_result.setSuccessIsSet(true);
    }
    if (incoming.get(1)) {
      changeUserName_result.unknownUser = new TDragRacingBEException();
      changeUserName_result.unknownUser.read(iprot);
    }
  }

}
