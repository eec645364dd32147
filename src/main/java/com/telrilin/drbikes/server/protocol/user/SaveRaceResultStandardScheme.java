/*
 * Encodes and decodes the saveRace result in Thrift's field-tagged standard form, with a
 * TSaveRaceResponse as field 0 and a TDragRacingBEException as field 1. Each is written only when
 * non-null, and each delegates to the nested struct's own write and read. The outer methods
 * contribute only the field headers, the STOP marker and the struct framing.
 */
package com.telrilin.drbikes.server.protocol.user;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;
import com.telrilin.drbikes.server.protocol.race.TSaveRaceResponse;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

final class SaveRaceResultStandardScheme extends StandardScheme<TFriendsService$saveRace_result> {

  @Override
  public final void write(TProtocol oprot, TFriendsService$saveRace_result struct)
      throws TException {
    struct.validate();
    TStruct structDesc = TFriendsService$saveRace_result.STRUCT_DESC;
    oprot.writeStructBegin(TFriendsService$saveRace_result.STRUCT_DESC);
    // If both fields are null, the struct on the wire is just its framing and a STOP marker.
    if (struct.success != null) {
      oprot.writeFieldBegin(TFriendsService$saveRace_result.SUCCESS_FIELD_DESC);
      struct.success.write(oprot);
    }
    if (struct.dragRacingException != null) {
      oprot.writeFieldBegin(TFriendsService$saveRace_result.DRAG_RACING_EXCEPTION_FIELD_DESC);
      struct.dragRacingException.write(oprot);
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public final void read(TProtocol iprot, TFriendsService$saveRace_result struct) throws TException {
    org.apache.thrift.protocol.TField schemeField;
    iprot.readStructBegin();
    while (true) {
      schemeField = iprot.readFieldBegin();
      if (schemeField.type == TType.STOP) {
        break;
      }
      // Ids 0 and 1 must both carry the struct type. A field with the right id but a different
      // type is skipped, which leaves that member unchanged.
      switch (schemeField.id) {
        case 0: {
          if (schemeField.type == TType.STRUCT) {
            struct.success = new TSaveRaceResponse();
            struct.success.read(iprot);
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        }
        case 1: {
          if (schemeField.type == TType.STRUCT) {
            struct.dragRacingException = new TDragRacingBEException();
            struct.dragRacingException.read(iprot);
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
    // Validation runs after readStructEnd, so any check applies to the fully assembled result.
    struct.validate();
  }

  private SaveRaceResultStandardScheme() {
  }

  SaveRaceResultStandardScheme(byte b) {
    this();
  }
}
