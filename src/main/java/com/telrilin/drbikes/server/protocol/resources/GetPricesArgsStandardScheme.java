package com.telrilin.drbikes.server.protocol.resources;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Field-tagged encoding of TGameResourcesService$getPrices_args: each field goes out with its id and wire type; unknown or
 * mistyped fields are skipped on reading.
 */
final class GetPricesArgsStandardScheme extends StandardScheme<TGameResourcesService$getPrices_args> {

  private GetPricesArgsStandardScheme() {}

  // The argument only selects this constructor; its value is not used.
  GetPricesArgsStandardScheme(byte unused) {
    this();
  }

  @Override
  public void read(TProtocol iprot, TGameResourcesService$getPrices_args struct) throws TException {
    TField schemeField;
    iprot.readStructBegin();
    while (true) {
      schemeField = iprot.readFieldBegin();
      if (schemeField.type == TType.STOP) {
        break;
      }
      switch (schemeField.id) {
        case 1: // VERSION
          if (schemeField.type == TType.STRING) {
            struct.version = iprot.readString();
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    struct.validate();
  }

  @Override
  public void write(TProtocol oprot, TGameResourcesService$getPrices_args struct) throws TException {
    struct.validate();
    oprot.writeStructBegin(TGameResourcesService$getPrices_args.STRUCT_DESC);
    if (struct.isSetVersion()) {
      oprot.writeFieldBegin(TGameResourcesService$getPrices_args.VERSION_FIELD_DESC);
      oprot.writeString(struct.version);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

}
