package com.cm.purchase.check.thrift;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Tuple encoding of PurchaseCheckService$storeOrder_args: required fields in order, then a presence bit set for the other
 * fields followed by the fields that are set.
 */
final class StoreOrderArgsTupleScheme extends TupleScheme<PurchaseCheckService$storeOrder_args> {

  private StoreOrderArgsTupleScheme() {}

  // The argument only selects this constructor; its value is not used.
  StoreOrderArgsTupleScheme(byte unused) {
    this();
  }

  @Override
  public void write(TProtocol prot, PurchaseCheckService$storeOrder_args struct) throws TException {
    TTupleProtocol oprot = (TTupleProtocol) prot;
    BitSet optionals = new BitSet();
    if (struct.isSetOrder()) {
      optionals.set(0);
    }
    oprot.writeBitSet(optionals, 1);
    if (struct.isSetOrder()) {
      struct.order.write(oprot);
    }
  }

  @Override
  public void read(TProtocol prot, PurchaseCheckService$storeOrder_args struct) throws TException {
    TTupleProtocol iprot = (TTupleProtocol) prot;
    BitSet incoming = iprot.readBitSet(1);
    if (incoming.get(0)) {
      struct.order = new UnsecureOrderInfo();
      struct.order.read(iprot);
    }
  }

}
