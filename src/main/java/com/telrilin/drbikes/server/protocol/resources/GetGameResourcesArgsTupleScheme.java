package com.telrilin.drbikes.server.protocol.resources;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Tuple encoding of TGameResourcesService$getGameResources_args: required fields in order, then a presence bit set for the other
 * fields followed by the fields that are set.
 */
final class GetGameResourcesArgsTupleScheme extends TupleScheme<TGameResourcesService$getGameResources_args> {

  private GetGameResourcesArgsTupleScheme() {}

  // The argument only selects this constructor; its value is not used.
  GetGameResourcesArgsTupleScheme(byte unused) {
    this();
  }

  @Override
  public void write(TProtocol prot, TGameResourcesService$getGameResources_args struct) throws TException {
    TTupleProtocol oprot = (TTupleProtocol) prot;
    BitSet optionals = new BitSet();
    if (struct.isSetPassword()) {
      optionals.set(0);
    }
    oprot.writeBitSet(optionals, 1);
    if (struct.isSetPassword()) {
      oprot.writeString(struct.password);
    }
  }

  @Override
  public void read(TProtocol prot, TGameResourcesService$getGameResources_args struct) throws TException {
    TTupleProtocol iprot = (TTupleProtocol) prot;
    BitSet incoming = iprot.readBitSet(1);
    if (incoming.get(0)) {
      struct.password = iprot.readString();
    }
  }

}
