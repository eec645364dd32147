/*
 * Converts TFriendsGetRaceResponse to and from Thrift's standard field-tagged encoding, in which
 * every field carries its id and wire type. read loops over incoming fields until the stop marker.
 * It fills raceResponse from field 1 when that field is a struct, skips everything else, and then
 * validates the result. write validates first, writes field 1 only when raceResponse is non-null,
 * and ends with a stop marker. Instances come from the package-level byte constructor, because the
 * no-argument constructor is private.
 */
package com.telrilin.drbikes.server.protocol.user;

import com.telrilin.drbikes.server.protocol.race.TGetRaceResponseData;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

final class FriendsGetRaceResponseStandardScheme extends StandardScheme {

  private FriendsGetRaceResponseStandardScheme() {}

  // The argument only selects this constructor; its value is not used.
  FriendsGetRaceResponseStandardScheme(byte unused) {
    this();
  }

  @Override
  public void read(TProtocol prot, TBase struct) throws TException {
    TField fld;
    TFriendsGetRaceResponse struct$ = (TFriendsGetRaceResponse) struct;

    // Reads fields until the stop marker; unknown or mistyped fields are skipped.
    io$:
    for (prot.readStructBegin(); true;) {
      fld = prot.readFieldBegin();
      // The wire type is tested before the id because a STOP field carries no meaningful id and
      // ends the struct.
      switch (fld.type) {
      case TType.STOP:
        break io$;
      default:
        switch (fld.id) {
        case 1:
          // A field with id 1 but a different wire type is skipped rather than parsed, so a
          // mismatched peer cannot corrupt raceResponse.
          if (fld.type == TType.STRUCT) {
            // A fresh object is created on every read, so any earlier raceResponse value is
            // replaced, never merged.
            struct$.raceResponse = new TGetRaceResponseData();
            struct$.raceResponse.read(prot);
          } else {
            TProtocolUtil.skip(prot, fld.type);
          }
          break;
        default:
          TProtocolUtil.skip(prot, fld.type);
          break;
        }
      }
    }
    prot.readStructEnd();
    // Validation runs only after the whole struct has been consumed, so the stream is left
    // positioned past this struct even if validation throws.
    struct$.validate();
  }

  @Override
  public void write(TProtocol prot, TBase struct) throws TException {
    TFriendsGetRaceResponse struct$ = (TFriendsGetRaceResponse) struct;
    struct$.validate();
    TStruct structDesc = TFriendsGetRaceResponse.STRUCT_DESC;
    prot.writeStructBegin(TFriendsGetRaceResponse.STRUCT_DESC);
    // A null raceResponse is simply omitted from the output, and a reader then leaves that field
    // unset.
    if (struct$.raceResponse != null) {
      prot.writeFieldBegin(TFriendsGetRaceResponse.RACE_RESPONSE_FIELD_DESC);
      struct$.raceResponse.write(prot);
    }
    // The stop marker is what the read loop waits for, and without it a reader would go on
    // consuming the next struct's bytes.
    prot.writeFieldStop();
    prot.writeStructEnd();
  }

}
