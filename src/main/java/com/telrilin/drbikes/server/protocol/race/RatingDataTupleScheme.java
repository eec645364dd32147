/*
 * Writes and reads TRatingData in tuple form as three untagged values in a fixed order: the user
 * struct, the distance integer and the bike-level integer. Both methods rely on that order and on
 * all three fields being present.
 */
package com.telrilin.drbikes.server.protocol.race;

import com.telrilin.drbikes.server.protocol.bike.TBikeLevel;
import com.telrilin.drbikes.server.protocol.user.TUser;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class RatingDataTupleScheme extends TupleScheme {
    @Override
    public final void write(TProtocol protocol, TBase base) throws TException {
        TRatingData data = (TRatingData) base;
        TTupleProtocol tuple = (TTupleProtocol) protocol;
        // There are no null checks, so user, distance and bikeLevel must all be set, or writing
        // throws NullPointerException.
        data.user.write(tuple);
        tuple.writeI32(data.distance.getValue());
        tuple.writeI32(data.bikeLevel.getValue());
    }

    @Override
    public final void read(TProtocol protocol, TBase base) throws TException {
        TRatingData data = (TRatingData) base;
        TTupleProtocol tuple = (TTupleProtocol) protocol;
        // A fresh TUser is created on each read, replacing any earlier one.
        data.user = new TUser();
        data.user.read(tuple);
        data.distance = TDistance.findByValue(tuple.readI32());
        data.bikeLevel = TBikeLevel.findByValue(tuple.readI32());
    }

    private RatingDataTupleScheme() {
    }

    RatingDataTupleScheme(byte b) {
        this();
    }
}
