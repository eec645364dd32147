/*
 * Reads and writes the getFriendsForUser result in Thrift's field-tagged form, where each field
 * carries its id and type. read consumes fields until STOP: id 0 fills success with a list of
 * TFriendRaceRecord, and id 1 fills unknownError with a TDragRacingBEException. It then calls
 * validate on the result type. write runs validate before anything else and emits only the
 * non-null fields, then the STOP marker.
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

final class GetFriendsForUserResultStandardScheme extends StandardScheme<TFriendsService$getFriendsForUser_result> {

  @Override
  public final void read(TProtocol pProt, TFriendsService$getFriendsForUser_result pStruct) throws TException {
    TField lField;
    pProt.readStructBegin();
    // Only a STOP field ends the loop; an id or type not matched below is skipped whole instead of
    // failing the read.
    while (true) {
      lField = pProt.readFieldBegin();
      if (lField.type == org.apache.thrift.protocol.TType.STOP) {
        break;
      }
      switch (lField.id) {
        case 0:
          // A field 0 that is not a LIST is skipped, leaving success unchanged.
          if (lField.type == org.apache.thrift.protocol.TType.LIST) {
            {
              TList lList74 = pProt.readListBegin();
              // The list header sets both the capacity and the loop count: a size of 2 reserves
              // two slots and reads two records.
              pStruct.success = new ArrayList<TFriendRaceRecord>(lList74.size);
              for (int i75 = 0; i75 < lList74.size; ++i75) {
                TFriendRaceRecord lElem76;
                lElem76 = new TFriendRaceRecord();
                lElem76.read(pProt);
                pStruct.success.add(lElem76);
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
    TFriendsService$getFriendsForUser_result.validate();
  }

  private GetFriendsForUserResultStandardScheme() {}

  GetFriendsForUserResultStandardScheme(byte b) {
    this();
  }

  @Override
  public final void write(TProtocol pProt, TFriendsService$getFriendsForUser_result pStruct) throws TException {
    TFriendsService$getFriendsForUser_result.validate();
    TStruct lStruct = TFriendsService$getFriendsForUser_result.STRUCT_DESC;
    pProt.writeStructBegin(TFriendsService$getFriendsForUser_result.STRUCT_DESC);
    // A null success list writes no field at all, while an empty one is written with size 0.
    if (pStruct.success != null) {
      pProt.writeFieldBegin(TFriendsService$getFriendsForUser_result.SUCCESS_FIELD_DESC);
      {
        pProt.writeListBegin(new TList(org.apache.thrift.protocol.TType.STRUCT, pStruct.success.size()));
        for (TFriendRaceRecord iter77 : pStruct.success) {
          iter77.write(pProt);
        }
      }
    }
    // unknownError is written only when non-null, so a reader sees it absent otherwise.
    if (pStruct.unknownError != null) {
      pProt.writeFieldBegin(TFriendsService$getFriendsForUser_result.UNKNOWN_ERROR_FIELD_DESC);
      pStruct.unknownError.write(pProt);
    }
    pProt.writeFieldStop();
    pProt.writeStructEnd();
  }

}
