/*
 * Encodes a rating entry in Thrift's tuple form as three values with no ids or presence bits: the
 * rating data struct, the stage's integer value and the time. They are read back in exactly that
 * order.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import com.telrilin.drbikes.server.protocol.race.TRatingData;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class TournamentRatingTupleScheme extends TupleScheme {
   private TournamentRatingTupleScheme() {
   }

   TournamentRatingTupleScheme(byte unused) {
      this();
   }

   @Override
   public final void write(TProtocol protocol, TBase base) throws TException {
      TTournamentRating rating = (TTournamentRating)base;
      TTupleProtocol tuple = (TTupleProtocol)protocol;
      rating.ratingData.write(tuple);
      // With no presence bit, ratingData and stage must both be non-null when writing.
      tuple.writeI32(rating.stage.getValue());
      tuple.writeI32(rating.time);
   }

   @Override
   public final void read(TProtocol protocol, TBase base) throws TException {
      TTournamentRating rating = (TTournamentRating)base;
      TTupleProtocol tuple = (TTupleProtocol)protocol;
      rating.ratingData = new TRatingData();
      rating.ratingData.read(tuple);
      rating.stage = TournamentStage.findByValue(tuple.readI32());
      rating.time = tuple.readI32();
      // Time is always present in this encoding, so its flag is set on every read.
      rating.setTimeIsSet();
   }
}
