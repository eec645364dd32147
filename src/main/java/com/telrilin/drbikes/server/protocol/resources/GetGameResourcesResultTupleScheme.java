package com.telrilin.drbikes.server.protocol.resources;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Tuple encoding of TGameResourcesService$getGameResources_result: required fields in order, then a presence bit set for the other
 * fields followed by the fields that are set.
 */
final class GetGameResourcesResultTupleScheme extends TupleScheme<TGameResourcesService$getGameResources_result> {

  private GetGameResourcesResultTupleScheme() {}

  // The argument only selects this constructor; its value is not used.
  GetGameResourcesResultTupleScheme(byte unused) {
    this();
  }

  @Override
  public void write(TProtocol prot, TGameResourcesService$getGameResources_result struct) throws TException {
    TTupleProtocol oprot = (TTupleProtocol) prot;
    BitSet optionals = new BitSet();
    if (struct.isSetSuccess()) {
      optionals.set(0);
    }
    if (struct.isSetDragRacingException()) {
      optionals.set(1);
    }
    oprot.writeBitSet(optionals, 2);
    if (struct.isSetSuccess()) {
      struct.success.write(oprot);
    }
    if (struct.isSetDragRacingException()) {
      struct.dragRacingException.write(oprot);
    }
  }

  @Override
  public void read(TProtocol prot, TGameResourcesService$getGameResources_result struct) throws TException {
    TTupleProtocol iprot = (TTupleProtocol) prot;
    BitSet incoming = iprot.readBitSet(2);
    if (incoming.get(0)) {
      struct.success = new TResourceContainer();
      struct.success.read(iprot);
    }
    if (incoming.get(1)) {
      struct.dragRacingException = new TDragRacingBEException();
      struct.dragRacingException.read(iprot);
    }
  }

}
