/*
 * Writes and reads the removeFriend result in Thrift's tuple form. A 2-bit presence mask comes
 * first, followed only by the fields whose bits are set, in bit order. Bit 0 covers the success
 * list, which is written as an I32 count followed by each record. Bit 1 covers the exception
 * struct.
 */
package com.telrilin.drbikes.server.protocol.user;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import java.util.ArrayList;
import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class RemoveFriendResultTupleScheme extends TupleScheme<TFriendsService$removeFriend_result> {

  @Override
  public final void write(TProtocol prot, TFriendsService$removeFriend_result struct)
      throws TException {
    TTupleProtocol oprot;
    BitSet optionals;
    oprot = (TTupleProtocol) prot;
    optionals = new BitSet();
    if (struct.isSuccessSet()) {
      optionals.set(0);
    }
    if (struct.isUnknownErrorSet()) {
      optionals.set(1);
    }
    // Example: a result with only the exception set turns on bit 1 alone. The stream is then the
    // mask followed by the exception, with no list count.
    oprot.writeBitSet(optionals, 2);
    if (struct.isSuccessSet()) {
      oprot.writeI32(struct.success.size());
      for (TFriendRaceRecord record : struct.success) {
        record.write(oprot);
      }
    }
    if (struct.isUnknownErrorSet()) {
      struct.unknownError.write(oprot);
    }
  }

  @Override
  public final void read(TProtocol prot, TFriendsService$removeFriend_result struct)
      throws TException {
    TTupleProtocol iprot;
    BitSet incoming;
    iprot = (TTupleProtocol) prot;
    incoming = iprot.readBitSet(2);
    if (incoming.get(0)) {
      // Only the count travels on the wire here. The element type byte is supplied locally and
      // matches the one the standard writer declares.
      TList list = new TList((byte) 12, iprot.readI32());
      struct.success = new ArrayList<TFriendRaceRecord>(list.size);
      for (int i = 0; i < list.size; ++i) {
        TFriendRaceRecord record;
        record = new TFriendRaceRecord();
        record.read(iprot);
        struct.success.add(record);
      }
    }
    if (incoming.get(1)) {
      struct.unknownError = new TDragRacingBEException();
      struct.unknownError.read(iprot);
    }
  }

  private RemoveFriendResultTupleScheme() {
  }

  RemoveFriendResultTupleScheme(byte b) {
    this();
  }
}
