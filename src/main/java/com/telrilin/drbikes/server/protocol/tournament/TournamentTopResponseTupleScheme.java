/*
 * Encodes a top response in Thrift's tuple form as a count, the rating entries, the top info
 * struct, a one-bit set and then the optional end of period. Each rating goes through its own
 * write and read, and read rebuilds the list and the info object in the same order.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Iterator;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class TournamentTopResponseTupleScheme extends TupleScheme {
   private TournamentTopResponseTupleScheme() {
   }

   TournamentTopResponseTupleScheme(byte unused) {
      this();
   }

   @Override
   public final void write(TProtocol protocol, TBase base) throws TException {
      TTournamentTopResponse response = (TTournamentTopResponse)base;
      TTupleProtocol tuple = (TTupleProtocol)protocol;
      // The size prefix tells read how many entries to expect; an empty top writes 0, and read
      // then returns an empty list.
      tuple.writeI32(response.top.size());
      Iterator iterator = response.top.iterator();

      while(iterator.hasNext()) {
         TTournamentRating rating = (TTournamentRating)iterator.next();
         rating.write(tuple);
      }

      response.topInfo.write(tuple);
      // bit 0 marks that the optional end of period follows
      BitSet optionals = new BitSet();
      if(response.isSetEndOfPeriod()) {
         optionals.set(0);
      }

      tuple.writeBitSet(optionals, 1);
      if(response.isSetEndOfPeriod()) {
         tuple.writeI64(response.endOfPeriod);
      }

   }

   @Override
   public final void read(TProtocol protocol, TBase base) throws TException {
      TTournamentTopResponse response = (TTournamentTopResponse)base;
      TTupleProtocol tuple = (TTupleProtocol)protocol;
      // The TList only carries the count; type 12 marks struct elements and is not read from the
      // wire, because tuple form sends no element type.
      TList list = new TList((byte)12, tuple.readI32());
      response.top = new ArrayList(list.size);

      for(int index = 0; index < list.size; ++index) {
         TTournamentRating rating = new TTournamentRating();
         rating.read(tuple);
         response.top.add(rating);
      }

      response.topInfo = new TTournamentTopInfo();
      response.topInfo.read(tuple);
      BitSet optionals = tuple.readBitSet(1);
      if(optionals.get(0)) {
         // When bit 0 is off, endOfPeriod keeps whatever value the object already held, and its
         // flag is not raised.
         response.endOfPeriod = tuple.readI64();
         response.setEndOfPeriodIsSet();
      }

   }
}
