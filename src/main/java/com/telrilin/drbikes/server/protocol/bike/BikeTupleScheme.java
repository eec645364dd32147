/*
 * Encodes and decodes a TBike in Thrift's tuple form, which sends no field ids or types. Both
 * sides depend on one fixed order: bikeId, mod count, each mod, bikeLevel's int, a two-bit
 * presence mask, then color and bikerColor only if their bits are set. write and read mirror each
 * other step for step, so any change to the order must be made on both sides.
 */
package com.telrilin.drbikes.server.protocol.bike;

import java.util.ArrayList;
import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class BikeTupleScheme extends TupleScheme {

  private BikeTupleScheme() {}

  BikeTupleScheme(byte ignored) {
    this();
  }

  @Override
  public final void write(TProtocol prot, TBase base) throws TException {
    TBike struct = (TBike) base;
    TTupleProtocol oprot = (TTupleProtocol) prot;
    oprot.writeI16(struct.bikeId);
    // write dereferences mods and bikeLevel with no null check, so both must be non-null; unlike
    // in the standard scheme, they are not optional here.
    oprot.writeI32(struct.mods.size());
    for (TModInfo iter : struct.mods)
    {
      iter.write(oprot);
    }
    oprot.writeI32(struct.bikeLevel.getValue());
    // Bit 0 marks color and bit 1 marks bikerColor. For example, with only bikerColor set, the
    // mask has bit 1 alone, and the single int after it is what read assigns to bikerColor.
    BitSet optionals = new BitSet();
    if (struct.isSetColor()) {
      optionals.set(0);
    }
    if (struct.isSetBikerColor()) {
      optionals.set(1);
    }
    oprot.writeBitSet(optionals, 2);
    if (struct.isSetColor()) {
      oprot.writeI32(struct.color);
    }
    if (struct.isSetBikerColor()) {
      oprot.writeI32(struct.bikerColor);
    }
  }

  @Override
  public final void read(TProtocol prot, TBase base) throws TException {
    TBike struct = (TBike) base;
    TTupleProtocol iprot = (TTupleProtocol) prot;
    struct.bikeId = iprot.readI16();
    struct.setBikeIdIsSet();
    {
      TList list = new TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
      struct.mods = new ArrayList<TModInfo>(list.size);
      for (int i = 0; i < list.size; ++i)
      {
        TModInfo elem;
        elem = new TModInfo();
        elem.read(iprot);
        struct.mods.add(elem);
      }
    }
    struct.bikeLevel = TBikeLevel.findByValue(iprot.readI32());
    BitSet incoming = iprot.readBitSet(2);
    if (incoming.get(0)) {
      struct.color = iprot.readI32();
      struct.setColorIsSet();
    }
    if (incoming.get(1)) {
      struct.bikerColor = iprot.readI32();
      struct.setBikerColorIsSet();
    }
  }
}
