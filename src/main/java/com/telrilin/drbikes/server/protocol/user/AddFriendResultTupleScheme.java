/*
 * Reads and writes the addFriend result in Thrift's tuple form, which sends no field ids. A 2-bit
 * set says which of success and unknownError follow, and their values come after it in that fixed
 * order. read and write must keep the same bit positions and field order. The protocol passed in
 * must be a TTupleProtocol, or the cast fails.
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

final class AddFriendResultTupleScheme extends TupleScheme<TFriendsService$addFriend_result> {

  @Override
  public final void read(TProtocol pProt, TFriendsService$addFriend_result pStruct) throws TException {
    TTupleProtocol lProt = (TTupleProtocol) pProt;
    BitSet lIncoming = lProt.readBitSet(2);
    if (lIncoming.get(0)) {
      {
        // The size arrives as a bare i32, and the element type is fixed to STRUCT, because the
        // tuple form writes no list header.
        TList lList66 = new TList(org.apache.thrift.protocol.TType.STRUCT, lProt.readI32());
        pStruct.success = new ArrayList<TFriendRaceRecord>(lList66.size);
        for (int i67 = 0; i67 < lList66.size; ++i67) {
          TFriendRaceRecord lElem68;
          lElem68 = new TFriendRaceRecord();
          lElem68.read(lProt);
          pStruct.success.add(lElem68);
        }
      }
    }
    if (lIncoming.get(1)) {
      pStruct.unknownError = new TDragRacingBEException();
      pStruct.unknownError.read(lProt);
    }
  }

  private AddFriendResultTupleScheme() {}

  AddFriendResultTupleScheme(byte b) {
    this();
  }

  @Override
  public final void write(TProtocol pProt, TFriendsService$addFriend_result pStruct) throws TException {
    TTupleProtocol lProt = (TTupleProtocol) pProt;
    BitSet lOptionals = new BitSet();
    if (pStruct.isSetSuccess()) {
      lOptionals.set(0);
    }
    if (pStruct.isSetUnknownError()) {
      lOptionals.set(1);
    }
    // Example: success with two records and no error sets bit 0 only, then writes the i32 2, then
    // both records.
    lProt.writeBitSet(lOptionals, 2);
    if (pStruct.isSetSuccess()) {
      {
        lProt.writeI32(pStruct.success.size());
        for (TFriendRaceRecord iter65 : pStruct.success) {
          iter65.write(lProt);
        }
      }
    }
    if (pStruct.isSetUnknownError()) {
      pStruct.unknownError.write(lProt);
    }
  }

}
