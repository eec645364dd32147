/*
 * Encodes and decodes TUser in Thrift's field-tagged standard form, using ids 1 to 7 for id, name,
 * password, os, country, poolId and color. The four strings and os are written only when non-null,
 * poolId is always written, and color is written only when its isSet flag is true. read reverses
 * this, skipping mismatched types and unknown ids. validate runs before writing and after reading.
 */
package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

final class UserStandardScheme extends StandardScheme<TUser> {

  @Override
  public final void write(TProtocol oprot, TUser struct)
      throws TException {
    struct.validate();
    TStruct structDesc = TUser.structDesc;
    oprot.writeStructBegin(TUser.structDesc);
    if (struct.id != null) {
      oprot.writeFieldBegin(TUser.idFieldDesc);
      oprot.writeString(struct.id);
    }
    if (struct.name != null) {
      oprot.writeFieldBegin(TUser.nameFieldDesc);
      oprot.writeString(struct.name);
    }
    if (struct.password != null) {
      oprot.writeFieldBegin(TUser.passwordFieldDesc);
      oprot.writeString(struct.password);
    }
    // os travels as the I32 value from getValue and is turned back into an OsType by findByValue
    // on the way in.
    if (struct.os != null) {
      oprot.writeFieldBegin(TUser.osFieldDesc);
      oprot.writeI32(struct.os.getValue());
    }
    if (struct.country != null) {
      oprot.writeFieldBegin(TUser.countryFieldDesc);
      oprot.writeString(struct.country);
    }
    // poolId has no presence check, so a user whose poolId was never assigned is sent with 0.
    oprot.writeFieldBegin(TUser.poolIdFieldDesc);
    oprot.writeI32(struct.poolId);
    // color is the one primitive treated as optional. It depends on the isSet flag rather than its
    // value, so an explicit 0 is still sent while a color whose flag is false is left out.
    if (struct.isSetColor()) {
      oprot.writeFieldBegin(TUser.colorFieldDesc);
      oprot.writeI32(struct.color);
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public final void read(TProtocol iprot, TUser struct) throws TException {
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
            struct.id = iprot.readString();
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        }
        case 2: {
          if (schemeField.type == TType.STRING) {
            struct.name = iprot.readString();
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        }
        case 3: {
          if (schemeField.type == TType.STRING) {
            struct.password = iprot.readString();
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        }
        case 4: {
          if (schemeField.type == TType.I32) {
            // No isSet flag is touched here; whether os is present is judged by whether the field
            // is non-null.
            struct.os = OsType.findByValue(iprot.readI32());
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        }
        case 5: {
          if (schemeField.type == TType.STRING) {
            struct.country = iprot.readString();
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        }
        case 6: {
          if (schemeField.type == TType.I32) {
            struct.poolId = iprot.readI32();
            // Setting the flag records that poolId came from the stream, which a plain int could
            // not otherwise show.
            struct.setPoolIdIsSet(true);
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        }
        case 7: {
          if (schemeField.type == TType.I32) {
            // Receiving color sets its flag, so a read followed by a write sends color again
            // exactly when the sender included it.
            struct.color = iprot.readI32();
            struct.setColorIsSet(true);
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

  private UserStandardScheme() {
  }

  UserStandardScheme(byte b) {
    this();
  }
}
