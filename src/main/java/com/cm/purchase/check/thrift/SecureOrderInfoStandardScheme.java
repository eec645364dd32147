package com.cm.purchase.check.thrift;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Field-tagged encoding of SecureOrderInfo: each field goes out with its id and wire type; unknown or
 * mistyped fields are skipped on reading.
 */
final class SecureOrderInfoStandardScheme extends StandardScheme<SecureOrderInfo> {

  private SecureOrderInfoStandardScheme() {}

  // The argument only selects this constructor; its value is not used.
  SecureOrderInfoStandardScheme(byte unused) {
    this();
  }

  @Override
  public void read(TProtocol iprot, SecureOrderInfo struct) throws TException {
    TField schemeField;
    iprot.readStructBegin();
    while (true) {
      schemeField = iprot.readFieldBegin();
      if (schemeField.type == TType.STOP) {
        break;
      }
      switch (schemeField.id) {
        case 1: // PACKAGE_NAME
          if (schemeField.type == TType.STRING) {
            struct.packageName = iprot.readString();
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2: // PRODUCT_ID
          if (schemeField.type == TType.STRING) {
            struct.productId = iprot.readString();
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 3: // ADVERTISING_ID
          if (schemeField.type == TType.STRING) {
            struct.advertisingId = iprot.readString();
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 4: // ORDER_CREATION_TIME
          if (schemeField.type == TType.I32) {
            struct.orderCreationTime = iprot.readI32();
            struct.setOrderCreationTimeIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 5: // PAYMENT_DELAY
          if (schemeField.type == TType.I32) {
            struct.paymentDelay = iprot.readI32();
            struct.setPaymentDelayIsSet(true);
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
  public void write(TProtocol oprot, SecureOrderInfo struct) throws TException {
    struct.validate();
    oprot.writeStructBegin(SecureOrderInfo.STRUCT_DESC);
    if (struct.isSetPackageName()) {
      oprot.writeFieldBegin(SecureOrderInfo.PACKAGE_NAME_FIELD_DESC);
      oprot.writeString(struct.packageName);
      oprot.writeFieldEnd();
    }
    if (struct.isSetProductId()) {
      oprot.writeFieldBegin(SecureOrderInfo.PRODUCT_ID_FIELD_DESC);
      oprot.writeString(struct.productId);
      oprot.writeFieldEnd();
    }
    if (struct.isSetAdvertisingId()) {
      oprot.writeFieldBegin(SecureOrderInfo.ADVERTISING_ID_FIELD_DESC);
      oprot.writeString(struct.advertisingId);
      oprot.writeFieldEnd();
    }
    if (struct.isSetOrderCreationTime()) {
      oprot.writeFieldBegin(SecureOrderInfo.ORDER_CREATION_TIME_FIELD_DESC);
      oprot.writeI32(struct.orderCreationTime);
      oprot.writeFieldEnd();
    }
    if (struct.isSetPaymentDelay()) {
      oprot.writeFieldBegin(SecureOrderInfo.PAYMENT_DELAY_FIELD_DESC);
      oprot.writeI32(struct.paymentDelay);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

}
