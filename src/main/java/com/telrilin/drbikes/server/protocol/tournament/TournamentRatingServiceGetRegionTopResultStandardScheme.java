/*
 * Serializes and parses the reply of a regional top call with Thrift's field-tagged standard
 * encoding. The reply holds a top response in field 0 or a service exception in field 1. write
 * emits whichever is non-null before the stop marker. read fills them from tagged fields until
 * that marker, skipping anything else, then validates.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class TournamentRatingServiceGetRegionTopResultStandardScheme extends StandardScheme {
   private TournamentRatingServiceGetRegionTopResultStandardScheme() {
   }

   TournamentRatingServiceGetRegionTopResultStandardScheme(byte unused) {
      this();
   }

   @Override
   public final void write(TProtocol protocol, TBase base) throws TException {
      TTournamentRatingService$getRegionTop_result result = (TTournamentRatingService$getRegionTop_result)base;
      result.validate();
      TStruct struct = TTournamentRatingService$getRegionTop_result.STRUCT_DESC;
      protocol.writeStructBegin(TTournamentRatingService$getRegionTop_result.STRUCT_DESC);
      // Field id 0 is the success slot of a Thrift reply, and the client checks it before the
      // exception field.
      if(result.success != null) {
         protocol.writeFieldBegin(TTournamentRatingService$getRegionTop_result.SUCCESS_FIELD_DESC);
         result.success.write(protocol);
      }

      // If both fields are non-null, both are written, and the reader accepts either or both.
      if(result.dragRacingException != null) {
         protocol.writeFieldBegin(TTournamentRatingService$getRegionTop_result.DRAG_RACING_EXCEPTION_FIELD_DESC);
         result.dragRacingException.write(protocol);
      }

      protocol.writeFieldStop();
      protocol.writeStructEnd();
   }

   @Override
   public final void read(TProtocol protocol, TBase base) throws TException {
      TTournamentRatingService$getRegionTop_result result = (TTournamentRatingService$getRegionTop_result)base;
      protocol.readStructBegin();

      while(true) {
         TField field = protocol.readFieldBegin();
         // a stop field ends the struct
         if(field.type == 0) {
            protocol.readStructEnd();
            result.validate();
            return;
         }

         switch(field.id) {
         case 0:
            // Both slots hold structs (type 12); any other wire type is skipped, which leaves
            // success unset so the client falls through to its exception checks.
            if(field.type == 12) {
               result.success = new TTournamentTopResponse();
               result.success.read(protocol);
            } else {
               TProtocolUtil.skip(protocol, field.type);
            }
            break;
         case 1:
            if(field.type == 12) {
               // The exception is read here like any other struct; receiveGetRegionTop is what
               // throws it to the caller.
               result.dragRacingException = new TDragRacingBEException();
               result.dragRacingException.read(protocol);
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
