/*
 * Reads and writes the getFriendsForUser arguments in Thrift's tuple form. A one-bit set says
 * whether password follows, and if it does, the string comes next with no field id. Both methods
 * must use the same bit width and order. The protocol must be a TTupleProtocol, or the cast fails.
 */
package com.telrilin.drbikes.server.protocol.user;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class GetFriendsForUserArgsTupleScheme extends TupleScheme<TFriendsService$getFriendsForUser_args> {

  @Override
  public final void read(TProtocol pProt, TFriendsService$getFriendsForUser_args pStruct) throws TException {
    TTupleProtocol lProt = (TTupleProtocol) pProt;
    BitSet lIncoming = lProt.readBitSet(1);
    if (lIncoming.get(0)) {
      pStruct.password = lProt.readString();
    }
  }

  private GetFriendsForUserArgsTupleScheme() {}

  GetFriendsForUserArgsTupleScheme(byte b) {
    this();
  }

  @Override
  public final void write(TProtocol pProt, TFriendsService$getFriendsForUser_args pStruct) throws TException {
    TTupleProtocol lProt = (TTupleProtocol) pProt;
    BitSet lOptionals = new BitSet();
    if (pStruct.isSetPassword()) {
      lOptionals.set(0);
    }
    lProt.writeBitSet(lOptionals, 1);
    if (pStruct.isSetPassword()) {
      lProt.writeString(pStruct.password);
    }
  }

}
