/*
 * Reads and writes the getFriendsForUser result in Thrift's tuple form, which sends no field ids.
 * A 2-bit set marks which of success and unknownError follow, and their values come after it in
 * that fixed order. read must mirror write's bit positions and order exactly. The protocol must be
 * a TTupleProtocol, or the cast fails.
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

final class GetFriendsForUserResultTupleScheme extends TupleScheme<TFriendsService$getFriendsForUser_result> {

  @Override
  public final void read(TProtocol pProt, TFriendsService$getFriendsForUser_result pStruct) throws TException {
    TTupleProtocol lProt = (TTupleProtocol) pProt;
    BitSet lIncoming = lProt.readBitSet(2);
    if (lIncoming.get(0)) {
      {
        // The tuple form writes no list header, so only an i32 count arrives, and the element type
        // is fixed to STRUCT.
        TList lList84 = new TList(org.apache.thrift.protocol.TType.STRUCT, lProt.readI32());
        pStruct.success = new ArrayList<TFriendRaceRecord>(lList84.size);
        for (int i85 = 0; i85 < lList84.size; ++i85) {
          TFriendRaceRecord lElem86;
          lElem86 = new TFriendRaceRecord();
          lElem86.read(lProt);
          pStruct.success.add(lElem86);
        }
      }
    }
    if (lIncoming.get(1)) {
      pStruct.unknownError = new TDragRacingBEException();
      pStruct.unknownError.read(lProt);
    }
  }

  private GetFriendsForUserResultTupleScheme() {}

  GetFriendsForUserResultTupleScheme(byte b) {
    this();
  }

  @Override
  public final void write(TProtocol pProt, TFriendsService$getFriendsForUser_result pStruct) throws TException {
    TTupleProtocol lProt = (TTupleProtocol) pProt;
    BitSet lOptionals = new BitSet();
    if (pStruct.isSetSuccess()) {
      lOptionals.set(0);
    }
    if (pStruct.isSetUnknownError()) {
      lOptionals.set(1);
    }
    // Example: only unknownError set writes bit 1 alone, then the exception's fields, with no
    // count for success.
    lProt.writeBitSet(lOptionals, 2);
    if (pStruct.isSetSuccess()) {
      {
        lProt.writeI32(pStruct.success.size());
        for (TFriendRaceRecord iter83 : pStruct.success) {
          iter83.write(lProt);
        }
      }
    }
    if (pStruct.isSetUnknownError()) {
      pStruct.unknownError.write(lProt);
    }
  }

}
