/*
 * Tuple encoding of the getRaceForBike arguments: a three-bit presence mask, then the password
 * string, the rating type struct and the i32 bike id, in that order and each only if its bit is
 * set. Unlike the standard scheme, the bike id is sent only when marked set. No field ids or types
 * go on the wire, so read and write must keep the same bit and value order.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

import com.telrilin.drbikes.server.protocol.race.TRatingType;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class GetRaceForBikeArgsTupleScheme extends TupleScheme {

    private GetRaceForBikeArgsTupleScheme() {
    }

    @Override
    public final void write(TProtocol prot, TBase struct) throws TException {
        TBestRacesRaceService$getRaceForBike_args tBestRacesRaceService$getRaceForBike_args = (TBestRacesRaceService$getRaceForBike_args) struct;
        TTupleProtocol oprot = (TTupleProtocol) prot;
        // Bits 0, 1 and 2 stand for password, rating type and bike id. For example, a password and
        // a bike id without a rating type set bits 0 and 2, and the string and then the i32
        // follow.
        BitSet optionals = new BitSet();
        if (tBestRacesRaceService$getRaceForBike_args.isSetPassword()) {
            optionals.set(0);
        }
        if (tBestRacesRaceService$getRaceForBike_args.isSetRatingType()) {
            optionals.set(1);
        }
        if (tBestRacesRaceService$getRaceForBike_args.isSetBikeId()) {
            optionals.set(2);
        }
        // The width 3 must match readBitSet(3) in read.
        oprot.writeBitSet(optionals, 3);
        if (tBestRacesRaceService$getRaceForBike_args.isSetPassword()) {
            oprot.writeString(tBestRacesRaceService$getRaceForBike_args.password);
        }
        if (tBestRacesRaceService$getRaceForBike_args.isSetRatingType()) {
            tBestRacesRaceService$getRaceForBike_args.ratingType.write(oprot);
        }
        if (tBestRacesRaceService$getRaceForBike_args.isSetBikeId()) {
            oprot.writeI32(tBestRacesRaceService$getRaceForBike_args.bikeId);
        }
    }

    @Override
    public final void read(TProtocol prot, TBase struct) throws TException {
        TBestRacesRaceService$getRaceForBike_args tBestRacesRaceService$getRaceForBike_args = (TBestRacesRaceService$getRaceForBike_args) struct;
        TTupleProtocol iprot = (TTupleProtocol) prot;
        // Each value is read only when its bit is set, in the same order it was written. A clear
        // bit leaves that member as it was.
        BitSet incoming = iprot.readBitSet(3);
        if (incoming.get(0)) {
            tBestRacesRaceService$getRaceForBike_args.password = iprot.readString();
        }
        if (incoming.get(1)) {
            tBestRacesRaceService$getRaceForBike_args.ratingType = new TRatingType();
            tBestRacesRaceService$getRaceForBike_args.ratingType.read(iprot);
        }
        if (incoming.get(2)) {
            tBestRacesRaceService$getRaceForBike_args.bikeId = iprot.readI32();
            // Marks the id as present after reading, matching what the standard scheme does.
            tBestRacesRaceService$getRaceForBike_args.setBikeIdIsSet();
        }
    }

    GetRaceForBikeArgsTupleScheme(byte b) {
        this();
    }
}
