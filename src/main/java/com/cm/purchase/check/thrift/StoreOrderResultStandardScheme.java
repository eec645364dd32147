package com.cm.purchase.check.thrift;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Field-tagged encoding of PurchaseCheckService$storeOrder_result: each field goes out with its id and wire type; unknown or
 * mistyped fields are skipped on reading.
 */
final class StoreOrderResultStandardScheme extends StandardScheme<PurchaseCheckService$storeOrder_result> {

  private StoreOrderResultStandardScheme() {}

  // The argument only selects this constructor; its value is not used.
  StoreOrderResultStandardScheme(byte unused) {
    this();
  }

  @Override
  public void read(TProtocol iprot, PurchaseCheckService$storeOrder_result struct) throws TException {
    TField schemeField;
    iprot.readStructBegin();
    while (true) {
      schemeField = iprot.readFieldBegin();
      if (schemeField.type == TType.STOP) {
        break;
      }
      switch (schemeField.id) {
        case 0: // SUCCESS
          if (schemeField.type == TType.BOOL) {
            struct.success = iprot.readBool();
            struct.setSuccessIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 1: // EXC
          if (schemeField.type == TType.STRUCT) {
            struct.exc = new ThriftServerException();
            struct.exc.read(iprot);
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
  public void write(TProtocol oprot, PurchaseCheckService$storeOrder_result struct) throws TException {
    struct.validate();
    oprot.writeStructBegin(PurchaseCheckService$storeOrder_result.STRUCT_DESC);
    if (struct.isSetSuccess()) {
      oprot.writeFieldBegin(PurchaseCheckService$storeOrder_result.SUCCESS_FIELD_DESC);
      oprot.writeBool(struct.success);
      oprot.writeFieldEnd();
    }
    if (struct.isSetExc()) {
      oprot.writeFieldBegin(PurchaseCheckService$storeOrder_result.EXC_FIELD_DESC);
      struct.exc.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

}
