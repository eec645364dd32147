/*
 * Reads and writes the addFriend result in Thrift's field-tagged form, where every field carries
 * its id and type, so fields may arrive in any order. read loops over fields until STOP. It fills
 * success (id 0, a list of TFriendRaceRecord) or unknownError (id 1, a TDragRacingBEException),
 * then calls validate on the result type. write calls validate first and emits only the non-null
 * fields, followed by the STOP marker.
 */
package com.telrilin.drbikes.server.protocol.user;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import java.util.ArrayList;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class AddFriendResultStandardScheme extends StandardScheme<TFriendsService$addFriend_result> {

  @Override
  public final void read(TProtocol pProt, TFriendsService$addFriend_result pStruct) throws TException {
    TField lField;
    pProt.readStructBegin();
    // The loop ends only at the STOP field; any id or type this scheme does not expect is skipped
    // whole, so it does not stop the read.
    while (true) {
      lField = pProt.readFieldBegin();
      if (lField.type == org.apache.thrift.protocol.TType.STOP) {
        break;
      }
      switch (lField.id) {
        case 0:
          // A field 0 of any type other than LIST is skipped, which leaves success as it was.
          if (lField.type == org.apache.thrift.protocol.TType.LIST) {
            {
              TList lList58 = pProt.readListBegin();
              // The capacity comes from the list header: a size of 3 allocates room for 3, and the
              // loop then reads three records in turn.
              pStruct.success = new ArrayList<TFriendRaceRecord>(lList58.size);
              for (int i59 = 0; i59 < lList58.size; ++i59) {
                TFriendRaceRecord lElem60;
                lElem60 = new TFriendRaceRecord();
                lElem60.read(pProt);
                pStruct.success.add(lElem60);
              }
            }
          } else {
            TProtocolUtil.skip(pProt, lField.type);
          }
          break;
        case 1:
          if (lField.type == org.apache.thrift.protocol.TType.STRUCT) {
            pStruct.unknownError = new TDragRacingBEException();
            pStruct.unknownError.read(pProt);
          } else {
            TProtocolUtil.skip(pProt, lField.type);
          }
          break;
        default:
          TProtocolUtil.skip(pProt, lField.type);
      }
    }
    pProt.readStructEnd();
    TFriendsService$addFriend_result.validate();
  }

  private AddFriendResultStandardScheme() {}

  AddFriendResultStandardScheme(byte b) {
    this();
  }

  @Override
  public final void write(TProtocol pProt, TFriendsService$addFriend_result pStruct) throws TException {
    TFriendsService$addFriend_result.validate();
    TStruct lStruct = TFriendsService$addFriend_result.STRUCT_DESC;
    pProt.writeStructBegin(TFriendsService$addFriend_result.STRUCT_DESC);
    // A null list writes no success field at all, while an empty list is still written, with size
    // 0.
    if (pStruct.success != null) {
      pProt.writeFieldBegin(TFriendsService$addFriend_result.SUCCESS_FIELD_DESC);
      {
        pProt.writeListBegin(new TList(org.apache.thrift.protocol.TType.STRUCT, pStruct.success.size()));
        for (TFriendRaceRecord iter61 : pStruct.success) {
          iter61.write(pProt);
        }
      }
    }
    if (pStruct.unknownError != null) {
      pProt.writeFieldBegin(TFriendsService$addFriend_result.UNKNOWN_ERROR_FIELD_DESC);
      pStruct.unknownError.write(pProt);
    }
    pProt.writeFieldStop();
    pProt.writeStructEnd();
  }

}
