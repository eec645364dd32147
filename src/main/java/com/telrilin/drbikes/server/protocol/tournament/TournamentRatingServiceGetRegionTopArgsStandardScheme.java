/*
 * Serializes and parses the arguments of a regional top request using Thrift's field-tagged
 * standard encoding. write validates, then emits the password, rating request and country only
 * when each is non-null, and closes with a stop marker. read walks tagged fields until that marker
 * and assigns the strings and the nested request by id. It skips unknown ids and fields whose wire
 * type does not match, and validates at the end.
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

final class TournamentRatingServiceGetRegionTopArgsStandardScheme extends StandardScheme {
   private TournamentRatingServiceGetRegionTopArgsStandardScheme() {
   }

   TournamentRatingServiceGetRegionTopArgsStandardScheme(byte unused) {
      this();
   }

   @Override
   public final void write(TProtocol protocol, TBase base) throws TException {
      TTournamentRatingService$getRegionTop_args args = (TTournamentRatingService$getRegionTop_args)base;
      args.validate();
      TStruct struct = TTournamentRatingService$getRegionTop_args.STRUCT_DESC;
      protocol.writeStructBegin(TTournamentRatingService$getRegionTop_args.STRUCT_DESC);
      // Object fields use null to mean absent, so a null password is omitted and the reader leaves
      // its field untouched.
      if(args.password != null) {
         protocol.writeFieldBegin(TTournamentRatingService$getRegionTop_args.PASSWORD_FIELD_DESC);
         protocol.writeString(args.password);
      }

      if(args.request != null) {
         protocol.writeFieldBegin(TTournamentRatingService$getRegionTop_args.REQUEST_FIELD_DESC);
         // The nested request struct writes its own fields and stop marker inside this field.
         args.request.write(protocol);
      }

      if(args.country != null) {
         protocol.writeFieldBegin(TTournamentRatingService$getRegionTop_args.COUNTRY_FIELD_DESC);
         protocol.writeString(args.country);
      }

      protocol.writeFieldStop();
      protocol.writeStructEnd();
   }

   @Override
   public final void read(TProtocol protocol, TBase base) throws TException {
      TTournamentRatingService$getRegionTop_args args = (TTournamentRatingService$getRegionTop_args)base;
      protocol.readStructBegin();

      while(true) {
         TField field = protocol.readFieldBegin();
         // a stop field ends the struct
         if(field.type == 0) {
            protocol.readStructEnd();
            args.validate();
            return;
         }

         switch(field.id) {
         case 1:
            // Type 11 is Thrift's string type; a field 1 that arrives with any other type is
            // skipped rather than misread.
            if(field.type == 11) {
               args.password = protocol.readString();
            } else {
               TProtocolUtil.skip(protocol, field.type);
            }
            break;
         case 2:
            if(field.type == 12) {
               // A fresh request object is made on each read, so data already on a reused args
               // object is replaced rather than merged.
               args.request = new TRatingType();
               args.request.read(protocol);
            } else {
               TProtocolUtil.skip(protocol, field.type);
            }
            break;
         case 3:
            if(field.type == 11) {
               args.country = protocol.readString();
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
