/*
 * Standard-protocol codec for shieldRace arguments: field 1 is a password string and field 2 is a
 * TRatingType struct named request. read consumes tagged fields until the stop marker, keeps those
 * whose id and type match, skips the rest, and then validates. write validates, emits each
 * non-null field with its descriptor, and ends with a stop marker.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import com.telrilin.drbikes.server.protocol.race.TRatingType;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class ShieldRaceArgsStandardScheme extends StandardScheme {
  private ShieldRaceArgsStandardScheme() {
  }

  ShieldRaceArgsStandardScheme(byte ignored) {
    this();
  }

  @Override
  public final void read(TProtocol iprot, TBase struct) throws TException {
    TField schemeField;
    TTournamentService$shieldRace_args args;
    args = (TTournamentService$shieldRace_args)struct;
    iprot.readStructBegin();
    while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == 0) break;
        switch (schemeField.id) {
            case 1: {
                // 11 is Thrift's string type code. A password sent with any other type is skipped
                // and stays unchanged.
                if (schemeField.type != 11) {
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
                }
                args.password = iprot.readString();
                break;
            }
            case 2: {
                // Type 12 marks a nested struct, which TRatingType then decodes from the same
                // protocol.
                if (schemeField.type != 12) {
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
                }
                args.request = new TRatingType();
                args.request.read(iprot);
                break;
            }
            default: {
                TProtocolUtil.skip(iprot, schemeField.type);
            }
        }
    }
    iprot.readStructEnd();
    // Validation runs only after every field is read, so any check it makes sees the fully decoded
    // arguments.
    args.validate();
}

  @Override
  public final void write(TProtocol oprot, TBase struct) throws TException {
    TTournamentService$shieldRace_args args;
    args = (TTournamentService$shieldRace_args)struct;
    args.validate();
    TStruct structField = TTournamentService$shieldRace_args.STRUCT_DESC;
    oprot.writeStructBegin(TTournamentService$shieldRace_args.STRUCT_DESC);
    // Only non-null fields reach the wire, so a null password produces no field 1 at all.
    if (args.password != null) {
        oprot.writeFieldBegin(TTournamentService$shieldRace_args.PASSWORD_FIELD_DESC);
        oprot.writeString(args.password);
    }
    if (args.request != null) {
        oprot.writeFieldBegin(TTournamentService$shieldRace_args.REQUEST_FIELD_DESC);
        args.request.write(oprot);
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
}
}
