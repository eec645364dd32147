/*
 * Encodes the regional top arguments in Thrift's tuple form, which has no field ids. A three-bit
 * set comes first, with one bit each for password, request and country. Only the values whose bit
 * is on follow, in that same order, and read mirrors this exactly.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import com.telrilin.drbikes.server.protocol.race.TRatingType;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class TournamentRatingServiceGetRegionTopArgsTupleScheme extends TupleScheme {
   private TournamentRatingServiceGetRegionTopArgsTupleScheme() {
   }

   TournamentRatingServiceGetRegionTopArgsTupleScheme(byte unused) {
      this();
   }

   @Override
   public final void write(TProtocol protocol, TBase base) throws TException {
      TTournamentRatingService$getRegionTop_args args = (TTournamentRatingService$getRegionTop_args)base;
      TTupleProtocol tuple = (TTupleProtocol)protocol;
      // one bit per optional field that follows
      BitSet optionals = new BitSet();
      if(args.isSetPassword()) {
         optionals.set(0);
      }

      if(args.isSetRequest()) {
         optionals.set(1);
      }

      if(args.isSetCountry()) {
         optionals.set(2);
      }

      // The width 3 must match readBitSet(3); for example, only password and country set gives
      // bits 0 and 2, and two strings follow with no request between them.
      tuple.writeBitSet(optionals, 3);
      if(args.isSetPassword()) {
         tuple.writeString(args.password);
      }

      if(args.isSetRequest()) {
         args.request.write(tuple);
      }

      if(args.isSetCountry()) {
         tuple.writeString(args.country);
      }

   }

   @Override
   public final void read(TProtocol protocol, TBase base) throws TException {
      TTournamentRatingService$getRegionTop_args args = (TTournamentRatingService$getRegionTop_args)base;
      TTupleProtocol tuple = (TTupleProtocol)protocol;
      BitSet optionals = tuple.readBitSet(3);
      if(optionals.get(0)) {
         args.password = tuple.readString();
      }

      if(optionals.get(1)) {
         // The request is built only when its bit is set, so an absent request leaves the args
         // object's field as it was.
         args.request = new TRatingType();
         args.request.read(tuple);
      }

      if(optionals.get(2)) {
         args.country = tuple.readString();
      }

   }
}
