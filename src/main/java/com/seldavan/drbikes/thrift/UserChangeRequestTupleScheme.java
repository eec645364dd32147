package com.seldavan.drbikes.thrift;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Tuple encoding of UserChangeRequest: required fields in order, then a presence bit set for the other
 * fields followed by the fields that are set.
 */
final class UserChangeRequestTupleScheme extends TupleScheme<UserChangeRequest> {

  private UserChangeRequestTupleScheme() {}

  // The argument only selects this constructor; its value is not used.
  UserChangeRequestTupleScheme(byte unused) {
    this();
  }

  @Override
  public void write(TProtocol prot, UserChangeRequest struct) throws TException {
    TTupleProtocol oprot = (TTupleProtocol) prot;
    BitSet optionals = new BitSet();
    if (struct.isPasswordSet()) {
      optionals.set(0);
    }
    if (struct.isNameSet()) {
      optionals.set(1);
    }
    if (struct.isMailSet()) {
      optionals.set(2);
    }
    if (struct.isPinSet()) {
      optionals.set(3);
    }
    if (struct.fb_id != null) {
      optionals.set(4);
    }
    oprot.writeBitSet(optionals, 5);
    if (struct.isPasswordSet()) {
      oprot.writeString(struct.password);
    }
    if (struct.isNameSet()) {
      oprot.writeString(struct.name);
    }
    if (struct.isMailSet()) {
      oprot.writeString(struct.mail);
    }
    if (struct.isPinSet()) {
      oprot.writeString(struct.pin);
    }
    if (struct.fb_id != null) {
      oprot.writeString(struct.fb_id);
    }
  }

  @Override
  public void read(TProtocol prot, UserChangeRequest struct) throws TException {
    TTupleProtocol iprot = (TTupleProtocol) prot;
    BitSet incoming = iprot.readBitSet(5);
    if (incoming.get(0)) {
      struct.password = iprot.readString();
      struct.setPasswordIsSet(true);
    }
    if (incoming.get(1)) {
      struct.name = iprot.readString();
      struct.setNameIsSet(true);
    }
    if (incoming.get(2)) {
      struct.mail = iprot.readString();
      struct.setMailIsSet(true);
    }
    if (incoming.get(3)) {
      struct.pin = iprot.readString();
      struct.setPinIsSet(true);
    }
    if (incoming.get(4)) {
      struct.fb_id = iprot.readString();
    }
  }

}
