/*
 * Reads and writes a TModInfo in Thrift's standard field-tagged encoding. read loops until STOP,
 * keeps ids 1 to 3 only when their wire type matches and skips everything else, then calls
 * validate. write calls validate first, then emits action and type when they are non-null, value
 * unconditionally, and finally STOP.
 */
package com.telrilin.drbikes.server.protocol.bike;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class ModInfoStandardScheme extends StandardScheme {

  private ModInfoStandardScheme() {}

  ModInfoStandardScheme(byte ignored) {
    this();
  }

  @Override
  public final void read(TProtocol iprot, TBase base) throws TException {
    TModInfo struct = (TModInfo) base;
    TField schemeField;
    iprot.readStructBegin();
    while (true)
    {
      schemeField = iprot.readFieldBegin();
      if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
        break;
      }
      switch (schemeField.id) {
        case 1: // ACTION
          if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
            struct.action = TModAction.findByValue(iprot.readI32());
          } else { 
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2: // TYPE
          if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
            // An int with no matching constant becomes null here; for example, 26 is outside
            // TModType's 0 to 25, so type stays null and is treated as absent.
            struct.type = TModType.findByValue(iprot.readI32());
          } else { 
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 3: // VALUE
          if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
            struct.value = iprot.readDouble();
            // Only value has a set flag, because it is a primitive double; action and type use
            // null to mean absent.
            struct.setValueIsSet();
          } else { 
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
      }
    }
    iprot.readStructEnd();

    struct.validate();
  }

  @Override
  public final void write(TProtocol oprot, TBase base) throws TException {
    TModInfo struct = (TModInfo) base;
    struct.validate();

    TStruct structDesc = TModInfo.STRUCT_DESC;
    oprot.writeStructBegin(TModInfo.STRUCT_DESC);
    if (struct.action != null) {
      oprot.writeFieldBegin(TModInfo.ACTION_FIELD_DESC);
      oprot.writeI32(struct.action.getValue());
    }
    if (struct.type != null) {
      oprot.writeFieldBegin(TModInfo.TYPE_FIELD_DESC);
      oprot.writeI32(struct.type.getValue());
    }
    // value is written every time, whatever its set flag says, so a reader always receives field
    // 3.
    oprot.writeFieldBegin(TModInfo.VALUE_FIELD_DESC);
    oprot.writeDouble(struct.value);
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

}
