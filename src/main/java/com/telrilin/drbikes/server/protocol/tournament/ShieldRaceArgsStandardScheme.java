package com.telrilin.drbikes.server.protocol.tournament;

import com.telrilin.drbikes.server.protocol.race.TRatingType;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Reads and writes shieldRace_args. Id 1 is password as a string (type 11) and id 2 is request as
 * a TRatingType struct (type 12).
 */
final class ShieldRaceArgsStandardScheme extends StandardScheme {
  private ShieldRaceArgsStandardScheme() {
  }

  ShieldRaceArgsStandardScheme(byte ignored) {
    this();
  }

  @Override
  public final void b(TProtocol iprot, TBase struct) throws TException {
    TField schemeField;
    TTournamentService$shieldRace_args args;
    args = (TTournamentService$shieldRace_args)struct;
    iprot.e();
    while (true) {
        schemeField = iprot.g();
        if (schemeField.b == 0) break;
        switch (schemeField.c) {
            case 1: {
                if (schemeField.b != 11) {
                    TProtocolUtil.a(iprot, schemeField.b);
                    break;
                }
                args.password = iprot.q();
                break;
            }
            case 2: {
                if (schemeField.b != 12) {
                    TProtocolUtil.a(iprot, schemeField.b);
                    break;
                }
                args.request = new TRatingType();
                args.request.a(iprot);
                break;
            }
            // Any other id is skipped, so the loop ends only on the stop field.
            default: {
                TProtocolUtil.a(iprot, schemeField.b);
            }
        }
    }
    iprot.f();
    args.checkRequired();
}

  @Override
  public final void a(TProtocol oprot, TBase struct) throws TException {
    TTournamentService$shieldRace_args args;
    args = (TTournamentService$shieldRace_args)struct;
    args.checkRequired();
    TStruct structField = TTournamentService$shieldRace_args.STRUCT_DESC;
    oprot.a();
    // A null password or request is omitted, and the reader then leaves it null.
    if (args.password != null) {
        oprot.a(TTournamentService$shieldRace_args.PASSWORD_FIELD_DESC);
        oprot.a(args.password);
    }
    if (args.request != null) {
        oprot.a(TTournamentService$shieldRace_args.REQUEST_FIELD_DESC);
        args.request.b(oprot);
    }
    oprot.c();
    oprot.b();
}
}
