package com.telrilin.drbikes.server.protocol.ridersBattle;

import com.telrilin.drbikes.server.protocol.race.TRaceData;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Reader and writer for TRidersBattleRaceService$saveRace_args. Instances come only through the
 * byte constructor, which SaveRaceArgsStandardSchemeFactory calls.
 */
final class SaveRaceArgsStandardScheme extends StandardScheme {

  @Override
  public final void b(TProtocol iprot, TBase struct)
  throws TException
  {
    TRidersBattleRaceService$saveRace_args args = (TRidersBattleRaceService$saveRace_args)struct;
    iprot.e();
    // Reading stops at a field whose b is 0. Ids 1 to 3 are stored only when field.b carries the
    // code shown beside them. Anything else goes to TProtocolUtil.a and leaves that member as it
    // was.
    for (;;)
    {
      TField field = iprot.g();
      if (field.b == 0) break;
      switch (field.c) {
      case 1:
        if (field.b != 11) {
          TProtocolUtil.a(iprot, field.b);
        }
        else {
          args.password = iprot.q();
        }break;
      case 2:
        if (field.b != 12) {
          TProtocolUtil.a(iprot, field.b);
        }
        else {
          args.race = new TRaceData();
          args.race.a(iprot);
        }
        break;
      case 3:
        if (field.b == 8) {
          args.time = iprot.n();
          // time's set state is kept apart from its value, and the tuple writer sends time only
          // when isSetTime holds.
          args.markTimeSet();
        } else {
          TProtocolUtil.a(iprot, field.b);
        }
        break;
      default:
        TProtocolUtil.a(iprot, field.b);
      }
    }
    iprot.f();
    // validate() runs after reading here and again before writing below.
    args.validate();
  }

  @Override
  public final void a(TProtocol oprot, TBase struct) throws TException
  {
    TRidersBattleRaceService$saveRace_args args = (TRidersBattleRaceService$saveRace_args)struct;

    args.validate();

    TStruct structDesc = TRidersBattleRaceService$saveRace_args.STRUCT_DESC;
    oprot.a();
    // password and race are written only when non-null. time has no such check and is always
    // written.
    if (args.password != null) {
      oprot.a(TRidersBattleRaceService$saveRace_args.PASSWORD_FIELD_DESC);
      oprot.a(args.password);
    }
    if (args.race != null) {
      oprot.a(TRidersBattleRaceService$saveRace_args.RACE_FIELD_DESC);
      args.race.b(oprot);
    }
    oprot.a(TRidersBattleRaceService$saveRace_args.TIME_FIELD_DESC);
    oprot.a(args.time);
    oprot.c();
    oprot.b();
  }

  private SaveRaceArgsStandardScheme() { }

  /**
   * The byte parameter is never read. It exists because the no-argument constructor is private, so
   * same-package code needs another way in.
   */
  SaveRaceArgsStandardScheme(byte ignored) {
    this();
  }
}
