package com.cm.purchase.check.thrift;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Tuple encoding of PurchaseCheckService$storeOrder_result: required fields in order, then a presence bit set for the other
 * fields followed by the fields that are set.
 */
final class StoreOrderResultTupleScheme extends TupleScheme<PurchaseCheckService$storeOrder_result> {

  private StoreOrderResultTupleScheme() {}

  // The argument only selects this constructor; its value is not used.
  StoreOrderResultTupleScheme(byte unused) {
    this();
  }

  @Override
  public void write(TProtocol prot, PurchaseCheckService$storeOrder_result struct) throws TException {
    TTupleProtocol oprot = (TTupleProtocol) prot;
    BitSet optionals = new BitSet();
    if (struct.isSetSuccess()) {
      optionals.set(0);
    }
    if (struct.isSetExc()) {
      optionals.set(1);
    }
    oprot.writeBitSet(optionals, 2);
    if (struct.isSetSuccess()) {
      oprot.writeBool(struct.success);
    }
    if (struct.isSetExc()) {
      struct.exc.write(oprot);
    }
  }

  @Override
  public void read(TProtocol prot, PurchaseCheckService$storeOrder_result struct) throws TException {
    TTupleProtocol iprot = (TTupleProtocol) prot;
    BitSet incoming = iprot.readBitSet(2);
    if (incoming.get(0)) {
      struct.success = iprot.readBool();
      struct.setSuccessIsSet(true);
    }
    if (incoming.get(1)) {
      struct.exc = new ThriftServerException();
      struct.exc.read(iprot);
    }
  }

}
