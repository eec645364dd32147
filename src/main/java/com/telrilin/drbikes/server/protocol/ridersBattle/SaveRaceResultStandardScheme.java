package com.telrilin.drbikes.server.protocol.ridersBattle;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;
import com.telrilin.drbikes.server.protocol.race.TSaveRaceResponse;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Reader and writer for TRidersBattleRaceService$saveRace_result. Id 0 holds success and id 1
 * holds dragRacingException.
 */
final class SaveRaceResultStandardScheme extends StandardScheme {

  @Override
  public final void b(TProtocol iprot, TBase struct)
  throws TException
  {
    TRidersBattleRaceService$saveRace_result result = (TRidersBattleRaceService$saveRace_result)struct;
    iprot.e();
    for (;;)
    {
      TField field = iprot.g();
      // The loop ends at a field whose b is 0. Unknown ids, and ids whose field.b is not 12, go to
      // TProtocolUtil.a and leave the struct as it was.
      if (field.b == 0) break;
      switch (field.c) {
      case 0:
        if (field.b != 12) {
          TProtocolUtil.a(iprot, field.b);
        }
        else {
          result.success = new TSaveRaceResponse();
          result.success.a(iprot);
        }
        break;
      case 1:
        if (field.b != 12) {
          TProtocolUtil.a(iprot, field.b);
        }
        else {
          result.dragRacingException = new TDragRacingBEException();
          result.dragRacingException.a(iprot);
        }
        break;
      default:
        TProtocolUtil.a(iprot, field.b);
      }
    }
    iprot.f();
    result.validate();
  }

  @Override
  public final void a(TProtocol oprot, TBase struct) throws TException
  {
    TRidersBattleRaceService$saveRace_result result = (TRidersBattleRaceService$saveRace_result)struct;

    result.validate();

    TStruct structDesc = TRidersBattleRaceService$saveRace_result.STRUCT_DESC;
    oprot.a();
    // Each member is written only when non-null. A result with both null writes no fields before
    // oprot.c(), and one with both set writes both.
    if (result.success != null) {
      oprot.a(TRidersBattleRaceService$saveRace_result.SUCCESS_FIELD_DESC);
      result.success.b(oprot);
    }
    if (result.dragRacingException != null) {
      oprot.a(TRidersBattleRaceService$saveRace_result.DRAG_RACING_EXCEPTION_FIELD_DESC);
      result.dragRacingException.b(oprot);
    }
    oprot.c();
    oprot.b();
  }

  private SaveRaceResultStandardScheme() { }

  SaveRaceResultStandardScheme(byte ignored) {
    this();
  }
}
