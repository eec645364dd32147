package com.telrilin.drbikes.server.protocol.bike;

import java.util.ArrayList;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Field-tagged encoding of TBike. Each field carries its id and wire type, so fields may arrive in
 * any order.
 */
final class BikeStandardScheme extends StandardScheme {

  private BikeStandardScheme() {}

  BikeStandardScheme(byte ignored) {
    this();
  }

  @Override
  public final void b(TProtocol iprot, TBase base) throws TException {
    TBike struct = (TBike) base;
    TField schemeField;
    iprot.e();
    while (true)
    {
      // The loop ends only at a STOP field. Ids 1 to 5 are stored only when their wire type
      // matches. Anything else goes to TProtocolUtil.a and stays out of the struct.
      schemeField = iprot.g();
      if (schemeField.b == org.apache.thrift.protocol.TType.STOP) { 
        break;
      }
      switch (schemeField.c) {
        case 1: // BIKE_ID
          if (schemeField.b == org.apache.thrift.protocol.TType.I16) {
            struct.bikeId = iprot.m();
            struct.setBikeIdIsSet();
          } else { 
            TProtocolUtil.a(iprot, schemeField.b);
          }
          break;
        case 2: // MODS
          if (schemeField.b == org.apache.thrift.protocol.TType.LIST) {
            {
              TList list = iprot.i();
              // Capacity comes from the element count on the wire, and each element is read as a
              // whole TModInfo in turn.
              struct.mods = new ArrayList<TModInfo>(list.b);
              for (int i = 0; i < list.b; ++i)
              {
                TModInfo elem;
                elem = new TModInfo();
                elem.a(iprot);
                struct.mods.add(elem);
              }
            }
          } else { 
            TProtocolUtil.a(iprot, schemeField.b);
          }
          break;
        case 3: // BIKE_LEVEL
          if (schemeField.b == org.apache.thrift.protocol.TType.I32) {
            // An unrecognised level number leaves bikeLevel null. No set flag tells that apart
            // from an absent field.
            struct.bikeLevel = TBikeLevel.findByValue(iprot.n());
          } else { 
            TProtocolUtil.a(iprot, schemeField.b);
          }
          break;
        case 4: // COLOR
          if (schemeField.b == org.apache.thrift.protocol.TType.I32) {
            struct.color = iprot.n();
            struct.setColorIsSet();
          } else { 
            TProtocolUtil.a(iprot, schemeField.b);
          }
          break;
        case 5: // BIKER_COLOR
          if (schemeField.b == org.apache.thrift.protocol.TType.I32) {
            struct.bikerColor = iprot.n();
            struct.setBikerColorIsSet();
          } else { 
            TProtocolUtil.a(iprot, schemeField.b);
          }
          break;
        default:
          TProtocolUtil.a(iprot, schemeField.b);
      }
    }
    iprot.f();

    // Runs only after the closing calls, so the whole struct has been consumed before anything is
    // rejected.
    struct.validate();
  }

  @Override
  public final void a(TProtocol oprot, TBase base) throws TException {
    TBike struct = (TBike) base;
    // Runs before anything is emitted, so a rejected struct writes nothing.
    struct.validate();

    TStruct tSTRUCT_DESC = TBike.STRUCT_DESC;
    oprot.a();
    // bikeId is written with no isSet check. mods and bikeLevel are written only when non-null,
    // and color and bikerColor only when their set flags are on.
    oprot.a(TBike.BIKE_ID_FIELD_DESC);
    oprot.a(struct.bikeId);
    if (struct.mods != null) {
      oprot.a(TBike.MODS_FIELD_DESC);
      {
        oprot.a(new TList(org.apache.thrift.protocol.TType.STRUCT, struct.mods.size()));
        for (TModInfo iter : struct.mods)
        {
          iter.b(oprot);
        }
      }
    }
    if (struct.bikeLevel != null) {
      oprot.a(TBike.BIKE_LEVEL_FIELD_DESC);
      oprot.a(struct.bikeLevel.getValue());
    }
    if (struct.isSetColor()) {
      oprot.a(TBike.COLOR_FIELD_DESC);
      oprot.a(struct.color);
    }
    if (struct.isSetBikerColor()) {
      oprot.a(TBike.BIKER_COLOR_FIELD_DESC);
      oprot.a(struct.bikerColor);
    }
    oprot.c();
    oprot.b();
  }

}
