/*
 * Encodes and decodes the removeFriend result in Thrift's field-tagged standard form. Field 0
 * holds a list of TFriendRaceRecord values and field 1 holds a TDragRacingBEException. Each is
 * written only when it is non-null, so an absent field simply drops out of the stream. read
 * rebuilds the list one element at a time through TFriendRaceRecord.read, skips mismatched types
 * and unknown ids, and validates once the STOP marker is reached.
 */
package com.telrilin.drbikes.server.protocol.user;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import java.util.ArrayList;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

final class RemoveFriendResultStandardScheme extends StandardScheme<TFriendsService$removeFriend_result> {

  @Override
  public final void write(TProtocol oprot, TFriendsService$removeFriend_result struct)
      throws TException {
    TFriendsService$removeFriend_result.validate();
    TStruct structDesc = TFriendsService$removeFriend_result.STRUCT_DESC;
    oprot.writeStructBegin(TFriendsService$removeFriend_result.STRUCT_DESC);
    if (struct.success != null) {
      oprot.writeFieldBegin(TFriendsService$removeFriend_result.SUCCESS_FIELD_DESC);
      // The header states the element type and the count up front, so the reader can size its list
      // and knows how many records follow. The loop then writes the records one after another.
      oprot.writeListBegin(new TList((byte) 12, struct.success.size()));
      for (TFriendRaceRecord record : struct.success) {
        record.write(oprot);
      }
    }
    if (struct.unknownError != null) {
      oprot.writeFieldBegin(TFriendsService$removeFriend_result.UNKNOWN_ERROR_FIELD_DESC);
      struct.unknownError.write(oprot);
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public final void read(TProtocol iprot, TFriendsService$removeFriend_result struct) throws TException {
    org.apache.thrift.protocol.TField schemeField;
    iprot.readStructBegin();
    while (true) {
      schemeField = iprot.readFieldBegin();
      if (schemeField.type == TType.STOP) {
        break;
      }
      switch (schemeField.id) {
        case 0: {
          if (schemeField.type == TType.LIST) {
            // Example: a header announcing 3 elements allocates an ArrayList with capacity 3 and
            // reads exactly three records. A count of 0 yields an empty, non-null list.
            TList list = iprot.readListBegin();
            struct.success = new ArrayList<TFriendRaceRecord>(list.size);
            for (int i = 0; i < list.size; ++i) {
              TFriendRaceRecord record;
              record = new TFriendRaceRecord();
              record.read(iprot);
              struct.success.add(record);
            }
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        }
        case 1: {
          if (schemeField.type == TType.STRUCT) {
            // A new exception instance is created and fills itself from the nested struct through
            // its own read.
            struct.unknownError = new TDragRacingBEException();
            struct.unknownError.read(iprot);
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        }
        default: {
          org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
      }
    }
    iprot.readStructEnd();
    TFriendsService$removeFriend_result.validate();
  }

  private RemoveFriendResultStandardScheme() {
  }

  RemoveFriendResultStandardScheme(byte b) {
    this();
  }
}
