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
  public final void read(TProtocol iprot, TBase struct)
  throws TException
  {
    TRidersBattleRaceService$saveRace_result result = (TRidersBattleRaceService$saveRace_result)struct;
    iprot.readStructBegin();
    for (;;)
    {
      TField field = iprot.readFieldBegin();
      // The loop ends at a field whose type is 0. Unknown ids, and ids whose field.type is not 12, go to
      // TProtocolUtil.skip and leave the struct as it was.
      if (field.type == 0) break;
      switch (field.id) {
      case 0:
        if (field.type != 12) {
          TProtocolUtil.skip(iprot, field.type);
        }
        else {
          result.success = new TSaveRaceResponse();
          result.success.read(iprot);
        }
        break;
      case 1:
        if (field.type != 12) {
          TProtocolUtil.skip(iprot, field.type);
        }
        else {
          result.dragRacingException = new TDragRacingBEException();
          result.dragRacingException.read(iprot);
        }
        break;
      default:
        TProtocolUtil.skip(iprot, field.type);
      }
    }
    iprot.readStructEnd();
    result.validate();
  }

  @Override
  public final void write(TProtocol oprot, TBase struct) throws TException
  {
    TRidersBattleRaceService$saveRace_result result = (TRidersBattleRaceService$saveRace_result)struct;

    result.validate();

    TStruct structDesc = TRidersBattleRaceService$saveRace_result.STRUCT_DESC;
    oprot.writeStructBegin(TRidersBattleRaceService$saveRace_result.STRUCT_DESC);
    // Each member is written only when non-null. A result with both null writes no fields before
    // oprot.writeFieldStop(), and one with both set writes both.
    if (result.success != null) {
      oprot.writeFieldBegin(TRidersBattleRaceService$saveRace_result.SUCCESS_FIELD_DESC);
      result.success.write(oprot);
    }
    if (result.dragRacingException != null) {
      oprot.writeFieldBegin(TRidersBattleRaceService$saveRace_result.DRAG_RACING_EXCEPTION_FIELD_DESC);
      result.dragRacingException.write(oprot);
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  private SaveRaceResultStandardScheme() { }

  SaveRaceResultStandardScheme(byte ignored) {
    this();
  }
}
