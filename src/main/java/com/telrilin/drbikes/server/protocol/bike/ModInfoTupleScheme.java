/*
 * Encodes a TModInfo in tuple form as three values in fixed order: action's int, type's int and
 * the double value. There are no field ids, no presence bits and no validate call, and read takes
 * the values back in the same order.
 */
package com.telrilin.drbikes.server.protocol.bike;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class ModInfoTupleScheme extends TupleScheme {

  private ModInfoTupleScheme() {}

  ModInfoTupleScheme(byte ignored) {
    this();
  }

  @Override
  public final void write(TProtocol prot, TBase base) throws TException {
    TModInfo struct = (TModInfo) base;
    TTupleProtocol oprot = (TTupleProtocol) prot;
    // action and type are dereferenced without a null check, so both must be set before writing.
    oprot.writeI32(struct.action.getValue());
    oprot.writeI32(struct.type.getValue());
    oprot.writeDouble(struct.value);
  }

  @Override
  public final void read(TProtocol prot, TBase base) throws TException {
    TModInfo struct = (TModInfo) base;
    TTupleProtocol iprot = (TTupleProtocol) prot;
    struct.action = TModAction.findByValue(iprot.readI32());
    struct.type = TModType.findByValue(iprot.readI32());
    struct.value = iprot.readDouble();
    // value always gets its set flag on read, because tuple form always carries it.
    struct.setValueIsSet();
  }
}
