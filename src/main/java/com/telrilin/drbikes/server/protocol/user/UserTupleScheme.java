/*
 * Encodes a TUser in Thrift's tuple form. id, name, password, os as a number, country and poolId
 * are written in that fixed order on every call, and only color is optional, guarded by a one-bit
 * set. read mirrors that order, turning the os number back into an OsType and marking poolId as
 * set, and color too when it is present.
 */
package com.telrilin.drbikes.server.protocol.user;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class UserTupleScheme extends TupleScheme {

  // write
  @Override
  public void write(TProtocol oprot, TBase struct) throws TException {
    TUser user = (TUser) struct;
    TTupleProtocol console = (TTupleProtocol) oprot;
    console.writeString(user.id);
    console.writeString(user.name);
    console.writeString(user.password);
    console.writeI32(user.os.getValue());
    console.writeString(user.country);
    console.writeI32(user.poolId);
    BitSet optionals = new BitSet();
    if (user.isSetColor()) {
      optionals.set(0);
    }
    // Bit 0 marks color; when it is clear, the reader takes no integer after the bit set and
    // leaves color unset.
    console.writeBitSet(optionals, 1);
    if (user.isSetColor()) {
        console.writeI32(user.color);
    }
  }
  
  // read
  @Override
  public void read(TProtocol iprot, TBase struct) throws TException {
    TUser user = (TUser) struct;
    TTupleProtocol tupleProtocol = (TTupleProtocol) iprot;
    user.id = tupleProtocol.readString();
    user.name = tupleProtocol.readString();
    user.password = tupleProtocol.readString();
    user.os = OsType.findByValue(tupleProtocol.readI32());
    user.country = tupleProtocol.readString();
    user.poolId = tupleProtocol.readI32();
    user.setPoolIdIsSet(true);
    BitSet incoming = tupleProtocol.readBitSet(1);
    if (incoming.get(0)) {
        user.color = tupleProtocol.readI32();
        user.setColorIsSet(true);
    }
  }
  
}
