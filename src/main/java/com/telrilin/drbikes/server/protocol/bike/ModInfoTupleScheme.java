package com.telrilin.drbikes.server.protocol.bike;

import org.apache.thrift.TBase;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TTransportException;

/**
 * Positional encoding: action, type, then value, with no presence data. action and type must be
 * non-null when writing, or writing throws NullPointerException.
 */
final class ModInfoTupleScheme extends TupleScheme {

  private ModInfoTupleScheme() {}

  ModInfoTupleScheme(byte ignored) {
    this();
  }

  @Override
  public final void a(TProtocol prot, TBase base) throws TTransportException {
    TModInfo struct = (TModInfo) base;
    TTupleProtocol oprot = (TTupleProtocol) prot;
    oprot.a(struct.action.getValue());
    oprot.a(struct.type.getValue());
    oprot.a(struct.value);
  }

  @Override
  public final void b(TProtocol prot, TBase base) throws TTransportException {
    TModInfo struct = (TModInfo) base;
    TTupleProtocol iprot = (TTupleProtocol) prot;
    // Unrecognised numbers store null rather than failing.
    struct.action = TModAction.findByValue(iprot.n());
    struct.type = TModType.findByValue(iprot.n());
    struct.value = iprot.p();
    struct.setValueIsSet();
  }
}
