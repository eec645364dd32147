/*
 * Standard-protocol codec for TTournamentTopResponse: field 1 is a list of TTournamentRating
 * structs, field 2 a TTournamentTopInfo, and field 3 an i64 endOfPeriod. read walks tagged fields
 * until the stop marker, rebuilds the list one element at a time from its declared size, and
 * validates at the end. write validates first, then emits the list with its element type and
 * count, the nested struct when it is non-null, and endOfPeriod when its set flag is on.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class TopResponseStandardScheme extends StandardScheme {
  private TopResponseStandardScheme() {
  }

  TopResponseStandardScheme(byte ignored) {
    this();
  }

  @Override
  public final void read(TProtocol iprot, TBase struct) throws TException {
    TField schemeField;
    TTournamentTopResponse tTournamentTopResponse;
    tTournamentTopResponse = (TTournamentTopResponse)struct;
    iprot.readStructBegin();
    while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == 0) break;
        switch (schemeField.id) {
            case 1: {
                // 15 is Thrift's list type code. A field 1 of any other type is skipped, and top
                // keeps its prior value.
                if (schemeField.type != 15) {
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
                }
                // Each field 1 replaces top with a new list, so if field 1 appears more than once,
                // only the last occurrence's ratings remain.
                TList list = iprot.readListBegin();
                // list.size both sizes the ArrayList and bounds the loop below. A negative value
                // makes the ArrayList constructor throw IllegalArgumentException.
                tTournamentTopResponse.top = new ArrayList<TTournamentRating>(list.size);
                int i = 0;
                while (true) {
                    // Exactly list.size ratings are read, and an empty list leaves top as an empty,
                    // non-null list.
                    int n = i < list.size ? 1 : 0;
                    if (n == 0) break;
                    TTournamentRating tTournamentRating = new TTournamentRating();
                    // Each rating reads itself from the same protocol, so the stream position
                    // after it is where the next element starts.
                    tTournamentRating.read(iprot);
                    tTournamentTopResponse.top.add(tTournamentRating);
                    ++i;
                }
                break;
            }
            case 2: {
                if (schemeField.type != 12) {
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
                }
                tTournamentTopResponse.topInfo = new TTournamentTopInfo();
                tTournamentTopResponse.topInfo.read(iprot);
                break;
            }
            case 3: {
                if (schemeField.type != 10) {
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
                }
                // endOfPeriod is an i64 (type 10) and gets a set flag because a primitive cannot
                // signal absence with null.
                tTournamentTopResponse.endOfPeriod = iprot.readI64();
                tTournamentTopResponse.setEndOfPeriodIsSet();
                break;
            }
            default: {
                TProtocolUtil.skip(iprot, schemeField.type);
            }
        }
    }
    iprot.readStructEnd();
    tTournamentTopResponse.validate();
}

  @Override
  public final void write(TProtocol oprot, TBase struct) throws TException {
    TTournamentTopResponse tTournamentTopResponse;
    tTournamentTopResponse = (TTournamentTopResponse)struct;
    tTournamentTopResponse.validate();
    TStruct structField = TTournamentTopResponse.STRUCT_DESC;
    oprot.writeStructBegin(TTournamentTopResponse.STRUCT_DESC);
    TTournamentRating tTournamentRating;
    if (tTournamentTopResponse.top != null) {
        oprot.writeFieldBegin(TTournamentTopResponse.TOP_FIELD_DESC);
        // Element type 12 marks struct elements, and the count comes from top.size(). For three
        // ratings, the header carries 12 and 3, and three structs follow.
        oprot.writeListBegin(new TList((byte)12, tTournamentTopResponse.top.size()));
        Iterator<TTournamentRating> iterator = tTournamentTopResponse.top.iterator();
        while (iterator.hasNext()) {
            tTournamentRating = iterator.next();
            tTournamentRating.write(oprot);
        }
    }
    if (tTournamentTopResponse.topInfo != null) {
        oprot.writeFieldBegin(TTournamentTopResponse.TOP_INFO_FIELD_DESC);
        tTournamentTopResponse.topInfo.write(oprot);
    }
    // endOfPeriod is written only when flagged, so a response that never set it sends no field 3.
    if (tTournamentTopResponse.isSetEndOfPeriod()) {
        oprot.writeFieldBegin(TTournamentTopResponse.END_OF_PERIOD_FIELD_DESC);
        oprot.writeI64(tTournamentTopResponse.endOfPeriod);
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
}
}
