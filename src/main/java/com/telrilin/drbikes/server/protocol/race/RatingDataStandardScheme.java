/*
 * Reads and writes TRatingData as a field-tagged Thrift struct with three fields: user (id 1,
 * struct), distance (id 2, i32) and bike level (id 3, i32). write validates first, emits only
 * non-null fields and closes with a stop marker. read walks the field headers until the stop
 * marker, fills the matching fields and skips unknown or mistyped ones, then validates.
 */
package com.telrilin.drbikes.server.protocol.race;

import com.telrilin.drbikes.server.protocol.bike.TBikeLevel;
import com.telrilin.drbikes.server.protocol.user.TUser;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class RatingDataStandardScheme extends StandardScheme {
    @Override
    public final void write(TProtocol protocol, TBase base) throws TException {
        TRatingData data = (TRatingData) base;
        // Checked before writeStructBegin, so an object that fails validation writes nothing.
        data.validate();
        TStruct struct = TRatingData.STRUCT_DESC;
        protocol.writeStructBegin(TRatingData.STRUCT_DESC);
        if (data.user != null) {
            protocol.writeFieldBegin(TRatingData.USER_FIELD_DESC);
            data.user.write(protocol);
        }
        if (data.distance != null) {
            protocol.writeFieldBegin(TRatingData.DISTANCE_FIELD_DESC);
            // Enums go over the wire as their integer value, and read converts them back with
            // findByValue.
            protocol.writeI32(data.distance.getValue());
        }
        if (data.bikeLevel != null) {
            protocol.writeFieldBegin(TRatingData.BIKE_LEVEL_FIELD_DESC);
            protocol.writeI32(data.bikeLevel.getValue());
        }
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    @Override
    public final void read(TProtocol protocol, TBase base) throws TException {
        TRatingData data = (TRatingData) base;
        protocol.readStructBegin();
        while (true) {
            TField field = protocol.readFieldBegin();
            // Type 0 marks the end of the struct's fields.
            if (field.type == 0) {
                break;
            }
            switch (field.id) {
                case 1:
                    // Type 12 is a struct. With any other type the field is skipped instead of
                    // being parsed as a user.
                    if (field.type == 12) {
                        data.user = new TUser();
                        data.user.read(protocol);
                        break;
                    }
                    TProtocolUtil.skip(protocol, field.type);
                    continue;
                case 2:
                    if (field.type == 8) {
                        data.distance = TDistance.findByValue(protocol.readI32());
                        break;
                    }
                    TProtocolUtil.skip(protocol, field.type);
                    continue;
                case 3:
                    if (field.type == 8) {
                        // Same rule as distance: only an i32 under id 3 is mapped through
                        // TBikeLevel.findByValue.
                        data.bikeLevel = TBikeLevel.findByValue(protocol.readI32());
                        break;
                    }
                    TProtocolUtil.skip(protocol, field.type);
                    continue;
                // Unknown ids are skipped, so a sender that adds fields does not break this
                // reader.
                default:
                    TProtocolUtil.skip(protocol, field.type);
                    continue;
            }
        }
        protocol.readStructEnd();
        // Validation waits until every field has been read, since fields may arrive in any order.
        data.validate();
    }

    private RatingDataStandardScheme() {
    }

    RatingDataStandardScheme(byte b) {
        this();
    }
}
