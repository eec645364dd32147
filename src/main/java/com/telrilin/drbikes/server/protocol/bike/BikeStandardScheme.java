/*
 * Converts a TBike to and from Thrift's standard encoding, in which each field carries its id and
 * wire type. read takes fields off the protocol until STOP, fills the struct and its is-set flags,
 * then calls validate. write calls validate first, then emits bikeId, each other field that is
 * non-null or flagged as set, and a STOP marker. Each mods element is passed to TModInfo's own
 * read or write. The struct is filled or read in place, and the scheme keeps no state of its own.
 */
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

final class BikeStandardScheme extends StandardScheme {

  private BikeStandardScheme() {}

  BikeStandardScheme(byte ignored) {
    this();
  }

  @Override
  public final void read(TProtocol iprot, TBase base) throws TException {
    TBike struct = (TBike) base;
    TField schemeField;
    iprot.readStructBegin();
    while (true)
    {
      // The loop ends only at a STOP field. Ids 1 to 5 are stored only when their wire type
      // matches. Anything else goes to TProtocolUtil.skip and stays out of the struct.
      schemeField = iprot.readFieldBegin();
      if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
        break;
      }
      // A known id with the wrong wire type is skipped the same way as an unknown id, so that
      // field keeps the value and set flag it already had.
      switch (schemeField.id) {
        case 1: // BIKE_ID
          if (schemeField.type == org.apache.thrift.protocol.TType.I16) {
            struct.bikeId = iprot.readI16();
            struct.setBikeIdIsSet();
          } else { 
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2: // MODS
          if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
            {
              TList list = iprot.readListBegin();
              // The list is sized from the count in the list header, and exactly that many
              // TModInfo elements are read; a count of zero gives an empty, non-null list.
              struct.mods = new ArrayList<TModInfo>(list.size);
              for (int i = 0; i < list.size; ++i)
              {
                TModInfo elem;
                elem = new TModInfo();
                elem.read(iprot);
                struct.mods.add(elem);
              }
            }
          } else { 
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 3: // BIKE_LEVEL
          if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
            // No set flag is called for bikeLevel, so whether it is present is tracked only by the
            // reference being non-null.
            struct.bikeLevel = TBikeLevel.findByValue(iprot.readI32());
          } else { 
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 4: // COLOR
          if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
            struct.color = iprot.readI32();
            struct.setColorIsSet();
          } else { 
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 5: // BIKER_COLOR
          if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
            struct.bikerColor = iprot.readI32();
            struct.setBikerColorIsSet();
          } else { 
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
      }
    }
    iprot.readStructEnd();

    struct.validate();
  }

  @Override
  public final void write(TProtocol oprot, TBase base) throws TException {
    TBike struct = (TBike) base;
    // Validation runs before any bytes go out, so a rejected struct writes nothing.
    struct.validate();

    TStruct structDesc = TBike.STRUCT_DESC;
    oprot.writeStructBegin(TBike.STRUCT_DESC);
    // bikeId is written every time with no set-flag check, so an unset id is sent as whatever the
    // field holds.
    oprot.writeFieldBegin(TBike.BIKE_ID_FIELD_DESC);
    oprot.writeI16(struct.bikeId);
    if (struct.mods != null) {
      oprot.writeFieldBegin(TBike.MODS_FIELD_DESC);
      {
        oprot.writeListBegin(new TList(org.apache.thrift.protocol.TType.STRUCT, struct.mods.size()));
        for (TModInfo iter : struct.mods)
        {
          iter.write(oprot);
        }
      }
    }
    if (struct.bikeLevel != null) {
      oprot.writeFieldBegin(TBike.BIKE_LEVEL_FIELD_DESC);
      oprot.writeI32(struct.bikeLevel.getValue());
    }
    // color and bikerColor are primitives, so their set flags decide whether they are written;
    // with color unset, field 4 is left out entirely.
    if (struct.isSetColor()) {
      oprot.writeFieldBegin(TBike.COLOR_FIELD_DESC);
      oprot.writeI32(struct.color);
    }
    if (struct.isSetBikerColor()) {
      oprot.writeFieldBegin(TBike.BIKER_COLOR_FIELD_DESC);
      oprot.writeI32(struct.bikerColor);
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

}
