/*
 * Encodes a race response in Thrift's compact tuple form, which carries no field ids, so reader
 * and writer must agree on the exact order. The response data goes first with no presence marker,
 * then a two-bit set saying whether tickets and recovery time follow, then those values in bit
 * order.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import com.telrilin.drbikes.server.protocol.race.TGetRaceResponseData;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class TournamentGetRaceResponseTupleScheme extends TupleScheme {
   private TournamentGetRaceResponseTupleScheme() {
   }

   TournamentGetRaceResponseTupleScheme(byte unused) {
      this();
   }

   @Override
   public final void write(TProtocol protocol, TBase base) throws TException {
      TTournamentGetRaceResponse response = (TTournamentGetRaceResponse)base;
      TTupleProtocol tuple = (TTupleProtocol)protocol;
      // Written with no presence check: responseData must be non-null here, and read always builds
      // one.
      response.responseData.write(tuple);
      // one bit per optional field that follows
      BitSet optionals = new BitSet();
      if(response.isSetTickets()) {
         optionals.set(0);
      }

      if(response.isSetTimeToRecover()) {
         optionals.set(1);
      }

      // The width 2 must match readBitSet(2) in read; for example, tickets set and recovery time
      // unset gives bit 0 only, and only the I32 follows.
      tuple.writeBitSet(optionals, 2);
      if(response.isSetTickets()) {
         tuple.writeI32(response.tickets);
      }

      if(response.isSetTimeToRecover()) {
         tuple.writeI64(response.timeToRecover);
      }

   }

   @Override
   public final void read(TProtocol protocol, TBase base) throws TException {
      TTournamentGetRaceResponse response = (TTournamentGetRaceResponse)base;
      TTupleProtocol tuple = (TTupleProtocol)protocol;
      response.responseData = new TGetRaceResponseData();
      response.responseData.read(tuple);
      BitSet optionals = tuple.readBitSet(2);
      if(optionals.get(0)) {
         response.tickets = tuple.readI32();
         response.setTicketsIsSet();
      }

      if(optionals.get(1)) {
         response.timeToRecover = tuple.readI64();
         response.setTimeToRecoverIsSet();
      }

   }
}
