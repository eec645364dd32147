/*
 * Converts a saveRace argument struct to and from Thrift's tagged standard encoding. read pulls
 * tagged fields from iprot into password, race and time, then calls validate(). write calls
 * validate() first, writes each non-null object member, and always writes time before the stop
 * marker. SaveRaceArgsStandardSchemeFactory builds instances through the byte constructor.
 */
package com.telrilin.drbikes.server.protocol.ridersBattle;

import com.telrilin.drbikes.server.protocol.race.TRaceData;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class SaveRaceArgsStandardScheme extends StandardScheme {

  @Override
  public final void read(TProtocol iprot, TBase struct)
  throws TException
  {
    TRidersBattleRaceService$saveRace_args args = (TRidersBattleRaceService$saveRace_args)struct;
    iprot.readStructBegin();
    // Reading stops at a field whose type is 0. Ids 1 to 3 are stored only when field.type carries the
    // code shown beside them. Anything else goes to TProtocolUtil.skip and leaves that member as it
    // was.
    for (;;)
    {
      TField field = iprot.readFieldBegin();
      if (field.type == 0) break;
      switch (field.id) {
      case 1:
        if (field.type != 11) {
          TProtocolUtil.skip(iprot, field.type);
        }
        else {
          args.password = iprot.readString();
        }break;
      case 2:
        if (field.type != 12) {
          TProtocolUtil.skip(iprot, field.type);
        }
        else {
          args.race = new TRaceData();
          // Each id-2 field gets a fresh TRaceData, so a repeated id 2 replaces the earlier race
          // instead of merging into it.
          args.race.read(iprot);
        }
        break;
      case 3:
        if (field.type == 8) {
          args.time = iprot.readI32();
          // time is a primitive int, so this flag is what records that id 3 arrived.
          args.setTimeIsSet();
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      default:
        TProtocolUtil.skip(iprot, field.type);
      }
    }
    iprot.readStructEnd();
    // validate() runs only after readStructEnd, so it sees every field the stream carried.
    args.validate();
  }

  @Override
  public final void write(TProtocol oprot, TBase struct) throws TException
  {
    TRidersBattleRaceService$saveRace_args args = (TRidersBattleRaceService$saveRace_args)struct;

    args.validate();

    TStruct structDesc = TRidersBattleRaceService$saveRace_args.STRUCT_DESC;
    oprot.writeStructBegin(TRidersBattleRaceService$saveRace_args.STRUCT_DESC);
    if (args.password != null) {
      oprot.writeFieldBegin(TRidersBattleRaceService$saveRace_args.PASSWORD_FIELD_DESC);
      oprot.writeString(args.password);
    }
    if (args.race != null) {
      oprot.writeFieldBegin(TRidersBattleRaceService$saveRace_args.RACE_FIELD_DESC);
      args.race.write(oprot);
    }
    // time is written whether or not its isset flag is on, so an unset time still goes out with
    // its current int value.
    oprot.writeFieldBegin(TRidersBattleRaceService$saveRace_args.TIME_FIELD_DESC);
    oprot.writeI32(args.time);
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  private SaveRaceArgsStandardScheme() { }

  /**
   * The byte is never read; it gives package code a constructor while the no-argument one stays
   * private.
   */
  SaveRaceArgsStandardScheme(byte ignored) {
    this();
  }
}
