package com.seldavan.drbikes.thrift;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Tuple encoding of GetUserRequest: required fields in order, then a presence bit set for the other
 * fields followed by the fields that are set.
 */
final class GetUserRequestTupleScheme extends TupleScheme<GetUserRequest> {

  private GetUserRequestTupleScheme() {}

  // The argument only selects this constructor; its value is not used.
  GetUserRequestTupleScheme(byte unused) {
    this();
  }

  @Override
  public void write(TProtocol prot, GetUserRequest struct) throws TException {
    TTupleProtocol oprot = (TTupleProtocol) prot;
    BitSet optionals = new BitSet();
    if (struct.isSetPassword()) {
      optionals.set(0);
    }
    if (struct.isSetUid()) {
      optionals.set(1);
    }
    if (struct.isSetName()) {
      optionals.set(2);
    }
    if (struct.fb_id != null) {
      optionals.set(3);
    }
    oprot.writeBitSet(optionals, 4);
    if (struct.isSetPassword()) {
      oprot.writeString(struct.password);
    }
    if (struct.isSetUid()) {
      oprot.writeString(struct.uid);
    }
    if (struct.isSetName()) {
      oprot.writeString(struct.name);
    }
    if (struct.fb_id != null) {
      oprot.writeString(struct.fb_id);
    }
  }

  @Override
  public void read(TProtocol prot, GetUserRequest struct) throws TException {
    TTupleProtocol iprot = (TTupleProtocol) prot;
    BitSet incoming = iprot.readBitSet(4);
    if (incoming.get(0)) {
      struct.password = iprot.readString();
      struct.setPasswordIsSet(true);
    }
    if (incoming.get(1)) {
      struct.uid = iprot.readString();
      struct.setUidIsSet(true);
    }
    if (incoming.get(2)) {
      struct.name = iprot.readString();
      struct.setNameIsSet(true);
    }
    if (incoming.get(3)) {
      struct.fb_id = iprot.readString();
    }
  }

}
