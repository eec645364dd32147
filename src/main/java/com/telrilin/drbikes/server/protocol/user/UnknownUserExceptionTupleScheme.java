package com.telrilin.drbikes.server.protocol.user;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Tuple encoding of TUnknownUserException: required fields in order, then a presence bit set for the other
 * fields followed by the fields that are set.
 */
final class UnknownUserExceptionTupleScheme extends TupleScheme<TUnknownUserException> {

  private UnknownUserExceptionTupleScheme() {}

  // The argument only selects this constructor; its value is not used.
  UnknownUserExceptionTupleScheme(byte unused) {
    this();
  }

  @Override
  public void write(TProtocol prot, TUnknownUserException struct) throws TException {
    TTupleProtocol oprot = (TTupleProtocol) prot;
  }

  @Override
  public void read(TProtocol prot, TUnknownUserException struct) throws TException {
    TTupleProtocol iprot = (TTupleProtocol) prot;
  }

}
