package com.telrilin.drbikes.server.protocol.bike;

import java.util.ArrayList;
import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Positional encoding with no field ids: bikeId, mod count, mods, level, a 2-bit presence set,
 * then the set colors. Reader and writer must keep this order.
 */
final class BikeTupleScheme extends TupleScheme {

  private BikeTupleScheme() {}

  BikeTupleScheme(byte ignored) {
    this();
  }

  @Override
  public final void a(TProtocol prot, TBase base) throws TException {
    TBike struct = (TBike) base;
    TTupleProtocol oprot = (TTupleProtocol) prot;
    oprot.a(struct.bikeId);
    // mods and bikeLevel must be non-null here, or writing throws NullPointerException.
    oprot.a(struct.mods.size());
    for (TModInfo iter : struct.mods)
    {
      iter.b(oprot);
    }
    oprot.a(struct.bikeLevel.getValue());
    // Bit 0 marks color and bit 1 marks bikerColor. For example, if only bikerColor is set the
    // bits are {1} and a single int follows.
    BitSet optionals = new BitSet();
    if (struct.isSetColor()) {
      optionals.set(0);
    }
    if (struct.isSetBikerColor()) {
      optionals.set(1);
    }
    oprot.a(optionals, 2);
    if (struct.isSetColor()) {
      oprot.a(struct.color);
    }
    if (struct.isSetBikerColor()) {
      oprot.a(struct.bikerColor);
    }
  }

  @Override
  public final void b(TProtocol prot, TBase base) throws TException {
    TBike struct = (TBike) base;
    TTupleProtocol iprot = (TTupleProtocol) prot;
    struct.bikeId = iprot.m();
    struct.setBikeIdIsSet();
    {
      TList list = new TList(org.apache.thrift.protocol.TType.STRUCT, iprot.n());
      struct.mods = new ArrayList<TModInfo>(list.b);
      for (int i = 0; i < list.b; ++i)
      {
        TModInfo elem;
        elem = new TModInfo();
        elem.a(iprot);
        struct.mods.add(elem);
      }
    }
    struct.bikeLevel = TBikeLevel.findByValue(iprot.n());
    BitSet incoming = iprot.b(2);
    if (incoming.get(0)) {
      struct.color = iprot.n();
      struct.setColorIsSet();
    }
    if (incoming.get(1)) {
      struct.bikerColor = iprot.n();
      struct.setBikerColorIsSet();
    }
  }
}
