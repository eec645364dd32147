package com.telrilin.drbikes.server.protocol.bike;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.transport.TTransportException;

/**
 * Field-tagged encoding of TModInfo: action is 1, type is 2 and value is 3. They may come in any
 * order and reading ends at STOP.
 */
final class ModInfoStandardScheme extends StandardScheme {

  private ModInfoStandardScheme() {}

  ModInfoStandardScheme(byte ignored) {
    this();
  }

  @Override
  public final void b(TProtocol iprot, TBase base) throws TException {
    TModInfo struct = (TModInfo) base;
    TField schemeField;
    iprot.e();
    while (true)
    {
      schemeField = iprot.g();
      if (schemeField.b == org.apache.thrift.protocol.TType.STOP) { 
        break;
      }
      switch (schemeField.c) {
        case 1: // ACTION
          if (schemeField.b == org.apache.thrift.protocol.TType.I32) {
            // An unrecognised number makes action null, and the same holds for type below. A null
            // field is then left out by this scheme's writer.
            struct.action = TModAction.findByValue(iprot.n());
          } else { 
            TProtocolUtil.a(iprot, schemeField.b);
          }
          break;
        case 2: // TYPE
          if (schemeField.b == org.apache.thrift.protocol.TType.I32) {
            struct.type = TModType.findByValue(iprot.n());
          } else { 
            TProtocolUtil.a(iprot, schemeField.b);
          }
          break;
        case 3: // VALUE
          if (schemeField.b == org.apache.thrift.protocol.TType.DOUBLE) {
            // Only value has a set flag. action and type show presence only by being non-null.
            struct.value = iprot.p();
            struct.setValueIsSet();
          } else { 
            TProtocolUtil.a(iprot, schemeField.b);
          }
          break;
        default:
          TProtocolUtil.a(iprot, schemeField.b);
      }
    }
    iprot.f();

    struct.validate();
  }

  @Override
  public final void a(TProtocol oprot, TBase base) throws TProtocolException, TTransportException {
    TModInfo struct = (TModInfo) base;
    struct.validate();

    TStruct tSTRUCT_DESC = TModInfo.STRUCT_DESC;
    oprot.a();
    if (struct.action != null) {
      oprot.a(TModInfo.ACTION_FIELD_DESC);
      oprot.a(struct.action.getValue());
    }
    if (struct.type != null) {
      oprot.a(TModInfo.TYPE_FIELD_DESC);
      oprot.a(struct.type.getValue());
    }
    // value is always written, even when its set flag is off, unlike action and type.
    oprot.a(TModInfo.VALUE_FIELD_DESC);
    oprot.a(struct.value);
    oprot.c();
    oprot.b();
  }

}
