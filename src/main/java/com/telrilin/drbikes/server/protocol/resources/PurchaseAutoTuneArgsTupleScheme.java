package com.telrilin.drbikes.server.protocol.resources;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Tuple encoding of TGameResourcesService$purchaseAutoTune_args: required fields in order, then a presence bit set for the other
 * fields followed by the fields that are set.
 */
final class PurchaseAutoTuneArgsTupleScheme extends TupleScheme<TGameResourcesService$purchaseAutoTune_args> {

  private PurchaseAutoTuneArgsTupleScheme() {}

  // The argument only selects this constructor; its value is not used.
  PurchaseAutoTuneArgsTupleScheme(byte unused) {
    this();
  }

  @Override
  public void write(TProtocol prot, TGameResourcesService$purchaseAutoTune_args struct) throws TException {
    TTupleProtocol oprot = (TTupleProtocol) prot;
    BitSet optionals = new BitSet();
    if (struct.isSetPassword()) {
      optionals.set(0);
    }
    if (struct.isSetBikeUpgradePrice()) {
      optionals.set(1);
    }
    oprot.writeBitSet(optionals, 2);
    if (struct.isSetPassword()) {
      oprot.writeString(struct.password);
    }
    if (struct.isSetBikeUpgradePrice()) {
      oprot.writeI32(struct.bikeUpgradePrice.getValue());
    }
  }

  @Override
  public void read(TProtocol prot, TGameResourcesService$purchaseAutoTune_args struct) throws TException {
    TTupleProtocol iprot = (TTupleProtocol) prot;
    BitSet incoming = iprot.readBitSet(2);
    if (incoming.get(0)) {
      struct.password = iprot.readString();
    }
    if (incoming.get(1)) {
      struct.bikeUpgradePrice = GoldPack.findByValue(iprot.readI32());
    }
  }

}
