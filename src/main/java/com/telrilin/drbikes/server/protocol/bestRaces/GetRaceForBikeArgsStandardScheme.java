/*
 * Reads and writes the getRaceForBike argument struct in the field-tagged standard encoding: field
 * 1 is the password string, field 2 the TRatingType struct and field 3 the i32 bike id. Reading
 * loops over field headers until the stop marker, stores each field whose id and type match, skips
 * the rest, and then validates. Writing validates first, emits the password and rating type only
 * when non-null, and always emits the bike id.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

import com.telrilin.drbikes.server.protocol.race.TRatingType;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class GetRaceForBikeArgsStandardScheme extends StandardScheme {

    private GetRaceForBikeArgsStandardScheme() {
    }

    @Override
    public final void read(TProtocol iprot, TBase struct) throws TException {
        TBestRacesRaceService$getRaceForBike_args tBestRacesRaceService$getRaceForBike_args = (TBestRacesRaceService$getRaceForBike_args) struct;
        iprot.readStructBegin();
        while (true) {
            TField schemeField = iprot.readFieldBegin();
            // Type 0 is the stop marker that ends the loop.
            if (schemeField.type == (byte) 0) {
                break;
            }
            switch (schemeField.id) {
                case 1:
                    // Type 11 is Thrift's string type. A password field of any other type is
                    // skipped and stays unset.
                    if (schemeField.type != (byte) 11) {
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    } else {
                        tBestRacesRaceService$getRaceForBike_args.password = iprot.readString();
                        continue;
                    }
                case 2:
                    // Type 12 is a struct, so the rating type is read into a new TRatingType by
                    // its own read method.
                    if (schemeField.type != (byte) 12) {
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    } else {
                        tBestRacesRaceService$getRaceForBike_args.ratingType = new TRatingType();
                        tBestRacesRaceService$getRaceForBike_args.ratingType.read(iprot);
                        continue;
                    }
                case 3:
                    // Type 8 is Thrift's i32 type.
                    if (schemeField.type != (byte) 8) {
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    } else {
                        tBestRacesRaceService$getRaceForBike_args.bikeId = iprot.readI32();
                        // The primitive bikeId cannot be null, so this separate flag records that
                        // the id was read. The tuple scheme's isSetBikeId check decides from it
                        // whether the id is sent.
                        tBestRacesRaceService$getRaceForBike_args.setBikeIdIsSet();
                        continue;
                    }
                default:
                    // Unknown ids are skipped by type to keep the stream aligned.
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
            }
        }
        iprot.readStructEnd();
        tBestRacesRaceService$getRaceForBike_args.validate();
    }

    @Override
    public final void write(TProtocol oprot, TBase struct) throws TException {
        TBestRacesRaceService$getRaceForBike_args tBestRacesRaceService$getRaceForBike_args = (TBestRacesRaceService$getRaceForBike_args) struct;
        // Validation runs before the struct begin, so a failing check writes nothing.
        tBestRacesRaceService$getRaceForBike_args.validate();
        TStruct tStruct = TBestRacesRaceService$getRaceForBike_args.STRUCT_DESC;
        oprot.writeStructBegin(TBestRacesRaceService$getRaceForBike_args.STRUCT_DESC);
        // A null password or rating type is left out of the message entirely.
        if (tBestRacesRaceService$getRaceForBike_args.password != null) {
            oprot.writeFieldBegin(TBestRacesRaceService$getRaceForBike_args.PASSWORD_FIELD_DESC);
            oprot.writeString(tBestRacesRaceService$getRaceForBike_args.password);
        }
        if (tBestRacesRaceService$getRaceForBike_args.ratingType != null) {
            oprot.writeFieldBegin(TBestRacesRaceService$getRaceForBike_args.RATING_TYPE_FIELD_DESC);
            tBestRacesRaceService$getRaceForBike_args.ratingType.write(oprot);
        }
        // The bike id is written whether or not its set flag is on, so whatever value the field
        // holds goes out.
        oprot.writeFieldBegin(TBestRacesRaceService$getRaceForBike_args.BIKE_ID_FIELD_DESC);
        oprot.writeI32(tBestRacesRaceService$getRaceForBike_args.bikeId);
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    GetRaceForBikeArgsStandardScheme(byte b) {
        this();
    }
}
