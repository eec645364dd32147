package com.cm.purchase.check.thrift;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Field-tagged encoding of PurchaseInfo: each field goes out with its id and wire type; unknown or
 * mistyped fields are skipped on reading.
 */
final class PurchaseInfoStandardScheme extends StandardScheme<PurchaseInfo> {

  private PurchaseInfoStandardScheme() {}

  // The argument only selects this constructor; its value is not used.
  PurchaseInfoStandardScheme(byte unused) {
    this();
  }

  @Override
  public void read(TProtocol iprot, PurchaseInfo struct) throws TException {
    TField schemeField;
    iprot.readStructBegin();
    while (true) {
      schemeField = iprot.readFieldBegin();
      if (schemeField.type == TType.STOP) {
        break;
      }
      switch (schemeField.id) {
        case 1: // ORDER_ID
          if (schemeField.type == TType.STRING) {
            struct.orderId = iprot.readString();
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2: // PACKAGE_NAME
          if (schemeField.type == TType.STRING) {
            struct.packageName = iprot.readString();
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 3: // PRODUCT_ID
          if (schemeField.type == TType.STRING) {
            struct.productId = iprot.readString();
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 4: // ADVERTISING_ID
          if (schemeField.type == TType.STRING) {
            struct.advertisingId = iprot.readString();
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 5: // PURCHASE_TOKEN
          if (schemeField.type == TType.STRING) {
            struct.purchaseToken = iprot.readString();
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 6: // DEVELOPER_PAYLOAD
          if (schemeField.type == TType.STRING) {
            struct.developerPayload = iprot.readString();
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 7: // ORIGINAL_JSON
          if (schemeField.type == TType.STRING) {
            struct.originalJson = iprot.readString();
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 8: // SIGNATURE
          if (schemeField.type == TType.STRING) {
            struct.signature = iprot.readString();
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
  public void write(TProtocol oprot, PurchaseInfo struct) throws TException {
    struct.validate();
    oprot.writeStructBegin(PurchaseInfo.structDesc);
    if (struct.isSetOrderId()) {
      oprot.writeFieldBegin(PurchaseInfo.orderIdFieldDesc);
      oprot.writeString(struct.orderId);
      oprot.writeFieldEnd();
    }
    if (struct.isSetPackageName()) {
      oprot.writeFieldBegin(PurchaseInfo.packageNameFieldDesc);
      oprot.writeString(struct.packageName);
      oprot.writeFieldEnd();
    }
    if (struct.isSetProductId()) {
      oprot.writeFieldBegin(PurchaseInfo.productIdFieldDesc);
      oprot.writeString(struct.productId);
      oprot.writeFieldEnd();
    }
    if (struct.isSetAdvertisingId()) {
      oprot.writeFieldBegin(PurchaseInfo.advertisingIdFieldDesc);
      oprot.writeString(struct.advertisingId);
      oprot.writeFieldEnd();
    }
    if (struct.isSetPurchaseToken()) {
      oprot.writeFieldBegin(PurchaseInfo.purchaseTokenFieldDesc);
      oprot.writeString(struct.purchaseToken);
      oprot.writeFieldEnd();
    }
    if (struct.isSetDeveloperPayload()) {
      oprot.writeFieldBegin(PurchaseInfo.developerPayloadFieldDesc);
      oprot.writeString(struct.developerPayload);
      oprot.writeFieldEnd();
    }
    if (struct.isSetOriginalJson()) {
      oprot.writeFieldBegin(PurchaseInfo.originalJsonFieldDesc);
      oprot.writeString(struct.originalJson);
      oprot.writeFieldEnd();
    }
    if (struct.isSetSignature()) {
      oprot.writeFieldBegin(PurchaseInfo.signatureFieldDesc);
      oprot.writeString(struct.signature);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

}
