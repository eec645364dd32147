package com.cm.purchase.check.thrift;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Field-tagged encoding of PurchaseCheckService$storeOrder_args: each field goes out with its id and wire type; unknown or
 * mistyped fields are skipped on reading.
 */
final class StoreOrderArgsStandardScheme extends StandardScheme<PurchaseCheckService$storeOrder_args> {

  private StoreOrderArgsStandardScheme() {}

  // The argument only selects this constructor; its value is not used.
  StoreOrderArgsStandardScheme(byte unused) {
    this();
  }

  @Override
  public void read(TProtocol iprot, PurchaseCheckService$storeOrder_args struct) throws TException {
    TField schemeField;
    iprot.readStructBegin();
    while (true) {
      schemeField = iprot.readFieldBegin();
      if (schemeField.type == TType.STOP) {
        break;
      }
      switch (schemeField.id) {
        case 1: // ORDER
          if (schemeField.type == TType.STRUCT) {
            struct.order = new UnsecureOrderInfo();
            struct.order.read(iprot);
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
  public void write(TProtocol oprot, PurchaseCheckService$storeOrder_args struct) throws TException {
    struct.validate();
    oprot.writeStructBegin(PurchaseCheckService$storeOrder_args.STRUCT_DESC);
    if (struct.isSetOrder()) {
      oprot.writeFieldBegin(PurchaseCheckService$storeOrder_args.ORDER_FIELD_DESC);
      struct.order.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

}
