package com.cm.purchase.check.thrift;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Tuple encoding of PurchaseInfo: required fields in order, then a presence bit set for the other
 * fields followed by the fields that are set.
 */
final class PurchaseInfoTupleScheme extends TupleScheme<PurchaseInfo> {

  private PurchaseInfoTupleScheme() {}

  // The argument only selects this constructor; its value is not used.
  PurchaseInfoTupleScheme(byte unused) {
    this();
  }

  @Override
  public void write(TProtocol prot, PurchaseInfo struct) throws TException {
    TTupleProtocol oprot = (TTupleProtocol) prot;
    BitSet optionals = new BitSet();
    if (struct.isSetOrderId()) {
      optionals.set(0);
    }
    if (struct.isSetPackageName()) {
      optionals.set(1);
    }
    if (struct.isSetProductId()) {
      optionals.set(2);
    }
    if (struct.isSetAdvertisingId()) {
      optionals.set(3);
    }
    if (struct.isSetPurchaseToken()) {
      optionals.set(4);
    }
    if (struct.isSetDeveloperPayload()) {
      optionals.set(5);
    }
    if (struct.isSetOriginalJson()) {
      optionals.set(6);
    }
    if (struct.isSetSignature()) {
      optionals.set(7);
    }
    oprot.writeBitSet(optionals, 8);
    if (struct.isSetOrderId()) {
      oprot.writeString(struct.orderId);
    }
    if (struct.isSetPackageName()) {
      oprot.writeString(struct.packageName);
    }
    if (struct.isSetProductId()) {
      oprot.writeString(struct.productId);
    }
    if (struct.isSetAdvertisingId()) {
      oprot.writeString(struct.advertisingId);
    }
    if (struct.isSetPurchaseToken()) {
      oprot.writeString(struct.purchaseToken);
    }
    if (struct.isSetDeveloperPayload()) {
      oprot.writeString(struct.developerPayload);
    }
    if (struct.isSetOriginalJson()) {
      oprot.writeString(struct.originalJson);
    }
    if (struct.isSetSignature()) {
      oprot.writeString(struct.signature);
    }
  }

  @Override
  public void read(TProtocol prot, PurchaseInfo struct) throws TException {
    TTupleProtocol iprot = (TTupleProtocol) prot;
    BitSet incoming = iprot.readBitSet(8);
    if (incoming.get(0)) {
      struct.orderId = iprot.readString();
    }
    if (incoming.get(1)) {
      struct.packageName = iprot.readString();
    }
    if (incoming.get(2)) {
      struct.productId = iprot.readString();
    }
    if (incoming.get(3)) {
      struct.advertisingId = iprot.readString();
    }
    if (incoming.get(4)) {
      struct.purchaseToken = iprot.readString();
    }
    if (incoming.get(5)) {
      struct.developerPayload = iprot.readString();
    }
    if (incoming.get(6)) {
      struct.originalJson = iprot.readString();
    }
    if (incoming.get(7)) {
      struct.signature = iprot.readString();
    }
  }

}
