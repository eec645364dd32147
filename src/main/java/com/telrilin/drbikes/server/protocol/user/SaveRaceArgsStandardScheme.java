/*
 * Encodes and decodes the saveRace call arguments in Thrift's field-tagged standard form: password
 * as id 1, a nested TRaceData as id 2, and time as id 3. Password and race are left out when null,
 * while time is always written. read accepts the fields in any order, skips mismatched types and
 * unknown ids, and validate runs both before writing and after reading.
 */
package com.telrilin.drbikes.server.protocol.user;

import com.telrilin.drbikes.server.protocol.race.TRaceData;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

final class SaveRaceArgsStandardScheme extends StandardScheme<TFriendsService$saveRace_args> {

  @Override
  public final void write(TProtocol oprot, TFriendsService$saveRace_args struct)
      throws TException {
    struct.validate();
    TStruct structDesc = TFriendsService$saveRace_args.STRUCT_DESC;
    oprot.writeStructBegin(TFriendsService$saveRace_args.STRUCT_DESC);
    if (struct.password != null) {
      oprot.writeFieldBegin(TFriendsService$saveRace_args.PASSWORD_FIELD_DESC);
      oprot.writeString(struct.password);
    }
    if (struct.race != null) {
      oprot.writeFieldBegin(TFriendsService$saveRace_args.RACE_FIELD_DESC);
      struct.race.write(oprot);
    }
    // time is a primitive with no null state, so it is sent even if it was never assigned. In that
    // case the reader receives 0 and marks it as set.
    oprot.writeFieldBegin(TFriendsService$saveRace_args.TIME_FIELD_DESC);
    oprot.writeI32(struct.time);
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public final void read(TProtocol iprot, TFriendsService$saveRace_args struct) throws TException {
    org.apache.thrift.protocol.TField schemeField;
    iprot.readStructBegin();
    while (true) {
      schemeField = iprot.readFieldBegin();
      if (schemeField.type == TType.STOP) {
        break;
      }
      switch (schemeField.id) {
        case 1: {
          if (schemeField.type == TType.STRING) {
            struct.password = iprot.readString();
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        }
        case 2: {
          if (schemeField.type == TType.STRUCT) {
            // A new TRaceData is created and fills itself from the stream through its own read.
            struct.race = new TRaceData();
            struct.race.read(iprot);
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        }
        case 3: {
          if (schemeField.type == TType.I32) {
            struct.time = iprot.readI32();
            // Only time needs an explicit flag; password and race count as absent when they are
            // null.
            struct.setTimeIsSet();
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
    struct.validate();
  }

  private SaveRaceArgsStandardScheme() {
  }

  SaveRaceArgsStandardScheme(byte b) {
    this();
  }
}
