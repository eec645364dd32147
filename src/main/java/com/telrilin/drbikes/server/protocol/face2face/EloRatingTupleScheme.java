/*
 * Tuple-protocol encoding for TEloRating: ratingData, points and raceCount are written in that
 * fixed order, with no field ids or presence bits, and are read back in the same order.
 */
package com.telrilin.drbikes.server.protocol.face2face;

import com.telrilin.drbikes.server.protocol.race.TRatingData;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class EloRatingTupleScheme extends TupleScheme {
    private EloRatingTupleScheme() {
    }

    EloRatingTupleScheme(byte b) {
        super();
    }

    /**
     * Treats every field as present. It always builds a new TRatingData and marks points and
     * raceCount as set, replacing whatever the struct held before.
     */
    @Override
    public final void read(TProtocol prot, TBase struct) throws TException {
        TEloRating rating = (TEloRating) struct;
        TTupleProtocol tuple = (TTupleProtocol) prot;
        rating.ratingData = new TRatingData();
        rating.ratingData.read(tuple);
        rating.points = tuple.readI32();
        rating.setPointsSet();
        rating.raceCount = tuple.readI32();
        rating.setRaceCountSet();
    }

    /**
     * Writes no presence check, so ratingData must be non-null here. The three writes must stay in
     * the same order as the reads in read.
     */
    @Override
    public final void write(TProtocol prot, TBase struct) throws TException {
        TEloRating rating = (TEloRating) struct;
        TTupleProtocol tuple = (TTupleProtocol) prot;
        rating.ratingData.write(tuple);
        tuple.writeI32(rating.points);
        tuple.writeI32(rating.raceCount);
    }
}
