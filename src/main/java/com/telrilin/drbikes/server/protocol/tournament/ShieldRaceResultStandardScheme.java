package com.telrilin.drbikes.server.protocol.tournament;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Result of shieldRace. Id 0 is success as a TournamentStage sent by its int value (type 8), and
 * id 1 is dragRacingException as a struct.
 */
final class ShieldRaceResultStandardScheme extends StandardScheme {
  private ShieldRaceResultStandardScheme() {
  }

  ShieldRaceResultStandardScheme(byte ignored) {
    this();
  }

  @Override
  public final void b(TProtocol iprot, TBase struct) throws TException {
    TField schemeField;
    TTournamentService$shieldRace_result result;
    result = (TTournamentService$shieldRace_result)struct;
    iprot.e();
    while (true) {
        schemeField = iprot.g();
        if (schemeField.b == 0) break;
        switch (schemeField.c) {
            case 0: {
                if (schemeField.b != 8) {
                    TProtocolUtil.a(iprot, schemeField.b);
                    break;
                }
                // The int on the wire is mapped back through TournamentStage.findByValue, so
                // getValue on the write side must stay in step with it.
                result.success = TournamentStage.findByValue(iprot.n());
                break;
            }
            case 1: {
                if (schemeField.b != 12) {
                    TProtocolUtil.a(iprot, schemeField.b);
                    break;
                }
                result.dragRacingException = new TDragRacingBEException();
                result.dragRacingException.a(iprot);
                break;
            }
            default: {
                TProtocolUtil.a(iprot, schemeField.b);
            }
        }
    }
    iprot.f();
    TTournamentService$shieldRace_result.checkRequired();
}

  @Override
  public final void a(TProtocol oprot, TBase struct) throws TException {
    TTournamentService$shieldRace_result result;
    result = (TTournamentService$shieldRace_result)struct;
    TTournamentService$shieldRace_result.checkRequired();
    TStruct structField = TTournamentService$shieldRace_result.STRUCT_DESC;
    oprot.a();
    if (result.success != null) {
        oprot.a(TTournamentService$shieldRace_result.SUCCESS_FIELD_DESC);
        // Only the enum's int value goes on the wire, so renumbering TournamentStage values
        // changes what a reader decodes.
        oprot.a(result.success.getValue());
    }
    if (result.dragRacingException != null) {
        oprot.a(TTournamentService$shieldRace_result.DRAG_RACING_EXCEPTION_FIELD_DESC);
        result.dragRacingException.b(oprot);
    }
    oprot.c();
    oprot.b();
}
}
