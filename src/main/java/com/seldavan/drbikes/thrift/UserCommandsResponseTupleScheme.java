package com.seldavan.drbikes.thrift;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Tuple encoding of UserCommandsResponse: required fields in order, then a presence bit set for the other
 * fields followed by the fields that are set.
 */
final class UserCommandsResponseTupleScheme extends TupleScheme<UserCommandsResponse> {

  private UserCommandsResponseTupleScheme() {}

  // The argument only selects this constructor; its value is not used.
  UserCommandsResponseTupleScheme(byte unused) {
    this();
  }

  @Override
  public void write(TProtocol prot, UserCommandsResponse struct) throws TException {
    TTupleProtocol oprot = (TTupleProtocol) prot;
    BitSet optionals = new BitSet();
    if (struct.isAddMoneySet()) {
      optionals.set(0);
    }
    if (struct.isAddVpSet()) {
      optionals.set(1);
    }
    if (struct.isUpdateUserSet()) {
      optionals.set(2);
    }
    oprot.writeBitSet(optionals, 3);
    if (struct.isAddMoneySet()) {
      oprot.writeI32(struct.add_money);
    }
    if (struct.isAddVpSet()) {
      oprot.writeI32(struct.add_vp);
    }
    if (struct.isUpdateUserSet()) {
      oprot.writeBool(struct.update_user);
    }
  }

  @Override
  public void read(TProtocol prot, UserCommandsResponse struct) throws TException {
    TTupleProtocol iprot = (TTupleProtocol) prot;
    BitSet incoming = iprot.readBitSet(3);
    if (incoming.get(0)) {
      struct.add_money = iprot.readI32();
      struct.setAddMoneyIsSet(true);
    }
    if (incoming.get(1)) {
      struct.add_vp = iprot.readI32();
      struct.setAddVpIsSet(true);
    }
    if (incoming.get(2)) {
      struct.update_user = iprot.readBool();
      struct.setUpdateUserIsSet(true);
    }
  }

}
