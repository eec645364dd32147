/*
 * Encodes and decodes a saveRace result in Thrift's tagged-field form: field 0 carries a
 * TTournamentSaveRaceResponse and field 1 a TDragRacingBEException. read loops over field headers
 * until the stop marker, dispatches on the field id, and skips anything whose id or type does not
 * match, then validates. write validates first and emits only the non-null fields, then a stop
 * marker.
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

final class SaveRaceResultStandardScheme extends StandardScheme {
  private SaveRaceResultStandardScheme() {
  }

  SaveRaceResultStandardScheme(byte ignored) {
    this();
  }

  @Override
  public final void read(TProtocol iprot, TBase struct) throws TException {
    TField schemeField;
    TTournamentService$saveRace_result result;
    result = (TTournamentService$saveRace_result)struct;
    iprot.readStructBegin();
    while (true) {
        schemeField = iprot.readFieldBegin();
        // Type 0 is Thrift's STOP marker, which ends the field list.
        if (schemeField.type == 0) break;
        switch (schemeField.id) {
            case 0: {
                // 12 is the struct type code. A field 0 of any other type is skipped, and success
                // keeps its previous value.
                if (schemeField.type != 12) {
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
                }
                result.success = new TTournamentSaveRaceResponse();
                result.success.read(iprot);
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
            // Unknown field ids are skipped whole, which keeps the stream aligned for the next
            // header.
            default: {
                TProtocolUtil.skip(iprot, schemeField.type);
            }
        }
    }
    iprot.readStructEnd();
    result.validate();
}

  @Override
  public final void write(TProtocol oprot, TBase struct) throws TException {
    TTournamentService$saveRace_result result;
    result = (TTournamentService$saveRace_result)struct;
    result.validate();
    TStruct structField = TTournamentService$saveRace_result.STRUCT_DESC;
    oprot.writeStructBegin(TTournamentService$saveRace_result.STRUCT_DESC);
    // A null field is left out of the output entirely, so a reader leaves its counterpart
    // unchanged.
    if (result.success != null) {
        oprot.writeFieldBegin(TTournamentService$saveRace_result.SUCCESS_FIELD_DESC);
        result.success.write(oprot);
    }
    if (result.dragRacingException != null) {
        oprot.writeFieldBegin(TTournamentService$saveRace_result.DRAG_RACING_EXCEPTION_FIELD_DESC);
        result.dragRacingException.write(oprot);
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
}
}
