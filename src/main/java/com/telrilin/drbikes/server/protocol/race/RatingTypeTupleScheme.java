/*
 * Tuple encoding of TRatingType: distance, then bike level, each as its integer value with no
 * field headers, read back in the same order through the enums' findByValue.
 */
package com.telrilin.drbikes.server.protocol.race;

import com.telrilin.drbikes.server.protocol.bike.TBikeLevel;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class RatingTypeTupleScheme extends TupleScheme {
    @Override
    public final void write(TProtocol protocol, TBase base) throws TException {
        TRatingType type = (TRatingType) base;
        TTupleProtocol tuple = (TTupleProtocol) protocol;
        // Both enums must be non-null, because this form writes no presence bits for them.
        tuple.writeI32(type.distance.getValue());
        tuple.writeI32(type.bikeLevel.getValue());
    }

    @Override
    public final void read(TProtocol protocol, TBase base) throws TException {
        TRatingType type = (TRatingType) base;
        TTupleProtocol tuple = (TTupleProtocol) protocol;
        type.distance = TDistance.findByValue(tuple.readI32());
        type.bikeLevel = TBikeLevel.findByValue(tuple.readI32());
    }

    private RatingTypeTupleScheme() {
    }

    RatingTypeTupleScheme(byte b) {
        this();
    }
}
