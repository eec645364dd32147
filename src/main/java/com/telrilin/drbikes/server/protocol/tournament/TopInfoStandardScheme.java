/*
 * Standard-protocol codec for TTournamentTopInfo, which has three fields: place as i64 (id 1),
 * standing as a TopStanding enum carried as i32 (id 2), and percent as i32 (id 3). read consumes
 * tagged fields until the stop marker, records set flags for the two primitives, and then
 * validates. write validates, then emits place unconditionally, standing when it is non-null and
 * percent when its set flag is on.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class TopInfoStandardScheme extends StandardScheme {
  private TopInfoStandardScheme() {
  }

  TopInfoStandardScheme(byte ignored) {
    this();
  }

  @Override
  public final void read(TProtocol iprot, TBase struct) throws TException {
    TField schemeField;
    TTournamentTopInfo tTournamentTopInfo;
    tTournamentTopInfo = (TTournamentTopInfo)struct;
    iprot.readStructBegin();
    while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == 0) break;
        switch (schemeField.id) {
            case 1: {
                // 10 is the i64 type code. A place sent as any other type is skipped, and its set
                // flag stays as it was.
                if (schemeField.type != 10) {
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
                }
                tTournamentTopInfo.place = iprot.readI64();
                // A primitive cannot be null, so a separate set flag records that place arrived.
                tTournamentTopInfo.setPlaceIsSet();
                break;
            }
            case 2: {
                if (schemeField.type != 8) {
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
                }
                tTournamentTopInfo.standing = TopStanding.findByValue(iprot.readI32());
                break;
            }
            case 3: {
                if (schemeField.type != 8) {
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
                }
                // Type 8 here is a plain i32, and percent is stored as a number rather than looked
                // up the way standing is.
                tTournamentTopInfo.percent = iprot.readI32();
                tTournamentTopInfo.setPercentIsSet();
                break;
            }
            default: {
                TProtocolUtil.skip(iprot, schemeField.type);
            }
        }
    }
    iprot.readStructEnd();
    tTournamentTopInfo.validate();
}

  @Override
  public final void write(TProtocol oprot, TBase struct) throws TException {
    TTournamentTopInfo tTournamentTopInfo;
    tTournamentTopInfo = (TTournamentTopInfo)struct;
    tTournamentTopInfo.validate();
    TStruct structField = TTournamentTopInfo.STRUCT_DESC;
    oprot.writeStructBegin(TTournamentTopInfo.STRUCT_DESC);
    // place is written whether or not its set flag is on, so an unset place goes out as its
    // current value.
    oprot.writeFieldBegin(TTournamentTopInfo.PLACE_FIELD_DESC);
    oprot.writeI64(tTournamentTopInfo.place);
    if (tTournamentTopInfo.standing != null) {
        oprot.writeFieldBegin(TTournamentTopInfo.STANDING_FIELD_DESC);
        oprot.writeI32(tTournamentTopInfo.standing.getValue());
    }
    if (tTournamentTopInfo.isSetPercent()) {
        oprot.writeFieldBegin(TTournamentTopInfo.PERCENT_FIELD_DESC);
        oprot.writeI32(tTournamentTopInfo.percent);
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
}
}
