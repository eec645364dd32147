/*
 * Standard-protocol codec for the shieldRace result: field 0 holds a TournamentStage enum sent as
 * its i32 value, and field 1 holds a TDragRacingBEException. read loops over tagged fields up to
 * the stop marker, converting or decoding the ones that match and skipping the others. write emits
 * only the non-null fields, followed by a stop marker.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class ShieldRaceResultStandardScheme extends StandardScheme {
  private ShieldRaceResultStandardScheme() {
  }

  ShieldRaceResultStandardScheme(byte ignored) {
    this();
  }

  @Override
  public final void read(TProtocol iprot, TBase struct) throws TException {
    TField schemeField;
    TTournamentService$shieldRace_result result;
    result = (TTournamentService$shieldRace_result)struct;
    iprot.readStructBegin();
    while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == 0) break;
        switch (schemeField.id) {
            case 0: {
                // Type 8 is i32, the wire form of the enum, and a field 0 of any other type is
                // skipped.
                if (schemeField.type != 8) {
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
                }
                // The i32 is turned back into a TournamentStage through findByValue, the reverse
                // of the getValue call in write.
                result.success = TournamentStage.findByValue(iprot.readI32());
                break;
            }
            case 1: {
                if (schemeField.type != 12) {
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
                }
                result.dragRacingException = new TDragRacingBEException();
                result.dragRacingException.read(iprot);
                break;
            }
            default: {
                // Skipping consumes the whole value of an unknown field, which keeps the stream
                // positioned at the next header.
                TProtocolUtil.skip(iprot, schemeField.type);
            }
        }
    }
    iprot.readStructEnd();
    TTournamentService$shieldRace_result.validate();
}

  @Override
  public final void write(TProtocol oprot, TBase struct) throws TException {
    TTournamentService$shieldRace_result result;
    result = (TTournamentService$shieldRace_result)struct;
    TTournamentService$shieldRace_result.validate();
    TStruct structField = TTournamentService$shieldRace_result.STRUCT_DESC;
    oprot.writeStructBegin(TTournamentService$shieldRace_result.STRUCT_DESC);
    if (result.success != null) {
        oprot.writeFieldBegin(TTournamentService$shieldRace_result.SUCCESS_FIELD_DESC);
        // The enum goes out as its numeric value, so renumbering TournamentStage constants changes
        // what readers decode.
        oprot.writeI32(result.success.getValue());
    }
    if (result.dragRacingException != null) {
        oprot.writeFieldBegin(TTournamentService$shieldRace_result.DRAG_RACING_EXCEPTION_FIELD_DESC);
        result.dragRacingException.write(oprot);
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
}
}
