package com.telrilin.drbikes.server.protocol.resources;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Tuple encoding of TGameResourcesService$getPrices_args: required fields in order, then a presence bit set for the other
 * fields followed by the fields that are set.
 */
final class GetPricesArgsTupleScheme extends TupleScheme<TGameResourcesService$getPrices_args> {

  private GetPricesArgsTupleScheme() {}

  // The argument only selects this constructor; its value is not used.
  GetPricesArgsTupleScheme(byte unused) {
    this();
  }

  @Override
  public void write(TProtocol prot, TGameResourcesService$getPrices_args struct) throws TException {
    TTupleProtocol oprot = (TTupleProtocol) prot;
    BitSet optionals = new BitSet();
    if (struct.isSetVersion()) {
      optionals.set(0);
    }
    oprot.writeBitSet(optionals, 1);
    if (struct.isSetVersion()) {
      oprot.writeString(struct.version);
    }
  }

  @Override
  public void read(TProtocol prot, TGameResourcesService$getPrices_args struct) throws TException {
    TTupleProtocol iprot = (TTupleProtocol) prot;
    BitSet incoming = iprot.readBitSet(1);
    if (incoming.get(0)) {
      struct.version = iprot.readString();
    }
  }

}
