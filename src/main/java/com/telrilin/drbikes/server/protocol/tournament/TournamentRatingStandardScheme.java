/*
 * Serializes and parses a single rating entry with Thrift's field-tagged standard encoding. write
 * validates, emits the rating data and stage when they are non-null, always emits the time, and
 * closes with a stop marker. read fills the members by field id until that marker, skipping
 * unknown ids and mismatched types, then validates.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import com.telrilin.drbikes.server.protocol.race.TRatingData;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class TournamentRatingStandardScheme extends StandardScheme {
   private TournamentRatingStandardScheme() {
   }

   TournamentRatingStandardScheme(byte unused) {
      this();
   }

   @Override
   public final void write(TProtocol protocol, TBase base) throws TException {
      TTournamentRating rating = (TTournamentRating)base;
      rating.validate();
      TStruct struct = TTournamentRating.STRUCT_DESC;
      protocol.writeStructBegin(TTournamentRating.STRUCT_DESC);
      if(rating.ratingData != null) {
         protocol.writeFieldBegin(TTournamentRating.RATING_DATA_FIELD_DESC);
         rating.ratingData.write(protocol);
      }

      if(rating.stage != null) {
         protocol.writeFieldBegin(TTournamentRating.STAGE_FIELD_DESC);
         // The stage enum travels as its integer value, and the reader converts it back with
         // findByValue.
         protocol.writeI32(rating.stage.getValue());
      }

      // time is a primitive with no presence check, so it is written on every call, even when its
      // isSet flag was never raised.
      protocol.writeFieldBegin(TTournamentRating.TIME_FIELD_DESC);
      protocol.writeI32(rating.time);
      protocol.writeFieldStop();
      protocol.writeStructEnd();
   }

   @Override
   public final void read(TProtocol protocol, TBase base) throws TException {
      TTournamentRating rating = (TTournamentRating)base;
      protocol.readStructBegin();

      while(true) {
         TField field = protocol.readFieldBegin();
         // a stop field ends the struct
         if(field.type == 0) {
            protocol.readStructEnd();
            rating.validate();
            return;
         }

         switch(field.id) {
         case 1:
            if(field.type == 12) {
               rating.ratingData = new TRatingData();
               rating.ratingData.read(protocol);
            } else {
               TProtocolUtil.skip(protocol, field.type);
            }
            break;
         case 2:
            if(field.type == 8) {
               // Stage needs no isSet call, because a non-null enum reference already marks it as
               // present.
               rating.stage = TournamentStage.findByValue(protocol.readI32());
            } else {
               TProtocolUtil.skip(protocol, field.type);
            }
            break;
         case 3:
            if(field.type == 8) {
               rating.time = protocol.readI32();
               // Raising the flag records that time came from the wire, since a primitive zero
               // cannot show absence by itself.
               rating.setTimeIsSet();
            } else {
               TProtocolUtil.skip(protocol, field.type);
            }
            break;
         default:
            TProtocolUtil.skip(protocol, field.type);
         }
      }
   }
}
