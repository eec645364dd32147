package com.telrilin.drbikes.server.protocol.tournament;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.transport.TTransportException;

/**
 * TTournamentTopInfo: id 1 is place (i64, type 10), id 2 is standing as a TopStanding int (type
 * 8), and id 3 is percent (i32, type 8).
 */
final class TopInfoStandardScheme extends StandardScheme {
  private TopInfoStandardScheme() {
  }

  TopInfoStandardScheme(byte ignored) {
    this();
  }

  @Override
  public final void b(TProtocol iprot, TBase struct) throws TException {
    TField schemeField;
    TTournamentTopInfo tTournamentTopInfo;
    tTournamentTopInfo = (TTournamentTopInfo)struct;
    iprot.e();
    while (true) {
        schemeField = iprot.g();
        if (schemeField.b == 0) break;
        switch (schemeField.c) {
            case 1: {
                if (schemeField.b != 10) {
                    TProtocolUtil.a(iprot, schemeField.b);
                    break;
                }
                tTournamentTopInfo.place = iprot.o();
                // place and percent are primitives, so their presence is tracked by the IsSet
                // flags rather than by null.
                tTournamentTopInfo.setPlaceIsSet();
                break;
            }
            case 2: {
                if (schemeField.b != 8) {
                    TProtocolUtil.a(iprot, schemeField.b);
                    break;
                }
                tTournamentTopInfo.standing = TopStanding.findByValue(iprot.n());
                break;
            }
            case 3: {
                if (schemeField.b != 8) {
                    TProtocolUtil.a(iprot, schemeField.b);
                    break;
                }
                tTournamentTopInfo.percent = iprot.n();
                tTournamentTopInfo.setPercentIsSet();
                break;
            }
            default: {
                TProtocolUtil.a(iprot, schemeField.b);
            }
        }
    }
    iprot.f();
    tTournamentTopInfo.validate();
}

  @Override
  public final void a(TProtocol oprot, TBase struct) throws TProtocolException, TTransportException {
    TTournamentTopInfo tTournamentTopInfo;
    tTournamentTopInfo = (TTournamentTopInfo)struct;
    // validate runs before anything is written, so if it throws, oprot receives nothing for this
    // struct.
    tTournamentTopInfo.validate();
    TStruct structField = TTournamentTopInfo.STRUCT_DESC;
    oprot.a();
    // place is always written, even if it was never set. standing is written only when non-null,
    // and percent only when its flag is set.
    oprot.a(TTournamentTopInfo.PLACE_FIELD_DESC);
    oprot.a(tTournamentTopInfo.place);
    if (tTournamentTopInfo.standing != null) {
        oprot.a(TTournamentTopInfo.STANDING_FIELD_DESC);
        oprot.a(tTournamentTopInfo.standing.getValue());
    }
    if (tTournamentTopInfo.isSetPercent()) {
        oprot.a(TTournamentTopInfo.PERCENT_FIELD_DESC);
        oprot.a(tTournamentTopInfo.percent);
    }
    oprot.c();
    oprot.b();
}
}
