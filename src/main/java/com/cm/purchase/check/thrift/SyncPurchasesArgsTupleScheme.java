package com.cm.purchase.check.thrift;

import java.util.ArrayList;
import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Tuple encoding of PurchaseCheckService$syncPurchases_args: required fields in order, then a presence bit set for the other
 * fields followed by the fields that are set.
 */
final class SyncPurchasesArgsTupleScheme extends TupleScheme<PurchaseCheckService$syncPurchases_args> {

  private SyncPurchasesArgsTupleScheme() {}

  // The argument only selects this constructor; its value is not used.
  SyncPurchasesArgsTupleScheme(byte unused) {
    this();
  }

  @Override
  public void write(TProtocol prot, PurchaseCheckService$syncPurchases_args struct) throws TException {
    TTupleProtocol oprot = (TTupleProtocol) prot;
    BitSet optionals = new BitSet();
    if (struct.isSetPurchases()) {
      optionals.set(0);
    }
    oprot.writeBitSet(optionals, 1);
    if (struct.isSetPurchases()) {
      {
        oprot.writeI32(struct.purchases.size());
        for (PurchaseInfo _iter0 : struct.purchases) {
          _iter0.write(oprot);
        }
      }
    }
  }

  @Override
  public void read(TProtocol prot, PurchaseCheckService$syncPurchases_args struct) throws TException {
    TTupleProtocol iprot = (TTupleProtocol) prot;
    BitSet incoming = iprot.readBitSet(1);
    if (incoming.get(0)) {
      {
        TList _list0 = new TList(TType.STRUCT, iprot.readI32());
        struct.purchases = new ArrayList<PurchaseInfo>(_list0.size);
        for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
          PurchaseInfo _elem0 = new PurchaseInfo();
          _elem0.read(iprot);
          struct.purchases.add(_elem0);
        }
      }
    }
  }

}
