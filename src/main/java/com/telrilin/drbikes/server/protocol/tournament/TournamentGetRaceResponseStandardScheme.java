/*
 * Serializes and parses a race response with Thrift's field-tagged standard encoding, where each
 * value carries its field id and type. write validates the struct, then emits the response data,
 * tickets and recovery time only when each is present, ending with a stop marker. read loops over
 * tagged fields until the stop marker, filling the matching member and skipping unknown ids or
 * mismatched types, then validates what it built.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import com.telrilin.drbikes.server.protocol.race.TGetRaceResponseData;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class TournamentGetRaceResponseStandardScheme extends StandardScheme {
   private TournamentGetRaceResponseStandardScheme() {
   }

   TournamentGetRaceResponseStandardScheme(byte unused) {
      this();
   }

   @Override
   public final void write(TProtocol protocol, TBase base) throws TException {
      TTournamentGetRaceResponse response = (TTournamentGetRaceResponse)base;
      // Validation runs before writeStructBegin, so any exception it throws leaves no partial
      // struct on the wire.
      response.validate();
      TStruct struct = TTournamentGetRaceResponse.STRUCT_DESC;
      protocol.writeStructBegin(TTournamentGetRaceResponse.STRUCT_DESC);
      if(response.responseData != null) {
         protocol.writeFieldBegin(TTournamentGetRaceResponse.RESPONSE_DATA_FIELD_DESC);
         response.responseData.write(protocol);
      }

      // tickets and timeToRecover are primitives, so their presence comes from isSet flags rather
      // than a null check.
      if(response.isSetTickets()) {
         protocol.writeFieldBegin(TTournamentGetRaceResponse.TICKETS_FIELD_DESC);
         protocol.writeI32(response.tickets);
      }

      if(response.isSetTimeToRecover()) {
         protocol.writeFieldBegin(TTournamentGetRaceResponse.TIME_TO_RECOVER_FIELD_DESC);
         protocol.writeI64(response.timeToRecover);
      }

      protocol.writeFieldStop();
      protocol.writeStructEnd();
   }

   @Override
   public final void read(TProtocol protocol, TBase base) throws TException {
      TTournamentGetRaceResponse response = (TTournamentGetRaceResponse)base;
      protocol.readStructBegin();

      while(true) {
         TField field = protocol.readFieldBegin();
         // a stop field ends the struct
         if(field.type == 0) {
            protocol.readStructEnd();
            // Validation waits until the whole struct is read, so required fields are checked only
            // after every field has arrived.
            response.validate();
            return;
         }

         // Only field ids 1, 3 and 4 are read; id 2 has no case and, like any other unknown id,
         // falls to default and is skipped.
         switch(field.id) {
         case 1:
            if(field.type == 12) {
               response.responseData = new TGetRaceResponseData();
               response.responseData.read(protocol);
            } else {
               TProtocolUtil.skip(protocol, field.type);
            }
            break;
         case 3:
            if(field.type == 8) {
               response.tickets = protocol.readI32();
               // write emits tickets only when isSetTickets is true, so without this flag a
               // read-then-write round trip would drop the value.
               response.setTicketsIsSet();
            } else {
               TProtocolUtil.skip(protocol, field.type);
            }
            break;
         case 4:
            if(field.type == 10) {
               response.timeToRecover = protocol.readI64();
               response.setTimeToRecoverIsSet();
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
