/*
 * Encodes and decodes a TEloRating in Thrift's field-tagged form. Reading walks field headers
 * until the STOP marker, fills rating data, points and race count by field id, and then calls
 * validate. Writing calls validate first, then emits the three fields in id order followed by a
 * stop marker.
 */
package com.telrilin.drbikes.server.protocol.face2face;

import com.telrilin.drbikes.server.protocol.race.TRatingData;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

final class EloRatingStandardScheme extends StandardScheme {

    private EloRatingStandardScheme() {}

    EloRatingStandardScheme(byte unused) {
      this();
    }

    // Reads the struct from the protocol
    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
      TEloRating struct = (TEloRating) base;
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // A STOP-typed field header marks the end of the struct and ends the loop.
        if (schemeField.type == TType.STOP) { 
          break;
        }
        // Fields are matched by numeric id, not by position, so they may arrive in any order, and
        // ids other than 1 to 3 are skipped whole.
        switch (schemeField.id) {
          case 1: // RATING_DATA
            // A known id that arrives with an unexpected wire type is skipped rather than misread.
            if (schemeField.type == TType.STRUCT) {
              struct.ratingData = new TRatingData();
              struct.ratingData.read(iprot);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // POINTS
            if (schemeField.type == TType.I32) {
              struct.points = iprot.readI32();
              // points is an int with no null to mark absence, so its arrival is recorded by a
              // separate set call.
              struct.setPointsSet();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // RACE_COUNT
            if (schemeField.type == TType.I32) {
              struct.raceCount = iprot.readI32();
              struct.setRaceCountSet();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        
      }
      iprot.readStructEnd();

      struct.validate();
    }

    // Writes the struct to the protocol
    @Override
    public final void write(TProtocol oprot, TBase base) throws TException {
      TEloRating struct = (TEloRating) base;
      // Validation runs before anything is written, so a struct that fails it leaves no partial
      // output.
      struct.validate();

      TStruct structDesc = TEloRating.STRUCT_DESC;
      oprot.writeStructBegin(TEloRating.STRUCT_DESC);
      // Only rating data can be left out, and only when it is null; points and race count are
      // always written, even if they were never set.
      if (struct.ratingData != null) {
        oprot.writeFieldBegin(TEloRating.RATING_DATA_FIELD_DESC);
        struct.ratingData.write(oprot);
      }
      oprot.writeFieldBegin(TEloRating.POINTS_FIELD_DESC);
      oprot.writeI32(struct.points);
      oprot.writeFieldBegin(TEloRating.RACE_COUNT_FIELD_DESC);
      oprot.writeI32(struct.raceCount);
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }
