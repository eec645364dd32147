/*
 * Serializes TRatingType, a pair of enum values, as a tagged Thrift struct: distance is field 1
 * and bike level is field 2, both i32. write validates and emits only non-null fields before the
 * stop marker. read loops over field headers, accepts only i32-typed ids 1 and 2, skips the rest
 * and validates once it reaches the stop marker.
 */
package com.telrilin.drbikes.server.protocol.race;

import com.telrilin.drbikes.server.protocol.bike.TBikeLevel;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class RatingTypeStandardScheme extends StandardScheme {
    @Override
    public final void write(TProtocol protocol, TBase base) throws TException {
        TRatingType type = (TRatingType) base;
        // If validation fails, the method stops before any struct bytes are written.
        type.validate();
        TStruct struct = TRatingType.structDesc;
        protocol.writeStructBegin(TRatingType.structDesc);
        // A null enum is left out entirely rather than written as a value.
        if (type.distance != null) {
            protocol.writeFieldBegin(TRatingType.distanceField);
            protocol.writeI32(type.distance.getValue());
        }
        if (type.bikeLevel != null) {
            protocol.writeFieldBegin(TRatingType.bikeLevelField);
            protocol.writeI32(type.bikeLevel.getValue());
        }
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    @Override
    public final void read(TProtocol protocol, TBase base) throws TException {
        TRatingType type = (TRatingType) base;
        protocol.readStructBegin();
        while (true) {
            TField field = protocol.readFieldBegin();
            // Type 0 signals the stop marker, which ends the loop.
            if (field.type == 0) {
                break;
            }
            switch (field.id) {
                case 1:
                    // Type 8 is i32. Any other type under id 1 is skipped, which keeps the reader
                    // aligned with the stream.
                    if (field.type == 8) {
                        type.distance = TDistance.findByValue(protocol.readI32());
                        break;
                    }
                    TProtocolUtil.skip(protocol, field.type);
                    continue;
                case 2:
                    if (field.type == 8) {
                        type.bikeLevel = TBikeLevel.findByValue(protocol.readI32());
                        break;
                    }
                    TProtocolUtil.skip(protocol, field.type);
                    continue;
                // Unrecognised ids are skipped, so extra fields from a sender do not break
                // reading.
                default:
                    TProtocolUtil.skip(protocol, field.type);
                    continue;
            }
        }
        protocol.readStructEnd();
        // Validation runs on the finished object, after both fields have had their chance to be
        // read.
        type.validate();
    }

    private RatingTypeStandardScheme() {
    }

    RatingTypeStandardScheme(byte b) {
        this();
    }
}
