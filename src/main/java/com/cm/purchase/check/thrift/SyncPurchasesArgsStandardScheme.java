package com.cm.purchase.check.thrift;

import java.util.ArrayList;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Field-tagged encoding of PurchaseCheckService$syncPurchases_args: each field goes out with its id and wire type; unknown or
 * mistyped fields are skipped on reading.
 */
final class SyncPurchasesArgsStandardScheme extends StandardScheme<PurchaseCheckService$syncPurchases_args> {

  private SyncPurchasesArgsStandardScheme() {}

  // The argument only selects this constructor; its value is not used.
  SyncPurchasesArgsStandardScheme(byte unused) {
    this();
  }

  @Override
  public void read(TProtocol iprot, PurchaseCheckService$syncPurchases_args struct) throws TException {
    TField schemeField;
    iprot.readStructBegin();
    while (true) {
      schemeField = iprot.readFieldBegin();
      if (schemeField.type == TType.STOP) {
        break;
      }
      switch (schemeField.id) {
        case 1: // PURCHASES
          if (schemeField.type == TType.LIST) {
            {
              TList _list0 = iprot.readListBegin();
              struct.purchases = new ArrayList<PurchaseInfo>(_list0.size);
              for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                PurchaseInfo _elem0 = new PurchaseInfo();
                _elem0.read(iprot);
                struct.purchases.add(_elem0);
              }
              iprot.readListEnd();
            }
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
  }

  @Override
  public void write(TProtocol oprot, PurchaseCheckService$syncPurchases_args struct) throws TException {
    oprot.writeStructBegin(PurchaseCheckService$syncPurchases_args.structDesc);
    if (struct.isSetPurchases()) {
      oprot.writeFieldBegin(PurchaseCheckService$syncPurchases_args.purchasesFieldDesc);
      {
        oprot.writeListBegin(new TList(TType.STRUCT, struct.purchases.size()));
        for (PurchaseInfo _iter0 : struct.purchases) {
          _iter0.write(oprot);
        }
        oprot.writeListEnd();
      }
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

}
