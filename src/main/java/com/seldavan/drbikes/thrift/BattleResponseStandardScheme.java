/*
 * Serializes a BattleResponse in Thrift's field-tagged form. read walks the incoming fields until
 * the stop marker, matching each field id to a struct member and accepting it only when its wire
 * type fits, otherwise skipping it; each accepted value also sets that member's presence flag.
 * write emits the present members as tagged fields, then the stop marker that read's loop depends
 * on to end.
 */
package com.seldavan.drbikes.thrift;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class BattleResponseStandardScheme extends StandardScheme
{
  private BattleResponseStandardScheme() {}

  BattleResponseStandardScheme(byte ignored) {
    this();
  }

  @Override
  public final void read(TProtocol iprot, TBase base)
    throws TException
  {
    BattleResponse struct = (BattleResponse) base;
    iprot.readStructBegin();
    while (true) {
      TField schemeField = iprot.readFieldBegin();
      // Wire type 0 is Thrift's STOP marker, which ends the field list.
      if (schemeField.type == 0) {
        break;
      }
      switch (schemeField.id) {
      case 1:
        // Type 8 is i32; a field with id 1 but another type is skipped rather than treated as an
        // error.
        if (schemeField.type == 8) {
          struct.battleType = BattleType.findByValue(iprot.readI32());
          struct.setBattleTypeIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        // Type 11 carries both binary and string payloads, so ids 2 and 3 share the same check.
        if (schemeField.type == 11) {
          struct.race = iprot.readBinary();
          struct.setRaceIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 3:
        if (schemeField.type == 11) {
          struct.name = iprot.readString();
          struct.setNameIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 4:
        if (schemeField.type == 10) {
          struct.uid = iprot.readI64();
          struct.setUidIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      // Ids not listed here are skipped, so input carrying extra fields still reads.
      default:
        TProtocolUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();

    BattleResponse.validate();
  }

  @Override
  public final void write(TProtocol oprot, TBase base) throws TException
  {
    BattleResponse struct = (BattleResponse) base;
    BattleResponse.validate();

    TStruct structDesc = BattleResponse.STRUCT_DESC;
    oprot.writeStructBegin(BattleResponse.STRUCT_DESC);
    if (struct.battleType != null) {
      oprot.writeFieldBegin(BattleResponse.BATTLE_TYPE_FIELD_DESC);
      oprot.writeI32(struct.battleType.getValue());
      oprot.writeFieldEnd();
    }
    if (struct.race != null) {
      oprot.writeFieldBegin(BattleResponse.RACE_FIELD_DESC);
      oprot.writeBinary(struct.race);
      oprot.writeFieldEnd();
    }
    // name needs both a non-null value and its set flag, while battleType and race only need to be
    // non-null.
    if ((struct.name != null) && (struct.isSetName())) {
      oprot.writeFieldBegin(BattleResponse.NAME_FIELD_DESC);
      oprot.writeString(struct.name);
      oprot.writeFieldEnd();
    }
    // uid is a primitive, so only its set flag decides whether it is written.
    if (struct.isSetUid()) {
      oprot.writeFieldBegin(BattleResponse.UID_FIELD_DESC);
      oprot.writeI64(struct.uid);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
